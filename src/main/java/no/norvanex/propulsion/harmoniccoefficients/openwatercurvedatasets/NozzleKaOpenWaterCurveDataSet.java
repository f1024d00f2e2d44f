/*
 * Declares the nine table getters, a C array plus S and T arrays for each of Kt, Kq and Ktd, that
 * every implementing dataset supplies.
 */
package no.norvanex.propulsion.harmoniccoefficients.openwatercurvedatasets;

public interface NozzleKaOpenWaterCurveDataSet {

    public double[] getCKt();

    public double[] getSKt();

    public double[] getTKt();

    public double[] getCKq();

    public double[] getSKq();

    public double[] getTKq();

    public double[] getCKtd();

    public double[] getSKtd();

    public double[] getTKtd();
}
