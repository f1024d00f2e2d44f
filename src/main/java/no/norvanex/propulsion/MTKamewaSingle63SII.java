/*
 * Simulates one water-jet propulsor as a force generator. From jet power, jet angle, ship surge
 * speed and current surge speed it estimates thrust using a table of eleven power lines, each a
 * sixth-degree polynomial of inflow speed, and splits that thrust into surge and sway forces.
 * Callers read the input descriptions, supply values as lists of Float, and call
 * performCalculation, which reads those lists by position. It caches forces and the application
 * point in fields for the getForce methods and rebuilds runOutput as named output elements. The
 * constructor fills the output with zeros and loads the polynomial tables before any calculation.
 * The ship-speed-and-powering and DP methods return empty lists, zeros or fixed flags.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the caller's configuration (the static input lists) and the results of the last
 * performCalculation (runOutput and the force fields), so one instance carries one propulsor and
 * its latest state.
 */
public final class MTKamewaSingle63SII implements IPropulsion{
    /**
     * setOutput refills this list in place and each calculate method clears it. getOutputData
     * hands out this same list, so a caller keeping it sees it refilled or emptied by later calls.
     */
    List                    runOutput                   = new LinkedList();
    /**
     * Expected to hold Float values in the order of getStaticInputDescription. performCalculation
     * reads the first three as x, y and z, so a shorter list makes it throw an index exception.
     */
    List                    staticInput                 = new LinkedList();
    List                    staticInputNotForGUI        = new LinkedList();

    /**
     * Application point of the force, copied from static input on each calculation and returned by
     * the getForce position methods; zero until the first calculation.
     */
    float                   xPosition                   = 0.0f;
    float                   yPosition                   = 0.0f;
    float                   zPosition                   = 0.0f;

    /**
     * Force components from the last performCalculation, in newtons; heave is always set to zero
     * there.
     */
    float                   surgeForce                  = 0.0f;
    float                   swayForce                   = 0.0f;
    float                   heaveForce                  = 0.0f;

    /**
     * Upper bound of the act_power input. It equals the highest tabulated power line, which is
     * also where getWaterJetThrust clamps power.
     */
    float                   maxAllowablePower           = 3000.0f;  // [kW]
    float                   minAllowablePower           = 0.0f;

    /**
     * Bounds of the act_angle input in degrees. They only feed the input description;
     * performCalculation does not clamp the angle.
     */
    float                   maxAllowableWaterJetAngle   = 30.0f;
    float                   minAllowableWaterJetAngle   = -30.0f;

    /**
     * Length of the array setOutput reads: slots 0 to 2 are forces, 3 to 5 the position, 6 power,
     * 7 torque, 8 thrust and 9 race direction.
     */
    int                     numOutputs                  = 10;

    public MTKamewaSingle63SII(){
        float[]             outputDefValue              = new float[numOutputs];

        for (int iOut = 0; iOut < numOutputs; iOut++){
            outputDefValue[iOut] = 0.0f;
        }

        // Publishing an all-zero output set first means getOutputData returns the full list of
        // named outputs before any calculation runs.
        setOutput(outputDefValue);

        // Loads the power-line polynomial tables that getWaterJetThrust reads on every
        // calculation.
        DefineKamewaSingle63SII();
    }

    private int iUserCredentials = 0;
    public void setUserCredentials(int iUserCredentials){
        this.iUserCredentials = iUserCredentials;
    }

    public int getUniqueID() {
        int uniqueID =  4210;
        return uniqueID;
    }

    public String getName() {
        String name =  "Kamewa 63SII";
        return name;
    }

    public String getDescription() {
        String description = "Force generator simulating a Kamewa, 7-bladed impellers w/skew, single 63SII.";
        return description;
    }

    public String getVersion(){
        String version = "1.0.001";
        return version;
    }

    /**
     * The same constant is written into the propulsor_type output by setOutput.
     */
    public int getTypeShipXDP(){
        return PropulsionWrapper.FGEN_TYPE_WATERJET;
    }
    
    public int getDefaultPropulsorCategory(){
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }    

    /**
     * Builds a plain-text summary from the name, version, ID and the validity and configuration
     * flags, so changing any of those getters also changes this text.
     */
    public String getInfo() {
        String info =     "* General information:"
                +"\n    Name                                  : "+getName()
                +"\n    Version                               : "+getVersion()
                +"\n    ID                                    : "+getUniqueID()
                +"\n"
                +"\n* Valid for:"
                +"\n    First quadrant                        : "+getValidForQ1()
                +"\n    Second quadrant                       : "+getValidForQ2()
                +"\n    Third quadrant                        : "+getValidForQ3()
                +"\n    Fourth quadrant                       : "+getValidForQ4()
                +"\n    Simulator                             : "+getValidForSimulator()
                +"\n    DP                                    : "+getValidForDP()
                +"\n    ShipX Ship Speed and Powering Plug-In : "+getConfiguredForShipXShipSpeedAndPowering()
                +"\n    ShipX Station Keeping Plug-In         : "+getConfiguredForShipXDP()
                +"\n"
                +"\n* Current velocity aware                  : "+getIsCurrentAware()
                +"\n"
                +"\n* Description: \n    "+getDescription();

        return info;
    }

    public boolean getValidForDP(){
        return false;
    }

    /**
     * Only the first quadrant is reported as valid.
     */
    public boolean getValidForQ1(){
        return true;
    }

    public boolean getValidForQ2(){
        return false;
    }

    public boolean getValidForQ3(){
        return false;
    }

    public boolean getValidForQ4(){
        return false;
    }

    /**
     * True because performCalculation subtracts the current surge velocity from the ship surge
     * velocity before the thrust lookup.
     */
    public boolean getIsCurrentAware(){
        return true;
    }

    public boolean getValidForSimulator(){
        return true;
    }

    /**
     * Describes the three position inputs. The list order is binding, because performCalculation
     * reads static values 0, 1 and 2 as x, y and z of the application point; the wide limits only
     * bound what may be entered.
     */
    public List getStaticInputDescription(){
        List staticInputDescription = new LinkedList();

        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0f);
        dummy.setMinValue(-100001.0f);
        dummy.setDefaultValue(0.0f);
        staticInputDescription.add(dummy);

        // Each entry needs a new element object; reusing the previous one would put the same
        // object into the list more than once.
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


        return staticInputDescription;
    }

    /**
     * Describes water density (default 1025 kg/m³), ship length (default equal to its minimum,
     * zero) and water depth (default 999 m), in that order.
     */
    public List getStaticInputNotForGUIDescription(){
        List  staticInputNotForGUIDescription = new LinkedList();

        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kg/m\u00b3");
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
        dummy.setDefaultValue(999.0f);
        staticInputNotForGUIDescription.add(dummy); 

        return staticInputNotForGUIDescription;       
    }

    /**
     * Describes the four per-step inputs in the order performCalculation reads them: power in kW,
     * jet angle in degrees, ship surge velocity and current surge velocity in m/s. The power and
     * angle limits come from the allowable fields above.
     */
    public List getDynamicInputDescription(){
        List dynamicInput = new LinkedList();

        PropulsorInputElement dummy;

        dummy = new PropulsorInputElement();
        dummy.setName("act_power");
        dummy.setDescription("Water Jet Power");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kW");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(maxAllowablePower);
        dummy.setMinValue(minAllowablePower);
        dummy.setDefaultValue(minAllowablePower);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("act_angle");
        dummy.setDescription("Water Jet Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(maxAllowableWaterJetAngle);
        dummy.setMinValue(minAllowableWaterJetAngle);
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
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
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
     * Stores the caller's list itself, so changes the caller makes to it later are seen by the
     * next calculation.
     */
    public void setStaticInputData(List input){
        staticInput = input;
    }

    public List getStaticInputData(){
        return staticInput;
    }

    public void setStaticInputNotForGUIData(List input){
        staticInputNotForGUI = input;
    }

    public List getStaticInputNotForGUIData(){
        return staticInputNotForGUI;
    }

    public List getOutputData(){
        return runOutput;
    }

    /**
     * Rebuilds runOutput from an array of at least numOutputs values, producing eighteen named
     * elements. Several outputs share a slot: the nominal forces repeat slots 0 to 2, both torques
     * use slot 7, both powers slot 6 and both thrusts slot 8. Submergence is always zero, and
     * propulsor_type comes from getTypeShipXDP rather than from the array.
     */
    private void setOutput(float[] value){

        // Clearing first keeps the list at exactly these entries instead of appending them to the
        // previous step's results.
        runOutput.clear();

        PropulsorOutputElement dummy = new PropulsorOutputElement();

        // x, y, z force:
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

        //------------------------------------------------------------------------------------------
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
        dummy.setValue(0.0f);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("torque_nominal");
        dummy.setDescription("Torque (without loss effects)");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("torque");
        dummy.setDescription("Torque");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("power_nominal");
        dummy.setDescription("Power (without loss effects)");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        // Power is reported in watts, while act_power is entered in kW; performCalculation
        // multiplies by 1000 before filling slot 6.
        dummy.setValue(value[6]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("power");
        dummy.setDescription("Power");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[6]);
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
        dummy.setValue(value[8]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("thrust_nominal");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[8]);
        runOutput.add(dummy);              

        dummy = new PropulsorOutputElement();
        dummy.setName("propracedir");
        dummy.setDescription("Propeller Race Direction");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[9]);
        runOutput.add(dummy);
    }

    /**
     * Returns the value cached by the last performCalculation, widened from float; zero before the
     * first call.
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

    /**
     * Runs one simulation step. It turns the static lists and the given dynamic list into float
     * arrays, estimates thrust from power and relative inflow speed, resolves it along the jet
     * angle, caches forces and position, and republishes runOutput. Every list element must be a
     * Float or the cast throws ClassCastException; a null element fails at floatValue. The dynamic
     * list needs at least four entries and the static list at least three.
     */
    public void performCalculation(List dynamicInput){
        // Emptied up front, so if any later step throws, runOutput stays empty rather than showing
        // the previous step's results.
        runOutput.clear();

        float[]             fStaticInput                = new float[staticInput.size()];
        float[]             fStaticInputNotForGUI       = new float[staticInputNotForGUI.size()];
        float[]             fDynamicInput               = new float[dynamicInput.size()];
        float[]             outputValueTemp             = new float[numOutputs];
        // Starts at -1 because each loop increments before writing, so the first element lands at
        // index 0.
        int                 index                       = -1;
        Iterator            itInput                     = staticInput.iterator();

        // CONVERT STATIC INPUT VECTOR TO FLOAT ARRAY
        while(itInput.hasNext()){
            index++;
            Float listElement = (Float)itInput.next();
            fStaticInput[index] = listElement.floatValue();
        }

        // CONVERT STATIC NOT FOR GUI INPUT VECTOR TO FLOAT ARRAY
        index       = -1;
        // The index is reset before each loop, because every list fills its own array from
        // position 0.
        itInput     = staticInputNotForGUI.iterator();
        while(itInput.hasNext()){
            index++;
            Float listElement = (Float)itInput.next();
            fStaticInputNotForGUI[index] = listElement.floatValue();
        }       

        // CONVERT DYNAMIC INPUT VECTOR TO FLOAT ARRAY
        index       = -1;
        itInput     = dynamicInput.iterator();
        while(itInput.hasNext()){
            index++;
            Float listElement = (Float)itInput.next();
            fDynamicInput[index] = listElement.floatValue();
        }

        // DYNAMIC INPUT VARIABLES:
        float fPower                = fDynamicInput[0];
        float fAngle                = fDynamicInput[1];
        float fShipSurgeVel         = fDynamicInput[2];
        float fCurrentSurgeVel      = fDynamicInput[3];

        // Calculations to determine outputs:
        float fInflowVelocity       = (fShipSurgeVel - fCurrentSurgeVel)*3600.0f/1852.0f; // [m/s] to [knots]
        // The factor 1000 treats the table result as kilonewtons. Power is passed in kW, the unit
        // the power lines are tabulated in.
        double dThrust              = getWaterJetThrust(fPower, fInflowVelocity)*1000; // Convert to [N]
        // Torque is not modelled; this zero feeds both torque outputs.
        float fTorque               = 0.0f;

        // Calculate force components
        outputValueTemp[0] = (float)(dThrust*Math.cos(Math.toRadians(fAngle))); // [N]
        outputValueTemp[1] = (float)(dThrust*Math.sin(Math.toRadians(fAngle))); // [N]
        // No vertical component is produced.
        outputValueTemp[2] = 0.0f;          // [N]

        // Final check. Update points of application
        outputValueTemp[3] = fStaticInput[0]; // X-L1
        outputValueTemp[4] = fStaticInput[1]; // Y-L1
        outputValueTemp[5] = fStaticInput[2]; // Z-L1

        // Power and torque
        outputValueTemp[6] = fPower*1000;     // [W]
        outputValueTemp[7] = fTorque;         // [Nm]
        outputValueTemp[8] = (float)dThrust; // [N]
        
        // Propulsor Race Direction
        double propRaceDir = fAngle + 180.0;
        if (dThrust < 0.0) propRaceDir = fAngle;
        // getMappedAngle180 keeps the reported direction between -180 and 180 degrees.
        outputValueTemp[9] = (float)getMappedAngle180(propRaceDir);

        // Postprocess results:
        surgeForce         = outputValueTemp[0];
        swayForce          = outputValueTemp[1];
        heaveForce         = outputValueTemp[2];
        xPosition          = outputValueTemp[3];
        yPosition          = outputValueTemp[4];
        zPosition          = outputValueTemp[5];

        // Sets result
        setOutput(outputValueTemp);
    }

    // SHIP SPEED AND POWERING SPECIFIC METHODS/FIELDS - DEFAULT IMPLEMENTATION /////////////////////////////////////////////////////////////
    public boolean getConfiguredForShipXShipSpeedAndPowering(){
        // The ship-speed-and-powering methods below return empty lists and zero values.
        return false;
    }

    /**
     * Results of performShipSpeedAndPoweringCalculation. That method always sets both to zero, so
     * their getters always return zero.
     */
    float   thrustShipSpeedAndPowering  = 0.0f;
    float   powerShipSpeedAndPowering   = 0.0f;


    /**
     * Nothing shown assigns these, so both iteration-parameter getters return zero whatever arrays
     * they receive.
     */
    float       minValueIterationParameter                  = 0.0f;
    float       maxValueIterationParameter                  = 0.0f;


    public List getSpecificInputDescriptionShipXShipSpeedAndPowering(){
        List specificInput = new LinkedList();       
        return specificInput;
    }

    /**
     * Returns error code 0 and leaves thrust and power at zero for any input; neither array is
     * read.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput){
        // Initialization of local variables
        thrustShipSpeedAndPowering  = 0.0f;
        powerShipSpeedAndPowering   = 0.0f;   
        int iErr                    = 0;

        // Local variables
        float  thrust               = 0.0f;
        float  power                = 0.0f;

        // Set thrust and power values
        thrustShipSpeedAndPowering  = thrust;
        powerShipSpeedAndPowering   = power;
        return iErr;
    }

    public List getOutputDescriptionShipXShipSpeedAndPowering(){
        List    iterationVarDescription    = new LinkedList();
        return iterationVarDescription;
    }

    public List getForcedGUIInputShipXShipSpeedAndPowering(){
        List forcedInput = new LinkedList();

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

    // DP SPECIFIC METHODS/FIELDS - DEFAULT IMPLEMENTATION //////////////////////////////////////////////////////

    public boolean getConfiguredForShipXDP(){
        return false;
    }

    public List getStaticInputDescriptionShipXDP(){
        List    staticInput      = new LinkedList();
        return staticInput;
    }

    /**
     * Discards the given list; nothing is stored.
     */
    public void setStaticInputDataShipXDP(List input){

    }

    /**
     * Only clears runOutput; mode and value are not read.
     */
    private void setOutputShipXDP(int mode, float[] value){

        runOutput.clear();


    }

    /**
     * Clears runOutput and computes nothing, so getOutputData returns an empty list until the next
     * performCalculation.
     */
    public void performCalculationShipXDP(int mode){
        runOutput.clear();

    }

    // VARIABLES FOR POWER/THRUST POLYNOMIALS //////////////////////////////////////////////////////////////////////////////////////
    int                 iNumberOfPowerLines = 11;
    double[]            dPower;
    double[]            dMinVelocity;
    double[]            dMaxVelocity;
    double[][]          dThrustPol;

    // INITIALIZE ONLINE SIMULATOR SOLUTION //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void DefineKamewaSingle63SII(){
        dPower              = new double[iNumberOfPowerLines];
        dMinVelocity        = new double[iNumberOfPowerLines];
        dMaxVelocity        = new double[iNumberOfPowerLines];
        dThrustPol          = new double [iNumberOfPowerLines][7];
        
        int i = 0;

        // The zero-power line has all-zero coefficients, so as the lower neighbour it contributes
        // zero thrust at any speed.
        dPower[i]       = 00.;
        dMinVelocity[i] = 00.;
        dMaxVelocity[i] = 50.;
        dThrustPol[i][0]=     0.000000;
        dThrustPol[i][1]=     0.000000;
        dThrustPol[i][2]=     0.000000;
        dThrustPol[i][3]=     0.000000;
        dThrustPol[i][4]=     0.000000;
        dThrustPol[i][5]=     0.000000;
        dThrustPol[i][6]=     0.000000;

        i = i + 1;
        dPower[i]       = 300.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        // At zero inflow a polynomial reduces to its constant term: 26.99 here, or about 26989 N
        // for the 300 kW line after the factor 1000 in performCalculation.
        dThrustPol[i][0]=   26.9887136;
        dThrustPol[i][1]=   -0.559682369;
        dThrustPol[i][2]=    -0.0327656332;
        dThrustPol[i][3]=     0.00442259045;
        dThrustPol[i][4]=    -0.000191772741;
        dThrustPol[i][5]=     0.00000349636938;
        dThrustPol[i][6]=    -0.0000000230363096;
        
        i = i + 1;
        dPower[i]       = 600.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        dThrustPol[i][0]=   42.9535287;
        dThrustPol[i][1]=   -0.733481059;
        dThrustPol[i][2]=    -0.0221183469;
        dThrustPol[i][3]=     0.00324951600;
        dThrustPol[i][4]=    -0.000133189152;
        dThrustPol[i][5]=     0.00000229216496;
        dThrustPol[i][6]=    -0.0000000145933991;
        
        i = i + 1;
        dPower[i]       = 900.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        dThrustPol[i][0]=   47.2567358;
        dThrustPol[i][1]=   -0.168918524;
        dThrustPol[i][2]=     0.0184709417;
        dThrustPol[i][3]=    -0.00265021516;
        dThrustPol[i][4]=     0.000116981112;
        dThrustPol[i][5]=    -0.00000235095231;
        dThrustPol[i][6]=     0.0000000175258401;

        i = i + 1;
        dPower[i]       = 1200.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        dThrustPol[i][0]=   47.1184778;
        dThrustPol[i][1]=   -0.205964074;
        dThrustPol[i][2]=     0.0997029731;
        dThrustPol[i][3]=    -0.00566436067;
        dThrustPol[i][4]=     0.000110477388;
        dThrustPol[i][5]=    -0.000000799991241;
        dThrustPol[i][6]=     0.000000000987706405;



        i = i + 1;
        dPower[i]       = 1500.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        dThrustPol[i][0]=   47.2111118;
        dThrustPol[i][1]=   -0.0878235152;
        dThrustPol[i][2]=     0.00568734037;
        dThrustPol[i][3]=     0.00828572896;
        dThrustPol[i][4]=    -0.000532276357;
        dThrustPol[i][5]=     0.0000113762657;
        dThrustPol[i][6]=    -0.0000000818711666;

        i = i + 1;
        dPower[i]       = 1800.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        dThrustPol[i][0]=   47.0199904;
        dThrustPol[i][1]=     0.691815951;
        dThrustPol[i][2]=    -0.242738534;
        dThrustPol[i][3]=     0.0324421744;
        dThrustPol[i][4]=    -0.00146152869;
        dThrustPol[i][5]=     0.0000271155294;
        dThrustPol[i][6]=    -0.000000180365098;

        i = i + 1;
        dPower[i]       = 2100.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        dThrustPol[i][0]=   46.8125879;
        dThrustPol[i][1]=     1.24918599;
        dThrustPol[i][2]=    -0.394910004;
        dThrustPol[i][3]=     0.045326965;
        dThrustPol[i][4]=    -0.00189441273;
        dThrustPol[i][5]=     0.0000336206479;
        dThrustPol[i][6]=    -0.000000217422790;

        i = i + 1;
        dPower[i]       = 2400.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        dThrustPol[i][0]=   46.7158042;
        dThrustPol[i][1]=     1.35632794;
        dThrustPol[i][2]=    -0.398643532;
        dThrustPol[i][3]=     0.0426426999;
        dThrustPol[i][4]=    -0.00165066293;
        dThrustPol[i][5]=     0.0000271104651;
        dThrustPol[i][6]=    -0.000000162403099;

        i = i + 1;
        dPower[i]       = 2700.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        dThrustPol[i][0]=   46.7123069;
        dThrustPol[i][1]=     1.23557282;
        dThrustPol[i][2]=    -0.343257091;
        dThrustPol[i][3]=     0.0352002813;
        dThrustPol[i][4]=    -0.00125679879;
        dThrustPol[i][5]=     0.0000186603786;
        dThrustPol[i][6]=    -0.0000000993681030;

        i = i + 1;
        dPower[i]       = 3000.0;
        dMinVelocity[i] =  00.;
        dMaxVelocity[i] =  50.;
        dThrustPol[i][0]=   46.7950214;
        dThrustPol[i][1]=     0.870684981;
        dThrustPol[i][2]=    -0.219355177;
        dThrustPol[i][3]=     0.0216974111;
        dThrustPol[i][4]=    -0.000644170255;
        dThrustPol[i][5]=     0.00000674963401;
        dThrustPol[i][6]=    -0.0000000163311646;
    } // END DATA FOR PLUG IN SOLUTION

    /**
     * Estimates thrust for a power in kW and an inflow speed in knots. Both values are clamped to
     * the table range, and the first power line at or above the requested power is found. That
     * line and the one below are evaluated at the clamped speed, and both results are passed with
     * their powers to PropulsionWrapper.LinearInterpolate.
     */
    private double getWaterJetThrust(double dPowerPerUnit, double dShipVel){
        // Declaring variables used for approximating thrust from input power and ship velocity
        double                      thrust = 0.0; // The propulsor thrust
        double                      dUseVel;
        double                      dLowerThrust;
        double                      dUpperThrust;
        int                         iPart;
        int                         iUpperPowerIndex;
        int                         i;

        // Correct input ship velocity if outside of allowable range
        dUseVel = dShipVel;
        // Negative relative inflow is treated as standstill and speeds over 50 knots as 50, the
        // velocity range every tabulated line covers.
        if(dUseVel < 0.0)dUseVel = 0.0;
        if(dUseVel > 50.0)dUseVel = 50.0;

        // Clamping power to the tabulated range keeps the search below inside the arrays; 3500 kW,
        // for example, is evaluated as 3000 kW.
        if(dPowerPerUnit < dPower[0] )dPowerPerUnit = dPower[0];
        if(dPowerPerUnit > dPower[iNumberOfPowerLines-1])dPowerPerUnit = dPower[iNumberOfPowerLines-1];

        // Finding index of upper power line
        i = 1;
        // The search starts at index 1, so a lower neighbour always exists. Example: 1000 kW
        // passes 300, 600 and 900, stops at 1200 (index 4) and pairs it with 900 (index 3);
        // exactly 300 kW stops at index 1 and pairs with the zero line.
        while(dPower[i] < dPowerPerUnit){
            if(i < iNumberOfPowerLines-1) i++;
            else return 0.0;
        }
        iUpperPowerIndex = i;

        if(iUpperPowerIndex == 0)return 0.0;

        // Calculating corresponding upper power-line thrust value
        dUpperThrust = 0.0;
        // Sums coefficient k times speed to the power k for k from 0 to 6. At 10 knots the 1200 kW
        // line gives 47.118 − 2.060 + 9.970 − 5.664 + 1.105 − 0.080 + 0.001 ≈ 50.39.
        for(iPart = 0; iPart <= 6; iPart++)dUpperThrust = dUpperThrust + dThrustPol[iUpperPowerIndex][iPart]*Math.pow(dUseVel,iPart) ;

        // Calculating corresponding lower power-line thrust value
        dLowerThrust = 0.0;
        // Same sum on the line just below, at the same clamped speed.
        for(iPart = 0; iPart <= 6; iPart++)dLowerThrust = dLowerThrust + dThrustPol[iUpperPowerIndex-1][iPart]*Math.pow(dUseVel,iPart) ;

        // Interpolation between lower and upper power line thrust values
        thrust = PropulsionWrapper.LinearInterpolate(dPower[iUpperPowerIndex-1], dLowerThrust, dPower[iUpperPowerIndex], dUpperThrust, dPowerPerUnit);    

        return thrust;
    }

    /**
     * Brings an angle in degrees into -180 to 180 by whole turns: 210 becomes -150 and -190
     * becomes 170, while exactly 180 and -180 are left as they are.
     */
    private double getMappedAngle180(double angle){
        double mappedAngle = angle;
        while(mappedAngle > 180.0) mappedAngle = mappedAngle - 360.0;
        while(mappedAngle < -180.0) mappedAngle = mappedAngle + 360.0;
        return mappedAngle;
    }

    /**
     * Returns a fixed 1.0 regardless of inputs or the last calculation.
     */
    public double getEtaM(){
        return 1.0;
    }
}
