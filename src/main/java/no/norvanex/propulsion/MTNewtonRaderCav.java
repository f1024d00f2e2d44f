package no.norvanex.propulsion;

import java.util.LinkedList;
import java.util.List;

/*
 * Force generator simulating a Newton-Rader cavitating propeller as
 * a generic open cavitating propeller model.
 */
public final class MTNewtonRaderCav implements IPropulsion {
	
	// Static (not dependent of dynamic input) input.
	List runOutput                      	= new LinkedList();			//Output List
	List staticInput                       	= new LinkedList();			//Static input List (for data exchange with VISUAL)
	List staticInputNotForGUI           	= new LinkedList();			//Static input List (for data exchange with ShipX etc.)

	// Individual force contributions
	float	xPosition                       = 0.0f;
	float	yPosition                       = 0.0f;
	float	zPosition	                    = 0.0f;

    // Total force and moment contributions
    float	surgeForce                      = 0.0f;
	float	swayForce	                    = 0.0f;
	float	heaveForce	                    = 0.0f;

    // Force generator limits
	float	maxAllowablePitch	            = 2.08f;				//[-]
	float	minAllowablePitch	            = 1.04f;				//[-]
	float	maxAllowableRevs	            = 1000.0f;				//[RPM]
	float	minAllowableRevs	            = -1000.0f;				// Make for operation in positive and negative rpm-direction
	float	maxAllowablePodAngle			= 180.0f;				// Make for operation in [-180, 180]
	float	minAllowablePodAngle			= -180.0f;				// Make for operation in [-180, 180]
    
    private int iUserCredentials            = 0;                // User authentication code
    
	// Set number of output and other parameters which depend upon this number
	int numOutputs                        = 9;

	/**
     * Constructor
     */
	public MTNewtonRaderCav() {
		int iOut;
		// The defaults are only sized by numOutputs. setOutput clears runOutput and adds nothing,
		// so getOutputData returns an empty list after construction.
		float[] outputDefValue = new float[numOutputs];
		
		// Initialize output values
		for (iOut=0; iOut<numOutputs; iOut++) {
			outputDefValue[iOut] = 0.0f;
		}
		
		setOutput(outputDefValue); 
	}
    
    /**
     * Inherited from IPropulsion.
     * 
     * @param iUserCredentials User credentials code.
     */    
    @Override
    public void setUserCredentials(int iUserCredentials)
    {
        this.iUserCredentials = iUserCredentials;
    }
    
	/**
     * Inherited from IGeneral.
     *
     * @return A unique integer (in the range 1 to MAX_INTEGER)
     * identifying the implementation at runtime.
     */
    @Override
    public int getUniqueID() {
        // Must differ from every other force generator ID. The propeller and rudder models use
        // 4500, 4501, 4502 and 4504.
        int uniqueID = 4060;
        return uniqueID;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return Name of the implementation.
     */
    @Override
    public String getName() {
        String name = "Newton Rader (atm + cav)";
        return name;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return description
     */
    @Override
    public String getDescription() {
        String description =
                "Force generator simulating a Newton Rader cavitating propeller.";
        return description;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return version as a String.
     */
    @Override
    public String getVersion() {
        String version = "1.0.001";
        return version;
    }

    @Override
    public int getTypeShipXDP() {
        return PropulsionWrapper.FGEN_TYPE_OPEN_PROPELLER;
    }
    
    @Override
    public int getDefaultPropulsorCategory() {
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return Text with info about the implementation: name, version, ID,
     * validity, configuration and description.
     */
    @Override
    public String getInfo() {
        // The validity lines are read from the flag getters below, so changing a flag also changes
        // this text.
        String info = "* General information:"
            + "\n    Name                                  : " + this.getName()
            + "\n    Version                               : " + this.getVersion()
			+ "\n    ID                                    : " + this.getUniqueID()
            + "\n\n* Valid for:"
            + "\n    First quadrant                        : " + this.getValidForQ1()
            + "\n    Second quadrant                       : " + this.getValidForQ2()
            + "\n    Third quadrant                        : " + this.getValidForQ3()
            + "\n    Fourth quadrant                       : " + this.getValidForQ4()
            + "\n    Simulator                             : " + this.getValidForSimulator()
            + "\n    DP                                    : " + this.getValidForDP()
            + "\n    ShipX Ship Speed and Powering Plug-In : " + this.getConfiguredForShipXShipSpeedAndPowering()
            + "\n    ShipX Station Keeping Plug-In         : " + this.getConfiguredForShipXDP()
            + "\n\n* Current velocity aware                  : " + this.getIsCurrentAware()
            + "\n\n* Description: \n    " + this.getDescription();
        return info;
    }

    /**
     * Inherited from IControllable.
     *
     * @return <code>true</code> if this change is implemented and makes sense
     * for usage in surge/sway for the plug-in, <code>false</code> otherwise.
     */
    @Override
    public boolean getValidForDP() {
        boolean validForDP = false;
        return validForDP;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return <code>true</code> if this change is implemented and makes sense
     * for usage in first quadrant for the plug-in, <code>false</code> otherwise.
     */
    @Override
    public boolean getValidForQ1() {
        boolean validForQ1 = false;
        return validForQ1;
    }

     /**
     * Inherited from IGeneral.
     *
     * @return <code>true</code> if this change is implemented and makes sense
     * for usage in second quadrant, <code>false</code> otherwise.
     */
    @Override
    public boolean getValidForQ2() {
        boolean validForQ2 = false;
        return validForQ2;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return <code>true</code> if this change is implemented and makes sense
     * for usage in third quadrant, <code>false</code> otherwise.
     */
    @Override
    public boolean getValidForQ3() {
        boolean validForQ3 = false;
        return validForQ3;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return <code>true</code> if this change is implemented and makes sense
     * for usage in fourth quadrant, <code>false</code> otherwise.
     */
    @Override
    public boolean getValidForQ4() {
        boolean validForQ4 = false;
        return validForQ4;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return <code>true</code> if this change is implemented and makes sense
     * to provide the plug-in with current data, <code>false</code> otherwise.
     */
    @Override
    public boolean getIsCurrentAware() {
        boolean isCurrentAware = false;
        return isCurrentAware;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return <code>true</code> if this change is implemented and makes sense
     * for usage in free run simulator, <code>false</code> otherwise.
     */
    @Override
    public boolean getValidForSimulator() {
        boolean validForSimulator = false;
        return validForSimulator;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return The (empty) list with the static input description.
     */
    @Override
    public List getStaticInputDescription() {
        // Empty because this model takes no static input here. Its Ship Speed and Powering input
        // is described by getSpecificInputDescriptionShipXShipSpeedAndPowering.
        List staticInputDescription = new LinkedList();
        return staticInputDescription;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return The (empty) list with the static input not for GUI description.
     */
    @Override
    public List getStaticInputNotForGUIDescription() {
        List staticInputNotForGUIDescription = new LinkedList();
        return staticInputNotForGUIDescription;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return The (empty) list with the dynamic input description.
     */
    @Override
    public List getDynamicInputDescription() {
        List dynamicInput = new LinkedList();
        return dynamicInput;
    }

    /**
     * This function is used by VISUAL.
     * 
     * @param input The list of static input data, in the same order 
     * as described by the method getStaticInputDescription. Only
     * for use with JSimulator/VISUAL.
     * 
     * @see #getStaticInputDescription()
     */
    @Override
    public void setStaticInputData(List input) {
        // Keeps the caller's list itself rather than a copy, so later changes made by the caller
        // are seen through getStaticInputData.
        staticInput = input;
    }

    /**
     * This function is used by VISUAL
     * 
     * @return The list of static input data, in the same order 
     * as described by the method getStaticInputDescription. Only
     * for use with JSimulator/VISUAL.
     * 
     * @see #getStaticInputDescription()
     */
    @Override
    public List getStaticInputData() {
        return staticInput;
    }

    /**
     * Inherited from IGeneral.
     *
     * @param input The list with all the static input for not GUI data, in the same order
     * as described by the method getStaticInputNotForGUIDescription.
     */
    @Override
    public void setStaticInputNotForGUIData(List input) {
        // Same reference handling as setStaticInputData: the caller's list is kept, not copied.
        staticInputNotForGUI = input;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return The list with all the static input for not GUI data, in the same order
     * as described by the method getStaticInputNotForGUIDescription.
     */
    @Override
    public List getStaticInputNotForGUIData() {
        return staticInputNotForGUI;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return The list with all the output data.
     */
    @Override
    public List getOutputData() {
        // Returns the live list. performCalculation and performCalculationShipXDP clear it in
        // place, and a caller holding the reference sees that.
        return runOutput;
    }
    
    /**
     * Reset output data.
     */
    private void setOutput(float[] value) {
        runOutput.clear();
    }

    /**
     * Inherited from IPropulsion.
     *
     * @return The surge force.
     */
    @Override
    public double getForceSurge() {
        return surgeForce;
    }

    /**
     * Inherited from IPropulsion.
     *
     * @return The sway force.
     */
    @Override
    public double getForceSway() {
        return swayForce;
    }

    /**
     * Inherited from IPropulsion.
     *
     * @return The heave force.
     */
    @Override
    public double getForceHeave() {
        return heaveForce;
    }

    /**
     * Inherited from IPropulsion.
     *
     * @return The X position of the force application point.
     */
	@Override
	public double getForceXPos() {
        return xPosition;
    }

    /**
     * Inherited from IPropulsion.
     *
     * @return The Y position of the force application point.
     */
	@Override
	public double getForceYPos() {
        return yPosition;
    }

    /**
     * Inherited from IPropulsion.
     *
     * @return The Z position of the force application point.
     */
	@Override
	public double getForceZPos() {
        return zPosition;
    }

    /**
     * Inherited from IGeneral.
     *
     * Resets the output; no dynamic calculation is implemented.
     *
     * @param dynamicInput The list with all the dynamic input,
     * in the same order as described by the method getDynamicInputDescription.
     */
    @Override
    public void performCalculation(List dynamicInput) {
        runOutput.clear();
    }
    
    /******* Parts added for ability to link with ShipX Ship Speed and Powering *******/
    
    /** 
     * Inherited from IPropulsion.
     *
     * @return <code>true</code> if this change is implemented and makes sense
     * to use with the ShipX Ship Speed and Powering program, <code>false</code> otherwise.
     */
    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
		// Return status
		return true;
    }
    
    // The thrust/power from the newest calculation
    float thrustShipSpeedAndPowering        = 0.0f;
    float powerShipSpeedAndPowering         = 0.0f;     
    
    /**
     * Inherited from IPropulsion.
     *
     * @param commonInput           Iteration parameter, position, ship speed and the other
     *                              general input parameters to the force generator (in the right order). 
     * @param specificInput         Atmospheric pressure and vapor pressure.
     * 
     * @return The minimum value of the iteration parameter as implemented in this force generator.
     */
    @Override
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
        // Force generator iteration parameter and general input data
        float itParam		= commonInput[0];
		float xPos			= commonInput[1];		// [m]
		float yPos          = commonInput[2];		// [m]
		float zPos          = commonInput[3];		// [m]
		float shipVel		= commonInput[4];		// [m/s]
		float pitch			= commonInput[5];		// [-]
		float rpm			= commonInput[6];		// [RPM] [-]
		float propDiam		= commonInput[7];		// [m]
		float thrustCoeff	= commonInput[8];		// [-], Not used ...
		float wakeCoeff		= commonInput[9];		// [-]
		float rho			= commonInput[10];		// [kg/m^3]
		float bladearea	    = commonInput[11];		// [-]
		int numBlades		= (int)commonInput[12];	// [-]
		
	    
		// Specific input
		float atmosphericPressure = specificInput[0];	// [N/m^2]
		float vaporPressure	    = specificInput[1];		// [N/m^2]
		
		// Technically we should use a value for gravity depending on the latitude ...
		float gravity = 9.81f; // [N/kg]
		
		// Ensure that sigma is restricted as is pressumably only valid inside this range ..
		// Guess in terms of advance speed at thruster
		float sigma = (atmosphericPressure + (rho * gravity * zPos) - vaporPressure) / (0.5f * rho * (float)Math.pow(shipVel * (1.0 - wakeCoeff), 2.0));
		// The upper end is capped at 2. The worked sigma of 3.02 therefore enters the
		// formula as 2, and so does an infinite sigma from zero advance speed. The lower end is
		// floored at 0.25, as in the maximum method.
		if (sigma > 2.0f) {
			sigma = 2.0f;
		} else if (sigma < 0.25f) {
			sigma = 0.25f;
		}

		// Largest advance ratio allowed at this sigma, linear in pitch. At sigma 2 it is about
		// 1.035 * pitch + 0.199, which gives 1.23 for pitch 1.0.
		float maxJ = ((float)Math.pow(tanh(sigma), -0.7*Math.pow(sigma, 0.9)) * (float)Math.pow(sigma, 0.12) - 0.105f) * pitch - (float)(Math.pow(tanh(sigma), -0.59 * (float)Math.pow(sigma, 0.36))) * (float)Math.pow(sigma-0.23, 0.071) + 1.27f;
		
		// Reduce the maximum advance ratio by 10 %
		maxJ *= 0.9f;
		
        // Inverts J = Va / (n * D), with n in revolutions per second, giving rpm = 60 * Va / (J *
        // D). The largest J therefore gives the smallest rpm. After the 10 % cut, J 1.23 becomes
        // 1.11, and with Va 8 and D 4 the bound is about 108 rpm. The cut raises the bound by a
        // factor of 1 / 0.9, about 11 %.
        float minValueIterationParameter = (60.0f * shipVel * (1.0f - wakeCoeff)) / (maxJ * propDiam); 
        
        return minValueIterationParameter;
    }

    /**
     * Inherited from IPropulsion.
     *
     * @param commonInput           Iteration parameter, position, ship speed and the other
     *                              general input parameters to the force generator (in the right order). 
     * @param specificInput         Atmospheric pressure and vapor pressure.
     * 
     * @return The maximum value of the iteration parameter as implemented in this force generator.
     */
    @Override
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
        // Force generator iteration parameter and general input data
        float itParam		= commonInput[0];
		float xPos			= commonInput[1];		// [m]
		float yPos          = commonInput[2];		// [m]
		float zPos          = commonInput[3];		// [m]
		float shipVel		= commonInput[4];		// [m/s]
		float pitch			= commonInput[5];		// [-]
		float rpm			= commonInput[6];		// [RPM] [-]
		float propDiam		= commonInput[7];		// [m]
		float thrustCoeff	= commonInput[8];		// [-], Not used ...
		float wakeCoeff		= commonInput[9];		// [-]
		float rho			= commonInput[10];		// [kg/m^3]
		float bladearea	    = commonInput[11];		// [-]
		int numBlades		= (int)commonInput[12];	// [-]
		
	    
		// Specific input
		float atmosphericPressure = specificInput[0];	// [N/m^2]
		float vaporPressure	    = specificInput[1];		// [N/m^2]
		
		// Technically we should use a value for gravity depending on the latitude ...
		float gravity = 9.81f; // [N/kg]
		
		// Ensure that sigma is restricted as is pressumably only valid inside this range ..
		// Guess in terms of advance speed at thruster
		float sigma = (atmosphericPressure + (rho * gravity * zPos) - vaporPressure) / (0.5f * rho * (float)Math.pow(shipVel * (1.0 - wakeCoeff), 2.0));
		// The lower end is floored at 0.25, the opposite side to the minimum method. An infinite
		// sigma from zero advance speed passes through to the sigma >= 2.5 branch.
		if (sigma < 0.25f) {
			sigma = 0.25f;
		}
		
		float minJ;
		// Piecewise minimum advance ratio. At sigma 1 the quadratic equals 0.50879 (1.0801 -
		// 1.5847 + 1.01339), the same as the middle band, so the two join there. At the 0.25 floor
		// it is about 0.685 * pitch.
		if (sigma <= 1.0) {
			minJ = pitch * (1.0801f*(float)Math.pow(sigma, 2.0) - 1.5847f*sigma + 1.01339f);
		} else if (sigma >= 2.5){
			minJ = 0.538f*pitch + 0.1285f;
		} else {
			minJ = pitch * 0.50879f;
		}

		// Increase the minimum advance ratio by 5 %
		minJ *= 1.05f;

        // The smallest J gives the largest rpm. With the worked sigma of 3.02, the linear branch
        // gives 0.538 + 0.1285 = 0.6665 for pitch 1.0, raised 5 % to 0.700. Va 8 and D 4 then give
        // about 171 rpm, so the search range for that case is about 108 to 171 rpm. The 5 % raise
        // lowers this bound by a factor of 1 / 1.05, so both margins narrow the range. With zero
        // advance speed the bound is 0.
        float maxValueIterationParameter = (60.0f * shipVel * (1.0f - wakeCoeff)) / (minJ * propDiam); 
        
        return maxValueIterationParameter;
    }
    
    /**
     * Inherited from IPropulsion.
     *
     * Calculates thrust and power from KT and KQ of the Newton-Rader cavitating propeller
     * model at the current iteration parameter (revolutions per minute).
     * 
     * @param commonInput           Iteration parameter, position, ship speed and the other
     *                              general input parameters to the force generator (in the right order). 
     * @param specificInput         Atmospheric pressure and vapor pressure.
     * 
     * @return Error code stating the completion status of the calculation
     * (which should normally be 0).
     */
	@Override
	public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
		// Set to default values and calculate
		this.thrustShipSpeedAndPowering = 0.0f;
		// Zeroed first so that if reading a too short commonInput or specificInput throws, the
		// getters return 0 rather than the previous result.
		this.powerShipSpeedAndPowering = 0.0f;
        
        // Force generator iteration parameter and general input data
        float itParam		= commonInput[0];
		float xPos			= commonInput[1];		// [m]
		float yPos          = commonInput[2];		// [m]
		float zPos          = commonInput[3];		// [m]
		float shipVel		= commonInput[4];		// [m/s]
		float pitch			= commonInput[5];		// [-]
		float rpm			= commonInput[6];		// [RPM] [-]
		float propDiam		= commonInput[7];		// [m]
		float thrustCoeff	= commonInput[8];		// [-], Not used ...
		float wakeCoeff		= commonInput[9];		// [-]
		float rho			= commonInput[10];		// [kg/m^3]
		float bladearea	    = commonInput[11];		// [-]
		int numBlades		= (int)commonInput[12];	// [-]
		
	    
		// Specific input
		float atmosphericPressure = specificInput[0];	// [N/m^2]
		float vaporPressure	    = specificInput[1];		// [N/m^2]
		
		// Technically we should use a value for gravity depending on the latitude ...
		float gravity = 9.81f; // [N/kg]

		// Calculate sigma
		float sigma		= (atmosphericPressure + (rho * gravity * zPos) - vaporPressure) / (0.5f * rho * (float)Math.pow(shipVel * (1.0 - wakeCoeff), 2.0));
        
		// Calculate advance speed and J
		float advRatio      = (shipVel * (1.0f - wakeCoeff)) / ((itParam / 60.0f) * propDiam);
		
		// Calculate KT and KQ
		float[] fInput = new float[4];
		// Unlike in the two bound methods, sigma is passed on unclamped here. itParam is the rpm
		// under iteration, so n = itParam / 60. Va 8, itParam 120 and D 4 give n 2 and J 1.0, and
		// an itParam of 0 makes J infinite.
		float[] fOutput = new float[2];
		fInput[0] = advRatio;
		fInput[1] = bladearea;
		fInput[2] = pitch;
		fInput[3] = sigma;
		// Thrust and power are stored from kt and kq whatever code comes back. The caller sees the
		// code only through the return value.
		int   iResult       = PropulsionWrapper.DLLCalculateNewtonRaderCav(fInput, fOutput);
		float kt          = fOutput[0];
		float kq          = fOutput[1];

		// Calculate thrust and power 
		float thrust = kt * rho * (float)Math.pow(itParam/60.0, 2.0) * (float)Math.pow(propDiam, 4.0);
		// Power is 2 * pi * n times the torque KQ * rho * n^2 * D^5, hence n^3 and D^5. Thrust
		// above is KT * rho * n^2 * D^4. With KT 0.2, KQ 0.03, rho 1025, n 2 and D 4, they come to
		// about 210 kN and 1.58 MW.
		float power = kq * 2.0f * 3.1415927f * rho * (float)Math.pow(itParam/60.0, 3.0) * (float)Math.pow(propDiam, 5.0);
		
		this.thrustShipSpeedAndPowering = thrust;
		this.powerShipSpeedAndPowering = power;
		
		// Return error code
		return iResult;
    }

    /**
     * Inherited from IPropulsion.
     * 
     * @return List with the description of the iteration variable (RPM)
     * for ShipX Ship Speed and Powering.
     */
    @Override
    public List getOutputDescriptionShipXShipSpeedAndPowering() {    
        // The single entry describes the iteration parameter, rpm, which is the value received in
        // commonInput[0].
        List iterationVarDescription = new LinkedList();

    	PropulsorOutputElement dummy = new PropulsorOutputElement();
        dummy.setDescription("Revolutions per minute");
        dummy.setName("RPM");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
       
        iterationVarDescription.add(dummy);
        
         // Return output data description
        return iterationVarDescription;
    }

    /**
     * Inherited from IPropulsion.
     * 
     * @return List with parameters which define the range and type of 
     * input the user can enter into the force generator. Each element is
     * an instance of the class PropulsorInputElement. 
     */
    @Override
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {

        // Atmospheric and vapor pressure
        List specificInput = new LinkedList();

        // Order matters: the calculation methods read atmospheric pressure from specificInput[0]
        // and vapor pressure from specificInput[1]. The defaults, 101300 and 2300 N/m², give 99000
        // N/m² of net pressure at zPos 0. With rho 1025, shipVel 10 and wakeCoeff 0.2, that gives
        // Va 8 and sigma = 99000 / 32800, about 3.02. A larger zPos adds rho * g * zPos and raises
        // sigma, while zero advance speed gives a zero denominator and an infinite sigma.
        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setDescription("Atmospheric Pressure");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setName("atm_pressure");
        dummy.setUnit("N/m"+'\u00b2');
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(10000000.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(101300.0f);

        specificInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Vapor Pressure");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setName("vap_pressure");
        dummy.setUnit("N/m"+'\u00b2');
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(10000000.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(2300.0f);

        specificInput.add(dummy);
        
        return specificInput;
    }

    /**
     * Inherited from IPropulsion.
     * 
     * @return List with parameters which shall only be applicable in certain situations.
     * Whether or not these are applicable is indicated via the 'enabled'-flag. Each element
     * is a an instance of the class PropulsorForcedInputElement. 
     */
    @Override
    public List getForcedGUIInputShipXShipSpeedAndPowering() {

        // Forced input
        List forcedInput = new LinkedList();
        
        // Number of blades
        PropulsorForcedInputElement dummy = new PropulsorForcedInputElement();
        dummy.setName("numblades");
        dummy.setEnabled(false);
        dummy.setForceValue(true);
        dummy.setValue(3.0f);
        forcedInput.add(dummy);

        // Propeller diameter
        dummy = new PropulsorForcedInputElement();
        dummy.setName("propdiam");
        dummy.setEnabled(true);
        dummy.setForceValue(false);
        dummy.setValue(0.0f);
        forcedInput.add(dummy);

        return forcedInput;
    }
    
    /**
     * @return thrust.
     */
    @Override
    public float getShipSpeedAndPoweringThrust() { 
    	return thrustShipSpeedAndPowering;
    }
    
    /**
     * @return power.
     */
    @Override
    public float getShipSpeedAndPoweringPower() { 
        return powerShipSpeedAndPowering;
    }

    /******* Parts added for ability to link with ShipX station Keeping *******/
    
    /**
     * Inherited from IPropulsion.
     *
     * @return <code>true</code> if this change is implemented and makes sense
     * to use with the ShipX Station Keeping program, <code>false</code> otherwise.
     */
    @Override
    public boolean getConfiguredForShipXDP() {
		// Return status (thruster not valid for DP)
		return false;
    }
    
    /** 
     * Inherited from IPropulsion. 
     * 
     * @return List with parameters which define the range and type of 
     * input the user can enter into the force generator. Each set is defined
     * by an object of the class PropulsorInputElement. 
     */
    @Override
    public List getStaticInputDescriptionShipXDP() {

        // No specific inputs
        List staticInput = new LinkedList();
  
        return staticInput;
    }
        
    /** 
     * Inherited from IPropulsion.
     * 
     * @param input List of input items in same order as obtained with the
     * function 'getStaticInputDescriptionShipXDP'.
     */
    @Override
    public void setStaticInputDataShipXDP(List input) {
		// currently no such input
    }
    
    /**
     * Reset output data in ShipX Station Keeping context.
     */
    private void setOutputShipXDP(int mode, float[] value) {
        runOutput.clear();
    }
    
    /**
     * Perform calculations according to current settings and mode in
     * ShipX Station Keeping context. Currently only resets the output.
     * 
     * @param mode Calculation mode for the plug-in in ShipX Station Keeping context.
     */
    @Override
    public void performCalculationShipXDP(int mode) {
        // Reset output
        runOutput.clear();
    }

    /**
     * Called only from the minimum bound, with sigma already capped at 2. Math.exp overflows to
     * infinity above about 709.8, which would turn this ratio into NaN.
     */
    private double tanh(double x){
   	 double retval = (Math.exp(x) - Math.exp(-x)) / (Math.exp(x) + Math.exp(-x));
   	  return retval;
   }

    /**
     * This function returns the current efficiency of the gearbox
     */
    @Override
    public double getEtaM() {
        // 1.0 means no gearbox loss is applied for this model.
        double etaM = 1.0; 
        return etaM;
    }
}
