package no.norvanex.propulsionlosses;

/**
 * Per-unit input record for the loss models. Setters store values as given, except for the
 * propeller race angle, which is wrapped.
 */
public class LossInteractionThrusterThrusterElementInput {

	private double propellerRaceAngle; //Deg., -90 if tillted 90 to port
	private double diameter;//meters
	private double power; //kW, positive ahead
	private double thrust; //kN, positive ahead
	private int forceGeneratorType; //0 if azimuth, 1 if Fixed
	private double xPosition; //m, is recalculated from coordinatesystem->gen. force system
	private double yPosition; //m, is recalculated from coordinatesystem->gen. force system
	private double zPosition; //m, is recalculated from coordinatesystem->gen. force system
	/**
	 * useUnit and calculateLossOnThisUnit default to true, and the other flags default to false.
	 */
	private boolean useUnit = true;
	private double tiltAngle;
	private boolean calculateLossOnThisUnit = true; //REF thrusters do not need to be calculated, but are part of calculation
	private boolean useDNVGLUseDPCapModel = false; //If false, some empirical model is used. Default
	private boolean isADeadThrusterToBeIncluded = false; //If false, the thruster does not give any input on losses to others

	public double getDiameter() {
		return diameter;
	}
	public void setDiameter(double diameter) {
		this.diameter = diameter;
	}
	public double getPower() {
		return power;
	}
	public void setPower(double power) {
		this.power = power;
	}
	public double getThrust() {
		return thrust;
	}
	public void setThrust(double thrust) {
		this.thrust = thrust;
	}
	public int getForceGeneratorType() {
		return forceGeneratorType;
	}
	public void setForceGeneratorType(int forceGeneratorType) {
		this.forceGeneratorType = forceGeneratorType;
	}
	public double getXPosition() {
		return xPosition;
	}
	public void setXPosition(double xPosition) {
		this.xPosition = xPosition;
	}
	public double getYPosition() {
		return yPosition;
	}
	public void setYPosition(double yPosition) {
		this.yPosition = yPosition;
	}
	public double getZPosition() {
		return zPosition;
	}
	public void setZPosition(double zPosition) {
		this.zPosition = zPosition;
	}
	public boolean getUseUnit() {
		return useUnit;
	}
	public void setUseUnit(boolean useUnit)
	{
		this.useUnit = useUnit;
	}
	public double getPropellerRaceAngle() {
		return propellerRaceAngle;
	}
	public void setPropellerRaceAngle(double propellerRaceAngle) {
		// Stored wrapped into [-180, 180], so 270 is kept as -90. The tilt angle is stored
		// unwrapped.
		this.propellerRaceAngle = this.getMappedAngle(propellerRaceAngle);
	}
	public double getTiltAngle() {
		return tiltAngle;
	}
	
	public void setTiltAngle(double tiltangle)
	{
		this.tiltAngle = tiltangle;
	}
	public boolean getCalculateLossOnThisUnit() {
		return calculateLossOnThisUnit;
	}
	public void setCalculateLossOnThisUnit(boolean calculateLossOnThisUnit) {
		this.calculateLossOnThisUnit = calculateLossOnThisUnit;
	}
	public boolean getDNVGLUseDPCapModel() {
		return useDNVGLUseDPCapModel;
	}
	public void setDNVGLUseDPCapModel(boolean useDNVGLUseDPCapModel) {
		this.useDNVGLUseDPCapModel = useDNVGLUseDPCapModel;
	}

	public boolean getIsADeadThrusterToBeIncluded() {
		return isADeadThrusterToBeIncluded;
	}
	public void setIsADeadThrusterToBeIncluded(boolean isADeadThrusterToBeIncluded) {
		this.isADeadThrusterToBeIncluded = isADeadThrusterToBeIncluded;
	}

	/**
	 * Adds or subtracts whole turns until the angle is within [-180, 180]. Examples: 270 gives
	 * -90, and -450 gives -90. Both ends are kept, so 180 stays 180 and -180 stays -180. NaN fails
	 * every test and is returned unchanged.
	 */
	private double getMappedAngle(double angle)
	{
		double locangle = angle;
		
		if (locangle >= -180 && locangle <= 180){}
		else if (locangle < -180)
		{
			while (locangle < -180)
			{
				locangle = locangle + 360;
			}
		}
		else if (locangle > 180)
		{
			while (locangle > 180)
			{
				locangle = locangle - 360;
			}
		}
		return locangle;
	}


}
