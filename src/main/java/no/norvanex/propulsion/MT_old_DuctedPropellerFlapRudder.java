/*
 * Models a ducted propeller with a flap rudder as a pluggable force generator. It describes its
 * GUI static inputs, non-GUI static inputs and dynamic inputs, and it keeps the static value lists
 * the host supplies. On each performCalculation it packs the two static lists, the dynamic list
 * and the user credential, in that order, into one float array for
 * PropulsionWrapper.DLLGetForceGeneratorThrust. It then copies the first six result slots into the
 * force and force-centre fields and spreads all twelve into a 20-element output list. The ship
 * speed and powering part and the station keeping part return only zeros, empty lists or an empty
 * output list.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

 /**
  * One instance holds the input lists given by the host and the results of its most recent
  * calculation, so the getters report the last performCalculation, or zeros before the first one.
  */
 public final class MT_old_DuctedPropellerFlapRudder implements IPropulsion 
{
    // feedback send from propulsor
    List<PropulsorOutputElement> runOutput = new LinkedList<>();
    // input static which can be changed at runtime by GUI
    List staticInput = new LinkedList<>();
    // input static which can NOT changed at runtime by GUI
    List staticInputNotForGUI = new LinkedList<>();
    // position of force center relative to model coordinate system
    // positive forward
    float xPosition = 0;
    // positive starboard
    float yPosition = 0;
    // positive up
    float zPosition = 0;
    // positive forward
    float surgeForce = 0;
    // positive to starboard
    float swayForce = 0;
    /**
     * No sign convention is given for heave; it is whatever slot 2 of the calculation result
     * holds.
     */
    float heaveForce = 0;
    // limits of controller/calculation parameters
    float maxAllowablePitch = 1.5f;
    float minAllowablePitch = -1.5f;
    /**
     * These bounds become the act_revs limits, a symmetric range of -1000 to 1000 rpm, so negative
     * revs are accepted as dynamic input.
     */
    float maxAllowableRevs = 1000;
    float minAllowableRevs = -1000;
    /**
     * These bounds set act_angle to -90..90 deg; the maximum is also the upper limit of rud_ang,
     * whose lower limit is fixed at 10.
     */
    float maxAllowableRudderAngle = 90;
    float minAllowableRudderAngle = -90;
    // number of outputs
    int numOutputs = 12;


    /**
     * Fills the output list with zero-valued named entries so getOutputData returns a complete
     * list even before the first calculation.
     */
    public MT_old_DuctedPropellerFlapRudder()
    {
    	// init output
        float outputDefValue[] = new float[numOutputs];
        // setOutput reads indices 0 to 11, so the array must hold at least numOutputs (12) values.
        for (int iOut = 0; iOut < numOutputs; ++iOut)
        {
           outputDefValue[iOut] = 0.0f;
        }
        // The 12 zeros become 20 output elements because some slots are published twice and two
        // elements are not taken from the array.
        setOutput(outputDefValue);
    }
    
	/*****************************************************************************/
    // license credentials part
	/*****************************************************************************/

    private int iUserCredentials = 0;

    /**
     * The stored credential is appended, converted to float, as the last element of the packed
     * input array in performCalculation.
     */
    @Override
    public void setUserCredentials(int iUserCredentials)
    {
    	this.iUserCredentials = iUserCredentials;
    }
    

	/*****************************************************************************/
    // default interface definitions part
	/*****************************************************************************/

    /*
     * general names and descriptions
     */
    @Override
    public int getUniqueID()
    {
    	// unique identification
		int uniqueID = 4031; 
		// This identifier is separate from the iuniqueid that performCalculation passes to the
		// wrapper; the two numbers differ.
		return uniqueID;
    }

    @Override
    public String getName()
    {
		String name = "Ducted Propeller and Flap Rudder (deprecated)";
		return name;
    }

    @Override
    public String getDescription()
    {
		String description = "Force generator simulating a ducted propeller with generic flap rudder.";
		return description;
    }

    @Override
    public String getVersion()
    {
		String version = "1.2.001";
		return version;
    }

    /**
     * The same type constant is written into the propulsor_type output element on every setOutput
     * call.
     */
    @Override
    public int getTypeShipXDP()
    {
		// force generator type
		int typeShipXDP  = PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER;
		return typeShipXDP;
    }

    @Override
    public int getDefaultPropulsorCategory()
	{
		return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
	}

    @Override
    public String getInfo()
    {
		// Builds the report from the other getters, so it always mirrors their current return
		// values. With the constants below, only the first quadrant, the simulator flag and
		// current awareness print true.
		String info = "";
        info += "* General information:\n";
        info += "    Name                                  : " + getName() + "\n";
        info += "    Version                               : " + getVersion() + "\n";
        info += "    ID                                    : " + getUniqueID() + "\n";
        info += "\n";
        info += "* Valid for:\n";
        info += "    First quadrant                        : " + getValidForQ1() + "\n";
        info += "    Second quadrant                       : " + getValidForQ2() + "\n";
        info += "    Third quadrant                        : " + getValidForQ3() + "\n";
        info += "    Fourth quadrant                       : " + getValidForQ4() + "\n";
        info += "    Simulator                             : " + getValidForSimulator() + "\n";
        info += "    DP                                    : " + getValidForDP() + "\n";
        info += "    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() + "\n";
        info += "    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() + "\n";
        info += "\n";
        info += "* Current velocity aware                  : " + getIsCurrentAware() + "\n";
        info += "\n";
        info += "* Description: \n    " + this.getDescription();

		return info;
    }

    /**
     * These flags feed getInfo; of the four quadrants only the first is reported valid.
     */
    @Override
    public boolean getValidForDP()
    {
		return false;
    }

    @Override
    public boolean getValidForQ1()
    {
		return true;
    }

    @Override
    public boolean getValidForQ2()
    {
		return false;
    }

    @Override
    public boolean getValidForQ3()
    {
		return false;
    }

    @Override
    public boolean getValidForQ4()
    {
		return false;
    }

    /**
     * The dynamic input list includes longitudinal and lateral current velocity, which matches
     * this flag.
     */
    @Override
    public boolean getIsCurrentAware()
    {
        return true;
    }

    @Override
    public boolean getValidForSimulator()
    {
		return true;
    }

    @Override
    public List<PropulsorInputElement> getStaticInputDescription()
    {
        // A new list is built on each call, so a caller may change it freely. performCalculation
        // packs the static data list in list order, so the position of each description here must
        // match the position of its value in the data list: x_rel_ap first, bilgeradius twentieth.
        List<PropulsorInputElement> staticInputDescription = new LinkedList<PropulsorInputElement>();
        PropulsorInputElement dummy;

        // Each element gets a name, unit, decimal count, limits and default, and the long
        // description copies the short one.
        dummy = new PropulsorInputElement();
        dummy.setName("x_rel_ap");
		dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100001);
		dummy.setMinValue(-100001);
		dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
		dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100002);
		dummy.setMinValue(-100002);
		dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("z_rel_bl");
		dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("prop_diam");
		dummy.setDescription("Propeller diameter");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
		dummy.setMinValue(0);
		// The default copies the minimum, so an unset diameter starts at 0 m; most entries below
		// follow the same pattern.
		dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("max_pitch");
		dummy.setDescription("Constant propeller pitch ratio");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		// The upper bound comes from maxAllowablePitch (1.5), giving a range of 0 to 1.5.
		dummy.setMaxValue(maxAllowablePitch);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("rud_height");
		dummy.setDescription("Rudder height");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(20);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("rud_chord_tip");
		dummy.setDescription("Rudder tip chord");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("rud_chord_root");
		dummy.setDescription("Rudder root chord");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("rud_horn_area");
		dummy.setDescription("Rudder horn area");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m²");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("rud_area_incl_horn");
		dummy.setDescription("Total rudder area (incl. horn)");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m²");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(300);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("hor_dist_rud_prop");
		dummy.setDescription("Horizontal distance propeller plane -> rudder stock");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(20);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("vert_dist_rud_prop");
		dummy.setDescription("Vertical distance propeller axis -> rudder top");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(20);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("gap_init");
		dummy.setDescription("Initial gap rudder -> hull");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("gap_incr");
		dummy.setDescription("Gap increase rudder -> hull");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("rud_ang");
		dummy.setDescription("Rudder angle (for gap increase)");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(maxAllowableRudderAngle);
        // The minimum of 10 deg is also the default, so this gap-increase reference angle starts
        // at 10 and cannot go lower in the GUI.
        dummy.setMinValue(10);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("wake_fraction");
		dummy.setDescription("Wake fraction");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("thrust_deduction");
		dummy.setDescription("Thrust deduction");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("sigma");
		dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1);
        dummy.setMinValue(0);
        // Unlike its neighbours, sigma defaults to 0.3 instead of its minimum.
        dummy.setDefaultValue(0.3f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("distancetohull");
		dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(999);
        dummy.setMinValue(0);
        dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("bilgeradius");
		dummy.setDescription("Bilge radius");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(999);
        dummy.setMinValue(0);
        dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        return staticInputDescription;
    }

    @Override
    public List<PropulsorInputElement> getStaticInputNotForGUIDescription()
    {
        // These four values are packed directly after the twenty GUI static values, at indices 20
        // to 23 when both lists are complete.
        List<PropulsorInputElement> staticInputNotForGUIDescription = new LinkedList<PropulsorInputElement>();
        PropulsorInputElement dummy;

        dummy = new PropulsorInputElement();
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kg/m³");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100);
        dummy.setMinValue(900);
        // The default 1025 kg/m³ lies inside the 900..1100 range.
        dummy.setDefaultValue(1025);
        staticInputNotForGUIDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10000);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("water_depth");
        dummy.setDescription("Water depth");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(10000);
        dummy.setMinValue(0);
        // Water depth defaults to 999 m rather than to its minimum of 0.
        dummy.setDefaultValue(999);
        staticInputNotForGUIDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("loaded_draught_at_amidships");
        dummy.setDescription("Loaded draught at amidships");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);

        return staticInputNotForGUIDescription;
    }

    @Override
    public List<PropulsorInputElement> getDynamicInputDescription()
    {
        // The seven dynamic values are packed after both static lists and just before the
        // credential. Their order here must match the order of the list passed to
        // performCalculation. The yaw rate is given in deg/s, not rad/s.
        List<PropulsorInputElement> dynamicInput = new LinkedList<PropulsorInputElement>();
        PropulsorInputElement dummy;

        dummy = new PropulsorInputElement();
        dummy.setName("act_revs");
		dummy.setDescription("Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);
		// The limits come from the revs fields, so changing those fields changes this range.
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
		dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("yaw_vel");
		dummy.setDescription("Ship Velocity Yaw");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cur_surge_vel");
		dummy.setDescription("Longitudinal Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cur_sway_vel");
		dummy.setDescription("Lateral Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        return dynamicInput;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are seen by the
     * next performCalculation. Each element must be a non-null Float for the packing step to
     * succeed.
     */
    @Override
    public void setStaticInputData(List input)
    {
	   // Replacing the list also changes the array length in performCalculation, since that length
	   // is computed from the current list sizes.
	   this.staticInput = input;
    }

    @Override
    public List getStaticInputData()
    {
	   return this.staticInput;
    }

    @Override
    public void setStaticInputNotForGUIData(List input)
    {
        // Stored by reference, like the GUI static list; the same Float element rule applies.
        this.staticInputNotForGUI = input;
    }

    @Override
    public List getStaticInputNotForGUIData()
	{
	   return this.staticInputNotForGUI;
	}

    @Override
    public List getOutputData()
    {
	   // Returns the live output list, which setOutput clears and refills in place. A caller
	   // keeping this reference sees each new result, and sees an empty list while a calculation
	   // is running or after the DP calculation.
	   return this.runOutput;
    }

    /**
     * Maps the 12-slot result array onto 20 named elements: slots 0-5 give forces and position, 6
     * gives revs, 7 gives angle, 8 gives power, 9 gives torque, 10 gives thrust and 11 gives race
     * direction. Slots 0-2, 8, 9 and 10 are each written to two elements.
     */
    private void setOutput(float[] value)
    {
       // Clearing first keeps repeated calls from appending a second set of elements.
       this.runOutput.clear();
       PropulsorOutputElement dummy;

       dummy = new PropulsorOutputElement();
       dummy.setName("force_surge");
       dummy.setDescription("Surge force");
       dummy.setUnit("N");
       dummy.setNumberOfDecimals(1);
       // Element order does not follow array order; for example, torque (slot 9) is added before
       // power (slot 8).
       dummy.setValue(value[0]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("force_sway");
       dummy.setDescription("Sway force");
       dummy.setUnit("N");
       dummy.setNumberOfDecimals(1);
       dummy.setValue(value[1]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("force_heave");
       dummy.setDescription("Heave force");
       dummy.setUnit("N");
       dummy.setNumberOfDecimals(1);
       dummy.setValue(value[2]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("x_rel_ap");
       dummy.setDescription("X-position rel. AP (positive forward)");
       dummy.setUnit("m");
       dummy.setNumberOfDecimals(3);
       dummy.setValue(value[3]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("y_rel_cl");
       dummy.setDescription("Y-position rel. CL (positive starboard)");
       dummy.setUnit("m");
       dummy.setNumberOfDecimals(3);
       dummy.setValue(value[4]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("z_rel_bl");
       dummy.setDescription("Z-position rel. BL (positive up)");
       dummy.setUnit("m");
       dummy.setNumberOfDecimals(3);
       dummy.setValue(value[5]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("force_surge_nominal");
       dummy.setDescription("Surge force (without loss effects)");
       dummy.setUnit("N");
       dummy.setNumberOfDecimals(1);
       // The nominal forces reuse slots 0-2, so they always equal the surge, sway and heave values
       // above.
       dummy.setValue(value[0]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("force_sway_nominal");
       dummy.setDescription("Sway force (without loss effects)");
       dummy.setUnit("N");
       dummy.setNumberOfDecimals(1);
       dummy.setValue(value[1]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("force_heave_nominal");
       dummy.setDescription("Heave force (without loss effects)");
       dummy.setUnit("N");
       dummy.setNumberOfDecimals(1);
       dummy.setValue(value[2]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("submergence");
       dummy.setDescription("Submergence from wave surface");
       dummy.setUnit("m");
       dummy.setNumberOfDecimals(3);
       // Submergence is a constant 0 and does not come from the array.
       dummy.setValue(0.0f);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("revs");
       dummy.setDescription("Revs");
       dummy.setUnit("rpm");
       dummy.setNumberOfDecimals(1);
       // Slot 6 holds revs and slot 7 holds the rudder angle.
       dummy.setValue(value[6]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("angle");
       dummy.setDescription("Rudder Angle");
       dummy.setUnit("deg");
       dummy.setNumberOfDecimals(1);
       dummy.setValue(value[7]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("torque_nominal");
       dummy.setDescription("Torque (without loss effects)");
       dummy.setUnit("Nm");
       dummy.setNumberOfDecimals(1);
       // Both torque_nominal and torque read slot 9, so they are equal.
       dummy.setValue(value[9]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("torque");
       dummy.setDescription("Torque");
       dummy.setUnit("Nm");
       dummy.setNumberOfDecimals(1);
       dummy.setValue(value[9]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("power_nominal");
       dummy.setDescription("Power (without loss effects)");
       dummy.setUnit("W");
       dummy.setNumberOfDecimals(1);
       // Both power entries read slot 8.
       dummy.setValue(value[8]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("power");
       dummy.setDescription("Power");
       dummy.setUnit("W");
       dummy.setNumberOfDecimals(1);
       dummy.setValue(value[8]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("propulsor_type");
       dummy.setDescription("Propulsor Type");
       dummy.setUnit("-");
       dummy.setNumberOfDecimals(0);
       // This value comes from getTypeShipXDP and not from the array; it is converted to the
       // element's value type.
       dummy.setValue(this.getTypeShipXDP());
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("thrust");
       dummy.setDescription("Propeller Thrust");
       dummy.setUnit("N");
       dummy.setNumberOfDecimals(1);
       // thrust and thrust_nominal both take slot 10 and share the same description text.
       dummy.setValue(value[10]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("thrust_nominal");
       dummy.setDescription("Propeller Thrust");
       dummy.setUnit("N");
       dummy.setNumberOfDecimals(1);
       dummy.setValue(value[10]);
       this.runOutput.add(dummy);

       dummy = new PropulsorOutputElement();
       dummy.setName("propracedir");
       dummy.setDescription("Propeller Race Direction");
       dummy.setUnit("deg");
       dummy.setNumberOfDecimals(1);
       // Slot 11, the last one, holds the propeller race direction in degrees.
       dummy.setValue(value[11]);
       this.runOutput.add(dummy);

    }

    /*
     * surge force, positive forward
     */
    @Override
    public double getForceSurge()
    {
        // The float field is widened to double and holds the value from the last
        // performCalculation, or 0 before the first one.
        return surgeForce;
    }

    /*
     * sway force, positive to starboard
     */
    @Override
    public double getForceSway()
    {
        return swayForce;
    }

    /*
     * heave force
     */
    @Override
    public double getForceHeave()
    {
        return heaveForce;
    }

    /*
     * position of force center relative to model coordinate system
     * positive forward
     */
    @Override
    public double getForceXPos()
    {
        // The position comes from calculation slot 3, not from the x_rel_ap static input directly;
        // until the first calculation it is 0.
        return xPosition;
    }

    /*
     * position of force center relative to model coordinate system
     * positive starboard
     */
    @Override
    public double getForceYPos()
    {
        return yPosition;
    }

    /*
     * position of force center relative to model coordinate system
     * positive up
     */
    @Override
    public double getForceZPos()
    {
        return zPosition;
    }

    /*
     * This method is called in every time step of the simulation and
     * calculates the force based on the argument inputs. The results
     * must be retrievable with the methods below.
     */
    @Override
    public void performCalculation(List dynamicInput)
    {
    	// init
    	this.runOutput.clear();
    	// calculation
    	// define call
        int iuniqueid = 1104;
        int mode = 2;
        // One extra slot is reserved for the credential, which is why the array is one element
        // longer than the three lists combined.
        int iNumUserCredentials = 1;
        // Worked example: 20 GUI static, 4 non-GUI static and 7 dynamic values give 20 + 4 + 7 + 1
        // = 32 slots, with the credential at index 31.
        float inputTemp[] = new float[this.staticInput.size()+this.staticInputNotForGUI.size()+dynamicInput.size()+iNumUserCredentials]; 
        // These sizes follow numOutputs, so the 12 result slots read by setOutput exist whatever
        // the wrapper does.
        int[] outputNumDecTempDummy = new int[this.numOutputs];
        int[] outputNumTempDummy = new int[1];
        // A new float array starts at zeros, so any slot the call leaves untouched reads as 0
        // afterwards.
        float[] outputValueTemp = new float[this.numOutputs];
        // init
        Iterator<?> itInput;
        // Starting at -1 with pre-increment puts the first value at index 0. index carries on
        // across the three loops, so each list starts right after the one before it.
        int index = -1;
      	itInput = this.staticInput.iterator();
    	while (itInput.hasNext()) 
	    {
        	index++;
        	// Raw lists are cast element by element. A non-Float element throws
        	// ClassCastException, and a null element throws NullPointerException on unboxing,
        	// after runOutput has already been cleared.
        	Float listElement = (Float) itInput.next();
		    inputTemp[index] = (float)listElement;
    	}
        // The non-GUI static values follow the GUI static values.
        itInput = this.staticInputNotForGUI.iterator();
        while (itInput.hasNext())
        {
            index++;
            Float listElement = (Float) itInput.next();
            inputTemp[index] = (float)listElement;
        }
      	// The dynamic values are packed last, ahead of the credential slot.
      	itInput = dynamicInput.iterator();
    	while (itInput.hasNext()) 
	    {
        	index++;
        	Float listElement = (Float) itInput.next();
		    inputTemp[index] = (float)listElement;
    	}
    	// user credentials
		inputTemp[this.staticInput.size()+this.staticInputNotForGUI.size()+dynamicInput.size()] = iUserCredentials;
        // call DLL
        PropulsionWrapper.DLLGetForceGeneratorThrust(iuniqueid, inputTemp, outputValueTemp, mode, outputNumTempDummy, outputNumDecTempDummy);
    	// set output from temporary values
        this.surgeForce = outputValueTemp[0];
        // Copying slots 1-5 here, with slot 0 copied just above, is what the getForce* and
        // getForce?Pos getters return until the next call.
        this.swayForce = outputValueTemp[1];
         this.heaveForce = outputValueTemp[2];
        this.xPosition =  outputValueTemp[3];
        this.yPosition =  outputValueTemp[4];
        this.zPosition =  outputValueTemp[5];
        // setOutput refills the list cleared at the start of this method. If the wrapper call
        // throws, the list stays empty and the fields keep their previous values.
        this.setOutput(outputValueTemp);
    }
    
	/*****************************************************************************/
    // ship speed and powering interface definitions part
	/*****************************************************************************/
   
    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering()
    {
    	// getInfo prints this flag as the ship speed and powering configuration.
    	return false;
    }

    
    // variables relation force generator -> ship speed and powering plug-in
    float thrustShipSpeedAndPowering = 0;
    /**
     * The getters return these fields, which performShipSpeedAndPoweringCalculation resets to 0.
     */
    float powerShipSpeedAndPowering = 0;

    /**
     * Both iteration bounds start at 0 and are returned by the two bound getters below.
     */
    float minValueIterationParameter = 0;
    float maxValueIterationParameter = 0;
   
    
    @Override
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
    {
    	// An empty list means no plug-in-specific inputs are described.
    	List specificInput = new LinkedList();
    	return specificInput;
    }
    
    /*
     * Not implemented: always yields zero thrust and power.
     */
    @Override
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
    {
        // init
    	this.thrustShipSpeedAndPowering = 0;
        this.powerShipSpeedAndPowering = 0;
        // Error code 0 is returned unconditionally, and neither array argument is read.
        int iErr = 0;
        // variables calculation
        float thrust = 0;
        float power = 0;
        // set output from temporary values
        this.thrustShipSpeedAndPowering = thrust;
        // After this method, both getters below return 0.
        this.powerShipSpeedAndPowering = power;
        return iErr;
    }
    
    @Override
    public List getOutputDescriptionShipXShipSpeedAndPowering()
    {
    	List iterationVarDescription = new LinkedList(); 
    	return iterationVarDescription;
    }
    
    /*
     * Returns inputs forced to GUI for the ShipSpeedAndPowering part (none).
     */
    @Override
    public List getForcedGUIInputShipXShipSpeedAndPowering()
    {
        // init
    	List forcedInput = new LinkedList(); 
    	return forcedInput;
    }

    @Override
    public float getShipSpeedAndPoweringThrust()
    {
        // Returns the value from the last performShipSpeedAndPoweringCalculation, which is 0.
        return this.thrustShipSpeedAndPowering;
    }

    @Override
    public float getShipSpeedAndPoweringPower()
    {
        return this.powerShipSpeedAndPowering;
    }
    
    @Override
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput)
    {
        // The arguments do not affect the result; the field's current value, initially 0, is
        // returned.
        return this.minValueIterationParameter;
    }

    @Override
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput)
    {
        return this.maxValueIterationParameter;
    }
    
	/*****************************************************************************/
    // station keeping (DP) interface definitions part
	/*****************************************************************************/
 
    @Override
    public boolean getConfiguredForShipXDP()
    {
    	// getInfo prints this flag for the station keeping part; getValidForDP also reports false.
    	return false;
    }
    
    @Override
    public List getStaticInputDescriptionShipXDP()
    {
    	// The local staticInput hides the field of the same name, so the field holding GUI static
    	// data is untouched here.
    	List staticInput = new LinkedList(); 
    	return staticInput;
    }
    
    
    /*
     * Static inputs for the DP part are not used.
     */
    @Override
    public void setStaticInputDataShipXDP(List input)
    {
    }
    
    /**
     * Only clears the shared output list; mode and value do not influence it.
     */
    private void setOutputShipXDP(int mode, float[] value)
    {
       this.runOutput.clear();
    }
    
    /**
     * Clearing the shared runOutput means getOutputData returns an empty list afterwards until
     * performCalculation refills it, while the force and position fields keep their last values.
     */
    @Override
    public void performCalculationShipXDP(int mode)
    {
    	// init
    	this.runOutput.clear();
    }
    
    @Override
    public double getEtaM()
    {
    	// Always returns 1, whatever the inputs or the state.
    	return 1;
    }


}
