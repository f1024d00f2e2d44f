/*
 * Implements IPropulsion as a force generator whose numbers come from
 * PropulsionWrapper.DLLGetForceGeneratorThrust rather than from Java code. The host reads three
 * input descriptions: visible static parameters, hidden static parameters and per-step dynamic
 * values, each built as a list of PropulsorInputElement. It hands value lists back through the
 * setters. performCalculation packs the static, hidden, dynamic and credential values into one
 * float array in that order, calls the wrapper, copies the first six result slots into the force
 * and position fields, and rebuilds runOutput from all twelve slots. The Ship Speed and Powering
 * and Station Keeping members report themselves unconfigured and return zeros, empty lists or a
 * cleared output list.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Simulation of forces generated in a conventional rudder with a propeller given the values from Gawn Burrill.
 */
public final class MTGawnBurrillConventionalRudder implements IPropulsion {

    /**
     * Output data.
     */
    List                          runOutput=new LinkedList();
    /**
     * Static type input data (normal).
     */
    List                          staticInput=new LinkedList();
    /**
     * Static type input data (internal use only).
     */
    List                          staticInputNotForGUI=new LinkedList();

    /**
     * Forces/locations from the last calculation.
     */
    float                         xPosition=0.0f;
    /**
     * Together with xPosition, these are overwritten by performCalculation from wrapper slots 3, 4
     * and 5 and read by getForceXPos, getForceYPos and getForceZPos. They stay 0 until the first
     * calculation.
     */
    float                         yPosition=0.0f;
    float                         zPosition=0.0f;

    /**
     * These hold wrapper slots 0, 1 and 2 after each performCalculation. The getters widen them
     * from float to double without changing the value.
     */
    float                         surgeForce=0.0f;
    float                         swayForce=0.0f;
    float                         heaveForce=0.0f;

    /**
     * Define maximum allowable values.
     */
    float                         maxAllowablePitch=     1.3f;
    /**
     * The pitch bounds become the range of the max_pitch static description, so editing these
     * fields changes what the host offers for that parameter.
     */
    float                         minAllowablePitch=     0.0f;
    /**
     * The revs bounds set the range of the act_revs dynamic description only. Nothing in this
     * class clamps the value actually passed in.
     */
    float                         maxAllowableRevs=      1000.0f;
    float                         minAllowableRevs=      -1000.0f;
    /**
     * The rudder angle bounds feed act_angle (-45 to 45). Only the maximum feeds rud_ang, whose
     * minimum is set to 0 instead.
     */
    float                         maxAllowableRudderAngle = 45.0f;
    float                         minAllowableRudderAngle = -45.0f;

    /**
     * Number of outputs (fixed).
     */
    int                           numOutputs= 12;

    /**
     * The Constructor.
     */
    public MTGawnBurrillConventionalRudder() {
         // Create default values for outputs.
         float []                    outputDefValue=new float[numOutputs];
         // Java already starts new float arrays at 0, so this loop only makes the default
         // explicit. Calling setOutput here means getOutputData returns a full 20-entry list of
         // zeros before any calculation has run.
         for (int iOut=0; iOut<numOutputs; iOut++) {
             outputDefValue[iOut]=0.0f;
         }
         // Set output values.
         setOutput(outputDefValue);
    }

    /**
     * Private member to hold the user privileges.
     */
    private int                          iUserCredentials=  0;

    /**
     * Sets the user privileges.
     */
    public void setUserCredentials(int iUserCredentials) {
        // The stored value is not checked here. performCalculation appends it, converted to float,
        // as the final element of the array passed to the wrapper.
        this.iUserCredentials=iUserCredentials;
    }

    /**
     * Gets the library (unique) ID number.
     */
    public int getUniqueID() {
         // This ID is what the host sees. performCalculation passes its own separate fixed
         // identifier to the wrapper and does not use this value.
         int uniqueID=   4051;
         return uniqueID;
    }

    /**
     * Gets the library name.
     */
    public String getName() {
         String name     = "Gawn Burrill HS Propeller and Rudder";
         return name;
    }

    /**
     * Gets the library action description.
     */
    public String getDescription() {
         String description="Force generator simulating a generic conventional rudder with Gawn Burril propeller.";
         return description;
    }

    /**
     * Gets the library version number.
     */
    public String getVersion() {
         String version="1.1.001";
         return version;
    }

    /**
     * Gets the type ShipX DP.
     */
    public int getTypeShipXDP() {
        // The same constant is also written into the propulsor_type output entry every time
        // setOutput runs.
        return PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER;
    }

    /**
     * Gets the default category to be used in ShipX.
     */
    public int getDefaultPropulsorCategory() {
        // The category is a fixed constant from PropulsionLibrary and does not depend on any
        // input.
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }

    /**
     * Gets a summary of the library.
     */
    public String getInfo() {
         // The summary is assembled from the getter calls, so changing any validity or
         // configuration getter changes this text as well.
         String info="* General information:"+
                   "\n    Name                                  : "+getName()+
                   "\n    Version                               : "+getVersion()+
                   "\n    ID                                    : "+getUniqueID()+
                   "\n\n* Valid for:"+
                   "\n    First quadrant                        : "+getValidForQ1()+
                   "\n    Second quadrant                       : "+getValidForQ2()+
                   "\n    Third quadrant                        : "+getValidForQ3()+
                   "\n    Fourth quadrant                       : "+getValidForQ4()+
                   "\n    Simulator                             : "+getValidForSimulator()+
                   "\n    DP                                    : "+getValidForDP()+
                   "\n    ShipX Ship Speed and Powering Plug-In : "+getConfiguredForShipXShipSpeedAndPowering()+
                   "\n    ShipX Station Keeping Plug-In         : "+getConfiguredForShipXDP()+
                   "\n\n* Current velocity aware                  : "+getIsCurrentAware()+
                   "\n\n* Description: \n    "+getDescription();
         return info;
    }

    /**
     * Indicates whether this library is to be used for DP.
     */
    public boolean getValidForDP() {
         // Fixed flag, also shown in getInfo. A simulator host can still call performCalculation,
         // because getValidForSimulator returns true.
         return false;
    }

    /**
     * Indicates whether this library is to be used for Simulations.
     */
    public boolean getValidForSimulator() {
         return true;
    }

    /**
     * Indicates if the library is Q1 aware or not.
     */
    public boolean getValidForQ1() {
         // Of the four quadrant flags, only this one returns true, and getInfo reports that
         // combination.
         return true;
    }

    /**
     * Indicates if the library is Q2 aware or not.
     */
    public boolean getValidForQ2() {
         return false;
    }

    /**
     * Indicates if the library is Q3 aware or not.
     */
    public boolean getValidForQ3() {
         return false;
    }

    /**
     * Indicates if the library is Q4 aware or not.
     */
    public boolean getValidForQ4() {
         return false;
    }

    /**
     * Indicates if the library is current aware or not.
     */
    public boolean getIsCurrentAware() {
         // false here is consistent with performCalculation: the current velocities reach the
         // wrapper only as ordinary dynamic inputs, with no separate handling in this class.
         return false;
    }

    /**
     * Returns the description of the static input parameters.
     */
    public List getStaticInputDescription() {
         // Each call builds a new list of new elements, so a caller may edit the returned
         // descriptions without affecting later calls. The list holds 21 parameters in a fixed
         // order.
         List staticInputDescription=new LinkedList();
         PropulsorInputElement  dummy;

         dummy=new PropulsorInputElement();
         // The x and y ranges are about ±100000 m, while z is held to ±100 m. All three default to
         // 0.
         dummy.setName("x_rel_ap");
         dummy.setDescription("X-position rel. AP (positive forward)");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(100001.0f);
         dummy.setMinValue(-100001.0f);
         dummy.setDefaultValue(0.0f);
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("y_rel_cl");
         dummy.setDescription("Y-position rel. CL (positive starboard)");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(100002.0f);
         dummy.setMinValue(-100002.0f);
         dummy.setDefaultValue(0.0f);
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("z_rel_bl");
         dummy.setDescription("Z-position rel. BL (positive up)");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         // The vertical range is much narrower than the horizontal ones above. Values outside ±100
         // m fall outside the described range.
         dummy.setMaxValue(100.0f);
         dummy.setMinValue(-100.0f);
         dummy.setDefaultValue(0.0f);
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("prop_diam");
         dummy.setDescription("Propeller diameter");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(100.0f);
         dummy.setMinValue(0.0f);
         // getMinValue was set to 0 on the previous line, so the default here is 0. The same
         // pattern gives most of the following parameters a default of 0.
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("max_pitch");
         dummy.setDescription("Constant propeller pitch ratio");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("-");
         dummy.setNumberOfDecimals(3);
         // The range is taken from the class fields, so max_pitch runs from 0 to 1.3. The default
         // is the minimum, 0.
         dummy.setMaxValue(maxAllowablePitch);
         dummy.setMinValue(minAllowablePitch);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("blade_area");
         dummy.setDescription("Propeller blade area ratio");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("-");
         dummy.setNumberOfDecimals(3);
         // Blade area ratio is limited to 0 to 1, matching the other dimensionless ratios in this
         // list.
         dummy.setMaxValue(1.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("rud_height");
         dummy.setDescription("Rudder height");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(20.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("rud_chord_tip");
         dummy.setDescription("Rudder tip chord");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(10.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("rud_chord_root");
         dummy.setDescription("Rudder root chord");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(10.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("rud_horn_area");
         dummy.setDescription("Rudder horn area");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m\u00b2");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(100.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("rud_area_incl_horn");
         dummy.setDescription("Total rudder area (incl. horn)");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m\u00b2");
         dummy.setNumberOfDecimals(3);
         // The total-area limit of 300 is three times the horn-area limit of 100. The description
         // does not enforce any relation between the two values.
         dummy.setMaxValue(300.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("hor_dist_rud_prop");
         dummy.setDescription("Horizontal distance propeller plane -> rudder stock");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(20.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("vert_dist_rud_prop");
         dummy.setDescription("Vertical distance propeller axis -> rudder top");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(20.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("gap_init");
         dummy.setDescription("Initial gap rudder -> hull");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(10.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("gap_incr");
         dummy.setDescription("Gap increase rudder -> hull");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(10.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("rud_ang");
         // This static angle is described separately from the act_angle dynamic input. Its range
         // is 0 to maxAllowableRudderAngle, so for example 45 is accepted but -10 is not.
         dummy.setDescription("Rudder angle (for gap increase)");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("deg");
         dummy.setNumberOfDecimals(1);
         dummy.setMaxValue(maxAllowableRudderAngle);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("wake_fraction");
         dummy.setDescription("Wake fraction");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("-");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(1.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("thrust_deduction");
         dummy.setDescription("Thrust deduction");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("-");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(1.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("sigma");
         dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("-");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(1.0f);
         dummy.setMinValue(0.0f);
         // Unlike its neighbours, sigma gets a default of 0.3 instead of its minimum of 0.
         dummy.setDefaultValue(0.3f);
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("distancetohull");
         // According to its own description, 0.0 is the value for a unit mounted inside the hull.
         // The range allows up to 999 m.
         dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(999.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(0.0f);
         staticInputDescription.add(dummy);

         dummy=new PropulsorInputElement();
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
     * Returns the description of the static input parameters (none GUI/hidden).
     */
    public List getStaticInputNotForGUIDescription() {
         // These four hidden parameters are not meant for the GUI. Their values arrive through
         // setStaticInputNotForGUIData and are packed directly after the visible static values.
         List staticInputNotForGUIDescription=new LinkedList();
         PropulsorInputElement  dummy;
         
         dummy=new PropulsorInputElement();
         dummy.setName("rho");
         dummy.setDescription("Water density");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("kg/m\u00b3");
         dummy.setNumberOfDecimals(1);
         dummy.setMaxValue(1100.0f);
         dummy.setMinValue(900.0f);
         dummy.setDefaultValue(1025.0f);
         staticInputNotForGUIDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("lpp");
         dummy.setDescription("Ship length between perpendiculars");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setMaxValue(10000.0f);
         dummy.setMinValue(0.0f);
         dummy.setDefaultValue(dummy.getMinValue());
         staticInputNotForGUIDescription.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("water_depth");
         dummy.setDescription("Water depth");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(1);
         dummy.setMaxValue(10000.0f);
         dummy.setMinValue(0.0f);
         // Water depth defaults to 999 rather than to its minimum of 0.
         dummy.setDefaultValue(999.0f);
         staticInputNotForGUIDescription.add(dummy);

         dummy=new PropulsorInputElement();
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
     * The dynamic/real-time input data members.
     * <br><br/>
     * Note, the order of these members are important.
     */
    public List getDynamicInputDescription() {
         // The seven dynamic entries run revs, rudder angle, three ship velocities and two current
         // velocities. performCalculation copies dynamicInput by position after both static lists,
         // so the values must arrive in this order.
         List                  dynamicInput=new LinkedList();
         PropulsorInputElement  dummy;

         dummy=new PropulsorInputElement();
         dummy.setName("act_revs");
         dummy.setDescription("Propeller Revs");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("rpm");
         dummy.setNumberOfDecimals(1);
         dummy.setMaxValue(maxAllowableRevs);
         dummy.setMinValue(minAllowableRevs);
         dummy.setDefaultValue(0.0f);
         dynamicInput.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("act_angle");
         dummy.setDescription("Rudder Angle");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("deg");
         dummy.setNumberOfDecimals(1);
         dummy.setMaxValue(maxAllowableRudderAngle);
         dummy.setMinValue(minAllowableRudderAngle);
         dummy.setDefaultValue(0.0f);
         dynamicInput.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("cg_surge_vel");
         dummy.setDescription("Ship Velocity Surge");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m/s");
         dummy.setNumberOfDecimals(2);
         dummy.setMaxValue(100.0f);
         dummy.setMinValue(-100.0f);
         dummy.setDefaultValue(0.0f);
         dynamicInput.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("cg_sway_vel");
         dummy.setDescription("Ship Velocity Sway");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m/s");
         dummy.setNumberOfDecimals(2);
         dummy.setMaxValue(100.0f);
         dummy.setMinValue(-100.0f);
         dummy.setDefaultValue(0.0f);
         dynamicInput.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("yaw_vel");
         dummy.setDescription("Ship Velocity Yaw");
         dummy.setDescriptionLong(dummy.getDescription());
         // Yaw velocity is in degrees per second, while the surge and sway velocities are in
         // metres per second.
         dummy.setUnit("deg/s");
         dummy.setNumberOfDecimals(1);
         dummy.setMaxValue(100.0f);
         dummy.setMinValue(-100.0f);
         dummy.setDefaultValue(0.0f);
         dynamicInput.add(dummy);

         dummy=new PropulsorInputElement();
         dummy.setName("cur_surge_vel");
         dummy.setDescription("Longitudinal Current Velocity");
         dummy.setDescriptionLong(dummy.getDescription());
         dummy.setUnit("m/s");
         dummy.setNumberOfDecimals(2);
         dummy.setMaxValue(100.0f);
         dummy.setMinValue(-100.0f);
         dummy.setDefaultValue(0.0f);
         dynamicInput.add(dummy);

         dummy=new PropulsorInputElement();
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
     * Sets the static input values.
     */
    public void setStaticInputData(List input) {
         // The list reference itself is stored, so later changes the caller makes show up in the
         // next calculation. Every element must be a Float, because performCalculation casts each
         // one.
         staticInput=input;
    }

    /**
     * Gets the static input values.
     */
    public List getStaticInputData() {
         return staticInput;
    }

    /**
     * Sets the static input values (not for GUI).
     */
    public void setStaticInputNotForGUIData(List input) {
         // The same rules as setStaticInputData apply: the reference is kept, and the elements
         // must be Float.
         staticInputNotForGUI=input;
    }

    /**
     * Gets the static input values (not for GUI).
     */
    public List getStaticInputNotForGUIData() {
         return staticInputNotForGUI;
    }

    /**
     * Obtains the output data.
     */
    public List getOutputData() {
        // The live list is returned. Both setOutput and performCalculation clear and refill this
        // same object, so a reference held by the caller sees every later rebuild.
        return runOutput;
    }

    /**
     * Sets the output values.
     */
    private void setOutput(float [] value) {
         // Clearing before refilling means the list holds exactly 20 entries after each call,
         // built from a value array that must have at least 12 elements.
         runOutput.clear();
         PropulsorOutputElement dummy;

         dummy=new PropulsorOutputElement();
         dummy.setName("force_surge");
         dummy.setDescription("Surge force");
         dummy.setUnit("N");
         dummy.setNumberOfDecimals(1);
         // Slots 0 to 5 map directly to the three forces and three positions, in the same order
         // performCalculation copies them into the fields.
         dummy.setValue(value[0]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("force_sway");
         dummy.setDescription("Sway force");
         dummy.setUnit("N");
         dummy.setNumberOfDecimals(1);
         dummy.setValue(value[1]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("force_heave");
         dummy.setDescription("Heave force");
         dummy.setUnit("N");
         dummy.setNumberOfDecimals(1);
         dummy.setValue(value[2]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("x_rel_ap");
         dummy.setDescription("X-position rel. AP (positive forward)");
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setValue(value[3]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("y_rel_cl");
         dummy.setDescription("Y-position rel. CL (positive starboard)");
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setValue(value[4]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("z_rel_bl");
         dummy.setDescription("Z-position rel. BL (positive up)");
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         dummy.setValue(value[5]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("force_surge_nominal");
         dummy.setDescription("Surge force (without loss effects)");
         dummy.setUnit("N");
         dummy.setNumberOfDecimals(1);
         // The nominal surge, sway and heave entries reuse slots 0, 1 and 2, so each equals its
         // plain counterpart.
         dummy.setValue(value[0]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("force_sway_nominal");
         dummy.setDescription("Sway force (without loss effects)");
         dummy.setUnit("N");
         dummy.setNumberOfDecimals(1);
         dummy.setValue(value[1]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("force_heave_nominal");
         dummy.setDescription("Heave force (without loss effects)");
         dummy.setUnit("N");
         dummy.setNumberOfDecimals(1);
         dummy.setValue(value[2]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("submergence");
         dummy.setDescription("Submergence from wave surface");
         dummy.setUnit("m");
         dummy.setNumberOfDecimals(3);
         // Submergence is always written as 0, whatever the value array contains.
         dummy.setValue(0.0f);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("revs");
         dummy.setDescription("Revs");
         dummy.setUnit("rpm");
         dummy.setNumberOfDecimals(1);
         // Revs and angle come from slots 6 and 7. The remaining slots are not used in numeric
         // order below: torque uses 9, power uses 8, thrust uses 10 and race direction uses 11.
         dummy.setValue(value[6]);
         runOutput.add(dummy);
         
         dummy=new PropulsorOutputElement();
         dummy.setName("angle");
         dummy.setDescription("Rudder Angle");
         dummy.setUnit("deg");
         dummy.setNumberOfDecimals(1);
         dummy.setValue(value[7]);
         runOutput.add(dummy);
         
         dummy=new PropulsorOutputElement();
         dummy.setName("torque_nominal");
         dummy.setDescription("Torque (without loss effects)");
         dummy.setUnit("Nm");
         dummy.setNumberOfDecimals(1);
         // torque_nominal and torque both read slot 9, so they always match.
         dummy.setValue(value[9]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("torque");
         dummy.setDescription("Torque");
         dummy.setUnit("Nm");
         dummy.setNumberOfDecimals(1);
         dummy.setValue(value[9]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("power_nominal");
         dummy.setDescription("Power (without loss effects)");
         dummy.setUnit("W");
         dummy.setNumberOfDecimals(1);
         // Both power entries read slot 8, even though they follow the torque entries that read
         // slot 9.
         dummy.setValue(value[8]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("power");
         dummy.setDescription("Power");
         dummy.setUnit("W");
         dummy.setNumberOfDecimals(1);
         dummy.setValue(value[8]);
         runOutput.add(dummy);

         dummy=new PropulsorOutputElement();
         dummy.setName("propulsor_type");
         dummy.setDescription("Propulsor Type");
         dummy.setUnit("-");
         dummy.setNumberOfDecimals(0);
         // The integer type constant is widened to float for this entry. It is the only output
         // that does not come from the value array.
         dummy.setValue(getTypeShipXDP());
         runOutput.add(dummy);
         
         dummy=new PropulsorOutputElement();
         dummy.setName("thrust");
         dummy.setDescription("Propeller Thrust");
         dummy.setUnit("N");
         dummy.setNumberOfDecimals(1);
         dummy.setValue(value[10]);
         runOutput.add(dummy);
         
         dummy=new PropulsorOutputElement();
         dummy.setName("thrust_nominal");
         dummy.setDescription("Propeller Thrust");
         dummy.setUnit("N");
         dummy.setNumberOfDecimals(1);
         // thrust and thrust_nominal both read slot 10, and they share the same description text.
         dummy.setValue(value[10]);
         runOutput.add(dummy);
         
         dummy=new PropulsorOutputElement();
         dummy.setName("propracedir");
         dummy.setDescription("Propeller Race Direction");
         dummy.setUnit("deg");
         dummy.setNumberOfDecimals(1);
         // Slot 11 is the last one read, which is why numOutputs is 12. A shorter array makes this
         // line throw ArrayIndexOutOfBoundsException.
         dummy.setValue(value[11]);
         runOutput.add(dummy);

    }

    /**
     * Gets the forces/locations from the last calculation.
     */
    public double getForceSurge() {
         // These getters return whatever the last performCalculation stored, or 0 before any
         // calculation.
         return surgeForce;
    }

    public double getForceSway() {
         return swayForce;
    }

    public double getForceHeave() {
         return heaveForce;
    }

    public double getForceXPos() {
         return xPosition;
    }

    public double getForceYPos() {
         return yPosition;
    }

    public double getForceZPos() {
         return zPosition;
    }

    /**
     * Does the actual calculations.
     */
    public void performCalculation(List dynamicInput) {
         // The list is cleared first. If any later step throws, such as a failed Float cast,
         // getOutputData returns an empty list until a later calculation succeeds.
         runOutput.clear();

         // The identifier and mode are fixed values handed to the wrapper on every call. They are
         // separate from getUniqueID and from the mode argument of performCalculationShipXDP.
         int iuniqueid = 1102;
         int mode = 2;
         int iNumUserCredentials=1;
         // The array holds one slot per value plus one for the credentials. For example, with 21
         // static, 4 hidden and 7 dynamic values it has 33 elements, and the credentials go at
         // index 32.
         float[] inputTemp = new float[staticInput.size()+staticInputNotForGUI.size()+dynamicInput.size()+iNumUserCredentials];
         // These two arrays are passed to the wrapper, but nothing here reads them back
         // afterwards.
         int [] outputNumDecTempDummy=new int[numOutputs];
         int [] outputNumTempDummy=new int[1];
         float [] outputValueTemp=new float[numOutputs];
         // index starts at -1 and is incremented before each write, so the first value lands at 0
         // and the count continues across all three lists without gaps.
         int index=-1;
         Iterator itInput=staticInput.iterator();
         while (itInput.hasNext()){
             index++;
             // Each element is cast to Float. Any other type throws ClassCastException, and a null
             // element throws NullPointerException at floatValue.
             Float listElement=(Float)itInput.next();
             inputTemp[index]=listElement.floatValue();
         }
         itInput=staticInputNotForGUI.iterator();
         while (itInput.hasNext()){
             index++;
             Float listElement=(Float)itInput.next();
             inputTemp[index]=listElement.floatValue();
         }
         itInput=dynamicInput.iterator();
         while (itInput.hasNext()){
             index++;
             Float listElement=(Float)itInput.next();
             inputTemp[index]=listElement.floatValue();
         }
         // The user credentials are passed as the last input value.
         inputTemp[staticInput.size()+staticInputNotForGUI.size()+dynamicInput.size()]=iUserCredentials;

         // The wrapper is expected to fill outputValueTemp in place. Its 12 slots are read
         // immediately afterwards by the field copies and by setOutput.
         PropulsionWrapper.DLLGetForceGeneratorThrust(iuniqueid, inputTemp, outputValueTemp, mode, outputNumTempDummy, outputNumDecTempDummy);

         // The fields are copied before setOutput runs, so the getters and the output list agree
         // on slots 0 to 5.
         surgeForce=outputValueTemp[0];
         swayForce=outputValueTemp[1];
         heaveForce=outputValueTemp[2];
         xPosition=outputValueTemp[3];
         yPosition=outputValueTemp[4];
         zPosition=outputValueTemp[5];
         // Set output values from the calculations.
         setOutput(outputValueTemp);
    }

    /**
     * Indicates whether this library is to be used for ShipX Ship Speed and Powering.
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
         // Reported as false both here and in getInfo, which is consistent with the Ship Speed and
         // Powering members below returning zeros and empty lists.
         return false;
    }

    /**
     * The output data members of the ShipX Ship Speed and Powering calculations.
     */
    float                         thrustShipSpeedAndPowering=0.0f;

    /**
     * Together with thrustShipSpeedAndPowering, this field is set only by
     * performShipSpeedAndPoweringCalculation and is read by the two result getters.
     */
    float                         powerShipSpeedAndPowering=0.0f;
    
    /**
     * No code in this class assigns these two fields, so the iteration-parameter getters always
     * return 0.
     */
    float                         minValueIterationParameter=0.0f;
    float                         maxValueIterationParameter=0.0f;

    /**
     * Returns a list of additional input data members, apart from the general input data members, for ShipX Ship Speed and Powering.
     * This library defines none.
     */
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {
         // A new empty list is returned on each call, so the caller gets no additional inputs and
         // cannot change shared state through it.
         List                  specificInput=new LinkedList();

         return specificInput;
    }

    /**
     * Calculate thrust and power in case this Force Generator is used for ShipX Ship Speed and Powering purposes.
     *
     * @param commonInput A table of common input variables.
     * @param specificInput A table of specific input variables.
     *
     * @return The error code, 0 on success.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
         // Both fields are reset at the start of the call and end at 0, and iErr stays 0. After
         // any call, the thrust and power getters therefore return 0.
         thrustShipSpeedAndPowering=0.0f;
         powerShipSpeedAndPowering=0.0f;
         // If successful code is 0.
         int iErr=0;

         float thrust=0.0f;
         float power=0.0f;

         // Set the output data members
         thrustShipSpeedAndPowering=thrust;
         powerShipSpeedAndPowering=power;

         return iErr;
    }

    /**
     * Returns a description of the iteration parameters when using a ShipX Ship Speed and Powering Force Generator.
     * This library defines none.
     */
    public List getOutputDescriptionShipXShipSpeedAndPowering() {
         // A new empty list is returned, so no iteration parameters are described.
         List iterationVarDescription = new LinkedList();

         return iterationVarDescription;
    }

    /**
     * Returns the GUI variables to be forced to a constant value when this Force Generator is used for ShipX Ship Speed and Powering purposes.
     * This library defines none.
     */
    public List getForcedGUIInputShipXShipSpeedAndPowering() {
         // A new empty list is returned, so no GUI inputs are forced to constant values.
         List forcedInput = new LinkedList();

         return forcedInput;
    }

    /**
     * Gets the calculated thrust.
     */
    public float getShipSpeedAndPoweringThrust() {
         // Returns the value stored by the last performShipSpeedAndPoweringCalculation, or 0 if it
         // has never run.
         return thrustShipSpeedAndPowering;
    }

    /**
     * Gets the calculated power.
     */
    public float getShipSpeedAndPoweringPower() {
         return powerShipSpeedAndPowering;
    }

    /**
     * Get the minimum value that an iterationInParameter can have.
     *
     * @param commonInput A table of common input variables.
     * @param specificInput A table of specific input variables.
     *
     * @return The minimum value that the iterationInParameter can have.
     */
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
         // The arguments are not read. The result is the field value, which stays 0.
         return minValueIterationParameter;
    }

    /**
     * Get the maximum value that an iterationInParameter can have.
     *
     * @param commonInput A table of common input variables.
     * @param specificInput A table of specific input variables.
     *
     * @return The maximum value that the iterationInParameter can have.
     */
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
         // The arguments are not read here either, and the field stays 0 for the same reason as
         // the minimum.
         return maxValueIterationParameter;
    }

    /**
     * Indicates whether this library is to be used for ShipX Station Keeping Plug-In.
     */
    public boolean getConfiguredForShipXDP() {
         // Reported as false both here and in getInfo.
         return false;
    }

    /**
     * Returns the description of the static input parameters.
     */
    public List getStaticInputDescriptionShipXDP() {
         // This local variable shadows the staticInput field. The method returns a new empty list
         // and leaves the stored static input untouched.
         List                  staticInput=new LinkedList();

         return staticInput;
    }

    /**
     * Sets the static input values.
     */
    public void setStaticInputDataShipXDP(List input) {
    }

    /**
     * Sets the output values.
     */
    private void setOutputShipXDP(int mode, float [] value) {
         runOutput.clear();
    }

    /**
     * Does the actual calculations.
     */
    public void performCalculationShipXDP(int mode) {
         // Only the output list is cleared, and the mode is not read. After this call
         // getOutputData returns an empty list until performCalculation runs again, while the
         // force and position getters keep their previous values.
         runOutput.clear();
    }

    /**
     * Gets the eta_m value for energy consumption calculations.
     * <br><br/>
     *
     * Default value 1.0.
     */
    public double getEtaM() {
        // A fixed 1.0 is returned, independent of any input or calculation result.
        return 1.0;
    }

}
