/*
 * Models a ducted propeller with a conventional rudder as a force generator whose numbers come
 * from an external routine. Three description methods publish the expected static, non-GUI static
 * and dynamic inputs, and their order is the order in which values must be supplied. The caller
 * stores the static value lists first, then calls performCalculation with the dynamic values. That
 * call packs everything into one float array, passes it to
 * PropulsionWrapper.DLLGetForceGeneratorThrust, caches the force and position, and rebuilds the
 * shared output list. The ship speed/powering and ShipXDP hooks report themselves unconfigured and
 * return only zeros or empty lists.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class MT_old_DuctedPropellerConventionalRudder implements IPropulsion {
	/**
	 * Shared output list read by getOutputData. The constructor fills it with zeros,
	 * performCalculation rebuilds it, and the ShipXDP methods empty it. Callers holding the
	 * returned reference see all of these changes.
	 */
	List runOutput = new LinkedList();
	/**
	 * Holds whatever list setStaticInputData was given, not a copy. Its elements must be Float and
	 * follow getStaticInputDescription's order, because performCalculation casts each one and
	 * packs them by position.
	 */
	List staticInput = new LinkedList();
	/**
	 * Same contract as staticInput but for getStaticInputNotForGUIDescription. The packed array
	 * takes these values right after the static ones.
	 */
	List staticInputNotForGUI = new LinkedList();
	
	/**
	 * Force application point copied from output slots 3 to 5 on each performCalculation. It is
	 * stored as float and widened to double by the getters.
	 */
	float xPosition = 0.0f;
	float yPosition = 0.0f;	
	float zPosition = 0.0f;	
	/**
	 * Force components copied from output slots 0 to 2 of the external call. They stay 0 until the
	 * first performCalculation.
	 */
	float surgeForce = 0.0f;
	float swayForce = 0.0f;
	float heaveForce = 0.0f;	
	
    /**
     * These limits become the max and min values in the input descriptions. For example,
     * maxAllowablePitch caps max_pitch at 1.5, and the revs and rudder-angle pairs bound act_revs
     * (±1000) and act_angle (±45).
     */
    float maxAllowablePitch = 1.5f;
    float minAllowablePitch = -1.5f;
    float maxAllowableRevs = 1000.0f;
    float minAllowableRevs = -1000.0f;
    float maxAllowableRudderAngle = 45.0f;
    float minAllowableRudderAngle = -45.0f;
    
	/**
	 * Length of the raw value array the external routine fills. setOutput reads indices up to 11,
	 * so any array it receives must have at least this many elements.
	 */
	int numOutputs = 12;
	
	/**
	 * Field initializers run before this body, so numOutputs is already 12 here. The output list
	 * therefore starts as 20 entries that are zero, except propulsor_type, which comes from
	 * getTypeShipXDP.
	 */
	public MT_old_DuctedPropellerConventionalRudder() {
		float[] outputDefValue = new float[numOutputs];
        for (int iOut = 0; iOut < numOutputs; iOut++) 
        {
        	outputDefValue[iOut] = 0.0f;
        }
		// Java already zero-fills new float arrays, so the loop above changes no value. setOutput
		// is called so getOutputData has a complete list before any calculation runs.
		setOutput(outputDefValue);
	}

	/**
	 * Appended as the last element of the packed input array in performCalculation. It is
	 * converted from int to float there, which is exact only up to 2^24 in magnitude.
	 */
	private int iUserCredentials = 0;
	public void setUserCredentials(int iUserCredentials)
	{
		this.iUserCredentials = iUserCredentials;
		
	}	
	
	/**
	 * Identifier reported by getInfo. performCalculation passes its own literal id to the external
	 * call rather than this value.
	 */
	public int getUniqueID() {
		int uniqueID = 4021;
		return uniqueID;
	}

	public String getName() {
		String name = "Ducted Propeller and Rudder (deprecated)";
		return name;
	}

	public String getDescription() 
	{
		String description = "Force generator simulating a ducted propeller with generic conventional rudder.";
		return description;
	}

	public String getVersion() {
		String version = "1.2.001";
		return version;
	}

	/**
	 * Reused by setOutput as the value of the propulsor_type output entry.
	 */
	public int getTypeShipXDP() 
	{
		return(PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER);
	}	
	
	public int getDefaultPropulsorCategory()
	{
		return(PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION);
	}	
	
	/**
	 * Built entirely from the other getters, so it reflects their current fixed answers. Of the
	 * four quadrants, only the first reports true.
	 */
	public String getInfo() {
		
		String info = "* General information:\n" 
		+ "    Name                                  : " 
		+ getName() + "\n" 
		+ "    Version                               : " 
		+ getVersion() + "\n" 
		+ "    ID                                    : " 
		+ getUniqueID() + "\n\n" + "* Valid for:\n" 
		+ "    First quadrant                        : "
		+ getValidForQ1() + "\n" 
		+ "    Second quadrant                       : "
		+ getValidForQ2() + "\n" 
		+ "    Third quadrant                        : "
		+ getValidForQ3() + "\n" 
		+ "    Fourth quadrant                       : "		
		+ getValidForQ4() + "\n" 
		+ "    Simulator                             : "
		+ getValidForSimulator() + "\n" 
		+ "    DP                                    : " 
		+ getValidForDP()
		+ "\n"
		+ "    ShipX Ship Speed and Powering Plug-In : "
		+ getConfiguredForShipXShipSpeedAndPowering()	
		+ "\n"
		+ "    ShipX Station Keeping Plug-In         : "
		+ getConfiguredForShipXDP()							
		+ "\n\n" + "* Current velocity aware                  : "
		+ getIsCurrentAware() 
		+ "\n\n" + "* Description: \n    "
		+ getDescription();

		return info;
	}

	public boolean getValidForDP() {
		return (false);
	}

	public boolean getValidForQ1() {
		return (true);
	}

	public boolean getValidForQ2() {
		return (false);
	}

	public boolean getValidForQ3() {
		return (false);
	}

	public boolean getValidForQ4() {
		return (false);
	}
	
	/**
	 * This reports true, and performCalculation does pass the two current velocity components to
	 * the external routine as part of the dynamic inputs.
	 */
	public boolean getIsCurrentAware() {
		return (true);
	}

	public boolean getValidForSimulator() {
		return (true);
	}
	
	/**
	 * Builds a fresh list on every call, holding 20 entries in a fixed order. The values in
	 * setStaticInputData must follow this order, because packing is by position only.
	 */
	public List getStaticInputDescription() {
		List staticInputDescription = new LinkedList();
		
		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setName("x_rel_ap");
		dummy.setDescription("X-position rel. AP (positive forward)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		// The x and y ranges are slightly wider than ±100000, while z is limited to ±100.
		dummy.setMaxValue(100001.0f);
		dummy.setMinValue(-100001.0f);
		dummy.setDefaultValue(0.0f);
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("y_rel_cl");
		dummy.setDescription("Y-position rel. CL (positive starboard)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100002.0f);
		dummy.setMinValue(-100002.0f);
		dummy.setDefaultValue(0.0f);
		staticInputDescription.add(dummy);	
		
		dummy = new PropulsorInputElement();
		dummy.setName("z_rel_bl");
		dummy.setDescription("Z-position rel. BL (positive up)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);
		staticInputDescription.add(dummy);						
		
		dummy = new PropulsorInputElement();
		dummy.setName("prop_diam");
		dummy.setDescription("Propeller diameter");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(0.0f);
		// Most entries default to their minimum, which is 0 here. A model left at defaults
		// therefore has zero diameter, zero pitch and zero rudder size.
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("max_pitch");
		dummy.setDescription("Constant propeller pitch ratio");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		// The upper bound comes from maxAllowablePitch, so changing that field changes the range
		// offered here.
		dummy.setMaxValue(maxAllowablePitch);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);
				
		dummy = new PropulsorInputElement();
		dummy.setName("rud_height");
		dummy.setDescription("Rudder height");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(20.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);		
		
		dummy = new PropulsorInputElement();
		dummy.setName("rud_chord_tip");
		dummy.setDescription("Rudder tip chord");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);		
		
		dummy = new PropulsorInputElement();
		dummy.setName("rud_chord_root");
		dummy.setDescription("Rudder root chord");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);			
		
		dummy = new PropulsorInputElement();
		dummy.setName("rud_horn_area");
		dummy.setDescription("Rudder horn area");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m²");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("rud_area_incl_horn");
		dummy.setDescription("Total rudder area (incl. horn)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m²");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(300.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);
				
		dummy = new PropulsorInputElement();
		dummy.setName("hor_dist_rud_prop");
		dummy.setDescription("Horizontal distance propeller plane -> rudder stock");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(20.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);		
				
		dummy = new PropulsorInputElement();
		dummy.setName("vert_dist_rud_prop");
		dummy.setDescription("Vertical distance propeller axis -> rudder top");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(20.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);						
				
		dummy = new PropulsorInputElement();
		dummy.setName("gap_init");
		dummy.setDescription("Initial gap rudder -> hull");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);		
		
		dummy = new PropulsorInputElement();
		dummy.setName("gap_incr");
		dummy.setDescription("Gap increase rudder -> hull");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);		
		
		dummy = new PropulsorInputElement();
		dummy.setName("rud_ang");
		dummy.setDescription("Rudder angle (for gap increase)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(maxAllowableRudderAngle);
		// Unlike the other geometric entries, this one has a lower bound of 10 degrees and
		// defaults to it. Its upper bound is maxAllowableRudderAngle (45).
		dummy.setMinValue(10.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);		
		
		dummy = new PropulsorInputElement();
		dummy.setName("wake_fraction");
		dummy.setDescription("Wake fraction");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);		
				
		dummy = new PropulsorInputElement();
		dummy.setName("thrust_deduction");
		dummy.setDescription("Thrust deduction");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);		
		
		dummy = new PropulsorInputElement();
		dummy.setName("sigma");
		dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1.0f);
		dummy.setMinValue(0.0f);
		// One of the few entries whose default is not its minimum.
		dummy.setDefaultValue(0.3f);
		staticInputDescription.add(dummy);		
									
		// Per its description, 0.0 here stands for a unit mounted inside the hull.
		dummy = new PropulsorInputElement();
		dummy.setName("distancetohull");
		dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(999.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(0.0f);
		staticInputDescription.add(dummy);		
				
		dummy = new PropulsorInputElement();
		dummy.setName("bilgeradius");
		dummy.setDescription("Bilge radius");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(999.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(0.0f);
		staticInputDescription.add(dummy);		
				
		return staticInputDescription;
	}

	/**
	 * Four entries that the caller supplies through setStaticInputNotForGUIData. They are packed
	 * directly after the 20 static values.
	 */
	public List getStaticInputNotForGUIDescription() {
		List staticInputNotForGUIDescription = new LinkedList();
		
		PropulsorInputElement dummy = new PropulsorInputElement();
		
		dummy.setName("rho");
		dummy.setDescription("Water density");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("kg/m³");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(1100.0f);
		dummy.setMinValue(900.0f);
		dummy.setDefaultValue(1025.0f);
		staticInputNotForGUIDescription.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("lpp");
		dummy.setDescription("Ship length between perpendiculars");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10000.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputNotForGUIDescription.add(dummy);		
		
		dummy = new PropulsorInputElement();
		dummy.setName("water_depth");
		dummy.setDescription("Water depth");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(10000.0f);
		dummy.setMinValue(0.0f);
		// The default of 999 lies inside the 0 to 10000 range and is not the minimum.
		dummy.setDefaultValue(999.0f);
		staticInputNotForGUIDescription.add(dummy);		
				
		dummy = new PropulsorInputElement();
		dummy.setName("loaded_draught_at_amidships");
		dummy.setDescription("Loaded draught at amidships");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputNotForGUIDescription.add(dummy);						
		
		return staticInputNotForGUIDescription;
	}	
		
	/**
	 * Seven per-step values: revs, rudder angle, three ship velocities and two current components.
	 * They are packed last, just before the credentials value.
	 */
	public List getDynamicInputDescription() {
		List dynamicInput = new LinkedList();

		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setName("act_revs");
		dummy.setDescription("Propeller Revs");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(maxAllowableRevs);
		dummy.setMinValue(minAllowableRevs);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("act_angle");
		dummy.setDescription("Rudder Angle");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(maxAllowableRudderAngle);
		dummy.setMinValue(minAllowableRudderAngle);
		dummy.setDefaultValue(0.0f);		
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("cg_surge_vel");
		dummy.setDescription("Ship Velocity Surge");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		// These bounds are given as int literals and widen to float, so they match the ±100.0f
		// used in the neighbouring entries.
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0.0f);		
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("cg_sway_vel");
		dummy.setDescription("Ship Velocity Sway");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);		
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("yaw_vel");
		dummy.setDescription("Ship Velocity Yaw");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);		
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("cur_surge_vel");
		dummy.setDescription("Longitudinal Current Velocity");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);		
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("cur_sway_vel");
		dummy.setDescription("Lateral Current Velocity");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);		
		dynamicInput.add(dummy);

		return dynamicInput;
	}

	/**
	 * Stores the reference, so later edits the caller makes to the list show up in the next
	 * performCalculation. A null list makes performCalculation throw when it calls size().
	 */
	public void setStaticInputData(List input) {
		staticInput = input;
	}

	public List getStaticInputData() {
		return staticInput;
	}
	
	public void setStaticInputNotForGUIData(List input) {
		staticInputNotForGUI = input;
	}
	
	public List getStaticInputNotForGUIData() {
		return staticInputNotForGUI;
	}
		
	/**
	 * Returns the live list, not a snapshot. Its contents are replaced by the next
	 * performCalculation or emptied by the ShipXDP methods.
	 */
	public List getOutputData() {
		return runOutput;
	}

	/**
	 * Turns the raw value array into 20 named output entries. Each nominal entry repeats the value
	 * of its non-nominal twin, so loss effects never make them differ here.
	 */
	private void setOutput(float[] value) {
		// Clearing first keeps the list at exactly 20 entries, even though performCalculation has
		// already cleared it.
		runOutput.clear();
		PropulsorOutputElement dummy = new PropulsorOutputElement();
		dummy.setName("force_surge");
		dummy.setDescription("Surge force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		// The slot mapping from the raw array is: 0 to 2 forces, 3 to 5 position, 6 revs, 7 rudder
		// angle, 8 power, 9 torque, 10 thrust and 11 race direction.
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
		
		// Submergence is written as a constant 0 and no slot of the raw array is read for it.
		dummy = new PropulsorOutputElement();
		dummy.setName("submergence");
		dummy.setDescription("Submergence from wave surface");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(0.0f);
		runOutput.add(dummy);
		
		dummy = new PropulsorOutputElement();
		dummy.setName("revs");
		dummy.setDescription("Revs");
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[6]);
		runOutput.add(dummy);
		
		dummy = new PropulsorOutputElement();
		dummy.setName("angle");
		dummy.setDescription("Rudder Angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[7]);
		runOutput.add(dummy);						
		
		// Both torque entries read slot 9, just as both power entries read slot 8 and both thrust
		// entries read slot 10.
		dummy = new PropulsorOutputElement();
		dummy.setName("torque_nominal");
		dummy.setDescription("Torque (without loss effects)");
		dummy.setUnit("Nm");
		dummy.setNumberOfDecimals(1);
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
		dummy.setValue(value[8]);
		runOutput.add(dummy);		
									
		dummy = new PropulsorOutputElement();
		dummy.setName("power");
		dummy.setDescription("Power");
		dummy.setUnit("W");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[8]);
		runOutput.add(dummy);											
		
		// Not taken from the raw array. It is the type code returned by getTypeShipXDP, stored as
		// a float.
		dummy = new PropulsorOutputElement();
		dummy.setName("propulsor_type");
		dummy.setDescription("Propulsor Type");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(0);
		dummy.setValue(getTypeShipXDP());
		runOutput.add(dummy);				
		
		dummy = new PropulsorOutputElement();
		dummy.setName("thrust");
		dummy.setDescription("Propeller Thrust");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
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
		dummy.setValue(value[11]);
		runOutput.add(dummy);			
	}

	public double getForceSurge() {
		return surgeForce;
	}

	public double getForceSway() {
		return (swayForce);
	}

	public double getForceHeave() {
		return heaveForce;
	}
	
	public double getForceXPos() {
		return (xPosition);
	}	
	
	public double getForceYPos() {
		return (yPosition);
	}		
	
	public double getForceZPos() {
		return (zPosition);
	}	
	
	/**
	 * Constant 1.0, so this generator adds no efficiency factor of its own.
	 */
	public double getEtaM() 
	{
		return (1.0d);
	}		
	
	/**
	 * The dynamic list must hold Float values in getDynamicInputDescription's order. The static
	 * lists must already be set, because all three are concatenated by position.
	 */
	public void performCalculation(List dynamicInput) 
	{
		// Clearing up front means that if packing or the external call throws, getOutputData
		// returns an empty list rather than the previous results.
		runOutput.clear();	
		// These literals select the model and mode in the external routine. They are passed
		// unchanged on every call.
		int iuniqueid = 1103;
		int mode = 2;	
		int iNumUserCredentials = 1;
		// Holds one slot per input value plus one for the credentials. With lists matching the
		// descriptions, that is 20 + 4 + 7 + 1 = 32, and the credentials go in index 31.
		float[] inputTemp = new float[staticInput.size() + staticInputNotForGUI.size() + dynamicInput.size() + iNumUserCredentials];
		// These arrays are passed to the external call but are not read afterwards.
		int[] outputNumDecTempDummy = new int[numOutputs];
		int[] outputNumTempDummy = new int[1];
		float[] outputValueTemp = new float[numOutputs];
		
		// Starting at -1 and incrementing before each write puts the first value at index 0 and
		// carries the position across all three loops.
		int index = -1;

		Iterator itInput = staticInput.iterator();
		while (itInput.hasNext()) 
		{
			index++;
			// A non-Float element throws ClassCastException here, and a null element throws
			// NullPointerException when it is unboxed.
			Float listElement = (Float)itInput.next();
			inputTemp[index] = listElement;		
		}
		
		itInput = staticInputNotForGUI.iterator();
		while (itInput.hasNext()) 
		{
			index++;
			Float listElement = (Float)itInput.next();
			inputTemp[index] = listElement;		
		}		
		
		itInput = dynamicInput.iterator();		
		while (itInput.hasNext()) 
		{
			index++;
			Float listElement = (Float)itInput.next();
			inputTemp[index] = listElement;		
		}
		
		// This index equals the total list size, one past the last packed value. For example, with
		// lists of sizes 20, 4 and 7 it is index 31, the final slot.
		inputTemp[staticInput.size()+staticInputNotForGUI.size()+dynamicInput.size()] = iUserCredentials;		
		
		// Fills outputValueTemp in place. The cached fields and output list below are only as
		// current as this call's result.
		PropulsionWrapper.DLLGetForceGeneratorThrust(iuniqueid, inputTemp, outputValueTemp, mode, outputNumTempDummy, outputNumDecTempDummy);
		
		// Caching these values lets getForceSurge and the other force and position getters answer
		// without walking runOutput.
		surgeForce = outputValueTemp[0];		
		swayForce = outputValueTemp[1];				
		heaveForce = outputValueTemp[2];		
		
		xPosition = outputValueTemp[3];		
		yPosition = outputValueTemp[4];				
		zPosition = outputValueTemp[5];		
		
		// Rebuilds runOutput from the same array, so the 20 entries and the cached fields agree.
		setOutput(outputValueTemp);
	}

	public boolean getConfiguredForShipXShipSpeedAndPowering()
	{
		return (false);
	}	
	
	/**
	 * Written only by performShipSpeedAndPoweringCalculation, which sets both to 0. The two
	 * iteration bounds are never written, so all four stay 0.
	 */
	float thrustShipSpeedAndPowering = 0.0f;
	float powerShipSpeedAndPowering = 0.0f;
	float minValueIterationParameter = 0.0f;
	float maxValueIterationParameter = 0.0f;
	
	public List getSpecificInputDescriptionShipXShipSpeedAndPowering() 
	{
		List specificInput = new LinkedList();		
		
		return specificInput;		
	}
 
	/**
	 * Ignores both arrays, leaves thrust and power at 0, and returns error code 0.
	 */
	public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
	{
		thrustShipSpeedAndPowering = 0.0f;
		powerShipSpeedAndPowering = 0.0f;
		
		int iErr = 0;
		float thrust = 0.0f;
		float power = 0.0f;
		
		thrustShipSpeedAndPowering = thrust;
		powerShipSpeedAndPowering = power;
		
		return (iErr);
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
	
	/**
	 * Returns the value last set by performShipSpeedAndPoweringCalculation, which is 0.
	 */
	public float getShipSpeedAndPoweringThrust()
	{
		return (thrustShipSpeedAndPowering);
	}	
	
	public float getShipSpeedAndPoweringPower()
	{
		return (powerShipSpeedAndPowering);
	}	
	
	/**
	 * Both arguments are ignored, and the returned bound is the field's initial 0, as it is for
	 * the max variant.
	 */
	public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput)
	{
		return (minValueIterationParameter);		
	}
	
	public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput)
	{
		return (maxValueIterationParameter);				
	}	
	
	/**
	 * Reports false, which matches the DP hooks below: they accept input but compute nothing.
	 */
	public boolean getConfiguredForShipXDP()
	{
		return (false);
	}	
	
	/**
	 * The local list shadows the staticInput field and is always returned empty.
	 */
	public List getStaticInputDescriptionShipXDP() 
	{
		List staticInput = new LinkedList();
		
		return staticInput; 
		
	}
	
	/**
	 * Discards the list it is given, so no ShipXDP static data is kept.
	 */
	public void setStaticInputDataShipXDP(List input)
	{
		return;		
	}
	
	/**
	 * Ignores both arguments and only clears the shared output list.
	 */
	private void setOutputShipXDP(int mode, float[] value) 
	{
		runOutput.clear();

		return;
	}	
	
	public void performCalculationShipXDP(int mode) 
	{
		// Leaves getOutputData empty until the next performCalculation, even though the
		// constructor had filled it.
		runOutput.clear();
				
		return;
	}
}
