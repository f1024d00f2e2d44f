/*
 * Converts between J and the angle beta in degrees, and between the K and C forms of a
 * coefficient, using the constant 2.199114857512855 in the same role in every method.
 */
package no.norvanex.propulsion.harmoniccoefficients.utils;

import java.math.BigDecimal;

public class Converter {

    public static double getBetaFromJ(double j) {
        // atan2 with a positive second argument keeps the result strictly between -90 and 90
        // degrees; a negative J gives a negative beta, and J 0 gives 0.
        double value = (180 * Math.atan2(j, 2.199114857512855)) / Math.PI;
        return decimalConstrainedValue(value);
    }

    private static double decimalConstrainedValue(double value) {
        // Rounds half-even to ten decimal places, so conversions in both directions drop binary
        // noise beyond that point.
        return new BigDecimal(value).setScale(10, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    public static double getJFromBeta(double beta) {
        double value = 2.199114857512855 * Math.tan((beta * Math.PI) / 180);
        return decimalConstrainedValue(value);
    }

    public static double getCFromK(double k, double j) {
        return 8 * k / (Math.PI * (Math.pow(j, 2) + Math.pow(2.199114857512855, 2)));
    }

    public static double getKFromC(double c, double j) {
        return c * (Math.PI / 8) * (Math.pow(j, 2) + Math.pow(2.199114857512855, 2));
    }

    /**
     * Shifts the angle by whole turns toward zero until it lies within -180 to 180; for example,
     * 370 becomes 10 and -540 becomes -180.
     */
    public static double getPlusMinus180Degrees(double angle) {
        double sign = Math.signum(angle);
        while (Math.abs(angle) > 180) {
            angle -= 360 * sign;
        }
        return angle;
    }
}
