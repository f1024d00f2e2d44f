/*
 * Estimates how much of a tunnel thruster's nominal thrust survives ventilation, and the matching
 * torque fraction. The thrust fraction depends on the immersion-to-radius ratio and the
 * motion-amplitude-to-diameter ratio, and it is evaluated on three fitted curve sets labelled
 * 5rps, 9rps and 125rps. Each set interpolates linearly between sixth-degree polynomial curves
 * fitted at fixed immersion ratios. getRelativeThrust then blends the three set results, and an
 * implicit 1.0 at zero load, across the load percentage. The class holds no state, so calls may
 * come in any order.
 */
package no.norvanex.propulsionlosses;

/**
 * Stateless calculator, so one instance can be shared or a new one made per call.
 */
public class LossVentilationTunnelThruster {
    
    public LossVentilationTunnelThruster() {
    }
    
    /**
     * Converts a thrust fraction into a torque fraction with the power law T^0.575. For example,
     * 0.5 gives about 0.671 and 1.0 gives 1.0. Because the exponent is below one, torque falls off
     * more slowly than thrust.
     */
    public double getRelativeTorque(double relativeThrust) {
        double relTorque;
        // Negative thrust fractions give zero torque instead of the NaN that Math.pow would return
        // for a negative base with a fractional exponent.
        if( relativeThrust>= 0 ) {
            relTorque = Math.pow(relativeThrust,0.575);
        } else {
            relTorque = 0.0;
        }
        return relTorque;
    }
    
    /**
     * Blends the three thrust fractions at the current load, whose breakpoints are 0, 40, 72 and
     * 100 percent. For example, loadPercent 56 lies in the 40 to 72 band, 16/32 of the way along,
     * so the result is the midpoint of the 5rps and 9rps results. All three fractions are computed
     * on every call, even though only one band uses them.
     */
    public double getRelativeThrust(double loadPercent, double diameter, double immersion, double relmotiondoubleamplitude) {
            double relThrust = 1;
            // At zero load there is no ventilation loss, so the curve starts from a thrust
            // fraction of 1.
            double relThrust_0rps = 1;
            
            double relThrust_5rps = getRelativeThrust_5rps(diameter, immersion, relmotiondoubleamplitude);
            
            double relThrust_9rps = getRelativeThrust_9rps(diameter, immersion, relmotiondoubleamplitude);
            
            double relThrust_125rps = getRelativeThrust_125rps(diameter, immersion, relmotiondoubleamplitude);
            
            // Clamping to 0..100 makes the three bands below cover every finite input, so linint
            // never extrapolates here.
            if(loadPercent<0) {
                loadPercent = 0.0;
            }
            if(loadPercent>100) {
                loadPercent = 100.0;
            }
            if( loadPercent>=0.0 && loadPercent<40.0 ) {
                relThrust = linint(0,relThrust_0rps,40,relThrust_5rps,loadPercent);
            } else if( loadPercent>=40.0 && loadPercent<72.0 ) {
                relThrust = linint(40,relThrust_5rps,72,relThrust_9rps,loadPercent);
            } else if( loadPercent>=72.0 && loadPercent<=100.0 ) {
                relThrust = linint(72,relThrust_9rps,100,relThrust_125rps,loadPercent);
            }      
            return relThrust;
    }
    
    /**
     * Returns the 5rps thrust fraction for the given geometry and motion. First it works out two
     * ratios, then it picks the immersion band and interpolates linearly between the fitted curves
     * at that band's two edges.
     */
    private double getRelativeThrust_5rps(double diameter, double immersion, double relmotiondoubleamplitude) {
        double relThrust = 0.0;
        
        // Motion double amplitude relative to diameter; this is the x value fed to every
        // polynomial curve.
        double SDonD = relmotiondoubleamplitude/diameter;
        // Immersion divided by the radius, which is half the diameter. For example, immersion 1.5
        // with diameter 2 gives 1.5, so the band from 1.5 to 2.0 is used and the result equals
        // h0R15_5rps exactly at its lower edge.
        double h0R = immersion/(0.5*diameter);

        // The curves are only applied up to a ratio of 2, so larger motions are treated as 2.
        // Values below zero are not limited.
        if(SDonD>2.0) SDonD = 2.0;
        
        // Above the water line the thrust fraction ramps linearly from 0 at -0.5 up to the h0R00
        // curve at 0. Below -0.5 the line would go negative, so it is floored at zero.
        if( h0R < 0.0 ) {
            relThrust = linint(-0.5,0,0,h0R00_5rps(SDonD),h0R);
            if(relThrust<0.0) relThrust = 0.0;
        } else if( h0R >= 0.0 && h0R < 0.5 ) {
            relThrust = linint(0,h0R00_5rps(SDonD),0.5,h0R05_5rps(SDonD),h0R);
        } else if( h0R >= 0.5 && h0R < 1.0 ) {
            relThrust = linint(0.5,h0R05_5rps(SDonD),1,h0R10_5rps(SDonD),h0R);
        } else if( h0R >= 1.0 && h0R < 1.5 ) {
            relThrust = linint(1,h0R10_5rps(SDonD),1.5,h0R15_5rps(SDonD),h0R);
        } else if( h0R >= 1.5 && h0R < 2.0 ) {
            relThrust = linint(1.5,h0R15_5rps(SDonD),2.0,h0R20_5rps(SDonD),h0R);
        } else if( h0R >= 2.0 && h0R < 2.5 ) {
            relThrust = linint(2.0,h0R20_5rps(SDonD),2.5,h0R25_5rps(SDonD),h0R);
        } else if( h0R >= 2.5 && h0R < 3.0 ) {
            relThrust = linint(2.5,h0R25_5rps(SDonD),3.0,h0R30_5rps(SDonD),h0R);
        } else if( h0R >= 3.0 && h0R < 5.0 ) {
            // The last band stretches from 3 to 5, wider than the half-unit steps before it, and
            // ends at the constant 1.0 curve.
            relThrust = linint(3.0,h0R30_5rps(SDonD),5.0,h0R50_5rps(SDonD),h0R);
        } else if( h0R >= 5.0 ) {
            relThrust = h0R50_5rps(SDonD);
        }
        return relThrust;
    }
    
    /**
     * Sixth-degree polynomial in SDonD fitted for an immersion ratio of 0. At SDonD 0 it reduces
     * to its constant term, 0.46048053.
     */
    private double h0R00_5rps(double SDonD) {
        double relThrust = 0.04415668*Math.pow(SDonD,6) -0.429706*Math.pow(SDonD,5) +1.36457357*Math.pow(SDonD,4) -1.68802214*Math.pow(SDonD,3) +0.61880811*Math.pow(SDonD,2) -0.09935369*SDonD +0.46048053;
        // Each fitted curve is capped at 1 so a thrust fraction never exceeds full thrust. No
        // lower limit is applied.
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    
    private double h0R05_5rps(double SDonD) {
        double relThrust = 0.11174111*Math.pow(SDonD,6) -0.82957629*Math.pow(SDonD,5) +2.22641811*Math.pow(SDonD,4) -2.43263442*Math.pow(SDonD,3) +0.74656922*Math.pow(SDonD,2) -0.12331445*SDonD +0.64905806;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    
    private double h0R10_5rps(double SDonD) {
        double relThrust = 0.04559107*Math.pow(SDonD,6) -0.34753333*Math.pow(SDonD,5) +0.86469571*Math.pow(SDonD,4) -0.58435771*Math.pow(SDonD,3) -0.39759581*Math.pow(SDonD,2) -0.05816107*SDonD +0.90217249;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }

    private double h0R15_5rps(double SDonD) {
        // Constant term 1.0, so with no motion this immersion already gives full thrust.
        double relThrust = 0.00124171*Math.pow(SDonD,6) -0.11022485*Math.pow(SDonD,5) +0.40405776*Math.pow(SDonD,4) -0.17952406*Math.pow(SDonD,3) -0.58136426*Math.pow(SDonD,2) -0.05211843*SDonD +1.0;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R20_5rps(double SDonD) {
        double relThrust = 0.09244358*Math.pow(SDonD,6) -0.68840405*Math.pow(SDonD,5) +1.80336735*Math.pow(SDonD,4) -1.75455305*Math.pow(SDonD,3) +0.16566258*Math.pow(SDonD,2) -0.09654574*SDonD +1.0;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R25_5rps(double SDonD) {
        double relThrust = 0.07586394*Math.pow(SDonD,6) -0.54505845*Math.pow(SDonD,5) +1.40630525*Math.pow(SDonD,4) -1.34433321*Math.pow(SDonD,3) +0.05198173*Math.pow(SDonD,2) -0.0714869*SDonD +1.0;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R30_5rps(double SDonD) {
        double relThrust = 0.05336723*Math.pow(SDonD,6) -0.38808629*Math.pow(SDonD,5) +1.00182375*Math.pow(SDonD,4) -0.91525991*Math.pow(SDonD,3) -0.08398261*Math.pow(SDonD,2) -0.03183354*SDonD +1.0;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    /**
     * Constant full thrust, used as the deep-immersion limit.
     */
    private double h0R50_5rps(double SDonD) {
        double relThrust = 1.0;
        return relThrust;
    }
    
    
    /**
     * Same banding and ratio handling as the 5rps set, but with the 9rps coefficients. The
     * zero-immersion curve starts lower here, at 0.26392103 for SDonD 0.
     */
    private double getRelativeThrust_9rps(double diameter, double immersion, double relmotiondoubleamplitude) {
        double relThrust = 0.0;
        
        double SDonD = relmotiondoubleamplitude/diameter;
        double h0R = immersion/(0.5*diameter);

        if(SDonD>2.0) SDonD = 2.0;
        
        if( h0R < 0.0 ) {
            relThrust = linint(-0.5,0,0,h0R00_9rps(SDonD),h0R);
            if(relThrust<0.0) relThrust = 0.0;
        } else if( h0R >= 0.0 && h0R < 0.5 ) {
            relThrust = linint(0,h0R00_9rps(SDonD),0.5,h0R05_9rps(SDonD),h0R);
        } else if( h0R >= 0.5 && h0R < 1.0 ) {
            relThrust = linint(0.5,h0R05_9rps(SDonD),1,h0R10_9rps(SDonD),h0R);
        } else if( h0R >= 1.0 && h0R < 1.5 ) {
            relThrust = linint(1,h0R10_9rps(SDonD),1.5,h0R15_9rps(SDonD),h0R);
        } else if( h0R >= 1.5 && h0R < 2.0 ) {
            relThrust = linint(1.5,h0R15_9rps(SDonD),2.0,h0R20_9rps(SDonD),h0R);
        } else if( h0R >= 2.0 && h0R < 2.5 ) {
            relThrust = linint(2.0,h0R20_9rps(SDonD),2.5,h0R25_9rps(SDonD),h0R);
        } else if( h0R >= 2.5 && h0R < 3.0 ) {
            relThrust = linint(2.5,h0R25_9rps(SDonD),3.0,h0R30_9rps(SDonD),h0R);
        } else if( h0R >= 3.0 && h0R < 5.0 ) {
            relThrust = linint(3.0,h0R30_9rps(SDonD),5.0,h0R50_9rps(SDonD),h0R);
        } else if( h0R >= 5.0 ) {
            relThrust = h0R50_9rps(SDonD);
        }
        return relThrust;
    }
    private double h0R00_9rps(double SDonD) {
        double relThrust = 0.07242706*Math.pow(SDonD,6) -0.55927709*Math.pow(SDonD,5) +1.55085914*Math.pow(SDonD,4) -1.83550463*Math.pow(SDonD,3) +0.82435572*Math.pow(SDonD,2) -0.12612324*SDonD +0.26392103;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    
    private double h0R05_9rps(double SDonD) {
        double relThrust = 0.02646083*Math.pow(SDonD,6) -0.21747518*Math.pow(SDonD,5) +0.60926367*Math.pow(SDonD,4) -0.64297472*Math.pow(SDonD,3) +0.13280052*Math.pow(SDonD,2) -0.04204243*SDonD +0.40843808;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    
    private double h0R10_9rps(double SDonD) {
        double relThrust = 0.06934827*Math.pow(SDonD,6) -0.53751257*Math.pow(SDonD,5) +1.4757426*Math.pow(SDonD,4) -1.63293255*Math.pow(SDonD,3) +0.51041766*Math.pow(SDonD,2) -0.10007388*SDonD +0.57628224;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }

    private double h0R15_9rps(double SDonD) {
        double relThrust = -0.10646404*Math.pow(SDonD,6) +0.87098566*Math.pow(SDonD,5) -2.77244321*Math.pow(SDonD,4) +4.25401657*Math.pow(SDonD,3) -2.93614063*Math.pow(SDonD,2) +0.1288048*SDonD +1;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R20_9rps(double SDonD) {
        double relThrust = 0.14730074*Math.pow(SDonD,6) -1.11257717*Math.pow(SDonD,5) +3.00670223*Math.pow(SDonD,4) -3.31295708*Math.pow(SDonD,3) +1.06040354*Math.pow(SDonD,2) -0.19285881*SDonD +1;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R25_9rps(double SDonD) {
        double relThrust = 0.05649359*Math.pow(SDonD,6) -0.46822855*Math.pow(SDonD,5) +1.38882599*Math.pow(SDonD,4) -1.64716847*Math.pow(SDonD,3) +0.48041124*Math.pow(SDonD,2) -0.12530609*SDonD +1;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R30_9rps(double SDonD) {
        double relThrust = -0.07916487*Math.pow(SDonD,6) +0.57963758*Math.pow(SDonD,5) -1.48013065*Math.pow(SDonD,4) +1.66438389*Math.pow(SDonD,3) -0.9627744*Math.pow(SDonD,2) +0.08620004*SDonD +1;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R50_9rps(double SDonD) {
        double relThrust = 1.0;
        return relThrust;
    }

    
    
    
    /**
     * Same banding and ratio handling as the other sets, with the 125rps coefficients. The results
     * at SDonD 0 are lower still at shallow immersion: 0.09964128 at ratio 0 and 0.1972486 at 0.5.
     */
    private double getRelativeThrust_125rps(double diameter, double immersion, double relmotiondoubleamplitude) {
        double relThrust = 0.0;
        
        double SDonD = relmotiondoubleamplitude/diameter;
        double h0R = immersion/(0.5*diameter);

        if(SDonD>2.0) SDonD = 2.0;
        
        if( h0R < 0.0 ) {
            relThrust = linint(-0.5,0,0,h0R00_125rps(SDonD),h0R);
            if(relThrust<0.0) relThrust = 0.0;
        } else if( h0R >= 0.0 && h0R < 0.5 ) {
            relThrust = linint(0,h0R00_125rps(SDonD),0.5,h0R05_125rps(SDonD),h0R);
        } else if( h0R >= 0.5 && h0R < 1.0 ) {
            relThrust = linint(0.5,h0R05_125rps(SDonD),1,h0R10_125rps(SDonD),h0R);
        } else if( h0R >= 1.0 && h0R < 1.5 ) {
            relThrust = linint(1,h0R10_125rps(SDonD),1.5,h0R15_125rps(SDonD),h0R);
        } else if( h0R >= 1.5 && h0R < 2.0 ) {
            relThrust = linint(1.5,h0R15_125rps(SDonD),2.0,h0R20_125rps(SDonD),h0R);
        } else if( h0R >= 2.0 && h0R < 2.5 ) {
            relThrust = linint(2.0,h0R20_125rps(SDonD),2.5,h0R25_125rps(SDonD),h0R);
        } else if( h0R >= 2.5 && h0R < 3.0 ) {
            relThrust = linint(2.5,h0R25_125rps(SDonD),3.0,h0R30_125rps(SDonD),h0R);
        } else if( h0R >= 3.0 && h0R < 5.0 ) {
            relThrust = linint(3.0,h0R30_125rps(SDonD),5.0,h0R50_125rps(SDonD),h0R);
        } else if( h0R >= 5.0 ) {
            relThrust = h0R50_125rps(SDonD);
        }
        return relThrust;
    }
    private double h0R00_125rps(double SDonD) {
        double relThrust = 0.06360879*Math.pow(SDonD,6) -0.44048512*Math.pow(SDonD,5) +1.11309436*Math.pow(SDonD,4) -1.25294514*Math.pow(SDonD,3) +0.62554179*Math.pow(SDonD,2) -0.0800384*SDonD +0.09964128;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    
    private double h0R05_125rps(double SDonD) {
        double relThrust = -0.02935829*Math.pow(SDonD,6) +0.22633497*Math.pow(SDonD,5) -0.65264682*Math.pow(SDonD,4) +0.84071709*Math.pow(SDonD,3) -0.43265198*Math.pow(SDonD,2) +0.06264406*SDonD +0.1972486;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    
    private double h0R10_125rps(double SDonD) {
        double relThrust = 0.10456979*Math.pow(SDonD,6) -0.79932206*Math.pow(SDonD,5) +2.25987017*Math.pow(SDonD,4) -2.85401817*Math.pow(SDonD,3) +1.4576288*Math.pow(SDonD,2) -0.15211771*SDonD +0.29237849;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }

    private double h0R15_125rps(double SDonD) {
        // The leading constant reaches 1 here, so at SDonD 0 the jump between ratio 1.0
        // (0.29237849) and ratio 1.5 is large, and the interpolation across that band is steep.
        double relThrust = -0.18221662*Math.pow(SDonD,6) +1.5950529*Math.pow(SDonD,5) -5.20524826*Math.pow(SDonD,4) +7.76264513*Math.pow(SDonD,3) -4.86328909*Math.pow(SDonD,2) +0.29020467*SDonD +1;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R20_125rps(double SDonD) {
        double relThrust = 0.20591077*Math.pow(SDonD,6) -1.58556245*Math.pow(SDonD,5) +4.39489509*Math.pow(SDonD,4) -5.14452164*Math.pow(SDonD,3) +2.09672582*Math.pow(SDonD,2) -0.30208916*SDonD +1;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R25_125rps(double SDonD) {
        double relThrust = 0.0026854*Math.pow(SDonD,6) -0.14640425*Math.pow(SDonD,5) +0.72303909*Math.pow(SDonD,4) -1.145391*Math.pow(SDonD,3) +0.4240501*Math.pow(SDonD,2) -0.06522395*SDonD +1;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R30_125rps(double SDonD) {
        double relThrust = -0.15168675*Math.pow(SDonD,6) +1.17848487*Math.pow(SDonD,5) -3.14158318*Math.pow(SDonD,4) +3.4773189*Math.pow(SDonD,3) -1.59789522*Math.pow(SDonD,2) +0.19574175*SDonD +1;
        if(relThrust>1) relThrust = 1.0;
        return relThrust;
    }
    private double h0R50_125rps(double SDonD) {
        double relThrust = 1.0;
        return relThrust;
    }
    
    /**
     * Evaluates the straight line through (x1,y1) and (x2,y2) at x, extrapolating when x lies
     * outside the pair. For example, linint(40,0.8,72,0.6,56) gives 0.8 + (-0.2/32)*16 = 0.7. x1
     * and x2 must differ.
     */
    private double linint(double x1, double y1, double x2, double y2, double x) {
        return y1+(y2-y1)/(x2-x1)*(x-x1);
    }
    
    public static void main(String[] args) {
    }
    
}
