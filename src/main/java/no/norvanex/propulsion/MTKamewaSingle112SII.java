/*
 * Simulates a single waterjet as a force generator behind the IPropulsion interface. A caller
 * first sets static inputs: position, then density, length and depth. It then passes dynamic
 * inputs (power, jet angle, ship and current surge velocity) to performCalculation. That method
 * turns power and relative inflow speed into thrust using a table of eleven power lines, each a
 * sixth-order polynomial in speed, then splits the thrust into surge and sway by the jet angle. It
 * stores the forces and position in fields for the getForce methods and rebuilds the runOutput
 * list through setOutput. The ship speed and powering and ShipX DP entry points report as not
 * configured and give zero or empty results.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class MTKamewaSingle112SII implements IPropulsion {

	/**
	 * Output list shared by setOutput, performCalculation and the ShipX DP methods; each rebuild
	 * clears this same list object, so a reference obtained from getOutputData sees the new
	 * contents rather than a snapshot.
	 */
	List runOutput = new LinkedList();
    /**
     * Replaced wholesale by setStaticInputData; performCalculation casts each element to Float and
     * reads positions 0, 1 and 2 as x, y and z, so at least three entries are needed.
     */
    List staticInput = new LinkedList();
    /**
     * Set by setStaticInputNotForGUIData; each element must be a Float, since performCalculation
     * casts every element while converting the list.
     */
    List staticInputNotForGUI = new LinkedList();
	
	/**
	 * Copied from static inputs 0-2 on each calculation and returned by getForceXPos, getForceYPos
	 * and getForceZPos; zero until the first run.
	 */
	float xPosition = (float)0.0;
	float yPosition = (float)0.0;
	float zPosition = (float)0.0;

	/**
	 * Forces in newtons from the last performCalculation; heave is written as zero there.
	 */
	float surgeForce = (float)0.0;
	float swayForce = (float)0.0;
	float heaveForce = (float)0.0;
	/**
	 * Published as the act_power bound in kW; it equals the top power line of the thrust table, so
	 * the input range and the clamp in getWaterJetThrust agree.
	 */
	float maxAllowablePower = (float)8000.0;
	float minAllowablePower = (float)0.0;
	/**
	 * Jet angle limits in degrees, used only as the bounds of act_angle; performCalculation does
	 * not clamp the angle itself.
	 */
	float maxAllowableWaterJetAngle = (float)30.0;
	float minAllowableWaterJetAngle = (float)-30.0;

    /**
     * Length of the value array that setOutput reads: indices 0-5 are forces and position, 6
     * power, 7 torque, 8 thrust and 9 race direction.
     */
    int numOutputs = 10;

	/**
	 * Fills the output list with zeros before loading the thrust table, so getOutputData already
	 * returns every named entry before any calculation, and the arrays getWaterJetThrust reads
	 * exist before the first lookup.
	 */
	public MTKamewaSingle112SII()
    {
		
        float outputDefValue[] = new float[numOutputs];
        
        for ( int iOut = 0; iOut < numOutputs; iOut++ ) outputDefValue[iOut] = (float)0.0;

        setOutput(outputDefValue);
        
        DefineKamewaSingle112SII();
        
    }

    // Set the user credentials (user role).
    private int iUserCredentials = 0;
    public void setUserCredentials(int credentials)
    {
        iUserCredentials = credentials;
    }
    
	public int getUniqueID()
	{
		int uniqueID = 4220;
		
		return uniqueID;
	}
  
	public String getName()
	{
		String name = "Kamewa 112SII";
		
		return name;
  	}

	public String getDescription()
	{
  		String description = "Force generator simulating a Kamewa, 7-bladed impellers w/skew, single 112SII.";
		
		return description;
  	}

	public String getVersion()
	{
		String version = "1.0.001";
		
		return version;
	}

	/**
	 * Returns the waterjet type constant, which setOutput also writes into the propulsor_type
	 * entry.
	 */
	public int getTypeShipXDP()
	{
  		return PropulsionWrapper.FGEN_TYPE_WATERJET;
	}

	// Return the default propulsor category.
	public int getDefaultPropulsorCategory()
	{
		return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
	}

	public String getInfo()
	{
		// Built from the name, version, ID, validity and configuration getters, so changing any of
		// them changes this report.
		String info = "" +
			"* General information:\n" +
			"    Name                                  : " + getName() + "\n" +
			"    Version                               : " + getVersion() + "\n" +
			"    ID                                    : " + getUniqueID() + "\n" +
			"\n" +
			"* Valid for:\n" +
			"    First quadrant                        : " + getValidForQ1() + "\n" +
			"    Second quadrant                       : " + getValidForQ2() + "\n" +
			"    Third quadrant                        : " + getValidForQ3() + "\n" +
			"    Fourth quadrant                       : " + getValidForQ4() + "\n" +
			"    Simulator                             : " + getValidForSimulator() + "\n" +
			"    DP                                    : " + getValidForDP() + "\n" +
			"    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() + "\n" +
			"    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() + "\n" +
			"\n" +
			"* Current velocity aware                  : " + getIsCurrentAware() + "\n" +
			"\n" +
			"* Description: \n" +
			"    " + getDescription();		
		
		return info;
	}

	public boolean getValidForDP()
	{
		return false;
	}

	/**
	 * Only the first quadrant is reported valid; getWaterJetThrust clamps negative relative speed
	 * to zero and never sees negative power after its clamp.
	 */
	public boolean getValidForQ1()
	{
		return true;
	}

	public boolean getValidForQ2()
	{
		return false;
	}

	public boolean getValidForQ3()
	{
		return false;
	}

	public boolean getValidForQ4()
	{
		return false;
	}

	public boolean getIsCurrentAware()
	{
		// Current aware because performCalculation subtracts cur_surge_vel from the ship surge
		// velocity before the thrust lookup.
		return true;
	}
    
	public boolean getValidForSimulator()
	{
		return true;
	}

    /**
     * performCalculation reads staticInput purely by position, so a list passed to
     * setStaticInputData must follow the x, y, z order described here.
     */
    public List getStaticInputDescription()
    {
        List staticInputDescription = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        // Bounds are plus or minus 100001 m for x, 100002 m for y and 100 m for z, all defaulting
        // to zero.
        dummy.setMaxValue((float)100001.0);
        dummy.setMinValue(-(float)100001.0);
        dummy.setDefaultValue((float)0.0);
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float)100002.0);
        dummy.setMinValue(-(float)100002.0);
        dummy.setDefaultValue((float)0.0);
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float)100.0);
        dummy.setMinValue(-(float)100.0);
        dummy.setDefaultValue((float)0.0);
        staticInputDescription.add(dummy);

        return staticInputDescription;
    }
    
    // Description of the static input parameters not shown in the GUI.
    public List getStaticInputNotForGUIDescription()
    {
        // Entries in the order rho, lpp, water_depth; the list given to
        // setStaticInputNotForGUIData is converted element by element in that order.
        List staticInputNotForGUIDescription = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kg/m\u00B3");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue((float)1100.0);
        dummy.setMinValue((float)900.0);
        // Default density of 1025 within the allowed range 900 to 1100.
        dummy.setDefaultValue((float)1025.0);
        staticInputNotForGUIDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float)10000.0);
        dummy.setMinValue((float)0.0);
        // Default is copied from the minimum, so lpp defaults to 0 m.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("water_depth");
        dummy.setDescription("Water depth");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue((float)10000.0);
        dummy.setMinValue((float)0.0);
        dummy.setDefaultValue((float)999.0);
        staticInputNotForGUIDescription.add(dummy);
        
        return staticInputNotForGUIDescription;
    }    
    
	/**
	 * The order here fixes each value's index in performCalculation: 0 power in kW, 1 jet angle in
	 * degrees, 2 ship surge velocity and 3 current surge velocity, both in m/s.
	 */
	public List getDynamicInputDescription()
	{
		List dynamicInput = new LinkedList();
		PropulsorInputElement dummy = new PropulsorInputElement();
        
		dummy.setName("act_power");
		dummy.setDescription("Water Jet Power");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("kW");
		dummy.setNumberOfDecimals(0);
		dummy.setMaxValue(maxAllowablePower);
		dummy.setMinValue(minAllowablePower);
		// Power defaults to the lower bound, 0 kW, which the table maps to zero thrust.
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
		dummy.setDefaultValue((float)0.0);
		dynamicInput.add(dummy);
        
	    dummy = new PropulsorInputElement();
	    dummy.setName("cg_surge_vel");
	    dummy.setDescription("Ship Velocity Surge");
	    dummy.setDescriptionLong(dummy.getDescription());
	    dummy.setUnit("m/s");
	    dummy.setNumberOfDecimals(2);
	    dummy.setMaxValue((float)100.0);
	    dummy.setMinValue(-(float)100.0);
	    dummy.setDefaultValue((float)0.0);
	    dynamicInput.add(dummy);

	    dummy = new PropulsorInputElement();
	    dummy.setName("cur_surge_vel");
	    dummy.setDescription("Longitudinal Current Velocity");
	    dummy.setDescriptionLong(dummy.getDescription());
	    dummy.setUnit("m/s");
	    dummy.setNumberOfDecimals(2);
	    dummy.setMaxValue((float)100.0);
	    dummy.setMinValue(-(float)100.0);
	    dummy.setDefaultValue((float)0.0);
	    dynamicInput.add(dummy);
        
		return dynamicInput;
	}
    
	public void setStaticInputData(List input)
	{
		// Keeps the caller's list itself, so later edits to it are seen by the next
		// performCalculation.
		staticInput = input;
	}

	public List getStaticInputData()
	{
		return this.staticInput;
	}
    
    public void setStaticInputNotForGUIData(List input)
    {
        staticInputNotForGUI = input;
    }

	public List getStaticInputNotForGUIData()
	{
		return this.staticInputNotForGUI;
	}
    
    public List getOutputData()
	{
		// Returns the live list, which the next calculation or ShipX DP call clears and refills.
		return runOutput;
	}

	/**
	 * Rebuilds runOutput with eighteen named entries from value, which needs at least ten
	 * elements. The nominal entries reuse the same indices as the actual ones, and submergence is
	 * fixed at zero. As a result, nominal and actual outputs carry identical numbers.
	 */
	private void setOutput(float[] value)
	{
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
	    dummy.setValue((float)0.0);
	    runOutput.add(dummy);
	  
		// Base offset for the trailing scalars: power at 6, torque at 7, thrust at 8 and race
		// direction at 9, matching how performCalculation fills its array.
		int index = 6;

	    dummy = new PropulsorOutputElement();
	    dummy.setName("torque_nominal");
	    dummy.setDescription("Torque (without loss effects)");
	    dummy.setUnit("Nm");
	    dummy.setNumberOfDecimals(1);
	    // Index 7 is the torque slot, which performCalculation sets to zero.
	    dummy.setValue(value[index+1]);
	    runOutput.add(dummy);

	    dummy = new PropulsorOutputElement();
	    dummy.setName("torque");
	    dummy.setDescription("Torque");
	    dummy.setUnit("Nm");
	    dummy.setNumberOfDecimals(1);
	    dummy.setValue(value[index+1]);
	    runOutput.add(dummy);
	  
	    dummy = new PropulsorOutputElement();
	    dummy.setName("power_nominal");
	    dummy.setDescription("Power (without loss effects)");
	    dummy.setUnit("W");
	    dummy.setNumberOfDecimals(1);
	    // Power in watts; performCalculation multiplies kW by 1000, so 1200 kW arrives here as
	    // 1,200,000 W.
	    dummy.setValue(value[index]);
	    runOutput.add(dummy);

	    dummy = new PropulsorOutputElement();
	    dummy.setName("power");
	    dummy.setDescription("Power");
	    dummy.setUnit("W");
	    dummy.setNumberOfDecimals(1);
	    dummy.setValue(value[index]);
	    runOutput.add(dummy);
        
	    dummy = new PropulsorOutputElement();
	    dummy.setName("propulsor_type");
	    dummy.setDescription("Propulsor Type");
	    dummy.setUnit("-");
	    dummy.setNumberOfDecimals(0);
	    // The integer type constant is cast to float so it fits the numeric output list.
	    dummy.setValue((float)this.getTypeShipXDP());
	    runOutput.add(dummy);

	    dummy = new PropulsorOutputElement();
	    dummy.setName("thrust");
	    dummy.setDescription("Propeller Thrust");
	    dummy.setUnit("N");
	    dummy.setNumberOfDecimals(1);
	    dummy.setValue(value[index+2]);
	    runOutput.add(dummy);
        
	    dummy = new PropulsorOutputElement();
	    dummy.setName("thrust_nominal");
	    dummy.setDescription("Propeller Thrust");
	    dummy.setUnit("N");
	    dummy.setNumberOfDecimals(1);
	    dummy.setValue(value[index+2]);
	    runOutput.add(dummy);

	    dummy = new PropulsorOutputElement();
	    dummy.setName("propracedir");
	    dummy.setDescription("Propeller Race Direction");
	    dummy.setUnit("deg");
	    dummy.setNumberOfDecimals(1);
	    // Race direction in degrees, already mapped into [-180, 180] by performCalculation.
	    dummy.setValue(value[index+3]);
	    runOutput.add(dummy);
	}

	/**
	 * The getForce methods return the fields stored by the last performCalculation, widened from
	 * float to double.
	 */
	public double getForceSurge()
	{
		return this.surgeForce;
	}

	public double getForceSway()
	{
		return this.swayForce;
	}

	public double getForceHeave()
	{
		return this.heaveForce;
	}

	public double getForceXPos()
	{
		return this.xPosition;
	}

	public double getForceYPos()
	{
		return this.yPosition;
	}

	public double getForceZPos()
	{
		return this.zPosition;
	}

	public double getEtaM()
	{
		return 1.0;
	}

	/**
	 * Clears runOutput, converts the three input lists to float arrays, computes thrust and its
	 * components, then stores fields and rebuilds the output. Every list element must be a Float
	 * or the cast throws ClassCastException. Fewer than four dynamic or three static values causes
	 * ArrayIndexOutOfBoundsException. Either failure leaves runOutput empty.
	 */
	public void performCalculation(List dynamicInput)
	{
        runOutput.clear();
        
		// Arrays are sized from each list, so the copy loops below cannot overrun.
		float fStaticInput[] = new float[staticInput.size()];
        float fStaticInputNotForGUI[] = new float[staticInputNotForGUI.size()];
		float fDynamicInput[] = new float[dynamicInput.size()];
        float outputValueTemp[] = new float[numOutputs];
        
        // Index starts at -1 and is incremented before use, so the first element lands at 0.
        int index = -1;
        Iterator itInput = staticInput.iterator();
        
        while(itInput.hasNext())
        {
            index++;
            Float listElement = (Float)itInput.next();
            fStaticInput[index] = listElement.floatValue();
        }
        
        index = -1;
        itInput = staticInputNotForGUI.iterator();
        
        while(itInput.hasNext())
        {
            index++;
            Float listElement = (Float)itInput.next();
            fStaticInputNotForGUI[index] = listElement.floatValue();
        }
        
        index = -1;
        itInput = dynamicInput.iterator();
        
        while(itInput.hasNext())
        {
            index++;
            Float listElement = (Float)itInput.next();
            fDynamicInput[index] = listElement.floatValue();
        }

	    // Indices follow the order of getDynamicInputDescription.
	    float fPower = fDynamicInput[0];
	    float fAngle = fDynamicInput[1];
	    float fShipSurgeVel = fDynamicInput[2];
	    float fCurrentSurgeVel = fDynamicInput[3];
      
      // Ship speed relative to the current, converted from m/s to knots
      float fInflowVelocity = (fShipSurgeVel - fCurrentSurgeVel) * 3600.0F/1852.0F;
		// The table gives thrust in thousands of newtons, scaled here to N. For example, a ship at
		// 5 m/s with no current gives 5 × 3600 / 1852 ≈ 9.72 knots as the lookup speed.
		double dThrust = getWaterJetThrust(fPower, fInflowVelocity)*1000.0;
	    
		// Torque stays zero and feeds both torque entries of the output.
		float fTorque = 0.0F;

		// Thrust is split by the jet angle: 100000 N at 30 degrees gives surge ≈ 86603 N and sway
		// 50000 N; a negative angle gives negative sway, and 0 degrees puts all thrust into surge.
		outputValueTemp[0] = (float)(dThrust*Math.cos(Math.toRadians(fAngle)));
		outputValueTemp[1] = (float)(dThrust*Math.sin(Math.toRadians(fAngle)));
		outputValueTemp[2] = 0.0F;
		// Position outputs copy static inputs 0-2 unchanged.
		outputValueTemp[3] = fStaticInput[0];
		outputValueTemp[4] = fStaticInput[1];
		outputValueTemp[5] = fStaticInput[2];
		// Converts kW to W for the power outputs.
		outputValueTemp[6] = fPower*1000.0F;
		outputValueTemp[7] = fTorque;
		// Total thrust before the angle split, reported as thrust and thrust_nominal.
		outputValueTemp[8] = (float)dThrust;
      
		// Race direction is opposite the jet angle, except when thrust is reversed
		double propRaceDir = fAngle + 180.0;
		
		// With fAngle 20 and positive thrust the direction is 200, which is then mapped to -160;
		// with negative thrust it stays 20.
		if(dThrust<0.0){
			propRaceDir = fAngle;
		}

      // Keeps the reported direction within [-180, 180] whatever the sum above produced.
      outputValueTemp[9] = (float)getMappedAngle180(propRaceDir);

		// Fields are written only after all values are computed, so a failed conversion earlier
		// leaves the previous forces and position in place.
		surgeForce = outputValueTemp[0];
		swayForce = outputValueTemp[1];
		heaveForce = outputValueTemp[2];
		xPosition = outputValueTemp[3];
		yPosition = outputValueTemp[4];
		zPosition = outputValueTemp[5];
      
      // Update output
      setOutput(outputValueTemp);

	}

	// Tells the ShipX SDP if this propulsor is configured for use within the ship speed and powering plug-in
	public boolean getConfiguredForShipXShipSpeedAndPowering()
	{
		return false;	
	}
	
	// Default return values
	float thrustShipSpeedAndPowering = (float)0.0;
	/**
	 * Defaults that the ship speed and powering getters return.
	 */
	float powerShipSpeedAndPowering = (float)0.0;
	float minValueIterationParameter = (float)0.0;
	float maxValueIterationParameter = (float)0.0;

	public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
	{
		// A new empty list on each call, as with the other ship speed and powering description
		// methods.
		List specificInput = new LinkedList();
		
			
		return specificInput;
	}

	public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
	{
		// Resets both results to zero and returns error code 0 without reading commonInput or
		// specificInput; the getters below then return those zeros.
		thrustShipSpeedAndPowering = (float)0.0;
		powerShipSpeedAndPowering = (float)0.0;
		int iErr = 0;
		float thrust = (float)0.0;
		float power = (float)0.0;

		thrustShipSpeedAndPowering = thrust;
		powerShipSpeedAndPowering = power;

		return iErr;
	}

	public List getOutputDescriptionShipXShipSpeedAndPowering()
	{
		List iterationVarDescription = new LinkedList();


		return iterationVarDescription;
	}

	public List getForcedGUIInputShipXShipSpeedAndPowering()
	{
		List forcedInput = new LinkedList();
		
		
		return forcedInput;
	}

	public float getShipSpeedAndPoweringThrust()
	{			
		return thrustShipSpeedAndPowering;
	}

	public float getShipSpeedAndPoweringPower()
	{
		return powerShipSpeedAndPowering;		
	} 

	public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput)
	{
		// Both iteration bounds stay at their initial zero, since no method in this class assigns
		// them.
		return minValueIterationParameter;
	}

	public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput)
	{
		return maxValueIterationParameter;
	}

	// Tells the ShipX SDP if this propulsor is configured for use within the ShipX DP
	public boolean getConfiguredForShipXDP()
	{
		return false;	
	}
    
	public List getStaticInputDescriptionShipXDP()
	{

	    // The local list shadows the staticInput field; a new empty list is returned on each call.
	    List staticInput = new LinkedList();
	        
	    return staticInput;
	}
	    
	/**
	 * The given list is not stored anywhere.
	 */
	public void setStaticInputDataShipXDP(List input)
	{
	
	}

	private void setOutputShipXDP(int mode, float[] value)
	{
		// Clears runOutput; mode and value are not read.
		runOutput.clear();
        
	   
	}
    
	public void performCalculationShipXDP(int mode)
	{
		// Leaves runOutput empty, so getOutputData returns no entries until performCalculation
		// runs again.
		runOutput.clear();
	
	}
    
    // This is for functions using a hard-coded (internal) model
    int iNumberOfPowerLines = 11;
    /**
     * Parallel arrays indexed by power line: dPower holds each line's power in kW in ascending
     * order, and row i of dThrustPol holds coefficients c0 to c6 of thrust(v) = sum of c_k × v^k;
     * getWaterJetThrust's upward search relies on the ascending order.
     */
    double dPower[];
    double dMinVelocity[];
    double dMaxVelocity[];
    double dThrustPol[][];
    
    // Define the hard-coded model
    private void DefineKamewaSingle112SII()
    {
        // Every array is sized from iNumberOfPowerLines; adding a line means raising that count
        // and inserting entries in ascending power.
        dPower = new double[iNumberOfPowerLines];
        dMinVelocity = new double[iNumberOfPowerLines];
        dMaxVelocity = new double[iNumberOfPowerLines];
        dThrustPol = new double[iNumberOfPowerLines][7];
        
        int i = 0;
        
        // Power line 1
        dPower[i] = 0.000000;
        // The zero-power line has all-zero coefficients, so it gives zero thrust at every speed.
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 0.0000000e+000; // 0
        dThrustPol[i][1] = 0.0000000e+000; // 1
        dThrustPol[i][2] = 0.0000000e+000; // 2
        dThrustPol[i][3] = 0.0000000e+000; // 3
        dThrustPol[i][4] = 0.0000000e+000; // 4
        dThrustPol[i][5] = 0.0000000e+000; // 5
        dThrustPol[i][6] = 0.0000000e+000; // 6
        
        // Power line 2
        i++;
        dPower[i] = 800.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        // At zero speed only the constant term counts, so the 800 kW line gives 76.069, or about
        // 76069 N after scaling.
        dThrustPol[i][0] = 76.069103; // 0
        dThrustPol[i][1] = -1.50720634; // 1
        dThrustPol[i][2] = -0.112485869; // 2
        dThrustPol[i][3] = 0.0127739414; // 3
        dThrustPol[i][4] = -0.000526790011; // 4
        dThrustPol[i][5] = 9.39177094e-06; // 5
        dThrustPol[i][6] = -6.12990488e-08; // 6
        
        // Power line 3
        i++;
        dPower[i] = 1600.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 124.01229; // 0
        dThrustPol[i][1] = -3.14566998; // 1
        dThrustPol[i][2] = 0.0537555443; // 2
        dThrustPol[i][3] = 0.00126598977; // 3
        dThrustPol[i][4] = -8.90986837e-05; // 4
        dThrustPol[i][5] = 1.23108149e-06; // 5
        dThrustPol[i][6] = -3.9172918e-09; // 6
        
        // Power line 4
        i++;
        dPower[i] = 2400.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 144.783824; // 0
        dThrustPol[i][1] = -0.253785053; // 1
        dThrustPol[i][2] = -0.19309092; // 2
        dThrustPol[i][3] = 0.0118608808; // 3
        dThrustPol[i][4] = -0.000338676788; // 4
        dThrustPol[i][5] = 4.23831925e-06; // 5
        dThrustPol[i][6] = -1.83506074e-08; // 6
        
        // Power line 5
        i++;
        dPower[i] = 3200.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 145.023792; // 0
        dThrustPol[i][1] = 0.738904383; // 1
        dThrustPol[i][2] = 0.1207767; // 2
        dThrustPol[i][3] = -0.0166854623; // 3
        dThrustPol[i][4] = 0.000636609835; // 4
        dThrustPol[i][5] = -1.08706081e-05; // 5
        dThrustPol[i][6] = 7.02100644e-08; // 6
        
        // Power line 6
        i++;
        dPower[i] = 4000.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 145.365578; // 0
        dThrustPol[i][1] = -0.37505349; // 1
        dThrustPol[i][2] = 0.363359544; // 2
        dThrustPol[i][3] = -0.0201223352; // 3
        dThrustPol[i][4] = 0.000329922658; // 4
        dThrustPol[i][5] = -6.38507171e-07; // 5
        dThrustPol[i][6] = -1.78742778e-08; // 6
        
        // Power line 7
        i++;
        dPower[i] = 4800.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 145.632627; // 0
        dThrustPol[i][1] = -0.00723430987; // 1
        dThrustPol[i][2] = 0.0879703907; // 2
        dThrustPol[i][3] = 0.0197279174; // 3
        dThrustPol[i][4] = -0.00149637764; // 4
        dThrustPol[i][5] = 3.38748263e-05; // 5
        dThrustPol[i][6] = -2.52100222e-07; // 6
        
        // Power line 8
        i++;
        dPower[i] = 5600.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 145.440698; // 0
        dThrustPol[i][1] = 1.7321103; // 1
        dThrustPol[i][2] = -0.548463484; // 2
        dThrustPol[i][3] = 0.0870999144; // 3
        dThrustPol[i][4] = -0.00423347449; // 4
        dThrustPol[i][5] = 8.22119338e-05; // 5
        dThrustPol[i][6] = -5.65372697e-07; // 6
        
        // Power line 9
        i++;
        dPower[i] = 6400.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 144.729319; // 0
        dThrustPol[i][1] = 3.44670057; // 1
        dThrustPol[i][2] = -0.983459207; // 2
        dThrustPol[i][3] = 0.120502305; // 3
        dThrustPol[i][4] = -0.00520648925; // 4
        dThrustPol[i][5] = 9.38239709e-05; // 5
        dThrustPol[i][6] = -6.09976683e-07; // 6
        
        // Power line 10
        i++;
        dPower[i] = 7200.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 144.170524; // 0
        dThrustPol[i][1] = 4.60881129; // 1
        dThrustPol[i][2] = -1.24925738; // 2
        dThrustPol[i][3] = 0.137748413; // 3
        dThrustPol[i][4] = -0.00554825804; // 4
        dThrustPol[i][5] = 9.45889717e-05; // 5
        dThrustPol[i][6] = -5.86391668e-07; // 6
        
        // Power line 11
        i++;
        dPower[i] = 8000.000000;
        dMinVelocity[i] = 0.00;
        dMaxVelocity[i] = 50.00;
        dThrustPol[i][0] = 143.88561; // 0
        dThrustPol[i][1] = 4.99012428; // 1
        dThrustPol[i][2] = -1.29295092; // 2
        dThrustPol[i][3] = 0.134746546; // 3
        dThrustPol[i][4] = -0.00512002722; // 4
        dThrustPol[i][5] = 8.23357505e-05; // 5
        dThrustPol[i][6] = -4.81517356e-07; // 6
    }
    
    /**
     * Looks up thrust for a power in kW and a speed in knots. It clamps speed to [0, 50] and power
     * to the table's range, then finds the first power line at or above the power. It evaluates
     * that line's polynomial and the one below at the clamped speed. Finally it passes both
     * power-thrust points and the power to PropulsionWrapper.LinearInterpolate.
     */
    private double getWaterJetThrust(double dPowerPerUnit, double dShipVel)
    {
        // Function output
        double thrust = 0.0;
        
        // Range of use is [0.0 50.0]
        double dUseVel = dShipVel;
        // A current faster than the ship gives negative speed, treated as zero; speeds above 50
        // knots use the 50-knot value.
        if (dUseVel < 0.0) dUseVel = 0.0;
        if (dUseVel > 50.0) dUseVel = 50.0;
        
        // Power is clamped to the first and last lines, so 9000 kW is looked up as 8000 kW and
        // negative power as 0.
        if (dPowerPerUnit < dPower[0]) dPowerPerUnit = dPower[0];
        if (dPowerPerUnit > dPower[iNumberOfPowerLines-1]) dPowerPerUnit = dPower[iNumberOfPowerLines-1];
        
        int i = 1;
        while (dPower[i] < dPowerPerUnit)
        {
            if (i >= iNumberOfPowerLines-1) return 0.0;
            i++;
        }
        
        int iUpperPowerIndex = i;
        
        if (iUpperPowerIndex == 0) return 0.0;
        
        double dUpperThrust = 0.0;
        // Sums c_k × v^k for k from 0 to 6 on the upper line; at 0 knots only c0 remains, so 1200
        // kW gives 124.012 here from the 1600 kW line.
        for (int iPart = 0; iPart <= 6; iPart++)
        {   	
          dUpperThrust = dUpperThrust + dThrustPol[iUpperPowerIndex][iPart]*Math.pow(dUseVel, (double)iPart);  	
        }
        
        // Same sum on the line below; for 1200 kW at 0 knots that is 76.069 from the 800 kW line.
        double dLowerThrust = 0.0;
        for (int iPart = 0; iPart <= 6; iPart++) 
        {
          dLowerThrust = dLowerThrust + dThrustPol[iUpperPowerIndex-1][iPart]*Math.pow(dUseVel, (double)iPart);    	
        }
        
        // Interpolate thrust
        thrust = PropulsionWrapper.LinearInterpolate(dPower[iUpperPowerIndex-1], dLowerThrust, dPower[iUpperPowerIndex], dUpperThrust, dPowerPerUnit);
        
        return thrust;
    }
    
    /**
     * Shifts an angle by whole turns of 360 into [-180, 180]: 200 becomes -160, -190 becomes 170,
     * and 180 or -180 are left unchanged.
     */
    private double getMappedAngle180(double angle) 
    {
        double mappedAngle = angle;
        
        while(mappedAngle > 180.0) mappedAngle = mappedAngle - 360.0;
        while(mappedAngle < -180.0) mappedAngle = mappedAngle + 360.0;
        
        return mappedAngle;
    }


}
