package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Base for the thruster models. Subclasses set the eta coefficients, the angle range and the two
 * input flags in their constructors. The flags decide both which static inputs are described and
 * which entries performCalculationShipXDP reads, so those two methods must stay in step.
 */
public abstract class ERNGenericThruster implements IPropulsion {

	/** Container for dynamic output after each step. See getOutputData(). */
	List/*<PropulsorOutputElement>*/ runOutput = new LinkedList/*<PropulsorOutputElement>*/(); // local
																						// copy
	/** Container for static input. See setStaticInputData(). */
	List/*<PropulsorInputElement>*/ staticInput = new LinkedList/*<PropulsorInputElement>*/(); // local
																						// copy
	/** Container for static input. See setStaticInputNotForGUIData(). */
	List/*<PropulsorInputElement>*/ staticInputNotForGUI = new LinkedList/*<PropulsorInputElement>*/(); // local
																								// copy
	float xPosition = 0.0f; // Longitudinal
	float yPosition = 0.0f; // Transverse
	float zPosition = 0.0f; // Vertical
	float surgeForce = 0.0f;
	float swayForce = 0.0f;
	float heaveForce = 0.0f;
	/**
	 * Only the upper bound of the "power" input description. performCalculationShipXDP reads its
	 * own local of the same name from the static input.
	 */
	float maxBrakePower = 10.0e6f; // upper limit of the brake power input
	int numOutputs = 1; // used by individual instances of this class
	/** Constructor for setting the default values. */
	public ERNGenericThruster() {
		// Set defaults for output parameters
		float[] outputDefValue = new float[numOutputs]; // Default
														// output
		for (int iOut = 0; iOut < numOutputs; iOut++) {
			outputDefValue[iOut] = 0.0f;
		}
		// Leaves the output list empty until a calculation fills it.
		setOutput(outputDefValue);
	}

	private int iUserCredentials = 0;

	/**
	 * Set the user credentials of the user that is currently logged on.
	 * 
	 * The credentials are only stored; currently, there is no implementation
	 * of an access control mechanism.
	 * 
	 * @param iUserCredentials
	 *            user credentials as a bit field
	 */
	@Override
	public void setUserCredentials(int iUserCredentials) {
		this.iUserCredentials = iUserCredentials;
	}

	/** Unique ID of the DP propulsor. */
	@Override
	abstract public int getUniqueID();

	/** Name of the DP propulsor. */
	@Override
	abstract public String getName();

	/** Description of the DP propulsor. */
	@Override
	abstract public String getDescription();

	/** Version of the base model. */
	@Override
	public String getVersion() {
		String version = "1.0.100";
		return version;
	}

	/** Type of DP propulsor for the ShipX DP Plug-In, given by the derived class. */
	@Override
	abstract public int getTypeShipXDP();

	/**
	 * Default propulsor category in the ShipX DP Plug-In
	 * (FGEN_CATEGORY_UNDEFINED).
	 */
	@Override
	public int getDefaultPropulsorCategory() { // Overwrite by derived class if
												// preferred
		return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;
	}

	/** Information about the propulsor as plain text. */
	@Override
	public String getInfo() {
		String info = 	"* General information:\n" +
						"    Name                                  : " + getName()				+ "\n" +
						"    Version                               : " + getVersion()				+ "\n" +
						"    ID                                    : " + getUniqueID()				+ "\n" +
						"\n" +
						"* Valid for:\n" +
						"    First quadrant                        : " + getValidForQ1()			+ "\n" +
						"    Second quadrant                       : " + getValidForQ2()			+ "\n" +
						"    Third quadrant                        : " + getValidForQ3()			+ "\n" +
						"    Fourth quadrant                       : " + getValidForQ4()			+ "\n" +
						"    Simulator                             : " + getValidForSimulator()	+ "\n" +
						"    DP                                    : " + getValidForDP()			+ "\n" +
						"    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() + "\n" +
						"    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() + "\n" +
						"\n" +
						"* Current velocity aware                  : " + getIsCurrentAware()		+ "\n" +
						"\n" +
						"* Description: \n" +
						"    "; 
		info += getDescription();
		return( info );
	}

	@Override
	public boolean getValidForDP() {
		return( false );
	}

	/** Whether or not the propulsor is valid for the given quadrant. */
	@Override
	public boolean getValidForQ1() {
		return( false );
	}

	@Override
	public boolean getValidForQ2() {
		return( false );
	}

	@Override
	public boolean getValidForQ3() {
		return( false );
	}

	@Override
	public boolean getValidForQ4() {
		return( false );
	}

	/** Whether or not the propulsor can use current velocity. */
	@Override
	public boolean getIsCurrentAware() {
		return( false ); // Default behavior. Overwrite in derived class if current
					// aware
	}

    /** Whether or not the force generator is valid for use in the ShipX simulator. */
    @Override
    public boolean getValidForSimulator() {
    	return( false ); // Default behavior. Overwrite in derived class if preferred
    }
	
	// Description of the static input, as a list of PropulsorInputElement.
	// None in the base class.
	@Override
	public List/*<PropulsorInputElement>*/ getStaticInputDescription() {
		List/*<PropulsorInputElement>*/ staticInputDescription = new LinkedList/*<PropulsorInputElement>*/();
		return( staticInputDescription );
	}

	// Same as above, but for static input which is not shown in the GUI.
	@Override
	public List/*<PropulsorInputElement>*/ getStaticInputNotForGUIDescription() {
		List/*<PropulsorInputElement>*/ staticInputNotForGUIDescription = new LinkedList/*<PropulsorInputElement>*/();
		return( staticInputNotForGUIDescription );
	}

    // Description of the dynamic input. None in the base class.
    @Override
    public List/*<PropulsorInputElement>*/ getDynamicInputDescription() {
    	List/*<PropulsorInputElement>*/ dynamicInput = new LinkedList/*<PropulsorInputElement>*/();
        return( dynamicInput );
    }

	// Pass down the static input.
	@Override
	public void setStaticInputData( List/*<PropulsorInputElement>*/ input ) {
		// Keeps the caller's list itself, not a copy, so later changes the caller makes to it are
		// seen by the next calculation.
		this.staticInput = input; // store internally in this class
	}

    // Return the static input.
    @Override
    public List/*<PropulsorInputElement>*/ getStaticInputData() {
        return( staticInput );
    }

    // Same as setStaticInputData(), for the data not shown in the GUI.
    @Override
    public void setStaticInputNotForGUIData( List/*<PropulsorInputElement>*/ input ) {
    	this.staticInputNotForGUI = input; // store internally in this class
    }
    
    // Same as getStaticInputData(), for the data not shown in the GUI.
	@Override
	public List/*<PropulsorInputElement>*/ getStaticInputNotForGUIData() {
		return( staticInputNotForGUI );
    }

    // Return the results of the last calculation.
	@Override
	public List/*<PropulsorOutputElement>*/ getOutputData() {
		// This is the live list. Every calculation clears and refills it, so a held reference
		// always shows the latest results.
		return( runOutput );
	}

	// Helper function for resetting the output
	private void setOutput( float[] value ) {
		runOutput.clear();
	}
	
	/** Get x position of the force for display purposes (Longitudinal). */
	@Override
	public double getForceXPos() { return( (double)xPosition ); }
	/** Get y position of the force for display purposes (Transverse). */
	@Override
	public double getForceYPos() { return( (double)yPosition ); }
	/** Get z position of the force for display purposes (Vertical). */
	@Override
	public double getForceZPos() { return( (double)zPosition ); }
	/** Get surge force for display purposes. */
	@Override
	public double getForceSurge() { return( (double)surgeForce ); }
	/** Get sway force for display purposes. */
	@Override
	public double getForceSway() { return( (double)swayForce ); }
	/** Get heave force for display purposes. */
	@Override
	public double getForceHeave() { return( (double)heaveForce ); }
	
	
	/**
	 * Perform the calculation for the given dynamic input. The base class
	 * only resets the output.
	 */
	@Override
	public void performCalculation( List/*<PropulsorInputElement>*/ dynamicInput ) {
		runOutput.clear();
		float[] outputValueTemp = new float[numOutputs];
		setOutput( outputValueTemp );
	}
	
	/** Whether the propulsor can be used with the ShipX Ship Speed and Powering Plug-In. */
    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
    	return( false ); // Default
    }

	float thrustShipSpeedAndPowering = 0.0f;
	float powerShipSpeedAndPowering = 0.0f;
	float minValueIterationParameter = 0.0f;
	float maxValueIterationParameter = 0.0f;
    
    // Description of the specific input for the Ship Speed and Powering Plug-In.
	// None in the base class.
	@Override
	public List/*<PropulsorInputElement>*/ getSpecificInputDescriptionShipXShipSpeedAndPowering() {
		List/*<PropulsorInputElement>*/ specificInput = new LinkedList/*<PropulsorInputElement>*/();
		return( specificInput );
	}
	
	// Ship Speed and Powering calculation. The base class stores zero thrust
	// and power. Returns an error code (0 means ok).
	@Override
	public int performShipSpeedAndPoweringCalculation( float[] commonInput, float[] specificInput ) {
		thrustShipSpeedAndPowering = 0.0f;
		powerShipSpeedAndPowering = 0.0f;
		int iErr = 0; // No errors
		float thrust = 0.0f;
		float power = 0.0f;
		thrustShipSpeedAndPowering = thrust;
		powerShipSpeedAndPowering = power;
		return( iErr );
	}

    // Description of the Ship Speed and Powering output. None in the base class.
    @Override
    public List/*<PropulsorOutputElement>*/ getOutputDescriptionShipXShipSpeedAndPowering() {
		List/*<PropulsorOutputElement>*/ iterationVarDescription = new LinkedList/*<PropulsorOutputElement>*/();
		return( iterationVarDescription );
    }

    // Forced GUI input for the Ship Speed and Powering Plug-In.
    @Override
    public List/*<PropulsorInputElement>*/ getForcedGUIInputShipXShipSpeedAndPowering() {
    	// Return an empty list
    	List/*<PropulsorInputElement>*/ forcedInput = new LinkedList/*<PropulsorInputElement>*/();
   		return( forcedInput );
    }

    // Thrust from the last Ship Speed and Powering calculation.
    @Override
    public float getShipSpeedAndPoweringThrust() {
    	return( thrustShipSpeedAndPowering );
    }
    // Power from the last Ship Speed and Powering calculation.
    @Override
    public float getShipSpeedAndPoweringPower() {
    	return( powerShipSpeedAndPowering );
    }

    // Minimum value of the iteration parameter
    @Override
    public float getShipSpeedAndPoweringIterationParameterMinValue( float[] commonInput, float[] specificInput ) {
    	return( minValueIterationParameter );
    }
    // Maximum value of the iteration parameter
    @Override
    public float getShipSpeedAndPoweringIterationParameterMaxValue( float[] commonInput, float[] specificInput ) {
    	return( maxValueIterationParameter );
    }
    
    
    
	/**
	 * Whether the propulsor can be used with the ShipX Station Keeping (DP)
	 * Plug-In.
	 */
	@Override
	public boolean getConfiguredForShipXDP() {
		return true;
	}

	float maxAngle = 0.0f;
	float minAngle = 0.0f;
	float eta1 = 0.0f;
	float eta2 = 0.0f;
	float eta2rev = 0.0f;
	float eta3 = 0.7f;
	float etaM = 1.0f;
	float betaT = 0.9f;
	/**
	 * With both flags set, Eta3 is described and read twice, and the second value read wins.
	 */
	boolean bFullyConfigurable = false; // Default: non-configurable
	boolean bShowEta3AsInput = false;

	@Override
	public List/* <PropulsorInputElement> */getStaticInputDescriptionShipXDP() {
		List/* <PropulsorInputElement> */staticInputShipXDP = new LinkedList/* <PropulsorInputElement> */();
		PropulsorInputElement dummy;

		dummy = new PropulsorInputElement();

		dummy.setName("x_rel_ap");
		dummy.setDescription("Longitudinal Position (rel. AP)");
		dummy.setDescriptionLong(dummy.getDescription ()); // Could be changed
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100001.0f);
		dummy.setMinValue(-100001.0f);
		dummy.setDefaultValue(0.0f);

		staticInputShipXDP.add(dummy);

		dummy = new PropulsorInputElement();

		dummy.setName("y_rel_cl");
		dummy.setDescription("Transverse Position (rel. CL)");
		dummy.setDescriptionLong(dummy.getDescription ()); // Could be changed
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100002.0f);
		dummy.setMinValue(-100002.0f);
		dummy.setDefaultValue(0.0f);

		staticInputShipXDP.add(dummy);

		dummy = new PropulsorInputElement();

		dummy.setName("max_angle");
		dummy.setDescription("Maximum Angle");
		dummy.setDescriptionLong(dummy.getDescription ()); // Could be changed
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(maxAngle);
		dummy.setMinValue(minAngle);
		// Fixed angle: default to that angle
		if (Math.abs (maxAngle - minAngle) < 0.1)
			dummy.setDefaultValue(dummy.getMaxValue());
		else
			dummy.setDefaultValue(0.0f);
		staticInputShipXDP.add(dummy);

		dummy = new PropulsorInputElement();

		dummy.setName("min_angle");
		dummy.setDescription("Minimum Angle");
		dummy.setDescriptionLong(dummy.getDescription ()); // Could be changed
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(maxAngle);
		dummy.setMinValue(minAngle);
		// Same 0.1 deg tolerance as for max_angle. With min = max = 90, both angle inputs default
		// to 90; otherwise both default to 0.
		if (Math.abs (maxAngle - minAngle) < 0.1)
			dummy.setDefaultValue(dummy.getMinValue());
		else
			dummy.setDefaultValue(0.0f);
		staticInputShipXDP.add(dummy);

		dummy = new PropulsorInputElement();

		dummy.setName("prop_diam");
		dummy.setDescription("Propeller Diameter");
		dummy.setDescriptionLong(dummy.getDescription ()); // Could be changed
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());

		staticInputShipXDP.add(dummy);

		dummy = new PropulsorInputElement();

		dummy.setName("power");
		dummy.setDescription("Maximum Brake Power");
		dummy.setDescriptionLong(dummy.getDescription ()); // Could be changed
		dummy.setUnit("kW");
		dummy.setNumberOfDecimals(0);
		dummy.setMaxValue(maxBrakePower);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());

		staticInputShipXDP.add(dummy);

		// The order here must match the read order in performCalculationShipXDP: Eta3 comes right
		// after power and before the configurable block.
		if (bShowEta3AsInput) {
			dummy = new PropulsorInputElement();

			dummy.setName("eta3");
			dummy.setDescription("Eta3");
			dummy.setDescriptionLong(dummy.getDescription ()); // Could be
																// changed
			dummy.setUnit("-");
			dummy.setNumberOfDecimals(1);
			dummy.setMaxValue(1.0f);
			dummy.setMinValue(0.7f);
			dummy.setDefaultValue(dummy.getMinValue());

			staticInputShipXDP.add(dummy);
		}

		if (bFullyConfigurable) {
			dummy = new PropulsorInputElement();

			dummy.setName("eta1");
			dummy.setDescription("Eta1");
			dummy.setDescriptionLong(dummy.getDescription ()); // Could be
																// changed
			dummy.setUnit("-");
			dummy.setNumberOfDecimals(0);
			dummy.setMaxValue(1200.0f);
			dummy.setMinValue(800.0f);
			dummy.setDefaultValue(dummy.getMinValue());

			staticInputShipXDP.add(dummy);

			dummy = new PropulsorInputElement();

			dummy.setName("eta2");
			dummy.setDescription("Eta2");
			dummy.setDescriptionLong(dummy.getDescription ()); // Could be
																// changed
			dummy.setUnit("-");
			dummy.setNumberOfDecimals(1);
			dummy.setMaxValue(1.0f);
			dummy.setMinValue(1.0f);
			dummy.setDefaultValue(dummy.getMinValue());

			staticInputShipXDP.add(dummy);

			dummy = new PropulsorInputElement();

			dummy.setName("eta2rev");
			dummy.setDescription("Eta2 (reverse)");
			dummy.setDescriptionLong(dummy.getDescription ()); // Could be
																// changed
			dummy.setUnit("-");
			dummy.setNumberOfDecimals(1);
			dummy.setMaxValue(1.0f);
			dummy.setMinValue(0.7f);
			dummy.setDefaultValue(dummy.getMinValue());

			staticInputShipXDP.add(dummy);

			dummy = new PropulsorInputElement();

			dummy.setName("eta3");
			dummy.setDescription("Eta3");
			dummy.setDescriptionLong(dummy.getDescription ()); // Could be
																// changed
			dummy.setUnit("-");
			dummy.setNumberOfDecimals(1);
			dummy.setMaxValue(1.0f);
			dummy.setMinValue(0.7f);
			dummy.setDefaultValue(dummy.getMinValue());

			staticInputShipXDP.add(dummy);

			dummy = new PropulsorInputElement();

			dummy.setName("etaM");
			dummy.setDescription("Mechanical Efficiency (EtaM)");
			dummy.setDescriptionLong(dummy.getDescription ()); // Could be
																// changed
			dummy.setUnit("-");
			dummy.setNumberOfDecimals(2);
			dummy.setMaxValue(0.98f);
			dummy.setMinValue(0.93f);
			dummy.setDefaultValue(dummy.getMinValue());

			staticInputShipXDP.add(dummy);
		}

		return (staticInputShipXDP);
	}

	@Override
	public void setStaticInputDataShipXDP(List/* <PropulsorInputElement> */input) {
		// Writes the same field as setStaticInputData, so whichever is called last supplies the
		// list read by performCalculationShipXDP.
		this.staticInput = input; // store internally in this class
	}

	// Helper function for setting the output of performCalculationShipXDP()
	private void setOutputShipXDP(int mode, float min_force, float max_force, float force, float force_direction, float propellerThrust, float brakePower, float propellerPower) {
		runOutput.clear();
		// Mode 0 yields five entries in fixed order (force, direction, thrust, power,
		// brake_power). Mode 1 yields max_force then min_force. Any other mode leaves the list
		// empty.
		if (mode == 0) {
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
			// propellerThrust is in N and is the nominal thrust before betaT, so it is larger than
			// the Force entry by a factor of 1/0.9.
			dummy.setValue(propellerThrust * 0.001f); // Display in kN
			runOutput.add(dummy);

			dummy = new PropulsorOutputElement();
			dummy.setName("power");
			dummy.setDescription("Power");
			dummy.setUnit("kW");
			dummy.setNumberOfDecimals(0);
			dummy.setValue(propellerPower); // Display in kW
			runOutput.add(dummy);

			dummy = new PropulsorOutputElement();
			dummy.setName("brake_power");
			dummy.setDescription("B.Power");
			dummy.setUnit("kW");
			dummy.setNumberOfDecimals(0);
			dummy.setValue(brakePower); // Display in kW
			runOutput.add(dummy);
		} else if (mode == 1) {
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

	@Override
	public void performCalculationShipXDP(int mode/* 0 = FORCE, 1 = LIMITS */) {
		runOutput.clear();

		// iCount tracks the 1-based position of the entries read so far, so the loop below can top
		// up to entry 26 whatever the flags add.
		int iCount = 1;
		float propellerDiameter, maxBrakePower, commandedThrust, commandedAngle, fgenMaxUtil, propellerThrust, propellerPower, brakePower;
		float fThrustNominal, fMaxThrustNominal, fMinThrustNominal, fMaxThrustEffective, fMinThrustEffective, maxPropellerPower;
		float resultingForce, resultingForceDirection, resultingMaxForce, resultingMinForce;

		Float listElement;
		// Every entry must be a Float. Another type throws ClassCastException, a null throws
		// NullPointerException on unboxing, and a list shorter than 35 entries throws
		// NoSuchElementException.
		Iterator/* <Float> */itInput = staticInput.iterator();

		// Longitudinal position (not used)
		listElement = (Float) itInput.next();
		listElement.floatValue();
		iCount++;
		// Transverse position (not used)
		listElement = (Float) itInput.next();
		listElement.floatValue();
		iCount++;
		// Maximum angle (not used)
		listElement = (Float) itInput.next();
		listElement.floatValue();
		iCount++;
		// Minimum angle (not used)
		listElement = (Float) itInput.next();
		listElement.floatValue();
		iCount++;
		// Propeller diameter
		listElement = (Float) itInput.next();
		propellerDiameter = (float) listElement;
		iCount++;
		// Maximum brake power (local; the field only limits the input)
		listElement = (Float) itInput.next();
		maxBrakePower = (float) listElement;
		if (bShowEta3AsInput) {
			iCount++;
			// Eta3
			listElement = (Float) itInput.next();
			eta3 = (float) listElement;
		}
		if (bFullyConfigurable) {
			iCount++;
			// Eta1
			listElement = (Float) itInput.next();
			eta1 = (float) listElement;
			iCount++;
			// Eta2
			listElement = (Float) itInput.next();
			eta2 = (float) listElement;
			iCount++;
			// Eta2 rev
			listElement = (Float) itInput.next();
			eta2rev = (float) listElement;
			iCount++;
			// Eta3
			listElement = (Float) itInput.next();
			eta3 = (float) listElement;
			iCount++;
			// Eta M
			listElement = (Float) itInput.next();
			etaM = (float) listElement;
		}
		// Pads the read up to entry 26. With no flags iCount is 6 and 20 entries are skipped; with
		// Eta3 shown, 19 are skipped. After this, entries 27-29 are skipped, commanded thrust is
		// 30, commanded angle is 31, and 32-35 are skipped.
		for (int i = iCount; i < PropulsionWrapper.MAX_NUMBER_OF_INPUT; i++) { // skip any other unknown values
			listElement = (Float) itInput.next();
			listElement.floatValue();
			iCount++;
		}

		// Entries not used by this model
		listElement = (Float) itInput.next();
		listElement = (Float) itInput.next();
		listElement = (Float) itInput.next();

		// Commanded thrust
		listElement = (Float) itInput.next();
		// In limits mode this entry is reused as a utilisation fraction, not as a force.
		commandedThrust = (float) listElement;

		// Commanded angle
		listElement = (Float) itInput.next();
		commandedAngle = (float) listElement;

		// Entries not used by this model
		listElement = (Float) itInput.next();
		listElement = (Float) itInput.next();
		listElement = (Float) itInput.next();
		listElement = (Float) itInput.next();

		fgenMaxUtil = 1.0f;
		if (mode == 1) { // Mode is limits
			fgenMaxUtil = commandedThrust;
		}
		// Only the upper bound is applied to the fraction.
		if (fgenMaxUtil > 1.0f)
			fgenMaxUtil = 1.0f; // Can't go over max

		// Set default values for the following
		resultingMaxForce = 0.0f;
		resultingMinForce = 0.0f;
		resultingForce = 0.0f;
		resultingForceDirection = 0.0f;

		brakePower = 0.0f;
		propellerThrust = 0.0f;
		propellerPower = 0.0f;

		// Worked example (pod: eta1 800, eta2 1, eta3 0.7, D 4 m, 1000 kW brake): propeller power
		// is 980 kW and (4 * 980)^(2/3) is about 248.6. Max nominal thrust is then about 560 *
		// 248.6 = 139,200 N, and the effective value about 125,300 N.
		maxPropellerPower = maxBrakePower * etaM;

		// Nominal values based on specified max power
		fMaxThrustNominal = eta1 * eta2 * eta3 * (float) Math.pow(propellerDiameter * maxPropellerPower, 2.0 / 3);

		// The reverse limit uses eta2rev and a minus sign, so it is zero or negative for
		// non-negative coefficients and inputs. With eta2rev 0.9, the example gives about -125,300
		// N nominal and -112,800 N effective.
		fMinThrustNominal = -eta1 * eta2rev * eta3 * (float) Math.pow(propellerDiameter * maxPropellerPower, 2.0 / 3);

		// Effective values incl. betaT
		fMaxThrustEffective = fMaxThrustNominal * betaT;
		fMinThrustEffective = fMinThrustNominal * betaT;

		if (mode == 0) {
			// Power needed for the commanded thrust
			fThrustNominal = commandedThrust / betaT;
			// Inverts the thrust formula, starting from the thrust without betaT: P = (|T| /
			// (eta1*eta2*eta3))^1.5 / D. Example: 125,300 N / 0.9 is about 139,200 N; / 560 is
			// about 248.6; ^1.5 is about 3920; / 4 m gives 980 kW. Brake power is 980 / 0.98 =
			// 1000 kW. A zero diameter is replaced by a tiny divisor.
			if (fThrustNominal >= 0.0)
				propellerPower = (float) Math.pow(Math.abs(fThrustNominal) / (eta1 * eta2 * eta3), 1.5) / avoidDivZero(propellerDiameter);
			else
				propellerPower = (float) Math.pow(Math.abs(fThrustNominal) / (eta1 * eta2rev * eta3), 1.5) / avoidDivZero(propellerDiameter);
			brakePower = propellerPower / etaM;
			resultingForce = commandedThrust;
			propellerThrust = fThrustNominal;
			resultingForceDirection = commandedAngle;
		} else if (mode == 1) { // Calculate max and min
			// Limits scaled by fgenMaxUtil
			resultingForceDirection = commandedAngle;
			// Both limits report the commanded angle as their direction.
			resultingMaxForce = fgenMaxUtil * fMaxThrustEffective;

			resultingForceDirection = commandedAngle;
			resultingMinForce = fgenMaxUtil * fMinThrustEffective;
		}

		setOutputShipXDP(mode, resultingMinForce, resultingMaxForce, resultingForce, resultingForceDirection, propellerThrust, brakePower, propellerPower);
	}

	@Override
	public double getEtaM() {
		return (double)etaM;
	}

	// Keeps the magnitude of value at least 1e-10, preserving the sign
	private float avoidDivZero(float value) {
		double limit = Math.pow(10.0, -10.0);
		double retval = limit;
		if (value >= limit || value <= -limit)
			retval = value;
		else {
			if (value >= 0.0)
				retval = limit;
			else
				retval = -limit;
		}
		return (float)retval;
	}

}
