/*
 * Adapts an external native force model for an open propeller with a fishtail rudder to the
 * IPropulsion interface. It describes three input groups (user-visible static, hidden static and
 * dynamic) and one output group, each as a list of element objects, and it keeps the value lists
 * the caller supplies. performCalculation flattens the three value lists plus the user credentials
 * into one float array in that fixed order, passes it to the native wrapper and reads back twelve
 * floats. Those floats are cached as forces and positions and expanded by setOutput into the
 * labelled output list that getOutputData returns. The ShipX Ship Speed and Powering and ShipX DP
 * hooks report themselves as not configured and return zeros or empty lists.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds mutable state between calls, so each instance should serve one propulsor;
 * performCalculation and the getters read and write the same fields without synchronization.
 */
public final class MT_old_PropellerFishtailRudder implements IPropulsion{ 
	/**
	 * Rebuilt by setOutput on every calculation and cleared by the ShipX DP hooks. getOutputData
	 * hands out this list itself, so a caller holding it sees it change on the next calculation.
	 */
	List runOutput = new LinkedList();  // Output list to be retreived by view
	/**
	 * Expected to hold one Float per element of getStaticInputDescription, in the same order,
	 * because performCalculation casts each element to Float and copies the values by position.
	 */
	List staticInput = new LinkedList(); // Static input, may be altered by model
	List staticInputNotForGUI = new LinkedList(); // Static input, not for GUI (i.e. not visible to users)

	/**
	 * Cached results of the last performCalculation, taken from native output slots 0 to 5. They
	 * stay at zero until the first calculation.
	 */
	float xPosition = 0.0f;
	float yPosition = 0.0f;
	float zPosition = 0.0f;
	float surgeForce = 0.0f;
	float swayForce = 0.0f;
	float heaveForce = 0.0f;

	/**
	 * These limits are copied into the input descriptions for max_pitch, act_revs, act_angle and
	 * rud_ang, so changing them changes the ranges offered to users.
	 */
	float maxAllowablePitch = 1.5f;
	float minAllowablePitch = -1.5f;
	float maxAllowableRevs = 1000.0f;
	float minAllowableRevs = -1000.0f;
	float maxAllowableRudderAngle = 45.0f;
	float minAllowableRudderAngle = -45.0f;
	
	/**
	 * Sizes both the default output array and the native output buffer; setOutput reads indices 0
	 * to 11, so this value must be at least 12.
	 */
	int numOutputs = 12;        

	
	/**
	 * Fills the output list with all-zero values so getOutputData returns a complete, correctly
	 * named list even before any calculation has run.
	 */
	public MT_old_PropellerFishtailRudder(){
		  float[] outputDefValue = new float[numOutputs];
          for (int iOut = 0; iOut<numOutputs;iOut++){
        	  outputDefValue[iOut] = 0.0f;
          }
          setOutput(outputDefValue);
	}

	/////// User credentials set by calling environment, to be forwarded to the force generator wrapper

	private int iUserCredentials = 0;
	 /**
	  * Stored here and appended as the last float of the native input array on every
	  * performCalculation; until set it is sent as 0.
	  */
	 public void setUserCredentials(int iUserCredentials){
		this.iUserCredentials = iUserCredentials;
	 }

	
	/////// Descriptive values

	/** Returns unique ID of force generator.
	 */
	 public int getUniqueID(){
		// This ID identifies the generator to the hosting library, while performCalculation
		// addresses the native model with a different constant.
		int uniqueID = 4040;
		return uniqueID;
	}
	
	/** Returns name of force generator.
	 */
	public String getName(){
		String name = "Propeller and Fishtail Rudder (deprecated)";
		return name;
	}
	
	/** Returns description of force generator.
	 */
	public String getDescription(){
		String description = "Force generator simulating an open propeller with generic fishtail rudder.";
		return description;
	}

	/** Returns version of force generator.
	 */
	public String getVersion(){
		String version = "1.2.001";
		return version;
	}

	public int getTypeShipXDP(){
		return PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER;
	}

	public int getDefaultPropulsorCategory(){
		return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
	}

	/**
	 * Built fresh on each call from the other descriptive getters, so it always reflects what
	 * those methods currently return.
	 */
	public String getInfo(){
		String info = 
			"* General information:\n"+
			"    Name                                  : " + getName()+"\n"+
			"    Version                               : " + getVersion()+"\n"+
			"    ID                                    : " + getUniqueID()+"\n\n"+
			"* Valid for:\n"+
			"    First quadrant                        : " + getValidForQ1()+"\n"+
			"    Second quadrant                       : " + getValidForQ2()+"\n"+
			"    Third quadrant                        : " + getValidForQ3()+"\n"+
			"    Fourth quadrant                       : " + getValidForQ4()+"\n"+
			"    Simulator                             : " + getValidForSimulator()+"\n"+
			"    DP                                    : " + getValidForDP()+"\n"+
			"    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() + "\n"+
			"    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() + "\n\n"+
			"* Current velocity aware                  : " + getIsCurrentAware() + "\n\n" +			
			"* Description: \n"+ 
			"    "+getDescription();
		return info;
	}

	public boolean getValidForDP(){
		return true;
	}

	public boolean getValidForQ1(){
		return true;
	}

	public boolean getValidForQ2(){
		return true;
	}

	public boolean getValidForQ3(){
		return true;
	}

	public boolean getValidForQ4(){
		return true;
	}

	public boolean getIsCurrentAware(){
		return true;
	}

	public boolean getValidForSimulator(){
		return true;
	}

	/////// User input (static) description  
	
	/** Returns static user input consisting of:
	 * - Input name, short description and unit
	 * - Default value
	 * - Max and min allowable values
	 * - Number of allowable decimals
	 */
	public List getStaticInputDescription(){
        // Builds a new list of 21 element descriptors on each call. Their order defines the order
        // the caller must use for setStaticInputData, because values are matched to inputs only by
        // position.
        List staticInputDescription = new LinkedList();
        
        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        // The X limits are 100000 plus or minus 1, and the Y limits below are plus or minus 2;
        // only these bounds tell the two apart.
        dummy.setMaxValue(100000 +1);
        dummy.setMinValue(-100000 -1);
        dummy.setDefaultValue(0.0f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100000 +2);
        dummy.setMinValue(-100000 -2);
        dummy.setDefaultValue(0.0f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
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
		// For most geometric inputs the default equals the minimum of 0, so an unedited propeller
		// or rudder has zero size.
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("max_pitch");
		dummy.setDescription("Constant propeller pitch ratio");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		// The pitch ratio may range from 0 up to maxAllowablePitch (1.5); negative pitch is not
		// offered here even though minAllowablePitch exists.
		dummy.setMaxValue(maxAllowablePitch);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("blade_area");
		dummy.setDescription("Propeller blade area ratio");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("rud_height");
		dummy.setDescription("Rudder height");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(40.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("rud_chord_tip");
		dummy.setDescription("Rudder tip chord");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(30.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("rud_chord_root");
		dummy.setDescription("Rudder root chord");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(30.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("rud_horn_area");
		dummy.setDescription("Rudder horn area");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m\u00B2");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(300.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("rud_area_incl_horn");
		dummy.setDescription("Total rudder area (incl. horn)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m\u00B2");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(500.0f);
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
		// The lower bound is 10 degrees and the default takes that minimum, so this input starts
		// at 10 instead of 0.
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
		// This is one of the few inputs whose default (0.3) lies inside its 0 to 1 range instead
		// of at an end.
		dummy.setDefaultValue(0.3f);
		staticInputDescription.add(dummy);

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

	/////// User input (static, internal only [i.e. not for GUI]) description  

	public List getStaticInputNotForGUIDescription(){
        // Builds four descriptors that the calling environment fills in without showing them to
        // users. performCalculation places their values directly after the visible static inputs.
        List staticInputNotForGUIDescription = new LinkedList();
        
		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setName("rho");
		dummy.setDescription("Water density");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("kg/m\u00B3");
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
		// The default depth of 999 m lies far above the 0 minimum.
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
	
	/////// User input (dynamic) description 
	
	/** Returns dynamic user input consisting of:
	 * - Input name, short description and unit
	 * - Default value
	 * - Max and min allowable values
	 * - Number of allowable decimals
	 */
	public List getDynamicInputDescription(){
        // Builds seven descriptors, in order: revs, rudder angle, three ship velocities and two
        // current components. The dynamic list passed to performCalculation must follow this
        // order.
        List dynamicInput = new LinkedList();
        
        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setName("act_revs");
        dummy.setDescription("Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        // The range of plus or minus 1000 rpm lets revs run in reverse as well as ahead.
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
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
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


	////////// Static input
	
	/** Performs passing of new static input updates to module.
	 * 
	 */
    public void setStaticInputData(List input){
    	// Keeps the caller's list object itself, not a copy, so later edits to that list are seen
    	// by the next performCalculation.
    	staticInput = input;
    }

	/** Performs retrieving of complete current static user input.
	 * 
	 */
    public List getStaticInputData(){
    	return staticInput;
    }

	/////// Static input not for GUI

    public void setStaticInputNotForGUIData(List input){
    	// Like setStaticInputData, this stores a reference; the list must hold Float values in the
    	// order of getStaticInputNotForGUIDescription.
    	staticInputNotForGUI = input;
    }

    public List getStaticInputNotForGUIData(){
    	return staticInputNotForGUI;
    }

	    
	/////// Output
    
	/** Performs retrieval of model output consisting of:
	 * - Output name, short description and unit
	 * - Value
	 * - Number of allowable decimals
	 */
	public List getOutputData(){
		// Returns the 20 labelled elements built by setOutput, or an empty list after a ShipX DP
		// hook has cleared it.
		return runOutput;
	}
	
    /**
     * Maps the twelve raw native values onto 20 named output elements. Several outputs reuse one
     * slot: force, position, revs and angle come from slots 0 to 7, power from slot 8, torque from
     * slot 9, thrust from slot 10 and race direction from slot 11. The array must have at least 12
     * entries.
     */
    private void setOutput(float[] value){
    	runOutput.clear();    
        
        PropulsorOutputElement dummy = new PropulsorOutputElement();
        dummy.setName("force_surge");
        dummy.setDescription("Surge force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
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

        // The nominal forces are copied from the same slots as the plain forces, so both always
        // report identical values.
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

		dummy = new PropulsorOutputElement();
        dummy.setName("submergence");
        dummy.setDescription("Submergence from wave surface");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        // Submergence is not taken from the native output and is always reported as 0.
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
		
		dummy = new PropulsorOutputElement();
		dummy.setName("torque_nominal");
		dummy.setDescription("Torque (without loss effects)");
		dummy.setUnit("Nm");
		dummy.setNumberOfDecimals(1);
		// Both torque outputs read slot 9 and both power outputs below read slot 8, so the nominal
		// and plain values always match.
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

		dummy = new PropulsorOutputElement();
		dummy.setName("propulsor_type");
		dummy.setDescription("Propulsor Type");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(0);
		// Reports the type constant from getTypeShipXDP, converted to the output's numeric value,
		// not a calculated result.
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

	/**
	 * These six getters widen the cached float results to double; they return 0 until
	 * performCalculation has run.
	 */
	public double getForceSurge(){
		return surgeForce;
	}
	
	public double getForceSway(){
		return swayForce;
	}
	
	public double getForceHeave(){
		return heaveForce;
	}
	
	public double getForceXPos(){
		return xPosition;
	}
	
	public double getForceYPos(){
		return yPosition;
	}
	
	public double getForceZPos(){
		return zPosition;
	}


    /////// Interface to propulsion Dynamic Link Library
    
    /**
     * Performs calculation of forces and updates output force vector
     */
	public void performCalculation(List dynamicInput){
    	// Clears the output first. If the native call or one of the casts throws, getOutputData is
    	// left empty instead of holding stale results.
    	runOutput.clear();

    	// Prepare values; the native model is addressed by its own ID
    	int iuniqueid = 1005;
		int mode = 2; //  mode=2 => Compute force from the given force generator
		
		int iNumUserCredentials = 1;
		
		// One slot per value in the three lists plus one for credentials. If the lists match the
		// descriptions (21 static, 4 hidden and 7 dynamic values), the array has 33 floats and the
		// credentials go to index 32.
		float[] inputTemp = new float[staticInput.size() + staticInputNotForGUI.size() + dynamicInput.size() + iNumUserCredentials];


      // These buffers are handed to the native call, but nothing reads them back afterwards.
      int []  outputNumTempDummy = new int[1];
        int []  outputNumDecTempDummy = new int[numOutputs];

		float[] outputValueTemp = new float[numOutputs];
		
		// Starts at -1 because each loop increments before writing. The same counter carries on
		// across all three loops, so the groups are packed back to back with no gaps.
		int index = -1;
		for (Iterator itInput = staticInput.iterator();itInput.hasNext();){
    		index++;
			// Each element must be a Float. Any other type throws ClassCastException, and a null
			// element throws NullPointerException when it is unboxed.
			Float listElement = (Float) itInput.next();
    		inputTemp[index] = listElement.floatValue();
		}
    		
		for (Iterator itInput = staticInputNotForGUI.iterator();itInput.hasNext();){
    		index++;
			Float listElement = (Float) itInput.next();
    		inputTemp[index] = listElement.floatValue();
		}
    		
		for (Iterator itInput = dynamicInput.iterator();itInput.hasNext();){
    		index++;
			Float listElement = (Float) itInput.next();
    		inputTemp[index] = listElement.floatValue();
		}
                		
		// Copy over user credentials. This needs to be the last float
		inputTemp[staticInput.size() + staticInputNotForGUI.size() + dynamicInput.size() + 0] = iUserCredentials;
    		
		// Invoke calculation
		PropulsionWrapper.DLLGetForceGeneratorThrust(iuniqueid, inputTemp, outputValueTemp, mode, outputNumTempDummy, outputNumDecTempDummy);
		
		// Extract surge, sway, heave
		surgeForce = outputValueTemp[0];
    	swayForce = outputValueTemp[1];
    	heaveForce = outputValueTemp[2];

		// Extract position
		xPosition = outputValueTemp[3];
    	yPosition = outputValueTemp[4];
    	zPosition = outputValueTemp[5];
    	
    	// Prepare output
    	setOutput(outputValueTemp);
    }
	
	/////// ShipX Ship Speed and Powering plug-in

	public boolean getConfiguredForShipXShipSpeedAndPowering(){
		// Returning false marks this generator as unavailable to the Ship Speed and Powering
		// plug-in; the related methods below only return zeros or empty lists.
		boolean bConfigured = false;
		return bConfigured;
	}
	
	float thrustShipSpeedAndPowering = 0.0f;
	float powerShipSpeedAndPowering = 0.0f;
	float minValueIterationParameter = 0.0f;
	float maxValueIterationParameter = 0.0f;
	

	public List getSpecificInputDescriptionShipXShipSpeedAndPowering(){
        List specificInput = new LinkedList();
        return specificInput;
	}
	

	/**
	 * Ignores both input arrays, sets the stored thrust and power to 0 and always returns error
	 * code 0.
	 */
	public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput){
		thrustShipSpeedAndPowering = 0.0f;
		powerShipSpeedAndPowering = 0.0f;
		int iErr = 0;
		float thrust = 0.0f;
		float power = 0.0f;
		thrustShipSpeedAndPowering = thrust;
		powerShipSpeedAndPowering = power;
		return iErr;
	}

	public List getOutputDescriptionShipXShipSpeedAndPowering(){
		List iterationVarDescription = new LinkedList();
		return iterationVarDescription;
	}

	public List getForcedGUIInputShipXShipSpeedAndPowering(){
		List forcedInput = new LinkedList();
		return forcedInput;
	}
	
	/**
	 * These return the values stored by performShipSpeedAndPoweringCalculation, which are always 0
	 * here.
	 */
	public float getShipSpeedAndPoweringThrust(){
		return thrustShipSpeedAndPowering;
	}
	
	public float getShipSpeedAndPoweringPower(){
		return powerShipSpeedAndPowering;
	}
	
	/**
	 * Both iteration bounds ignore their arguments and return fields that nothing in this class
	 * changes from 0.
	 */
	public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput){
		return minValueIterationParameter;
	}

	public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput){
		return maxValueIterationParameter;
	}

	/////// ShipX DP plug-in
	
	public boolean getConfiguredForShipXDP(){
		// Returning false marks the generator as unavailable to the ShipX DP plug-in; getInfo
		// reports this value as well.
		boolean bConfigured = false;
		return bConfigured;
	}

	/**
	 * The local list hides the staticInput field and is always returned empty.
	 */
	public List getStaticInputDescriptionShipXDP(){
        List staticInput = new LinkedList();
		return staticInput;
	}
	
	/**
	 * Discards the list it is given; nothing is stored.
	 */
	public void setStaticInputDataShipXDP(List input){
	}
	
	private void setOutputShipXDP(int mode, float[] value){
    	runOutput.clear();
	}
	
	public void performCalculationShipXDP(int mode){
    	// Only clears runOutput, so getOutputData returns an empty list until the next
    	// performCalculation. The cached force and position fields keep their previous values.
    	runOutput.clear();
	}

	public double getEtaM() {
		// Always returns 1, whatever inputs have been set.
		return 1;
	}

}
