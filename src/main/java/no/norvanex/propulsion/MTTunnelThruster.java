package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class constitutes an API against the Fortran Component.
 * Input vector has to be given as one-dimensial float (see "performCalculation").
 * Output data can be extracted either producing a one-dimensional float vector, or
 * direct query functions are available (e.g. getForceSurge, getForceSway,...).
 * Check the wrapper for constants for the mode etc.
 */
final public class MTTunnelThruster implements IPropulsion{


    // Input/output lists
    List runOutput=new LinkedList();

    /**
     * Holds the caller's list itself, not a copy, so later changes by the caller are seen by the
     * next performCalculation. Both static lists start empty; in that case the input vector holds
     * only the dynamic values plus the credentials.
     */
    List staticInput=new LinkedList();
    List staticInputNotForGUI=new LinkedList(); // static input not relevant for the GUI, but required by the propulsion model
    // Local variables holding input and output values
    /**
     * This variable contains the x-position (in ShipX center of gravity coordinates [m]) of
     * the actual force vector.
     */
    float xPosition=0;
    /**
     * This variable contains the y-position (in ShipX center of gravity coordinates [m]) of
     * the actual force vector.
     */
    float yPosition=0;
    /**
     * This variable contains the z-position (in ShipX center of gravity coordinates [m]) of
     * the actual force vector.
     */
    float zPosition=0;

    /**
     * This variable contains the surge force value (in [N])
     */
    float surgeForce=0;
    /**
     * This variable contains the sway force value (in [N])
     */
    float swayForce=0;
    /**
     * This variable contains the heave force value (in [N])
     */
    float heaveForce=0;

    // Define allowable ranges for input data
    float maxAllowablePitch=1.5f;
    /**
     * These limits only set the GUI bounds of max_pitch; performCalculation passes values through
     * without clamping.
     */
    float minAllowablePitch=-1.5f;

    /**
     * These limits only set the GUI bounds of act_revs; performCalculation passes values through
     * without clamping.
     */
    float maxAllowableRevs=1000.0f;
    float minAllowableRevs=-1000.0f;

    // Define the number of output elements
    int numOutputs=11;

    /**
     * Fills the output list with zeros so that getOutputData returns the full set of 19 elements
     * before any calculation has run.
     */
    public MTTunnelThruster() {
        float[] outputDefValue=new float[numOutputs];

        // Every slot is explicitly zero, including those that setOutput reads by fixed index.
        for (int iOut=0;iOut<numOutputs;iOut++){
            outputDefValue[iOut]=0.0f;
       }
        setOutput(outputDefValue);
    }

    /**
     * Sent as the final element of the input vector on every calculation; it stays 0 unless it is
     * set.
     */
    private int iUserCredentials=0;

    public void setUserCredentials(int iUserCredentials) {
        this.iUserCredentials=iUserCredentials;
    }

    // Unique ID, name, description and version
    public int getUniqueID() {
        // This id differs from the 1001 that is passed to the wrapper calls.
        int uniqueID=4000;
        return uniqueID;
    }

    public String getName() {
        String name = "Tunnel Thruster";
        return name;
    }

    public String getDescription() {
        String description = "Force generator simulating a generic tunnel thruster.";
        return description;
    }

    public String getVersion() {
        // getInfo also calls this, so it reaches the Fortran wrapper too. The id must match the
        // one passed in performCalculation. The returned string needs at least 10 characters, or
        // substring throws StringIndexOutOfBoundsException.
        String versionFortran=PropulsionWrapper.DLLForceGenGetVersion(1001);
        // keep the first 10 characters without surrounding spaces
        versionFortran=versionFortran.substring(0,10).trim();
        String version = "1.2.001 / "+ versionFortran;
        return version;
    }

    /**
     * Returns the Type identification within ShipX.
     */
    public int getTypeShipXDP() {
        // Also written into every output list as the propulsor_type value.
        return PropulsionWrapper.FGEN_TYPE_TUNNEL_THRUSTER;
    }
    public int getDefaultPropulsorCategory() {
        return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;
    }

    public String getInfo() {
        // Builds the text through getVersion, so it fails whenever the version string cannot be
        // obtained.
        String info = "* General information:" +
                "\n    Name                                  : " + getName() +
                "\n    Version                               : " + getVersion() +
                "\n    ID                                    : " + getUniqueID() +
                "\n" +
                "\n* Valid for:" +
                "\n    First quadrant                        : " + getValidForQ1() +
                "\n    Second quadrant                       : " + getValidForQ2() +
                "\n    Third quadrant                        : " + getValidForQ3() +
                "\n    Fourth quadrant                       : " + getValidForQ4() +
                "\n    Simulator                             : " + getValidForSimulator() +
                "\n    DP                                    : " + getValidForDP() +
                "\n    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() +
                "\n    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() +
                "\n" +
                "\n* Current velocity aware                  : " + getIsCurrentAware() +
                "\n" +
                "\n* Description: " +
                "\n    " + getDescription();

        return info;
    }

    public boolean getValidForDP() {
        return true;
    }

    public boolean getValidForQ1() {
        return true;
    }

    public boolean getValidForQ2() {
        return true;
    }

    public boolean getValidForQ3() {
        return true;
    }

    public boolean getValidForQ4() {
        return true;
    }

    // Indicates that the current information is used in this force generator
    public boolean getIsCurrentAware() {
        return true;
    }

    // Indicates that the force generator can be used in the simulator
    public boolean getValidForSimulator() {
        return true;
    }

    // Returns static inputs which enter only once (or rarely) per module/simulation run
    // Those fields show up in the GUI
    public java.util.List getStaticInputDescription() {
       // Create the empty list/vector/collection

        List staticInputDescription=new LinkedList();
        // Builds a fresh list of 10 descriptors on each call, so caller changes do not persist.
        // Names here are for display; performCalculation never reads them.
        PropulsorInputElement dummy;

        // Create an object from the generic input element class and add it to the list
        // Input element 1
        dummy=new PropulsorInputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0f);
        dummy.setMinValue(-100001.0f);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        staticInputDescription.add(dummy);
        // Input element 2
        dummy=new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.0f);
        dummy.setMinValue(-100002.0f);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        staticInputDescription.add(dummy);
        // Input element 3
        dummy=new PropulsorInputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        staticInputDescription.add(dummy);
        // Input element 4
        dummy=new PropulsorInputElement();
        dummy.setName("tunl_length");
        dummy.setDescription("Tunnel length");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(0.0f);
        // The default is tied to the minimum, so raising the minimum also raises the default.
        dummy.setDefaultValue(dummy.getMinValue()); // choose a default value for indication and check purposes
        staticInputDescription.add(dummy);
        // Input element 5
        dummy=new PropulsorInputElement();
        dummy.setName("prop_diam");
        dummy.setDescription("Propeller diameter");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue()); // choose a default value for indication and check purposes
        staticInputDescription.add(dummy);
        // Input element 6
        dummy=new PropulsorInputElement();
        dummy.setName("max_pitch");
        dummy.setDescription("Propeller pitch");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("-"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(maxAllowablePitch);
        dummy.setMinValue(minAllowablePitch);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        staticInputDescription.add(dummy);
        // Input element 7
        dummy=new PropulsorInputElement();
        dummy.setName("hull_angle_front_view");
        dummy.setDescription("Hull angle (front view)");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("deg"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(90.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(65.0f); // choose a default value for indication and check purposes
        staticInputDescription.add(dummy);
        // Input element 8
        dummy=new PropulsorInputElement();
        dummy.setName("hull_angle_top_view");
        dummy.setDescription("Hull angle (top view)");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("deg"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(90.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(20.0f); // choose a default value for indication and check purposes
        staticInputDescription.add(dummy);
        // Input element 9
        dummy=new PropulsorInputElement();
        dummy.setName("num_grids");
        dummy.setDescription("Number of grids");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("-"); // indicate physical unit
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(10.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue()); // choose a default value for indication and check purposes
        staticInputDescription.add(dummy);
        // Input element 10a
        dummy=new PropulsorInputElement();
        dummy.setName("distancetohull");
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        staticInputDescription.add(dummy);
        // Input element 10b
        dummy=new PropulsorInputElement();
        dummy.setName("bilgeradius");
        dummy.setDescription("Bilge radius");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        staticInputDescription.add(dummy);

        return staticInputDescription;
    }

   // Static input which is required by the propulsion model but not shown in the GUI
    public java.util.List getStaticInputNotForGUIDescription() {

        // Three descriptors (rho, lpp, water_depth); their values occupy the vector slots right
        // after the static GUI values.
        List staticInputNotForGUIDescription=new LinkedList();
        PropulsorInputElement dummy;

        // Input element 1
        dummy=new PropulsorInputElement();
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("kg/m³"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100.0f);
        dummy.setMinValue(900.0f);
        dummy.setDefaultValue(1025.0f);
        staticInputNotForGUIDescription.add(dummy);

        dummy=new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10000.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue()); // choose a default value for indication and check purposes
        staticInputNotForGUIDescription.add(dummy);

        dummy=new PropulsorInputElement();
        dummy.setName("water_depth");
        dummy.setDescription("Water depth");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(10000.0f);
        dummy.setMinValue(0.0f);
        // The default of 999 lies inside the 0..10000 range, unlike tunl_length, whose default
        // follows the minimum.
        dummy.setDefaultValue(999.0f); // choose a default value for indication and check purposes
        staticInputNotForGUIDescription.add(dummy);


        return staticInputNotForGUIDescription;
    }

    // Returns dynamic inputs which enter and change constantly during the run
    // Those fields show up in the GUI
    public List getDynamicInputDescription() {
        // Create the empty list/vector/collection

        List dynamicInput=new LinkedList();
        // Six dynamic inputs in fixed order: revs, ship surge, sway and yaw velocities, then
        // current surge and sway.
        PropulsorInputElement dummy;

        // Create an object from the generic input element class and add it to the list
        // Propeller revs
        dummy=new PropulsorInputElement();
        dummy.setName("act_revs");
        dummy.setDescription("Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("rpm"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(maxAllowableRevs);
        dummy.setMinValue(minAllowableRevs);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        dynamicInput.add(dummy);
        // Ship velocity surge
        dummy=new PropulsorInputElement();
        dummy.setName("cg_surge_vel");
        dummy.setDescription("Ship Velocity Surge");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m/s"); // indicate physical unit
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        dynamicInput.add(dummy);
        // Ship velocity sway
        dummy=new PropulsorInputElement();
        dummy.setName("cg_sway_vel");
        dummy.setDescription("Ship Velocity Sway");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m/s"); // indicate physical unit
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        dynamicInput.add(dummy);
        // Ship velocity yaw
        dummy=new PropulsorInputElement();
        dummy.setName("yaw_vel");
        dummy.setDescription("Ship Velocity Yaw");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("deg/s"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        dynamicInput.add(dummy);
        // Current velocity surge
        dummy=new PropulsorInputElement();
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m/s"); // indicate physical unit
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        dynamicInput.add(dummy);
        // Current velocity sway
        dummy=new PropulsorInputElement();
        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription()); // indicate long description (inclusive help)
        dummy.setUnit("m/s"); // indicate physical unit
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f); // choose a default value for indication and check purposes
        dynamicInput.add(dummy);

        return dynamicInput;
    }

    // Sets static input data
    public void setStaticInputData(List input){
        // Stores the reference directly; a null list would make performCalculation throw when it
        // reads its size.
        staticInput=input;
    }

    // Query the static input data stored in the force generator
    public List getStaticInputData() {
        return staticInput;
    }

    public void setStaticInputNotForGUIData(List input){
        staticInputNotForGUI=input;
    }

    public List getStaticInputNotForGUIData() {
        return staticInputNotForGUI;
    }


    // Returns the output data of the last run as a list of elements
    public java.util.List getOutputData(){
        // Returns the live list, which the next calculation clears and refills in place.
        return runOutput;
    }

    // update your output data at the end of each run performCalculation
    private void setOutput(float[] value) {
        // Delete the existing data
        runOutput.clear();

        // Create an object from the generic output element class and add it to the list
        // Output element 1
        PropulsorOutputElement dummy;

        // Maps the 11 raw values onto 19 named output elements in a fixed order. The value array
        // must hold at least 11 entries because index 10 is read. The list is rebuilt from scratch
        // on every call, so earlier element objects are not updated.
        dummy=new PropulsorOutputElement();
        dummy.setName("force_surge");
        dummy.setDescription("Surge force");
        dummy.setUnit("N"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[0]);
        runOutput.add(dummy);

        dummy=new PropulsorOutputElement();
        dummy.setName("force_sway");
        dummy.setDescription("Sway force");
        dummy.setUnit("N"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[1]);
        runOutput.add(dummy);

        dummy=new PropulsorOutputElement();
        dummy.setName("force_heave");
        dummy.setDescription("Heave force");
        dummy.setUnit("N"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[2]);
        runOutput.add(dummy);

        dummy=new PropulsorOutputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setUnit("m"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[3]);
        runOutput.add(dummy);

        dummy=new PropulsorOutputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setUnit("m"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[4]);
        runOutput.add(dummy);        

        dummy=new PropulsorOutputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setUnit("m"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[5]);
        runOutput.add(dummy);

        // nominal forces
        dummy=new PropulsorOutputElement();
        // The nominal forces reuse the same array slots as the actual forces, so both always
        // report identical values.
        dummy.setName("force_surge_nominal");
        dummy.setDescription("Surge force (without loss effects)");
        dummy.setUnit("N"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[0]);
        runOutput.add(dummy);

        dummy=new PropulsorOutputElement();
        dummy.setName("force_sway_nominal");
        dummy.setDescription("Sway force (without loss effects)");
        dummy.setUnit("N"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[1]);
        runOutput.add(dummy);

        dummy=new PropulsorOutputElement();
        dummy.setName("force_heave_nominal");
        dummy.setDescription("Heave force (without loss effects)");
        dummy.setUnit("N"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[2]);
        runOutput.add(dummy);

        dummy=new PropulsorOutputElement();
        dummy.setName("submergence");
        dummy.setDescription("Submergence from wave surface");
        dummy.setUnit("m"); // indicate physical unit
        dummy.setNumberOfDecimals(3);
        // Submergence is not taken from the value array; it is always reported as 0.
        dummy.setValue(0.0f);
        runOutput.add(dummy);

        // propeller revolutions
        dummy=new PropulsorOutputElement();
        dummy.setName("revs");
        dummy.setDescription("Revs");
        dummy.setUnit("rpm"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        // Revs come from slot 6 and are placed before power and torque in the output list.
        dummy.setValue(value[6]);
        runOutput.add(dummy);
        
        // torque nominal
        dummy=new PropulsorOutputElement();
        dummy.setName("torque_nominal");
        dummy.setDescription("Torque (without loss effects)");
        dummy.setUnit("Nm"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        // Torque is slot 8 and power is slot 7, so list order differs from array order. Nominal
        // and actual torque share slot 8.
        dummy.setValue(value[8]);
        runOutput.add(dummy);
        // torque
        dummy=new PropulsorOutputElement();
        dummy.setName("torque");
        dummy.setDescription("Torque");
        dummy.setUnit("Nm"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[8]);
        runOutput.add(dummy);
        
        // power nominal
        dummy=new PropulsorOutputElement();
        dummy.setName("power_nominal");
        dummy.setDescription("Power (without loss effects)");
        dummy.setUnit("W"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);
        // power
        dummy=new PropulsorOutputElement();
        dummy.setName("power");
        dummy.setDescription("Power");
        dummy.setUnit("W"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);

        // propeller type
        dummy=new PropulsorOutputElement();
        dummy.setName("propulsor_type");
        dummy.setDescription("Propulsor Type");
        dummy.setUnit("-"); // indicate physical unit
        dummy.setNumberOfDecimals(0);
        // Propulsor type comes from getTypeShipXDP, not from the calculation result.
        dummy.setValue(getTypeShipXDP());
        runOutput.add(dummy);

        // thrust
        dummy=new PropulsorOutputElement();
        dummy.setName("thrust");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[9]);
        runOutput.add(dummy);
        // thrust nominal
        dummy=new PropulsorOutputElement();
        dummy.setName("thrust_nominal");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N"); // indicate physical unit
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[9]);
        runOutput.add(dummy);

        // propeller race direction
        dummy=new PropulsorOutputElement();
        dummy.setName("propracedir");
        dummy.setDescription("Propeller Race Direction");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        // Slot 10 is the last value read; numOutputs must stay at 11 or more.
        dummy.setValue(value[10]);
        runOutput.add(dummy);

    }

    /**
     * Returns the surge force of the last calculation
     * @return surge force [N]
     */
    public double getForceSurge() {
        // The stored float is widened to double, so no extra precision is gained.
        return surgeForce;
    }

    /**
     * Returns the sway force of the last calculation
     * @return sway force [N]
     */
    public double getForceSway() {
        return swayForce;
    }

    /**
     * Returns the heave force of the last calculation
     * @return heave force [N]
     */
    public double getForceHeave() {
        return heaveForce;
    }


    /**
     * Returns the x-position of this force vector (in coordinates where the
     * ship's center of gravity represents the origin [m], positive in forward direction)
     * @return x-position of force vector
     */
    public double getForceXPos(){
        return xPosition;
    }

    /**
     * Returns the y-position of this force vector (in coordinates where the
     * ship's center of gravity represents the origin [m], positive in starboard direction)
     * @return y-position of force vector
     */
    public double getForceYPos(){
        return yPosition;
    }

    /**
     * Returns the z-position of this force vector (in coordinates where the
     * ship's center of gravity represents the origin [m], positive upwards)
     * @return z-position of force vector
     */
    public double getForceZPos(){
        return zPosition;
    }

    /**
     * Packs all inputs into one float vector and calls the Fortran component once. The vector is
     * read by position only: static GUI values, then static non-GUI values, then dynamic values,
     * then the user credentials. Element names are never consulted here, so each list must already
     * be in the order the Fortran side expects. Every element of all three lists must be a Float,
     * otherwise the cast throws ClassCastException.
     */
    public void performCalculation(List dynamicInput) {

        // Delete the existing data
        runOutput.clear();

        // Propulsion model id used by the Fortran DLL
        int iuniqueid=1001;
        // Set correct mode for single force calculation
        int mode=2;
        // The credentials take exactly one trailing slot. Example: 10 static + 3 non-GUI + 6
        // dynamic inputs give a 20-element vector, with the credentials at index 19. They are
        // stored as float, so only integers up to 2^24 in magnitude pass through exactly.
        int iNumUserCredentials=1;

        // Create temporary arrays for performing the Fortran DLL call

         // The following code is completely independent of the module specifics
        float[] inputTemp=new float[this.staticInput.size()+this.staticInputNotForGUI.size() + dynamicInput.size() + iNumUserCredentials];

        // runOutput was cleared above, so if the wrapper call throws, getOutputData returns an
        // empty list until the next successful run. These two arrays only satisfy the call
        // signature; nothing reads them afterwards.
        int[] outputNumDecTempDummy=new int[numOutputs];
        int[] outputNumTempDummy= new int[1];
        float[] outputValueTemp=new float[numOutputs];

        // Create an appropriate iterator
        java.util.Iterator itInput;
        //  Auxiliary variable
        int index=-1;

        // Fill data into vector

        // Fill in the static input values from the two types, both part of the input vector for the Fortran call
        itInput=this.staticInput.iterator();
        // index starts at -1 and is incremented before each write, so it always names the slot
        // just filled. The three loops share it, which is why their order fixes the layout.
        while(itInput.hasNext()){
            index++;
            // List element is always a Float object
            Float listElement=(Float)itInput.next();
            inputTemp[index]=listElement.floatValue();
        }
        itInput=this.staticInputNotForGUI.iterator();
        while(itInput.hasNext()){
            index++;
            // List element is always a Float object
            Float listElement=(Float)itInput.next();
            inputTemp[index]=listElement.floatValue();
        }

        // Fill in dynamic input values
        itInput=dynamicInput.iterator();
        // Dynamic values follow directly after both static lists, in the order given by the
        // caller.
        while(itInput.hasNext()){
            index++;
            // List element is always a Float object
            Float listElement=(Float)itInput.next();
            inputTemp[index]=listElement.floatValue();
        }

        // Fill in user credentials
        inputTemp[this.staticInput.size()+this.staticInputNotForGUI.size() + dynamicInput.size()]=iUserCredentials;


        // ===== small section which actually does the DLL call
        PropulsionWrapper.DLLGetForceGeneratorThrust(iuniqueid, inputTemp, outputValueTemp, mode, outputNumTempDummy, outputNumDecTempDummy);
        // =====

        // update information from MTTunnelThruster
        surgeForce=outputValueTemp[0];
        // Only output entries 0 to 5 (forces, then positions) are cached in fields. Entries 6 to
        // 10 (revs, power, torque, thrust, race direction) reach callers only through setOutput.
        swayForce=outputValueTemp[1];
        heaveForce=outputValueTemp[2];
        xPosition=outputValueTemp[3];
        yPosition=outputValueTemp[4];
        zPosition=outputValueTemp[5];

        // Stored the obtained output in the appropriate output data structure
        setOutput(outputValueTemp);
    }

    /**
     * This propulsor does not take part in the Ship Speed and Powering plug-in; the methods below
     * return zeros or empty lists.
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        return false;
    }

    // ShipX Ship Speed And Powering Plug-in Specific Part - Begin
    float thrustShipSpeedAndPowering=0.0f;
    float powerShipSpeedAndPowering=0.0f;
    float minValueIterationParameter=0.0f;
    float maxValueIterationParameter=0.0f;

    public List getSpecificInputDescriptionShipXShipSpeedAndPowering(){
        List specificInput=new LinkedList();
        return specificInput; 
    }

    /**
     * Always returns 0 as the error code and resets thrust and power to 0, whatever the inputs.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput){
        thrustShipSpeedAndPowering=0.0f;
        powerShipSpeedAndPowering=0.0f;
        int iErr=0;
        float thrust=0.0f; // not calculated for this propulsor
        float power=0.0f;  // not calculated for this propulsor
        thrustShipSpeedAndPowering=thrust;
        powerShipSpeedAndPowering=power;
        return iErr;
    }

    public java.util.List getOutputDescriptionShipXShipSpeedAndPowering(){
        List iterationVarDescription=new LinkedList();
        return iterationVarDescription;
    }

    public List getForcedGUIInputShipXShipSpeedAndPowering(){
        List forcedInput=new LinkedList();
        return forcedInput;
    }

    public float getShipSpeedAndPoweringThrust(){
        return thrustShipSpeedAndPowering;
    }

    public float getShipSpeedAndPoweringPower(){
        return powerShipSpeedAndPowering;
    }

    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput){
        return minValueIterationParameter;
    }

    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput){
        return maxValueIterationParameter;
    }

    // ShipX Ship Speed And Powering Plug-in Specific Part - End

    public boolean getConfiguredForShipXDP() {
        return false;
    }

    public List getStaticInputDescriptionShipXDP(){
        List staticInput=new LinkedList();
        return staticInput;
    }

    public void setStaticInputDataShipXDP(List input){
    }
    private void setOutputShipXDP(int mode, float[] value) {

        // Delete the existing data
        runOutput.clear();

    }

    /**
     * Clears the output without refilling it, so getOutputData is empty after this call.
     */
    public void performCalculationShipXDP(int mode) {

        // Delete the existing data
        runOutput.clear();
    }


    /**
     * Always 1.0.
     */
    public double getEtaM() {
        return 1.0;
    }    
}
