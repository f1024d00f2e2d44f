package no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels;

/**
 * <p> This interface provides functionality for a complete Wageningen B Screw calculations model.
 * The model might only be valid for a limited beta range (depending on the implementation).
 * Use {@link WageningenBScrewFullModel} for models that can provide values for a complete 0-360deg beta range.
 *
 */
public interface WageningenBScrewModel {
    /**
     * <p>Get the impeller torque coefficient
     *
     * <p>Common symbol: KQ
     *
     */
    double getKQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades);

    /**
     * <p>Get the impeller thrust coefficient
     *
     * <p>Common symbol: KT
     *
     */
    double getKT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades);

    /**
     * <p>Get the dimensionless impeller thrust coefficient.
     *
     * <p>Common symbol: C<sub>T</sub>
     *
     */
    double getCT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades);

    /**
     * <p>Get the dimensionless impeller torque coefficient.
     *
     * <p>Common symbol: C<sub>Q</sub>
     *
     */
    double getCQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades);


    /**
     * Returns {lower, upper} beta in degrees, and the range may depend on pitch. The combination
     * model reads only index 1 as the upper limit, so the array must have at least two entries.
     */
    double[] getValidBetaRange(double pitch);
}
