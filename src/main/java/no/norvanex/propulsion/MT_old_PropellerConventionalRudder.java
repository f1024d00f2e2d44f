/*
 * Models an open propeller with a conventional rudder as a force generator that publishes named,
 * bounded input descriptors and turns matching input values into forces, torque, power and thrust.
 * Callers read the descriptor lists, store value lists with setStaticInputData and
 * setStaticInputNotForGUIData, and then call performCalculation once per step with the dynamic
 * values. performCalculation flattens every value plus a credential code into one float array and
 * hands it to the native PropulsionWrapper routine. The twelve returned numbers are copied into
 * the force and position fields and rebuilt into the shared runOutput list. The ShipX
 * speed-and-powering and DP hooks only return empty lists and zeros, or clear runOutput.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class MT_old_PropellerConventionalRudder implements IPropulsion
{
    /**
     * Output list shared by setOutput, performCalculation and the DP hooks. getOutputData hands
     * out this same object, so a caller holding it sees it cleared and refilled by later calls.
     */
    List runOutput = new LinkedList();
    /**
     * Holds the Float values set through setStaticInputData. performCalculation casts each element
     * to Float, so any other element type fails there with a ClassCastException.
     */
    List staticInput = new LinkedList();
    List staticInputNotForGUI  = new LinkedList();
    /**
     * Point where the force acts. It is zero until performCalculation copies native output slots 3
     * to 5 into it.
     */
    float xPosition = 0;
    float yPosition = 0;
    float zPosition = 0;
    /**
     * Forces from native output slots 0 to 2. They stay zero until the first performCalculation.
     */
    float surgeForce = 0;
    float swayForce = 0;
    float heaveForce = 0;
    /**
     * maxAllowablePitch is the upper bound of the max_pitch static input, whose lower bound is 0
     * rather than minAllowablePitch.
     */
    float maxAllowablePitch = 1.5f;
    float minAllowablePitch = -1.5f;
    /**
     * Bounds the act_revs dynamic input, in rpm.
     */
    float maxAllowableRevs = 1000;
    float minAllowableRevs = -1000;
    /**
     * Bounds act_angle, in degrees. The maximum also caps the rud_ang static input, whose lower
     * bound is 10.
     */
    float maxAllowableRudderAngle = 45f;
    float minAllowableRudderAngle = -45f;
    /**
     * Length of the native output array. setOutput reads indices 0 to 11 of it, so any array
     * passed in needs at least twelve entries.
     */
    int numOutputs = 12;

    /**
     * Fills runOutput with zero-valued entries, so getOutputData returns the full list of 20 named
     * outputs before any calculation has run.
     */
    public MT_old_PropellerConventionalRudder()
    {
	//null initial output
	float[] outputDefValue = new float[numOutputs];
	for (int iOut=0; iOut<numOutputs; iOut++)
	{
	    outputDefValue[iOut] = 0.0f;
	}
	setOutput(outputDefValue);
    }
    
    /**
     * Written into the last slot of the native input array by performCalculation. It stays 0 if
     * setUserCredentials is never called.
     */
    private int iUserCredentials = 0;
    public void setUserCredentials(int iUserCredentials)
    {
	this.iUserCredentials = iUserCredentials;
    }

    /**
     * Fixed identifier, also printed by getInfo.
     */
    public int getUniqueID()
    {
	final int uniqueID = 4020;
	return uniqueID;
    }

    public String getName()
    {
	final String name = "Propeller and Rudder (deprecated)";
	return name;
    }

    public String getDescription()
    {
	final String description = "Force generator simulating an open propeller with generic conventional rudder.";
	return description;
    }

    public String getVersion()
    {
	final String version = "1.2.001";
	return version;
    }
    
    /**
     * The same constant is emitted as the propulsor_type output entry, cast to float.
     */
    public int getTypeShipXDP()
    {
      return (PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER);
    }    

    public int getDefaultPropulsorCategory()
    {
      return (PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION);
    }

    /**
     * Builds a multi-line text by calling the name, version, ID, validity and configuration
     * getters in turn, so it changes whenever any of them does.
     */
    public String getInfo()
    {
	final String info = 
	"* General information:\n"+
	"    Name                                  : " + getName() + "\n" +
	"    Version                               : " + getVersion() + "\n" +
	"    ID                                    : " + getUniqueID() + "\n" +
	"\n" +
	"* Valid for:\n" +
	"    First quadrant                        : " + getValidForQ1() + "\n" +
	"    Second quadrant                       : " + getValidForQ2() + "\n" +
	"    Third quadrant                        : " + getValidForQ3() + "\n" +
	"    Fourth quadrant                       : " + getValidForQ4() + "\n" +
	"    Simulator                             : " + getValidForSimulator() + "\n" +
	"    DP                                    : " + getValidForDP() + "\n" +
	"    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() + "\n" +
	"    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() + "\n" +
	"\n" +
  "* Current velocity aware                  : " + getIsCurrentAware() + "\n" +
        "\n" + 
	"* Description: \n" +
	"    " + getDescription();

	return info;
    }

    /**
     * The validity and current-awareness getters are constants, so getInfo always reports them as
     * true.
     */
    public boolean getValidForDP()
    {
	final boolean validForDP = true;
	return validForDP;
    }
    public boolean getValidForQ1()
    {
	final boolean validForQ1 = true;
	return validForQ1;
    }
    public boolean getValidForQ2()
    {
	final boolean validForQ2 = true;
	return validForQ2;
    }
    public boolean getValidForQ3()
    {
	final boolean validForQ3 = true;
	return validForQ3;
    }
    public boolean getValidForQ4()
    {
	final boolean validForQ4 = true;
	return validForQ4;
    }
    public boolean getIsCurrentAware()
    {
	final boolean isCurrentAware = true;
	return isCurrentAware;
    }

    public boolean getValidForSimulator()
    {
	final boolean validForSimulator = true;
	return validForSimulator;
    }
 

    /**
     * Builds a new list on every call, holding 21 descriptors. Their order sets the order in which
     * values in staticInput are expected, since performCalculation copies staticInput into the
     * native array position by position.
     */
    public List getStaticInputDescription()
    {
	List staticInputDescription = new LinkedList();
	PropulsorInputElement dummy;



	dummy = new PropulsorInputElement();
	dummy.setName("x_rel_ap");
	dummy.setDescription("X-position rel. AP (positive forward)");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		// The wide ±100001 bound on x, and ±100002 on y below, effectively leaves longitudinal and
		// transverse position unconstrained. Vertical position is limited to ±100.
		dummy.setMaxValue(	100001.0f);
		dummy.setMinValue( -100001.0f);
		dummy.setDefaultValue(0.0f);
	staticInputDescription.add(dummy);



	dummy = new PropulsorInputElement();
	dummy.setName("y_rel_cl");
	dummy.setDescription("Y-position rel. CL (positive starboard)");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	100002.0f);
		dummy.setMinValue( -100002.0f);
		dummy.setDefaultValue(0.0f);
	staticInputDescription.add(dummy);



	dummy = new PropulsorInputElement();
	dummy.setName("z_rel_bl");
	dummy.setDescription("Z-position rel. BL (positive up)");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	100.0f);
		dummy.setMinValue( -100.0f);
		dummy.setDefaultValue(0.0f);
	staticInputDescription.add(dummy);



	dummy = new PropulsorInputElement();
	dummy.setName("prop_diam");
	dummy.setDescription("Propeller diameter");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	100.0f);
		dummy.setMinValue( 0.0f);
		// Most geometry entries default to their minimum of 0, so a diameter left at its default
		// is 0 m.
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("max_pitch");
	dummy.setDescription("Constant propeller pitch ratio");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("-");
	dummy.setNumberOfDecimals(3);
		// Pitch ratio may range from 0 to 1.5, the value of maxAllowablePitch.
		dummy.setMaxValue(	maxAllowablePitch);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("blade_area");
	dummy.setDescription("Propeller blade area ratio");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("-");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	1.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("rud_height");
	dummy.setDescription("Rudder height");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	40.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("rud_chord_tip");
	dummy.setDescription("Rudder tip chord");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	30.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("rud_chord_root");
	dummy.setDescription("Rudder root chord");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	30.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);

	dummy = new PropulsorInputElement();
	dummy.setName("rud_horn_area");
	dummy.setDescription("Rudder horn area");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m²");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	300.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("rud_area_incl_horn");
	dummy.setDescription("Total rudder area (incl. horn)");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m²");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	500.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("hor_dist_rud_prop");
	dummy.setDescription("Horizontal distance propeller plane -> rudder stock");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	20.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);

	dummy = new PropulsorInputElement();
	dummy.setName("vert_dist_rud_prop");
	dummy.setDescription("Vertical distance propeller axis -> rudder top");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	20.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("gap_init");
	dummy.setDescription("Initial gap rudder -> hull");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	10.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("gap_incr");
	dummy.setDescription("Gap increase rudder -> hull");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	10.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);



	dummy = new PropulsorInputElement();
	dummy.setName("rud_ang");
	dummy.setDescription("Rudder angle (for gap increase)");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("deg");
	dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(	maxAllowableRudderAngle);
		// Unlike the other angles, this one has a floor of 10 degrees and defaults to that floor.
		dummy.setMinValue( 10.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);




	dummy = new PropulsorInputElement();
	dummy.setName("wake_fraction");
	dummy.setDescription("Wake fraction");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("-");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	1.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);



	dummy = new PropulsorInputElement();
	dummy.setName("thrust_deduction");
	dummy.setDescription("Thrust deduction");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("-");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	1.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputDescription.add(dummy);

	dummy = new PropulsorInputElement();
	dummy.setName("sigma");
	dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("-");
	dummy.setNumberOfDecimals(3);
	    dummy.setMaxValue(	1.0f);
	    dummy.setMinValue( 0.0f);
	    // One of the few static entries with a nonzero default: 0.3, inside its 0 to 1 range.
	    dummy.setDefaultValue(0.3f);
	staticInputDescription.add(dummy);

	dummy = new PropulsorInputElement();
	dummy.setName("distancetohull");
	dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
	    dummy.setMaxValue(	999.0f);
	    dummy.setMinValue( 0.0f);
	    dummy.setDefaultValue(0.0f);
	staticInputDescription.add(dummy);

	dummy = new PropulsorInputElement();
	dummy.setName("bilgeradius");
	dummy.setDescription("Bilge radius");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
	    dummy.setMaxValue(	999.0f);
	    dummy.setMinValue( 0.0f);
	    dummy.setDefaultValue(0.0f);
	staticInputDescription.add(dummy);
	
	return staticInputDescription;
    }
    /**
     * Returns 4 descriptors for values supplied by the host rather than the user interface.
     * performCalculation places their values after the 21 static ones.
     */
    public List getStaticInputNotForGUIDescription
()
    {
	List staticInputNotForGUIDescription = new LinkedList();
	PropulsorInputElement dummy;

// Common
	dummy = new PropulsorInputElement();
	dummy.setName("rho");
	dummy.setDescription("Water density");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("kg/m³");
	dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(	1100.0f);
		dummy.setMinValue( 900.0f);
		// Density defaults to 1025 kg/m³ within 900 to 1100.
		dummy.setDefaultValue(1025.0f);
	staticInputNotForGUIDescription.add(dummy);

	dummy = new PropulsorInputElement();
	dummy.setName("lpp");
	dummy.setDescription("Ship length between perpendiculars");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	10000.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputNotForGUIDescription.add(dummy);

	dummy = new PropulsorInputElement();
	dummy.setName("water_depth");
	dummy.setDescription("Water depth");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(	10000.0f);
		dummy.setMinValue( 0.0f);
		// Depth defaults to 999 m, not to its minimum of 0.
		dummy.setDefaultValue(999.0f);
	staticInputNotForGUIDescription.add(dummy);

	dummy = new PropulsorInputElement();
	dummy.setName("loaded_draught_at_amidships");
	dummy.setDescription("Loaded draught at amidships");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(	100.0f);
		dummy.setMinValue( 0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
	staticInputNotForGUIDescription.add(dummy);

	return staticInputNotForGUIDescription;
    }
    
    /**
     * Returns 7 descriptors in the order performCalculation expects the dynamic list passed to it,
     * placed after both static blocks.
     */
    public List getDynamicInputDescription
()
    {
	List dynamicInput = new LinkedList();
	PropulsorInputElement dummy;



	dummy = new PropulsorInputElement();
	dummy.setName("act_revs");
	dummy.setDescription("Propeller Revs");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("rpm");
	dummy.setNumberOfDecimals(1);
		// Revs may be negative, down to minAllowableRevs.
		dummy.setMaxValue(	maxAllowableRevs);
		dummy.setMinValue( minAllowableRevs);
		dummy.setDefaultValue(0.0f);
	dynamicInput.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("act_angle");
	dummy.setDescription("Rudder Angle");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("deg");
	dummy.setNumberOfDecimals(1);
		// Rudder angle is symmetric around 0 within the allowable rudder limits.
		dummy.setMaxValue(	maxAllowableRudderAngle);
		dummy.setMinValue( minAllowableRudderAngle);
		dummy.setDefaultValue(0.0f);
	dynamicInput.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("cg_surge_vel");
	dummy.setDescription("Ship Velocity Surge");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m/s");
	dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(	100.0f);
		dummy.setMinValue( -100.0f);
		dummy.setDefaultValue(0.0f);
	dynamicInput.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("cg_sway_vel");
	dummy.setDescription("Ship Velocity Sway");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m/s");
	dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(	100.0f);
		dummy.setMinValue( -100.0f);
		dummy.setDefaultValue(0.0f);
	dynamicInput.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("yaw_vel");
	dummy.setDescription("Ship Velocity Yaw");
	dummy.setDescriptionLong(dummy.getDescription());
	// Yaw rate is in deg/s, while the translational velocities are in m/s.
	dummy.setUnit("deg/s");
	dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(	100.0f);
		dummy.setMinValue( -100.0f);
		dummy.setDefaultValue(0.0f);
	dynamicInput.add(dummy);

	dummy = new PropulsorInputElement();
	dummy.setName("cur_surge_vel");
	dummy.setDescription("Longitudinal Current Velocity");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m/s");
	dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(	100.0f);
		dummy.setMinValue( -100.0f);
		dummy.setDefaultValue(0.0f);
	dynamicInput.add(dummy);


	dummy = new PropulsorInputElement();
	dummy.setName("cur_sway_vel");
	dummy.setDescription("Lateral Current Velocity");
	dummy.setDescriptionLong(dummy.getDescription());
	dummy.setUnit("m/s");
	dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(	100.0f);
		dummy.setMinValue( -100.0f);
		dummy.setDefaultValue(0.0f);
	dynamicInput.add(dummy);
	
	
	
	return dynamicInput;
    }
    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show up in the next performCalculation.
     */
    public void setStaticInputData(List input)
    {
	staticInput = input;
    }
    public List getStaticInputData()
    {
	return staticInput;
    }
    /**
     * Also stores the reference as given. performCalculation reads it between the static and
     * dynamic blocks.
     */
    public void setStaticInputNotForGUIData(List input)
    {
	staticInputNotForGUI = input;
    }
    public List getStaticInputNotForGUIData
()
    {
	return staticInputNotForGUI;
    }
    /**
     * Returns the live runOutput list, not a snapshot.
     */
    public List getOutputData()
    {
	return runOutput;
    }
    /**
     * Clears runOutput and appends 20 named elements read from the twelve-slot value array. Some
     * slots feed more than one entry, and submergence and propulsor_type do not come from the
     * array.
     */
    private void setOutput(float [] value)
    {
	runOutput.clear();

// Common
	PropulsorOutputElement dummy;

	dummy = new PropulsorOutputElement();
	dummy.setName("force_surge");
	dummy.setDescription("Surge force");
	dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
	// Slots 0 to 5 hold surge, sway and heave force, then the x, y and z position.
	dummy.setValue(value[0]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("force_sway");
	dummy.setDescription("Sway force");
	dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
	dummy.setValue(value[1]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("force_heave");
	dummy.setDescription("Heave force");
      dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
	dummy.setValue(value[2]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("x_rel_ap");
	dummy.setDescription("X-position rel. AP (positive forward)");
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
	dummy.setValue(value[3]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("y_rel_cl");
	dummy.setDescription("Y-position rel. CL (positive starboard)");
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
	dummy.setValue(value[4]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("z_rel_bl");
	dummy.setDescription("Z-position rel. BL (positive up)");
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
	dummy.setValue(value[5]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	// The three nominal force entries read the same slots 0 to 2 as the plain force entries above.
	dummy.setName("force_surge_nominal");
	dummy.setDescription("Surge force (without loss effects)");
	dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
	dummy.setValue(value[0]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("force_sway_nominal");
	dummy.setDescription("Sway force (without loss effects)");
	dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
	dummy.setValue(value[1]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("force_heave_nominal");
	dummy.setDescription("Heave force (without loss effects)");
	dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
	dummy.setValue(value[2]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("submergence");
	dummy.setDescription("Submergence from wave surface");
	dummy.setUnit("m");
	dummy.setNumberOfDecimals(3);
	// Submergence is written as a constant 0.0, whatever the array holds.
	dummy.setValue(0.0f);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("revs");
	dummy.setDescription("Revs");
	dummy.setUnit("rpm");
	dummy.setNumberOfDecimals(1);
	// Slot 6 holds revs and slot 7 the rudder angle.
	dummy.setValue(value[6]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("angle");
	dummy.setDescription("Rudder Angle");
	dummy.setUnit("deg");
	dummy.setNumberOfDecimals(1);
	dummy.setValue(value[7]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("torque_nominal");
	dummy.setDescription("Torque (without loss effects)");
	dummy.setUnit("Nm");
      dummy.setNumberOfDecimals(1);
	// Both torque entries read slot 9.
	dummy.setValue(value[9]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("torque");
	dummy.setDescription("Torque");
	dummy.setUnit("Nm");
      dummy.setNumberOfDecimals(1);
	dummy.setValue(value[9]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("power_nominal");
	dummy.setDescription("Power (without loss effects)");
	dummy.setUnit("W");
      dummy.setNumberOfDecimals(1);
	// Both power entries read slot 8, so power sits before torque in the array even though torque
	// is listed first.
	dummy.setValue(value[8]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("power");
	dummy.setDescription("Power");
	dummy.setUnit("W");
      dummy.setNumberOfDecimals(1);
	dummy.setValue(value[8]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("propulsor_type");
	dummy.setDescription("Propulsor Type");
      dummy.setUnit("-");
	dummy.setNumberOfDecimals(0);
	// Emitted from getTypeShipXDP, not from the value array.
	dummy.setValue((float) getTypeShipXDP());
	runOutput.add(dummy);	

	dummy = new PropulsorOutputElement();
	dummy.setName("thrust");
	dummy.setDescription("Propeller Thrust");
      dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
	// Both thrust entries read slot 10.
	dummy.setValue(value[10]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("thrust_nominal");
	dummy.setDescription("Propeller Thrust");
      dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
	dummy.setValue(value[10]);
	runOutput.add(dummy);

	dummy = new PropulsorOutputElement();
	dummy.setName("propracedir");
	dummy.setDescription("Propeller Race Direction");
      dummy.setUnit("deg");
	dummy.setNumberOfDecimals(1);
	// Slot 11, the last array index, holds the race direction in degrees.
	dummy.setValue(value[11]);
	runOutput.add(dummy);
	
    }

    /**
     * The force and position getters widen the stored float fields to double. They return the
     * values from the last performCalculation, or 0 before one has run.
     */
    public double getForceSurge()
    {
	return surgeForce;
    }

    public double getForceSway()
    {
	return swayForce;
    }

    public double getForceHeave()
    {
	return heaveForce;
    }

    public double getForceXPos()
    {
	return xPosition;
    }

    public double getForceYPos()
    {
      return yPosition;
    }

    public double getForceZPos()
    {
      return zPosition;
    }
    
    /**
     * Packs static, not-for-GUI and dynamic values plus the credential code into one float array,
     * calls the native routine, then stores its first six results in fields and rebuilds runOutput
     * from all twelve.
     */
    public void performCalculation(List dynamicInput)
    {
	// Emptied up front, so if anything before setOutput throws (a bad cast, or the native call
	// failing), getOutputData returns an empty list until a later call succeeds.
	runOutput.clear();


// ********************************************  Prepare input data  ********************************************

	int iuniqueid = 1003;
	// The identifier and mode are fixed values passed straight to the native routine.
	int mode = 2;
      int iNumUserCredentials = 1;
      // One slot per value in each list plus one for credentials. With lists matching the
      // descriptors that is 21 + 4 + 7 + 1 = 33 slots, with the credential at index 32.
      float [] inputTemp = new float[staticInput.size()+staticInputNotForGUI.size()+dynamicInput.size()+iNumUserCredentials];
      int [] outputNumDecTempDummy = new int[numOutputs];
      int [] outputNumTempDummy = new int[1];
      float [] outputValueTemp = new float[numOutputs];

	// Starts at -1 because each loop pre-increments, so the first static value lands at index 0.
	// The counter carries over, so the not-for-GUI values follow directly, for example from index
	// 21.
	int index = -1;
	Iterator itInput = staticInput.iterator();
	while(itInput.hasNext())
	{
	    index++;
	    // Data lists hold Float values, unlike the descriptor lists, which hold
	    // PropulsorInputElement objects.
	    Float listElement = (Float) itInput.next();
	   inputTemp[index] = listElement.floatValue();
	}

	itInput = staticInputNotForGUI.iterator();
	while(itInput.hasNext())
	{
	    index++;
	    Float listElement = (Float) itInput.next();
	    inputTemp[index] = listElement.floatValue();
	}

	itInput = dynamicInput.iterator();
	while(itInput.hasNext())
	{
	    index++;
	    Float listElement = (Float) itInput.next();
	    inputTemp[index] = listElement.floatValue();
	}

       // Index equals the combined list size, which is the final slot reserved by the extra
       // element in the array size.
       inputTemp[staticInput.size()+staticInputNotForGUI.size()+dynamicInput.size()] = iUserCredentials;	// User credentials


// ********************************************  Calculate Output  ********************************************

       PropulsionWrapper.DLLGetForceGeneratorThrust(iuniqueid, inputTemp, outputValueTemp, mode, outputNumTempDummy, outputNumDecTempDummy);

	// Only the first six results are kept in fields. The rest reach callers through runOutput
	// alone.
	surgeForce = outputValueTemp[0];
	swayForce = outputValueTemp[1];
	heaveForce = outputValueTemp[2];
	xPosition = outputValueTemp[3];
	yPosition = outputValueTemp[4];
	zPosition = outputValueTemp[5];

	// Hands over the whole result array, so runOutput's entries mirror the native slots as mapped
	// in setOutput.
	setOutput(outputValueTemp);
	
    }
    
	




// *************************************  ShipX Ship Speed and Power plug-in  *************************************

    public boolean getConfiguredForShipXShipSpeedAndPowering()
    {
	final boolean configuredForShipSpeedAndPowering = false;
	return configuredForShipSpeedAndPowering;
    }

    /**
     * Values reported by the speed-and-powering getters. Only
     * performShipSpeedAndPoweringCalculation writes them.
     */
    float thrustShipSpeedAndPowering = 0.0f;
    float powerShipSpeedAndPowering = 0.0f;

    /**
     * Neither is reassigned in this class, so both iteration bounds stay 0.
     */
    float minValueIterationParameter = 0.0f;
    float maxValueIterationParameter = 0.0f;

    public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
    {
	List specificInput = new LinkedList();

	return specificInput;
    }

    /**
     * Both arguments are ignored, and the method always ends with zero thrust and power.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
    {
	thrustShipSpeedAndPowering = 0.0f;
	powerShipSpeedAndPowering = 0.0f;

	// Not supported by this force generator: thrust and power are reported as zero.

      int iErr = 0;

      float thrust = 0;
	float power = 0;


	thrustShipSpeedAndPowering = thrust;
	powerShipSpeedAndPowering = power;

	// iErr is never changed, so the result is always 0.
	return iErr;
    }

    public List getOutputDescriptionShipXShipSpeedAndPowering()
    {
	List iterationVarDescription = new LinkedList();

	return iterationVarDescription;
    }

    public List getForcedGUIInputShipXShipSpeedAndPowering()
    {
	List forcedInput = new LinkedList();

	return forcedInput;
    }


    public float getShipSpeedAndPoweringThrust()
    {
	return thrustShipSpeedAndPowering;
    }

    public float getShipSpeedAndPoweringPower()
    {
	return powerShipSpeedAndPowering;
    }

    /**
     * The arguments are ignored and the stored bound is returned.
     */
    public float getShipSpeedAndPoweringIterationParameterMinValue (float[] commonInput, float[] specificInput)
    {
	return minValueIterationParameter;
    }

    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput)
    {
	return maxValueIterationParameter;
    }





// *************************************  ShipX DP plug-in  *************************************

    public boolean getConfiguredForShipXDP()
    {
	final boolean configuredForDP = false;
	return configuredForDP;
    }

    public List getStaticInputDescriptionShipXDP()
    {
	List staticInput = new LinkedList();
	return staticInput;
    }

    public void setStaticInputDataShipXDP(List input)
    {
    }

    /**
     * Only empties runOutput, so any later read of getOutputData sees no entries.
     */
    private void setOutputShipXDP(int mode, float [] value)
    {
	runOutput.clear();
    }

    /**
     * Like setOutputShipXDP, this only clears runOutput and leaves the force and position fields
     * untouched.
     */
    public void performCalculationShipXDP(int mode)
    {
	runOutput.clear();
    }

  /**
   * Constant 1.0, independent of any input or calculation.
   */
  public double getEtaM()
  {
  double returnVal = 1.0;
  return returnVal;

  }
  
}
