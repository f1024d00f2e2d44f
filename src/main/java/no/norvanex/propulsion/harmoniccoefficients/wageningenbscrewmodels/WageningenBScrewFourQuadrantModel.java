/*
 * Evaluates four-quadrant thrust and torque coefficients of a Wageningen B-screw propeller from
 * harmonic series. Each coefficient call first builds a composite coefficient table for the
 * requested pitch, blade area ratio and blade count. It makes that table from four lookup tables
 * plus a base table, then sums the ACT/BCT or ACQ/BCQ harmonic terms at beta. The K values scale
 * those C values by a J-dependent factor. The tables are loaded once in the constructor and only
 * read afterwards.
 */
package no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels;

import java.util.ArrayList;
import java.util.HashMap;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientDataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.DataSet;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.wageningenbscrewdatasets.WageningenBScrewFourQuadrantDataSets;
import no.norvanex.propulsion.harmoniccoefficients.utils.Converter;
import no.norvanex.propulsion.harmoniccoefficients.utils.HarmonicCoefficientSum;

public class WageningenBScrewFourQuadrantModel implements WageningenBScrewFullModel {

    /**
     * Lookup tables that each return a DataSet for one parameter value; the blade-area tables are
     * queried twice per composite build.
     */
    private CoefficientDataSets pitchDataSets, bladeAreaDataSets, bladeNumberDataSets;
    /**
     * Reference table: its identifiers decide which series appear in every composite, and its
     * values are what each per-parameter deviation is measured from.
     */
    private DataSet baseDataSet;

    public WageningenBScrewFourQuadrantModel() {
        WageningenBScrewFourQuadrantDataSets dataSets = new WageningenBScrewFourQuadrantDataSets();
        this.pitchDataSets = dataSets.getPitchDataSets();
        this.bladeAreaDataSets = dataSets.getBladeAreaDataSets();
        this.bladeNumberDataSets = dataSets.getNumberOfBladesDataSets();
        this.baseDataSet = dataSets.getBaseDataSet();
    }

    /**
     * Multiplies CQ by π/8 times (J² plus the square of the fixed constant), with J derived from
     * beta by Converter; getKT applies the same factor to CT.
     */
    @Override
    public double getKQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        double j = Converter.getJFromBeta(beta);
        return getCQ(beta, pitch, bladeAreaRatio, numberOfBlades) * Math.PI / 8 * (Math.pow(j, 2) + Math.pow(2.199114857512855, 2));
    }

    @Override
    public double getKT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        double j = Converter.getJFromBeta(beta);
        return getCT(beta, pitch, bladeAreaRatio, numberOfBlades) * Math.PI / 8 * (Math.pow(j, 2) + Math.pow(2.199114857512855, 2));
    }

    /**
     * Rebuilds the composite table on each call, then scales the ACT/BCT harmonic sum at beta by
     * 1/100.
     */
    @Override
    public double getCT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        HashMap<String, ArrayList<Double>> newDataSet = getDataSet(pitch, bladeAreaRatio, numberOfBlades);

        ArrayList<Double> aCT = newDataSet.get("ACT");
        ArrayList<Double> bCT = newDataSet.get("BCT");
        return (1 / 100.0) * HarmonicCoefficientSum.getSum(aCT, bCT, beta);
    }

    /**
     * Same steps as getCT but with the ACQ/BCQ series and a factor of -1/1000, so a positive
     * harmonic sum yields a negative CQ.
     */
    @Override
    public double getCQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        HashMap<String, ArrayList<Double>> dataSet = this.getDataSet(pitch, bladeAreaRatio, numberOfBlades);

        ArrayList<Double> aCQ = dataSet.get("ACQ");
        ArrayList<Double> bCQ = dataSet.get("BCQ");
        return (-1 / 1000.0) * HarmonicCoefficientSum.getSum(aCQ, bCQ, beta);
    }

    /**
     * The range is the full 0 to 360 circle for every pitch; the argument is not used.
     */
    @Override
    public double[] getValidBetaRange(double pitch) {
        return new double[]{0.0, 360.0};
    }

    /**
     * Gets a new dataset that is a composite DataSet from Pitch, Blade Area Ratio,
     * and Number Of Blades Dataset.
     *
     * @param pitch           The pitch
     * @param bladeAreaRatio  The Blade Area Ratio
     * @param numberOfBlades  The number of Blades
     * @return a new composite DataSet
     */
    private HashMap<String, ArrayList<Double>> getDataSet(double pitch, double bladeAreaRatio, double numberOfBlades) {
        // Small blade areas are clamped: a ratio below 0.5 becomes 0.5, and only in that case a
        // pitch below 0.6 is raised to 0.6. For example, (pitch 0.5, ratio 0.4) becomes (0.6,
        // 0.5), while (0.5, 0.55) is left as given.
        if (bladeAreaRatio < 0.5) {
            bladeAreaRatio = 0.5;
            if (pitch < 0.6) {
                pitch = 0.6;
            }
        }
        DataSet pitchDataSet = pitchDataSets.getDataSet(pitch);
        DataSet bladeAreaRatioDataSet = bladeAreaDataSets.getDataSet(bladeAreaRatio);
        DataSet bladeNumberDataSet = bladeNumberDataSets.getDataSet(numberOfBlades);
        // Blade-area table taken at the blade area ratio that the blade-count table carries; its
        // deviation from base is subtracted below.
        DataSet bladeAreaRatioZDataSet = bladeAreaDataSets.getDataSet(bladeNumberDataSet.bladeAreaRatio);

        HashMap<String, ArrayList<Double>> newDataSet = new HashMap<>();
        // Every other table must hold each base identifier with at least as many values as the
        // base list, or the lookups below fail.
        for (String identifier : baseDataSet.data.keySet()) {
            ArrayList<Double> baseValues = baseDataSet.data.get(identifier);
            ArrayList<Double> pitchValues = pitchDataSet.data.get(identifier);
            ArrayList<Double> bladeAreaRatioValues = bladeAreaRatioDataSet.data.get(identifier);
            ArrayList<Double> bladeNumberValues = bladeNumberDataSet.data.get(identifier);
            ArrayList<Double> bladeAreaRatioZValues = bladeAreaRatioZDataSet.data.get(identifier);

            ArrayList<Double> newValues = new ArrayList<>();

            for (int i = 0; i < baseValues.size(); i++) {
                Double baseValue = baseValues.get(i);
                Double pitchValue = pitchValues.get(i);
                Double bladeAreaRatioValue = bladeAreaRatioValues.get(i);
                Double bladeNumberValue = bladeNumberValues.get(i);
                Double bladeAreaRatioZValue = bladeAreaRatioZValues.get(i);
                // Adds each table's deviation from base and subtracts the deviation of the
                // blade-area table taken at the blade-count ratio. For example, base 1.0, pitch
                // 1.2, ratio 0.9, ratio-at-Z 1.1 and blades 1.3 give 1.0 + 0.2 - 0.1 - 0.1 + 0.3 =
                // 1.3.
                newValues.add(baseValue + (pitchValue - baseValue) + (bladeAreaRatioValue - baseValue) -
                        (bladeAreaRatioZValue - baseValue) + (bladeNumberValue - baseValue));
            }
            newDataSet.put(identifier, newValues);
        }
        return newDataSet;
    }
}
