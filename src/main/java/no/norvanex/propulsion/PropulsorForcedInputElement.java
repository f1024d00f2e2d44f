/*
 * Mutable holder for a name, a float value and two flags, enabled and force-value, with plain
 * getters and setters that do no checking; a new element starts with an empty name, value 0,
 * disabled, and force-value on.
 */
package no.norvanex.propulsion;

public class PropulsorForcedInputElement {
	private String name = "";
	private float value = 0;
	private boolean enable = false;
	private boolean forcevalue = true;


	// Flags for identifying force values
    public final String DESCRIPTION_NUM_PROPELLER_BLADES = "numblades";
    /**
     * These keys are instance fields, not static, so reading one needs an element.
     */
    public final String DESCRIPTION_PROPELLER_DIAMETER = "propdiam";
    public final String DESCRIPTION_PROPELLER_PITCH_RATIO = "proppitchratio";
    public final String DESCRIPTION_PROPELLER_BLADE_AREA_RATIO = "propbladearearatio";


	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public float getValue() {
		return value;
	}
	public void setValue(float value) {
		this.value = value;
	}
	public boolean getEnabled() {
		return enable;
	}
	public void setEnabled(boolean enable) {
		this.enable = enable;
	}
	public boolean getForceValue() {
		return forcevalue;
	}
	public void setForceValue(boolean forcevalue) {
		this.forcevalue = forcevalue;
	}



}
