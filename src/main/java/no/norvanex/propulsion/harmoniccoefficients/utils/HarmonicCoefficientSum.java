/*
 * Evaluates a harmonic series at angle beta in degrees, summing Ak·cos(kβ) + Bk·sin(kβ) for k from
 * 0 to the size of the A list, so the B list must be at least as long.
 */
package no.norvanex.propulsion.harmoniccoefficients.utils;

import java.util.ArrayList;

public class HarmonicCoefficientSum {


    public static double getSum(ArrayList<Double> aCoefficients, ArrayList<Double> bCoefficients, double beta) {
        double sum = 0;
        Double Ak;
        Double Bk;

        for (int k = 0; k < aCoefficients.size(); k++) {
            Ak = aCoefficients.get(k);
            Bk = bCoefficients.get(k);
            sum += Ak * Math.cos((k * beta * Math.PI) / 180.0) + Bk * Math.sin((k * beta * Math.PI) / 180.0);
        }
        return sum;
    }
}
