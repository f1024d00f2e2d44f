/*
 * Estimates open-thruster relative thrust from the depth ratio (immersion over radius) and the
 * advance number (ship speed over RPS times diameter), then derives relative torque from it. A
 * critical advance number that depends on depth decides the method. At or above it the result is
 * the depth-only sub-critical factor. Below it the result is the smaller of the super-critical and
 * sub-critical factors. The class keeps no state.
 */
package no.norvanex.propulsionlosses;

public class LossVentilationOpenThrusterNew {
    public LossVentilationOpenThrusterNew() {
        super();
    }

    /**
     * Same shape as the older model but with exponent 0.83. For example, 0.5 gives about 0.562.
     */
    public double getRelativeTorque(double relativeThrust) {
        double relTorque;
        if (relativeThrust >= 0.0d){
            relTorque = Math.pow(relativeThrust, 0.83d);
        } else{
            relTorque = 0.0d;
        }

        return relTorque;
    }

    public double getRelativeThrust(double diameter, double immersion, double shipspeed, double rpm) {
        double relThrust = 0.0;

        double radius = 0.5d * diameter;
        double dDepthratio = immersion/radius;
        // RPM is converted to revolutions per second for the advance number J = V / (D * n).
        double rps = rpm/60.0d;

        double dAdvanceNumber = 0.0d;

        // When rps is near zero, J stays 0, which is treated as the bollard condition. For
        // example, D 4, speed 5 and 150 RPM give rps 2.5 and J = 5 / (4 * 2.5) = 0.5.
        if(Math.abs(rps) > 0.001d){
            dAdvanceNumber = shipspeed/(2.0d*radius*rps);
        }

        // Negative speed or negative RPM gives a negative J, which is clamped to the bollard value
        // 0.
        if (dAdvanceNumber < 0.0d){
            dAdvanceNumber = 0.0d;
        }

        int iCalcMethod = iCalcMethod(dAdvanceNumber, dDepthratio);
        if(iCalcMethod == 1){
            relThrust = dSubCriticalThrustFactor(dDepthratio);
        } else if(iCalcMethod == 2){
            double dSuperCriticalThrustFactorAlt = dSuperCriticalThrustFactor(dDepthratio, dAdvanceNumber);
            double dSubCriticalThrustFactorAlt = dSubCriticalThrustFactor(dDepthratio);

            if (dSuperCriticalThrustFactorAlt < dSubCriticalThrustFactorAlt) {
                relThrust = dSuperCriticalThrustFactorAlt;
            } else {
                relThrust = dSubCriticalThrustFactorAlt;
            }
        }

        return relThrust;
    }

    private int iCalcMethod(double dAdvanceNumber, double dDepthratio){
        double dAdvCrit = -100.0;
        int iCalcMethod = -100;

        //Critical advance numbers for depth ratios 0.8 to 1.2 in steps of 0.1
        double[] a_AdvCrit = {0.635, 0.625, 0.608, 0.574, 0.512};

        // Depths at or below 0.8 take the first table entry, 0.635.
        if (dDepthratio <= 0.8){
            dAdvCrit = a_AdvCrit[0];
        } else if ((0.8 < dDepthratio) && (dDepthratio <= 1.2)){
            // Each 0.1 segment is blended with a power of 1.5. For example, depth 0.85 gives 0.635
            // + 0.5^1.5 * (0.625 - 0.635), about 0.6315.
            for (int i=0; i<=3; i++){
                if((0.8+i*0.1 < dDepthratio) && (dDepthratio <= 0.9+i*0.1)){
                    dAdvCrit = a_AdvCrit[i]+ Math.pow(((dDepthratio -0.8-i*0.1)/0.1),1.5) * (a_AdvCrit[i+1]-a_AdvCrit[i]);
                }
            }
        } else if (dDepthratio > 1.2) {
            // The quartic is about 0.98 at depth 1.2, so the value, about 0.513, lies close to the
            // last table entry of 0.512.
            dAdvCrit = a_AdvCrit[3]+(a_AdvCrit[4]-a_AdvCrit[3]) * (625.0 * Math.pow(dDepthratio, 4) - 2995.37 * Math.pow(dDepthratio, 3) + 5431.25d * Math.pow(dDepthratio, 2) - 4399.868 * dDepthratio + 1339.821);
        }

        if(dAdvanceNumber >= dAdvCrit){
            iCalcMethod = 1;
        } else {
            iCalcMethod = 2;
        }

        return iCalcMethod;

    }

    private double dSubCriticalThrustFactor(double dDepthratio){
        //Only depends on the depth ratio.

        double dSubCriticalThrustFactor = -100.0;

        // A cubic covers -0.8 to -0.2, then a quartic in the rescaled depth dXd covers -0.2 to
        // 1.4. At depth 1.4, dXd is 1.0 and the quartic sums to about 1.0, matching the constant
        // branch above. At depth 1.0, dXd is 0.7 and the factor is about 0.866.
        if(dDepthratio <= -0.8){
            dSubCriticalThrustFactor = 0.0;
        } else if((-0.8 < dDepthratio) && (dDepthratio < -0.2)){
            dSubCriticalThrustFactor = 0.8261*Math.pow(dDepthratio, 3) + 2.19935*Math.pow(dDepthratio, 2) + 1.95387*dDepthratio + 0.58009;
        } else if((-0.2 <= dDepthratio) && (dDepthratio < 1.4)){
            double dXd = (dDepthratio + 0.2)*0.75 - 0.2;
            dSubCriticalThrustFactor = -0.71364 * Math.pow(dXd, 4) + 0.69779 * Math.pow(dXd, 3) + 0.12121 * Math.pow(dXd, 2) + 0.51777 * dXd + 0.37652;
        } else if (dDepthratio >= 1.4){
            dSubCriticalThrustFactor = 1.0;
        }

        return dSubCriticalThrustFactor;
    }

    private double dSuperCriticalThrustFactor(double dDepthratio, double dAdvanceNumber){
        double dSuperCriticalThrustFactor = -100.0;

        if (dDepthratio < -0.4){
            dSuperCriticalThrustFactor = 0.0;
        } else if ((-0.4 <= dDepthratio) && (dDepthratio <= 1.0)){
            // The bollard thrust coefficient divided by the J-dependent coefficient equals 1 at J
            // 0, because the polynomial's constant term is 0.4244. For example, depth 0.5 at J 0
            // gives 0.16959 * 0.5 + 0.07403, about 0.159.
            double dKTbsBollard = 0.4244;
            double dKTbs = 0.0636*Math.pow(dAdvanceNumber, 3) - 0.2251*Math.pow(dAdvanceNumber, 2) - 0.2216*dAdvanceNumber + 0.4244;
            dSuperCriticalThrustFactor = (dKTbsBollard/dKTbs) * (0.16959 * dDepthratio + 0.07403);
        } else if ((1.0 < dDepthratio) && (dDepthratio <= 1.4)){
            double dKTbsBollard = 0.4244;
            double dKTbs = 0.0636*Math.pow(dAdvanceNumber, 3)-0.2251*Math.pow(dAdvanceNumber, 2) - 0.2216*dAdvanceNumber + 0.4244;
            double dXd = (dDepthratio + 0.2)*0.75 - 0.2;
            // An rescaled depth of 0.7 corresponds to depth 1.0, so dExp2 is the sub-critical
            // value at 1.0. At depth 1.0, dExp1 equals dExp2 and the result reduces to dExp3,
            // joining the linear branch below 1.0.
            double dXd_1 = 0.7;
            double dExp1 = -0.71364*Math.pow(dXd, 4) + 0.69779*Math.pow(dXd, 3) + 0.12121*Math.pow(dXd, 2) + 0.51777*dXd + 0.37652;
            double dExp2 = -0.71364*Math.pow(dXd_1, 4) + 0.69779*Math.pow(dXd_1, 3) + 0.12121*Math.pow(dXd_1, 2) + 0.51777*dXd_1 + 0.37652;
            double dExp3 = (dKTbsBollard/dKTbs) * (0.16959*dDepthratio + 0.07403);
            dSuperCriticalThrustFactor = dExp1 - (dExp2 - dExp3);
        } else if (dDepthratio > 1.4){
            dSuperCriticalThrustFactor = 1.0;
        }

        return dSuperCriticalThrustFactor;
    }

    public static void main(String[] args) {
    }
}
