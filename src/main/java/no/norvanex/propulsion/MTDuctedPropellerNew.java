/*
 * Computes the steady forces, torque and power of one ducted propeller from stored ship motion,
 * current, geometry and wake inputs. Callers set the inputs through the setters, call
 * performCalculation, then read the results back through the getters, because inputs and results
 * share the instance fields. The calculation first finds the effective inflow velocities and the
 * angle of advance, then gets thrust and torque coefficients from the NozzleModel. From those it
 * computes propeller and nozzle thrust, torque, surge and sway force, yaw moment and power. A
 * credential value switches the sway and torque terms between fixed empirical constants and
 * corrections built from tanh-network fits, and thrust and sway terms are scaled by a depth
 * factor.
 */
package no.norvanex.propulsion;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import no.norvanex.propulsion.harmoniccoefficients.nozzlemodels.NozzleModel;

/**
 * Every input and result is an instance field, so one instance holds the state of one propeller
 * across a round of setter calls, one performCalculation call and the getter reads that follow it.
 */
public final class MTDuctedPropellerNew implements IMTPropeller
{

	private double xPosition	= 0.0;	// Propeller position I (rel. L  O.A)[m]
	private double yPosition	= 0.0;	// Propeller position II (rel. L O.A)[m]
	private double diameter		= 0.0;	// Propeller diameter [m]
	private double pitch		= 0.0;	// Propeller pitch
	private double bladeArea	= 0.0;	// Blade area

	private int numberOfBlades = 0 ;

	private double wakeFraction			= 0.0;// Wake fraction
	private double thrustDeduction		= 0.0;// Thrust deduction factor

	private double revs			= 0.0;		// Revolutions [revs/min]   

	private double shipSurgeVel	= 0.0;		// Forward speed of vessel in meters/second
	private double shipSwayVel	= 0.0;		// Sideways speed of vessel in meters/second
	private double shipYawVel	= 0.0;		// Vessel yaw velocity

	private double surgeVelCurrent	= 0.0;  // Surge velocity of current
	private double swayVelCurrent	= 0.0;

	private double waterDensity		= 0.0;         // kg/m3
	private double lpp 				= 0.0;      // Ship length between perpendiculars

	/**
	 * Only the value 1 counts as right-hand in the K1 and K2 choices, so any other value is
	 * handled as left-hand there; the sway and inflow-angle formulas multiply by the value
	 * directly.
	 */
	private int rotationDir	= 1;		// 1 = right hand rotation, -1 = left hand rotatation
	
	private int userCredentials=0;

	/**
	 * Torque is divided by this value, so the default 1.0 leaves torque unchanged; zero would make
	 * torque and power infinite or NaN.
	 */
	private double etaR		= 1.0;		// Relative efficiency [-]

	// Output params
	private double surgeForce = 0.0;		// [N]
	private double swayForce = 0.0;		// [N]
	private double thrust = 0.0;		// [N]
	/**
	 * Nozzle share of total thrust; it is kept apart from thrustPropeller so both can be summed
	 * into thrust and surge force, and the sway calculation reads this field after it is set.
	 */
	private double thrustNozzle = 0.0; 
	private double power = 0.0;		// [J/s]
	private double yawMoment = 0.0;    // [Nm]
	private double torque=0.0;
	
	/**
	 * Supplies the CTp, CTn and CQ coefficients; every lookup passes the angle of advance
	 * converted to degrees, together with the pitch field.
	 */
	private NozzleModel propellerModel;
	private double thrustPropeller;
	  
	/**
	 * performCalculation dereferences the model on each coefficient lookup, so a null model ends
	 * in a NullPointerException there.
	 */
	public MTDuctedPropellerNew (NozzleModel propeller){
		this.propellerModel = propeller; 
	}
	
	@Override
	public String getName()
	{
		String name = "Ducted propeller"; 
		return name;
	}

	@Override
	public String getDescription()
	{
		String description = "Four quadrant ducted propeller model."; 
		return description;
	}

	@Override
	public String getVersion()
	{
		String version = "1.0.000"; 
		return version;
	}

	@Override
	public int performCalculation()
	{
		
		// Fixed settings for this entry point: sigma feeds the flow-straightening factor, and the
		// depth flags, depth, time and working directory go unchanged to every
		// waterDepthCorrection call.
		double sigma = 0.3;
		boolean waterDepthIncluded = false;
		double waterDepth = 999.9;
		boolean controllablePitch = false; 
		double time = 0.0;
		// Used only as the prefix of the error-log file path inside writeToLog.
		String workingDir = ".\\";
		boolean useNewMethod = userCredentials == 382; // credential value 382 selects the corrected method
		// True when the ship surge speed is below 0.5 in magnitude, so -0.3 gives true and 0.5
		// gives false.
		boolean useLowSpeed = Math.abs(shipSurgeVel) < 0.5;
		// Converts revolutions per minute to revolutions per second before the call, so 120 rpm
		// becomes 2.0; the status code from the calculation is returned unchanged.
		return MAINPRO_DUCTED_SINGLE_NEW(revs/60.0,
				sigma, useLowSpeed, waterDepthIncluded, waterDepth, controllablePitch, time, useNewMethod, workingDir); 
	}

	/**
	 * The getters narrow the double fields to float and the setters widen float to double, so
	 * every value read back has float precision.
	 */
	@Override
	public float getxPosition()
	{
		return (float) xPosition;
	}

	@Override
	public void setxPosition(float xPosition)
	{
		this.xPosition = xPosition;
	}

	@Override
	public float getyPosition()
	{
		return (float) yPosition;
	}

	@Override
	public void setyPosition(float yPosition)
	{
		this.yPosition = yPosition;		
	}

	@Override
	public float getDiameter()
	{
		return (float) diameter;
	}

	@Override
	public void setDiameter(float diameter)
	{
		this.diameter = diameter;
	}

	@Override
	public float getPitch()
	{
		return (float) pitch;
	}

	@Override
	public void setPitch(float pitch)
	{
		this.pitch = pitch;
	}

	@Override
	public float getBladeArea()
	{
		return (float) bladeArea;
	}

	@Override
	public void setBladeArea(float bladeArea)
	{
		this.bladeArea = bladeArea; 		
	}

	@Override
	public float getWakeFraction()
	{
		return (float) wakeFraction;
	}

	@Override
	public void setWakeFraction(float wakeFraction)
	{
		this.wakeFraction = wakeFraction; 
	}

	@Override
	public float getThrustDeduction()
	{
		return (float) thrustDeduction;
	}

	@Override
	public void setThrustDeduction(float thrustDeduction)
	{
		this.thrustDeduction = thrustDeduction; 
	}

	@Override
	public float getRevs()
	{
		return (float) revs;
	}

	@Override
	public void setRevs(float revs)
	{
		this.revs = revs; 		
	}

	@Override
	public int getUserCredentials()
	{
		return this.userCredentials;
	}

	@Override
	public void setUserCredentials(int userCredentials)
	{
		this.userCredentials = userCredentials; 
	}

	/**
	 * Setters for the result fields are overwritten by the next performCalculation call.
	 */
	@Override
	public float getSurgeForce()
	{
		return (float) surgeForce;
	}

	@Override
	public void setSurgeForce(float surgeForce)
	{
		this.surgeForce = surgeForce; 
	}

	@Override
	public float getSwayForce()
	{
		return (float) swayForce;
	}

	@Override
	public void setSwayForce(float swayForce)
	{
		this.swayForce = swayForce;
	}

	@Override
	public float getThrust()
	{
		return (float) thrust;
	}

	@Override
	public void setThrust(float thrust)
	{
		this.thrust = thrust;
	}

	@Override
	public float getPower()
	{
		return (float) power;
	}

	@Override
	public void setPower(float power)
	{
		this.power = power;
	}

	@Override
	public float getTorque()
	{
		return (float) torque;
	}

	@Override
	public void setTorque(float torque)
	{
		this.torque = torque;
	}

	@Override
	public float getSurgeVel()
	{
		return (float) shipSurgeVel;
	}

	@Override
	public void setSurgeVel(float surgeVel)
	{
		this.shipSurgeVel = surgeVel;
	}

	@Override
	public float getSwayVel()
	{
		return (float) shipSwayVel;
	}

	@Override
	public void setSwayVel(float swayVel)
	{
		this.shipSwayVel = swayVel; 
	}

	@Override
	public float getYawVel()
	{
		return (float) shipYawVel;
	}

	@Override
	public void setYawVel(float yawVel)
	{
		this.shipYawVel = yawVel; 
	}

	@Override
	public float getSurgeVelCurrent()
	{
		return (float) surgeVelCurrent;
	}

	@Override
	public void setSurgeVelCurrent(float surgeVelCurrent)
	{
		this.surgeVelCurrent = surgeVelCurrent;
	}

	@Override
	public float getSwayVelCurrent()
	{
		return (float) swayVelCurrent;
	}

	@Override
	public void setSwayVelCurrent(float swayVelCurrent)
	{
		this.swayVelCurrent = swayVelCurrent; 
	}

	@Override
	public float getWaterDensity()
	{
		return (float) waterDensity;
	}

	@Override
	public void setWaterDensity(float waterDensity)
	{
		this.waterDensity = waterDensity;
	}

	@Override
	public float getLpp()
	{
		return (float) lpp;
	}

	@Override
	public void setLpp(float lpp)
	{
		this.lpp = lpp; 
	}

	@Override
	public int getDirectionOfRotation()
	{
		return this.rotationDir; 
	}

	@Override
	public void setDirectionOfRotation(int rotationdir)
	{
		this.rotationDir = rotationdir; 
	}
	
	

	/**
	 * The order of steps matters here. The effective velocities feed the angle of advance, which
	 * selects the coefficients. Both thrust parts have to be stored before the sway force, because
	 * the sway calculation reads the thrustNozzle field. Surge and sway force then feed the yaw
	 * moment, and torque feeds power. The method always returns 1.
	 */
	private int MAINPRO_DUCTED_SINGLE_NEW(double rps, double sigma, boolean useLowSpeed, boolean waterDepthIncluded,
			double waterDepth, boolean controllablePitch, double time, boolean useNewMethod, String workingDir)
	{
		// Find effective velocity at the propeller
		double effectiveSurgeVelocity = getEffectiveSurgeVelocity(yPosition, rotationDir, wakeFraction);
		// Sway inflow is scaled by the flow-straightening factor only when the propeller moves
		// ahead relative to the water.
		double effectiveSwayVelocity = getEffectiveSwayVelocity(sigma, shipSwayVel, shipSurgeVel);
		// The angle is in radians in [0, 2π) and picks the quadrant branches used in the sway
		// force and yaw moment below.
		double angleOfAdvance = getAngleOfAdvance(rps, effectiveSurgeVelocity, diameter);

		// Each coefficient lookup recomputes the same angle of advance from the same arguments, so
		// all three match angleOfAdvance.
		double CQ = getCQ(getAngleOfAdvance(rps, effectiveSurgeVelocity, diameter), pitch);
		double CTp = getCTp(getAngleOfAdvance(rps, effectiveSurgeVelocity, diameter), pitch);
		double CTn = getCTn(getAngleOfAdvance(rps, effectiveSurgeVelocity, diameter), pitch);
		
		
		
		// Propeller and nozzle thrust share the same velocity and area formula and differ only in
		// the coefficient passed in.
		thrustPropeller = (getPropellerThrust(rps, waterDepthIncluded, waterDepth, time,
				workingDir, CTp, diameter, waterDensity, shipSurgeVel, effectiveSurgeVelocity));
		thrustNozzle = (getNozzleThrust(rps, waterDepthIncluded, waterDepth, time, workingDir, diameter, waterDensity,
				shipSurgeVel, CTn, effectiveSurgeVelocity))	;
		thrust = thrustPropeller + thrustNozzle;
		// With etaR 0.8, a raw torque of 800 Nm becomes 1000 Nm here.
		torque = getPropellerTorque(rps, effectiveSurgeVelocity, CQ, useNewMethod, effectiveSwayVelocity, diameter,
				waterDensity, pitch, rotationDir) / this.etaR ;
		surgeForce = getPropellerSurgeForce(thrustPropeller, thrustNozzle, thrustDeduction);
		// Receives the combined thrust; the aeration term inside also reads the nozzle thrust
		// stored just above.
		swayForce = getPropellerSwayForce(rps, waterDepthIncluded, waterDepth, controllablePitch, time, useNewMethod,
				workingDir, effectiveSurgeVelocity, effectiveSwayVelocity, angleOfAdvance, rotationDir, thrust,
				shipSurgeVel, yPosition, diameter, pitch, waterDensity);

		// Must follow both force assignments because the moment combines sway and surge force with
		// the position fields.
		yawMoment = getPropellerYawMoment(controllablePitch, angleOfAdvance, xPosition, swayForce, surgeForce,
				yPosition);
		
		// Shaft power is |Q·n|·2π: torque 1000 Nm at 2 rev/s gives about 12566 J/s, and the
		// absolute value keeps power positive when torque or rps is negative.
		power = Math.abs(torque * rps) * 2.0 * Math.PI;
		return 1;
	}

	/**
	 * Converts the angle from radians to degrees before the model lookup, so 0.3082 rad becomes
	 * about 17.66°.
	 */
	private double getCTn(double angleOfAdvance, double pitch)
	{
		double betaDeg = angleOfAdvance * 180.0 / Math.PI;
		return this.propellerModel.getCTn(betaDeg, pitch);
	}

	/**
	 * Moment about the reference point: x·Y − X·y. With x = −40, Y = 100, X = 1000 and y = 2 this
	 * gives −4000 − 2000 = −6000.
	 */
	private double getPropellerYawMoment(boolean controllablePitch, double angleOfAdvance, double xPosition,
			double swayForce, double surgeForce, double yPosition)
	{
		double YN = xPosition * swayForce - surgeForce * yPosition; // using surge
		// The sign flip applies only with controllable pitch and only when the angle of advance
		// lies in the second or third quadrant.
		if ((inSecondQuadrant(angleOfAdvance) || inThirdQuadrant(angleOfAdvance)) && controllablePitch)
		{
			YN = -YN;
		}
		return YN;
	}

	/**
	 * Ahead-type inflow in the first or fourth quadrant uses aeration plus local drift terms;
	 * every other angle uses a fixed fraction of total thrust.
	 */
	private double getPropellerSwayForce(double rps, boolean waterDepthIncluded, double waterDepth,
			boolean controllablePitch, double time, boolean useNewMethod, String workingDir,
			double effectiveSurgeVelocity, double effectiveSwayVelocity, double angleOfAdvance, int rotationDir,
			double thrust, double shipSurgeVel, double yPosition, double diameter, double pitch, double waterDensity)
	{
		double YP = 0.0;
		
		// mapAngle keeps the angle in [0, 2π), so each value lands in exactly one quadrant branch.
		if (inFirstQuadrant(angleOfAdvance) || inFourthQuadrant(angleOfAdvance)){
			
			double YP1 = getSwayForceCausedByAerationAndInhomogeneousFlowField(useNewMethod, effectiveSurgeVelocity,
					yPosition, rotationDir, thrust, thrustNozzle);
			double YP2 = getSwayForceCausedByLocalDriftAngle(rps, waterDepthIncluded, waterDepth, time, useNewMethod,
					workingDir, effectiveSurgeVelocity, effectiveSwayVelocity, waterDensity, diameter, shipSurgeVel,
					pitch,thrust,rotationDir);
			YP = YP1 + YP2;
		}
		else if (inSecondQuadrant(angleOfAdvance))
		{
			// With rotationDir 1 and thrust −5000 N, YP = 0.1 · −1 · −5000 · 1.0 = 500 N before
			// any pitch sign flip.
			YP = 0.1 * -rotationDir * thrust * waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1.0,
					shipSurgeVel, workingDir);
			if (controllablePitch)
			{
				YP = -YP;
			}
		}
		else
		{
			YP = 0.1 * -rotationDir * thrust * waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1.0,
					shipSurgeVel, workingDir);
			if (controllablePitch)
			{
				YP = -YP;
			}
		}

		return YP;

	}
	

	/**
	 * The empirical branch scales a per-quadrant constant by a drift angle folded into [0, π/2];
	 * the corrected branch uses the duct and propeller network fits instead.
	 */
	private double getSwayForceCausedByLocalDriftAngle(double rps, boolean waterDepthIncluded, double waterDepth,
			double time, boolean useNewMethod, String workingDir, double effectiveSurgeVelocity,
			double effectiveSwayVelocity, double waterDensity, double diameter, double shipSurgeVel, double P_D,
			double thrust, int rotationDir)
	{
		double YP2 = 0.0; 
		// Ky_corrected_ducted returns 0.0 outside its valid range, so in those cases this term
		// adds nothing.
		if (useNewMethod){
			
			YP2 = Ky_corrected_ducted(P_D, rps, diameter, effectiveSurgeVelocity, effectiveSwayVelocity, rotationDir, thrust, waterDensity)*
					waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1.0, shipSurgeVel, workingDir);
		}
		else {
			
			double K3;
			// Astern inflow uses the larger constant: 0.0075 instead of 0.003.
			if (effectiveSurgeVelocity >= 0.0)
			{
				K3 = 0.003;
			}
			else
			{
				K3 = 0.0075;
			}
			double localDriftAngle = 0.0;
			double effectiveDriftAngle = getEffectiveDriftAngle(effectiveSurgeVelocity, effectiveSwayVelocity);
			// Folding example: an effective drift of 2.0 rad gives π − 2.0 ≈ 1.14 rad with K3
			// positive, while 3.5 rad gives 3.5 − π ≈ 0.36 rad with K3 negated.
			if (effectiveDriftAngle >= 0.0 && effectiveDriftAngle <= Math.PI / 2.0)
			{
				localDriftAngle = effectiveDriftAngle;
			}
			else if (effectiveDriftAngle > Math.PI / 2.0 && effectiveDriftAngle <= Math.PI)
			{
				localDriftAngle = Math.PI - effectiveDriftAngle;
			}
			else if (effectiveDriftAngle > Math.PI && effectiveDriftAngle <= 1.5 * Math.PI)
			{
				K3 = -K3;
				localDriftAngle = effectiveDriftAngle - Math.PI;
			}
			else if (effectiveDriftAngle > 1.5 * Math.PI && effectiveDriftAngle <= 2.0 * Math.PI)
			{
				K3 = -K3;
				localDriftAngle = 2.0 * Math.PI - effectiveDriftAngle;
			}

			// With K3 = 0.003, a drift of 0.1 rad, ρ = 1025, n = 2 and D = 2, the term is
			// 0.003·5·0.1·1025·4·16 ≈ 98.4 N.
			YP2 = K3 * 5.0 * localDriftAngle * waterDensity * Math.pow(rps, 2) * Math.pow(diameter, 4)
				* waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1.0, shipSurgeVel, workingDir);
		}
			
		return YP2;
	}
	

	/**
	 * Sums the duct and propeller lateral force from the network fits, scaled by ρn²D⁴, minus the
	 * gondola force; the advance number J is the total inflow speed divided by nD.
	 */
	private double Ky_corrected_ducted(double P_D, double rps, double diameter, double effectiveSurgeVelocity,
			double effectiveSwayVelocity, int rotdir, double thrust, double waterDensity) {
		
		double totalVelocity = Math.sqrt(Math.pow(effectiveSurgeVelocity, 2) + Math.pow(effectiveSwayVelocity, 2));
		double jWagon = totalVelocity / (rps * diameter);
		// The inflow angle is in degrees and its sign is flipped by rotdir: surge 2 and sway 0.5
		// give atan2(−0.5, 2) ≈ −14.04° for rotdir 1.
		double inflowangle = Math.atan2(-effectiveSwayVelocity, effectiveSurgeVelocity) * 180.0 / Math.PI * rotdir;
		
		// Returns zero for astern inflow, angles beyond ±90°, J above 1.4, or rps = 0. Zero rps
		// with zero speed gives NaN, and zero rps with nonzero speed gives infinity, which exceeds
		// 1.4.
		if (effectiveSurgeVelocity < 0 || Math.abs(inflowangle) > 90.0 || Math.abs(jWagon) > 1.4 || Double.isNaN(jWagon))
		{
			return 0.0;
		}
		else
		{
			
			

			// Example: ρ = 1025, n = 2 and D = 2 give 1025·4·16 = 65600.
			double Dim = waterDensity * Math.pow(rps, 2) * Math.pow(diameter, 4.0); //we do not use area here
			//y-comp. of hydrodynamic duct force:
			double y_comp_duct = Kds_ducted(P_D, inflowangle, jWagon) * Dim;

			//y-comp. of hydrodynamical propeller force:
			double y_comp_prop = Ks_ducted(P_D, inflowangle, jWagon) * Dim
					- Fy_gondol_ducted(inflowangle, totalVelocity, waterDensity);
			double FyHyd_star = y_comp_duct + y_comp_prop;

			double Ky = FyHyd_star;

			return Ky;
		}
	}


	/**
	 * Lateral gondola force is its coefficient times the dynamic pressure 0.5ρV².
	 */
	private double Fy_gondol_ducted(double angle, double totalVelocity, double waterDensity) {
		
		return  Ky_gondol_ducted(angle) *0.5*waterDensity*Math.pow(totalVelocity,2.0); 

	}


	/**
	 * The angle is in degrees and its magnitude is capped at 180. At 20° the quadratic gives 0.002
	 * − 0.02 + 0.0078 = −0.0102, and signum keeps the sign of the input angle. An angle of 0
	 * returns 0.
	 */
	private double Ky_gondol_ducted(double angle) {
		double angle_use = Math.abs(angle); 
		if (angle_use > 180) {
			angle_use = 180;
		}
		return (0.000005*Math.pow(angle_use,2.0) -0.001*angle_use+0.0078)*Math.signum(angle);
	}


	// Neural-network fit: scaled inputs (P/D, angle, J) fed through tanh neurons
	private double Ks_ducted(double P_D, double angle, double j) {
		// A one-hidden-layer tanh network with 12 neurons. Each input X[k] is rescaled as
		// D1[k]·X[k] + E[k] before weighting by h[k][i]. The weighted sum of neuron outputs is
		// offset by C − G and divided by L.
		int m = 12;
		double [][] h = new double[3][m];
		double [] D1 = new double [3];
		double [] X  = new double [3];
		double [] E  = new double [3];
		double [] O  = new double [m];
		double [] a  = new double [m];

		D1[0] = 1.125;
		D1[1] = 0.009968212478;
		D1[2] = 0.999924981739;
		
		E[0]  =-0.3375;
		E[1]  = 0.0;
		E[2]  =-0.151825459964;
		
		double L = 2.986428142465;
		double G =-0.002302119491;
		double C = 5.509098325419;
		
		O[0]  = 19.99561828523;
		O[1]  =-23.466280762671;
		O[2]  = 19.094948623627;
		O[3]  = 0.682072110617;
		O[4]  =-24.931888673439;
		O[5]  = 20.189923042555;
		O[6]  = 0.329578517006;
		O[7]  =-0.939398123834;
		O[8]  =-0.623106233315;
		O[9]  =-5.787612484774;
		O[10] =-19.547565652369;
		O[11] =-0.063668365018;
		
		a[0]  =-1.392113993087;
		a[1]  =-0.698886576567;
		a[2]  =-0.61646636766;
		a[3]  =-0.344449684465;
		a[4]  = 0.645756799011;
		a[5]  = 1.38872290682;
		a[6]  = 0.137781401344;
		a[7]  =-3.630480878693;
		a[8]  = 4.863168892435;
		a[9]  = 5.925969931666;
		a[10] =-0.593453801859;
		a[11] =-1.615963173988;
		
		h[0][0] =-0.035332550968;h[0][1] =-0.101877974695;h[0][2] =-0.007062257899;h[0][3] = 0.316033499477;h[0][4] = 0.10046448986;
		h[0][5] = 0.025691569218;h[0][6] =-0.217938387602;h[0][7] = 0.102518095682;h[0][8] = 0.167929862195;h[0][9] = 3.196120298325;
		h[0][10]=-0.009029501381;h[0][11]=-1.892520716724;

		h[1][0] = 2.342975930543;h[1][1] =-2.006656357683;h[1][2] =-3.077505364733;h[1][3] = 1.347946932839;h[1][4] = 1.942326968098;
		h[1][5] =-2.330094684638;h[1][6] = 1.201014338891;h[1][7] =-2.024927957507;h[1][8] =-3.390248067183;h[1][9] =-0.365336070318;
		h[1][10]=-3.057266154554;h[1][11]=-1.137953056203;
		
		h[2][0] =-0.249227488035;h[2][1] =-0.334945879724;h[2][2] =-0.199344980979;h[2][3] = 1.506558683241;h[2][4] = 0.280603175904;
		h[2][5] = 0.204734559538;h[2][6] =-2.192749308408;h[2][7] =-2.067917075755;h[2][8] = 2.719905675613;h[2][9] =-0.185083289687;
		h[2][10]=-0.163371636495;h[2][11]=-2.938047249789;
		
		
		double xangle = angle;
		double YH = 0.0;
		double XX = j;
		double PONDX = P_D;
		
		// Inputs are clamped to the fitted range: the angle to ±90°, P/D to [0, 1.1], and J to at
		// least 0. J is capped at 0.75 when P/D ≥ 0.6 and at 0.6 otherwise, so P/D 0.5 with J 0.7
		// uses J 0.6.
		if (Math.abs(xangle) > 90.0){
			xangle = Math.signum(xangle)*90.0;
		}
		if (PONDX < 0) {
			PONDX = 0; 
		}
		if (PONDX > 1.1) {
			PONDX = 1.1; 
		}
		if (XX < 0.0) {
			XX = 0.0; 	
		}
		if (PONDX >= 0.6) {
			if (XX > 0.75) {
				XX = 0.75; 	
			}
		}
		else { 
			if (XX > 0.6) {
				XX = 0.6; 
			}
		}
		
			// x(1) : neuron_input[0] = P/D , x(2): neuron_input[1] = betaWageningen , x(3): neuron-input[2] = J
			X[0] = PONDX; X[1] = xangle; X[2]= XX; 
			
		double sumi = 0.0; 
		
		// For each hidden neuron, the three scaled inputs are weighted and added to the neuron
		// bias a[i]; the tanh output is weighted by O[i].
		for (int i = 0; i < m; i++){
	
			double sumk = 0.0; 
			
				for (int k = 0; k < 3; k++){
					
					sumk += h[k][i]* (D1[k]*X[k] + E[k]); 
				}
				
			sumi += O[i]* Math.tanh(a[i] + sumk);
		}
		
		// Output scaling: the raw sum is shifted by C − G and divided by L.
		YH =  C + sumi - G; 
		
		return YH/L; 
		
		
	}


	/**
	 * Same network form, input clamping and scaling as Ks_ducted, but with 20 hidden neurons and
	 * its own weights; the result is the duct's lateral force coefficient.
	 */
	private double Kds_ducted(double P_D, double Angle, double j) {
				int m = 20;
				double [][] h = new double[3][m];
				double [] D1 = new double [3];
				double [] X  = new double [3];
				double [] E  = new double [3];
				double [] O  = new double [m];
				double [] a  = new double [m];

				D1[0] = 1.125;
				D1[1] = 0.009968212478;
				D1[2] = 0.999924981739;
				
				E[0]  =-0.3375;
				E[1]  = 0.0;
				E[2]  =-0.151825459964;
				
				double L = 1.294692066134; 
				double G = 0.180251083775;
				double C = 0.48501584357;
				
				O[0]  = 18.611386168348;
				O[1]  = 0.264652965402;
				O[2]  = 0.539679717509;
				O[3]  = 6.682327454912;
				O[4]  = 6.543418376562;
				O[5]  =-0.137250184406;
				O[6]  = 18.011412315369;
				O[7]  =-7.68157410331;
				O[8]  = 1.491214262513;
				O[9]  =-2.926599370098;
				O[10]  = 31.883383550757;
				O[11]  = 9.344370450584;
				O[12]  =-0.60470935017;
				O[13]  = 2.918090055701;
				O[14]  =-13.48226918145;
				O[15]  =-5.722458787134;
				O[16]  =-30.611019235432;
				O[17]  = 5.656522136492;
				O[18]  =-11.734067370249;
				O[19]  = 20.234718699282;		
				
				a[0]  = 0.610162388741;
				a[1]  =-5.689647185245;
				a[2]  = 2.522230278342;
				a[3]  = 1.32043984572;
				a[4]  =-0.162911161404;
				a[5]  =-13.146615948254;
				a[6]  = 0.299901749124;
				a[7]  = 1.262305511158;
				a[8]  =-0.424931671763;
				a[9]  = 0.601832524092;
				a[10] =-0.014694446754;
				a[11] = 0.306506117993;
				a[12] =-0.279036943133;
				a[13] = 1.833592365634;
				a[14] = 0.285481654482;
				a[15] =-0.450373124776;
				a[16] = 0.149040267466;
				a[17] =-0.456594435639;
				a[18] =-0.137178326165;
				a[19] =-0.586428319187;
				
				
				h[0][0] =-0.221841072131;h[0][1] = 1.761389290743;h[0][2] =-1.809161864761;h[0][3] = 0.963961045211;h[0][4] = 0.381236135608;
				h[0][5] = 2.586424427197;h[0][6] =-0.234663069926;h[0][7] = 0.92417348261;h[0][8] =-0.215582998213;h[0][9] =-0.264019488436;
				h[0][10]=-0.124465373631;h[0][11]= 0.021393698795;h[0][12]= 0.957570012826;h[0][13]=-0.072993979116;h[0][14]=-0.223874922133;
				h[0][15]= 1.094763076331;h[0][16]=-0.020645392891;h[0][17]= 1.065267169886;h[0][18]=-0.220788850624;h[0][19]= 0.209138133084;
				
				
				h[1][0] = 1.299382325931;h[1][1] =-5.316814865738;h[1][2] = 1.277499609963;h[1][3] = 1.058512796278;h[1][4] = 1.10574351811;
				h[1][5] = 10.487828391623;h[1][6] =-1.349478772407;h[1][7] = 0.966659363421;h[1][8] = 1.876151952163;h[1][9] = 1.315747392142;
				h[1][10]= 1.365570263677;h[1][11]= 1.301499018511;h[1][12]= 0.817058218335;h[1][13]= 1.671307846004;h[1][14]=-1.335917276921;
				h[1][15]=-0.516682218742;h[1][16]= 1.264694530978;h[1][17]=-0.519930142702;h[1][18]= 1.531249654079;h[1][19]=-1.163795644248;
				
				h[2][0] = 0.918713346387;h[2][1] = 1.009234908562;h[2][2] =-1.085748614013;h[2][3] = 0.410208529622;h[2][4] =-0.532045322724;
				h[2][5] = 3.342748939687;h[2][6] = 0.058582076533;h[2][7] = 0.476475938516;h[2][8] = 0.249509846224;h[2][9] = 1.451164882338;
				h[2][10]=-0.876857265756;h[2][11]=-1.302837662125;h[2][12]=-0.790242490818;h[2][13]= 0.860503254716;h[2][14]=-0.14239106823;
				h[2][15]= 0.196576500158;h[2][16]=-1.048200084479;h[2][17]= 0.109952104903;h[2][18]=-0.755585164674;h[2][19]=-0.661997705022;
				
				double xangle = Angle;
				double YH = 0.0;
				double XX = j;
				double PONDX = P_D;
				
				if (Math.abs(xangle) > 90.0){
					xangle = Math.signum(xangle)*90.0;
				}
				if (PONDX < 0) {
					PONDX = 0; 
				}
				if (PONDX > 1.1) {
					PONDX = 1.1; 
				}
				if (XX < 0.0) {
					XX = 0.0; 	
				}
				if (PONDX >= 0.6) {
					if (XX > 0.75) {
						XX = 0.75; 	
					}
				}
				else { 
					if (XX > 0.6) {
						XX = 0.6; 
					}
				}
				
					// x(1) : neuron_input[0] = P/D , x(2): neuron_input[1] = betaWageningen , x(3): neuron-input[2] = J
					X[0] = PONDX; X[1] = xangle; X[2]= XX; 		
				
					
				double sumi = 0.0; 
				
				for (int i = 0; i < m; i++){
			
					double sumk = 0.0; 
					
						for (int k = 0; k < 3; k++){
							
							sumk += h[k][i]* (D1[k]*X[k] + E[k]); 
						}
						
					sumi += O[i]* Math.tanh(a[i] + sumk);
				}
				
				YH =  C + sumi - G; 
				
				return YH/L; 
	
	}



	/**
	 * Only the empirical method produces a nonzero value; with the corrected method this term is
	 * 0.0. Ahead, on the centreline and right-handed, K2 = 0.02; a thrust of 1000 and a nozzle
	 * thrust of 200 give 0.02·1200·0.5 = 12.
	 */
	private double getSwayForceCausedByAerationAndInhomogeneousFlowField(boolean useNewMethod, double effectiveSurgeVelocity,
			double yPosition, int rotationDir, double thrust, double thrustNozzle)
	{
		double YP1 = 0.0;
		if (!useNewMethod)
		{
			double K2T;
			double K2;
			if (effectiveSurgeVelocity > 0.0)
			{
				K2T = 0.02;
			}
			else
			{
				K2T = 0.04; // This number is used when astern
			}
			// Off-centreline propellers, with |y| above 0.01, use half the constant.
			if (Math.abs(yPosition) > 0.01)
			{
				K2T = 0.5 * K2T;
			}
			if (rotationDir == 1)
			{
				K2 = K2T;
			}
			else
			{
				K2 = -K2T;
			}
			YP1 = K2 * (thrust + thrustNozzle) * 0.5;
		}
		return YP1;
	}

	/**
	 * Thrust reduced by the deduction factor: t = 0.2 with 1000 + 200 N gives 960 N.
	 */
	private double getPropellerSurgeForce(double thrustPropeller, double thrustNozzle,
			double thrustDeduction)
	{
		double XP;
		XP = (1.0 - thrustDeduction) * (thrustPropeller + thrustNozzle);
		return XP;
	}
	
	
	
	
	

		
	/**
	 * The base torque uses the same inflow speed as thrust but D³ instead of D², and it has no
	 * depth factor. The corrected method only rescales this base value by a ratio of network
	 * outputs.
	 */
	private double getPropellerTorque(double rps, double effectiveSurgeVelocity, double CQ, boolean useNewMethod,
			double effectiveSwayVelocity, double diameter, double waterDensity, double P_D, int rotationDir)
	{
		
		double torque = CQ * 0.5 * waterDensity
				* (Math.pow(effectiveSurgeVelocity, 2) + Math.pow((0.7 * Math.PI * rps * diameter), 2)) 
				* (Math.PI / 4.0) * Math.pow(diameter, 3.0);
			
	
		if (useNewMethod)
		{
			return Kq_corrected_ducted(P_D, rps, diameter, effectiveSurgeVelocity, effectiveSwayVelocity, rotationDir, torque);
		}
		else
		{
			return torque;
		}
	}
	

	
	/**
	 * Scales torque by Kq at the actual inflow angle divided by Kq at 0°. For example, 0.04 / 0.05
	 * = 0.8 turns 1000 Nm into 800 Nm. The factor stays 1.0 outside the valid range, or when the
	 * 0° value is near zero, to avoid dividing by it.
	 */
	private double Kq_corrected_ducted(double PonD, double n, double D, double up, double vp, int rotdir, double torque) {
		
		double J_wagon = Math.sqrt(Math.pow(up,2.0) + Math.pow(vp,2.0))/(n*D);
		double inflowangle = Math.atan2(-vp, up) * 180.0 / Math.PI * rotdir;
		
		double correction; 
		if ((up < 0) || (Math.abs(inflowangle) > 90.0) ||( Math.abs(J_wagon) > 1.4) || Double.isNaN(J_wagon)) {
			correction = 1.0; 
		}
		else {
			
			double corr_angle = Kq_ducted(PonD, inflowangle, J_wagon);
			double corr_0 = Kq_ducted(PonD, 0.0, J_wagon);  
			
			if (Math.abs(corr_0) < 0.00001) {
				correction = 1.0;
		
			}
			else {
				correction = corr_angle/corr_0;
			}
		}
		
		return torque*correction;
	}

	/**
	 * Same network form and input clamping as Ks_ducted, with 10 hidden neurons; the scaled output
	 * is further multiplied by 0.1.
	 */
	private double Kq_ducted(double PonD, double angle, double J) {
				int m = 10;
				double [][] h = new double[3][m];
				double [] D1 = new double [3];
				double [] X  = new double [3];
				double [] E  = new double [3];
				double [] O  = new double [m];
				double [] a  = new double [m];

				
				//       1 input node ---> P/D
				//	     2 input node ---> betaWageningen :   -90 DEG to 90 DEG
				//	     3 input node ---> J  :  0 to 0.75 or 0.6
				//	 --------------------------------------------


				D1[0] = 1.125;
				D1[1] = 0.009968212478;
				D1[2] = 0.999924981739;
				
				E[0]  =-0.3375;
				E[1]  = 0.0;
				E[2]  =-0.151825459964;
				
				double L = 1.51967320299;
				double G =-0.725420340595;
				double C = 4.70662651769;
				

				O[0] = -17.757828793589;
				O[1] = -59.907206797844;
				O[2] = -19.865228468811;
				O[3] = -0.542648521215;
				O[4] = -17.877125324234;
				O[5] = -17.605341472697;
				O[6] = -8.723982639418;
				O[7] = -31.004838858196;
				O[8] =  3.03489989314;
				O[9] =  87.904801938199;
				
				
				a[0] = 1.163793136253;
				a[1] =-0.616137026259;
				a[2] = 0.227353865813;
				a[3] = 3.587050197902;
				a[4] =-0.234258928016;
				a[5] =-1.166669338633;
				a[6] = 0.358062545709;
				a[7] =-0.009668473927;
				a[8] =-1.475312130172;
				a[9] =-0.377824892279;
				
				h[0][0] =-0.401206619666;h[0][1] = 0.461829942345;h[0][2] =-0.020052131977;h[0][3] =-2.564078988957;h[0][4] =-0.027094155745;
				h[0][5] = 0.377538257173;h[0][6] =-0.344259545856;h[0][7] = 0.477922236238;h[0][8] =-0.952914913564;h[0][9] = 0.410133383915;
				h[1][0] = 1.412121565746;h[1][1] = 0.591199379241;h[1][2] =-1.235724866905;h[1][3] = 0.772763727632;h[1][4] = 1.269926616658;
				h[1][5] =-1.408913860433;h[1][6] =-0.547972330695;h[1][7] = 0.615510847271;h[1][8] =-0.516108532515;h[1][9] = 0.500218682192;
				h[2][0] =-0.198677232993;h[2][1] = 0.470487623318;h[2][2] =-0.446908994091;h[2][3] = 0.490807287853;h[2][4] = 0.474294885869;
				h[2][5] = 0.252310788459;h[2][6] =-0.768682691387;h[2][7] = 0.462255336311;h[2][8] =-0.207171342514;h[2][9] = 0.367461566682;
				
				double xangle  = angle;
				double DUMMY   = 0.0;
				double XX      = J;
				double PONDX   = PonD;
				
				if (Math.abs(xangle) > 90.0){
					xangle = Math.signum(xangle)*90.0;
				}
				if (PONDX < 0) {
					PONDX = 0; 
				}
				if (PONDX > 1.1) {
					PONDX = 1.1; 
				}
				if (XX < 0.0) {
					XX = 0.0; 	
				}
				if (PONDX >= 0.6) {
					if (XX > 0.75) {
						XX = 0.75; 	
					}
				}
				else { 
					if (XX > 0.6) {
						XX = 0.6; 
					}
				}
				
					// x(1) : neuron_input[0] = P/D , x(2): neuron_input[1] = betaWageningen , x(3): neuron-input[2] = J
					X[0] = PONDX; X[1] = xangle; X[2]= XX; 		
				
					
				double sumi = 0.0; 
				
				for (int i = 0; i < m; i++){
			
					double sumk = 0.0; 
					
						for (int k = 0; k < 3; k++){
							
							sumk += h[k][i]* (D1[k]*X[k] + E[k]); 
						}
						
					sumi += O[i]* Math.tanh(a[i] + sumk);
				}
				 
				DUMMY =  C + sumi - G; 

				return 0.1*DUMMY/L;
	}
	

	
	/**
	 * T = CTp·0.5ρ(Va² + (0.7πnD)²)·(π/4)D²·depth factor. With CTp = 0.3, ρ = 1025, Va = 2, n = 2
	 * and D = 2 this gives about 39.3 kN.
	 */
	private double getPropellerThrust(double rps,  boolean waterDepthIncluded, double waterDepth, double time, String workingDir, double CTp , double diameter, double waterDensity, double shipSurgeVel, double effectiveSurgeVelocity)
	{
		
				
		double thrust = CTp * 0.5*waterDensity 
				* (Math.pow(effectiveSurgeVelocity, 2.0) + Math.pow((0.7*Math.PI*rps*diameter), 2.0))
				* (Math.PI / 4.0) * Math.pow(diameter, 2.0)
				* waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1.0, shipSurgeVel, workingDir); 
		
		return thrust;

	}
	
	/**
	 * Same formula as propeller thrust, but with the nozzle coefficient cTn.
	 */
	private double getNozzleThrust(double rps, boolean waterDepthIncluded, double waterDepth, double time, String workingDir, double diameter, double waterDensity, double shipSurgeVel, double cTn, double effectiveSurgeVelocity)
	{
		return cTn * 0.5*waterDensity 
				* (Math.pow(effectiveSurgeVelocity, 2.0) + Math.pow((0.7*Math.PI*rps*diameter), 2.0))
				* (Math.PI / 4.0) * Math.pow(diameter, 2.0)
				* waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1.0, shipSurgeVel, workingDir); 
	}
	
	
	/**
	 * Returns a multiplier chosen by the force name. It returns 1.0 at once when the flag is true,
	 * or when the depth exceeds the last entry of DepthsUsed. Otherwise it clamps small depths,
	 * finds the bracketing depth interval and evaluates the named case. Unknown names are logged
	 * and leave the factor at 1.0.
	 */
	private double waterDepthCorrection(double time, String forceNameWORK, boolean noFSectLine, double depth, double V0, double shipSpeed,
			String runpathVEREY)
	{
	 
		double [] tcf 	 	= new double[21];
		double [] yvsw  	= new double[10];
		double [] yrsw  	= new double[10];
		double [] nvsw  	= new double[10];
		double [] nrsw  	= new double[10];
		double [] yvdsw 	= new double[10];
		double [] yrdsw 	= new double[10];
		double [] nvdsw 	= new double[10];
		double [] nrdsw 	= new double[10];
		double [] DepthsUsed= new double[10];

			
				
		String subString = "waterDepthCorrection.F90";
		
		//if water depth is not included
		if (noFSectLine) 
			return 1.0;
		
		// Depths below the first table entry are raised to it, so every depth that gets this far
		// falls inside the table range.
		double actualDepth;

		if (depth < DepthsUsed[0]) {
			//For depths smaller then first defined case
			actualDepth = DepthsUsed[0];
		}
		else if (depth > DepthsUsed[9]) {
			//For depths larger than last defined case
			return 1.0;
		}
		else {
			//for depth inside defined cases
			actualDepth = depth;
		}
		
		//Find defined depth range within which actual depth lies
		int index = 0;
		// Advances index until DepthsUsed[index] < depth ≤ DepthsUsed[index+1]; the bracket is
		// used only by the interpolation cases.
		boolean found = false;
		while (!found) 
		{
			if ( DepthsUsed[index] < actualDepth && DepthsUsed[index+1] >= actualDepth )
				found = true;
			else
				index ++;
		}
		
		double tdCorrection = 1.0;
		// Every call in this class passes PROPT, whose case sets the factor to 1.0.
		switch (forceNameWORK)
		{	case "CCD__":
			{
				// Ratio of the fitted curve at the actual depth to its value at the deepest table
				// depth, so the factor is 1.0 at that depth.
				final double NOMINAL = 0.95546508/(1.0-(1.6838025)*Math.exp(-0.70568668*DepthsUsed[9] /tcf[10]));
				final double DUMMY = 0.95546508/(1.0-(1.6838025)*Math.exp(-0.70568668*actualDepth/tcf[10]));
				tdCorrection = DUMMY/NOMINAL;
			}
			break; 
			case "RUDX_": 
			{		
				// Same curve as RUDY_, but the ratio is inverted: nominal over actual.
				final double NOMINAL = 1.01566/(1.0-(33.553512)*Math.exp(-3.8584469*DepthsUsed[9] /tcf[10]));
				final double DUMMY = 1.01566/(1.0-(33.553512)*Math.exp(-3.8584469*actualDepth  /tcf[10]));
				tdCorrection = NOMINAL/DUMMY;
				break;
			}	


			case "RUDY_":
			{
				final double NOMINAL = 1.01566/(1.0-(33.553512)*Math.exp(-3.8584469*DepthsUsed[9] /tcf[10]));
				final double DUMMY = 1.01566/(1.0-(33.553512)*Math.exp(-3.8584469*actualDepth/tcf[10]));
				tdCorrection = DUMMY/NOMINAL;
			}
			break; 

			case "RUDN_":
			{
				double DUMMY;
				// Below a depth ratio of 1.4 the factor is √((ratio − 1)/0.4). A ratio of 1.2
				// gives √0.5 ≈ 0.707, and at 1.4 the factor reaches 1.0, matching the other
				// branch.
				if (actualDepth/tcf[10] < 1.4)
				{
					DUMMY = Math.sqrt((actualDepth/tcf[10]-1.0)/0.4);
				}
				else
				{
					DUMMY = 1.0;
				}
				tdCorrection = DUMMY;
			}
			break;


			case "YRD__":
			// Linear interpolation in the coefficient table between the two bracketing depths
			// found above.
			tdCorrection =  linearInterpolation(DepthsUsed[index],yrdsw[index],DepthsUsed[index+1],yrdsw[index+1],actualDepth);
			break;

			case "YVD__":
			tdCorrection =  linearInterpolation(DepthsUsed[index],yvdsw[index],DepthsUsed[index+1],yvdsw[index+1],actualDepth);
			break;

			case "NRD__":
			tdCorrection =  linearInterpolation(DepthsUsed[index],nrdsw[index],DepthsUsed[index+1],nrdsw[index+1],actualDepth);
			break;

			case "NVD__":
			tdCorrection =  linearInterpolation(DepthsUsed[index],nvdsw[index],DepthsUsed[index+1],nvdsw[index+1],actualDepth);
			break;

			case "YR___":
			tdCorrection =  linearInterpolation(DepthsUsed[index],yrsw[index],DepthsUsed[index+1],yrsw[index+1],actualDepth);
			break;

			case "YV___":
			tdCorrection = linearInterpolation(DepthsUsed[index],yvsw[index],DepthsUsed[index+1],yvsw[index+1],actualDepth);
			break;

			case "NR___":
			tdCorrection = linearInterpolation(DepthsUsed[index],nrsw[index],DepthsUsed[index+1],nrsw[index+1],actualDepth);
			break;

			case "NV___":
			tdCorrection = linearInterpolation(DepthsUsed[index],nvsw[index],DepthsUsed[index+1],nvsw[index+1],actualDepth);
			break;

			case "XUD__":         //NO CORRECTION TESTED YET
			tdCorrection =  1.0;
			break;
			
			case "XVR__":           // NO CORRECTION TESTED YET
			tdCorrection = 1.0;
			break;
			
			case "XRR__":             // UNTESTED
			tdCorrection = 1.0;
			break;         
			
			case "XVV__":  	// NO CORRECTION TESTED YET
			tdCorrection = 1.0;
			break;        
			
			case "XVVVV":
			tdCorrection = 1.0;
			break;
			
			case "YUV__": 		// NO CORRECTION TESTED YET
			tdCorrection = 1.0;
			break;      
			
			case "NUR__":  		// NO CORRECTION TESTED YET
			tdCorrection = 1.0;
			break;     
			
			case "YUR__":           // NO CORRECTION TESTED YET
			tdCorrection = 1.0;
			break;       
			
			case "NUV__":         // NO CORRECTION TESTED YET
			tdCorrection = 1.0;
			break;
			
			case "XLOW_":
			tdCorrection = 1.0;
			break;
			
			case "TNLTH":           // NO CORRECTION TESTED YET
			tdCorrection = 1.0;
			break;
			
			// Finds the ship speed in unbounded water that matches the given speed in this depth,
			// and returns that speed divided by the ship speed. Zero or negative ship speed keeps
			// the factor at 1.0.
			case "LONGR":
			tdCorrection = 1.0;
			if (shipSpeed > 0.0)
			{	
				double RH    = actualDepth;                  // Hydraulic radius equiv fnc of depth
				double DUMMY = Math.sqrt(V0)/RH;              // Reduced area
				if (DUMMY < 0.0)
					DUMMY = 0.0;
				else if (DUMMY > 1.6)
					DUMMY = 1.6;                 // Fixing lim
				// The quartic in the clamped area term converts ship speed to the shallow-water
				// speed UI.
				double UI = shipSpeed/(0.00850695*Math.pow(DUMMY,4.0)+0.00900315*Math.pow(DUMMY,3.0)-0.13114595*Math.pow(DUMMY,2.0)+
				0.02308553*DUMMY+1.0);  // Shallow water speed

				// Convert this speed to one in practically unbounded water (Uinf), iterating on DUMMY
				// until convergence.
			    double UINF1 = UI;
			    double LASTUND = 0.0;
			    double LASTOVER = 1.5*UI;
			    int I = 1;
			    double UINF2;
			   
				// A bisection of at most 20 steps. Each step halves the gap between the last
				// under- and over-estimate, and it stops when the relative mismatch falls below
				// 0.001. If the first guess gives a depth Froude number of 0.5 or less, UINF2
				// equals UI and the loop ends at once.
				while (I <=20){
			    	// Iterative bisection: compare the guessed Uinf with the one it implies, adjust the guess.
			    	DUMMY = UINF1/Math.sqrt(9.81*actualDepth);
			    	if (DUMMY <= 0.50)
			    		UINF2 = UI/(1.0);
					else
						UINF2 = UI/(0.97520105*Math.pow(DUMMY,4.0)-2.65211616*Math.pow(DUMMY,3.0)+2.02225756*Math.pow(DUMMY,2.0)-0.47357022*DUMMY+1.0);
			    	
					double UERROR = Math.abs((UINF1-UINF2)/UINF1);
			    	if (UERROR < 0.001)
			    		break;
			    	else if (Math.abs(UINF1) > Math.abs(UINF2)){
			    		LASTOVER = UINF1;
			    		double STEP = 0.5*(LASTOVER-LASTUND);
			    		UINF1 = UINF1-STEP;
			    	}
			    	else if (Math.abs(UINF1) < Math.abs(UINF2)){
			    		//THE GUESSED  VALUE IS UNDER ESTIMATED
			    		LASTUND = UINF1;
			    		double STEP = 0.5*(LASTOVER-LASTUND);			          
			    		UINF1 = UINF1+STEP;
			    	}
			    	I = I + 1;
			    }
			
				//the correction factor is simply the ratio between final and initial velocity
				tdCorrection = UINF1/shipSpeed;
			}
			break;
			
			case "PROPT":   //	NO CORRECTION
			tdCorrection = 1.0;
			break; 
			
			default:
			
			// The unknown name is appended to the error log, and the factor keeps its initial 1.0.
			String errorString = "Unable to find correction for " + forceNameWORK;
			
			//Write error to external file.
			writeToLog(true, time, subString, errorString, runpathVEREY);
		}
		
		return tdCorrection;
	}

	/**
	 * Creates the log file with a header line when it does not exist, otherwise appends to it.
	 * Each error line is prefixed with the time when call_time is true. An IOException is printed
	 * and not rethrown, so logging never stops the calculation.
	 */
	private void writeToLog(boolean call_time, double time, String subString, String errorString, String runpathVEREY)
	{

		// With the working directory used by performCalculation, the path is that prefix joined
		// directly to "Error log.txt".
		File file = new File(runpathVEREY+ "Error log.txt");
		FileWriter fileWriter;
		try
		{
			if (!file.exists()){
				
				fileWriter = new FileWriter(file);	
				fileWriter.write("TIME    ERROR DESCRIPTION" + System.lineSeparator());
			} else{
				fileWriter = new FileWriter(file, true);
			}
			
			if (call_time){
				fileWriter.write(time + "    " + subString + " " + errorString + System.lineSeparator());
			} else {
				fileWriter.write("     " + subString + " " + errorString + System.lineSeparator());
			}
			
			fileWriter.close();
			
		}
		
		catch (IOException e)
		{
			e.printStackTrace();
		}
	
	}
	

	
	/**
	 * Straight-line value at x: with (10, 0.8) and (20, 1.0), x = 15 gives 0.9. Equal x1 and x2
	 * give a non-finite slope.
	 */
	private double linearInterpolation(double x1, double y1, double x2, double y2, double x)
	{
		
		
		return y1 + (( y2 - y1) / (x2 - x1)) * (x - x1);
		
	}

	/**
	 * Converts the angle to degrees and delegates to the model, as getCTn and getCTp do.
	 */
	private double getCQ(double angleOfAdvance, double pitch)
	{
		double betaDeg = angleOfAdvance*180.0 / Math.PI;
		return this.propellerModel.getCQ(betaDeg, pitch);
	}
	
	private double getCTp(double angleOfAdvance, double pitch)
	{
		double betaDeg = angleOfAdvance * 180.0 / Math.PI;
		return this.propellerModel.getCTp(betaDeg, pitch);
	}
	
	/**
	 * Ahead motion relative to the water is reduced by a wake fraction that decays with drift
	 * angle. Ship surge 5 against current surge 1 gives 4; with wake 0.3 and zero drift the result
	 * is 4·0.7 = 2.8. Zero or astern motion is returned without wake.
	 */
	private double getEffectiveSurgeVelocity(double  yPosition, int rotationDir,
			double wakeFraction)
	{
		
	    double propSurgeVel = getPropellerSurgeVelocity();
		double propSwayVel = getPropellerSwayVelocity();


		if (propSurgeVel > 0.0)
		{
			double openWaterDriftAngle = getOpenWaterDriftAngle(propSurgeVel, propSwayVel);
			double W = getWakeFractionAsFunctionOfDriftAngle(openWaterDriftAngle, yPosition, rotationDir, wakeFraction);
			return propSurgeVel*(1.0 - W);
		}
		else
		{
			return propSurgeVel;
		}
	}

	private double getPropellerSurgeVelocity()
	{
		// Surge velocity relative to the water at the propeller.
		return shipSurgeVel - surgeVelCurrent;
	}

	/**
	 * Sway 0.2 with x = −40 and a yaw rate of 0.01 gives 0.2 − 0.4 = −0.2 before the current is
	 * subtracted.
	 */
	private double getPropellerSwayVelocity()
	{
		// Sway vel., yaw vel.: compensate to port (direc. pos. x)
		return shipSwayVel + xPosition*shipYawVel - swayVelCurrent;
	}

	/**
	 * Near-zero surge bypasses atan2 with fixed angles chosen by the sign of −VP, and zero surge
	 * and sway give 0. The result is mapped into [0, 2π).
	 */
	private double getOpenWaterDriftAngle(double UP, double VP)
	{
		double openWaterDriftAngle;
		if (UP > -0.0001 && UP < 0.0001 && VP > -0.0001 && VP < 0.0001)
		{
			openWaterDriftAngle = 0.0;
		}
		else if (UP > -0.0001 && UP < 0.0001 && -VP > 0.0)
		{
			openWaterDriftAngle = 1.570796327;
		}
		else if (UP > -0.0001 && UP < 0.0001 && -VP < 0.0)
		{
			openWaterDriftAngle = 4.712388981;
		}
		else
		{
			openWaterDriftAngle = Math.atan2(-VP, UP);
		}
		openWaterDriftAngle = mapAngle(openWaterDriftAngle);
		return openWaterDriftAngle;
	}

	/**
	 * W = wake·exp(K1·θ²), where θ is the angle's distance from the nearest axis of its quadrant,
	 * so the wake is full at zero drift and decays as drift grows.
	 */
	private double getWakeFractionAsFunctionOfDriftAngle(double openWaterDriftAngle, double yPosition, int rotationDir,
			double wakeFraction)
	{
		double W;
		double K1;
		double TMP;

		if (inFirstQuadrant(openWaterDriftAngle))
		{
			// K1 = −3.0 applies on one combination of side and rotation, −5.5 on the other. A y of
			// exactly 0.01 matches neither test and so takes −5.5.
			if (((yPosition < 0.01) && (rotationDir == 1)) || ((yPosition > 0.01) && (rotationDir != 1)))
			{
				K1 = -3.0;
			}
			else
			{
				K1 = -5.5;
			}
			// Wake 0.3 at θ = 0.2 with K1 = −3 gives 0.3·exp(−0.12) ≈ 0.266.
			W = wakeFraction * Math.exp(K1 * Math.pow(openWaterDriftAngle, 2));
		}
		else if (inSecondQuadrant(openWaterDriftAngle))
		{
			TMP = 3.141592654 - openWaterDriftAngle;
			K1 = -4.0;
			W = wakeFraction * Math.exp(K1 * Math.pow(TMP, 2));
		}
		else if (openWaterDriftAngle > 3.141592654 && openWaterDriftAngle <= 4.712388981)
		{
			TMP = openWaterDriftAngle - 3.141592654;
			K1 = -4.0;
			W = wakeFraction * Math.exp(K1 * Math.pow(TMP, 2));
		}
		else
		{
			TMP = 6.283185308 - openWaterDriftAngle;
			if (((yPosition < 0.01) && (rotationDir == 1)) || ((yPosition > 0.01) && (rotationDir != 1)))
			{
				K1 = -3.0;
			}
			else
			{
				K1 = -5.5;
			}
			W = wakeFraction * Math.exp(K1 * Math.pow(TMP, 2));
		}
		return W;
	}

	/**
	 * The four quadrant tests cover [0, 2π) using the same literal bounds as the wake and
	 * drift-angle code; the first test includes 0.
	 */
	private boolean inSecondQuadrant(double angleOfAdvance)
	{
		return ((angleOfAdvance > 1.570796327) && (angleOfAdvance <= 3.141592654));
	}

	

	private boolean inFirstQuadrant(double angleOfAdvance)
	{
		return ((angleOfAdvance >= 0.0) && (angleOfAdvance <= 1.570796327));
	}

	
	/**
	 * Angle of advance = atan2(upe, constant·nD), with fixed results when one side is near zero.
	 * Surge 2.8, n = 2 and D = 2 give atan2(2.8, 8.796) ≈ 0.308 rad, in the first quadrant;
	 * negative rps moves the angle into the second or third quadrant.
	 */
	private double getAngleOfAdvance(double rps, double upe, double diameter)
	{
		double TMP = 2.199114858 * rps * diameter;
		double angleOfAdvance;
		if (upe > -0.0001 && upe < 0.0001 && TMP > -0.0001 && TMP < 0.0001)
		{
			angleOfAdvance = 0.0;
		}
		else if (upe > 0.0 && TMP > -0.0001 && TMP < 0.0001)
		{
			angleOfAdvance = 1.570796327;
		}
		else if (upe < 0.0 && TMP > -0.0001 && TMP < 0.0001)
		{
			angleOfAdvance = 4.712388981;
		}
		else
		{
			angleOfAdvance = Math.atan2(upe, TMP);
		}
		angleOfAdvance = mapAngle(angleOfAdvance);
		return angleOfAdvance;
	}
	
	/**
	 * The drift angle here uses the ship velocity parameters and ignores the current, while the
	 * scaled velocity includes current and yaw.
	 */
	private double getEffectiveSwayVelocity(double sigma, double shipSwayVel, double shipSurgeVel)
	{
		double propSurgeVel = getPropellerSurgeVelocity();
		double propSwayVel = getPropellerSwayVelocity();
		
		
		if (propSurgeVel > 0.0)
		{
			// Drift angle magnitude in degrees, so that both port and starboard drift use the same
			// factor.
			double driftAngle = Math.abs(Math.atan2(-shipSwayVel, shipSurgeVel) * 180.0 / Math.PI);
			double CS = getFlowStraighteningEffect(getLimitedSigma(sigma), driftAngle);
			return CS * propSwayVel;
		}
		else
		{
			return propSwayVel;
		}
	}

	/**
	 * Above 15° drift the factor depends only on sigma; sigma 0.3 gives about 0.753. At or below
	 * 15° it is quadratic in drift: sigma 0.3 at 10° gives −0.3346 + 1.0027 ≈ 0.668, and 0° gives
	 * 0.
	 */
	private double getFlowStraighteningEffect(double sigma, double driftAngle)
	{
		double CS;
		if ( driftAngle > 15.0)
		{
			CS = 1.3077*Math.pow(sigma, 3.0) - 2.0178*Math.pow(sigma, 2.0) + 0.0130*sigma + 0.8957;
		}
		else
		{
			double COEFFA = -0.00002*Math.pow(sigma, 2) + 0.004219*sigma - 0.00461;
			double COEFFB = -0.03216*Math.pow(sigma, 2) - 0.097692*sigma + 0.132475;
			CS = COEFFA*Math.pow(driftAngle, 2) + COEFFB*driftAngle;
		}
		// Caps the factor at 0.9; there is no lower bound.
		if (CS > 0.9)
		{
			CS = 0.9;
		}
		return CS;
	}

	/**
	 * Clamps sigma to [0, 1]: 1.4 becomes 1.0 and −0.2 becomes 0.0.
	 */
	private double getLimitedSigma(double sigma)
	{
		if (sigma > 1.0)
		{
			sigma = 1.0;
		}
		if (sigma < 0.0)
		{
			sigma = 0.0;
		}
		return sigma;
	}

	
	/**
	 * Same near-zero handling and mapping as getOpenWaterDriftAngle, applied to the effective
	 * velocities.
	 */
	private double getEffectiveDriftAngle(double upe, double vpe)
	{
		double effectiveDriftAngle;
		if (upe > -0.0001 && upe < 0.0001 && vpe > -0.0001 && vpe < 0.0001)
		{
			effectiveDriftAngle = 0.0;
		}
		else if (upe > -0.0001 && upe < 0.0001 && -vpe > 0.0)
		{
			effectiveDriftAngle = 1.570796327;
		}
		else if (upe > -0.0001 && upe < 0.0001 && -vpe < 0.0)
		{
			effectiveDriftAngle = 4.712388981;
		}
		else
		{
			effectiveDriftAngle = Math.atan2(-vpe, upe);
		}
		effectiveDriftAngle = mapAngle(effectiveDriftAngle);
		return effectiveDriftAngle;
	}
	
	
	
	/**
	 * Wraps any angle into [0, 2π): −0.5 becomes about 5.783, and 7.0 becomes about 0.717.
	 */
	private double mapAngle(double alpha)
	{
		
		double beta = alpha%(2.0 * Math.PI);
		if (beta < 0.0){
			beta += (2.0 * Math.PI);
		}
		return beta; 
		
	}

	private boolean inThirdQuadrant(double angleOfAdvance)
	{
		return ((angleOfAdvance > 3.141592654) && (angleOfAdvance <= 4.712388981));
	}

	private boolean inFourthQuadrant(double angleOfAdvance)
	{
		return ((angleOfAdvance > 4.712388981) && (angleOfAdvance <= 6.283185308));
	}

	/**
	 * Reads the nozzle share stored by the last calculation.
	 */
	public float getThrustNozzle() {
		return (float) this.thrustNozzle;
	}

	public void setThrustNozzle(float thrustNozzle) {
		this.thrustNozzle = thrustNozzle;
		
	}

	public int getNumberOfBlades() {
		return this.numberOfBlades; 
	}

	public void setNumberOfBlades(int numberOfBlades) {
		this.numberOfBlades = numberOfBlades; 
	}

	/**
	 * Unlike the interface getters, this returns the double value without narrowing.
	 */
	public double getYawMoment() {
		return yawMoment;
	}

	public void setYawMoment(double yawMoment) {
		this.yawMoment = yawMoment;
	}

	/**
	 * Sets the divisor applied to torque; it takes effect on the next performCalculation call.
	 */
	public void setEtaR(double efficiencyIntact) {
		this.etaR = efficiencyIntact; 
	}
	
}
