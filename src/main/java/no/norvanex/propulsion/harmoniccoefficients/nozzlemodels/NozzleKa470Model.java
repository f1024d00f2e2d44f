/*
 * Provides a full-range nozzle model whose C coefficients are harmonic series over beta. The
 * series coefficients are looked up per pitch from CoefficientDataSets. CQ, CT and CTn each sum
 * their A and B series with a fixed scale factor. CTp is derived as CT minus CTn, and the K values
 * are converted from C through Converter.
 */
package no.norvanex.propulsion.harmoniccoefficients.nozzlemodels;

import java.util.ArrayList;
import java.util.TreeMap;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientDataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.DataSet;
import no.norvanex.propulsion.harmoniccoefficients.utils.Converter;
import no.norvanex.propulsion.harmoniccoefficients.utils.HarmonicCoefficientSum;

public class NozzleKa470Model implements NozzleFullModel {

    private CoefficientDataSets dataSets;

    public NozzleKa470Model(CoefficientDataSets dataSets) {
        this.dataSets = dataSets;
    }

    @Override
    public double getKQ(double beta, double pitch) {
        return Converter.getKFromC(getCQ(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getKT(double beta, double pitch) {
        //is valid in all quadrants
        return Converter.getKFromC(getCT(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getKTp(double beta, double pitch) {
        return Converter.getKFromC(getCTp(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getKTn(double beta, double pitch) {
        return Converter.getKFromC(getCTn(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getCQ(double beta, double pitch) {
        // The ACQ, BCQ and similar keys select the series for that pitch. The data set is fetched
        // once for each list.
        ArrayList<Double> aCQ = dataSets.getDataSet(pitch).data.get("ACQ");
        ArrayList<Double> bCQ = dataSets.getDataSet(pitch).data.get("BCQ");

        // The Q sum is scaled by -0.001, which flips its sign, while the thrust sums use 0.01.
        return -0.001 * HarmonicCoefficientSum.getSum(aCQ, bCQ, beta);

    }

    @Override
    public double getCT(double beta, double pitch) {
        ArrayList<Double> aCT = dataSets.getDataSet(pitch).data.get("ACT");
        ArrayList<Double> bCT = dataSets.getDataSet(pitch).data.get("BCT");

        return 0.01 * HarmonicCoefficientSum.getSum(aCT, bCT, beta);
    }

    @Override
    public double getCTp(double beta, double pitch) {
        // CTp is not stored; it is the remainder of CT once CTn is subtracted.
        return getCT(beta, pitch) - getCTn(beta, pitch);
    }

    @Override
    public double getCTn(double beta, double pitch) {
        ArrayList<Double> aCTn = dataSets.getDataSet(pitch).data.get("ACTn");
        ArrayList<Double> bCTn = dataSets.getDataSet(pitch).data.get("BCTn");

        return 0.01 * HarmonicCoefficientSum.getSum(aCTn, bCTn, beta);
    }

    @Override
    public double[] getValidBetaRange(double pitch) {
        // The model claims the whole 0..360 beta circle, which NozzleCombinationModel relies on
        // outside the partial range.
        return new double[]{0, 360};
    }


    /**
     * Exposes the map held by the data sets object, keyed by pitch.
     */
    public TreeMap<Double, DataSet> getRawDataSets() {
        return dataSets.getDataSets();
    }

}
