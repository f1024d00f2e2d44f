/*
 * Estimates the thrust left after propeller ventilation in waves. getRelativeThrust passes
 * heading, environment direction, sea state and propeller geometry to a routine that scales wave
 * height by a direction factor and a position factor. That routine then feeds the submergence
 * margin into a normal-distribution approximation. Torque is always 1.0.
 */
package no.norvanex.propulsionlosses;

public class LossVentilationDNVGLDPCap {

    public LossVentilationDNVGLDPCap() {
        
    }
    

    public double getRelativeTorque() {
        double relTorque = 1.0;
        return relTorque;
    }
    
    public double getRelativeThrust(double shaftSubmergence, double propDiameter, double Hs, double Tp, double heading, double fenvdirection, double xPos, double Lpp) {
        return getVentilationLossDNVGL2016(shaftSubmergence, propDiameter, Hs, Tp, heading, fenvdirection, xPos, Lpp);
    }
    
    
    /**
     * Polynomial approximation of the standard normal cumulative distribution. It computes the
     * result for |x| and reflects it for negative x; inputs beyond ±6 return exactly 1 or 0.
     */
    private double CNDF(double x) {
        /* CUMULATIVE NORMAL DISTRIBUTION FUNCTION */
        double a, b, c2, t, n;
        double p, b1, b2, b3, b4, b5;
        if (x > 6.) {
            return 1;
        }
        if (x < -6.) {
            return 0;
        }
        b1 = 0.319381530;
        b2 = -0.356563782;
        b3 = 1.781477937;
        b4 = -1.821255978;
        b5 = 1.330274429;
        p = 0.2316419;
        c2 = 0.3989423;
        a = Math.abs(x);
        t = 1.0 / (1.0 + a * p);
        b = c2 * Math.exp(-x * (x / 2.0));
        n = ((((b5 * t + b4) * t + b3) * t + b2) * t + b1) * t;
        n = 1.0 - b * n;
        if (x < 0) {
            n = 1. - n;
        }
        return (n);
    }

    /**
     * Relative thrust under ventilation, taken as the normal probability of the
     * shaft submergence exceeding 0.75 propeller diameters for the given sea state.
     */
    private double getVentilationLossDNVGL2016(double shaftSubmergence, double propDiameter, double Hs, double Tp, double heading, double fenvdirection, double xPos, double Lpp) {

        // The relative direction lies in [0, 360). It is then turned half a turn and remapped to
        // [-180, 180] in radians: environment 90 with heading 90 gives 0, then 180, then π.
        double relangle = getMappedAngle2((float) (fenvdirection - heading));
        double dnvglDir = Math.toRadians(getMappedAngle3((float) (relangle + 180.0)));
        double dnvglXpos = xPos - 0.5 * Lpp;

        // B
        double B = 2.0 - Math.abs(dnvglDir) / Math.PI;
        // Within ±π/2, B is 1 + |dir|, up to about 2.57. Outside that range it is 2 - |dir|/π,
        // which falls to 1 at π.
        if (dnvglDir>=-Math.PI/2.0 && dnvglDir<=Math.PI/2.0) {
            B = 1.0+Math.abs(dnvglDir);
        }
        // C
        double C = 1.0;
        // Only positions aft of midship reduce C: xPos 0 gives dnvglXpos -0.5·Lpp, so C is 0.8.
        if (dnvglXpos<=0.0)
            C = 1.0 + 0.4*dnvglXpos/Lpp;

        double Tz = Tp / 1.4049;
        // The floor keeps T finite for zero or tiny peak periods.
        if (Tz < 0.1) Tz = 0.1;

        double T = 0.64 * Math.sqrt(Lpp) / Tz;

        double A = B*C;
        double sigma = (0.25 * Hs * A) * Math.min(T, 1.0);

        // Example: Hs 4, A 1 and T of at least 1 give sigma 1; submergence 5 and diameter 4 give
        // CNDF(2) ≈ 0.977. An Hs of 0 makes sigma 0, so the argument becomes infinite and the
        // result is 1 or 0 by its sign.
        double loss = CNDF((shaftSubmergence - 0.75*propDiameter) / sigma);

        return loss;
    }

    private float getMappedAngle3(float fangle) {
        float flocangle = fangle;
        if (flocangle >= -180 && flocangle <= 180) {
        } else if (flocangle < -180) {
            while (flocangle < -180) {
                flocangle += 360;
            }
        } else if (flocangle > 180) {
            while (flocangle > 180) {
                flocangle -= 360;
            }
        }
        return flocangle;
    }
    
    /**
     * Wraps by whole turns into [0, 360), e.g. -90 becomes 270 and 360 becomes 0.
     */
    public float getMappedAngle2(float fangle) {
        float flocangle = fangle;
        if (flocangle >= 0 && flocangle < 360) {
        } else if (flocangle < 0) {
            while (flocangle < 0) {
                flocangle += 360;
            }
        } else if (flocangle >= 360) {
            while (flocangle >= 360) {
                flocangle -= 360;
            }
        }
        return flocangle;
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
    }

}
