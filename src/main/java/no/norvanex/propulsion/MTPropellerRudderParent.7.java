package no.norvanex.propulsion;

public abstract class MTPropellerRudderParent implements IPropulsion, IPropulsionClient
{
	
	/**
	 * When true, both hull straightening factors return 1.0, which leaves the lateral flow at the
	 * rudder unchanged.
	 */
	private boolean bTesting = false;
	
	/**
	 * This gives the fraction of the rudder height inside a race centred on the axle, counting at
	 * most half the race height above and below it. The axle distance is measured down from the
	 * rudder top and should lie within [0, rudderHeight]. For example, a 4 m rudder with the axle
	 * 1 m down and a 3 m race gives (1 + 1.5)/4 = 0.625.
	 */
	private double getRudderRatioInsidePropRace(
			double distPropAxleToTopRudder, 
			double propRaceHeight, 
			double rudderHeight) {

		double heightInSlipstreamAbovePropAxle = 0.0;
		double heightInSlipstreamBelowPropAxle = 0.0;

		if (0.5*propRaceHeight > distPropAxleToTopRudder) {
			heightInSlipstreamAbovePropAxle = 
				distPropAxleToTopRudder;
		} else {
			heightInSlipstreamAbovePropAxle = 
				0.5*propRaceHeight;
		}

		if (0.5*propRaceHeight > rudderHeight-distPropAxleToTopRudder) {
			heightInSlipstreamBelowPropAxle = 
				rudderHeight-distPropAxleToTopRudder;
		} else {
			heightInSlipstreamBelowPropAxle = 
				0.5*propRaceHeight;
		}

		return (heightInSlipstreamAbovePropAxle+
				heightInSlipstreamBelowPropAxle)/rudderHeight;
	}
	
	/**
	 * The fraction below the race is clamped at zero. With the same numbers, (4 - 1 - 1.5)/4 =
	 * 0.375.
	 */
	private double getRudderRatioBelowPropRace(
			double distPropAxleToTopRudder, 
			double propRaceHeight, 
			double rudderHeight) {
		
		double rudderRatioBelowPropRace = (rudderHeight - 
				 distPropAxleToTopRudder - 
				 0.5*propRaceHeight) /
				 rudderHeight;

		if (rudderRatioBelowPropRace < 0.0) {
			rudderRatioBelowPropRace = 0.0;
		} 
		
		return rudderRatioBelowPropRace;
	}
	
	/**
	 * Ahead, twice the wake fraction applies: 5 m/s with w 0.2 gives 3 m/s. Astern, the wake is
	 * ignored.
	 */
	private double getVelAbovePropRace (
			double shipSurgeVel, 
			double wakefraction) {
		
		double velAbovePropRace = 
			shipSurgeVel * (1.0 - 2.0*wakefraction);
		
		if (shipSurgeVel < 0.0) {
			velAbovePropRace = shipSurgeVel;
		}
		
		return velAbovePropRace;
	}

	private double getVelInsidePropRace (
			double propThrust,
			double shipSurgeVel,
			double wakefraction,
			double xPosPropeller,
			double xPosRudder,
			double propDiameter,
			double distPropToDuctTrailingEdge,
			double thrustfraction,
			boolean duct,
			double ductThrust,
			int numProp,
			double rho) {
		
		double velocityInPropRace = 0.0;
		
		if (shipSurgeVel >= 0.0 && propThrust > 0.0) {
			
			velocityInPropRace = getVelInsidePropRaceModel(
				propThrust,
				shipSurgeVel,
				wakefraction,
				xPosPropeller,
				xPosRudder,
				propDiameter,
				distPropToDuctTrailingEdge,
				thrustfraction,
				duct,
				ductThrust,
				numProp,
				rho);
				
		} else if (shipSurgeVel < 0.0 && propThrust <= 0.0) {
			
			velocityInPropRace = getVelInsidePropRaceModel(
				propThrust,
				shipSurgeVel,
				wakefraction,
				xPosPropeller,
				xPosRudder,
				propDiameter,
				distPropToDuctTrailingEdge,
				thrustfraction,
				duct,
				ductThrust,
				numProp,
				rho);
			
		} else {
			
			// Only the mixed sign cases reach here. At exactly zero speed, or at 1 m/s or more
			// either way, the model value at the actual speed is kept.
			velocityInPropRace = getVelInsidePropRaceModel(
				propThrust,
				shipSurgeVel,
				wakefraction,
				xPosPropeller,
				xPosRudder,
				propDiameter,
				distPropToDuctTrailingEdge,
				thrustfraction,
				duct,
				ductThrust,
				numProp,
				rho);
			
			// Near zero surge speed, interpolate between the model at zero speed
			// and at +/- 1 m/s to smooth the transition between flow regimes
			double maxInterpolateVelocity = 1.0;
			double minInterpolateVelocity = -1.0;
			double velocityInPropRaceZero = getVelInsidePropRaceModel(
					propThrust,
					0.0,
					wakefraction,
					xPosPropeller,
					xPosRudder,
					propDiameter,
					distPropToDuctTrailingEdge,
					thrustfraction,
					duct,
					ductThrust,
					numProp,
					rho);
			if (shipSurgeVel < 0.0 &&
				shipSurgeVel > minInterpolateVelocity &&
				propThrust > 0.0) {

				double velocityInPropRaceMin = getVelInsidePropRaceModel(
						propThrust,
						minInterpolateVelocity,
						wakefraction,
						xPosPropeller,
						xPosRudder,
						propDiameter,
						distPropToDuctTrailingEdge,
						thrustfraction,
						duct,
						ductThrust,
						numProp,
						rho);
				
				
				// At surge -0.4 the result lies 60 percent of the way from the -1 m/s value to the
				// zero-speed value.
				velocityInPropRace = linint(
						minInterpolateVelocity,
						velocityInPropRaceMin,
						0.0,
						velocityInPropRaceZero,
						shipSurgeVel);


			} else if (shipSurgeVel > 0.0 &&
					shipSurgeVel < maxInterpolateVelocity &&
					propThrust <= 0.0) {
	
					double velocityInPropRaceMax = getVelInsidePropRaceModel(
							propThrust,
							maxInterpolateVelocity,
							wakefraction,
							xPosPropeller,
							xPosRudder,
							propDiameter,
							distPropToDuctTrailingEdge,
							thrustfraction,
							duct,
							ductThrust,
							numProp,
							rho);
					
					velocityInPropRace = linint(
							0.0,
							velocityInPropRaceZero,
							maxInterpolateVelocity,
							velocityInPropRaceMax,
							shipSurgeVel);
	
			}

		}
		
		return velocityInPropRace;
	}
	
	
	private double getVelInsidePropRaceModel(
			double propThrust,
			double shipSurgeVel,
			double wakefraction,
			double xPosPropeller,
			double xPosRudder,
			double propDiameter,
			double distPropToDuctTrailingEdge,
			double thrustfraction,
			boolean duct,
			double ductThrust,
			int numProp,
			double rho) {
		
		double velocityInPropRace = 0.0;
		
		// Four regimes are chosen by the signs of speed and thrust. Ahead with positive thrust,
		// including zero speed, uses the slipstream model with advance speed shipSurgeVel*(1 -
		// wakefraction). Astern with thrust at or below zero uses plain surge speed. The two mixed
		// cases use points fitted around the propeller.
		if (shipSurgeVel >= 0.0 && propThrust > 0.0) {
			
			velocityInPropRace = SlipstreamVel(
					duct, 
					distPropToDuctTrailingEdge, 
					propThrust, 
					ductThrust, 
					shipSurgeVel*(1.0 - wakefraction), 
					shipSurgeVel, 
					thrustfraction, 
					propDiameter, 
					rho, 
					xPosPropeller - xPosRudder, 
					numProp);
				
				
		} else if (shipSurgeVel < 0.0 && propThrust <= 0.0) {
			
			velocityInPropRace = shipSurgeVel;
			
		} else {
			
			// Induced velocity at the propeller disc in bollard condition
			double vh = Math.sqrt(
					propThrust/
					(2*rho*Math.PI*Math.pow(0.5*propDiameter,2.0)));			

			// Points are placed along x, with ahead at larger x than the propeller. For vh, a
			// thrust of 100 kN with rho 1025 and a 4 m diameter gives about 1.97 m/s.
			double xPosFreeFlowPointAhead = 
				getFreeFlowPointAheadOfPropeller(
						shipSurgeVel,
						vh,
						xPosPropeller,
						propDiameter);

			double xPosStagnationPointAhead = 
				getStagnationPointAheadOfPropeller(
						shipSurgeVel,
						vh,
						xPosPropeller,
						propDiameter);

			double xPosStagnationPointBehind = 
				getStagnationPointBehindPropeller(
						shipSurgeVel,
						vh,
						xPosPropeller,
						propDiameter);
			
			double xPosFreeFlowPointBehind = 
				getFreeFlowPointBehindPropeller(
						shipSurgeVel,
						vh,
						xPosPropeller,
						propDiameter);
			
			double vi = getInducedVelocity(
					shipSurgeVel,
					vh);
			
			
			
			if (shipSurgeVel <= 0.0 && propThrust > 0.0) {


				// If the rudder lies between the aft stagnation point and the propeller, velocity
				// goes from 0 at that point to vi at the propeller. Further aft, it goes from
				// shipSurgeVel at the free-flow point to 0.
				if (xPosStagnationPointBehind <= xPosRudder) {

					
					velocityInPropRace = linint(
							xPosStagnationPointBehind,
							0.0,
							xPosPropeller,
							vi,
							xPosRudder);
				} else {

					
					velocityInPropRace = linint(
							xPosFreeFlowPointBehind,
							shipSurgeVel,
							xPosStagnationPointBehind,
							0.0,
							xPosRudder);
				}
				
			} else if (shipSurgeVel > 0.0 && propThrust <= 0.0) {
				
				// Forward of the free-flow point the flow is undisturbed. Between the free-flow
				// and stagnation points it falls from shipSurgeVel to 0, and closer to the
				// propeller it rises from 0 to vi.
				if (xPosFreeFlowPointAhead > xPosRudder) {

					velocityInPropRace = shipSurgeVel;
					
				} else if (xPosFreeFlowPointAhead < xPosRudder &&
					xPosStagnationPointAhead > xPosRudder) {
					velocityInPropRace = linint(
							xPosFreeFlowPointAhead,
							shipSurgeVel,
							xPosStagnationPointAhead,
							0.0,
							xPosRudder);
				} else {

					velocityInPropRace = linint(
							xPosStagnationPointAhead,
							0.0,
							xPosPropeller,
							vi,
							xPosRudder);
				}
			
			}
		}
		
		return velocityInPropRace;
	}

	
	/**
	 * The vc/vh ratio is clamped to [-5, 0], so any positive ratio is treated as bollard pull,
	 * where the fit gives about 1.005 vh. When vh is 0.001 or less, the result is 0.
	 */
	private double getInducedVelocity(double vc, double vh) {
		
		double upperLimit = 0.0;
		double lowerLimit = -5.0;
		double vi = 0.0;
		
		if (Math.abs(vh) > 0.001) {
			double ratioVcOnVh = vc/vh;


			if (ratioVcOnVh > upperLimit) {
				ratioVcOnVh = upperLimit;
			}
			if (ratioVcOnVh < lowerLimit) {
				ratioVcOnVh = lowerLimit;
			}
			
			double mu = ratioVcOnVh;
			
			// Polynomial fits of induced velocity ratio vi/vh against vc/vh
			if (mu < -1.60063) {
				vi = vh*(0.008715*Math.pow(mu, 6.0)+
							0.20592*Math.pow(mu, 5.0)+
							2.015378*Math.pow(mu, 4.0)+
							10.460243*Math.pow(mu, 3.0)+
							30.398825*Math.pow(mu, 2.0)+
							47.086485*mu+
							30.92197);
			} else if (mu > 0.0) {
				vi = 0.0;
			} else {
				// At mu = -1 this fit gives about 1.99 vh. The two fits meet at mu = -1.60063.
				vi = vh*(0.49784*Math.pow(mu, 6.0)
						+2.723581*Math.pow(mu, 5.0)
						+5.441441*Math.pow(mu, 4.0)
						+5.757559*Math.pow(mu, 3.0)
						+3.374005*Math.pow(mu, 2.0)
						-0.149092*mu
						+1.004912);

			}
						
		}
		
		return vi;
	}

	
	/**
	 * Below the race only half the wake fraction applies: 5 m/s with w 0.2 gives 4.5 m/s.
	 */
	private double getVelBelowPropRace (
			double shipSurgeVel, 
			double wakefraction) {
		
		double velBelowPropRace = 
			shipSurgeVel * (1.0 - 0.5*wakefraction);
		
		if (shipSurgeVel < 0.0) {
			velBelowPropRace = shipSurgeVel;
		}
		
		return velBelowPropRace;
	}

    public double getEffectiveInflowAngle
		(double geometricAngle, 
		 double xPos, 
		 double yPos,
		 double averageAxialVelAtRudder,
		 double shipSurgeVel, 
		 double shipSwayVel, 
		 double shipYawVel,
		 double propRaceVel, 
		 double propThrustLoad )
	{     
		double uPos = averageAxialVelAtRudder;
        double vPos = shipSwayVel + xPos * shipYawVel;
        double uPosEff = 0.0;
        double vPosEff = 0.0;
                
        // Hull straightening applies only when the axial flow at the rudder is positive.
        if (uPos > 0.0) {
			uPosEff = uPos;
			vPosEff = vPos * getHullStraighteningFactorNew(uPos, vPos, yPos, shipSurgeVel, shipSwayVel, propThrustLoad);
		} else {
			uPosEff = uPos;
			vPosEff = vPos;
		}
        
        double posDriftAngleEff = Math.toDegrees(Math.atan2(-vPosEff, uPosEff));

        // When both components are below 0.1, the direction from atan2 is unreliable, so the drift
        // term is dropped.
        if (Math.abs(vPosEff) < 0.1 && 
        	Math.abs(uPosEff) < 0.1) {
        	posDriftAngleEff = 0.0;
        }

        double effAngle = getMappedAngle180(geometricAngle + posDriftAngleEff);

		return effAngle;
    }

    
    /**
     * This returns 0.5 for any input, or 1.0 when bTesting is set.
     */
    public double getHullStraighteningFactorOld(
		double shipSwayVel,
		double propRaceVel
		) {
    	
    	double hullStraighteningFactor = 0.5;
    	hullStraighteningFactor = 0.5;
    	
    	if (bTesting) {
    		hullStraighteningFactor = 1.0;
    	}
    	
    	return hullStraighteningFactor;
    }
    
    public double getHullStraighteningFactorNew(
    		double uPos,
    		double vPos,
    		double yPos,
    		double shipSurgeVel,
    		double shipSwayVel,
    		double propThrustLoad)
    { 	
    	double hullStraighteningFactor = 0.0;
    	
    	// At zero or astern surge the factor stays 0, so the caller's lateral velocity becomes
    	// zero.
    	if (shipSurgeVel > 0.0) {

	    	// Within 0.1 of the centreline the factor is a fixed 0.5, whatever the drift or thrust
	    	// load.
	    	if (Math.abs(yPos) < 0.1) {
	    		hullStraighteningFactor = 0.5;
	    	} else {
	    		
	    		double driftAngle = Math.toDegrees(Math.atan2(-shipSwayVel, shipSurgeVel));
	    		
	    		double driftAngleUse = driftAngle;
	    		boolean bMirror = false;
	    		
	    		if (Math.abs(driftAngleUse) > 25.0) {
	    			driftAngleUse = 25.0*Math.signum(driftAngleUse);
	    		}

	    		// Fits are made for positive drift angles; negative ones are mirrored
	    		if (driftAngleUse < 0.0) {
	    			driftAngleUse = Math.abs(driftAngleUse);
	    			bMirror = true;
	    		}
	    		
	    		// A negative thrust load counts as zero, which makes every f2 term zero.
	    		if (propThrustLoad < 0.0) {
	    			propThrustLoad = 0.0;
	    		}

	    		double thrustLoadUse = propThrustLoad;
	    		
	    		double offset = 2.0 * Math.signum(yPos);
	    		
	    		// At drift 10 the out fit gives 0.8234 - 9.0853 = -8.26 degrees. For a negative
	    		// drift it is mirrored, and the +2 offset at positive yPos then gives 10.26 before
	    		// the thrust term is added.
	    		double f1out = 0.008233533*driftAngleUse*driftAngleUse - 0.9085329*driftAngleUse;
	    		double f1in = 0.01280218*driftAngleUse*driftAngleUse - 0.7030096*driftAngleUse;
	    		

	    		thrustLoadUse = propThrustLoad;

	    		// Each thrust-load fit has its own cap, so the load is reset from propThrustLoad
	    		// before every clamp. Reusing thrustLoadUse would carry an earlier cap into the
	    		// next fit.
	    		if (thrustLoadUse > 16.45) {
	    			thrustLoadUse = 16.45;
	    		}

	    		double f2outb0 = 0.0;
	    		double f2outb15 = -0.02706935*thrustLoadUse*thrustLoadUse+0.8708669*thrustLoadUse;
	    		
	    		thrustLoadUse = propThrustLoad;

	    		if (thrustLoadUse > 18.65) {
	    			thrustLoadUse = 18.65;
	    		}
	    		
	    		double f2outb25 = -0.03746994*thrustLoadUse*thrustLoadUse+1.276335*thrustLoadUse;

	    		double f2inb0 = 0.0;

	    		thrustLoadUse = propThrustLoad;

	    		if (thrustLoadUse > 17.82) {
	    			thrustLoadUse = 17.82;
	    		}
	    		double f2inb15 = -0.008804087*thrustLoadUse*thrustLoadUse+0.4095052*thrustLoadUse;
	    		
	    		thrustLoadUse = propThrustLoad;

	    		if (thrustLoadUse > 21.4) {
	    			thrustLoadUse = 21.4;
	    		}
	    		double f2inb25 = -0.01401669*thrustLoadUse*thrustLoadUse+0.557262*thrustLoadUse;

	    		if (bMirror) {
	    			f1out = -f1out;
	    			f1in = -f1in;

	    			f2outb0 = -f2outb0;
	    			f2outb15 = -f2outb15;
	    			f2outb25 = -f2outb25;

	    			f2inb0 = -f2inb0;
	    			f2inb15 = -f2inb15;
	    			f2inb25 = -f2inb25;
	    		}

	    		
	    		double effAngle = 0.0;

	    		// The sign of the raw driftAngle picks the fit. A rudder at yPos with a drift
	    		// angle of the opposite sign, or zero drift, uses the "out" fits; otherwise the
	    		// "in" fits apply.
	    		if ((yPos > 0.0 && driftAngle <= 0.0) ||
	    			(yPos < 0.0 && driftAngle >= 0.0)) {
	    			double f2out;
	    			// After clamping and mirroring, driftAngleUse lies in [0, 25], so the last
	    			// branch is taken only at exactly 25.
	    			if (driftAngleUse >= 0.0 && driftAngleUse < 15.0) {
	    				f2out = linint(0.0, f2outb0, 15.0, f2outb15, driftAngleUse);
	    			} else if (driftAngleUse >= 15.0 && driftAngleUse < 25.0) {
	    				f2out = linint(15.0, f2outb15, 25.0, f2outb25, driftAngleUse);
	    			} else {
	    				f2out = f2outb25;
	    			}
	    			effAngle = f1out + f2out + offset;
	    		} else {
	    			double f2in;
	    			if (driftAngleUse >= 0.0 && driftAngleUse < 15.0) {
	    				f2in = linint(0.0, f2inb0, 15.0, f2inb15, driftAngleUse);
	    			} else if (driftAngleUse >= 15.0 && driftAngleUse < 25.0) {
	    				f2in = linint(15.0, f2inb15, 25.0, f2inb25, driftAngleUse);
	    			} else {
	    				f2in = f2inb25;
	    			}
	    			effAngle = f1in + f2in + offset;
	    		}

	    		// The fitted effective angle in degrees is turned back into a lateral velocity at
	    		// the rudder, uPos*tan(effAngle), and divided by vPos so that the caller can keep
	    		// multiplying vPos. For example, effAngle 10.26 with uPos 5 gives 0.905, and with
	    		// vPos 1.5 the factor is about 0.60.
	    		double posSwayVel = -uPos*Math.tan(Math.toRadians(-effAngle));
	    		// When vPos is no more than 0.001, the factor is set to zero rather than divided
	    		// by a near-zero value.
	    		if (Math.abs(vPos) > 0.001) {
		    		hullStraighteningFactor = posSwayVel/vPos;
	    		} else {
	    			hullStraighteningFactor = 0.0;
	    		}
	    	}
    	}
		
		if (bTesting) {
			hullStraighteningFactor = 1.0;
		}

		return hullStraighteningFactor;
    }

    /**
     * A near-zero vh is replaced by 0.0001 with the sign from getSign, so the ratio stays finite
     * before clamping to [-2, 0]. At ratio 0 the point lies 1.011 diameters ahead.
     */
    private double getStagnationPointAheadOfPropeller(double vc, double vh, double xPosPropeller, double propDiameter)
	{
		double upperLimit = 0.0;
		double lowerLimit = -2.0;
		double ratioVcOnVh = 0.0;

		if (Math.abs(vh) > 0.0001) {
			ratioVcOnVh = vc/vh;
		} else {
			ratioVcOnVh = vc/(getSign(vh)*0.0001);
		}

		if (ratioVcOnVh > upperLimit) {
			ratioVcOnVh = upperLimit;
		}
		if (ratioVcOnVh < lowerLimit) {
			ratioVcOnVh = lowerLimit;
		}

		// Distance from propeller in propeller diameters
		double distance = 0.85495*Math.pow(ratioVcOnVh, 4.0)
				+ 2.41596*Math.pow(ratioVcOnVh, 3.0)
				+ 2.213*Math.pow(ratioVcOnVh, 2.0)
				+ 0.60685*ratioVcOnVh
				+ 1.01116;

		return xPosPropeller + distance*propDiameter;
	}

    /**
     * Negative distances put the point aft of the propeller: 10.0 diameters at ratio 0 and about
     * 5.0 at -0.25.
     */
    private double getStagnationPointBehindPropeller(double vc, double vh, double xPosPropeller, double propDiameter)
	{
		double upperLimit = 0.0;
		double lowerLimit = -1.7;
		double ratioVcOnVh = 0.0;

		if (Math.abs(vh) > 0.0001) {
			ratioVcOnVh = vc/vh;
		} else {
			ratioVcOnVh = vc/(getSign(vh)*0.0001);
		}

		if (ratioVcOnVh > upperLimit) {
			ratioVcOnVh = upperLimit;
		}
		if (ratioVcOnVh < lowerLimit) {
			ratioVcOnVh = lowerLimit;
		}

		// Distance from propeller in propeller diameters
		double distance = -2.993*Math.pow(ratioVcOnVh, 5.0)
				- 17.78984*Math.pow(ratioVcOnVh, 4.0)
				- 41.85375*Math.pow(ratioVcOnVh, 3.0)
				- 48.51093*Math.pow(ratioVcOnVh, 2.0)
				- 29.79737*ratioVcOnVh
				- 10.00066;

		return xPosPropeller + distance*propDiameter;
	}

    /**
     * The upper clamp at -0.25 makes every ratio from -0.25 upward, including bollard pull, give
     * the same point, about 3.4 diameters ahead.
     */
    private double getFreeFlowPointAheadOfPropeller(double vc, double vh, double xPosPropeller, double propDiameter)
	{
		double upperLimit = -0.25;
		double lowerLimit = -2.0;
		double ratioVcOnVh = 0.0;

		if (Math.abs(vh) > 0.0001) {
			ratioVcOnVh = vc/vh;
		} else {
			ratioVcOnVh = vc/(getSign(vh)*0.0001);
		}

		if (ratioVcOnVh > upperLimit) {
			ratioVcOnVh = upperLimit;
		}
		if (ratioVcOnVh < lowerLimit) {
			ratioVcOnVh = lowerLimit;
		}

		// Distance from propeller in propeller diameters
		double distance = 3.82642*Math.pow(ratioVcOnVh, 4.0)
				+ 12.79017*Math.pow(ratioVcOnVh, 3.0)
				+ 14.47999*Math.pow(ratioVcOnVh, 2.0)
				+ 5.99602*ratioVcOnVh
				+ 4.17795;

		return xPosPropeller + distance*propDiameter;
	}

    /**
     * At ratio -0.25 this point is about 8.0 diameters aft, further aft than the stagnation point
     * behind.
     */
    private double getFreeFlowPointBehindPropeller(double vc, double vh, double xPosPropeller, double propDiameter)
	{
		double upperLimit = -0.25;
		double lowerLimit = -2.0;
		double ratioVcOnVh = 0.0;

		if (Math.abs(vh) > 0.0001) {
			ratioVcOnVh = vc/vh;
		} else {
			ratioVcOnVh = vc/(getSign(vh)*0.0001);
		}

		if (ratioVcOnVh > upperLimit) {
			ratioVcOnVh = upperLimit;
		}
		if (ratioVcOnVh < lowerLimit) {
			ratioVcOnVh = lowerLimit;
		}

		// Distance from propeller in propeller diameters
		double distance = -3.89184*Math.pow(ratioVcOnVh, 5.0)
				- 25.13233*Math.pow(ratioVcOnVh, 4.0)
				- 61.1106*Math.pow(ratioVcOnVh, 3.0)
				- 70.4589*Math.pow(ratioVcOnVh, 2.0)
				- 42.01682*ratioVcOnVh
				- 14.99126;

		return xPosPropeller + distance*propDiameter;
	}

    private double SlipstreamVel(boolean duct, double propDuctTE, double thrustProp, double thrustDuct,
                                 double va, double vs, double t, double dp, double rho, double xPos, int numprop)
	{

		double vcorr = SlipstreamVelOW(duct, propDuctTE, thrustProp, thrustDuct, va, vs, dp, rho, xPos);
		// The result divides by vcorr, so the open-water velocity must be nonzero.
		double dVhull = FlowAccHull(numprop, xPos, dp, t, vs) * vs / vcorr;
		return vcorr + dVhull;
	}

    private double SlipstreamRadius(boolean duct, double propDuctTE, double thrustProp, double thrustDuct,
                                    double va, double vs, double t, double dp, double rho, double xPos, int numprop)
	{

		double vcorr = SlipstreamVelOW(duct, propDuctTE, thrustProp, thrustDuct, va, vs, dp, rho, xPos);
		double rcorr = SlipstreamRadiusOW(duct, propDuctTE, thrustProp, thrustDuct, va, vs, dp, rho, xPos);
		double vxh = SlipstreamVel(duct, propDuctTE, thrustProp, thrustDuct, va, vs, t, dp, rho, xPos, numprop);
		// This holds r²v constant. For example, rcorr 2, vcorr 6 and vxh 6.6 give a radius of
		// about 1.91.
		return rcorr * Math.sqrt(vcorr / vxh);
	}

    // Open water slipstream velocity, corrected for turbulent widening of the slipstream
    private double SlipstreamVelOW(boolean duct, double propDuctTE, double thrustProp, double thrustDuct,
                                   double va, double vs, double dp, double rho, double xPos)
	{

		// Each step uses the result of the one before, so the order of these calls is fixed.
		double vinf = SlipstreamVelInf(va, thrustProp, dp, rho);
		double rinf = SlipstreamRadInf(duct, va, vinf, thrustProp, thrustDuct, dp);
		double rx = SlipstreamRadXpos(duct, dp, rinf, xPos);
		double vx = SlipstreamVelXpos(duct, vinf, rinf, rx);
		double drx = IncrRadTurb(duct, propDuctTE, va, vx, xPos);
		double rcorr = rx + drx;
		// Widening keeps (v - va)·r² constant. For example, vx 8, va 4, rx 1.8 and drx 0.2 give
		// 4·0.81 + 4 = 7.24.
		return (vx - va) * Math.pow(rx / rcorr, 2.0) + va;
	}

}
