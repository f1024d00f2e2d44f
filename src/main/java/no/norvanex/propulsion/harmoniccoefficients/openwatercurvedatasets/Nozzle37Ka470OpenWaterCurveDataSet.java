/*
 * Provides the same three groups of index-aligned tables for another nozzle case, with ten Kt
 * terms, twelve Kq terms and eight Ktd terms. Each call returns a newly built array.
 */
package no.norvanex.propulsion.harmoniccoefficients.openwatercurvedatasets;

public class Nozzle37Ka470OpenWaterCurveDataSet implements NozzleKaOpenWaterCurveDataSet{

    public double[] getCKt() {
        return new double[] {
            -0.162557,
            -0.077387,
            0.598107,
            -1.009030,
            0.085087,
            0.425585,
            -0.021044,
            -0.038383,
            0.014992,
            0.036998
        };
    }

    public double[] getSKt() {
        return new double[]{
            0.0,
            4.0,
            0.0,
            1.0,
            0.0,
            1.0,
            5.0,
            1.0,
            2.0,
            7.0
        };
    }

    /**
     * Unlike the other dataset, these values are not sorted: the last entry is 0 and pairs with S
     * 7 and coefficient 0.036998, so code using the tables must not assume T order.
     */
    public double[] getTKt() {
        return new double[]{
            0.0,
            0.0,
            1.0,
            1.0,
            2.0,
            2.0,
            3.0,
            5.0,
            6.0,
            0.0,
        };
    }

    /**
     * Twelve entries; the last one, -0.012160, pairs with S 7 and T 0.
     */
    public double[] getCKq() {
        return new double[]{
            0.016729,
            0.030559,
            -0.048424,
            -0.011118,
            -0.056199,
            0.084376,
            0.045637,
            -0.042003,
            -0.008652,
            -0.001176,
            0.002441,
            -0.012160
        };
    }

    public double[] getSKq() {
        return new double[]{
            0.0,
            6.0,
            0.0,
            1.0,
            2.0,
            0.0,
            2.0,
            3.0,
            0.0,
            1.0,
            2.0,
            7.0
        };
    }

    public double[] getTKq() {
        return new double[]{
            0.0,
            0.0,
            1.0,
            1.0,
            1.0,
            2.0,
            2.0,
            2.0,
            3.0,
            6.0,
            6.0,
            0.0
        };
    }

    public double[] getCKtd() {
        return new double[]{
            -0.016806,
            -0.099544,
            -0.548253,
            0.230675,
            0.460206,
            -0.215246,
            0.042997,
            0.051753
        };
    }

    /**
     * Eight entries matching getCKtd and getTKtd; the last pair, S 7 with T 0, again sits out of T
     * order.
     */
    public double[] getSKtd() {
        return new double[] {
            0.0,
            6.0,
            1.0,
            2.0,
            0.0,
            0.0,
            0.0,
            7.0
        };
    }

    public double[] getTKtd() {
        return new double[] {
            0.0,
        0.0,
        1.0,
        1.0,
        2.0,
        3.0,
        4.0,
        0.0
        };
    }
}
