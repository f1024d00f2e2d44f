package no.norvanex.propulsionlosses;

import no.norvanex.propulsion.PropulsionWrapper;

/**
 *  Propeller interaction with hull and skeg.
 */
public class LossInteractionThrusterSkegDNVGLDPCap2018 
{

	public double getRelativeTorque() {
		return 1.0;
	}


	/**
	 * Each skeg returns 1.0 when it does not apply, and relmax lies in [0, 1], so the result is
	 * always within [0, 1].
	 */
	public double getRelativeThrust(LossInteractionThrusterHullElementInput input) {
		
		// Evaluated for up to two skegs; the lowest relative thrust is used.

		double RelThrust = 1.0;
		
		double RelThrustFromSkeg1 = getRelThrustFromSkegInteraction(1,input);
		double RelThrustFromSkeg2 = getRelThrustFromSkegInteraction(2,input);
				
		if (RelThrustFromSkeg1 < RelThrust)
			RelThrust = RelThrustFromSkeg1;
		
		if (RelThrustFromSkeg2 < RelThrust)
			RelThrust = RelThrustFromSkeg2;
		
		return RelThrust;
    
    }
	
	private double getRelThrustFromSkegInteraction(int skeg, LossInteractionThrusterHullElementInput input)
	{
		
		// Propeller interaction with hull and skeg.
		// Used for transverse thrusters only. The transverse thruster will be
		// influenced by interaction from the skeg if the thruster is located aft of
		// the skeg or slightly aft of the skeg.
		// In case of interaction we will have a variation of the thrust as function of
		// the thruster jet angle.
		
		
		double RelThrust = 1.0;
 
		boolean skegUse;
		double skegXpos;
		double skegYpos;
		
		if (skeg == 1)
		{
			skegUse = input.getDNVGLUseSkeg1();
			// Shift X by half of lpp and negate Y, as done for the thruster below, so relative
			// positions stay consistent.
			skegXpos = input.getDNVGLXPositionSkeg1() - 0.5*input.getLpp();
			skegYpos = -input.getDNVGLYPositionSkeg1();
		}
		else if (skeg == 2)
		{
			skegUse = input.getDNVGLUseSkeg2();
			skegXpos = input.getDNVGLXPositionSkeg2() - 0.5*input.getLpp();
			skegYpos = -input.getDNVGLYPositionSkeg2();
		}
		else
		{
			return 1.0;
		}
		
		double thrusterXpos = input.getXPos() - 0.5*input.getLpp();
		double thrusterYpos = -input.getYPos();
		
		// Only non-tunnel thrusters with zPos above 0 are affected.
		boolean isThrusterAboveBaseline = input.getZPos() > 0.0;
		boolean isThrusterATunnelThruster = input.getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_TUNNEL_THRUSTER;
			
		if (skegUse && isThrusterAboveBaseline && !isThrusterATunnelThruster)	
		{
				
			final double PI = Math.PI;
			final double twoPI = 2.0*PI;
			final double halfPI = 0.5*PI;
			final double threehalfPI = 1.5*PI;
				
			double skegDist = getDistanceToSkeg(skegXpos,skegYpos,thrusterXpos,thrusterYpos);
			// Ducted thruster:
			boolean bIsFGenDucted = ((input.getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_DUCTED_POD) 
									|| (input.getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_DUCTED_PROPELLER)
									|| (input.getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER));			
				
			// Skeg within reach of the jet
			boolean isCloseEnough =  ((!bIsFGenDucted && skegDist <  15.0*input.getDiameter()) || (bIsFGenDucted && skegDist <  8.0*input.getDiameter()));
			boolean isDirectlyBehind = (Math.abs(skegYpos-thrusterYpos) < 0.01); //TODO What if thrusterXPos > skegXPos?
		
			if (isCloseEnough && (!isDirectlyBehind) ) {
					
				// Half angle jet spread:
				double alfajet = Math.atan(0.6*input.getDiameter()/skegDist);
					
				// Relative angle between jet and vessel x-line:
				double thrusterangle = getTrustAngleInDNVGLCoordinateSystem(input.getAngle());
					
				// The loss window is (alfanear, alfafar), with the deepest loss relmax at
				// alfamaxloss. One side is clamped to [PI, 2PI] and the other to [0, PI].
				double alfamaxloss;
				double alfafar;
				double alfanear;
				double relmax;  // Relative thrust at alfamaxloss
				if (thrusterYpos < skegYpos) {
						
					// The denominator cannot be zero here because the directly-behind case is
					// excluded above.
					double alfaflush = threehalfPI - Math.atan((skegXpos-thrusterXpos)/(skegYpos-thrusterYpos));
					alfamaxloss = Math.max(Math.min(alfaflush-alfajet,threehalfPI),PI);
					
					alfanear = Math.max(alfamaxloss-4*alfajet,PI);
					alfafar = Math.min(alfaflush+alfajet,twoPI);
					// alfamaxloss in [PI, 1.5PI] gives relmax from 1 down to 0.
					relmax = 3.0 - 2.0*alfamaxloss/PI;
				} else {
								
					double alfaflush = halfPI - Math.atan((skegXpos-thrusterXpos)/(skegYpos-thrusterYpos));
					alfamaxloss = Math.min(Math.max(alfaflush+alfajet,halfPI),PI);
											
					alfanear = Math.max(alfaflush-alfajet,0.0);
					alfafar = Math.min(alfamaxloss+4*alfajet,PI);
					relmax = 2.0*alfamaxloss/PI - 1.0;
				}
						
				// Strict bounds keep linint's x1 and x2 apart. Outside the window the thrust stays
				// 1.0.
				if ((thrusterangle > alfanear) && (thrusterangle <= alfamaxloss)) {
					RelThrust = linint( alfanear, 1.0, alfamaxloss, relmax, thrusterangle);
				} else if  ((thrusterangle < alfafar) && (thrusterangle >= alfamaxloss)) {
					RelThrust = linint( alfamaxloss, relmax, alfafar, 1.0, thrusterangle);
				} 
			}
		}	

		return RelThrust;
	}		   
	  
	  /**
	   * The angle becomes 180 minus raceAngle in radians: 0 gives PI, 90 gives PI/2, -90 gives
	   * 1.5PI. Mapped inputs already fall in [0, 2PI].
	   */
	  private double getTrustAngleInDNVGLCoordinateSystem(double raceAngle){
			// Get relative angle within DNVGL coordinate system in radians
			  
			double angle = raceAngle + 180;
			angle = 360.0 - angle;
			angle = Math.toRadians(angle);
			angle = mapAngleRad(angle);
			return angle;
		  }

	private double getDistanceToSkeg(double xskeg, double yskeg, double xthr, double ythr) {
		
		// 9999 fails the reach check unless the diameter exceeds about 666.6 (open) or 1249.9
		// (ducted).
		double retval = 9999.0;
		
		// A skeg ahead of the thruster uses the straight-line distance. Otherwise only the lateral
		// offset counts.
		if(xskeg > xthr) {
			retval = Math.sqrt(Math.pow(xskeg-xthr,2.0)+Math.pow(yskeg-ythr,2.0));
		}
		else {
			retval = Math.abs(yskeg-ythr);
		}

		//If (roughly) directly behind
		if (retval < 0.01) {
			retval = 9999.0;
		}
		return retval;
	}
	  
	private double mapAngleRad(final double angle){
		// Map angle to [-2*PI, 2*PI]
		double mappedAngle = angle;
		final double PI = Math.PI;
		final double twoPI = 2.0*PI;
		
		while (mappedAngle > twoPI) {
			mappedAngle -= twoPI;
		}
		
		while (mappedAngle < -twoPI) {
			mappedAngle += twoPI;
		}

		return mappedAngle;
	}
	  

	/**
	 * Straight line through (x1, y1) and (x2, y2). The caller must ensure x1 differs from x2.
	 */
	private double linint(double x1, double y1, double x2, double y2, double x) {
		return y1 + (y2-y1)/(x2-x1)*(x-x1);
	}  
}
