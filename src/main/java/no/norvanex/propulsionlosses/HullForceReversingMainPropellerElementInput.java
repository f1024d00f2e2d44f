/*
 * Holds one propulsion element's inputs for the reversing main propeller hull-force calculation,
 * with defaults of pitch ratio 1.0, clockwise rotation and use enabled. Unset numeric fields stay
 * zero, and a zero lpp fails the calculation's midship-position test, so no force is produced.
 */
package no.norvanex.propulsionlosses;

import no.norvanex.propulsion.PropulsionLibrary;

public class HullForceReversingMainPropellerElementInput {
	// Variables that specify the input for an element
	private double xpos;
	private double ypos;
	private double pThrust;
	private double lpp;
	private double velU;
	private double rpm;
	private double pitchratio;
	private double diameter;
	private int rotation;
	private int propcat;
	private boolean useUnit;
	
	public HullForceReversingMainPropellerElementInput(){
		//Initialize default values
		pitchratio = 1.0;
		rotation = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE;
		useUnit = true;
	}
	
	// methods for setting input data
	
	public double getXpos() {
		return xpos;
	}	
	
	public void setXpos(double xpos) {
		this.xpos = xpos;
	}

	public double getYpos() {
		return ypos;
	}

	/**
	 * Also sets rotation from the side: above 0.01 it becomes counter-clockwise, below 0.01
	 * clockwise, and at exactly 0.01 it is unchanged. Call setRotation after setYpos to choose the
	 * direction explicitly, since this method overwrites it.
	 */
	public void setYpos(double ypos) {
		if(ypos>0.01){
			rotation = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_COUNTER_CLOCKWISE;
		}
		if(ypos<0.01){
			rotation = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE;
		}
		this.ypos = ypos;
	}
	
	public double getPropellerThrust() {
		return pThrust;
	}	

	public void setPropellerThrust(double pThrust) {
		this.pThrust = pThrust;
	}
	
	public double getLpp() {
		return lpp;
	}	

	public void setLpp(double lpp) {
		this.lpp = lpp;
	}
	
	public double getSurgeVelocity() {
		return velU;
	}	

	public void setSurgeVelocity(double velU) {
		this.velU = velU;
	}
	
	public double getRPM() {
		return rpm;
	}	

	public void setRPM(double rpm) {
		this.rpm = rpm;
	}
	
	public double getPitchRatio() {
		return pitchratio;
	}	

	public void setPitchRatio(double pitchratio) {
		this.pitchratio = pitchratio;
	}
	
	public double getDiameter() {
		return diameter;
	}	

	public void setDiameter(double diameter) {
		this.diameter = diameter;
	}
	
	public int getRotation() {
		return rotation;
	}	

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
	
	public int getPropellerCategory() {
		return propcat;
	}	

	public void setPropellerCategory(int propcat) {
		this.propcat = propcat;
	}
	
	public boolean isUseUnit() {
		return useUnit;
	}	

	/**
	 * When false, the calculation is skipped and all four outputs stay zero.
	 */
	public void setUseUnit(boolean useUnit) {
		this.useUnit = useUnit;
	}
}
