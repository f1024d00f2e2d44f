package no.norvanex.propulsion;

import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of the Gawn Burrill cavitating propeller model.
 */
final public class MTGawnBurrillCav implements IPropulsion
{
    // Data containers 
    
    /** 
     * Output from the performCalculation method.
     */    
    List runOutput = new LinkedList(); 

    /** 
     * Static data, needed to set properties of the propeller, and 
     * retrieved from the GUI. 
     */    
    List staticInput = new LinkedList();
    
    /** 
     * Static data, needed to set properties of the propeller, that are NOT
     * retrieved from the GUI.
     */    
    List staticInputNotForGUI = new LinkedList();
    
    /**
     * Force application position
     */
    float xPosition = 0.0f; float yPosition = 0.0f; float zPosition = 0.0f;

    /**
     * Force components
     */    
    float surgeForce = 0.0f; float swayForce = 0.0f; float heaveForce = 0.0f; 
    
    /* Minimum and maximum allowable values for pitch, revolutions
     * and pod angle.
     *
     *  Revolutions are always in RPM
     *  Pod Angle is always in degrees
     */    
    float maxAllowablePitch    = 2.0f;
    float minAllowablePitch    = 0.6f;
    float maxAllowableRevs     = 1000.0f;
    float minAllowableRevs     = -1000.0f;
    float maxAllowablePodAngle = 180.0f;
    float minAllowablePodAngle = -180.0f;
    
    // Internal dimension of the propeller model output: here we have
    // 9 outputs
    int numOutputs = 9;
    //
    // ===================== Constructors ================================
    //
    
    /** Creates a new instance of MTGawnBurrillCav */
    public MTGawnBurrillCav() 
    {
        //Set output with default values
        float[] outputDefValue = new float[numOutputs];
        for (int iOut=0; iOut<numOutputs; iOut++)
        {
            outputDefValue[iOut] = 0.0f;
        }
        // setOutput ignores its argument and only clears runOutput, so the zero array is not
        // stored.
        setOutput(outputDefValue);
    }
    
    
    // 
    // ================== Implementation of IPropulsion methods ===========
    //
    private int iUserCredentials = 0;
    
    /**
     * Stores the user credentials.
     */
    public void setUserCredentials(int iUserCredentials)
    {
        // Stored only; nothing else in this class reads it.
        this.iUserCredentials = iUserCredentials;
    }

    /**
     * The unique ID for the propulsor.
     */    
    public int getUniqueID()
    {        
        int uniqueID = 4050;
        
        return uniqueID; 
        
    }    
    
    /**
     * Name of the propeller model.
     */
    public String getName()
    {
        String name = "Gawn Burrill (atm + cav)";
        
        return name;
    }    
    
    /**
     * Description of the propeller model.
     */
    public String getDescription()
    {
        String description = "Force generator simulating a Gawn Burrill cavitating propeller.";

        return description;
    }    
    
    /**
     * Version of the component, formatted as major.minor.rev.
     */    
    public String getVersion()
    {
        // Format is major.minor.rev.
        String version = "1.0.001";
        
        return version;
    }
    
    /**
     * Identifier of the working mode of this component for the DP plug-in.
     * 
     * This attribute is defined in the class PropulsionWrapper. See 
     * the PropulsionWrapper.FGEN_TYPE_* declarations.
     */
    public int getTypeShipXDP()
    {
        return PropulsionWrapper.FGEN_TYPE_OPEN_PROPELLER;
    }       
    
    /** 
     * Return the default category for the component. This is the
     * category of the propulsor, when it is first instantiated.
     */
    public int getDefaultPropulsorCategory()
    {
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }
    
    /**
     * Get the propeller model info.
     */
    public String getInfo()
    {
        // Built from the other getters, so the text always matches the flags they return.
        String info = 
                "* General information:" + "\n" +
                "    Name                                  : " + getName() + "\n" +
                "    Version                               : " + getVersion() + "\n" +
                "    ID                                    : " + getUniqueID() + "\n" +
                "" + "\n" +
                "* Valid for:" + "\n" +
                "    First quadrant                        : " + getValidForQ1() + "\n" +
                "    Second quadrant                       : " + getValidForQ2() + "\n" +
                "    Third quadrant                        : " + getValidForQ3() + "\n" +
                "    Fourth quadrant                       : " + getValidForQ4() + "\n" +
                "    Simulator                             : " + getValidForSimulator() + "\n" +
                "    DP                                    : " + getValidForDP() + "\n" +
                "    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() + "\n" +
                "    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() + "\n" +
                "" + "\n" +
                "* Current velocity aware                  : " + getIsCurrentAware() + "\n" +                
                "" + "\n" +
                "* Description: " + "\n" +
                "    " + getDescription()
                ;
      
        return info;
    }
    
    /**
     * This function returns true if the propeller model can 
     * work properly in the DP systems.
     */
    public boolean getValidForDP()
    {
        // All validity flags are false. This model is used only through the Ship Speed and
        // Powering methods below.
        final boolean validForDP = false;
        return validForDP;
    }

    /**
     * This function returns true if the propeller model can 
     * work properly in the first quadrant.
     */
    public boolean getValidForQ1()
    {
        final boolean validForQ1 = false;
        return validForQ1;
    }
    
    /**
     * This function returns true if the propeller model can 
     * work properly in the second quadrant.
     */
    public boolean getValidForQ2()
    {
        final boolean validForQ2 = false;
        return validForQ2;
    }
    
    /**
     * This function returns true if the propeller model can 
     * work properly in the third quadrant.
     */
    public boolean getValidForQ3()
    {
        final boolean validForQ3 = false;
        return validForQ3;
    }
    
    /**
     * This function returns true if the propeller model can 
     * work properly in the fourth quadrant.
     */
    public boolean getValidForQ4()
    {
        final boolean validForQ4 = false;
        return validForQ4;
    }
    
    /**
     * This function returns true if the propulsor model is aware of
     * the current velocity.
     */
    public boolean getIsCurrentAware()
    {
        return false;
    }
    
    /**
     * This function returns true if the propeller model can 
     * work properly for generic simulator applications.
     */
    public boolean getValidForSimulator()
    {
        final boolean validForSimulator = false;
        return validForSimulator;
    }
    
    /**
     * This function returns a list of elements, each one describing the 
     * properties of an input set for the propeller model. The input 
     * set is in this case a list
     * of static input quantities. 
     */
    public List getStaticInputDescription()
    {       
        // An empty list means the GUI asks for no static input for this model.
        List staticInputDescription = new LinkedList();

        // For this propeller model we do not use a static input to be set by
        // the GUI
        
        return staticInputDescription;
    }
    
    /**
     * This function returns a list of elements, each one describing the 
     * properties of an input set for the propeller model. The input 
     * set is in this case a list
     * of static input quantities. 
     */
    public List getStaticInputNotForGUIDescription()
    {       
        List staticInputNotForGUIDescription = new LinkedList();
        
        // For this propeller model we do not use a static input NOT to be 
        // set by the GUI
        
        return staticInputNotForGUIDescription;
    }
    
    /**
     * This function returns a list of elements, each one describing the 
     * properties of an input set for the propeller model. The input 
     * set is in this case a list
     * of dynamic input quantities. 
     */
    public List getDynamicInputDescription()
    {       
        // For this propeller model we do not use a dynamic input
        List dynamicInput = new LinkedList();

        return dynamicInput;
    }
    
    /**
     * This function sets static input data for the model execution.
     */
    public void setStaticInputData(List input)
    {
        // Keeps the caller's list reference, so later changes to that list are seen here.
        staticInput = input;
    }
    
    /**
     * This function returns static input data for the model execution.
     */
    public List getStaticInputData()
    {
        return staticInput;
    }

    /**
     * This function sets static input data for the model execution, when
     * the input is NOT to be given by the GUI
     */
    public void setStaticInputNotForGUIData(List input)
    {
        staticInputNotForGUI = input;
    }
    
    /**
     * This function returns static input data for the model execution, when
     * the input has NOT been taken from the GUI
     */
    public List getStaticInputNotForGUIData()
    {
        return staticInputNotForGUI;
    }
    
    /**
     * This function returns the output data list.
     */
    public List getOutputData()
    {
        return runOutput;
    }
    
    /**
     * This function clears the output; the passed values are not used.
     */
    private void setOutput(float[] value)
    {
        runOutput.clear();
    }
    
    /**
     * Return the force effect on the ship's velocity vector 
     * in the x-surge direction.
     */
    public double getForceSurge()
    {
        // The force and position fields are never assigned in this class, so these getters return
        // 0.0.
        return surgeForce;
    } 
     
    /**
     * Return the force effect on the ship's velocity vector 
     * in the y-sway direction.
     */
    public double getForceSway()
    {
        return swayForce;
    }     

    /**
     * Return the force effect on the ship's velocity vector 
     * in the z-heave direction.
     */
    public double getForceHeave()
    {
        return heaveForce;
    }
    
    /**
     * Return the force application x-position.
     */
    public double getForceXPos()
    {
        return xPosition;
    }
    
    /**
     * Return the force application y-position.
     */
    public double getForceYPos()
    {
        return yPosition;
    }

    /**
     * Return the force application z-position.
     */
    public double getForceZPos()
    {
        return zPosition;
    } 
    
    /**
     * This function is called by the simulation software any time that
     * the model outputs have to be generated. This model produces no output.
     */
    public void performCalculation(List dynamicInput)
    {
        // This model computes no simulator forces; the call only empties the output list.
        runOutput.clear();
    } 
    
    //
    // =========== Ship Speed And Powering methods ===========
    //

    /**
     * This function returns true if this propulsor is configured to work within
     * ShipX with the Ship Speed and Powering plug-in.
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering()
    {
        // The only plug-in this model is configured for.
        return true;
    }
    
    /**
     * Results of the last performShipSpeedAndPoweringCalculation, returned by the thrust and power
     * getters.
     */
    float thrustShipSpeedAndPowering = 0.0f;
    float powerShipSpeedAndPowering  = 0.0f;
    
    /**
     * Returns the minimum value (rpm) of the iteration parameter.
     */    
    public float getShipSpeedAndPoweringIterationParameterMinValue(
            float[] commonInput, float[] specificInput)
    {
        // Define and assign general variables and extract input
        int ipar = 0;             // Input parameter which is resolved by iteration
        // The commonInput layout must have at least 13 entries in this order. Only zPos, shipVel,
        // pitch, propDiam, wakeCoeff and rho are used here.
        float itParam = commonInput[ipar++];
        float xPos = commonInput[ipar++]; // Position of the origin of the propulsor
        float yPos = commonInput[ipar++]; // Position of the origin of the propulsor
        float zPos = commonInput[ipar++]; // Position of the origin of the propulsor
        float shipVel = commonInput[ipar++];
        float pitch = commonInput[ipar++];
        float rpm = commonInput[ipar++];
        float propDiam = commonInput[ipar++];
        float thrustCoeff = commonInput[ipar++];
        float wakeCoeff = commonInput[ipar++];
        float rho = commonInput[ipar++];
        float bladearea = commonInput[ipar++];
        int numBlades = (int)commonInput[ipar++];
        // specificInput[0] and [1] follow the order of
        // getSpecificInputDescriptionShipXShipSpeedAndPowering: atmospheric pressure, then vapor
        // pressure.
        float atmosphericPressure = specificInput[0];
        float vaporPressure = specificInput[1];
    
        // Gravity acceleration along the z direction (downwards)
        float gravity = 9.81f; 
        
        // Calculates the Cavitation Index and the corresponding jmax.
        // This function should return the n (rpm) value associated with the following
        // maximum advance ratio J depending on pitch.
        // The cavitation number is corrected for the vertical position of the propeller.
        float sigma = (atmosphericPressure + rho * gravity * zPos - vaporPressure) / (0.5f*rho*(float)Math.pow(shipVel * (1.0 - wakeCoeff),2));
        // Cap the cavitation index at 2.0 so the pitch formula below sees at most 2^0.05 ≈ 1.035.
        // If the advance speed is zero, a positive numerator divided by zero gives Infinity, which
        // this cap also turns into 2.0. A NaN is not capped, because the comparison is false.
        if (sigma > 2.0f)
            sigma = 2.0f;
        
        // Upper limit of the advance ratio for this pitch, reduced by 10 %. Example: pitch 1.0,
        // sigma 2.0 gives (1.095 - 1.04 + 1.035) * 0.90 ≈ 0.981.
        float maxJ = (1.095f*pitch - 1.04f + (float)Math.pow(sigma,0.05)) * 0.90f;

        // Defines the n(rpm) value associated with the 
        // maximum advance ratio J
        float minValueIterationParameter = 60.0f * shipVel * (1.0f-wakeCoeff) / (maxJ * propDiam);
        
        return minValueIterationParameter;
    }
    
    /**
     * Returns the maximum value (rpm) of the iteration parameter.
     */
    public float getShipSpeedAndPoweringIterationParameterMaxValue(
            float[] commonInput, float[] specificInput)
    {
        // Define and assign general variables and extract input
        int ipar = 0;             // Input parameter which is resolved by iteration
        // Same commonInput layout as the minimum-value method. Only shipVel, pitch, propDiam and
        // wakeCoeff are used here.
        float itParam = commonInput[ipar++];
        float xPos = commonInput[ipar++]; // Position of the origin of the propulsor
        float yPos = commonInput[ipar++]; // Position of the origin of the propulsor
        float zPos = commonInput[ipar++]; // Position of the origin of the propulsor
        float shipVel = commonInput[ipar++];
        float pitch = commonInput[ipar++];
        float rpm = commonInput[ipar++];
        float propDiam = commonInput[ipar++];
        float thrustCoeff = commonInput[ipar++];
        float wakeCoeff = commonInput[ipar++];
        float rho = commonInput[ipar++];
        float bladearea = commonInput[ipar++];
        int numBlades = (int)commonInput[ipar++];
        float atmosphericPressure = specificInput[0];
        float vaporPressure = specificInput[1];
        // This function should return the n (rpm) value associated with the following
        // minimum advance ratio J depending on pitch
        float minJ = (0.4847f*pitch + 0.0339f) *1.05f;
        
        // Defines the n(rpm) value associated with the 
        // minimum advance ratio J
        float maxValueIterationParameter = 60.0f * shipVel * (1.0f-wakeCoeff) / (minJ * propDiam);
        
        return maxValueIterationParameter;
    }
     
    /**
     * Describes the specific input (atmospheric and vapor pressure).
     */
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
    {
        List specificInput = new LinkedList();        

        // Allocate and describe the elements
        PropulsorInputElement dummy = null;

        // The order of addition sets the specificInput index: atmospheric pressure is [0]. With
        // the defaults and zPos 0, the sigma numerator is 101 300 - 2 300 = 99 000 N/m².
        dummy = new PropulsorInputElement();
        dummy.setDescription("Atmospheric Pressure");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setName("atm_pressure");
        dummy.setUnit("N/m²");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1.0e7f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(101.3e3f);
        specificInput.add(dummy);
        
        // Vapor pressure becomes specificInput[1].
        dummy = new PropulsorInputElement();
        dummy.setDescription("Vapor Pressure");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setName("vap_pressure");
        dummy.setUnit("N/m²");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1.0e7f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(2.3e3f);
        specificInput.add(dummy);
        
        return specificInput;
    }
    
     /**
     * Calculates thrust and power for the given input.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
    {
        // Reset data just in case the calculation will fail
        thrustShipSpeedAndPowering = 0.0f;
        // If an exception is thrown before the end, the getters return zero rather than the
        // previous result.
        powerShipSpeedAndPowering  = 0.0f;
        
        // Extract inputs
        int ipar = 0;             // Input parameter which is resolved by iteration
        float itParam = commonInput[ipar++];
        float xPos = commonInput[ipar++]; // Position of the origin of the propulsor
        float yPos = commonInput[ipar++]; // Position of the origin of the propulsor
        float zPos = commonInput[ipar++]; // Position of the origin of the propulsor
        float shipVel = commonInput[ipar++];
        float pitch = commonInput[ipar++];
        float rpm = commonInput[ipar++];
        float propDiam = commonInput[ipar++];
        float thrustCoeff = commonInput[ipar++];
        float wakeCoeff = commonInput[ipar++];
        float rho = commonInput[ipar++];
        float bladearea = commonInput[ipar++];
        int numBlades = (int)commonInput[ipar++];
        float atmosphericPressure = specificInput[0];
        float vaporPressure = specificInput[1];
        
        // Gravity acceleration along the z direction (downwards)
        float gravity = 9.81f;
        
        // Compute the cavitation index      
        float sigma = (atmosphericPressure + rho * gravity * zPos - vaporPressure) / (0.5f*rho*(float)Math.pow(shipVel * (1.0 - wakeCoeff),2));
        
        // Compute advance ratio and obtain thrust and torque coefficients from DLL
        float advRatio = shipVel*(1.0f-wakeCoeff) / ((itParam/60.0f) * propDiam);
        
        // fInput is passed to the native routine in this order: J, blade area, pitch, sigma. kt
        // and kq are read back from fOutput[0] and fOutput[1].
        float[] fInput = new float[4];
        float[] fOutput = new float[2];
        fInput[0] = advRatio;
        fInput[1] = bladearea;
        fInput[2] = pitch;
        fInput[3] = sigma;
        int iErr = PropulsionWrapper.DLLCalculateGawnBurrillCav(fInput, fOutput);
        float kt = fOutput[0];
        float kq = fOutput[1];
        
        // Calculate thrust and power
        float thrust = kt * rho * (float)Math.pow(itParam/60.0,2) * (float)Math.pow(propDiam,4);
        // P = 2π * n * Q with Q = KQ * rho * n² * D⁵. Example: KQ 0.03 with the numbers above
        // gives about 4.83e6 W. The cube keeps the sign of n.
        float power = kq * 2.0f * (float)Math.PI * rho * (float)Math.pow(itParam/60.0,3) * (float)Math.pow(propDiam,5);
        
        // Set output
        thrustShipSpeedAndPowering = thrust;
        powerShipSpeedAndPowering  = power;
                       
        // The native error code is returned unchanged. Thrust and power are stored even when it is
        // non-zero, so the caller must check it.
        return iErr;
    }
    
    /**
     * This data is currently only used to display the description 
     * of the iteration variables.
     */
    public List getOutputDescriptionShipXShipSpeedAndPowering()
    {
        List iterationVarDescription = new LinkedList();
        // Allocate and describe the element
        PropulsorOutputElement dummy = null;

        // Describes the iteration parameter, which is in rpm as used for itParam.
        dummy = new PropulsorOutputElement();
        dummy.setDescription("Revolutions per minute");
        dummy.setName("RPM");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        iterationVarDescription.add(dummy);
        
        return iterationVarDescription;
    }
    
    /**
     * Number of blades is forced to 3; the propeller diameter is left to the user.
     */
    public List getForcedGUIInputShipXShipSpeedAndPowering()
    {
        List forcedInput = new LinkedList();
        
        PropulsorForcedInputElement dummy = null; 
        
        // The blade count is fixed at 3 and the field is disabled in the GUI.
        dummy = new PropulsorForcedInputElement();
        dummy.setName("numblades");
        dummy.setEnabled(false);
        dummy.setForceValue(true);
        dummy.setValue(3.0f);
        forcedInput.add(dummy);
        
        // The diameter is not forced and stays editable, so the 0.0 value is not imposed.
        dummy = new PropulsorForcedInputElement();
        dummy.setName("propdiam");
        dummy.setEnabled(true);
        dummy.setForceValue(false);
        dummy.setValue(0.0f);
        forcedInput.add(dummy);
        
        return forcedInput;
    }
    
     /**
     * Returns the thrust from the last calculation.
     */
    public float getShipSpeedAndPoweringThrust()
    {
        return thrustShipSpeedAndPowering;
    }
    
     /**
     * Returns the power from the last calculation.
     */
    public float getShipSpeedAndPoweringPower()
    {
        return powerShipSpeedAndPowering;
    }
    
    //
    // ====================== DP methods ===========================
    //
    
    /**
     * This function returns true if this propulsor is configured to work within
     * ShipX with the DP plug-in.
     */
    public boolean getConfiguredForShipXDP()
    {
        // Not configured for DP, so the DP methods below only clear the output.
        final boolean configuredForShipXDP = false;
        return configuredForShipXDP;
    }
    
     /**
     * This function returns a list of properties defining the static input data to be used
     * to set the corresponding attributes.
     */
    public List getStaticInputDescriptionShipXDP()
    {
        List staticInput = new LinkedList();

        return staticInput;
    }
    
    /**
     * This function sets the static input data for the model.
     */
    public void setStaticInputDataShipXDP(List input)
    {
    }
    
    /**
     * This function clears the output; the passed values are not used.
     */
    private void setOutputShipXDP(int mode, float[] value)
    {
        runOutput.clear();
    }
    
    /**
     * This function is called by the simulation software any time that
     * the model outputs have to be generated when this propulsor is used
     * with the ShipX DP plug-in.
     */
    public void performCalculationShipXDP(int mode)
    {
        runOutput.clear();
    }

    /**
     * Returns the mechanical efficiency
     */
    public double getEtaM()
    {
        // 1.0 means no mechanical loss is applied.
        return 1.0;
    }
    
}
