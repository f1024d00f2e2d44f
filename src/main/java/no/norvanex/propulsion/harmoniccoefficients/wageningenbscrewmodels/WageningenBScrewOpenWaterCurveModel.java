/*
 * Computes open-water thrust and torque coefficients for a screw propeller as fixed polynomials.
 * Each public getter first turns beta into the advance ratio J through Converter. It then sums
 * terms in which one coefficient multiplies J, pitch, blade area ratio and blade count, each
 * raised to that term's own exponent. CT and CQ reuse KT and KQ and divide by a factor that grows
 * with J. The valid range runs from beta 0 up to the beta whose J is 1.2 times the pitch.
 */
package no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels;

import java.util.Arrays;
import java.util.List;

import no.norvanex.propulsion.harmoniccoefficients.utils.Converter;

/**
 * <p>This model calculates the KT and KQ coefficients for a wageningen B-screw at open water operation (forward motion).
 * <p>KT and KQ are polynomials in J, pitch, blade area ratio and number of blades.
 */
public class WageningenBScrewOpenWaterCurveModel implements WageningenBScrewPartialModel {
    //Polynomial coefficients (c) and exponents of J (s), pitch (t), blade area ratio (u) and number of blades (v)
    private List<Double> cKT = Arrays.asList(0.00880496, -0.204554, 0.166351, 0.158114,
            -0.147581, -0.481497, 0.415437, 0.0144043, -0.0530054, 0.0143481, 0.0606826,
            -0.0125894, 0.0109689, -0.133698, 0.00638407, -0.00132718, 0.168496, -0.0507214,
            0.0854559, -0.0504475, 0.010465, -0.00648272, -0.00841728, 0.0168424, -0.00102296,
            -0.0317791, 0.018604, -0.00410798, -0.000606848, -0.0049819, 0.0025983, -0.000560528,
            -0.00163652, -0.000328787, 0.000116502, 0.000690904, 0.00421749, 5.65229e-05, -0.00146564);
    /**
     * Index i of the coefficient list and of its four exponent lists together describe one term,
     * so all five lists must stay the same length and in the same order. getSum loops over the
     * coefficient count, so an exponent list shorter than it makes get(i) throw.
     */
    private List<Integer> sKT = Arrays.asList(0, 1, 0, 0, 2, 1, 0, 0, 2, 0, 1, 0, 1, 0, 0, 2, 3, 0, 2, 3, 1, 2,
            0, 1, 3, 0, 1, 0, 0, 1, 2, 3, 1, 1, 2, 0, 0, 3, 0);
    private List<Integer> tKT = Arrays.asList(0, 0, 1, 2, 0, 1, 2, 0, 0, 1, 1, 0, 0, 3, 6, 6, 0, 0, 0, 0, 6, 6, 3,
            3, 3, 3, 0, 2, 0, 0, 0, 0, 2, 6, 6, 0, 3, 6, 3);
    private List<Integer> uKT = Arrays.asList(0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 0, 1, 1, 0, 0, 0, 1, 2, 2, 2, 2, 2,
            0, 0, 0, 1, 2, 2, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 2);
    private List<Integer> vKT = Arrays.asList(0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1,
            1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2);

    /**
     * The KQ tables keep the same index-aligned layout as the KT tables but hold their own set of
     * terms.
     */
    private List<Double> cKQ = Arrays.asList(0.00379368, 0.00886523, -0.032241, 0.00344780, -0.0408811, -0.108009,
            -0.0885381, 0.188561, -0.00370871, 0.00513696, 0.0209449, 0.00474319, -0.00723408, 0.00438388, -0.0269403,
            0.0558082, 0.0161886, 0.00318086, 0.015896, 0.0471729, 0.0196283, -0.0502782, -0.0300550, 0.0417122,
            -0.0397722, -0.00350024, -0.0106854, 0.00110903, -0.000313912, 0.0035985, -0.00142121, -0.00383637,
            0.0126803, -0.00318278, 0.00334268, -0.00183491, 0.000112451, -0.0000297228, 0.000269551, 0.00083265,
            0.00155334, 0.000302683, -0.0001843, -0.000425399, 0.0000869243, -0.0004659, 0.0000554194);
    private List<Integer> sKQ = Arrays.asList(0, 2, 1, 0, 0, 1, 2, 0, 1, 0, 1, 2, 2, 1, 0, 3, 0, 1, 0, 1, 3, 0, 3,
            2, 0, 0, 3, 3, 0, 3, 0, 1, 0, 2, 0, 1, 3, 3, 1, 2, 0, 0, 0, 0, 3, 0, 1);
    private List<Integer> tKQ = Arrays.asList(0, 0, 1, 2, 1, 1, 1, 2, 0, 1, 1, 1, 0, 1, 2, 0, 3, 3, 0, 0, 0, 1, 1,
            2, 3, 6, 0, 3, 6, 0, 6, 0, 2, 3, 6, 1, 2, 6, 0, 0, 2, 6, 0, 3, 3, 6, 6);
    private List<Integer> uKQ = Arrays.asList(0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2,
            2, 2, 2, 0, 0, 0, 1, 1, 2, 2, 2, 2, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 2);
    private List<Integer> vKQ = Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2);

    @Override
    public double getKQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        // J comes from Converter, so the polynomial is never evaluated on beta directly.
        double j = Converter.getJFromBeta(beta);
        return getSum(j, pitch, bladeAreaRatio, numberOfBlades, cKQ, sKQ, tKQ, uKQ, vKQ);
    }

    /**
     * Math.pow(x, 0) is 1 even when x is 0, so a term whose exponents are all zero adds its bare
     * coefficient at J = 0 or pitch = 0. A blade count of 4 with exponent 2 adds a factor of 16 to
     * that term.
     */
    private double getSum(double j, double pitch, double bladeAreaRatio, int numberOfBlades, List<Double> c, List<Integer> s, List<Integer> t, List<Integer> u, List<Integer> v) {
        double sum = 0;
        for (int i = 0; i < c.size(); i++) {
            // The terms are added one at a time in list order.
            sum +=
                    c.get(i)
                            * Math.pow(j, s.get(i))
                            * Math.pow(pitch, t.get(i))
                            * Math.pow(bladeAreaRatio, u.get(i))
                            * Math.pow(numberOfBlades, (v.get(i)));
        }
        return sum;
    }

    @Override
    public double getKT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        // Same path as getKQ, but it feeds the KT tables into getSum.
        double j = Converter.getJFromBeta(beta);
        return getSum(j, pitch, bladeAreaRatio, numberOfBlades, cKT, sKT, tKT, uKT, vKT);

    }

    @Override
    public double getCT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        double j = Converter.getJFromBeta(beta);
        // KT is rebuilt from beta here, so J is worked out twice per call.
        double kT = getKT(beta, pitch, bladeAreaRatio, numberOfBlades);
        // The squared constant is positive, so the denominator stays above zero for every J. CT is
        // 8·KT divided by π times (J² plus that constant squared), and it shrinks as J grows.
        return kT * 8 / (Math.PI * (Math.pow(j, 2) + Math.pow(2.199114857512855, 2)));
    }

    @Override
    public double getCQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        double j = Converter.getJFromBeta(beta);
        Double kQ = getKQ(beta, pitch, bladeAreaRatio, numberOfBlades);
        // Same rescaling as getCT, applied to KQ, so CT and CQ share one denominator for a given
        // beta.
        return kQ * 8 / (Math.PI * (Math.pow(j, 2) + Math.pow(2.199114857512855, 2)));

    }


    /**
     * <p>Retrieves the optimal range for beta for this model
     * <p>
     * The upper limit is the beta corresponding to 1.2 times the pitch ratio.
     *
     */
    @Override
    public double[] getValidBetaRange(double pitch) {
        // A pitch of 1.0 gives the beta that Converter returns for J = 1.2. The lower bound stays
        // at 0 for every pitch.
        return new double[]{0, Converter.getBetaFromJ(pitch * 1.2)};
    }
}
