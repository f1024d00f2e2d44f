package no.norvanex.propulsionlosses;

/**
 * Calculates the relative thrust for a ducted (azimut) thruster by given relative torque, relative
 * depth of air level over thruster and relative thruster double amplitude. 
 * 
 * Based on Sjöberg, Larsson, Blanke, Hygum: Ventilation phenomena, thrust measurements and 
 * power requirements when ventillating with the MODSIM DP thruster laboratory. Proceedings 
 * 15th Int. Towing Tank Conf., Stockholm, 1990.
 */
public class LossVentilationDuctedThruster {

    /**
     * 
     * Calculate the relative torque from the relative thrust. Based on extrapolation of results 
     * from Sjöberg, Larsson, Blanke, Hygum: Ventilation phenomena, thrust measurements and 
     * power requirements when ventillating with the MODSIM DP thruster laboratory. Proceedings 
     * 15th Int. Towing Tank Conf., Stockholm, 1990.
     * 
     * @param relativeThrust             Relative thruster thrust [-]
     * @return                           Relative thruster torque [-]
     */
    public double getRelativeTorque(double relativeThrust) {
        double relTorque;

        // Negative thrust maps to 0 because Math.pow returns NaN for a negative base with the
        // fractional exponent 0.65.
        if (relativeThrust >= 0) {
            // Example: 0.5 gives 0.5^0.65 ≈ 0.637 and 1 gives 1. For inputs between 0 and 1 the
            // torque ratio is higher than the thrust ratio. Inputs above 1 give values above 1,
            // since nothing clips the result.
            relTorque = Math.pow(relativeThrust,0.65D);
        } else {
            relTorque = 0;
        }

        return relTorque;
    }
    
    /**
     * Calculate the relative thruster thrust based on tests with ducted thruster at
     * MODSIM (MArine Dynamic Simulation Model)
     * 
     * @param loadPercent           Propeller load expressed in persentage of the 
     *                              maximum power used by the propeller. Refer to 
     *                              Sjöberg, Larsson, Blanke, Hygum: Ventilation 
     *                              phenomena, thrust measurements, and power 
     *                              requirements when ventillating with the MODSIM DP 
     *                              thruster laboratory. Proceedings 15th Int. Towing 
     *                              Tank Conf., Stockholm, 1990.
     *                              
     * @param diameter              Propeller diameter [m]
     * @param immersion             Depth of air level over upper depth of propeller [m]
     * @param relmotiondoubleamplitude Double amplitude of the relative motion [m]
     * @return                      Relative thruster thrust [-]
     */
    public double getRelativeThrust(double loadPercent, double diameter, double immersion,
            double relmotiondoubleamplitude) {
        
    // This start value is returned unchanged only when no branch below matches. That happens for a
    // NaN loadPercent, since every comparison with NaN is false; any real load ends in one of the
    // three segments after clamping.
    double relThrust = 1;
    double relThrust_0rps = 1.0;
    double relThrust_5rps = getRelativeThrust_5rps(diameter, immersion, relmotiondoubleamplitude);
    double relThrust_10rps = getRelativeThrust_10rps(diameter, immersion, relmotiondoubleamplitude);
    // All three speed curves are evaluated up front, whatever the load, and each load segment then
    // uses two of them.
    double relThrust_15rps = getRelativeThrust_15rps(diameter, immersion, relmotiondoubleamplitude);

    // Checking of the input data.
    if (loadPercent < 0) loadPercent = 0;
    // Clamping to [0, 100] keeps every real load inside one of the three segments below. An
    // out-of-range value would match none of them and leave the start value of 1.
    if (loadPercent > 100) loadPercent = 100;
    
    // Interpolating the most approperate relative thrust value.
    if (loadPercent >= 0 && loadPercent < 100.0D/3.0D) {
        // The load axis is split into thirds: 0 rps at 0 %, 5 rps at 33.3 %, 10 rps at 66.7 % and
        // 15 rps at 100 %. At 0 % load the result is relThrust_0rps, 1.0, so zero load gives no
        // thrust loss.
        relThrust = linint(0,relThrust_0rps,(100.0D/3.0D),relThrust_5rps,loadPercent);
    } else if (loadPercent >= (100.0D/3.0D) && loadPercent < (2*(100.0D/3.0D))) {
        // Example: a load of 50 % lies halfway between 33.3 and 66.7, so the result is the mean of
        // the 5 rps and 10 rps values.
        relThrust = linint((100.0D/3.0D),relThrust_5rps,(2*(100.0D/3.0D)),relThrust_10rps,loadPercent);
    } else if (loadPercent >= (2*(100.0D/3.0D)) && loadPercent <= 100) {
        // A load of exactly 100 % lands here through the closing <= 100 and returns
        // relThrust_15rps. Example: 80 % gives t10 + 0.4*(t15 - t10), since (80 - 66.7)/33.3 =
        // 0.4.
        relThrust = linint((2*(100.0D/3.0D)),relThrust_10rps,100,relThrust_15rps,loadPercent);
    } 
        
        return relThrust;
    }
    
    /**
     * Calculates the relative thrust at 5 rps using data from "Sjöberg, Larsson,
     * Blanke, Hygum: Ventilation phenomena, thrust measurements and power
     * requirements when ventillating with the MODSIM DP thruster laboratory.
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9a and 9b.
     * 
     * @param propDiameter  Propeller diameter [m].
     * @param depth         Depth of air level over upper depth of propeller [m].
     * @param halfDoubleAmp Double amplitude of the relative motion [m].
     * @return Relative thruster thrust corresponding to 5 rps.
     */
    private double getRelativeThrust_5rps(double propDiameter, double depth, double halfDoubleAmp) {
        // This 0.0 is returned only when h0R is NaN, for example zero depth over zero diameter,
        // because every range test below then fails. The same holds in the 10 and 15 rps methods.
        double relThrust = 0.0D;
        // The amplitude argument is divided by the diameter as given. Example: an amplitude of 2 m
        // on a 4 m propeller gives SDonD = 0.5. A zero diameter does not throw with double
        // division; it yields an infinite or NaN ratio.
        double SDonD = halfDoubleAmp/propDiameter;
        // h0R is depth over the propeller radius, D/2. Example: a depth of 3 m on a 4 m propeller
        // gives h0R = 1.5, an exact grid point.
        double h0R = depth/(0.5D*propDiameter);
        

        // Every curve function below receives an SDonD of at most 2. Only the upper end is
        // limited, so negative ratios pass through unchanged.
        if (SDonD > 2.0D) SDonD = 2.0D;
        
        
        
        // From h0R 0 to 5 the value is interpolated on a 0.5-step grid of fitted curves. Beyond 5
        // the top curve is used without interpolation.
        if (h0R < 0.0D) {
            // Below the top of the propeller, thrust falls linearly from the h0R = 0 curve to zero
            // at h0R = -0.5. Example with SDonD = 0: h0R = -0.25 gives half of 0.4245, about
            // 0.212.
            relThrust = linint(-0.5D,0.0D,0.0D,h0R00_5rps(SDonD),h0R);
            // For h0R below -0.5, linint extrapolates past the zero point and returns a negative
            // value, for example -0.4245 at h0R = -1 with SDonD = 0. This floor holds the result
            // at 0.
            if (relThrust < 0) relThrust = 0;
        } else if (h0R >= 0.0D && h0R < 0.5D) {
            // Example with SDonD = 0: h0R = 0.25 gives 0.4245 + 0.5*(0.5734 - 0.4245) ≈ 0.499.
            relThrust = linint(0.0D,h0R00_5rps(SDonD),0.5D,h0R05_5rps(SDonD),h0R);
        } else if (h0R >= 0.5D && h0R < 1.0D) {
            relThrust = linint(0.5D,h0R05_5rps(SDonD),1.0D,h0R10_5rps(SDonD),h0R);
        } else if (h0R >= 1.0D && h0R < 1.5D) {
            relThrust = linint(1.0D,h0R10_5rps(SDonD),1.5D,h0R15_5rps(SDonD),h0R);
        } else if (h0R >= 1.5D && h0R < 2.0D) {
            relThrust = linint(1.5D,h0R15_5rps(SDonD),2.0D,h0R20_5rps(SDonD),h0R);
        } else if (h0R >= 2.0D && h0R < 2.5D) {
            relThrust = linint(2.0D,h0R20_5rps(SDonD),2.5D,h0R25_5rps(SDonD),h0R);
        } else if (h0R >= 2.5D && h0R < 3.0D) {
            relThrust = linint(2.5D,h0R25_5rps(SDonD),3.0D,h0R30_5rps(SDonD),h0R);
        } else if (h0R >= 3.0D && h0R < 3.5D) {
            relThrust = linint(3.0D,h0R30_5rps(SDonD),3.5D,h0R35_5rps(SDonD),h0R);
        } else if (h0R >= 3.5D && h0R < 4.0D) {
            relThrust = linint(3.5D,h0R35_5rps(SDonD),4.0D,h0R40_5rps(SDonD),h0R);
        } else if (h0R >= 4.0D && h0R < 4.5D) {
            relThrust = linint(4.0D,h0R40_5rps(SDonD),4.5D,h0R45_5rps(SDonD),h0R);
        } else if (h0R >= 4.5D && h0R < 5.0D) {
            relThrust = linint(4.5D,h0R45_5rps(SDonD),5.0D,h0R50_5rps(SDonD),h0R);
        } else if (h0R >= 5.0D) {
            // From h0R 5 upward the value no longer depends on depth.
            relThrust = h0R50_5rps(SDonD);
        }
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 5 rps and 
     * at h0/R/= 0. Based on data from "Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating with
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf.,
     * Stockholm, 1990", fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R00_5rps (double SDonD) {
        // This is a sixth-degree polynomial in SDonD, with p1 as the constant term and p7 on
        // SDonD^6. At SDonD = 0 it gives p1, so with no relative motion and the air level at the
        // top of the propeller the relative thrust is about 0.42.
        double p1 = 0.42452536D;
        double p2 = 0.01973756D;
        double p3 = -0.21647135D;
        double p4 = 0.31489459D;
        double p5 = -0.18028208D;
        double p6 = 0.04734773D;
        double p7 = -0.00474724D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        
        // The result is capped at full thrust, 1. There is no lower limit here.
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 5 rps and 
     * at h0/R/= 0.5. Based on data from "Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating with
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf.,
     * Stockholm, 1990", fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R05_5rps (double SDonD) {
        
        // At SDonD = 0 this gives about 0.57. Thrust at zero motion rises with air depth: about
        // 0.42, 0.57 and 0.71 for h0R 0, 0.5 and 1.
        double p1 = 0.57339196D;
        double p2 = -0.07825928D;
        double p3 = 0.4125211D;
        double p4 = -0.67814051D;
        double p5 = 0.43438831D;
        double p6 = -0.12244688D;
        double p7 = 0.01278317D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 5 rps and 
     * at h0/R/= 1.0. Based on data from "Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating with 
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf., 
     * Stockholm, 1990", fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R10_5rps (double SDonD)  {
        double p1 = 0.70877491D;
        double p2 = 0.25976201D;
        double p3 = -0.3712778D;
        double p4 = -0.02443432D;
        double p5 = 0.16322547D;
        double p6 = -0.06686268D;
        double p7 = 0.00830201D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 5 rps and 
     * at h0/R/= 1.5. Based on data from "Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating with
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf.,
     * Stockholm, 1990", fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R15_5rps (double SDonD) {
        // p1 = 1.0, so at SDonD = 0 this curve gives full thrust. The curves for higher h0R also
        // give 1 at SDonD = 0, so at zero motion the 5 rps loss vanishes from h0R 1.5 upward.
        double p1 = 1.0D;
        double p2 = -0.01339676D;
        double p3 = -0.678057D;
        double p4 = 0.8282847D;
        double p5 = -0.45905312D;
        double p6 = 0.12102693D;
        double p7 = -0.01221933D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 5 rps and at 
     * h0/R/= 2.0. Based on data from "Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating with
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf.,
     * Stockholm, 1990", fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R20_5rps (double SDonD) {
        double p1 = 0.99252652D;
        double p2 = 0.53407729D;
        double p3 = -1.73662539D;
        double p4 = 1.77755592D;
        double p5 = -0.89481945D;
        double p6 = 0.22030982D;
        double p7 = -0.02114718D;
        double relThrust;

        // Below this SDonD the curve is held at full thrust, 1.0, and the polynomial is not
        // evaluated. This threshold grows with h0R in the 5 rps curves that follow.
        if (SDonD < 0.508D) {
            relThrust = 1.0D;
        } else {
            relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                    p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 5 rps and at 
     * h0/R/= 2.5. Based on data from Sjöberg, Larsson, Blanke, Hygum: Ventilation 
     * phenomena, thrust measurements and power requirements when ventillating with
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf.,
     * Stockholm, 1990, fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R25_5rps (double SDonD) {
        double p1 = 0.46039465D;
        double p2 = 2.50363698D;
        double p3 = -4.22953164D;
        double p4 = 3.35018655D;
        double p5 = -1.41645234D;
        double p6 = 0.30581182D;
        double p7 = -0.02644892D;
        double relThrust;

        if (SDonD < 0.66D) {
            relThrust = 1.0D;
        } else {
            relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                    p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 5 rps and at 
     * h0/R/= 3.0. Based on data from Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating with 
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf., 
     * Stockholm, 1990, fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R30_5rps (double SDonD) {
        double p1 = 2.08485462D;
        double p2 = -4.15075078D;
        double p3 = 6.29240746D;
        double p4 = -4.75960579D;
        double p5 = 1.87772711D;
        double p6 = -0.37350303D;
        double p7 = 0.02968207D;
        double relThrust;
        if (SDonD < 0.99D) {
            relThrust = 1.0D;
        } else {
            relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                    p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 5 rps and at 
     * h0/R/= 3.5. Based on data from Sjöberg, Larsson, Blanke, Hygum: Ventilation 
     * phenomena, thrust measurements and power requirements when ventillating with 
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf., 
     * Stockholm, 1990, fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R35_5rps (double SDonD) {
        double p1 = -25.91404494D;
        double p2 = 70.44547158D;
        double p3 = -75.53445064D;
        double p4 = 42.61653762D;
        double p5 = -13.38758007D;
        double p6 = 2.22234446D;
        double p7 = -0.15239956D;
        double relThrust;
        if (SDonD < 1.496D) {
            relThrust = 1.0D;
        } else {
            relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                    p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 5 rps and at 
     * h0/R/= 4.0. Based on data from Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating with 
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf.,
     * Stockholm, 1990, fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R40_5rps (double SDonD) {
        double p1 = 282.03588346D;
        double p2 = -667.05628319D;
        double p3 = 658.31784012D;
        double p4 = -345.60456899D;
        double p5 = 101.76859144D;
        double p6 = -15.93775059D;
        double p7 = 1.0371558D;
        double relThrust;
        if (SDonD < 2.096D) {
            relThrust = 1.0D;
        } else {
            relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
            p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 5 rps and at 
     * h0/R/= 4.5. Based on data from Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating with 
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf.,
     * Stockholm, 1990, fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R45_5rps (double SDonD) {
        double p1 = 20792.81818043D;
        double p2 = -45198.38504978D;
        double p3 = 40882.63368921D;
        double p4 = -19694.73747838D;
        double p5 = 5329.46025138D;
        double p6 = -768.10131715D;
        double p7 = 46.0628598D;
        double relThrust;
        if (SDonD < 2.557D) {
            relThrust = 1.0D;
        } else {
            relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
            p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 5 rps and at h0/R/=
     * 5.0. Based on data from Sjöberg, Larsson, Blanke, Hygum: Ventilation 
     * phenomena, thrust measurements and power requirements when ventillating with 
     * the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank Conf.,
     * Stockholm, 1990, fig. 9a.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9a.
     * @return      Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9a.
     */
    private double h0R50_5rps (double SDonD) {
        // This curve is a quadratic rather than a sixth-degree polynomial, with p1 as the constant
        // term.
        double p1 = -40.00748652D;
        double p2 = 27.17870142D;
        double p3 = -4.50329108D;
        double relThrust;
        if (SDonD < 2.557D) {
            relThrust = 1.0D;
        } else {
            relThrust = p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Calculates the relative thrust at 10 rps using data from "Sjöberg, Larsson, 
     * Blanke, Hygum: Ventilation phenomena, thrust measurements and power requirements 
     * when ventillating with the MODSIM DP thruster laboratory. Proceedings 15th Int. 
     * Towing Tank Conf., Stockholm, 1990", fig. 9b.
     * 
     * @param propDiameter      Propeller diameter [m].
     * @param depth             Depth of air level over upper depth of propeller [m].
     * @param halfDoubleAmp     Double amplitude of the relative motion [m].
     * @return  Relative thruster thrust corresponding to 10 rps.
     */
    private double getRelativeThrust_10rps(double propDiameter, double depth, double halfDoubleAmp) {

        // Variable initialization
        double relThrust = 0.0D;        // Relative thrust [-].
        // The scaling matches getRelativeThrust_5rps: amplitude over diameter and depth over
        // radius. Only the fitted curves differ.
        double SDonD = halfDoubleAmp/propDiameter;              // Relative double amplitude [-].
        double h0R = depth/(0.5D*propDiameter);                         // Relative air level h_0/R [-].
        
        
        if (SDonD > 2.0D) SDonD = 2.0D;          // Limit the relative double amplitude to 2.
        
        // As at 5 rps, thrust falls linearly from the h0R = 0 curve to zero at h0R = -0.5 and is
        // floored at 0 below that.
        if (h0R < 0.0D) {
            relThrust = linint(-0.5D,0.0D,0.0D,h0R00_10rps(SDonD),h0R);
            if (relThrust < 0) relThrust = 0;
        } else if (h0R >= 0.0D && h0R < 0.5D) {
            relThrust = linint(0.0D,h0R00_10rps(SDonD),0.5D,h0R05_10rps(SDonD),h0R);
        } else if (h0R >= 0.5D && h0R < 1.0D) {
            relThrust = linint(0.5D,h0R05_10rps(SDonD),1.0D,h0R10_10rps(SDonD),h0R);
        } else if (h0R >= 1.0D && h0R < 1.5D) {
            relThrust = linint(1.0D,h0R10_10rps(SDonD),1.5D,h0R15_10rps(SDonD),h0R);
        } else if (h0R >= 1.5D && h0R < 2.0D) {
            relThrust = linint(1.5D,h0R15_10rps(SDonD),2.0D,h0R20_10rps(SDonD),h0R);
        } else if (h0R >= 2.0D && h0R < 2.5D) {
            relThrust = linint(2.0D,h0R20_10rps(SDonD),2.5D,h0R25_10rps(SDonD),h0R);
        } else if (h0R >= 2.5D && h0R < 3.0D) {
            relThrust = linint(2.5D,h0R25_10rps(SDonD),3.0D,h0R30_10rps(SDonD),h0R);
        } else if (h0R >= 3.0D && h0R < 5.0D) {
            // The 10 rps grid stops at h0R 3 and then spans one wide segment to 5, where
            // h0R50_10rps is fixed at 1. Example with SDonD = 2: h0R30_10rps gives about 0.811, so
            // h0R = 4 gives 0.811 + 0.5*(1 - 0.811) ≈ 0.905.
            relThrust = linint(3.0D,h0R30_10rps(SDonD),5.0D,h0R50_10rps(SDonD),h0R);
        } else if (h0R >= 5.0D) {
            relThrust = h0R50_10rps(SDonD);
        } 
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 10 rps and at 
     * h0/R/= 0. Based on data from "Sjöberg, Larsson, Blanke, Hygum: Ventilation 
     * phenomena, thrust measurements and power requirements when ventillating 
     * with the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank 
     * Conf., Stockholm, 1990", fig. 9b.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990,
     * fig. 9b.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9b.
     */
    private double h0R00_10rps (double SDonD) {
        // At SDonD = 0 this gives p1, about 0.25, below the 0.42 of the matching 5 rps curve.
        double p1 = 0.24674799D;
        double p2 = -0.08813157D;
        double p3 = 0.11263949D;
        double p4 = -0.16432207D;
        double p5 = 0.23466276D;
        double p6 = -0.12474337D;
        double p7 = 0.02161413D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
                
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 10 rps and at 
     * h0/R/= 0.5. Based on data from "Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating 
     * with the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank 
     * Conf., Stockholm, 1990", fig. 9b.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990,
     * fig. 9b.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9b.
     */
    private double h0R05_10rps (double SDonD) {
        double p1 = 0.34017919D;
        double p2 = -0.07880373D;
        double p3 = 0.16635319D;
        double p4 = 0.27142487D;
        double p5 = -0.5233648D;
        double p6 = 0.2767568D;
        double p7 = -0.04807954D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
                
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 10 rps and at 
     * h0/R/= 1.0. Based on data from "Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating 
     * with the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank 
     * Conf., Stockholm, 1990", fig. 9b.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, 
     * fig. 9b.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9b.
     */
    private double h0R10_10rps (double SDonD) {
        // At SDonD = 0 the 10 rps curves for h0R 0, 0.5, 1 and 1.5 start at about 0.25, 0.34, 0.44
        // and 0.97.
        double p1 = 0.43944863D;
        double p2 = 0.12197356D;
        double p3 = 0.22802478D;
        double p4 = -0.53215129D;
        double p5 = 0.49873707D;
        double p6 = -0.24884781D;
        double p7 = 0.04893221D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
                
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 10 rps
     * and at h0/R/= 1.5. Based on data from "Sjöberg, Larsson, Blanke, Hygum: 
     * Ventilation phenomena, thrust measurements and power requirements when 
     * ventillating with the MODSIM DP thruster laboratory. Proceedings 15th 
     * Int. Towing Tank Conf., Stockholm, 1990", fig. 9b.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, 
     * fig. 9b.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9b.
     */
    private double h0R15_10rps (double SDonD) {
        double p1 = 0.96837467D;
        double p2 = 0.02311881D;
        double p3 = -1.89160194D;
        double p4 = 3.15242791D;
        double p5 = -2.16627438D;
        double p6 = 0.66655429D;
        double p7 = -0.07427579D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
                
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 
     * 10 rps and at h0/R/= 2. Based on data from "Sjöberg, Larsson, 
     * Blanke, Hygum: Ventilation phenomena, thrust measurements and 
     * power requirements when ventillating with the MODSIM DP thruster
     * laboratory. Proceedings 15th Int. Towing Tank Conf., Stockholm, 
     * 1990", fig. 9b.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, 
     * fig. 9b.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9b.
     */
    private double h0R20_10rps (double SDonD) {
        // This is a fifth-degree polynomial: there is no SDonD^6 term, and p6 multiplies SDonD^5.
        double p1 = 0.76762095D;
        double p2 = 1.82019757D;
        double p3 = -4.57678512D;
        double p4 = 4.29606985D;
        double p5 = -1.80472168D;
        double p6 = 0.28379977D;
        double relThrust;
        
        if (SDonD < 0.372D) {
            relThrust = 1.0D;
        } else {
            relThrust = p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                    p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 
     * 10 rps and at h0/R/= 2.5. Based on data from "Sjöberg, Larsson, 
     * Blanke, Hygum: Ventilation phenomena, thrust measurements and 
     * power requirements when ventillating with the MODSIM DP thruster
     * laboratory. Proceedings 15th Int. Towing Tank Conf., Stockholm, 
     * 1990", fig. 9b.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, 
     * fig. 9b.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9b.
     */
    private double h0R25_10rps (double SDonD) {
        double p1 = 1.34812617D;
        double p2 = -3.08208101D;
        double p3 = 9.60735841D;
        double p4 = -13.80717817D;
        double p5 = 9.70115709D;
        double p6 = -3.29809183D;
        double p7 = 0.43601499D;
        double relThrust;
        
        if (SDonD < 0.602D) {
            relThrust = 1.0D;
        } else {
            relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                    p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 
     * 10 rps and at h0/R/= 3. Based on data from "Sjöberg, Larsson, 
     * Blanke, Hygum: Ventilation phenomena, thrust measurements and 
     * power requirements when ventillating with the MODSIM DP thruster
     * laboratory. Proceedings 15th Int. Towing Tank Conf., Stockholm, 
     * 1990", fig. 9b.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, 
     * fig. 9b.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9b.
     */
    private double h0R30_10rps (double SDonD) {
        // This is a cubic in SDonD with p1 as the constant term. Below an SDonD of 1.059 the curve
        // stays at 1.0.
        double p1 = 1.06474703;
        double p2 = 0.16757046;
        double p3 = -0.29054458;
        double p4 = 0.07164927;
        double relThrust;
        if (SDonD < 1.059) {
            relThrust = 1.0D;
        } else {
            relThrust = p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /** 
     * Approximation of general lossVentilationThruster curve at 10 rps and at 
     * h0/R/= 5. Based on data from "Sjöberg, Larsson, Blanke, Hygum: Ventilation
     * phenomena, thrust measurements and power requirements when ventillating 
     * with the MODSIM DP thruster laboratory. Proceedings 15th Int. Towing Tank 
     * Conf., Stockholm, 1990", fig. 9b.
     * 
     * @param SDonD Relative thruster double amplitude [-],Sjöberg et.al., 1990, 
     * fig. 9b.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9b.
     */
    private double h0R50_10rps (double SDonD) {
        // Full thrust is constant at h0R 5, whatever SDonD is; the argument is not read.
        return 1.0D;
    }

    /**
     * Calculates the relative thrust at 15 rps using data from "Sjöberg, Larsson, 
     * Blanke, Hygum: Ventilation phenomena, thrust measurements and power 
     * requirements when ventillating with the MODSIM DP thruster laboratory. 
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9c.
     * @param propDiameter  Propeller diameter [m].
     * @param depth         Depth of air level over upper depth of propeller.
     * @param halfDoubleAmp Double amplitude of the relative motion [m].
     * @return Relative thruster thrust corresponding to 15 rps.
     */
    private double getRelativeThrust_15rps(double propDiameter, double depth, double halfDoubleAmp) {

    // Variable initialization
    double relThrust = 0.0D;        // Relative thrust [-].
    // The scaling and cap match the 10 rps method; only the curve set differs.
    double SDonD = halfDoubleAmp/propDiameter;              // Relative double amplitude [-].
    double h0R = depth/(0.5D*propDiameter);                         // Relative air level h_0/R [-].

    
    if (SDonD > 2.0D) SDonD = 2.0D;          // Limit the relative double amplitude to 2.
    
    if (h0R < 0.0D) {
        relThrust = linint(-0.5D,0.0D,0.0D,h0R00_15rps(SDonD),h0R);
        if (relThrust < 0) relThrust = 0;
    } else if (h0R >= 0.0D && h0R < 0.5D) {
        relThrust = linint(0.0D,h0R00_15rps(SDonD),0.5D,h0R05_15rps(SDonD),h0R);
    } else if (h0R >= 0.5D && h0R < 1.0D) {
        relThrust = linint(0.5D,h0R05_15rps(SDonD),1.0D,h0R10_15rps(SDonD),h0R);
    } else if (h0R >= 1.0D && h0R < 1.5D) {
        relThrust = linint(1.0D,h0R10_15rps(SDonD),1.5D,h0R15_15rps(SDonD),h0R);
    } else if (h0R >= 1.5D && h0R < 2.0D) {
        relThrust = linint(1.5D,h0R15_15rps(SDonD),2.0D,h0R20_15rps(SDonD),h0R);
    } else if (h0R >= 2.0D && h0R < 2.5D) {
        relThrust = linint(2.0D,h0R20_15rps(SDonD),2.5D,h0R25_15rps(SDonD),h0R);
    } else if (h0R >= 2.5D && h0R < 3.0D) {
        relThrust = linint(2.5D,h0R25_15rps(SDonD),3.0D,h0R30_15rps(SDonD),h0R);
    } else if (h0R >= 3.0D && h0R < 5.0D) {
        // As at 10 rps, one segment runs from h0R 3 to 5, where the curve is fixed at 1.
        relThrust = linint(3.0D,h0R30_15rps(SDonD),5.0D,h0R50_15rps(SDonD),h0R);
    } else if (h0R >= 5.0D) {
        relThrust = h0R50_15rps(SDonD);
    } 
    
    return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 15 rps
     * and at h0/R/= 0. Based on data from "Sjöberg, Larsson, Blanke,
     * Hygum: Ventilation phenomena, thrust measurements and power 
     * requirements when ventillating with the MODSIM DP thruster laboratory.
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9c.
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990,  fig. 9c.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9c.
     */
    private double h0R00_15rps (double SDonD) {
        // At SDonD = 0 this gives about 0.14, the lowest h0R = 0 value of the three speeds.
        double p1 = 0.14468448D;
        double p2 = -0.09423957D;
        double p3 = 0.22312696D;
        double p4 = -0.49688497D;
        double p5 = 0.62473491D;
        double p6 = -0.32410799D;
        double p7 = 0.05830836D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
                
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 15 rps
     * and at h0/R/= 0.5. Based on data from "Sjöberg, Larsson, Blanke,
     * Hygum: Ventilation phenomena, thrust measurements and power 
     * requirements when ventillating with the MODSIM DP thruster laboratory.
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9c.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990,  fig. 9c.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9c.
     */
    private double h0R05_15rps (double SDonD) {
        double p1 = 0.21065406D;
        double p2 = 0.03811758D;
        double p3 = -0.63344386D;
        double p4 = 2.05239783D;
        double p5 = -2.24887064D;
        double p6 = 1.031153D;
        double p7 = -0.17026719D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 15 rps
     * and at h0/R/= 1.0. Based on data from "Sjöberg, Larsson, Blanke,
     * Hygum: Ventilation phenomena, thrust measurements and power 
     * requirements when ventillating with the MODSIM DP thruster laboratory.
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9c.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, fig. 9c.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9c.
     */
    private double h0R10_15rps (double SDonD) {
        // At SDonD = 0 the 15 rps curves for h0R 0, 0.5, 1 and 1.5 start at about 0.14, 0.21, 0.27
        // and 0.89.
        double p1 = 0.26544822D;
        double p2 = 0.08597898D;
        double p3 = 0.4011582D;
        double p4 = -0.60547475D;
        double p5 = 0.31505623D;
        double p6 = -0.07511375D;
        double p7 = 0.00788442D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 15 rps
     * and at h0/R/= 1.5. Based on data from "Sjöberg, Larsson, Blanke,
     * Hygum: Ventilation phenomena, thrust measurements and power 
     * requirements when ventillating with the MODSIM DP thruster laboratory.
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9c.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990,
     * fig. 9c.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9c.
     */
    private double h0R15_15rps (double SDonD) {
        double p1 = 0.89289296D;
        double p2 = -1.21853643D;
        double p3 = 1.03119175D;
        double p4 = 0.77702459D;
        double p5 = -1.69679499D;
        double p6 = 0.91599971D;
        double p7 = -0.16372428D;

        double relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 15 rps
     * and at h0/R/= 2. Based on data from "Sjöberg, Larsson, Blanke,
     * Hygum: Ventilation phenomena, thrust measurements and power 
     * requirements when ventillating with the MODSIM DP thruster laboratory.
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9c.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 
     * 1990, fig. 9c.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9c.
     */
    private double h0R20_15rps (double SDonD) {
        // This is a fifth-degree polynomial like h0R20_10rps. The hold at 1.0 applies only below
        // an SDonD of 0.161.
        double p1 = 0.96070464D;
        double p2 = 0.7238597D;
        double p3 = -3.42271055D;
        double p4 = 3.96410055D;
        double p5 = -1.88909265D;
        double p6 = 0.32399609D;
        double relThrust;
        if (SDonD < 0.161D) {
            relThrust = 1.0D;
        } else {
            relThrust = p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                    p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 15 rps
     * and at h0/R/= 2.5. Based on data from "Sjöberg, Larsson, Blanke,
     * Hygum: Ventilation phenomena, thrust measurements and power 
     * requirements when ventillating with the MODSIM DP thruster laboratory.
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9c.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, 
     * fig. 9c.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9c.
     */
    private double h0R25_15rps (double SDonD) {
        double p1 = 2.46699557D;
        double p2 = -10.39603988D;
        double p3 = 28.19369613D;
        double p4 = -37.32452122D;
        double p5 = 25.27976961D;
        double p6 = -8.47721286D;
        double p7 = 1.11829313D;
        double relThrust;
        if (SDonD < 0.361D) {
            relThrust = 1.0D;
        } else {
            relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                    p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 15 rps
     * and at h0/R/= 3. Based on data from "Sjöberg, Larsson, Blanke,
     * Hygum: Ventilation phenomena, thrust measurements and power 
     * requirements when ventillating with the MODSIM DP thruster laboratory.
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9c.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, 
     * fig. 9c.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9c.
     */
    private double h0R30_15rps (double SDonD) {
        double p1 = -1.84763694D;
        double p2 = 17.73126695D;
        double p3 = -43.0174057D;
        double p4 = 52.67558126D;
        double p5 = -34.49521828D;
        double p6 = 11.44636719D;
        double p7 = -1.50968413D;
        double relThrust;
        
        if (SDonD < 0.814D) {
            relThrust = 1.0D;
        } else {
            relThrust = p7*Math.pow(SDonD,6.0D) + p6*Math.pow(SDonD,5.0D) + p5*Math.pow(SDonD,4.0D) + 
                    p4*Math.pow(SDonD,3.0D)+ p3*Math.pow(SDonD,2.0D) + p2*SDonD + p1;
        }
        
        if (relThrust > 1) relThrust = 1;
        
        return relThrust;
    }
    
    /**
     * Approximation of general lossVentilationThruster curve at 15 rps
     * and at h0/R/= 5. Based on data from "Sjöberg, Larsson, Blanke,
     * Hygum: Ventilation phenomena, thrust measurements and power 
     * requirements when ventillating with the MODSIM DP thruster laboratory.
     * Proceedings 15th Int. Towing Tank Conf., Stockholm, 1990", fig. 9c.
     * 
     * @param SDonD Relative thruster double amplitude [-], Sjöberg et.al., 1990, 
     * fig. 9c.
     * @return Relative thruster thrust [-], Sjöberg et.al., 1990, fig. 9c.
     */
    private double h0R50_15rps (double SDonD) {
        // Full thrust is constant at h0R 5 for any SDonD.
        return 1.0D;
    }
    
    /** 
     * Linearly interpolates between 2 points.
     * 
     * @param x1 First x value.
     * @param y1 First y value.
     * @param x2 Second x value.
     * @param y2 Second y value.
     * @param x Interpolated x value.
     * @return Interpolated y value.
     */
    private double linint(double x1, double y1, double x2, double y2, double x) {
        // Interpolation point.
        double y = y1+(y2-y1)/(x2-x1)*(x-x1);
        // Callers in this class always pass distinct x1 and x2, so the division is defined. An x
        // outside [x1, x2] is extrapolated, not clamped; callers that need a bound clamp the
        // result themselves. Example: linint(0, 0.4245, 0.5, 0.5734, 0.25) ≈ 0.499.
        return y;
    }
    /**
     * Constructor that makes instances of this class.
     */
    public LossVentilationDuctedThruster () {
        // The class has no fields, and every result depends only on the arguments, so one instance
        // serves any number of calls.
        super();
    }
    
    /**
     * @param args
     */
    public static void main(String[] args) {
    }

}
