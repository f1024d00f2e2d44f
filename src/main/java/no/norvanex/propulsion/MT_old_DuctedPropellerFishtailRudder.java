/*
 * Wraps a native force calculation for a ducted propeller with a fishtail rudder behind the
 * IPropulsion interface. The description methods publish the named, ranged inputs a caller should
 * supply, and the setters store the caller's static lists. performCalculation flattens the static
 * values, the not-for-GUI values, the dynamic values and the user credential into one float array
 * for PropulsionWrapper.DLLGetForceGeneratorThrust. The first six native results become the cached
 * surge, sway and heave forces and their application point, and setOutput republishes all twelve
 * results as named entries in the shared runOutput list. The setters must run before
 * performCalculation, because the input array is sized from the stored lists; the ship speed and
 * powering and ShipX DP paths produce only zeros, empty lists or a cleared output list.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Fishtail Rudder with ducted propeller
 */
public final class MT_old_DuctedPropellerFishtailRudder implements IPropulsion {

    /**
     * Holds the PropulsorOutputElement entries returned by getOutputData. The same instance is
     * cleared and refilled in place and is never replaced, so a list a caller obtained earlier
     * changes with every calculation and becomes empty after performCalculationShipXDP.
     */
    List runOutput = new LinkedList();
    /**
     * Caller-supplied static values, stored by reference by setStaticInputData. performCalculation
     * casts each element to Float, so a non-Float element throws ClassCastException and a null
     * element throws NullPointerException when it is unboxed.
     */
    List staticInput = new LinkedList();
    /**
     * Second block of static values, laid out as in getStaticInputNotForGUIDescription.
     * performCalculation copies it into the native array after staticInput and before the dynamic
     * values.
     */
    List staticInputNotForGUI = new LinkedList();
    /**
     * Point of application taken from native outputs 3 to 5 of the last completed
     * performCalculation; all three stay 0 until one completes.
     */
    float xPosition = 0;
    float yPosition = 0;
    float zPosition = 0;
    /**
     * Forces taken from native outputs 0 to 2 of the last completed performCalculation; the
     * getForce getters widen them to double.
     */
    float surgeForce = 0;
    float swayForce = 0;
    float heaveForce = 0;
    /**
     * Used as the upper bound of the max_pitch static input, whose lower bound in the description
     * is fixed at 0.
     */
    float maxAllowablePitch = 1.5f;
    float minAllowablePitch = -1.5f;
    /**
     * Becomes the range of the act_revs dynamic input, so the description offers -1000 to 1000
     * rpm.
     */
    float maxAllowableRevs = 1000;
    float minAllowableRevs = -1000;
    /**
     * Bounds the act_angle dynamic input from -45 to 45 deg. The upper value also caps the rud_ang
     * static input, whose lower bound is 10.
     */
    float maxAllowableRudderAngle = 45;
    float minAllowableRudderAngle = -45;
    /**
     * Length of the native output array. setOutput reads indices 0 to 11, so a value below 12
     * would make setOutput throw ArrayIndexOutOfBoundsException, both here in the constructor and
     * after every calculation.
     */
    int numOutputs = 12;

    /**
     * Seeds runOutput with a zero-valued result array, so getOutputData returns all 20 named
     * outputs before any calculation. Even then, propulsor_type carries getTypeShipXDP() rather
     * than 0.
     */
    public MT_old_DuctedPropellerFishtailRudder() {
        float[] outputDefValue = new float[this.numOutputs];
        for (int iOut = 0; iOut < this.numOutputs; iOut++) {
            outputDefValue[iOut] = 0;
        }
        setOutput(outputDefValue);
    }
    /**
     * Written as the last element of the native input array after conversion from int to float;
     * magnitudes above 2^24 cannot all be represented exactly as float.
     */
    private int iUserCredentials = 0;

    @Override
    public void setUserCredentials(int iUserCredentials) {
        this.iUserCredentials = iUserCredentials;
    }

    /**
     * Returns the force generator ShipX DP ID.
     */
    @Override
    public int getUniqueID() {
        // Only reported through getInfo and callers; performCalculation passes its own fixed
        // identifier to the native routine instead.
        int uniqueID = 4041;
        return uniqueID;
    }

    /**
     * Returns the name of the force generator.
     */
    @Override
    public String getName() {
        String name = "Ducted Propeller and Fishtail Rudder (deprecated)";
        return name;
    }

    /**
     * Returns the description of the force generator.
     */
    @Override
    public String getDescription() {
        String description = "Force generator simulating a ducted propeller with generic fishtail rudder.";
        return description;
    }

    /**
     * Returns the version of the force generator.
     */
    @Override
    public String getVersion() {
        String version = "1.2.001";
        return version;
    }

    /**
     * Returns an integer indicating the force generator type
     */
    @Override
    public int getTypeShipXDP() {
        // Also written into the propulsor_type entry on every setOutput call.
        return PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER;
    }

    /**
     * Returns an integer indicating the type of the force generator, valid
     * values are defined in class PropulsionLibrary
     *
     */
    @Override
    public int getDefaultPropulsorCategory() {
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }

    /**
     * Returns a string containing information related to the force generator.
     */
    @Override
    public String getInfo() {
        // Builds a fixed-layout text report by calling the name, version, ID, validity,
        // configuration and current-awareness getters, so any change to those getters changes this
        // text. Labels are space-padded to align the colons.
        String info = "* General information:\n    Name                                  : " + this.getName() + "\n    Version                               : " + this.getVersion() + "\n    ID                                    : " + this.getUniqueID() + "\n\n* Valid for:\n    First quadrant                        : " + this.getValidForQ1() + "\n    Second quadrant                       : " + this.getValidForQ2() + "\n    Third quadrant                        : " + this.getValidForQ3() + "\n    Fourth quadrant                       : " + this.getValidForQ4() + "\n    Simulator                             : " + this.getValidForSimulator() + "\n    DP                                    : " + this.getValidForDP() + "\n    ShipX Ship Speed and Powering Plug-In : " + this.getConfiguredForShipXShipSpeedAndPowering() + "\n    ShipX Station Keeping Plug-In         : " + this.getConfiguredForShipXDP() + "\n\n* Current velocity aware                  : " + this.getIsCurrentAware() + "\n\n* Description: \n    " + this.getDescription();
        return info;
    }

    /**
     * Returns false if thruster is not valid in a DP simulator
     */
    @Override
    public boolean getValidForDP() {
        // Together with the quadrant getters and getValidForSimulator, this flags the model as
        // usable in simulation for the first quadrant only and not for DP.
        return false;
    }

    /**
     * Returns true if thruster is valid for quadrant 1
     */
    @Override
    public boolean getValidForQ1() {
        return true;
    }

    /**
     * Returns true if thruster is valid for quadrant 2
     */
    @Override
    public boolean getValidForQ2() {
        return false;
    }

    /**
     * Returns true if thruster is valid for quadrant 3
     */
    @Override
    public boolean getValidForQ3() {
        return false;
    }

    /**
     * Returns true if thruster is valid for quadrant 4
     */
    @Override
    public boolean getValidForQ4() {
        return false;
    }

    /**
     * The current velocities cur_surge_vel and cur_sway_vel are among the dynamic inputs forwarded
     * to the native routine.
     */
    @Override
    public boolean getIsCurrentAware() {
        return true;
    }

    /**
     * Returns true if thruster is valid in a simulator
     */
    @Override
    public boolean getValidForSimulator() {
        return true;
    }

    /**
     * Returns a list describing the static input for this force generator
     */
    @Override
    public List getStaticInputDescription() {

        // Builds a new list on every call. performCalculation copies the stored static values by
        // position, so the list given to setStaticInputData is expected to follow this entry
        // order.
        List staticInputDescription;

        staticInputDescription = new LinkedList();

        // Each entry records a value's name, unit, display decimals, allowed range and default.
        // For most entries below, the default is read back from the entry's own minimum.
        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100000 + 1);
        dummy.setMinValue(-(100000 + 1));
        dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100000 + 2);
        dummy.setMinValue(-(100000 + 2));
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
        // The default is read back from the minimum just set, so prop_diam defaults to 0 m within
        // the 0 to 100 range.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("max_pitch");
        dummy.setDescription("Constant propeller pitch ratio");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        // The range is 0 to maxAllowablePitch, that is 0 to 1.5, with a default of 0.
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
        // The lower bound is 10, so the default taken from getMinValue is 10 deg rather than 0,
        // and the range is 10 to 45.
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
        // Unlike the neighbouring ratios, sigma defaults to 0.3 instead of its minimum of 0.
        dummy.setDefaultValue(0.3f);
        staticInputDescription.add(dummy);


        dummy = new PropulsorInputElement();
        // 0 is both the minimum and the default, matching the stated case of a unit mounted inside
        // the hull.
        dummy.setName("distancetohull");
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units"
                + " mounted inside the hull)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999);
        dummy.setMinValue(0);
        dummy.setDefaultValue(0.0f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("bilgeradius");
        dummy.setDescription("Bilge radius");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999);
        dummy.setMinValue(0);
        dummy.setDefaultValue(0.0f);
        staticInputDescription.add(dummy);

        // Twenty entries in total. With the four not-for-GUI entries, the seven dynamic entries
        // and the credential, a fully populated call sends 20 + 4 + 7 + 1 = 32 floats.
        return staticInputDescription;
    }

    @Override
    public List getStaticInputNotForGUIDescription() {

        // Values supplied outside the GUI; performCalculation copies them right after the static
        // values, in this entry order.
        List staticInputNotForGUIDescription;

        staticInputNotForGUIDescription = new LinkedList();

        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kg/m³");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100);
        dummy.setMinValue(900);
        // rho defaults to 1025 kg/m³ and is limited to 900 to 1100.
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
        // water_depth defaults to 999 m rather than its minimum of 0.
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

    /**
     * Returns a list describing the dynamic input for this force generator
     */
    @Override
    public List getDynamicInputDescription() {

        // The per-step values for performCalculation, in this order: revs, rudder angle, ship
        // surge, sway and yaw velocities, then current surge and sway velocities. The native array
        // receives them after both static blocks.
        List dynamicInput;

        dynamicInput = new LinkedList();

        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setName("act_revs");
        dummy.setDescription("Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(maxAllowableRevs);
        dummy.setMinValue(minAllowableRevs);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("act_angle");
        dummy.setDescription("Rudder Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(maxAllowableRudderAngle);
        dummy.setMinValue(minAllowableRudderAngle);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cg_surge_vel");
        dummy.setDescription("Ship Velocity Surge");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cg_sway_vel");
        dummy.setDescription("Ship Velocity Sway");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("yaw_vel");
        dummy.setDescription("Ship Velocity Yaw");
        dummy.setDescriptionLong(dummy.getDescription());
        // Yaw rate is described in deg/s with one decimal, while the linear velocities use m/s
        // with two.
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);

        return dynamicInput;
    }

    /**
     * Sets the static input data
     */
    @Override
    public void setStaticInputData(List input) {
        // Keeps the caller's list itself. Later additions or removals by the caller change both
        // the values and the size of the next native input array.
        this.staticInput = input;
    }

    @Override
    public List getStaticInputData() {
        return this.staticInput;
    }

    /**
     * Sets the static input data not shown in the GUI
     */
    @Override
    public void setStaticInputNotForGUIData(List input) {
        // Stored by reference, like setStaticInputData, and read again on each performCalculation.
        this.staticInputNotForGUI = input;
    }

    @Override
    public List getStaticInputNotForGUIData() {
        return this.staticInputNotForGUI;
    }

    /**
     * Returns calculation results
     */
    @Override
    public List getOutputData() {
        // Returns the shared runOutput instance itself, not a snapshot.
        return runOutput;
    }

    /**
     * Rebuilds runOutput from a result array of at least 12 values. Indices 0 to 5 hold the forces
     * and the position, 6 the revs, 7 the angle, 8 the power, 9 the torque, 10 the thrust and 11
     * the race direction. Each nominal entry repeats its plain counterpart, and submergence is
     * fixed.
     */
    private void setOutput(float[] value) {
        // Clearing first keeps the list at exactly 20 entries after each call, in the order below.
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

        dummy = new PropulsorOutputElement();
        // The nominal forces reuse indices 0 to 2, so force_surge_nominal always equals
        // force_surge, and likewise for sway and heave.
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
        // Always 0, whatever the native routine returned.
        dummy.setValue(0);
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
        // Torque comes from index 9 and power from index 8, the reverse of the order in which they
        // are listed here.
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
        // Taken from getTypeShipXDP() rather than from the result array, so the constructor's zero
        // array still yields a non-zero type.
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
        // Index 11 is the last value the native call returns.
        dummy.setValue(value[11]);
        runOutput.add(dummy);

    }

    @Override
    public double getForceSurge() {
        // Value from the most recent performCalculation that completed, widened from float; it is
        // not cleared by performCalculationShipXDP.
        return surgeForce;
    }

    @Override
    public double getForceSway() {
        return swayForce;
    }

    @Override
    public double getForceHeave() {
        return heaveForce;
    }

    @Override
    public double getForceXPos() {
        return xPosition;
    }

    @Override
    public double getForceYPos() {
        return yPosition;
    }

    @Override
    public double getForceZPos() {
        return zPosition;
    }

    /**
     * Performs the force calculation in the native library and stores the results
     */
    @Override
    public void performCalculation(List dynamicInput) {
        // Clearing here means that if a cast or the native call throws, getOutputData returns an
        // empty list, while the force and position getters keep the previous step's values.
        runOutput.clear();

        // Fixed values handed to the native routine; this identifier is independent of
        // getUniqueID().
        int iuniqueid = 1105;
        int mode = 2;
        int iNumUserCredentials = 1;

        // Sized from the stored lists, not from the descriptions. For example, 20 static, 4
        // not-for-GUI, 7 dynamic and 1 credential give 32 floats, with the credential at index 31.
        float[] inputTemp = new float[this.staticInput.size() + this.staticInputNotForGUI.size() + dynamicInput.size() + iNumUserCredentials];
        int[] outputNumDecTempDummy = new int[this.numOutputs];
        int[] outputNumTempDummy = new int[1];
        float[] outputValueTemp = new float[this.numOutputs];

        // Starting at -1 with a pre-increment puts the first value at index 0 and keeps one
        // running position across all three copy loops.
        int index = -1;

        Iterator itInput = this.staticInput.iterator();
        while (itInput.hasNext()) {
            index++;
            // The cast throws ClassCastException for a non-Float element; a null element throws
            // NullPointerException when it is unboxed into the float array.
            Float listElement = (Float) itInput.next();
            inputTemp[index] = listElement;
        }

        itInput = this.staticInputNotForGUI.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();
            inputTemp[index] = listElement;
        }

        itInput = dynamicInput.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();
            inputTemp[index] = listElement;
        }

        // After the loops, index equals this sum minus one, so the credential always occupies the
        // final slot.
        inputTemp[this.staticInput.size() + this.staticInputNotForGUI.size() + dynamicInput.size()] = this.iUserCredentials;

        // The native routine fills outputValueTemp in place; its first numOutputs values are what
        // the rest of this method reads.
        PropulsionWrapper.DLLGetForceGeneratorThrust(iuniqueid, inputTemp, outputValueTemp, mode, outputNumTempDummy, outputNumDecTempDummy);

        // The forces and position are cached in fields before setOutput, so the getForce and
        // getForcePos getters read them without searching runOutput.
        surgeForce = outputValueTemp[0];
        swayForce = outputValueTemp[1];
        heaveForce = outputValueTemp[2];
        xPosition = outputValueTemp[3];
        yPosition = outputValueTemp[4];
        zPosition = outputValueTemp[5];

        // Republishes the same array as 20 named entries, including the duplicated nominal values
        // and the fixed submergence.
        this.setOutput(outputValueTemp);
    }

    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        // Reported as not configured through getInfo. The ship speed and powering methods below
        // return only empty lists and zero values.
        boolean output = false;
        return output;
    }

    /**
     * performShipSpeedAndPoweringCalculation resets the first two to 0, and the iteration bounds
     * start at 0.
     */
    float thrustShipSpeedAndPowering = 0;
    float powerShipSpeedAndPowering = 0;
    float minValueIterationParameter = 0;
    float maxValueIterationParameter = 0;

    @Override
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {
        List specificInput;
        specificInput = new LinkedList();
        return specificInput;
    }

    @Override
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
        // Ignores commonInput and specificInput, leaves both stored results at 0 and returns an
        // error code of 0.
        this.thrustShipSpeedAndPowering = 0;
        this.powerShipSpeedAndPowering = 0;
        int iErr = 0;

        float thrust = 0;
        float power = 0;

        this.thrustShipSpeedAndPowering = thrust;
        this.powerShipSpeedAndPowering = power;

        return iErr;
    }

    @Override
    public List getOutputDescriptionShipXShipSpeedAndPowering() {
        List iterationVarDescription;
        iterationVarDescription = new LinkedList();
        return iterationVarDescription;
    }

    @Override
    public List getForcedGUIInputShipXShipSpeedAndPowering() {
        List forcedInput;
        forcedInput = new LinkedList();
        return forcedInput;
    }

    @Override
    public float getShipSpeedAndPoweringThrust() {
        return this.thrustShipSpeedAndPowering;
    }

    @Override
    public float getShipSpeedAndPoweringPower() {
        return this.powerShipSpeedAndPowering;
    }

    @Override
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
        // Ignores its arguments and returns the stored bound, which starts at 0.
        return minValueIterationParameter;
    }

    @Override
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
        return maxValueIterationParameter;
    }

    /**
     * Returns true if configured for the ShipX Station Keeping Plug-In
     */
    @Override
    public boolean getConfiguredForShipXDP() {
        boolean output = false;
        return output;
    }

    /**
     * Returns a list containing the description of the static input
     */
    @Override
    public List getStaticInputDescriptionShipXDP() {
        List staticInput = new LinkedList(); // this list is the output
        return staticInput;
    }

    /**
     * Sets the static input for this propeller
     */
    @Override
    public void setStaticInputDataShipXDP(List input) {

    }

    /**
     * Sets the outputs.
     */
    private void setOutputShipXDP(int mode, float[] value) {
        this.runOutput.clear();
    }

    /**
     * Performs force and moment calculation
     */
    @Override
    public void performCalculationShipXDP(int mode) {
        // Empties runOutput, so getOutputData returns an empty list until performCalculation runs
        // again; the cached forces and position are left unchanged.
        this.runOutput.clear();
    }

    @Override
    public double getEtaM() {
        // Returns the constant 1.0, independent of any input or calculation.
        return 1.0;
    }
}
