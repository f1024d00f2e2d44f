/*
 * Carries one element's results: the aft and fore sway forces and their lever arms, where the aft
 * lever is -0.5·lpp and the fore lever is a fraction of lpp. All four are zero when the element is
 * not used or fails the reversing conditions.
 */
package no.norvanex.propulsionlosses;

public class HullForceReversingMainPropellerElementOutput {
	
	private double swayForceAft;
	private double swayForceLeverAft;
	private double swayForceFore;
	private double swayForceLeverFore;
	
	public double getSwayForceAft() {
		return swayForceAft;
	}

	public void setSwayForceAft(double swayForceAft) {
		this.swayForceAft = swayForceAft;
	}
	
	public double getSwayForceLeverAft() {
		return swayForceLeverAft;
	}

	public void setSwayForceLeverAft(double swayForceLeverAft) {
		this.swayForceLeverAft = swayForceLeverAft;
	}
	
	public double getSwayForceFore() {
		return swayForceFore;
	}

	public void setSwayForceFore(double swayForceFore) {
		this.swayForceFore = swayForceFore;
	}
	
	public double getSwayForceLeverFore() {
		return swayForceLeverFore;
	}

	public void setSwayForceLeverFore(double swayForceLeverFore) {
		this.swayForceLeverFore = swayForceLeverFore;
	}
}
