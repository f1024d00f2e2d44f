package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <b>DPCAPGenericThruster</b> is a <b>propulsion model</b> file used by <b>ShipX DP</b>
 * to <b>simulate thruster forces</b>.<br><br>
 * <b>DPCAPGenericThruster</b> is a <b>customizable class with a generic model for thrusters</b> according 
 * to DNVGL-ST-0111 July 2016 .
 * Configuration should be done through the overrides of the configurational interface methods below.
 */
abstract public class DPCAPGenericThruster implements IPropulsion {

    /**
     * Cleared and refilled in place by each calculation, so it holds only the elements of the
     * latest run.
     */
    List runOutput = new LinkedList();  /** IPropulsion interface field. Output from each force generator. **/
    List staticInput = new LinkedList();        /** IPropulsion interface field. Input not changing with time. **/
    List staticInputNotForGUI = new LinkedList();   /** IPropulsion interface field. Input not changing with time. Not for GUI. **/
    
    /** Basic variables. Most of them are set at run-time. **/
    float xPosition = 0.0f; /** local x-position [m] **/
    float yPosition = 0.0f; /** local y-position [m] **/
    float zPosition = 0.0f; /** local z-position [m] **/
    
    float surgeForce = 0.0f; /** surge force [N] **/
    float swayForce = 0.0f; /** sway force [N] **/
    float heaveForce = 0.0f; /** heave force [N] **/
        
    /**
     * Used only as the upper bound of the power input. performCalculationShipXDP reads brake power
     * into a local of the same name.
     */
    float maxBrakePower = 10000000.0f; /** Maximum brake power [kW] **/
    
    int numOutputs = 1; /** number of output elements provided by this force generator **/
    
    /**
     * Default constructor. Sets output values to default. Initializes basic variables.
     */
    public DPCAPGenericThruster() {
        // setOutput only clears runOutput, so after construction the output list is empty and this
        // zero-filled array is not stored.
        float outputDefValue[] = new float[numOutputs];
        for (int iOut=0;iOut<numOutputs;iOut++)
            outputDefValue[iOut]=0.0f;
        /** Set default values **/
        setOutput(outputDefValue);
    }
    
    private int iUserCredentials=0;    /** User credentials. Can by used to imply limited functionality. **/
    public void setUserCredentials(int iCredentials) {
        iUserCredentials = iCredentials; /** User credentials. Can by used to imply limited functionality. **/
    }
    
    
    /*
     *
     * IPropulsion interface. CONFIGURATIONAL METHODS
     *
     *
     */

    /**
     * Return a unique ID number for this element
     * @return unique ID
     */
    public abstract int getUniqueID();
    
    /**
     * return a descriptive name for this element
     * @return name
     */
    public abstract String getName();
    
    /**
     * return a short description for this element
     * @return description
     */
    public abstract String getDescription();
    
    /**
     * return the version number of this element
     * @return version
     */
    public String getVersion() {
        // Subclasses append this in parentheses to their own version, giving "1.0.000 (1.0.100)".
        String version = "1.0.100";
        return(version);
    }
    
    /**
     * Return the type (ShipX model file format) for this propulsion model
     * @return type (ShipX model file format) for this propulsion model
     */
    public abstract int getTypeShipXDP();
    
    /**
     * Use this method to return suggested DP configuration regarding 
     * thruster priority. The PropulsionLibrary-class has an overview of the 
     * different FGEN_CATEGORY_<X> codes regarding priorities.
     * <br>
     * @return suggested DP configuration regarding thruster priority. 
     *         PropulsionLibrary.FGEN_CATEGORY_UNDEFINED can be used 
     *         if your model is a generic dummy
     */
    public int getDefaultPropulsorCategory() {
        return(PropulsionLibrary.FGEN_CATEGORY_UNDEFINED);
    }
    
    /**
     * return detailed info for this element
     * @return detailed info
     */
    public String getInfo() {
        // Calls the abstract getters, so the text reflects the concrete subclass. Subclasses
        // append their coefficients after it.
        String info = "* General information:" +
                "\n    Name                                  : " + getName() +
                "\n    Version                               : " + getVersion() +
                "\n    ID                                    : " + getUniqueID() +
                "\n\n* Valid for:" +
                "\n    First quadrant                        : " + getValidForQ1() +
                "\n    Second quadrant                       : " + getValidForQ2() +
                "\n    Third quadrant                        : " + getValidForQ3() +
                "\n    Fourth quadrant                       : " + getValidForQ4() +
                "\n    Simulator                             : " + getValidForSimulator() +
                "\n    DP                                    : " + getValidForDP() +
                "\n    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() +
                "\n    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() +
                "\n\n* Current velocity aware                  : " + getIsCurrentAware() +
                "\n\n* Description: \n    " +
                getDescription();
        return(info);
    }
    
    
    /**
     * Use this method to return true if this plug-in is configured for use in 
     * dynamic positioning
     * @return true if this plug-in is configured for use in dynamic positioning
     */
    public boolean getValidForDP() {
        // All validity flags default to false; a subclass reports true only by overriding.
        return(false);
    }
    
    /**
     * Use this method to return true if this plug-in is valid in the first 
     * quadrant.
     * @return true if this plug-in is valid in the first quadrant
     */
    public boolean getValidForQ1() {
        return(false);
    }
    
    /**
     * Use this method to return true if this plug-in is valid in the second 
     * quadrant.
     * @return true if this plug-in is valid in the second quadrant
     */
    public boolean getValidForQ2() {
        return(false);
    }
    
    /**
     * Use this method to return true if this plug-in is valid in the third 
     * quadrant.
     * @return true if this plug-in is valid in the third quadrant
     */
    public boolean getValidForQ3() {
        return(false);
    }
    
    /**
     * Use this method to return true if this plug-in is valid in the fourth 
     * quadrant.
     * @return true if this plug-in is valid in the fourth quadrant
     */
    public boolean getValidForQ4() {
        return(false);
    }
    
    /**
     * Use this method to return true if this plug-in is capable of utilizing 
     * current speed information. The current speed must be requested in the 
     * static input data as a requirement.
     * @return true if this plug-in is capable of utilizing current speed 
     * information
     */
    public boolean getIsCurrentAware() {
        return(false);
    }
    
    /**
     * Use this method to return true if this plug-in is valid for use in ShipX 
     * Simulator. If the plug-in returns false, it will not be accessible from 
     * the GUI in Simulator.
     * @return true if this plug-in is valid for use in ShipX Simulator
     */
    public boolean getValidForSimulator() {
        return(false);
    }
    

    /*
     *
     * IPropulsion interface. INPUT/OUTPUT METHODS
     *
     *
     */    
    /**
     * Use this method to return a description of the static input values for 
     * this plug-in.
     * @return description of the static input values for this plug-in. 
     *         Each element in the array must be a PropulsorInputElement
     */
    public List getStaticInputDescription() {
        // Each description method returns a new empty list on every call.
        List staticInputDescription = new LinkedList();
        return(staticInputDescription);
    }
    
    /**
     * Use this method to return a description of the static input values for 
     * this plug-in. This description is used by the input editors when used 
     * in this way, but not exposed to the user directly in any GUI.
     * @return description of the static input values for this plug-in. 
     *         Each element in the array must be a PropulsorInputElement
     */
    public List getStaticInputNotForGUIDescription() {
        List staticInputNotForGUIDescription = new LinkedList();
        return(staticInputNotForGUIDescription);
    }

    /**
     * Use this method to return a description of the dynamic input values for 
     * this plug-in.
     * @return description of the dynamic input values for this plug-in. 
     *         Each element in the array must be a PropulsorInputElement
     */
    public List getDynamicInputDescription() {
        List dynamicInput = new LinkedList();
        return(dynamicInput);
    }
    
    /**
     * Use this method to pass all static user defined input for this plug-in to the 
     * input based array described in getStaticInputDescription().
     * @param input input data. Must be PropulsorInputElement
     */
    public void setStaticInputData(List input) {
        // Stores the reference, not a copy. setStaticInputDataShipXDP writes the same field, so
        // whichever is called last supplies the data for the DP calculation.
        staticInput = input;
    }
    
    /** 
     * Use this method to return all static user defined input for this plug-in. 
     * Must be consistent with the output from getStaticInputDescription()
     * @return all static user defined input for this plug-in. 
     *         Must be PropulsorInputElement
     */
    public List getStaticInputData() {
        return(staticInput);
    }
    
    
    /**
     * Use this method to pass all static user defined input for this plug-in to the 
     * input based array described in getStaticInputNotForGUIDescription().
     * This input is used by the input editors when used 
     * in this way, but not exposed to the user directly in any GUI.
     * @param input input data. Must be PropulsorInputElement
     */
    public void setStaticInputNotForGUIData(List input) {
        staticInputNotForGUI = input;
    }
    
    /** 
     * Use this method to return all static user defined input for this plug-in. 
     * Must be consistent with the output from getStaticInputNotForGUIDescription().
     * This description is used by the input editors when used in this way, but not 
     * exposed to the user directly in any GUI.
     * @return all static user defined input for this plug-in. 
     *         Must be PropulsorInputElement
     */
    public List getStaticInputNotForGUIData() {
        return(staticInputNotForGUI);
    }
    
    
    /**
     * Use this method to return the output of the latest run.
     * @return output of the latest run. Elements are PropulsorOutputElement
     */
    public List getOutputData() {
        // Returns the live list, which the next calculation clears.
        return(runOutput);
    }
    
    /**
     * Use this method to set the output data. These data are the values 
     * returned from performCalculation.
     * @param value output of the latest run.
     */
    private void setOutput(float value[]) {
        runOutput.clear();
    }
    
    /**
     * Use this method to return the latest computed surge force
     * @return latest computed surge force [N]
     */
    public double getForceSurge() {
        /* Returns latest surge force. Put your logic in setter or just call the variable. */
        return((double)surgeForce);
    }
    
    /**
     * Use this method to return the latest computed sway force
     * @return latest computed sway force [N]
     */
    public double getForceSway() {
        /* Returns latest sway force. Put your logic in setter or just call the variable. */
        return((double)swayForce);
    }
    
    /**
     * Use this method to return the latest computed heave force
     * @return latest computed heave force [N]
     */
    public double getForceHeave() {
        /* Returns latest heave force. Put your logic in setter or just call the variable. */
        return((double)heaveForce);
    }
    
    /**
     * Use this method to return the local x-position of the latest produced force
     * @return latest x-position of the latest produced force [m]
     */
    public double getForceXPos() {
        /* Returns latest local x-position. Put your logic in setter or just call the variable. */
        return((double)xPosition);
    }
    
    /**
     * Use this method to return the local y-position of the latest produced force
     * @return local y-position of the latest produced force [m]
     */
    public double getForceYPos() {
        /* Returns latest local y-position. Put your logic in setter or just call the variable. */
        return((double)yPosition);
    }
    
    /**
     * Use this method to return the local z-position of the latest produced force
     * @return local z-position of the latest produced force [m]
     */
    public double getForceZPos() {
        /* Returns latest local z-position. Put your logic in setter or just call the variable. */
        return((double)zPosition);
    }
 
    /**
     * Use this method to take an array of dynamic input for this run. The method will 
     * return the output through getOutputData()
     * @param dynamicInput input data. Must be PropulsorInputElement
     */
    public void performCalculation(List dynamicInput) {
        // This generic path produces no output elements, and runOutput ends empty.
        runOutput.clear();
        float outputValueTemp[] = new float[numOutputs];
        setOutput(outputValueTemp);
    }
 
    /*
     *
     * IPropulsion interface. SHIPX SHIP SPEED AND POWERING
     *
     *
     */    
    
    /** 
     * Use this method to return true if this plug-in is configured for use in 
     * ShipX Ship Speed and Powering plug-in.
     * @return true if this plug-in is configured for use in ShipX Ship 
     *         Speed and Powering plug-in
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        return(false);
    }
    
    /** ShipX Ship Speed and Powering method **/
    float thrustShipSpeedAndPowering = 0.0f;
    
    /** ShipX Ship Speed and Powering method **/
    float powerShipSpeedAndPowering = 0.0f;
    
    /** ShipX Ship Speed and Powering method **/
    float minValueIterationParameter = 0.0f;
    
    /** ShipX Ship Speed and Powering method **/
    float maxValueIterationParameter = 0.0f;

    
    /**
     * Use this method to return a description of the specific input values for 
     * this plug-in for ShipX Ship Speed and Powering plug-in.
     * @return description of the specific input values for this plug-in for 
     *         ShipX Ship Speed and Powering plug-in. 
     *         Each element in the array must be a PropulsorInputElement
     */
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {
        List specificInput = new LinkedList();
        return(specificInput);
    }
    
    /**
     *
     * Use this method to perform a calculation for ShipX Ship Speed and Powering 
     * plug-in.
     * @param commonInput common input for the plug-in. Must use 
     *        PropulsionWrapper.FGEN_SHIP_SPEED_AND_POWERING_INDEX_<X> to access available 
     *        input parameters
     * @param specificInput plug-in specific input. Must be described by 
     *        getSpecificInputDescriptionShipXShipSpeedAndPowering().
     * @return error code, 0=ok
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
        // Neither input array is read. Thrust and power are always left at 0, and error code 0 is
        // returned.
        thrustShipSpeedAndPowering = 0.0f;
        powerShipSpeedAndPowering = 0.0f;
        
        int iErr=0;
        float thrust = 0.0f;
        float power = 0.0f;
        
        thrustShipSpeedAndPowering = thrust;
        powerShipSpeedAndPowering = power;
        
        return(iErr);
    }

    /**
     * Use this method to return a description of the optional iteration 
     * variables for this plug-in for ShipX Ship Speed and Powering plug-in.
     * @return description of the specific output values for 
     *         ShipX Ship Speed and Powering plug-in. 
     *         Each element in the array must be a PropulsorOutputElement
     */
    public List getOutputDescriptionShipXShipSpeedAndPowering() {
        List iterationVarDescription = new LinkedList();
        return(iterationVarDescription);
    }
    
    /** 
     * Use this method to return a description of an extra 
     * static parameter that is forced to be visible
     * in the GUI for ShipX Ship Speed and Powering plug-in.
     * @return description of the specific input values for 
     *         ShipX Ship Speed and Powering plug-in. 
     *         Each element in the array must be a PropulsorOutputElement
     */
    public List getForcedGUIInputShipXShipSpeedAndPowering() {
        List forcedInput = new LinkedList();
        return(forcedInput);
    }

    /** 
     * Use this method to return the total thrust generated by 
     * this plug-in when run in ShipX Ship Speed and Powering.
     * @return generated thrust in [N]
     */
    public float getShipSpeedAndPoweringThrust() {
        return(thrustShipSpeedAndPowering);
    }

    /** 
     * Use this method to return the total power used by 
     * this plug-in when run in ShipX Ship Speed and Powering.
     * @return used power in [kW]
     */
    public float getShipSpeedAndPoweringPower() {
        return(powerShipSpeedAndPowering);
    }

    /** 
     * Use this method to return the minimum allowed value for the 
     * iteration parameter for this plug-in when run in ShipX Ship 
     * Speed and Powering.
     * @param commonInput common input for the plug-in. Must use 
     *        PropulsionWrapper.FGEN_SHIP_SPEED_AND_POWERING_INDEX_<X> to access available 
     *        input parameters
     * @param specificInput plug-in specific input. Must be described by 
     *        getSpecificInputDescriptionShipXShipSpeedAndPowering().
     * @return minimum allowed value for the
     *         iteration parameter for this plug-in
     */
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
        return(minValueIterationParameter);
    }

    /** 
     * Use this method to return the maximum allowed value for the 
     * iteration parameter for this plug-in when run in ShipX Ship 
     * Speed and Powering.
     * @param commonInput common input for the plug-in. Must use 
     *        PropulsionWrapper.FGEN_SHIP_SPEED_AND_POWERING_INDEX_<X> to access available 
     *        input parameters
     * @param specificInput plug-in specific input. Must be described by 
     *        getSpecificInputDescriptionShipXShipSpeedAndPowering().
     * @return maximum allowed value for the
     *         iteration parameter for this plug-in
     */
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
        return(maxValueIterationParameter);
    }


    /*
     *
     * IPropulsion interface. SHIPX DP
     *
     *
     */    
    
    /** 
     * Use this method to return true if this plug-in is configured for use in 
     * ShipX DP.
     * @return true if this plug-in is configured for use in ShipX DP
     */
    public boolean getConfiguredForShipXDP() {
        // Only ShipX DP is enabled here; the Speed and Powering flag above is false.
        return(true);
    }

    /**
     * Use this method to return a description of the static input values for 
     * this plug-in for ShipX DP.
     * @return description of the static input values for this plug-in for ShipX 
     *         DP. Each element in the array must be a PropulsorInputElement
     */
    public List getStaticInputDescriptionShipXDP() {
        // The order of elements here is the slot order read back in performCalculationShipXDP: x,
        // y, max angle, min angle, diameter, power, then the four eta values only when
        // bFullyConfigurable is true. Reordering one side without the other shifts every value
        // read.
        List staticInputShipXDP = new LinkedList();
        
        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("Longitudinal Position (rel. AP)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(+100001.0f);
        dummy.setMinValue(-100001.0f);
        dummy.setDefaultValue(0.0f);
        staticInputShipXDP.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Transverse Position (rel. CL)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(+100002.0f);
        dummy.setMinValue(-100002.0f);
        dummy.setDefaultValue(0.0f);
        staticInputShipXDP.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("max_angle");
        dummy.setDescription("Maximum Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        // The bounds are read from the maxAngle and minAngle fields at call time, after the
        // subclass constructor has set them. With ±180, both angle inputs accept -180 to 180.
        dummy.setMaxValue(maxAngle);
        dummy.setMinValue(minAngle);
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInputShipXDP.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("min_angle");
        dummy.setDescription("Minimum Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(maxAngle);
        dummy.setMinValue(minAngle);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("prop_diam");
        dummy.setDescription("Propeller Diameter");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        // At the default diameter 0, the mode-0 power division uses a tiny divisor in place of
        // zero.
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("power");
        dummy.setDescription("Maximum Brake Power");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kW");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(maxBrakePower);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        
        // When true, these four slots are inserted and performCalculationShipXDP reads them into
        // the eta fields, replacing the subclass constructor values.
        if (bFullyConfigurable) {
            dummy = new PropulsorInputElement();
            dummy.setName("eta1");
            dummy.setDescription("Eta1");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(0);
            dummy.setMaxValue(1200.0f);
            dummy.setMinValue(800.0f);
            // Each default in this block is its lower bound, not the value set by the subclass
            // constructor.
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);


            dummy = new PropulsorInputElement();
            dummy.setName("eta2");
            dummy.setDescription("Eta2");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(1);
            dummy.setMaxValue(1.0f);
            // Min and max are both 1.0, so eta2 can only be entered as 1.0.
            dummy.setMinValue(1.0f);
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);


            dummy = new PropulsorInputElement();
            dummy.setName("eta2rev");
            dummy.setDescription("Eta2 (reverse)");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(1);
            dummy.setMaxValue(1.0f);
            dummy.setMinValue(0.7f);
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);


            dummy = new PropulsorInputElement();
            dummy.setName("etaM");
            dummy.setDescription("Mechanical Efficiency (EtaM)");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(2);
            dummy.setMaxValue(0.98f);
            dummy.setMinValue(0.93f);
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);
        }
        
        return(staticInputShipXDP);
    }

    /**
     * Use this method to pass the static input values for 
     * this plug-in for ShipX DP.
     * @param input static input data. Must be PropulsorInputElement
     */
    public void setStaticInputDataShipXDP(List input) {
        /* Use this method to pass all static user defined input for this plug-in to the 
         * input based array described in getStaticInputDescriptionShipXDP(). */
        staticInput = input;
    }
    
    /**
     * Use this method to set up the final output data. 
     * @param mode mode to signal what data is requested. 0=Forces, 1=Max forces. 
     * @param min_force minimum force
     * @param max_force maximum force
     * @param force force
     * @param force_direction force direction [deg]
     * @param propellerThrust propeller thrust
     * @param brakePower brake power
     * @param propellerPower propeller power
     */
    private void setOutputShipXDP(int mode, float min_force, float max_force, float force, float force_direction, float propellerThrust, float brakePower, float propellerPower) {
        // Element order is fixed per mode. Any mode other than 0 or 1 leaves the list empty.
        runOutput.clear();
        if (mode==0){
            PropulsorOutputElement dummy = new PropulsorOutputElement();
            dummy.setName("force");
            dummy.setDescription("Force");
            dummy.setUnit("N");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(force);
            runOutput.add(dummy);
            
            dummy = new PropulsorOutputElement();
            dummy.setName("direction");
            dummy.setDescription("Dir.");
            dummy.setUnit("deg");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(force_direction);
            runOutput.add(dummy);
            
            dummy = new PropulsorOutputElement();
            dummy.setName("thrust");
            dummy.setDescription("Thrust");
            dummy.setUnit("kN");
            dummy.setNumberOfDecimals(1);
            // Thrust is computed in N and reported in kN, so 25,000 N gives 25.0 kN. The force
            // element stays in N.
            dummy.setValue(propellerThrust*0.001f);
            runOutput.add(dummy);
            
            dummy = new PropulsorOutputElement();
            dummy.setName("power");
            dummy.setDescription("Power");
            dummy.setUnit("kW");
            dummy.setNumberOfDecimals(0);
            dummy.setValue(propellerPower);
            runOutput.add(dummy);
            
            dummy = new PropulsorOutputElement();
            dummy.setName("brake_power");
            dummy.setDescription("B.Power");
            dummy.setUnit("kW");
            dummy.setNumberOfDecimals(0);
            dummy.setValue(brakePower);
            runOutput.add(dummy);
            
            dummy = new PropulsorOutputElement();
            // Carries the same value as thrust but is hidden from reports.
            dummy.setShowInReport(false);
            dummy.setName("propeller_force_surge");
            dummy.setDescription("Propeller force surge");
            dummy.setUnit("kN");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(propellerThrust*0.001f);
            runOutput.add(dummy);
        }
        else if (mode==1){
            PropulsorOutputElement dummy = new PropulsorOutputElement();
            dummy.setName("max_force");
            dummy.setDescription("Max force");
            dummy.setUnit("N");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(max_force);
            runOutput.add(dummy);

            dummy = new PropulsorOutputElement();
            dummy.setName("min_force");
            dummy.setDescription("Min force");
            dummy.setUnit("N");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(min_force);
            runOutput.add(dummy);
        }
    }
    
    /**
     * Use this method to perform a calculation for ShipX DP.
     * @param mode mode to signal what data is requested. 0=Forces, 1=Max forces. 
     */
    public void performCalculationShipXDP(int mode) {
        runOutput.clear();
        int iCount =1;
        
        /* Get static input */
        Iterator itInput = staticInput.iterator();
        // Static input arrives as Float values in fixed slots. A list that is too short throws
        // NoSuchElementException. A non-Float element throws ClassCastException, and a null
        // element throws NullPointerException on unboxing.
        Float listElement = (Float)itInput.next(); float x = listElement;
        iCount++;
        listElement = (Float)itInput.next(); float y = listElement;
        iCount++;
        // These locals shadow the fields of the same names, as does maxBrakePower below. The
        // fields keep their configured values.
        listElement = (Float)itInput.next(); float maxAngle = listElement;
        iCount++;
        listElement = (Float)itInput.next(); float minAngle = listElement;
        iCount++;
        listElement = (Float)itInput.next(); float propellerDiameter = listElement;
        iCount++;
        listElement = (Float)itInput.next(); float maxBrakePower = listElement;
        // The eta values are written into the fields. They persist after the call and show in
        // getInfo and getEtaM.
        if (bFullyConfigurable) {
            iCount++;
            listElement = (Float)itInput.next(); eta1 = listElement;
            iCount++;
            listElement = (Float)itInput.next(); eta2 = listElement;
            iCount++;
            listElement = (Float)itInput.next(); eta2rev = listElement;
            iCount++;
            listElement = (Float)itInput.next(); etaM = listElement;
        }
        /* Skip the remaining static input slots */
        for (int i = iCount; i<PropulsionWrapper.MAX_NUMBER_OF_INPUT; i++) {
            // iCount equals the number of slots already read (6, or 10 when fully configurable).
            // The loop therefore always ends with exactly 26 static slots consumed. floatValue()
            // makes a null slot throw here.
            listElement = (Float)itInput.next();
            listElement.floatValue();
            iCount++;
        }
        /* Get dynamic input */
        listElement =  (Float)itInput.next();
        listElement =  (Float)itInput.next();
        listElement =  (Float)itInput.next();
        // Dynamic slots follow the 26 static ones. Only the 4th (commanded thrust) and 5th
        // (commanded angle) are used, and the other seven are read and dropped. The list must hold
        // at least 35 elements.
        listElement =  (Float)itInput.next(); float commanded_thrust = listElement;
        listElement =  (Float)itInput.next(); float commanded_angle = listElement;
        listElement =  (Float)itInput.next();
        listElement =  (Float)itInput.next();
        listElement =  (Float)itInput.next();
        listElement =  (Float)itInput.next();
        // In mode 1 the commanded thrust slot carries a utilisation fraction, capped at 1.0. A
        // value of 0.8 scales both limits to 80%, and 1.5 is treated as 1.0. In mode 0 the factor
        // stays 1.0.
        float fgenMaxUtil = 1.0f;
        
        /* Correct max util */
        if (mode==1) {
            fgenMaxUtil = commanded_thrust;
        }
        if (fgenMaxUtil>1.0f) {
            fgenMaxUtil=1.0f;
        }

        /* Initialize some variables before the main calculation */
        float resultingMaxForce = 0.0f;
        float resultingMinForce = 0.0f;
        float resultingForce = 0.0f;
        float resultingForceDirection = 0.0f;
        
        float propellerPower = 0.0f;
        float propellerThrust = 0.0f;
        float brakePower = 0.0f;
        
        float maxPropellerPower = maxBrakePower * etaM; /* Propeller power */
        // Worked example: if diameter times propeller power is 1000 (5 m, 200 kW), then 1000^(2/3)
        // = 100. With eta1 = 800 and eta2 = 1 that gives 80,000 N nominal. With eta2rev = 0.7 the
        // reverse limit is -56,000 N.
        float fMaxThrustNominal = eta1 * eta2 * (float) Math.pow(propellerDiameter * maxPropellerPower, 2.0/3.0);
        float fMinThrustNominal = -eta1 * eta2rev * (float) Math.pow(propellerDiameter * maxPropellerPower, 2.0/3.0);
        
        // betaT scales nominal force to effective force. 80,000 N becomes 72,000 N with betaT 0.9.
        float fMaxThrustEffective = fMaxThrustNominal * betaT;
        float fMinThrustEffective = fMinThrustNominal * betaT;
        
        /* Forces */
        if (mode==0) {
            // Commanded thrust is an effective force. Dividing by betaT recovers the nominal
            // force, and inverting the thrust formula gives power. Round trip: 72,000 N / 0.9 =
            // 80,000 N, / 800 = 100, 100^1.5 = 1000, / 5 m = 200 kW propeller power.
            float f_thrust_nominal = commanded_thrust/betaT;
            // Zero thrust takes the ahead branch and gives 0 power. Negative thrust divides by
            // eta2rev, so with eta2rev below eta2 astern needs more power for the same force.
            if(f_thrust_nominal >= 0.0) {
                propellerPower = (float) Math.pow(Math.abs(f_thrust_nominal) / (eta1 * eta2),3.0f/2.0f) / avoidDivZero(propellerDiameter);
            } else {
                propellerPower = (float) Math.pow(Math.abs(f_thrust_nominal) / (eta1 * eta2rev),3.0f/2.0f) / avoidDivZero(propellerDiameter);
            }
            brakePower = propellerPower / etaM;
            // The force output is the commanded effective value, while both thrust outputs use the
            // nominal value. The angle is passed through without the angle limits applied.
            resultingForce = commanded_thrust;
            propellerThrust = f_thrust_nominal;
            resultingForceDirection = commanded_angle;
            
        } /* Max Forces */
        else if (mode==1) {
            resultingForceDirection = commanded_angle;
            // Both limits share the utilisation factor. Mode 1 leaves force, thrust and power at
            // 0.
            resultingMaxForce = fMaxThrustEffective * fgenMaxUtil;
            resultingForceDirection = commanded_angle;
            resultingMinForce = fMinThrustEffective * fgenMaxUtil;
        }
        /* Set output */
        setOutputShipXDP(mode, resultingMinForce, resultingMaxForce, resultingForce, resultingForceDirection, propellerThrust, brakePower, propellerPower);
    }

    
    /**
     * maxAngle
     */
    float maxAngle = 0.0f;
    
    /**
     * minAngle
     */
    float minAngle = 0.0f;
     
    /**
     * Eta1
     */
    float eta1 = 0.0f;
    
    /**
     * Eta2
     */
    float eta2 = 0.0f;
    
    /**
     * Eta2rev
     */
    float eta2rev = 0.0f;
    
    /**
     * EtaM
     */
    float etaM = 1.0f;
    
    /**
     * BetaT
     */
    float betaT = 0.9f;
    
    /**
     * bFullyConfigurable
     */
    boolean bFullyConfigurable = false;
    
    /**
     * EtaM
     * @return EtaM
     */
    public double getEtaM() {
        // Reflects the last value written by performCalculationShipXDP when fully configurable.
        return ((double) etaM);
    }
    
    /**
     * Avoid division with zero
     * @param value value to check
     * @return value, or a tiny number of the same sign if value is close to zero
     */
    private float avoidDivZero(float value) {
        // Values strictly inside ±1e-10 become ±1e-10 with the sign kept, and 0 maps to +1e-10.
        // For example, 3e-11 gives 1e-10 and -3e-11 gives -1e-10.
        double limit = Math.pow(10.0f, -10.0f);
        double retval = limit;
        if(value >= limit || value <= -limit){
            retval = value;
        } else if(value >= 0.0f) {
            retval = limit;
        } else {
            retval = -limit;
        }
    return (float) retval;
    }

}
