package no.norvanex.propulsionlosses;

/**
 * Plain input holder for thruster and hull interaction. Only the angle is altered on the way in.
 */
public class LossInteractionThrusterHullElementInput 
{

	//
	// Basic vessel parameters 
	//

	// vessel waterlines
	// (n x 2) matrix where n is the number of vertical water lines at this cross section.
	// [0,0] = x position of bow of part 1 of vessel (positive is forward)
	// [0,1] = x position of aft of part 1 of vessel (positive is forward)
	// [1,0] = x position of aft of part 2 of vessel (positive is forward)
	// [1,1] = x position of bow of part 2 of vessel (positive is forward)
	private double[][] waterLineArray;
	
	// vessel length between perpendiculars
	private double lpp;

	//
	// Thruster position
	//

	// x-position of thruster relative to APP
	private double xPos;
	// y-position of thruster relative to APP
	private double yPos;
	/**
	 * The skeg model treats zPos > 0 as above the baseline.
	 */
	private double zPos;

	//
	// Thruster parameters
	//

	// thruster diameter
	private double diameter;
	/**
	 * Always held in [-180, 180] because setAngle maps it.
	 */
	private double angle;
	/**
	 * Compared against the PropulsionWrapper.FGEN_TYPE_ constants.
	 */
	private int forceGeneratorType;
	
	// thruster tilt angle
	private double tiltAngle;

	//
	// Hull element parameters
	//

	// vertical distance to hull, in vertical line
	private double distVerticalToHull;

	// radius of bilge
	private double radiusBilge;

	private double draught;
	/**
	 * Both flags default to true.
	 */
	private boolean useUnit=true;
	private boolean calculateLossOnThisUnit=true;
	
	// DNVGL WITH DPCAP 2018 INPUT DATA
	private boolean dnvglUseDPCapModel = false;
	
	// DNVGL SKEG USAGE: Skeg 1
	private boolean dnvglUseSkeg1 = false;
	/**
	 * The skeg model shifts skeg X by half of lpp and negates Y, exactly as for the thruster
	 * position, so both must use the same reference.
	 */
	private double dnvglXPositionSkeg1;
	private double dnvglYPositionSkeg1;
	
	// DNVGL SKEG USAGE: Skeg 2
	private boolean dnvglUseSkeg2 = false;
	private double dnvglXPositionSkeg2;
	private double dnvglYPositionSkeg2;
	

	// attributes
	public double[][] getWaterLineArray() {
		return waterLineArray;
	}
	/**
	 * The array reference is stored as given, so later changes by the caller are seen here.
	 */
	public void setWaterLineArray(final double[][] heightsOfHullContactPoints) {
		this.waterLineArray = heightsOfHullContactPoints;
	}
	
	public double getLpp() {
		return lpp;
	}
	public void setLpp(final double lpp) {
		this.lpp = lpp;
	}
	
	public double getXPos() {
		return xPos;
	}
	public void setXPos(final double xpos) {
		this.xPos = xpos;
	}
	
	public double getYPos() {
		return yPos;
	}
	public void setYPos(final double ypos) {
		this.yPos = ypos;
	}
	
	public double getZPos() {
		return zPos;
	}
	public void setZPos(final double zpos) {
		this.zPos = zpos;
	}
	
	public int getForceGeneratorType() {
		return forceGeneratorType;
	}
	public void setForceGeneratorType(final int forceGeneratorType) {
		this.forceGeneratorType = forceGeneratorType;
	}

	public double getAngle() {
		return angle;
	}
	public void setAngle(final double angle) {
		// Example: 190 is stored as -170.
		this.angle = this.getMappedAngle(angle);
	}

	public double getDiameter() {
		return diameter;
	}
	public void setDiameter(final double diameter) {
		this.diameter = diameter;
	}

	public double getTiltAngle() {
		return tiltAngle;
	}
	public void setTiltAngle(final double tiltangle) {
		this.tiltAngle = tiltangle;
	}

	public double getDistVerticalToHull() {
		return distVerticalToHull;
	}
	public void setDistVerticalToHull(double distVerticalToHull) {
		this.distVerticalToHull = distVerticalToHull;
	}

	public double getRadiusBilge() {
		return radiusBilge;
	}
	public void setRadiusBilge(double radiusBilge)
	{
		this.radiusBilge = radiusBilge;
	}

	public double getDraught() {
		return draught;
	}
	public void setDraught(double MAXDRAFT) {
		this.draught = MAXDRAFT;
	}
	
	public boolean getUseUnit() {
		return this.useUnit;
	}
	public void setUseUnit(boolean UseUnit) {
		this.useUnit = UseUnit;
	}
	
	public boolean getCalculateLossOnThisUnit() {
		return this.calculateLossOnThisUnit;
	}
	public void setCalculateLossOnThisUnit(boolean CalculateLossOnThisUnit) {
		this.calculateLossOnThisUnit = CalculateLossOnThisUnit;
	}
	
	public boolean getDNVGLUseDPCapModel()
	{
		return this.dnvglUseDPCapModel;
	}
	public void setDNVGLUseDPCapModel(boolean useDNVGLUseDPCapModel)
	{
		this.dnvglUseDPCapModel = useDNVGLUseDPCapModel;
	}
	
	public boolean getDNVGLUseSkeg1()
	{
		return this.dnvglUseSkeg1;
	}
	public void setDNVGLUseSkeg1(boolean dnvglUseSkeg1)
	{
		this.dnvglUseSkeg1 = dnvglUseSkeg1;
	}
	
	public double getDNVGLXPositionSkeg1()
	{
		return this.dnvglXPositionSkeg1;
	}
	public void setDNVGLXPositionSkeg1(double dnvglXPositionSkeg1)
	{
		this.dnvglXPositionSkeg1 = dnvglXPositionSkeg1;
	}
	
	public double getDNVGLYPositionSkeg1()
	{
		return this.dnvglYPositionSkeg1;
	}
	public void setDNVGLYPositionSkeg1(double dnvglYPositionSkeg1)
	{
		this.dnvglYPositionSkeg1 = dnvglYPositionSkeg1;
	}


	public boolean getDNVGLUseSkeg2()
	{
		return this.dnvglUseSkeg2;
	}
	public void setDNVGLUseSkeg2(boolean dnvglUseSkeg2)
	{
		this.dnvglUseSkeg2 = dnvglUseSkeg2;
	}
	
	public double getDNVGLXPositionSkeg2()
	{
		return this.dnvglXPositionSkeg2;
	}
	public void setDNVGLXPositionSkeg2(double dnvglXPositionSkeg2)
	{
		this.dnvglXPositionSkeg2 = dnvglXPositionSkeg2;
	}
	
	public double getDNVGLYPositionSkeg2()
	{
		return this.dnvglYPositionSkeg2;
	}
	public void setDNVGLYPositionSkeg2(double dnvglYPositionSkeg2)
	{
		this.dnvglYPositionSkeg2 = dnvglYPositionSkeg2;
	}
	
	/**
	 * Both 180 and -180 are kept as they are. Otherwise 360 is added or subtracted until in range,
	 * so 540 becomes 180 and -540 becomes -180. NaN fails every comparison and is returned
	 * unchanged.
	 */
	private double getMappedAngle(double angle){
		// Map angle to [-180,180]
		double locangle=angle;
		
		if ((locangle >= -180) && (locangle <= 180))
		{
			// Already in range, do nothing
		}
		else {
			if (locangle < -180) {
				while (locangle < -180) {
					locangle=locangle+360;
				}
			}
					
			else if (locangle > 180) {
				while (locangle > 180) {
					locangle=locangle-360;
				}
			}
					
		}
		return locangle;
	  }
}
