package no.norvanex.propulsion;

/**
 * Input element in the thrust generator.
 */
public class PropulsorInputElement {
	private String name;
	private String description;
	private String description_long;
	private int numberOfDecimals;
	private String unit;
	private float maxValue;
	private float minValue;
	private float defaultValue;

	// Pre defined values
	public final float halfLengthOA = (float)100001;
	/**
	 * These markers are compared with == in adjustInput, which works because integers below 2^24
	 * are exact in float.
	 */
	public final float halfBeamOA = (float)100002;
	public final float fullBeamOA = (float)100003;

	// Getters and setters
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	/**
	 * Default setter METHOD for setting the short description/name of the input parameter.
	 * When using this, the description_long will also be set if it is not set to a long
	 * description.
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
		// The long description is filled in only while it is null or empty. Calling
		// setDescriptionLong first, or calling setDescription a second time, leaves the long text
		// unchanged.
		if( description_long == null || description_long.isEmpty() ){
			description_long = description;
		}
	}
	public String getDescriptionLong() {
		return description_long;
	}
	public void setDescriptionLong(String description) {
		description_long = description;
	}
	public int getNumberOfDecimals() {
		return numberOfDecimals;
	}
	public void setNumberOfDecimals(int numberOfDecimals) {
		this.numberOfDecimals = numberOfDecimals;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public float getMaxValue() {
		// The setters store raw values and the getters return adjusted ones, so setting -100001
		// reads back as 100001.
		return adjustInput(maxValue);
	}
	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}
	public float getMinValue() {
		return adjustInput(minValue);
	}
	public void setMinValue(float minValue) {
		this.minValue = minValue;
	}
	public float getDefaultValue() {
		return adjustInput(defaultValue);
	}
	public void setDefaultValue(float defaultValue) {
		this.defaultValue = defaultValue;
	}



	/**
	 * Returns the absolute value if the input equals the negated halfLengthOA or halfBeamOA constant.
	 * @param value
	 * @return
	 */
	private float adjustInput( float value ){
		// Only the negated halfLengthOA and halfBeamOA are flipped; -fullBeamOA and every other
		// value come back unchanged.
		float newValue = value;
		if( newValue == -halfLengthOA ){
			newValue = Math.abs( newValue );
		}
		if( newValue == -halfBeamOA ){
			newValue = Math.abs( newValue );
		}

		return newValue;
	}


}
