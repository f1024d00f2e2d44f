package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Force generator simulating a Vospower 90G water jet
 *
 */
public final class MTWaterJetVospower90G implements IPropulsion {
	/**
	 * setOutput clears and refills this same list in place, so a reference obtained from
	 * getOutputData sees each new step's values.
	 */
	List runOutput        = new LinkedList();
	List staticInput      = new LinkedList();
	List staticInputNotForGUI = new LinkedList();
	float xPosition  = 0;
	float yPosition  = 0;
	float zPosition  = 0;
	float surgeForce = 0;
	float swayForce  = 0;
	float heaveForce = 0;
	
	/**
	 * These bounds set the act_power and act_angle limits in getDynamicInputDescription.
	 * performCalculation itself does not clamp power or angle.
	 */
	float maxAllowablePower = 220.6497000F;
	float minAllowablePower = 36.774952F;
	float maxAllowableWaterJetAngle = 30;
	float minAllowableWaterJetAngle = -30;
	
	// Number of outputs setOutput(fOut)
	int numOutputs = 10;

	/**
	 * Fills runOutput with zero values so getOutputData returns a complete list before the first
	 * performCalculation. numOutputs is already 10 here, because field initializers run before the
	 * constructor body.
	 */
	public MTWaterJetVospower90G() {
		float[] fOut = new float[numOutputs];
		for (int iOutLoop=0;iOutLoop<numOutputs;iOutLoop++){
			fOut[iOutLoop] = 0;
		}
		setOutput(fOut);
	}


    /**
     * Member variable to be used for membership handling by implementing
     * class, merely the set-method must exist in this class
	 */	
    private int iUserCredentials = 0;

  
    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#setUserCredentials(int)
	 */
  	public void setUserCredentials(int iCredentials) {
      this.iUserCredentials = iCredentials;
    }
  	
    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getUniqueID()
	 */
	@Override
    public int getUniqueID() {
    	int uniqueID = 4200;
    	
    	return uniqueID;
    }
  	
    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getName()
	 */
	@Override
    public String getName() {
    	String name = "Water Jet Vospower 90G";
    	return name;
    }

    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getDescription()
	 */
	@Override
    public String getDescription() {
    	String description = "Force generator simulating a Vospower 90G water jet.";
    	return description;
    }

    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getVersion()
	 */
	@Override
    public  String getVersion() {
    	String version = "1.0.001";
    	return version;
    }
    
    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getTypeShipXDP()
	 */
	@Override
    public int getTypeShipXDP() {
    	int type = PropulsionWrapper.FGEN_TYPE_WATERJET;
    	return type;
    }
    
    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getDefaultPropulsorCategory()
	 */
	@Override
    public  int getDefaultPropulsorCategory() {
    	int category = PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    	return category;
    }

	/* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getInfo()
	 */
	@Override
	public String getInfo() {
		String info = 
				          "* General information:"
				+ "\n"    + "    Name                                  : " + getName()
				+ "\n"    + "    Version                               : " + getVersion()
				+ "\n"    + "    ID                                    : " + getUniqueID()
				+ "\n\n"    + "* Valid for:"
				+ "\n"    + "    First quadrant                        : " + getValidForQ1() 
				+ "\n"    + "    Second quadrant                       : " + getValidForQ2()
				+ "\n"    + "    Third quadrant                        : " + getValidForQ3()
				+ "\n"    + "    Fourth quadrant                       : " + getValidForQ4()
				+ "\n"    + "    Simulator                             : " + getValidForSimulator()
				+ "\n"    + "    DP                                    : " + getValidForDP()
				+ "\n"    + "    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering()
				+ "\n" + "    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP()
				      + "\n\n"    + "* Current velocity aware                  : " + getIsCurrentAware()
				+ "\n\n"    + "* Description: "
				+ "\n"    + "    " + getDescription()
		;
	return info;
	}
    
    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getValidForDP()
	 */
	@Override
    public boolean  getValidForDP(){
    	boolean     validForDP = false;
    	return validForDP;
    }
    
    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getValidForQ1()
	 */
    public boolean  getValidForQ1(){
        boolean    validForQ1  = true;
        return validForQ1;
    }
    
    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getValidForQ2()
	 */
    public boolean  getValidForQ2(){
        boolean    validForQ2  = false;
    	return validForQ2;
    }

    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getValidForQ3()
	 */
    public boolean  getValidForQ3(){
        boolean    validForQ3  = false;
        return validForQ3;
    }
    
    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getValidForQ4()
	 */
    public boolean  getValidForQ4(){
        boolean    validForQ4  = false;
        return validForQ4;
    }

    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getIsCurrentAware()
	 */
    public boolean  getIsCurrentAware(){
        boolean    isCurrentAware = true;
    	return isCurrentAware;
    }

	/* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getValidForSimulator()
	 */
	public boolean    getValidForSimulator() {
        boolean    validForSimulator  = true;
		return validForSimulator;
	}

    /* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getStaticInputDescription()
	 */
    public List getStaticInputDescription(){
		// This order fixes the indexes read in performCalculation: 0 to 2 are position and 3 is
		// cavitation mode.
		List   staticInput      = new LinkedList();

// Waterjet
		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setName("x_rel_ap");
		dummy.setDescription("X-position rel. AP (positive forward)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100001.0f);
		dummy.setMinValue(-100001.0f);
		dummy.setDefaultValue(0.0f);
		staticInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("y_rel_cl");
		dummy.setDescription("Y-position rel. CL (positive starboard)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100002.0f);
		dummy.setMinValue(-100002.0f);
		dummy.setDefaultValue(0.0f);
    	staticInput.add(dummy);		    

		dummy = new PropulsorInputElement();
		dummy.setName("z_rel_bl");
		dummy.setDescription("Z-position rel. BL (positive up)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);
		staticInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("cavitationmode");
		dummy.setDescription("Cavitation mode (1 = early, 2 = medium, 3 = late)");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("");
		dummy.setNumberOfDecimals(0);
		dummy.setMaxValue(3.0f);
		dummy.setMinValue(1.0f);
		dummy.setDefaultValue(1.0f);
		staticInput.add(dummy);
		
		return staticInput;
	}
	
    public List getStaticInputNotForGUIDescription(){
		List   staticInputNotForGUI      = new LinkedList();

// Waterjet
		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setName("rho");
		dummy.setDescription("Water density");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("kg/m\u00b3");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(1100.0f);
		dummy.setMinValue(900.0f);
		dummy.setDefaultValue(1025.0f);
		staticInputNotForGUI.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("lpp");
		dummy.setDescription("Ship length between perpendiculars");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10000.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputNotForGUI.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("water_depth");
		dummy.setDescription("Water depth");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(10000.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(999.0f);
		staticInputNotForGUI.add(dummy);
		
		return staticInputNotForGUI;
	}
	
	
	/* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getDynamicInputDescription()
	 */
	public List getDynamicInputDescription(){
		// This order fixes the dynamic input indexes in performCalculation: 0 power, 1 angle, 2
		// ship surge velocity, 3 current surge velocity.
		List   dynamicInput = new LinkedList();
	   
		PropulsorInputElement dummy = new PropulsorInputElement();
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
   * Stores the caller's list itself, not a copy. performCalculation reads it on every step, so
   * later changes by the caller take effect, and getStaticInputData returns this same list.
   */
  public void setStaticInputData(List input){
	   staticInput = input;
  }
  
  /**
   * Get static input data
   * <p>
   * @return   list with input values 
   */
	public List getStaticInputData(){
	   return staticInput;
	}
	  
	/* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#setStaticInputNotForGUIData(java.util.List)
	 */
	public void setStaticInputNotForGUIData(List input){
	   staticInputNotForGUI = input;
	}
	  
	/* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getStaticInputNotForGUIData()
	 */
	public List getStaticInputNotForGUIData(){
	   return staticInputNotForGUI;
	}
	  
	/* (non-Javadoc)
	 * @see no.norvanex.propulsion.IPropulsion#getOutputData()
	 */
	public List getOutputData(){
	    return runOutput;
	}
	  
	/**
	 * value must hold at least ten entries, indexed as in performCalculation. The list is always
	 * rebuilt with sixteen elements in this fixed order. Nominal and actual entries share one
	 * value, since no loss effects are modelled, and submergence is always 0.
	 */
	private void setOutput(float[] value){

		runOutput.clear();
		PropulsorOutputElement dummy = new PropulsorOutputElement();
		
		// Force in the transverse x-y-axes NED system
		dummy.setName("force_surge");
		dummy.setDescription("Surge force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[0]);
		runOutput.add(dummy);
		
		dummy =  new PropulsorOutputElement();
		dummy.setName("force_sway");
		dummy.setDescription("Sway force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[1]);
		runOutput.add(dummy);
		
		dummy =  new PropulsorOutputElement();
		dummy.setName("force_heave");
		dummy.setDescription("Heave force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[2]);
		runOutput.add(dummy);
		
		// Position in the ship BL-AP-CL system
		dummy = new PropulsorOutputElement();
		dummy.setName("x_rel_ap");
		dummy.setDescription("X-position rel. AP (positive forward)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(value[3]);
		runOutput.add(dummy);
		
		dummy =  new PropulsorOutputElement();
		dummy.setName("y_rel_cl");
		dummy.setDescription("Y-position rel. CL (positive starboard)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(value[4]);
		runOutput.add(dummy);
		
		dummy =  new PropulsorOutputElement();
		dummy.setName("z_rel_bl");
		dummy.setDescription("Z-position rel. BL (positive up)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(value[5]);
		runOutput.add(dummy);
		

		// Force in the transverse x-y-axes NED system, given by nominal values.
		// Nominal values are those values not considering any immersion or iced propeller effects.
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

		
		// Propeller specific values
		dummy =  new PropulsorOutputElement();
		dummy.setName("submergence");
		dummy.setDescription("Submergence from wave surface");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(0.0F);
		runOutput.add(dummy);
		
		// Nominal values are those values not considering any immersion or iced propeller 
		// effects.
		dummy = new PropulsorOutputElement();
		dummy.setName("torque_nominal");
		dummy.setDescription("Torque (without loss effects)");
		dummy.setUnit("Nm");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[7]);
		runOutput.add(dummy);

		dummy =new PropulsorOutputElement();
		dummy.setName("torque");
		dummy.setDescription("Torque");
		dummy.setUnit("Nm");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[7]);
		runOutput.add(dummy);

		// Nominal values are those values not considering any immersion or iced propeller effects.
		dummy = new PropulsorOutputElement();
		dummy.setName("power_nominal");
		dummy.setDescription("Power (without loss effects)");
		dummy.setUnit("W");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[6]);
		runOutput.add(dummy);

		dummy = new PropulsorOutputElement();
		dummy.setName("power");
		dummy.setDescription("Power");
		dummy.setUnit("W");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[6]);
		runOutput.add(dummy);

		dummy =new PropulsorOutputElement();
		dummy.setName("propulsor_type");
		dummy.setDescription("Propulsor Type");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(0);
		// Writes the same type code that getTypeShipXDP returns.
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
	
// Methods to get the different forces and positions from the last calculation
	public double getForceSurge() {
	    return surgeForce;
	}
    
	public double getForceSway() {
	    return swayForce;
	}
    
	public double getForceHeave() {
	    return heaveForce;
	}
    
	public double getForceXPos() {
	    return xPosition;
	}
	
	public double getForceYPos() {
	    return yPosition;
	}
    
	public double getForceZPos() {
	    return zPosition;
	}

	/**
	 * Runs one time step. dynamicInput must hold Float values in the order of
	 * getDynamicInputDescription, and static input must hold at least four Floats in the order of
	 * getStaticInputDescription. A non-Float element throws ClassCastException, and a shorter list
	 * throws ArrayIndexOutOfBoundsException; either way runOutput has already been cleared, so
	 * getOutputData returns an empty list until a later call succeeds.
	 */
	public void performCalculation(List dynamicInput){
	   
	   int  index;
	   // Clear the old list
	   runOutput.clear();
	   
	   index = -1;
	   float fStaticInput[] = new float[staticInput.size()];
	   float fStaticInputNotForGUI[] = new float[staticInputNotForGUI.size()];
	   float fDynamicInput[] = new float[dynamicInput.size()];
	   float outputValueTemp[] = new float[numOutputs];
	   
	   //input from input list
	   Iterator itInput = staticInput.iterator(); 
	   while (itInput.hasNext()){
           index++;
			Float listElement = (Float)itInput.next();
			fStaticInput[index] = listElement.floatValue();
		}
	   index = -1;
	   itInput = staticInputNotForGUI.iterator(); 
	   while (itInput.hasNext()){
           index++;
			Float listElement = (Float)itInput.next();
			fStaticInputNotForGUI[index] = listElement.floatValue();
		}
	   
	   index = -1;
	   itInput = dynamicInput.iterator();
	   while (itInput.hasNext()){
           index++;
			Float listElement = (Float)itInput.next();
			fDynamicInput[index] = listElement.floatValue();
		}
	   
	   float fPower;
	   float fAngle;
	   
	   // The cast truncates, so 2.9 becomes mode 2. Any mode other than 1, 2 or 3 gets a cap of 0
	   // from MaxThrustForCavitationMode, which cuts every positive thrust to zero.
	   int iCavitationMode        = (int)fStaticInput[3];
	   // Initialization
	   float fShipSurgeVel        = fDynamicInput[2];
	   float fCurrentSurgeVel     = fDynamicInput[3];
	   float fInflowVelocity; // VS
	   
	   // Input is in kW; the thrust curves are labelled in metric horsepower (0.73549875 kW each).
	   fPower         = fDynamicInput[0] / 0.73549875F;
	   fAngle         = fDynamicInput[1];
	   // Curves are looked up against speed through the water. For example, a ship at 10 m/s with
	   // a 2 m/s current in the same direction gives 8 m/s.
	   fInflowVelocity = fShipSurgeVel - fCurrentSurgeVel;
	   
	   double dThrustLower = 0.0;
	   double dThrustUpper = 0.0;
	   double dPowerLower  = 0.0;
	   double dPowerUpper  = 0.0;
	   
	   // Bands compare fPower directly with the curve labels, and each band's upper limit is
	   // inclusive. Exactly 300 therefore uses the 250 and 300 curves, and exactly 50 uses the
	   // zero-to-50 branch.
	   if (fPower > 300.0){ 
		   // Linear interpolation could give zero result, set to maximum
		   dThrustUpper = ThrustVsSpeed_300hp(fInflowVelocity, iCavitationMode);
		   // Both thrusts are set equal, so the line is flat and power above 300 is held to the
		   // 300 curve value.
		   dThrustLower = dThrustUpper;
		   dPowerUpper  = 300.0;
		   dPowerLower  = 250.0;
	   }
	   else if (fPower > 250.0 && fPower <= 300.0){
		   dThrustUpper = ThrustVsSpeed_300hp(fInflowVelocity, iCavitationMode);
		   dThrustLower = ThrustVsSpeed_250hp(fInflowVelocity, iCavitationMode);
		   dPowerUpper  = 300.0;
		   dPowerLower  = 250.0;
	   }
	   else if (fPower > 200.0 && fPower <= 250.0){
		   dThrustUpper = ThrustVsSpeed_250hp(fInflowVelocity, iCavitationMode);
		   dThrustLower = ThrustVsSpeed_200hp(fInflowVelocity, iCavitationMode);
		   dPowerUpper  = 250.0;
		   dPowerLower  = 200.0;
	   }
	   else if (fPower > 150.0 && fPower <= 200.0){
		   dThrustUpper = ThrustVsSpeed_200hp(fInflowVelocity, iCavitationMode);
		   dThrustLower = ThrustVsSpeed_150hp(fInflowVelocity, iCavitationMode);
		   dPowerUpper  = 200.0;
		   dPowerLower  = 150.0;
	   }
	   else if (fPower > 100.0 && fPower <= 150.0){
		   dThrustUpper = ThrustVsSpeed_150hp(fInflowVelocity, iCavitationMode);
		   dThrustLower = ThrustVsSpeed_100hp(fInflowVelocity, iCavitationMode);
		   dPowerUpper  = 150.0;
		   dPowerLower  = 100.0;
	   }
	   else if (fPower > 50.0 && fPower <= 100.0){
		   dThrustUpper = ThrustVsSpeed_100hp(fInflowVelocity, iCavitationMode);
		   dThrustLower = ThrustVsSpeed_50hp(fInflowVelocity, iCavitationMode);
		   dPowerUpper  = 100.0;
		   dPowerLower  = 50.0;
	   }
	   else if (fPower <= 50.0){
		   // Interpolate between zero thrust at zero power and the 50 hp curve
		   dThrustUpper = ThrustVsSpeed_50hp(fInflowVelocity, iCavitationMode);
		   dThrustLower = 0.0;
		   dPowerUpper  = 50.0;
		   dPowerLower  = 0.0;
	   }
	   
	   // Curves return kN, so the factor 1000 gives N. Example at 20 m/s in mode 3 with power 275:
	   // the 300 curve gives about 5.50 kN and the 250 curve about 4.56 kN. Linear interpolation
	   // at the halfway point gives about 5.03 kN, or 5030 N.
	   double dThrust = PropulsionWrapper.LinearInterpolate(dPowerLower,dThrustLower,dPowerUpper,dThrustUpper,fPower) * 1000.0;   

	   // Both torque outputs therefore always report zero.
	   float fTorque = 0.0F; // Value is set to zero

	   // Thrust is split by the jet angle. At 30 deg, 5030 N gives about 4356 N surge and 2515 N
	   // sway.
	   outputValueTemp[0] = (float)(dThrust * Math.cos(Math.toRadians(fAngle)));
	   outputValueTemp[1] = (float)(dThrust * Math.sin(Math.toRadians(fAngle)));
	   // Heave is always zero; the angle turns thrust only in the horizontal plane.
	   outputValueTemp[2] = 0.0F;
	   outputValueTemp[3] = fStaticInput[0];
	   outputValueTemp[4] = fStaticInput[1];
	   outputValueTemp[5] = fStaticInput[2];
	   // Power is taken as kW here, so 150 becomes 150000 W.
	   outputValueTemp[6] = fDynamicInput[0] * 1000.0F;
	   outputValueTemp[7] = fTorque;
	   outputValueTemp[8] = (float)(dThrust);
	   
	   // The race points opposite the thrust. A 30 deg jet with positive thrust gives 210 deg,
	   // mapped to -150 deg. With negative thrust the race points along the jet angle.
	   double propRaceDir = fAngle + 180.0;
	   if(dThrust < 0.0){
		   propRaceDir = fAngle;
	   }
	   
	   outputValueTemp[9] = (float)getMappedAngle180(propRaceDir);
	   
	   // Set values for use in Simulator
	   surgeForce = outputValueTemp[0];
	   swayForce  = outputValueTemp[1];
	   heaveForce = outputValueTemp[2];
	   xPosition  = outputValueTemp[3];
	   yPosition  = outputValueTemp[4];
	   zPosition  = outputValueTemp[5];
	   
	   setOutput(outputValueTemp);
	}
	
	/**
	 * Calculates the Vospower 90G waterjet thrust given as a quadratic function 
	 * of ship speed at 300 hp and for different max thrusts given by
	 * cavitation mode.
	 * <p>
	 * @param dVesselSpeed  ship speed
	 * @param iCavitationMode cavitation mode
	 * @return     thrust in [kN]
	 */
	private  double ThrustVsSpeed_300hp (double dVesselSpeed, int iCavitationMode){
		double dThrust = 0.0F;
		double dSpeedToUse = dVesselSpeed;
		
		double dMaxSpeed = 30.866666793823242F;
		double dMinSpeed = 0.0F;
		
		// Above dMaxSpeed this returns 0 before the cap is applied, so thrust drops straight to
		// zero instead of tapering. Each curve has its own dMaxSpeed, so in some bands one end is
		// already zero. For example, at 28 m/s the 200 curve gives 0 while the 250 curve does not,
		// and the interpolation runs up from zero.
		if (dSpeedToUse > dMaxSpeed)
		{
			return 0;
		}
		
		// Negative inflow holds thrust at the zero-speed constant (11.47 kN here) instead of
		// extrapolating the quadratic.
		if (dSpeedToUse < dMinSpeed)
		{
			dThrust = 11.47044296;		
		}else{
			// Example at 10 m/s: 0.192 - 3.371 + 11.470 gives about 8.29 kN. In mode 1 this is cut
			// to the cap of about 5.41 kN.
			dThrust = 0.00191990 * (Math.pow(dSpeedToUse, 2)) -
					  0.33707453 * dSpeedToUse + 11.47044296;
		}
		
		// The cap is evaluated at the raw speed, so at negative speed modes 1 and 2 evaluate their
		// quadratics below zero while the thrust itself is held at the zero-speed value.
		double dMaxThrust = MaxThrustForCavitationMode(dVesselSpeed,iCavitationMode);
		
		if (dThrust > dMaxThrust)
		{
			dThrust = dMaxThrust;
		}
		
		return dThrust;
	}
	
	/**
	 * Calculates the Vospower 90G waterjet thrust given as a quadratic function 
	 * of ship speed at 250 hp and for different max thrusts given by
	 * cavitation mode.
	 * <p>
	 * @param dVesselSpeed  ship speed
	 * @param iCavitationMode cavitation mode
	 * @return     thrust in [kN]
	 */
	private  double ThrustVsSpeed_250hp (double dVesselSpeed, int iCavitationMode){
		double dThrust = 0.0F;
		// Same rules as ThrustVsSpeed_300hp: zero above dMaxSpeed, the constant term below zero
		// speed, then the cavitation cap.
		double dSpeedToUse = dVesselSpeed;
		
		double dMaxSpeed = 29.477666854858400F;
		double dMinSpeed = 0.0F;
		
		if (dSpeedToUse > dMaxSpeed)
		{
			return 0;
		}
		
		if (dSpeedToUse < dMinSpeed)
		{
			dThrust = 10.69423363;		
		}else{
			dThrust = 0.00380367 * (Math.pow(dSpeedToUse, 2)) -
					  0.38258721 * dSpeedToUse + 10.69423363;
		}
		
		double dMaxThrust = MaxThrustForCavitationMode(dVesselSpeed,iCavitationMode);
		
		if (dThrust > dMaxThrust)
		{
			dThrust = dMaxThrust;
		}
		
		return dThrust;
	}
	
	/**
	 * Calculates the Vospower 90G waterjet thrust given as a quadratic function 
	 * of ship speed at 200 hp and for different max thrusts given by
	 * cavitation mode.
	 * <p>
	 * @param dVesselSpeed  ship speed
	 * @param iCavitationMode cavitation mode
	 * @return     thrust in [kN]
	 */
	private  double ThrustVsSpeed_200hp (double dVesselSpeed, int iCavitationMode){
		double dThrust = 0.0F;
		// Same rules as ThrustVsSpeed_300hp: zero above dMaxSpeed, the constant term below zero
		// speed, then the cavitation cap.
		double dSpeedToUse = dVesselSpeed;
		
		double dMaxSpeed = 27.419889450073242F;
		double dMinSpeed = 0.0F;
		
		if (dSpeedToUse > dMaxSpeed)
		{
			return 0;
		}
		
		if (dSpeedToUse < dMinSpeed)
		{
			dThrust = 9.01596168;		
		}else{
			dThrust = 0.00387429 * (Math.pow(dSpeedToUse, 2)) -
					  0.34749298 * dSpeedToUse + 9.01596168;
		}
		
		double dMaxThrust = MaxThrustForCavitationMode(dVesselSpeed,iCavitationMode);
		
		if (dThrust > dMaxThrust)
		{
			dThrust = dMaxThrust;
		}
		
		return dThrust;
	}
	
	/**
	 * Calculates the Vospower 90G waterjet thrust given as a quadratic function 
	 * of ship speed at 150 hp and for different max thrusts given by
	 * cavitation mode.
	 * <p>
	 * @param dVesselSpeed  ship speed
	 * @param iCavitationMode cavitation mode
	 * @return     thrust in [kN]
	 */
	private  double ThrustVsSpeed_150hp (double dVesselSpeed, int iCavitationMode){
		double dThrust = 0.0F;
		// Same rules as ThrustVsSpeed_300hp: zero above dMaxSpeed, the constant term below zero
		// speed, then the cavitation cap.
		double dSpeedToUse = dVesselSpeed;
		
		double dMaxSpeed = 24.9505558013916F;
		double dMinSpeed = 0.0F;
		
		if (dSpeedToUse > dMaxSpeed)
		{
			return 0;
		}
		
		if (dSpeedToUse < dMinSpeed)
		{
			dThrust = 7.24113913;		
		}else{
			dThrust = 0.00280126 * (Math.pow(dSpeedToUse, 2)) -
					  0.28358514 * dSpeedToUse +  7.24113913;
		}
		
		double dMaxThrust = MaxThrustForCavitationMode(dVesselSpeed,iCavitationMode);
		
		if (dThrust > dMaxThrust)
		{
			dThrust = dMaxThrust;
		}
		
		return dThrust;
	}
	
	/**
	 * Calculates the Vospower 90G waterjet thrust given as a quadratic function 
	 * of ship speed at 100 hp and for different max thrusts given by
	 * cavitation mode.
	 * <p>
	 * @param dVesselSpeed  ship speed
	 * @param iCavitationMode cavitation mode
	 * @return     thrust in [kN]
	 */
	private  double ThrustVsSpeed_100hp (double dVesselSpeed, int iCavitationMode){
		double dThrust = 0.0F;
		// Same rules as ThrustVsSpeed_300hp: zero above dMaxSpeed, the constant term below zero
		// speed, then the cavitation cap.
		double dSpeedToUse = dVesselSpeed;
		
		double dMaxSpeed = 22.1211109161377F;
		double dMinSpeed = 0.0F;
		
		if (dSpeedToUse > dMaxSpeed)
		{
			return 0;
		}
		
		if (dSpeedToUse < dMinSpeed)
		{
			dThrust = 5.34319153;		
		}else{
			dThrust = 0.00199690 * (Math.pow(dSpeedToUse, 2)) -
					  0.21898784 * dSpeedToUse + 5.34319153;
		}
		
		double dMaxThrust = MaxThrustForCavitationMode(dVesselSpeed,iCavitationMode);
		
		if (dThrust > dMaxThrust)
		{
			dThrust = dMaxThrust;
		}
		
		return dThrust;
	}
	
	/**
	 * Calculates the Vospower 90G waterjet thrust given as a quadratic function 
	 * of ship speed at 50 hp and for different max thrusts given by
	 * cavitation mode.
	 * <p>
	 * @param dVesselSpeed  ship speed
	 * @param iCavitationMode cavitation mode
	 * @return     thrust in [kN]
	 */
	private  double ThrustVsSpeed_50hp (double dVesselSpeed, int iCavitationMode){
		double dThrust = 0.0F;
		// Same rules as ThrustVsSpeed_300hp: zero above dMaxSpeed, the constant term below zero
		// speed, then the cavitation cap.
		double dSpeedToUse = dVesselSpeed;
		
		double dMaxSpeed = 18.314220428466796875F;
		double dMinSpeed = 0.0F;
		
		if (dSpeedToUse > dMaxSpeed)
		{
			return 0;
		}
		
		if (dSpeedToUse < dMinSpeed)
		{
			dThrust = 3.3657354;		
		}else{
			dThrust = 0.00182025 * (Math.pow(dSpeedToUse, 2)) -
					  0.17218558 * dSpeedToUse + 3.36573540;
		}
		
		double dMaxThrust = MaxThrustForCavitationMode(dVesselSpeed,iCavitationMode);
		
		if (dThrust > dMaxThrust)
		{
			dThrust = dMaxThrust;
		}
		
		return dThrust;
	}
	
	/**
	 * Returns the thrust ceiling in kN for the given speed. Mode 1 at 10 m/s gives 0.199 - 0.279 +
	 * 5.485, about 5.41. Mode 3 is 7.4 at any speed. Any other mode leaves the initial 0.
	 */
	private  double MaxThrustForCavitationMode(double dVesselSpeed, int iCavitationMode){
	
		double dMaxThrust = 0.0F;
		
		if (iCavitationMode == 1){
			// Early cavitation mode
			dMaxThrust = 0.00199446 * Math.pow(dVesselSpeed,2.0F) - 0.02793179 * dVesselSpeed + 5.48527452;
		}else if(iCavitationMode == 2){
			// Medium cavitation mode
			dMaxThrust = 0.00155678 * Math.pow(dVesselSpeed,2.0F) - 0.01376702 * dVesselSpeed + 6.35498512;
		}
		
		// Late cavitation mode
		if(iCavitationMode == 3){
			dMaxThrust = 7.4;
		}
		return dMaxThrust;
		
	}
	/******************************************************************************************/
	/*                                                                                        */
	/* Methods for support of interface IPropulsionShipSpeedAndPowering                       */
	/*                                                                                        */
	/******************************************************************************************/

	 /**
	   * Flag to indicate whether class has been configured for running ShipX
	   * Ship Speed and Powering.
	   * @return boolean  configured for running ShipX Ship Speed and Powering.
	   */
	public boolean getConfiguredForShipXShipSpeedAndPowering(){
		boolean configuredForShipXShipSpeedAndPowering = false;
		return configuredForShipXShipSpeedAndPowering;
	}
 	
	 /**
	   * Results stored by the ShipX Ship Speed and Powering calculation.
	   */
	float thrustShipSpeedAndPowering = 0.0F;
	float powerShipSpeedAndPowering = 0.0F;
	
 	/**
	 * Specific input data for ShipX Ship Speed and Powering.
	 *
	 * @return Empty list, as no specific input is required
	 */
 	public List getSpecificInputDescriptionShipXShipSpeedAndPowering(){
 		List   specificInput = new LinkedList();
 		
		return specificInput;
			
	}	
	
	float                 minValueIterationParameter = 0.0F;
	float                 maxValueIterationParameter = 0.0F;
  
	/**
	 * Get output data from shipSpeedAndPowering method. 
	 * @return   Empty list
	 */	
	public List getOutputDescriptionShipXShipSpeedAndPowering(){
		List   iterationVarDescription      = new LinkedList();
		
		return iterationVarDescription;
	}

    /**
	 * Retrieve input data that is forced from shipSpeedAndPowering.
	 * @return   Empty list
	 */	  
	public List getForcedGUIInputShipXShipSpeedAndPowering(){
		List   forcedInput      = new LinkedList();
		
		return forcedInput;
	}
	
  
	/**
	 * Retrieve thrust value
	 * <p>
	 * @return   thrust
	 */	  
	public float getShipSpeedAndPoweringThrust(){
		return thrustShipSpeedAndPowering;
	}
  
	/**
	 * Retrieve power value
	 * <p>
	 * @return  power
	 */	  
	public float getShipSpeedAndPoweringPower(){
	    return powerShipSpeedAndPowering;
	}
	  
	/**
	 * Retrieve iteration parameter minimum value.
	 * <p>
	 * @return float value
	 */	    	  
	public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput){
		// Both arguments are ignored. Nothing in this class writes the iteration limits, so both
		// stay 0.
		return minValueIterationParameter;
	}
	  
	/**
	 * Retrieve iteration parameter maximum value.
	 * <p>
	 * @return float value
	 */	    	  
	public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput){
		return maxValueIterationParameter;
	}
  
	/**
	 * Ship Speed and Powering calculation; thrust and power are always set to zero.
	 * <p>
	 * @param commonInput Common input data for ShipX Ship Speed and Powering
	 * @param specificInput Specific input data for ShipX Ship Speed and Powering
	 * @return             error code, 0 means no errors
	 */	  
	public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
		// Clear previous stored values
		thrustShipSpeedAndPowering = 0;
		powerShipSpeedAndPowering = 0;
		// The inputs are not read; the result is always 0, with zero thrust and power.
		int iErr = 0;

		float thrust = 0.0f;
		float power = 0.0f;

		thrustShipSpeedAndPowering = thrust;
		powerShipSpeedAndPowering = power;


		return iErr;
	}


	/**
	 * Flag to indicate whether class has been configured for running ShipX
	 * Station Keeping.
	 * @return boolean  configured for running ShipX Station Keeping.
	 */
	public boolean getConfiguredForShipXDP(){
		return false;
	}

	/**
	 * Get which propulsor settings are used as input user interface (GUI).
	 * <p>
	 * @return Empty list of inputs
	 */
	public List getStaticInputDescriptionShipXDP(){
		List staticInput = new LinkedList();		
		return staticInput;
	}

	/**
	 * Sets static input data values for ShipX Station Keeping; ignored.
	 * <p>
	 * @param input     list with static input values
	 */
	public void setStaticInputDataShipXDP(List input){
	}
	
	/**
	 * mode and value are ignored; this only empties the output list.
	 */
	private void setOutputShipXDP(int mode, float[] value){
		runOutput.clear();
	}
  
	/**
	 * Calculation for ShipX Station Keeping; only clears the output.
	 * <p>
	 * @param mode     calculation mode
	 */	  
	public void performCalculationShipXDP(int mode){
		// Clear previous stored values
		runOutput.clear();
	}

	private double getMappedAngle180(double angle){
		double mappedAngle = angle;

        // Shifts by whole turns into the range -180 to 180, leaving both ends as they are, so 180
        // stays 180. Each pass moves one turn, so the pass count grows with the size of the angle,
        // and an infinite angle never leaves the loop. NaN fails both tests and is returned
        // unchanged.
        while(mappedAngle > 180.0){
            mappedAngle = mappedAngle - 360.0;
        }

        while(mappedAngle < -180.0){
        	mappedAngle = mappedAngle + 360.0;
        }	

		return mappedAngle;

	}
	
	public double getEtaM(){
	    return 1.0;
	}
	
}
