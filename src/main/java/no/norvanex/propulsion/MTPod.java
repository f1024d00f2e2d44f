package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Force generator simulating a generic pod.
 *
 */
public final class MTPod implements IPropulsion {

    /**
     * List of static input data (= input data which do not change unlike dynamic input data). In this list static input data are saved which
     * are editable in the ShipX GUI.
     */
    List<Float> staticInput = new LinkedList<Float>();

    /**
     * List of static input data (= input data which do not change unlike dynamic input data). In this list static input data are saved which
     * are not editable in the ShipX GUI.
     */
    List<Float> staticInputNotForGUI = new LinkedList<Float>();

    /**
     * List of output values given back by the force generator.
     */
    List<PropulsorOutputElement> runOutput = new LinkedList<PropulsorOutputElement>();

    /**
     * X-position of propulsor (relative to AP).
     */
    float xPosition = 0f;

    /**
     * Y-position of propulsor (relative to centerline).
     */
    float yPosition = 0f;

    /**
     * Z-position of propulsor (relative to baseline).
     */
    float zPosition = 0f;

    /**
     * Surge force.
     */
    float surgeForce = 0f;

    /**
     * Sway force.
     */
    float swayForce = 0f;

    /**
     * Heave force.
     */
    float heaveForce = 0f;

    /**
     * Constant for the maximum allowable pitch.
     */
    float maxAllowablePitch = 1.5f;

    /**
     * Constant for the minimum allowable pitch.
     */
    float minAllowablePitch = -1.5f;

    /**
     * Constant for the maximum allowable revs.
     */
    float maxAllowableRevs = 1000f;

    /**
     * Constant for the minimum allowable revs.
     */
    float minAllowableRevs = -1000f;

    /**
     * Constant for the maximum allowable pod angle.
     */
    float maxAllowablePodAngle = 180f;

    /**
     * Constant for the minimum allowable pod angle.
     */
    float minAllowablePodAngle = -180f;

    /**
     * Constant for the number of output values given back by the force generator.
     */
    int numOutputs = 12;

    /**
     * The class constructor.
     */
    public MTPod() {
        // The output list is filled with zeros here, so getOutputData returns the full set of 19
        // elements before the first calculation. The array has numOutputs entries because
        // setOutput reads indices 0 to 11.
        float[] outputDefValue = new float[numOutputs];
        // Set the default values for the output variables
        for (int iOut = 0; iOut < numOutputs; iOut++) {
            // A new Java float array already holds 0; this loop writes the same default
            // explicitly.
            outputDefValue[iOut] = 0.0f;
        }
        setOutput(outputDefValue);
    }

    // -------------------------------------------------------
    // basic information methods (no parameters)
    // -------------------------------------------------------

    /**
     * user credentials.
     */
    private int iUserCredentials = 0;

    /**
     * Sets the user credentials.
     *
     * @param iUserCredentials
     *            User credentials.
     */
    @Override
    public void setUserCredentials(int iUserCredentials) {
        // Stored here and sent as the last input value in every performCalculation.
        this.iUserCredentials = iUserCredentials;
    }

    /**
     * This methods returns the unique id of the Propulsor.
     *
     * @return Unique id.
     */
    @Override
    public int getUniqueID() {
        int uniqueID = 4010;
        return uniqueID;
    }

    /**
     * This methods returns the name of the Propulsor.
     *
     * @return Name of the Propulsor.
     */
    @Override
    public String getName() {
        String name = "Pod";
        return name;
    }

    /**
     * This methods returns the description of the Propulsor.
     *
     * @return Description of the Propulsor.
     */
    @Override
    public String getDescription() {
        String description = "Force generator simulating a generic pod.";
        return description;
    }

    /**
     * This methods returns the version of the Propulsor.
     *
     * @return Version of the Propulsor.
     */
    @Override
    public String getVersion() {
        // Read version from the native force generator library
        String versionFortran = PropulsionWrapper.DLLForceGenGetVersion(1000);
        // Keep the first 10 characters without surrounding whitespace
        versionFortran = versionFortran.substring(0, 10).trim();
        // Make version String for whole DLL
        String version = "1.4.002 / " + versionFortran;
        // The substring above throws StringIndexOutOfBoundsException if the native library returns
        // fewer than 10 characters. The result is the fixed Java-side version, a slash, and at
        // most 10 trimmed characters from the native side.
        return version;
    }

    /**
     * This method returns the ShipX DP propulsor type of this force generator.
     *
     * @return PropulsionWrapper.FGEN_TYPE_OPEN_POD
     */
    @Override
    public int getTypeShipXDP() {
        // This value is also written into the propulsor_type output element by setOutput.
        return PropulsionWrapper.FGEN_TYPE_OPEN_POD;
    }

    /**
     * This method returns the default Propulsor category for visualisation of the result object in ShipX.
     *
     * @return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION
     */
    @Override
    public int getDefaultPropulsorCategory() {
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }

    /**
     * This methods returns the basic information of the Propulsor.
     *
     * @return Basic information of the Propulsor.
     */
    @Override
    public String getInfo() {
        // Building this text calls getVersion, so it reaches the native library and throws
        // whenever getVersion throws.
        String info = "* General information:"
                + "\n    Name                                  : "
                + getName()
                + "\n    Version                               : "
                + getVersion()
                + "\n    ID                                    : "
                + getUniqueID()
                + "\n\n* Valid for:"
                + "\n    First quadrant                        : "
                + getValidForQ1()
                + "\n    Second quadrant                       : "
                + getValidForQ2()
                + "\n    Third quadrant                        : "
                + getValidForQ3()
                + "\n    Fourth quadrant                       : "
                + getValidForQ4()
                + "\n    Simulator                             : "
                + getValidForSimulator()
                + "\n    DP                                    : "
                + getValidForDP()
                + "\n    ShipX Ship Speed and Powering Plug-In : "
                + getConfiguredForShipXShipSpeedAndPowering()
                + "\n    ShipX Station Keeping Plug-In         : "
                + getConfiguredForShipXDP()
                + "\n\n* Current velocity aware                  : "
                + getIsCurrentAware()
                + "\n\n* Description: " + "\n    " + getDescription();
        return info;
    }

    /**
     * This method returns a boolean value whether the Propulsor is valid for DP.
     *
     * @return False  Not valid for DP
     * @return True   Valid for DP
     */
    @Override
    public boolean getValidForDP() {
        // Constant true; getInfo reports it alongside the quadrant and simulator flags.
        return true;
    }

    /**
     * This method returns a boolean value whether the Propulsor is valid for the first quadrant.
     *
     * @return False  Not valid for first quadrant
     * @return True   Valid for first quadrant
     */
    @Override
    public boolean getValidForQ1() {
        return true;
    }

    /**
     * This method returns a boolean value whether the Propulsor is valid for the second quadrant.
     *
     * @return False  Not valid for second quadrant
     * @return True   Valid for second quadrant
     */
    @Override
    public boolean getValidForQ2() {
        return true;
    }

    /**
     * This method returns a boolean value whether the Propulsor is valid for the third quadrant.
     *
     * @return False  Not valid for third quadrant
     * @return True   Valid for third quadrant
     */
    @Override
    public boolean getValidForQ3() {
        return true;
    }

    /**
     * This method returns a boolean value whether the Propulsor is valid for the fourth quadrant.
     *
     * @return False  Not valid for fourth quadrant
     * @return True   Valid for fourth quadrant
     */
    @Override
    public boolean getValidForQ4() {
        return true;
    }

    /**
     * This method returns a boolean value whether the propulsor is current aware or not.
     *
     * @return False  Propulsor is not current aware
     * @return True   Propulsor is current aware
     */
    @Override
    public boolean getIsCurrentAware() {
        // Constant true. The current velocities reach the native call as the last two dynamic
        // inputs.
        return true;
    }

    /**
     * This method returns a boolean value whether the propulsor is valid for the simulator.
     *
     * @return True  The Propulsor could be used for the simulator
     * @return False The Propulsor could not be used for the simulator
     */
    @Override
    public boolean getValidForSimulator() {
        return true;
    }

    // -------------------------------------------------------
    // static input interface METHODS (no parameters)
    // -------------------------------------------------------

    /**
     * This method just returns a list with the descriptions about editable static input variables as PropulsorInputElement. The static input
     * elements are set by the ShipX GUI through the setStaticInputData method. The editable static input data are passed to the force
     * generator first, followed by the not editable static data, the dynamic values and finally the user credentials.
     *
     * @return List with the static fixed input variables.
     */
    @Override
    public List<PropulsorInputElement> getStaticInputDescription() {
        // The order of elements here defines the order expected in staticInput, and therefore each
        // value's position at the start of the native input array. Inserting, removing or
        // reordering an element changes what the native side reads for every later value. There
        // are 12 entries.
        List<PropulsorInputElement> staticInputDescription = new LinkedList<PropulsorInputElement>();

        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100000f + 1f);
        dummy.setMinValue(-100000f - 1f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100000f + 2f);
        dummy.setMinValue(-100000f - 2f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("prop_diam");
        dummy.setDescription("Propeller diameter");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(0f);
        // The default equals the minimum, so the diameter starts at 0. The pitch ratio, blade area
        // ratio, wake fraction and thrust deduction below follow the same rule.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("max_pitch");
        dummy.setDescription("Constant propeller pitch ratio");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        // The pitch ratio range is 0 to maxAllowablePitch (1.5). The lower bound is 0 here, not
        // minAllowablePitch.
        dummy.setMaxValue(maxAllowablePitch);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("blade_area");
        dummy.setDescription("Propeller blade area ratio");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("wake_fraction");
        dummy.setDescription("Wake fraction");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("thrust_deduction");
        dummy.setDescription("Thrust deduction");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("sigma");
        dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        // Unlike the other ratios in this list, sigma defaults to 0.3 rather than to its minimum
        // of 0.
        dummy.setDefaultValue(0.3f);
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("distancetohull");
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("bilgeradius");
        dummy.setDescription("Bilge radius");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("podarea");
        dummy.setDescription("Pod Area");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m²");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);
        
        return staticInputDescription;
    }

    /**
     * This method just returns a list with the descriptions about not editable static input variables as PropulsorInputElement. The static input
     * elements are set by the ShipX GUI automatically through the setStaticInputNotForGUIData method. The expected static inputs not from GUI
     * are water density, ship length between perpendiculars and water depth.
     *
     * @return List with the static values not editable in the GUI.
     */
    @Override
    public List<PropulsorInputElement> getStaticInputNotForGUIDescription() {
        // These three values follow the 12 editable values in the native array, in this order:
        // density, length, depth. Reordering them changes which value the native side reads as
        // which.
        List<PropulsorInputElement> staticInputNotForGUIDescription = new LinkedList<PropulsorInputElement>();

        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kg/m³");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100f);
        dummy.setMinValue(900f);
        // The default of 1025 kg/m³ lies inside the 900 to 1100 range.
        dummy.setDefaultValue(1025f);
        staticInputNotForGUIDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10000f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("water_depth");
        dummy.setDescription("Water depth");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(10000f);
        dummy.setMinValue(0f);
        // Water depth defaults to 999 m instead of its minimum, within the 0 to 10000 range.
        dummy.setDefaultValue(999f);
        staticInputNotForGUIDescription.add(dummy);

        return staticInputNotForGUIDescription;
    }

    /**
     * This method just returns a list with the descriptions about dynamic input variables as PropulsorInputElement which are retrieved from
     * ShipX for each time step. The expected dynamic inputs are, in this order:
     *
     * Propeller revs
     * Pod angle
     * Ship velocity surge
     * Ship velocity sway
     * Ship velocity yaw
     * Longitudinal current velocity
     * Lateral current velocity
     *
     * @return List with the dynamic fixed input variables.
     */
    @Override
    public List<PropulsorInputElement> getDynamicInputDescription() {
        // This order must match the dynamic list passed to performCalculation. That list is copied
        // positionally right after the static values, so the revs value must come first and the
        // lateral current velocity last.
        List<PropulsorInputElement> dynamicInput = new LinkedList<PropulsorInputElement>();

        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setName("act_revs");
        dummy.setDescription("Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        // The revs range comes from the class fields, ±1000 rpm. The pod angle below uses ±180 deg
        // from the same fields.
        dummy.setMaxValue(maxAllowableRevs);
        dummy.setMinValue(minAllowableRevs);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("act_angle");
        dummy.setDescription("Pod Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(maxAllowablePodAngle);
        dummy.setMinValue(minAllowablePodAngle);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cg_surge_vel");
        dummy.setDescription("Ship Velocity Surge");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cg_sway_vel");
        dummy.setDescription("Ship Velocity Sway");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("yaw_vel");
        dummy.setDescription("Ship Velocity Yaw");
        dummy.setDescriptionLong(dummy.getDescription());
        // Yaw velocity is in deg/s, while the surge, sway and current velocities are in m/s.
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        return dynamicInput;
    }

    /**
     * This method is for setting the static input data which can be edited in the GUI.
     *
     * @param input
     *            List which includes the static input data which can be edited by the GUI.
     */
    @Override
    public void setStaticInputData(List input) {
        // The list reference is stored, not copied, so later changes made by the caller show up in
        // the next performCalculation. Because the list is raw, element types are checked only at
        // the Float cast in performCalculation.
        staticInput = input;
    }

    /**
     * This method returns the static input data which can be edited in the GUI.
     *
     * @return input List.
     */
    @Override
    public List getStaticInputData() {
        return staticInput;
    }

    /**
     * This method is for setting the static input data which can not be edited in the GUI.
     *
     * @param input
     *            List which includes the static input data which can not be edited by the GUI.
     */
    @Override
    public void setStaticInputNotForGUIData(List input) {
        // Stored by reference like the editable list. Its elements are copied into the native
        // array right after the editable values.
        staticInputNotForGUI = input;
    }

    /**
     * This method returns the static input data which can not be edited in the GUI.
     *
     * @return input List.
     */
    @Override
    public List getStaticInputNotForGUIData() {
        return staticInputNotForGUI;
    }

    // -------------------------------------------------------
    // Output data INTERFACE METHODS (no parameters)
    // -------------------------------------------------------

    /**
     * This method returns the output data from this Propulsor device.
     * 
     * @return runOutput List<PropulsorOutputElement> which include values after the performCalculation method has been called.
     */
    @Override
    public List<PropulsorOutputElement> getOutputData() {
        // Returns the live list. Each calculation clears and refills it, so a caller holding the
        // reference sees those changes.
        return runOutput;
    }

    /**
     * This method sets the output data.
     * 
     * -------------------------------------------------------
     * Index  Content
     * -------------------------------------------------------
     *  0   Surge force
     *  1   Sway force
     *  2   Heave force
     *  3   X-position rel. AP (positive forward)
     *  4   Y-position rel. CL (positive starboard)
     *  5   Z-position rel. BL (positive up)
     *  6   Revs
     *  7   Pod Angle
     *  8   Power
     *  9   Torque
     *  10  Propeller Thrust
     *  11  Propeller Race Direction
     * -------------------------------------------------------
     * 
     * @param value
     *            float[] which includes output values after one time instep.
     */
    private void setOutput(float[] value) {
        // Clearing first keeps the list at exactly 19 elements after every call. Without it, each
        // call would append another 19.
        runOutput.clear();

        // The 12 values become 19 output elements. Indices 0 to 2 fill both the force and the
        // nominal force entries, 8 fills both power entries, 9 fills both torque entries and 10
        // fills both thrust entries. Submergence is always 0, and propulsor_type comes from
        // getTypeShipXDP rather than from the array. The array must hold at least 12 values or
        // indexing throws.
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
        dummy.setValue(0f);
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
        dummy.setDescription("Pod Angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        // Torque (index 9) is added before power (index 8), so the element order does not follow
        // the array index order. Consumers that read by position depend on this order.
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

    /**
     * This method gives back the thrust in x-direction.
     *
     * @return Surge force.
     */
    @Override
    public double getForceSurge() {
        return (surgeForce);
    }

    /**
     * This method gives back the thrust in y-direction.
     *
     * @return Sway force.
     */
    @Override
    public double getForceSway() {
        return (swayForce);
    }

    /**
     * This method gives back the thrust in z-direction.
     *
     * @return Heave force.
     */
    @Override
    public double getForceHeave() {
        return (heaveForce);
    }

    /**
     * This method gives back the x position.
     *
     * @return xPosition.
     */
    @Override
    public double getForceXPos() {
        return xPosition;
    }

    /**
     * This method gives back the y position.
     *
     * @return yPosition.
     */
    @Override
    public double getForceYPos() {
        return yPosition;
    }

    /**
     * This method gives back the z position.
     *
     * @return zPosition.
     */
    @Override
    public double getForceZPos() {
        return zPosition;
    }

    // -------------------------------------------------------
    // execution METHODS (no parameters)
    // -------------------------------------------------------

    /**
     * This method calculates the thrust. The editable static input, the not editable static input, the dynamic input and the user
     * credentials are passed in this order to the native force generator, and the resulting forces and positions are stored.
     *
     * @param dynamicInput
     *           List<Float> with the dynamic input values in the order given by getDynamicInputDescription.
     */
    @Override
    public void performCalculation(List dynamicInput) {

        // The output is cleared before the native call. While the call runs, or if anything before
        // setOutput throws, getOutputData returns an empty list. setOutput below refills it only
        // when the call returns normally.
        runOutput.clear();

        // The native calls in this class use 1000 as their id, in getVersion as well as here. It
        // is not the value returned by getUniqueID.
        int iuniqueid = 1000;
        int mode = 2;
        int iNumUserCredentials = 1;

        // The native call reads one flat float array in a fixed order: the editable static input,
        // then the static input not for the GUI, then the dynamic input, then one slot for the
        // user credentials. With the 12 editable, 3 not-for-GUI and 7 dynamic values described by
        // this class, the array holds 12 + 3 + 7 + 1 = 23 entries. The size comes from the lists
        // actually set, not from the descriptions, so a list with a missing or extra entry shifts
        // every later value on the native side. The credentials go into the last slot as a float,
        // and int values beyond 2^24 in magnitude are not represented exactly there.
        float[] inputTemp = new float[this.staticInput.size() + this.staticInputNotForGUI.size() + dynamicInput.size() + iNumUserCredentials];
        // These arrays are handed to the native call. outputValueTemp must have room for
        // numOutputs (12) values, because setOutput reads indices 0 to 11 from it. Lowering
        // numOutputs below 12 makes setOutput throw ArrayIndexOutOfBoundsException.
        int[] outputNumDecTempDummy = new int[numOutputs];
        int[] outputNumTempDummy = new int[1];
        float[] outputValueTemp = new float[numOutputs];
        // Starts at -1 because each loop increments before it writes. The first value lands at 0,
        // and after the three loops index points at the last filled slot, just before the
        // credentials slot.
        int index = -1;

        //Static Input
        Iterator itInput = this.staticInput.iterator();
        while (itInput.hasNext()) {
            index++;
            // Each element must be a Float. Any other type throws ClassCastException, and a null
            // element throws NullPointerException at floatValue. Either way the output list stays
            // empty, because it was cleared above.
            Float listElement = (Float) itInput.next();
            inputTemp[index] = listElement.floatValue();
        }
        //Static Input Not for GUI
        itInput = this.staticInputNotForGUI.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();
            inputTemp[index] = listElement.floatValue();
        }
        //Dynamic Input
        itInput = dynamicInput.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();
            inputTemp[index] = listElement.floatValue();
        }
        //User Credentials
        inputTemp[this.staticInput.size() + this.staticInputNotForGUI.size() + dynamicInput.size()] = this.iUserCredentials;
        //------------------------------------
        //- Call DLL function
        //------------------------------------
        PropulsionWrapper.DLLGetForceGeneratorThrust(
                iuniqueid,
                inputTemp,
                outputValueTemp,
                mode,
                outputNumTempDummy,
                outputNumDecTempDummy);
        //------------------------------------
        //- Set up output variables
        //------------------------------------
        surgeForce = outputValueTemp[0];
        // Indices 0 to 5 of the native result are taken as the three forces and the three
        // positions. The position getters therefore report what the native call returns, not the
        // values in the static input list.
        swayForce = outputValueTemp[1];
        heaveForce = outputValueTemp[2];
        xPosition = outputValueTemp[3];
        yPosition = outputValueTemp[4];
        zPosition = outputValueTemp[5];
        // Set output
        setOutput(outputValueTemp);
    }

    // -------------------------------------------------------
    // Ship Speed and Powering INTERFACE METHODS (no parameters)
    // -------------------------------------------------------
    /**
     * This method returns a boolean value whether the Propulsor is configured for ShipX Ship Speed and Powering module.
     *
     * @return false  if the Propulsor is not configured
     * @return true   if the Propulsor is configured
     */
    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        // Always false. getInfo reports this value for the ship speed and powering plug-in.
        boolean configuredForShipXShipSpeedAndPowering = false;
        return configuredForShipXShipSpeedAndPowering;
    }

    //Variables
    float thrustShipSpeedAndPowering = 0.0f;
    float powerShipSpeedAndPowering = 0.0f;
    //Variables for iteration with ShipX
    float minValueIterationParameter = 0.0f;
    float maxValueIterationParameter = 0.0f;

    /**
     * This methods returns a list with specific input variables description for Ship Speed and Powering. This Propulsor has none.
     *
     * @return Empty list.
     */
    @Override
    public List<PropulsorInputElement> getSpecificInputDescriptionShipXShipSpeedAndPowering() {
        // A new empty list is returned on each call, so callers may modify it without affecting
        // this object.
        List<PropulsorInputElement> specificInput = new LinkedList<PropulsorInputElement>();
        return specificInput;
    }

    /**
     * This method returns a list with the output variables description for Ship Speed and Powering. This Propulsor has none.
     *
     * @return Empty list.
     */
    @Override
    public List<PropulsorInputElement> getOutputDescriptionShipXShipSpeedAndPowering() {
        List<PropulsorInputElement> iterationVarDescription = new LinkedList<PropulsorInputElement>();
        return iterationVarDescription;
    }

    /**
     * This methods returns a list with variables that should be forced to enter in the dialog box. This Propulsor has none.
     *
     * @return Empty list.
     */
    @Override
    public List<PropulsorInputElement> getForcedGUIInputShipXShipSpeedAndPowering() {
        List<PropulsorInputElement> forcedInput = new LinkedList<PropulsorInputElement>();
        return forcedInput;
    }

    /**
     * This method returns the thrust of a Propulsor force generator for Ship Speed and Powering plugin.
     *
     * @return thrustShipSpeedAndPowering.
     */
    @Override
    public float getShipSpeedAndPoweringThrust() {
        return (thrustShipSpeedAndPowering);
    }

    /**
     * This method returns the power of a Propulsor force generator for Ship Speed and Powering plugin.
     *
     * @return powerShipSpeedAndPowering.
     */
    @Override
    public float getShipSpeedAndPoweringPower() {
        return (powerShipSpeedAndPowering);
    }

    /**
     * This method returns the minimum iteration value of a Propulsor force generator. It is used if the last Speed and Powering input parameter
     * has to be set from ShipX GUI as iteration parameter.
     *
     * @return minValueIterationParameter.
     */
    @Override
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
        // Always returns 0, since nothing in this class sets the field; commonInput and
        // specificInput are not read.
        return (minValueIterationParameter);
    }

    /**
     * This method returns the maximum iteration value of a Propulsor force generator. It is used if the last Speed and Powering input parameter
     * has to be set from ShipX GUI as iteration parameter.
     *
     * @return maxValueIterationParameter.
     */
    @Override
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
        // Always returns 0 for the same reason; the arguments are not read.
        return (maxValueIterationParameter);
    }

    /**
     * Ship Speed and Powering calculation. This Propulsor sets thrust and power to zero.
     *
     * @return Error code (always 0).
     */
    @Override
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {

        // The inputs are ignored here. Thrust and power are always set to 0, and the method always
        // returns 0.
        thrustShipSpeedAndPowering = 0.0f;
        powerShipSpeedAndPowering = 0.0f;

        int iErr = 0;
        float thrust = (float) 0.0;
        float power = (float) 0.0;
        // Set output
        thrustShipSpeedAndPowering = thrust;
        powerShipSpeedAndPowering = power;
        return iErr;
    }

    // -------------------------------------------------------
    // Station Keeping INTERFACE METHODS (no parameters)
    //
    // all methods starting with ShipXDP are some extra methods which are only needed for the ShipX Dynamic Positioning Plug-In
    // -------------------------------------------------------
    /**
     * This method returns a boolean value whether the Propulsor is configured for ShipX Station Keeping module.
     *
     * @return false  if the Propulsor is not configured
     * @return true   if the Propulsor is configured
     */
    @Override
    public boolean getConfiguredForShipXDP() {
        // Always false. getInfo reports this value for the station keeping plug-in.
        boolean configuredForShipXDP = false;
        return configuredForShipXDP;
    }

    /**
     * This method returns a list with static input variables description for Station Keeping. This Propulsor has none.
     *
     * @return Empty list.
     */
    @Override
    public List<PropulsorInputElement> getStaticInputDescriptionShipXDP() {
        List<PropulsorInputElement> staticInput = new LinkedList<PropulsorInputElement>();
        return staticInput;
    }

    /**
     * This method is for setting the static input data for Station Keeping. Not used by this Propulsor.
     *
     * @param input
     *            List of the static (fixed) input data.
     */
    @Override
    public void setStaticInputDataShipXDP(List input) {
    }

    /**
     * This method clears the output data for station keeping mode.
     *
     * @param value
     *            float[] which includes output values after one time instep.
     */
    private void setOutputShipXDP(int mode, float[] value) {
        // Only clears the output list; mode and value are not read.
        runOutput.clear();
    }

    /**
     * Station Keeping calculation. This Propulsor only clears the output.
     *
     * @param mode Calculation mode.
     */
    @Override
    public void performCalculationShipXDP(int mode) {

        // After a station-keeping call, getOutputData returns an empty list until
        // performCalculation runs again.
        runOutput.clear();
    }

    /**
     * This method returns the EtaM value of the Propulsor.
     *
     * @return 1.0
     */
    @Override
    public double getEtaM() {
        // A fixed 1.0, independent of any input or calculation.
        double dummy = 1.0;
        return (dummy);
    }

}
