/*
 * Supplies fixed tables for one nozzle case as three groups of parallel arrays, one group each for
 * Kt, Kq and Ktd. Within a group, the C array holds real-valued terms and the S and T arrays hold
 * whole-number values at the same index, so all three arrays of a group must keep the same length
 * and order. Every getter builds a fresh array on each call, so a caller that edits a returned
 * array changes nothing seen by later callers.
 */
package no.norvanex.propulsion.harmoniccoefficients.openwatercurvedatasets;

public class Nozzle19aKa470OpenWaterCurveDataSet implements NozzleKaOpenWaterCurveDataSet {

    /**
     * Eight entries, aligned by index with getSKt and getTKt; index 0 pairs 0.030550 with S 0 and
     * T 0.
     */
    public double[] getCKt() {
        return new double[]{
                0.030550,
                -0.148687,
                -0.391137,
                -0.432612,
                0.667657,
                0.285076,
                -0.172529,
                -0.017293
        };
    }

    /**
     * Whole-number values from 0 to 3; the entry at index i belongs to getCKt()[i].
     */
    public double[] getSKt() {
        return new double[]{
                0.0,
                1.0,
                3.0,
                1.0,
                0.0,
                2.0,
                0.0,
                1.0
        };
    }

    /**
     * Non-decreasing from 0 up to 6, so the terms are grouped by their T value.
     */
    public double[] getTKt() {
        return new double[]{
                0.0,
                0.0,
                0.0,
                1.0,
                2.0,
                2.0,
                3.0,
                6.0
        };
    }

    /**
     * Ten entries, aligned by index with getSKq and getTKq.
     */
    public double[] getCKq() {
        return new double[]{
                0.006735,
                -0.016306,
                -0.007244,
                -0.024012,
                0.005193,
                0.046605,
                -0.007366,
                -0.001730,
                -0.000337,
                0.000861
        };
    }

    public double[] getSKq() {
        return new double[]{
                0.0,
                2.0,
                4.0,
                2.0,
                2.0,
                0.0,
                0.0,
                0.0,
                1.0,
                2.0
        };
    }

    public double[] getTKq() {
        return new double[]{
                0.0,
                0.0,
                0.0,
                1.0,
                2.0,
                3.0,
                4.0,
                6.0,
                6.0,
                6.0
        };
    }

    /**
     * The largest group, with eighteen entries paired by index with getSKtd and getTKtd; a term
     * added here needs matching entries in both of those arrays.
     */
    public double[] getCKtd() {
        return new double[]{
                0.076594,
                0.075223,
                -0.061881,
                -0.138094,
                -0.370620,
                0.323447,
                -0.271337,
                -0.687921,
                0.225189,
                -0.081101,
                0.666028,
                0.734285,
                -0.202467,
                -0.542490,
                -0.016149,
                0.099819,
                0.030084,
                -0.001876
        };
    }

    public double[] getSKtd() {
        return new double[]{
                0.0,
                1.0,
                2.0,
                3.0,
                5.0,
                6.0,
                0.0,
                1.0,
                2.0,
                6.0,
                0.0,
                2.0,
                0.0,
                2.0,
                6.0,
                3.0,
                1.0,
                2.0
        };
    }

    /**
     * Non-decreasing like the other T arrays here; its last entry, 6, pairs with the coefficient
     * -0.001876 and S 2.
     */
    public double[] getTKtd() {
        return new double[]{
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                1.0,
                1.0,
                1.0,
                1.0,
                2.0,
                2.0,
                3.0,
                3.0,
                3.0,
                4.0,
                5.0,
                6.0
        };
    }
}
