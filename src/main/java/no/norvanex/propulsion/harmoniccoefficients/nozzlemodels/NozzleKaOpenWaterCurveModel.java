/*
 * Provides a partial nozzle model as polynomial fits in pitch and J. The c, t and s arrays come
 * from NozzleKaOpenWaterCurveDataSet. Each K getter sums the terms c[i] * pitch^t[i] * J^s[i],
 * with J derived from beta, and KTp is KT minus KTn. The C values are converted from K, and the
 * valid beta range ends at the beta that Converter gives for the pitch value.
 */
package no.norvanex.propulsion.harmoniccoefficients.nozzlemodels;

import no.norvanex.propulsion.harmoniccoefficients.openwatercurvedatasets.NozzleKaOpenWaterCurveDataSet;
import no.norvanex.propulsion.harmoniccoefficients.utils.Converter;

public class NozzleKaOpenWaterCurveModel implements NozzlePartialModel {


    private NozzleKaOpenWaterCurveDataSet dataSet;

    public NozzleKaOpenWaterCurveModel(NozzleKaOpenWaterCurveDataSet dataSet) {
        this.dataSet = dataSet;
    }


    @Override
    public double getKQ(double beta, double pitch) {
        double[] c = dataSet.getCKq();
        double[] t = dataSet.getTKq();
        double[] s = dataSet.getSKq();

        return getK(pitch, beta, c, t, s);
    }

    /**
     * The c, t and s arrays are read in parallel, indexed by c's length. For example, c {0.5}, t
     * {1} and s {2} at pitch 0.8 and J 0.5 give 0.5 * 0.8 * 0.25 = 0.1.
     */
    private double getK(double pitch, double beta, double[] c, double[] t, double[] s) {
        double j = Converter.getJFromBeta(beta);
        double k = 0.0;
        for (int i = 0; i < c.length; i++) {
            k += c[i] * Math.pow(pitch, t[i]) * Math.pow(j, s[i]);
        }

        return k;
    }

    @Override
    public double getKT(double beta, double pitch) {
        double[] c = dataSet.getCKt();
        double[] t = dataSet.getTKt();
        double[] s = dataSet.getSKt();

        return getK(pitch, beta, c, t, s);
    }

    @Override
    public double getKTp(double beta, double pitch) {
        return getKT(beta, pitch) - getKTn(beta, pitch);
    }

    @Override
    public double getKTn(double beta, double pitch) {
        double[] c = dataSet.getCKtd();
        double[] t = dataSet.getTKtd();
        double[] s = dataSet.getSKtd();

        return getK(pitch, beta, c, t, s);
    }

    @Override
    public double getCQ(double beta, double pitch) {
        return Converter.getCFromK(getKQ(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getCT(double beta, double pitch) {
        return Converter.getCFromK(getKT(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getCTp(double beta, double pitch) {
        return Converter.getCFromK(getKTp(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getCTn(double beta, double pitch) {
        return Converter.getCFromK(getKTn(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double[] getValidBetaRange(double pitch) {
        // The pitch itself is passed to getBetaFromJ to find the upper beta bound, so the bound
        // moves with pitch.
        return new double[]{0.0, Converter.getBetaFromJ(pitch)};
    }

}
