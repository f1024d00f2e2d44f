/*
 * Estimates the relative thrust of an open thruster from two ratios and derives relative torque
 * from it. The ratios are immersion over radius (h0/R) and relative-motion double amplitude over
 * diameter (S/D). Seven polynomial curves in S/D, each fitted at a fixed h0/R of 0, 0.5, 1, 1.5,
 * 2, 3 or 4, are evaluated for the two curves bracketing the actual h0/R and blended by
 * straight-line interpolation. Above h0/R 4 the top curve is used as is, and below 0 the value
 * falls linearly to zero at h0/R -0.5. The class holds no state, so calls are independent.
 */
package no.norvanex.propulsionlosses;

public class LossVentilationOpenThruster {
    public LossVentilationOpenThruster() {
        super();
    }

    /**
     * Raises relative thrust to the power 0.65. For example, 0.5 gives about 0.637 and 1.0 gives
     * 1.0.
     */
    public double getRelativeTorque(double relativeThrust) {
        double relTorque;
        // A negative base with a fractional exponent makes Math.pow return NaN, so negative thrust
        // is mapped to zero instead.
        if (relativeThrust >= 0.0){
            relTorque = Math.pow(relativeThrust, 0.65d);
        } else{
            relTorque = 0.0;
        }

        return relTorque;
    }

    public double getRelativeThrust(double diameter, double immersion, double relmotiondoubleamplitude) {
        double relThrust = 0.0;

        // If diameter is zero, both ratios become infinite or NaN. A NaN h0R fails every band test
        // below and leaves the result at 0.0.
        double SDonD = relmotiondoubleamplitude/diameter;
        double h0R = immersion/(0.5*diameter);

        // S/D is capped at 3.38, so no curve is evaluated beyond that value.
        if (SDonD > 3.38) {
            SDonD = 3.38;
        }

        if (h0R < 0.0) {
            // Draws a line from zero thrust at h0/R -0.5 to the h0/R 0 curve. For example, with
            // S/D 0 and h0/R -0.25, linint(-0.5, 0, 0, 0.295, -0.25) gives about 0.148.
            relThrust = linint(-0.5, 0.0, 0.0, h0R00(SDonD), h0R);

            // Below h0/R -0.5 the line would go negative, so the result is floored at zero.
            if (relThrust < 0.0) {
                relThrust = 0.0;
            }
        } else if (h0R >= 0.0 && h0R < 0.5) {
            relThrust = linint( 0.0, h0R00(SDonD), 0.5, h0R05(SDonD), h0R);
        } else if (h0R >= 0.5 && h0R < 1.0) {
            relThrust = linint(0.5, h0R05(SDonD), 1.0, h0R10(SDonD), h0R);
        } else if (h0R >= 1.0 && h0R < 1.5) {
            relThrust = linint(1.0, h0R10(SDonD), 1.5, h0R15(SDonD), h0R);
        } else if (h0R >= 1.5 && h0R < 2.0) {
            relThrust = linint(1.5, h0R15(SDonD), 2.0, h0R20(SDonD), h0R);
        } else if (h0R >= 2.0 && h0R < 3.0) {
            relThrust = linint(2.0, h0R20(SDonD), 3.0, h0R30(SDonD), h0R);
        } else if (h0R >= 3.0 && h0R < 4.0) {
            relThrust = linint(3.0, h0R30(SDonD), 4.0, h0R40(SDonD), h0R);
        } else if (h0R >= 4.0) {
            // Beyond h0/R 4 no deeper curve exists, so the h0/R 4 curve is used without
            // interpolation.
            relThrust = h0R40(SDonD);
        }

        return relThrust;
    }

    /**************************************************************************
     *
     *
     * H0/R = 0.0
     *
     *
     **************************************************************************/
    private double h0R00(double SDonD) {
        // Sixth-order fit in S/D whose constant term gives about 0.295 at S/D 0. The curves rise
        // with immersion, starting near 0.502, 0.768 and 0.980 for h0/R 0.5, 1 and 1.5. Each
        // result is capped at 1.0 but not floored.
        double relThrust = -0.00122173*Math.pow(SDonD, 6.0) +
                0.01362305*Math.pow(SDonD, 5.0) +
                -0.05815448*Math.pow(SDonD, 4.0) + 0.1170405*Math.pow(SDonD, 3.0) + -0.09694649*Math.pow(SDonD, 2.0) +
                -0.05159006*SDonD + 0.29502101;

        if (relThrust > 1.0) {
            relThrust = 1.0;
        }

        return relThrust;
    }

    /**************************************************************************
     *
     *
     * H0/R = 0.5
     *
     *
     **************************************************************************/
    private double h0R05(double SDonD) {
        double relThrust = 0.00018295*Math.pow(SDonD, 6.0) +
                -0.00122127*Math.pow(SDonD, 5.0) +
                -0.00136969*Math.pow(SDonD, 4.0) + 0.03080689*Math.pow(SDonD, 3.0) + -0.08799115*Math.pow(SDonD, 2.0) +
                -0.00631711*SDonD + 0.50173184;

        if (relThrust > 1.0) {
            relThrust = 1.0;
        }

        return relThrust;
    }

    /**************************************************************************
     *
     *
     * h0/R = 1.0
     *
     *
     **************************************************************************/
    private double h0R10(double SDonD) {
        double relThrust = -0.00161937*Math.pow(SDonD, 6.0) +
                0.01581991*Math.pow(SDonD, 5.0) +
                -0.04575367*Math.pow(SDonD, 4.0) + 0.0265408*Math.pow(SDonD, 3.0) + 0.02039135*Math.pow(SDonD, 2.0) +
                -0.10728774*SDonD + 0.76783602;

        if (relThrust > 1.0) {
            relThrust = 1.0;
        }

        return relThrust;
    }

    /**************************************************************************
     *
     *
     * h0/R = 1.5
     *
     *
     **************************************************************************/
    private double h0R15(double SDonD) {
        double relThrust = -0.01472041*Math.pow(SDonD, 6.0) +
                0.1505425*Math.pow(SDonD, 5.0) +
                -0.57357021*Math.pow(SDonD, 4.0) + 0.98798736*Math.pow(SDonD, 3.0) + -0.72507371*Math.pow(SDonD, 2.0) +
                -0.04781357*SDonD + 0.97957525;

        if (relThrust > 1.0) {
            relThrust = 1.0;
        }

        return relThrust;
    }

    /**************************************************************************
     *
     *
     * h0/R = 2.0
     *
     *
     **************************************************************************/
    private double h0R20(double SDonD) {
        double relThrust;
        // Thrust stays at full (1.0) until S/D reaches 0.68, and the polynomial takes over above
        // that. Its constant term of 1.0 makes the two pieces meet at S/D 0.
        if (SDonD < 0.68) {
            relThrust = 1.0;
        } else {
            relThrust = 0.00556199*Math.pow(SDonD, 6.0) +
                    -0.06259552*Math.pow(SDonD, 5.0) +
                    0.26394484*Math.pow(SDonD, 4.0) + -0.4908915*Math.pow(SDonD, 3.0) + 0.31310443*Math.pow(SDonD, 2.0) +
                    -0.0593676*SDonD + 1.0;
        }

        if (relThrust > 1.0) {
            relThrust = 1.0;
        }

        return relThrust;
    }

    /**************************************************************************
     *
     *
     * h0/R = 3.0
     *
     *
     **************************************************************************/
    private double h0R30(double SDonD) {
        double relThrust;
        // The full-thrust plateau lasts longer at this depth, up to S/D 1.65.
        if (SDonD < 1.65) {
            relThrust = 1.0;
        } else {
            relThrust = -0.00366659*Math.pow(SDonD, 6.0) +
                    0.04164478*Math.pow(SDonD, 5.0) +
                    -0.17111294*Math.pow(SDonD, 4.0) + 0.29853216*Math.pow(SDonD, 3.0) + -0.22059039*Math.pow(SDonD, 2.0) +
                    0.05676625*SDonD + 1.0;
        }

        if (relThrust > 1.0) {
            relThrust = 1.0;
        }

        return relThrust;
    }

    /**************************************************************************
     *
     *
     * h0/R = 4.0
     *
     *
     **************************************************************************/
    private double h0R40(double SDonD) {
        double relThrust;
        // At the deepest curve the plateau reaches S/D 2.6, close to the 3.38 cap on S/D.
        if (SDonD < 2.6) {
            relThrust = 1.0;
        } else {
            relThrust = 0.00043523*Math.pow(SDonD, 6.0) +
                    -0.007993*Math.pow(SDonD, 5.0) +
                    0.03827475*Math.pow(SDonD, 4.0) + -0.0736596*Math.pow(SDonD, 3.0) + 0.05964681*Math.pow(SDonD, 2.0) +
                    -0.01690401*SDonD + 1.0;
        }

        if (relThrust > 1.0) {
            relThrust = 1.0;
        }

        return relThrust;
    }

    /**
     * Returns the point at x on the straight line through (x1, y1) and (x2, y2), without clamping.
     * For example, linint(0.5, 0.5, 1.0, 0.77, 0.75) gives 0.635. Every caller passes distinct x1
     * and x2.
     */
    private double linint(double x1, double y1, double x2, double y2, double x) {
        return (y1) + (y2-y1)/(x2-x1)*(x-x1);
    }
}
