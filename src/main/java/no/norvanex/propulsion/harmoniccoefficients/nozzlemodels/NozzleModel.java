/*
 * Defines the coefficient interface shared by the nozzle models: K and C forms of Q, T, Tp and Tn
 * over beta and pitch, plus the valid beta range.
 */
package no.norvanex.propulsion.harmoniccoefficients.nozzlemodels;

public interface NozzleModel {
    double getKQ(double beta, double pitch);

    double getKT(double beta, double pitch);

    double getKTp(double beta, double pitch);

    double getKTn(double beta, double pitch);

    double getCQ(double beta, double pitch);

    double getCT(double beta, double pitch);

    double getCTp(double beta, double pitch);

    double getCTn(double beta, double pitch);

    double[] getValidBetaRange(double pitch);
}
