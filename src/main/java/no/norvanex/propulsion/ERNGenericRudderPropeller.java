package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Generic rudder/propeller model for the ShipX Station Keeping (DP) plug-in.
 * The propeller thrust is computed from the delivered power, and the rudder behind the propeller adds
 * a lift and a drag force proportional to the rudder angle.
 */
public abstract class ERNGenericRudderPropeller implements IPropulsion
{
    List            runOutput = new LinkedList();
    List            staticInput = new LinkedList();
    List            staticInputNotForGUI = new LinkedList();
    float           xPosition = 0.0f;
    float           yPosition = 0.0f;
    float           zPosition = 0.0f;
    float           surgeForce = 0.0f;
    float           swayForce = 0.0f;
    float           heaveForce = 0.0f;
    /**
     * This only bounds the GUI input for brake power (kW). The calculation uses the value read
     * from the static input instead.
     */
    float           maxBrakePower = 10000000.0f;
    
    int numOutputs = 1;
    
    public ERNGenericRudderPropeller()
    {
        // set output
        float [] outputDefValue = new float[numOutputs];
        
        
        for (int iOut = 0; iOut < this.numOutputs; iOut++)
        {
            outputDefValue[iOut] = 0.0f;
        }

        // setOutput only clears runOutput, so the list starts empty.
        this.setOutput(outputDefValue);        
    }    
    
    private int  iUserCredentials = 0;
    
    /**
     * Set user credentials.
     * 
     * @param iUserCredentialsSet the user credentials value.
     */
    @Override
    public void setUserCredentials(int iUserCredentialsSet)
    {
        this.iUserCredentials = iUserCredentialsSet;
    }      
    
    /**
     * This identification value makes it possible to handle multiple rudder/propellers from the same library.
     * 
     * @return unique identifier for the rudder/propeller.
     */
    @Override
    public abstract int getUniqueID();

    /**
     * Return the name of the rudder/propeller.
     * 
     * @return name of the rudder/propeller.
     */
    @Override
    public abstract String getName();
    
    /**
     * Return a detailed text description of the rudder/propeller.
     * 
     * @return detailed description of the rudder/propeller.
     */
    @Override
    public abstract String getDescription();
    
    /**
     * Return the version of the rudder/propeller model.
     * 
     * @return version string.
     */
    @Override
    public String getVersion()
    {         
        String version = "1.1.000";
        return version;
    }

    @Override
    public abstract int getTypeShipXDP();

    @Override
    public int getDefaultPropulsorCategory()
    {
        return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;
    }

    /**
     * Return a text summary of the rudder/propeller: name, version, ID, validity and description.
     * 
     * @return information text.
     */
    @Override
    public String getInfo()
    {
        String info = "* General information:\n    Name                                  : " + getName()
                + "\n    Version                               : " + getVersion()
                + "\n    ID                                    : " + getUniqueID()
                + "\n\n* Valid for:\n    First quadrant                        : " + getValidForQ1()
                + "\n    Second quadrant                       : " + getValidForQ2()
                + "\n    Third quadrant                        : " + getValidForQ3()
                + "\n    Fourth quadrant                       : " + getValidForQ4()
                + "\n    Simulator                             : " + getValidForSimulator()
                + "\n    DP                                    : " + getValidForDP()
                + "\n    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering()
                + "\n    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP()
                + "\n\n* Current velocity aware                  : " + getIsCurrentAware() + "\n\n* Description: \n    "
                + getDescription();
        return info;
    }

    /**
     * Rudder/propellers can be valid for various of the use scenarios the software supports. Use this method to define
     * which of these scenarios should use the rudder/propeller.
     * 
     * @return true if the rudder/propeller should be used for Dynamic Positioning simulations.
     */
    @Override
    public boolean getValidForDP()
    {
        return false;
    }
    
    /**
     * Rudder/propellers can be valid for various of the use scenarios the software supports. Use this method to define
     * which of these scenarios should use the rudder/propeller.
     * 
     * @return true if the rudder/propeller should be used for simulations in the first quadrant.
     */
    @Override
    public boolean getValidForQ1()
    {
        return false;
    }
    
    /**
     * Rudder/propellers can be valid for various of the use scenarios the software supports. Use this method to define
     * which of these scenarios should use the rudder/propeller.
     * 
     * @return true if the rudder/propeller should be used for simulations in the second quadrant.
     */
    @Override
    public boolean getValidForQ2()
    {
        return false;
    }

    /**
     * Rudder/propellers can be valid for various of the use scenarios the software supports. Use this method to define
     * which of these scenarios should use the rudder/propeller.
     * 
     * @return true if the rudder/propeller should be used for simulations in the third quadrant.
     */
    @Override
    public boolean getValidForQ3()
    {
        return false;
    }

    /**
     * Rudder/propellers can be valid for various of the use scenarios the software supports. Use this method to define
     * which of these scenarios should use the rudder/propeller.
     * 
     * @return true if the rudder/propeller should be used for simulations in the fourth quadrant.
     */
    @Override
    public boolean getValidForQ4()
    {
        return false;
    }

    /**
     * @return true if the rudder/propeller takes the current velocity into account.
     */
    @Override
    public boolean getIsCurrentAware()
    {
        return false;
    }

    /**
     * @return true if the rudder/propeller can be used as a force generator in the simulator.
     */
    @Override
    public boolean getValidForSimulator()
    {
        return false;
    }
    
    /**
     * Get a list describing the static input data of the rudder/propeller.
     * 
     * @return empty list.
     */
    @Override
    public List getStaticInputDescription()
    {    
        // static input
        List    staticInputDescription = new LinkedList();
        
        return staticInputDescription;
    }
    
    /**
     * Get a list describing the static input data that is not shown in any input list.
     * 
     * @return empty list.
     */
    @Override
    public List getStaticInputNotForGUIDescription()
    {    
        // static input
        List    staticInputNotForGUIDescription = new LinkedList();
        
        return staticInputNotForGUIDescription;
    }   
        
    /**
     * Get a list describing the dynamic input data of the rudder/propeller.
     * 
     * @return empty list.
     */
    @Override
    public List getDynamicInputDescription()
    {
        List dynamicInput = new LinkedList();
        return dynamicInput;
    }    
   
    /**
     * Set the static input data.
     * 
     * @param input the static input data.
     */
    @Override
    public void setStaticInputData(List input)
    {
        // performCalculationShipXDP reads from this same list.
        staticInput = input;    
    }
    
    /**
     * Return the static input data presently used by the rudder/propeller.
     * 
     * @return the static input data.
     */
    @Override
    public List getStaticInputData()
    {
        return staticInput;
    }      
    
    /**
     * Set the static input data that is not shown in any input list.
     * 
     * @param input the static input data.
     */
    @Override
    public void setStaticInputNotForGUIData(List input)
    {
        staticInputNotForGUI = input;        
    }
    
    /**
     * Return the static input data, not shown in any input list, presently used by the rudder/propeller.
     * 
     * @return the static input data.
     */
    @Override
    public List getStaticInputNotForGUIData()
    {
        return staticInputNotForGUI;
    }
        
    /**
     * This method returns the list of output elements produced by the last calculation.
     * 
     * @return List containing all final outputs
     */
    @Override
    public List getOutputData()
    {
        // This returns the live list, which is cleared and refilled by every calculation.
        return runOutput;
    }
    
    /**
     * Resets the output list. The given values are not used.
     * 
     * @param value the output values.
     */    
    private void setOutput(float[] value)
    {   
        // reset
        this.runOutput.clear();
        
    }    
    
    /**
     * @return longitudinal position of the rudder/propeller.
     */
    @Override
    public double getForceXPos()
    {
        return this.xPosition;
    }    
    
    /**
     * @return transverse position of the rudder/propeller.
     */    
    @Override
    public double getForceYPos()
    {
        return this.yPosition;
    }
    
    /**
     * @return vertical position of the rudder/propeller.
     */    
    @Override
    public double getForceZPos()
    {
        return this.zPosition;
    }
    
    /**
     * @return surge force.
     */    
    @Override
    public double getForceSurge()
    {
        return this.surgeForce;
    }    
    
    /**
     * @return sway force.
     */        
    @Override
    public double getForceSway()
    {
        return this.swayForce;
    }
    
    /**
     * @return heave force.
     */        
    @Override
    public double getForceHeave()
    {
        return this.heaveForce;
    }    
    
    /**
     * Generic calculation. This model only resets the output here.
     * 
     * @param dynamicInput the dynamic input data.
     */    
    @Override
    public void performCalculation(List dynamicInput)
    {
        // reset
        this.runOutput.clear();
        
        float [] outputValueTemp = new float[numOutputs];

        this.setOutput(outputValueTemp);
    }
    
    /**
     * @return Return true if the rudder/propeller can be used in the ShipX Ship Speed and Powering environment.
     */    
    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering()
    {   
        return false;
    }    
    
    /**
     * Results and iteration parameter limits for the ShipX Ship Speed and Powering plug-in.
     */
    float thrustShipSpeedAndPowering = 0.0f;
    float powerShipSpeedAndPowering = 0.0f;
    float minValueIterationParameter = 0.0f;
    float maxValueIterationParameter = 0.0f;
    
    /**
     * Get a list describing the specific input data in the ShipX Ship Speed and Powering context.
     * 
     * @return empty list.
     */
    @Override
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
    {   
        // static input
        List    specificInput = new LinkedList();
        
        return specificInput;    
    }    
    
    /**
     * Perform thrust and power calculation. This model gives zero thrust and zero power.
     * 
     * @param commonInput general input.
     * @param specificInput specific inputs.
     * @return return 0 for no error.
     */
    @Override
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
    {        
        // This model always reports zero thrust and zero power and returns 0.
        this.thrustShipSpeedAndPowering = 0.0f;
        this.powerShipSpeedAndPowering = 0.0f;        
        
        int iErr = 0;
                 
        float thrust = 0.0f;
        float power = 0.0f;
        
        
        this.thrustShipSpeedAndPowering = thrust;
        this.powerShipSpeedAndPowering = power;
        
        return iErr;
    }  
    
    /**
     * Returns a list describing the outputs in the ShipX Ship Speed and Powering context.
     * 
     * @return empty list.
     */
    @Override
    public List getOutputDescriptionShipXShipSpeedAndPowering()
    {
        // input
        List iterationVarDescription = new LinkedList();
                
        return iterationVarDescription;
    }       
            
    /**
     * Returns a list of the inputs forced on the GUI in the ShipX Ship Speed and Powering context.
     * 
     * @return empty list.
     */
    @Override
    public List getForcedGUIInputShipXShipSpeedAndPowering()
    {
        // input
        List forcedInput = new LinkedList();
                
        return forcedInput;
    }
    
    /**
     * Get calculated thrust
     * 
     * @return the thrust of the last calculation
     */
    @Override
    public float getShipSpeedAndPoweringThrust() 
    {
        return this.thrustShipSpeedAndPowering;
    }
    
    /**
     * Get calculated power
     * 
     * @return the power of the last calculation
     */
    @Override
    public float getShipSpeedAndPoweringPower() 
    {
        return this.powerShipSpeedAndPowering;
    }
    
    
    
    /**
     * Get min value for iteration parameter
     * @return min value for parameter
     */
    @Override
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) 
    {
        return this.minValueIterationParameter;
    }
    
    /**
     * Get max value for iteration parameter
     * @return max value for parameter
     */
    @Override
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput)
    {
        return this.maxValueIterationParameter;
    }
    
    /**
     * If the rudder/propeller model is configured for application in the ShipX Station Keeping Plugin. 
     * 
     * @return Return true if the rudder/propeller can be used in the ShipX DP context.
     */    
    @Override
    public boolean getConfiguredForShipXDP()
    {
        return true;
    }    
        
    // rudder
    float   maxAngle = 0.0f;
    float   minAngle = 0.0f;
    
    // eta factors
    float   eta1 = 0.0f;
    float   eta2 = 0.0f;
    float   eta2rev = 0.0f;
    /**
     * This equals the lowest value allowed for eta3 as input.
     */
    float   eta3 = 0.7f;
    /**
     * With 1.0, brake power equals propeller power unless etaM is read from input.
     */
    float   etaM = 1.0f;
    
    float   k1 = 0.0f;
    float   k1rev = 0.0f;
    float   k2 = 0.0f;
    
    // factor applied to the propeller thrust
    float betaT = 0.9f;
    
    
    
    /**
     * These flags decide which factors are listed as input and read back. While both are false,
     * eta1, eta2, eta2rev, k1 and k2 keep their current values.
     */
    boolean     bFullyConfigurable = false;
    boolean     bShowEta3AsInput = false;
    
    @Override
    public double getEtaM()
    {
        return this.etaM;
    }
       
    /**
     * Get a list of PropulsorInputElement elements describing the static input data in the ShipX Station Keeping context.
     * The eta and k inputs are only included when the model is configured to show them.
     * 
     * @return List of PropulsorInputElement elements describing the static inputs.
     */
    @Override
    public List getStaticInputDescriptionShipXDP()
    {   
        // static input
        List    staticInputShipXDP = new LinkedList();
        // The order of these elements must match the read order in performCalculationShipXDP, and
        // the list must describe 26 static values in total. A single element object is built,
        // added and then replaced for each entry.
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        // base geometry
        dummy.setName("x_rel_ap");
        dummy.setDescription("Longitudinal Rudder Pos. (rel. AP)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(  100001.0f  );
        dummy.setMinValue( -100001.0f);
        dummy.setDefaultValue(0.0f);
        staticInputShipXDP.add(dummy);  
        dummy = new PropulsorInputElement();
        
        dummy.setName("y_rel_cl");
        dummy.setDescription("Transverse Position (rel. CL)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(  100002.0f  );
        dummy.setMinValue( -100002.0f);
        dummy.setDefaultValue(0.0f);
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        
        // rudder
        
        dummy.setName("max_angle");
        dummy.setDescription("Maximum Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        // maxAngle and minAngle start at 0, so the allowed angle range is only [0, 0] unless they
        // are set before this is called.
        dummy.setMaxValue(this.maxAngle);  
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setName("min_angle");
        dummy.setDescription("Minimum Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(0.0f);
        dummy.setMinValue(this.minAngle);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setName("prop_diam");
        dummy.setDescription("Propeller Diameter");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(0.0f);        
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setName("power");
        dummy.setDescription("Maximum Brake Power");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kW");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(this.maxBrakePower);
        dummy.setMinValue(0.0f);        
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setName("rud_chord");
        dummy.setDescription("Rudder Chord (behind propeller shaft)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f); 
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        
        // Both this flag and bFullyConfigurable must have the same value here and in
        // performCalculationShipXDP. Otherwise the values are read into the wrong variables.
        if (this.bShowEta3AsInput)
        {
            dummy.setName("eta3");
            dummy.setDescription("Eta3");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(1);
            dummy.setMaxValue(1.0f); 
            dummy.setMinValue(0.7f);        
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);
            dummy = new PropulsorInputElement();
        }
        
        if (this.bFullyConfigurable)
        {
            dummy.setName("eta1");
            dummy.setDescription("Eta1");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(0);
            dummy.setMaxValue(1200.0f); 
            dummy.setMinValue(800.0f);        
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);
            dummy = new PropulsorInputElement();

            dummy.setName("eta2");
            dummy.setDescription("Eta2");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(1);
            dummy.setMaxValue(1.0f); 
            // The minimum and maximum are equal, so eta2 can only be 1.
            dummy.setMinValue(1.0f);        
            dummy.setDefaultValue(dummy.getMaxValue());
            staticInputShipXDP.add(dummy);
            dummy = new PropulsorInputElement();

            dummy.setName("eta2rev");
            dummy.setDescription("Eta2 (reverse)");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(1);
            dummy.setMaxValue(0.9f); 
            dummy.setMinValue(0.7f);        
            dummy.setDefaultValue(dummy.getMaxValue());
            staticInputShipXDP.add(dummy);
            dummy = new PropulsorInputElement();

            // If bShowEta3AsInput is also set, eta3 is listed a second time, matching the second
            // read.
            dummy.setName("eta3");
            dummy.setDescription("Eta3");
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
            dummy.setDefaultValue(0.97f);
            staticInputShipXDP.add(dummy);
            dummy = new PropulsorInputElement();

            dummy.setName("k1");
            dummy.setDescription("k1");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(2);
            dummy.setMaxValue(1.9f); 
            dummy.setMinValue(1.1f);        
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);
            dummy = new PropulsorInputElement();

            dummy.setName("k1rev");
            dummy.setDescription("k1 (reverse)");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(2);
            dummy.setMaxValue(1.5f); 
            dummy.setMinValue(0.8f);        
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);
            dummy = new PropulsorInputElement();

            dummy.setName("k2");
            dummy.setDescription("k2");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(2);
            dummy.setMaxValue(1.15f); 
            dummy.setMinValue(0.8f);        
            dummy.setDefaultValue(1.0f);
            staticInputShipXDP.add(dummy);
            dummy = new PropulsorInputElement();

        }
        
        return staticInputShipXDP;        
    }
        
    /**
     * Set the static input data used in the ShipX DP calculations. The order of the values must match the
     * elements returned by getStaticInputDescriptionShipXDP.
     * 
     * @param input the static input data.
     */
    @Override
    public void setStaticInputDataShipXDP(List input)
    {
        // This writes the same list as setStaticInputData, so the last call wins. The list is
        // stored, not copied, and must also carry the 9 common values after the 26 static ones.
        staticInput = input;                
    }
        
    /**
     * Fills the output list of the ShipX DP calculation. Mode 0 gives force, direction, thrust, rudder angle,
     * power and brake power; mode 1 gives max and min force.
     */    
    private void setOutputShipXDP(int mode, float min_force, float max_force, float force, float force_ang, float lift, float ang_geom, float power, float power_gearhead)
    {   
        // Mode 0 fills six elements and mode 1 fills two, always in the order below. Any other
        // mode leaves runOutput empty.
        PropulsorOutputElement dummy = new PropulsorOutputElement();
        
        // reset
        this.runOutput.clear();       
        
        // Callers read these elements by position and name, so the order and names must not
        // change.
        if (mode == 0)
        {
            dummy.setName("force");
            dummy.setDescription("Force");
            dummy.setUnit("N");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(force);    
            this.runOutput.add(dummy);

            dummy = new PropulsorOutputElement();    

            dummy.setName("direction");
            dummy.setDescription("Dir.");
            dummy.setUnit("deg");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(force_ang);    
            this.runOutput.add(dummy);

            dummy = new PropulsorOutputElement();

            dummy.setName("thrust");
            dummy.setDescription("Thrust");
            dummy.setUnit("kN");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(lift * 0.001f);
            this.runOutput.add(dummy);

            dummy = new PropulsorOutputElement();
    
            dummy.setName("rudderangle");
            dummy.setDescription("Rudder");
            dummy.setUnit("deg");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(ang_geom);
            this.runOutput.add(dummy);

            dummy = new PropulsorOutputElement();

            dummy.setName("power");
            dummy.setDescription("Power");
            dummy.setUnit("kW");
            dummy.setNumberOfDecimals(0);
            dummy.setValue(power_gearhead);
            this.runOutput.add(dummy);

            dummy = new PropulsorOutputElement();
            
            dummy.setName("brake_power");
            dummy.setDescription("B.Power");
            dummy.setUnit("kW");
            dummy.setNumberOfDecimals(0);
            dummy.setValue(power);
            this.runOutput.add(dummy);

        }
        else if (mode == 1)
        {
            dummy.setName("max_force");
            dummy.setDescription("Max force");
            dummy.setUnit("N");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(max_force);    
            this.runOutput.add(dummy);

            dummy = new PropulsorOutputElement();

            dummy.setName("min_force");
            dummy.setDescription("Min force");
            dummy.setUnit("N");
            dummy.setNumberOfDecimals(1);
            dummy.setValue(min_force);    
            this.runOutput.add(dummy);

            dummy = new PropulsorOutputElement();
        }
    }  
           
    /**
     * Calculation for the ShipX DP model.
     * For dpModel 0 the propeller power and rudder angle are iterated to meet the commanded force and angle, with the outputs:
     * <OL>
     * <LI> force - the resulting force in Newton </LI>
     * <LI> direction - the direction of the resulting force in deg </LI>
     * <LI> thrust - the propeller thrust in kN </LI>
     * <LI> rudderangle - the angle of the rudder in deg </LI>
     * <LI> power - the propeller power in kW </LI>
     * <LI> brake_power - the brake power in kW </LI>
     * </OL>
     * For dpModel 10 the same is done without the rudder forces.
     * For dpModel 1 the commanded force is used as utilization factor and the outputs are max_force and min_force.
     * All outputs are zero if no solution is found.
     */    
    @Override
    public void performCalculationShipXDP(int dpModel)
    {    
        // reset
        this.runOutput.clear();
        
        // iCount counts the static values read so far: the seven fixed ones, plus one for eta3 and
        // eight for the eta and k factors when those are listed. The skip loop below uses it so
        // that exactly 26 static values are used up whichever flags are set.
        int iCount = 1;
        Float listElement;
        
        List    input = this.staticInput;
        Iterator itInput = input.iterator();
 
        // base dimensions
        
        listElement = (Float)itInput.next();
        float xposRudder = (float)listElement;
        iCount++;
     
        listElement = (Float)itInput.next();
        float yposRudder = (float)listElement;
        iCount++;        

        // steering angles
        listElement = (Float)itInput.next();
        float maxAllowedAngle = (float)listElement;
        iCount++;    

        listElement = (Float)itInput.next();
        float minAllowedAngle = (float)listElement;
        iCount++;      
                
        // geometry
        listElement = (Float)itInput.next();
        float propellerDiameter = (float)listElement;
        iCount++;

        listElement = (Float)itInput.next();
        float maxBrakePower = (float)listElement;
        iCount++;    
                
        listElement = (Float)itInput.next();
        float chordLength = (float)listElement;   
                      
        // The reads must follow the order of getStaticInputDescriptionShipXDP exactly: eta3 first
        // when bShowEta3AsInput is set, then the eight factors. If both flags are set, eta3 is
        // read twice and the second value is kept.
        if (this.bShowEta3AsInput)
        {
            iCount++;
            listElement = (Float)itInput.next();
            this.eta3 = (float)listElement;  
        }
        
        // eta factors
        if (this.bFullyConfigurable)
        {
            iCount++;
            listElement = (Float)itInput.next();
            this.eta1 = (float)listElement;  
            
            iCount++;
            listElement = (Float)itInput.next();
            this.eta2 = (float)listElement;  
            
            iCount++;
            listElement = (Float)itInput.next();
            this.eta2rev = (float)listElement;              
            
            iCount++;
            listElement = (Float)itInput.next();
            this.eta3 = (float)listElement;  
            
            iCount++;
            listElement = (Float)itInput.next();
            this.etaM = (float)listElement;  
            
            iCount++;
            listElement = (Float)itInput.next();
            this.k1 = (float)listElement;  
            
            iCount++;
            listElement = (Float)itInput.next();
            this.k1rev = (float)listElement;              
            
            iCount++;
            listElement = (Float)itInput.next();
            this.k2 = (float)listElement;              
        }
 
        // skip the unused static inputs
        for (int i = iCount; i < PropulsionWrapper.MAX_NUMBER_OF_INPUT; i++)
        {
            // Each pass reads one unused static slot. With the seven fixed values it skips 19,
            // with eta3 shown it skips 18. The list must therefore hold at least 26 static Floats
            // followed by 9 common values; a shorter list makes next() throw
            // NoSuchElementException, and a non-Float element throws ClassCastException.
            listElement = (Float)itInput.next();
            // The value is discarded. Only the iterator position matters, but a null element still
            // throws NullPointerException here.
            listElement.floatValue();
            iCount++;
        }
        
        // common input
        listElement = (Float)itInput.next();
        listElement = (Float)itInput.next();
        listElement = (Float)itInput.next();

        listElement = (Float)itInput.next();
        float commandedForce = (float)listElement;       

        listElement = (Float)itInput.next();
        float commandedAngle = (float)listElement;      

        listElement = (Float)itInput.next();
        listElement = (Float)itInput.next();
        listElement = (Float)itInput.next();
        listElement = (Float)itInput.next();
        
        float forceUtilizationFactor = 1.0f;
        
        if (dpModel == 1)
        {
            forceUtilizationFactor = commandedForce;
        }
        
        // A diameter below 0.0001 m returns zero outputs at once. This also keeps the later
        // chord/diameter division from dividing by zero.
        if (propellerDiameter < 0.0001)
        {
            this.setOutputShipXDP(dpModel == 10 ? 0 : dpModel, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            return;
        }
        
        // safety for faulty inputs
        if (chordLength > propellerDiameter)
        {
            // This caps chord/diameter at 1, so Cy can never exceed 0.0126 * k1 * k2.
            chordLength = propellerDiameter;
        }
               
        if (forceUtilizationFactor > 1.0f)
        {
            // Only the upper bound is clamped. A factor below 0 passes through unchanged.
            forceUtilizationFactor = 1.0f;
        }
        
        
        // standard input
        double accuracyThrust = 1.0;
        // The force tolerance is 1 N and the angle tolerance is 0.05 deg. With up to 100 outer
        // rounds of two loops of up to 100 steps each, model 0 evaluates the force at most about
        // 20,000 times.
        double accuracyAngle = 0.05;
        boolean closeEnoughThrust = false;
        boolean closeEnoughAngle = false;
        int iterationPower = 0;
        int iterationAngle = 0;
        int iterationThrust = 0;
        int maxIterations = 100;
        
        float propXForce;
        float propYForce;
        float rudderXForce;
        float rudderYForce;
        
        // The rudder search starts from the commanded angle as its first guess.
        float rudderAngleGeometric = 0.0f;
        float Cx;
        float Cy;
        float side;
        
        float resultingMaxForce = 0.0f;
        float resultingMinForce = 0.0f;
        float resultingForce = 0.0f;
        float resultingForceDirection = 0.0f;
        
        float propellerPower = 0.0f;
        float propellerThrust = 0.0f;
        float brakePower = 0.0f;
               
        float requiredThrust;
        float lastLarger;
        float lastSmaller;
        float step;

        // dpModel 10 is dpModel 0 without the rudder forces
        boolean bIncludeRudder = true;
        // dpModel is rewritten to 0 before the branches, so model 10 takes the model 0 path and
        // reports mode 0 outputs. The early return above happens before this remap, so it maps
        // model 10 to mode 0 itself.
        if (dpModel == 10)
        {
            dpModel = 0;
            bIncludeRudder = false;
        }
                        
        // The power search runs on shaft-side power. Brake power is recovered as propellerPower /
        // etaM, so at the limit it equals the input maximum. For example, 1000 kW brake power with
        // etaM 0.97 gives 970 kW. etaM must not be 0.
        float maxPropellerPower = maxBrakePower * this.etaM;
        float minPropellerPower = 0.0f;
        
        if (dpModel == 0)
        {     
            // Rudder forces are added only while propXForce > 0, so reverse thrust cannot be
            // turned. A reverse command with more than 1 deg of angle is rejected. Neither this
            // branch nor the engine-off branch sets the convergence flags, so both end in the
            // all-zero output below.
            if (commandedForce < 0.0 && Math.abs(commandedAngle) > 1.0)
            {
                resultingForce = 0.0f;
                resultingForceDirection = 0.0f;
                propellerPower = 0.0f;
                brakePower = 0.0f;
            }
            else if (Math.abs(commandedForce) < 1.0)   // engine off
            {
                resultingForce = commandedForce;
                resultingForceDirection = commandedAngle;
                propellerPower = 0.0f;
                brakePower = 0.0f;
            }
            else
            {           
                // start from the commanded angle
                rudderAngleGeometric = commandedAngle;

                // alternate power and rudder angle iterations until both are close enough
                for (int iterationOuterLoop = 0; iterationOuterLoop < maxIterations && !(closeEnoughAngle && closeEnoughThrust); iterationOuterLoop++)
                {   
                    // The outer loop alternates a power search at a fixed rudder angle with an
                    // angle search at fixed power. It stops after 100 rounds or when both flags
                    // hold. Rudder drag lowers the force magnitude whenever the angle changes, so
                    // one search alone is not enough.
                    if (commandedForce < 0.0)
                    {
                        // Reverse thrust uses eta2rev and a negative sign. Thrust scales as (D *
                        // P)^(2/3); for example, D 4 m and P 1000 kW give 4000^(2/3) ≈ 252. With
                        // eta1 1000, eta2 1 and eta3 0.7 that is about 176,400 N. eta1, eta2 and
                        // eta2rev start at 0, so thrust stays 0 unless they are read from input or
                        // set beforehand.
                        propellerThrust = -eta1 * eta2rev * eta3 * (float)(Math.pow(propellerDiameter * propellerPower, 2.0/3.0));
                    }
                    else
                    {
                        propellerThrust = eta1 * eta2 * eta3 * (float)(Math.pow(propellerDiameter * propellerPower, 2.0/3.0));                
                    }
                
                    brakePower = propellerPower / this.etaM;
                
                    // betaT (0.9) is the share of propeller thrust that becomes longitudinal
                    // force. In the example above, 176,400 N gives about 158,750 N.
                    propXForce = propellerThrust * this.betaT;
                    propYForce = 0.0f;
             
                    if (bIncludeRudder && propXForce > 0.0)
                    {
                        // Cy and Cx are per degree of rudder angle, with Cx set to 60 % of Cy. For
                        // example, k1 1.1, k2 1.0, chord 2 m and D 4 m give Cy 0.00693 and Cx
                        // 0.00416. At 20 deg and 158,750 N this adds about 22,000 N of side force
                        // and takes off about 13,200 N of surge force.
                        Cy = 0.0126f * this.k1 * this.k2 * chordLength / propellerDiameter;
                        Cx = 0.6f * Cy;
                        side = 1.0f;

                        rudderXForce = -side * propXForce * Cx * Math.abs(rudderAngleGeometric);
                        rudderYForce = side * propXForce * Cy * rudderAngleGeometric;                    
                    }
                    else
                    {
                        rudderXForce = 0.0f;
                        rudderYForce = 0.0f;            
                    }

                    // The magnitude keeps the sign of the propeller force, so reverse thrust gives
                    // a negative resulting force that can be compared with a negative command. In
                    // the example, 145,550 N surge and 22,000 N sway give about 147,200 N at about
                    // 8.6 deg.
                    resultingForce = (float) (Math.signum(propXForce)*Math.sqrt(Math.pow((propXForce + rudderXForce),2.0) + Math.pow((propYForce + rudderYForce),2.0)));
                    resultingForceDirection = (float) Math.toDegrees(Math.atan2((propYForce + rudderYForce),(propXForce + rudderXForce)));

                    // The bounds are reset each round, but the search starts from the current
                    // power. They start at 1.1 times the limits so the first step can reach the
                    // maximum before clamping. From 0 kW with a 970 kW limit, the first step is
                    // 533.5 kW.
                    lastSmaller = 1.1f * minPropellerPower;
                    lastLarger = 1.1f * maxPropellerPower;
                
                    // bisection on the propeller power
                    for (iterationPower = 0; iterationPower < maxIterations && !closeEnoughThrust; iterationPower++)
                    {       
                        // Magnitudes are compared so the same bisection works for reverse thrust,
                        // since the thrust magnitude grows with power in both directions. If the
                        // force is still within 1 N from the last round, this loop does not run at
                        // all.
                        if (Math.abs(resultingForce) < Math.abs(commandedForce))
                        {
                            lastSmaller = propellerPower;                
                            step = 0.5f * (lastLarger - lastSmaller);

                            propellerPower = propellerPower + step;

                        }
                        else if (Math.abs(resultingForce) > Math.abs(commandedForce))
                        {
                            lastLarger = propellerPower;                
                            step = 0.5f * (lastLarger - lastSmaller);

                            propellerPower = propellerPower - step;
                        }

                        if (propellerPower > maxPropellerPower)
                        {
                            propellerPower = maxPropellerPower;                
                        }
                        // Power is kept at or above 0 so that the base of the 2/3 power is never
                        // negative, which would give NaN.
                        if (propellerPower < minPropellerPower)
                        {
                            propellerPower = minPropellerPower;
                        }

                        if (commandedForce < 0.0)
                        {
                            propellerThrust = -eta1 * eta2rev * eta3 * (float)(Math.pow(propellerDiameter * propellerPower, 2.0/3.0));
                        }
                        else
                        {
                            propellerThrust = eta1 * eta2 * eta3 * (float)(Math.pow(propellerDiameter * propellerPower, 2.0/3.0));                
                        }

                        brakePower = propellerPower / this.etaM;

                        propXForce = propellerThrust * this.betaT;
                        propYForce = 0.0f;

                        if (bIncludeRudder && propXForce > 0.0)
                        {
                            Cy = 0.0126f * this.k1 * this.k2 * chordLength / propellerDiameter;
                            Cx = 0.6f * Cy;
                            side = 1.0f;
    
                            rudderXForce = -side * propXForce * Cx * Math.abs(rudderAngleGeometric);
                            rudderYForce = side * propXForce * Cy * rudderAngleGeometric;                    
                        }
                        else
                        {
                            rudderXForce = 0.0f;
                            rudderYForce = 0.0f;            
                        }

                        resultingForce = (float) (Math.signum(propXForce)*Math.sqrt(Math.pow((propXForce + rudderXForce),2.0) + Math.pow((propYForce + rudderYForce),2.0)));
                        resultingForceDirection = (float) Math.toDegrees(Math.atan2((propYForce + rudderYForce),(propXForce + rudderXForce)));

                        // For reverse thrust atan2 returns about ±180 deg, so the direction is
                        // forced to 0.
                        if (resultingForce < 0.0f)
                        {
                            resultingForceDirection = 0.0f;
                        }
                            
                        // Convergence is checked on the signed force, with a tolerance of
                        // accuracyThrust (1 N).
                        if (Math.abs(resultingForce-commandedForce) < accuracyThrust)
                        {
                            closeEnoughThrust = true;
                        }
                        else
                        {
                            closeEnoughThrust = false;
                        } 
                    }      

                
                
                    // no rudder angle iteration for reverse thrust
                    if (commandedForce < 0.0)
                    {
                        // The reverse case skips the angle search. The later check at 1268 still
                        // compares direction 0 with the commanded angle, so reverse converges only
                        // when the command is within 0.05 deg of 0.
                        resultingForceDirection = 0.0f;
                    
                        closeEnoughAngle = true;
                    }
                    else
                    {
                        // bisection on the rudder angle
                        iterationAngle = 0;
                        // A larger rudder angle gives a larger direction while propXForce > 0, so
                        // bisection on the angle works. Power and propXForce stay fixed during
                        // this loop. The bounds are again 1.1 times the allowed range before
                        // clamping.
                        lastSmaller = 1.1f * minAllowedAngle;
                        lastLarger = 1.1f * maxAllowedAngle;

                        if (Math.abs(resultingForceDirection-commandedAngle) < accuracyAngle)
                        {
                            closeEnoughAngle = true;
                        }
                        else
                        {
                            closeEnoughAngle = false;
                        }

                        for (; iterationAngle < maxIterations && !closeEnoughAngle; iterationAngle++)
                        {            
                            if (resultingForceDirection < commandedAngle)
                            {
                                lastSmaller = rudderAngleGeometric;                
                                step = 0.5f * (lastLarger - lastSmaller);
                    
                                rudderAngleGeometric = rudderAngleGeometric + step;
                            }
                            else if (resultingForceDirection > commandedAngle)
                            {
                                lastLarger = rudderAngleGeometric;                
                                step = 0.5f * (lastLarger - lastSmaller);
    
                                rudderAngleGeometric = rudderAngleGeometric - step;
                            }

                            if (rudderAngleGeometric > maxAllowedAngle)
                            {
                                rudderAngleGeometric = maxAllowedAngle;                
                            }
                            if (rudderAngleGeometric < minAllowedAngle)
                            {
                                rudderAngleGeometric = minAllowedAngle;
                            }
                
                            if (bIncludeRudder && propXForce > 0.0)
                            {
                                Cy = 0.0126f * this.k1 * this.k2 * chordLength / propellerDiameter;
                                Cx = 0.6f * Cy;
                                side = 1.0f;

                                rudderXForce = -side * propXForce * Cx * Math.abs(rudderAngleGeometric);
                                rudderYForce = side * propXForce * Cy * rudderAngleGeometric;
                            }
                            else
                            {
                                rudderXForce = 0.0f;
                                rudderYForce = 0.0f;            
                            }

                            resultingForce = (float) (Math.signum(propXForce)*Math.sqrt(Math.pow((propXForce + rudderXForce),2.0)
                                                + Math.pow((propYForce + rudderYForce),2.0)));
                            resultingForceDirection = (float) Math.toDegrees(Math.atan2((propYForce + rudderYForce),(propXForce + rudderXForce)));  

                            if (Math.abs(resultingForceDirection-commandedAngle) < accuracyAngle)
                            {
                                closeEnoughAngle = true;
                            }
                            else
                            {
                                closeEnoughAngle = false;
                            }                
                        }

                        // The angle search changes the rudder drag, so the force is checked again.
                        // A miss sends the next outer round back into the power search.
                        if (Math.abs(resultingForce-commandedForce) < accuracyThrust)
                        {
                            closeEnoughThrust = true;
                        }
                        else
                        {
                            closeEnoughThrust = false;
                        } 
                    }
                
                    if (Math.abs(resultingForceDirection-commandedAngle) < accuracyAngle)
                    {
                        closeEnoughAngle = true;
                    }
                    else
                    {
                        closeEnoughAngle = false;
                    }                

                    if (Math.abs(resultingForce-commandedForce) < accuracyThrust)
                    {
                        closeEnoughThrust = true;
                    }
                    else
                    {
                        closeEnoughThrust = false;
                    } 
                }
            }
        }
        else if (dpModel == 1)
        {                    
            // In model 1 the commanded force is a fraction of the maximum thrust, not a force.
            rudderAngleGeometric = commandedAngle;
            
            propellerPower = maxPropellerPower;
            
            propellerThrust = eta1 * eta2 * eta3 * (float)(Math.pow(propellerDiameter * propellerPower, 2.0/3.0));                
            brakePower = propellerPower / this.etaM;

            propXForce = propellerThrust * this.betaT;
            propYForce = 0.0f;

            // The target is the thrust at the starting power scaled by the factor. For a factor of
            // 1 this is met at once and no search runs.
            requiredThrust = propXForce * forceUtilizationFactor;                             
 
            lastSmaller = 1.1f * minPropellerPower;
            lastLarger = 1.1f * maxPropellerPower;
                
            if (Math.abs(propXForce - requiredThrust) < accuracyThrust)
            {
                closeEnoughThrust = true;
            }    
            
            for (iterationThrust = 0; iterationThrust < maxIterations && !closeEnoughThrust; iterationThrust++)
            {
                if (propXForce < requiredThrust)
                {
                    lastSmaller = propellerPower;                
                    step = 0.5f * (lastLarger - lastSmaller);

                    propellerPower = propellerPower + step;
                }
                else if (propXForce > requiredThrust)
                {
                    lastLarger = propellerPower;                
                    step = 0.5f * (lastLarger - lastSmaller);

                    propellerPower = propellerPower - step;
                }

                if (propellerPower > maxPropellerPower)
                {
                    propellerPower = maxPropellerPower;                
                }
                if (propellerPower < minPropellerPower)
                {
                    propellerPower = minPropellerPower;
                }

                propellerThrust = eta1 * eta2 * eta3 * (float)(Math.pow(propellerDiameter * propellerPower, 2.0/3.0));                
                brakePower = propellerPower / this.etaM;

                propXForce = propellerThrust * this.betaT;  
                propYForce = 0.0f;
                
                if (Math.abs(propXForce - requiredThrust) < accuracyThrust)
                {
                    closeEnoughThrust = true;
                }
            }
            
            // Unlike model 0, the rudder forces here are applied without checking the sign of
            // propXForce.
            Cy = 0.0126f * this.k1 * this.k2 * chordLength / propellerDiameter;                
            Cx = 0.6f * Cy;
            side = 1.0f;

            rudderXForce = -side * propXForce * Cx * Math.abs(rudderAngleGeometric);
            rudderYForce = side * propXForce * Cy * rudderAngleGeometric;  
            
            resultingMaxForce = (float) (Math.signum(propXForce)*Math.sqrt(Math.pow((propXForce + rudderXForce),2.0) + Math.pow((propYForce + rudderYForce),2.0)));
            resultingForceDirection = (float) Math.toDegrees(Math.atan2((propYForce + rudderYForce),(propXForce + rudderXForce)));
            
            //now the same for the rudder angle
            lastSmaller = 1.1f * minAllowedAngle;
            lastLarger = 1.1f * maxAllowedAngle;
                
            if (Math.abs(resultingForceDirection-commandedAngle) < accuracyAngle)
            {
                closeEnoughAngle = true;
            }
            
            for (iterationAngle = 0; iterationAngle < maxIterations && !closeEnoughAngle; iterationAngle++)
            {            
                if (resultingForceDirection < commandedAngle)
                {
                    lastSmaller = rudderAngleGeometric;                
                    step = 0.5f * (lastLarger - lastSmaller);
                    
                    rudderAngleGeometric = rudderAngleGeometric + step;
                }
                else if (resultingForceDirection > commandedAngle)
                {
                    lastLarger = rudderAngleGeometric;                
                    step = 0.5f * (lastLarger - lastSmaller);

                    rudderAngleGeometric = rudderAngleGeometric - step;
                }

                if (rudderAngleGeometric > maxAllowedAngle)
                {
                    rudderAngleGeometric = maxAllowedAngle;                
                }
                if (rudderAngleGeometric < minAllowedAngle)
                {
                    rudderAngleGeometric = minAllowedAngle;
                }
                
                Cy = 0.0126f * this.k1 * this.k2 * chordLength / propellerDiameter;                
                Cx = 0.6f * Cy;
                side = 1.0f;

                rudderXForce = -side * propXForce * Cx * Math.abs(rudderAngleGeometric);
                rudderYForce = side * propXForce * Cy * rudderAngleGeometric;
                
                resultingMaxForce = (float) (Math.signum(propXForce)*Math.sqrt(Math.pow((propXForce + rudderXForce),2.0) + Math.pow((propYForce + rudderYForce),2.0)));
                resultingForceDirection = (float) Math.toDegrees(Math.atan2((propYForce + rudderYForce),(propXForce + rudderXForce)));  
            
                if (Math.abs(resultingForceDirection-commandedAngle) < accuracyAngle)
                {
                    closeEnoughAngle = true;
                }                
            }
            
            // only report the max force if the commanded angle was reached
            if (!closeEnoughAngle)
            {
                // The maximum force is reported only if the commanded angle was reached within
                // 0.05 deg.
                resultingMaxForce = 0.0f;
            }            
            
            // now the same as above for the min thrust
            
            if (Math.abs(commandedAngle) > 1.0)
            {
                // Reverse thrust cannot be turned, so no minimum force is given for commanded
                // angles beyond 1 deg.
                resultingMinForce = 0.0f;
            }
            else
            { 
            
                // start from the commanded angle
                rudderAngleGeometric = commandedAngle;

                // The minimum force uses reverse thrust from eta2rev. The rudder adds no force, as
                // set below.
                propellerPower = maxPropellerPower;

                propellerThrust = -eta1 * eta2rev * eta3 * (float)(Math.pow(propellerDiameter * propellerPower, 2.0/3.0));
                brakePower = propellerPower / this.etaM;

                propXForce = propellerThrust * this.betaT;
                propYForce = 0.0f;

                requiredThrust = propXForce * forceUtilizationFactor;                             

                lastSmaller = 1.1f * minPropellerPower;
                lastLarger = 1.1f * maxPropellerPower;
                
                // The flag is still set from the ahead search and must be cleared.
                // closeEnoughAngle is not reset here, so the final check still depends on the
                // angle search for the maximum force.
                closeEnoughThrust = false;
                
                for (iterationThrust = 0; iterationThrust < maxIterations && !closeEnoughThrust; iterationThrust++)
                {  
                    if (Math.abs(propXForce) < Math.abs(requiredThrust))
                    {
                        lastSmaller = propellerPower;                
                        step = 0.5f * (lastLarger - lastSmaller);
    
                        propellerPower = propellerPower + step;
                    }
                    else if (Math.abs(propXForce) > Math.abs(requiredThrust))
                    {
                        lastLarger = propellerPower;                
                        step = 0.5f * (lastLarger - lastSmaller);
    
                        propellerPower = propellerPower - step;
                    }

                    if (propellerPower > maxPropellerPower)
                    {
                        propellerPower = maxPropellerPower;                
                    }
                    if (propellerPower < minPropellerPower)
                    {
                        propellerPower = minPropellerPower;
                    }

                    propellerThrust = -eta1 * eta2rev * eta3 * (float)(Math.pow(propellerDiameter * propellerPower, 2.0/3.0));                
                    brakePower = propellerPower / this.etaM;
    
                    propXForce = propellerThrust * this.betaT;  
                    propYForce = 0.0f;
                
                    if (Math.abs(propXForce - requiredThrust) < accuracyThrust)
                    {
                        closeEnoughThrust = true;
                    }
                }

                rudderXForce = 0.0f;
                rudderYForce = 0.0f;            

                resultingMinForce = (float) (Math.signum(propXForce)*Math.sqrt(Math.pow((propXForce + rudderXForce),2.0) + Math.pow((propYForce + rudderYForce),2.0)));
                resultingForceDirection = (float) Math.toDegrees(Math.atan2((propYForce + rudderYForce),(propXForce + rudderXForce)));  
                
                // Reverse thrust gives a direction near ±180 deg, which maps to 0. For example,
                // 180 maps to 0 and 135 maps to -45.
                resultingForceDirection = (float)getMappedAngle90(resultingForceDirection);
            }
        }
        
        // Outputs are written only when both the force and the angle searches met their tolerance.
        // Otherwise every output is 0, as the class documentation states.
        if (closeEnoughAngle && closeEnoughThrust)
        {
            // The parameter names differ from the values passed: propellerThrust (N) goes into
            // lift and is shown in kN, brakePower becomes "brake_power", and propellerPower
            // becomes "power".
            this.setOutputShipXDP(dpModel, resultingMinForce, resultingMaxForce, resultingForce, resultingForceDirection, propellerThrust, rudderAngleGeometric, brakePower, propellerPower);        
        }
        else
        {
            this.setOutputShipXDP(dpModel,0.0f,0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,0.0f);        
        }
    }  
    
    // maps the angle into [-90, 90] deg
    private double getMappedAngle90(double angle)
    {
        // The first two loops bring the angle into [-180, 180]. The last two fold it into [-90,
        // 90] by adding or subtracting 180, which flips the sense of the direction.
        double mappedAngle = angle;
        
        while (mappedAngle > 180.0)
        {
            mappedAngle = mappedAngle - 360.0;
        }
        while (mappedAngle < -180.0)
        {
            mappedAngle = mappedAngle + 360.0;
        }
        while (mappedAngle > 90.0)
        {
            mappedAngle = mappedAngle - 180.0;
        }
        while (mappedAngle < -90.0)
        {
            mappedAngle = mappedAngle + 180.0;
        }

        return mappedAngle;
    }
    
}
