/*
 * Abstract base for a propeller with a rudder behind it: subclasses supply identity and capability
 * flags, while this class builds the ShipX DP input description, reads a flat list of Float
 * values, solves for propeller power and rudder angle, and publishes the results as a list of
 * output elements. The intended order is getStaticInputDescriptionShipXDP to learn the parameter
 * layout, then setStaticInputDataShipXDP (or setStaticInputData, which writes the same field) with
 * values in that layout followed by padding and command values, then performCalculationShipXDP,
 * after which getOutputData returns the list that call refilled. State is shared through fields:
 * staticInput carries the inputs, runOutput the results, and eta1, eta2, eta2rev, etaM, k1, k2 and
 * betaT the coefficients that the fully configurable input can overwrite. The generic
 * performCalculation and the ship speed and powering methods only reset their outputs to empty or
 * zero.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/*
Description:

General interface between DP controller and Propulsion

Limitations: -


Adaption/Implementation:

Redefine:

getUniqueID
getName
getVersion
getDescription
getInfo

getIsCurrentAware
getValidForQ1 .. getValidForQ4
getValidForSimulator

getStaticInputDescription
getDynamicInputDescription
setStaticInputData
getOutputData
performCalculation
 
 

*/



public abstract class DPCAPGenericRudderPropeller implements IPropulsion
{

	//defined of interface
	List runOutput = new LinkedList();
	/**
	 * Holds the list last handed in by either static-input setter; performCalculationShipXDP walks
	 * it positionally and expects every entry to be a Float.
	 */
	List staticInput = new LinkedList();
	List staticInputNotForGUI = new LinkedList(); //not for GUI
	
	/**
	 * Nothing in this class assigns these position and force fields after initialisation; the
	 * getForce getters return them widened to double.
	 */
	float xPosition=(float)0.0;
	float yPosition=(float)0.0;
	float zPosition=(float)0.0;
	float surgeForce=(float)0.0;
	float swayForce=(float)0.0;
	float heaveForce=(float)0.0;
	/**
	 * Upper limit of the power entry in the input description; the calculation reads the entered
	 * value into a local of the same name instead of into this field.
	 */
	float maxBrakePower = (float)10000000.0;
	
	//defined by code
	int numOutputs = 1;
	
	/**
	 * Field initialisers run before this body, so runOutput already exists when setOutput clears
	 * it, and a new instance starts with an empty output list.
	 */
	public DPCAPGenericRudderPropeller(){
	   //set everything to 0 by default
   	   float[] outputDefValue = new float[numOutputs];		
   	   for( int iOut=0; iOut< numOutputs; iOut++ ){
   		   outputDefValue[ iOut ] = 0;
	   }		      
	   
       setOutput(outputDefValue);
    }

    private int iUserCredentials=0;
    public void setUserCredentials(int iUserCredentials){
 	   this.iUserCredentials = iUserCredentials;
    }



    /////////////////////////////////////////////////////////////////////////
    // Interface requirements
    /////////////////////////////////////////////////////////////////////////
    
    public abstract int getUniqueID();
    public abstract String getName();
    public abstract String getDescription();
    public String getVersion()
    {
      String version = "1.1.000";
      //Register version information as strings "major.minor.release" as strings
      return version;
    }
    public abstract int getTypeShipXDP();

    /**
     * Returns the undefined category constant unless a subclass overrides it.
     */
    public int getDefaultPropulsorCategory() { return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED; }
    
 	/**
 	 * Builds a fixed-layout text report by calling the identity getters and the validity flags, so
 	 * subclass overrides of getName, getUniqueID, getDescription and the getValidFor methods show
 	 * up here without touching this method.
 	 */
 	public String getInfo(){
 		String info= 
 			
 			"* General information:\n"+
 			"    Name                                  : "+getName()+"\n"+
 			"    Version                               : "+getVersion()+"\n"+
 			"    ID                                    : "+getUniqueID()+"\n"+
 			"\n"+
 			"* Valid for:\n"+
 			"    First quadrant                        : "+getValidForQ1()+"\n"+
 			"    Second quadrant                       : "+getValidForQ2()+"\n"+
 			"    Third quadrant                        : "+getValidForQ3()+"\n"+
 			"    Fourth quadrant                       : "+getValidForQ4()+"\n"+
 			"    Simulator                             : "+getValidForSimulator()+"\n"+
 			"    DP                                    : "+getValidForDP()+"\n"+
 			"    ShipX Ship Speed and Powering Plug-In : "+getConfiguredForShipXShipSpeedAndPowering()+"\n"+
 			"    ShipX Station Keeping Plug-In         : "+getConfiguredForShipXDP()+"\n"+
 			"\n"+
 			"* Current velocity aware                  : "+getIsCurrentAware()+"\n"+
 			"\n"+
 			"* Description: \n    "+getDescription();    
    return info;
    
 	}
 	

    /**
     * These capability defaults are false; a subclass overrides the ones it supports, and getInfo
     * reports whatever they return.
     */
    public boolean getValidForDP(){return false;}
    public boolean getValidForQ1(){return false;}
    public boolean getValidForQ2(){return false;}
    public boolean getValidForQ3(){return false;}
    public boolean getValidForQ4(){return false;}
    public boolean getIsCurrentAware(){return false;}
    public boolean getValidForSimulator(){return false;}

    /////////////////////////////////////////////////////////////////////////
    // Force generation setups and validation
    /////////////////////////////////////////////////////////////////////////

    public List getStaticInputDescription(){
 	   // Each generic description getter here returns a fresh empty list, so callers see no
 	   // generic inputs; the ShipX DP inputs come from getStaticInputDescriptionShipXDP instead.
 	   List staticInputDescription = new LinkedList();
 	   return staticInputDescription;
    }
    
    public List getStaticInputNotForGUIDescription(){
    	List staticInputNotForGUIDescription = new LinkedList();
    	return staticInputNotForGUIDescription;
    }
    
    public List getDynamicInputDescription(){
 	   List dynamicInput = new LinkedList();
 	   return dynamicInput;
    }
    
    /**
     * Keeps the caller's list reference and does not copy its elements, so later changes to that
     * list are seen by the next calculation.
     */
    public void setStaticInputData(List input){
 	   staticInput = input; //destination staticInput is declared in this (the abstract) class
    }

    public List getStaticInputData(){return staticInput;}

    public void setStaticInputNotForGUIData(List input){
 	   staticInputNotForGUI = input; //destination staticInputNotForGUI is declared in this (the abstract) class
    }

    public List getStaticInputNotForGUIData(){return staticInputNotForGUI;}
    
    /**
     * Returns the live list; every calculation clears and refills it, so a caller holding the
     * reference sees it change on the next call.
     */
    public List getOutputData(){return runOutput;}
    
    /**
     * Empties runOutput, which is all the constructor and performCalculation rely on it for.
     */
    private void setOutput(float[] value){ 	
		runOutput.clear();		
    }
 
    public double getForceSurge(){return(double)surgeForce;}
    public double getForceSway(){return(double)swayForce;}
    public double getForceHeave(){return(double)heaveForce;}
    
    public double getForceXPos(){return(double)xPosition;}
    public double getForceYPos(){return(double)yPosition;}
    public double getForceZPos(){return(double)zPosition;}     
   

    /**
     * The generic calculation only leaves runOutput empty; results for this propulsor come from
     * performCalculationShipXDP.
     */
    public void performCalculation(List dynamicInput){
      // 1. Clear the output
      runOutput.clear();

      float outputValueTemp[]= new float[numOutputs];
      
      setOutput(outputValueTemp);
    }


    /////////////////////////////////////////////////////////////////////////
    // ShipX Ship Speed and Powering (if configured for)
    /////////////////////////////////////////////////////////////////////////
    public boolean getConfiguredForShipXShipSpeedAndPowering(){return false;}
    
    //specific internal variable
    float thrustShipSpeedAndPowering= 0.0f;
    float powerShipSpeedAndPowering= 0.0f;

    /**
     * The iteration-parameter bound getters return these as they stand; nothing in this class
     * changes them from 0.
     */
    float minValueIterationParameter= 0.0f;
    float maxValueIterationParameter= 0.0f;
    
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {
 	   List specificInput = new LinkedList();
 	   return specificInput;
    }

    /**
     * Resets the stored thrust and power first so the getters cannot return a previous result,
     * then stores zero thrust and power and returns error code 0.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput){
       
       thrustShipSpeedAndPowering = 0.0f; 
       powerShipSpeedAndPowering = 0.0f; 
       
       int iErr=0;

       //insert your own calculation of thrust and power here
       
       float thrust = 0.0f;
       float power = 0.0f;
        
       thrustShipSpeedAndPowering = thrust;
       powerShipSpeedAndPowering = power;
       
       return iErr;
    }
    
    public List getOutputDescriptionShipXShipSpeedAndPowering() {
 	   List iterationVarDescription = new LinkedList();
 	   return iterationVarDescription;
    }

    public List getForcedGUIInputShipXShipSpeedAndPowering() {
 	   List forcedInput = new LinkedList();
 	   return forcedInput;
    }
    
    //get resulting thrust for iteration parameter selected
    public float getShipSpeedAndPoweringThrust(){return thrustShipSpeedAndPowering;}

    //get required propeller power for iteration parameter selected
    public float getShipSpeedAndPoweringPower(){return powerShipSpeedAndPowering;}
    
    /**
     * Both bounds ignore their arguments and return the stored fields.
     */
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput){
       return minValueIterationParameter;
    }

    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput){
       return maxValueIterationParameter;
    }
    
    
    /////////////////////////////////////////////////////////////////////////
    // ShipX DP functionalities
    /////////////////////////////////////////////////////////////////////////

    public boolean getConfiguredForShipXDP(){return true;}

  
    /**
     * Describes the ShipX DP static inputs in the exact order performCalculationShipXDP reads
     * them: seven entries always, plus six coefficient entries when bFullyConfigurable is true,
     * thirteen in total. Reordering or inserting an entry here needs the same change in the
     * reading code, or values land in the wrong variables.
     */
    public List getStaticInputDescriptionShipXDP(){
 	   
 	   List staticInputShipXDP = new LinkedList();
 	   
 	   //input ranges and defaults are defined as float, independent on the application
 	   
 	   PropulsorInputElement dummy;
 	   
 	   dummy = new PropulsorInputElement(); 
 	   dummy.setName("x_rel_ap");
 	   dummy.setDescription("Longitudinal Rudder Pos. (rel. AP)"); 
 	   dummy.setDescriptionLong(dummy.getDescription()); 
 	   dummy.setUnit("m"); 
 	   dummy.setNumberOfDecimals(3); 
 	   
 	   dummy.setMaxValue(100001.0f); 
 	   dummy.setMinValue(-100001.0f); 
 	   dummy.setDefaultValue(0.0f); 
 	   
 	   staticInputShipXDP.add(dummy);
 	   

 	   dummy = new PropulsorInputElement(); 
 	   dummy.setName("y_rel_cl");
 	   dummy.setDescription("Transverse Position (rel. CL)"); 
 	   dummy.setDescriptionLong(dummy.getDescription()); 
 	   dummy.setUnit("m"); 
 	   dummy.setNumberOfDecimals(3); 
 	   
 	   dummy.setMaxValue(100002.0f); 
 	   dummy.setMinValue(-100002.0f); 
 	   dummy.setDefaultValue(0.0f); 
 	   
 	   staticInputShipXDP.add(dummy);
 	   

 	   dummy = new PropulsorInputElement(); 
 	   dummy.setName("max_angle");
 	   dummy.setDescription("Maximum Angle"); 
 	   dummy.setDescriptionLong(dummy.getDescription()); 
 	   dummy.setUnit("deg"); 
       dummy.setNumberOfDecimals(1); 
       
 	   // The range comes from the maxAngle field; at its initial 0 the limits and the default all
 	   // collapse to 0.
 	   dummy.setMaxValue(maxAngle); 
 	   dummy.setMinValue(0); 
 	   dummy.setDefaultValue(dummy.getMaxValue()); 
 	   
 	   staticInputShipXDP.add(dummy);
         
 	   dummy = new PropulsorInputElement(); 
 	   dummy.setName("min_angle");
 	   dummy.setDescription("Minimum Angle"); 
 	   dummy.setDescriptionLong(dummy.getDescription()); 
 	   dummy.setUnit("deg"); 
       dummy.setNumberOfDecimals(1); 

 	   dummy.setMaxValue(0); 
 	   // Mirrors max_angle: the range runs from the minAngle field up to 0 and defaults to its
 	   // lower end.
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
 	   dummy.setMinValue(0.0f); 
 	   // Defaults to 0, and any diameter below 0.0001 makes performCalculationShipXDP write an
 	   // all-zero output, so a working setup needs a positive value here.
 	   dummy.setDefaultValue(dummy.getMinValue()); 
 	   
 	   staticInputShipXDP.add(dummy);
 	   
 	   dummy = new PropulsorInputElement(); 
 	   dummy.setName("rud_area");
 	   dummy.setDescription("Rudder area (movable part behind prop)"); 
 	   dummy.setDescriptionLong(dummy.getDescription()); 
 	   dummy.setUnit("m\u00B2"); 
       dummy.setNumberOfDecimals(3);  
       
 	   dummy.setMaxValue(1000.0f); 
 	   dummy.setMinValue(0.0f); 
 	   dummy.setDefaultValue(dummy.getMinValue()); 
 	   
 	   staticInputShipXDP.add(dummy);
 	   

	   dummy = new PropulsorInputElement();
	   dummy.setName("power");
	   dummy.setDescription("Maximum Brake Power"); 
 	   dummy.setDescriptionLong(dummy.getDescription()); 
	   dummy.setUnit("kW"); 
	   dummy.setNumberOfDecimals(0); 
	   
	   // The calculation multiplies the entered value by etaM to get the ceiling of its propeller
	   // power search, e.g. 2000 kW at etaM 0.97 allows up to 1940 kW.
	   dummy.setMaxValue(maxBrakePower); 
	   dummy.setMinValue(0); 
	   dummy.setDefaultValue(dummy.getMinValue()); 
	   
	   staticInputShipXDP.add(dummy);
	      
	   // These six coefficients are offered only when bFullyConfigurable is true; otherwise the
	   // calculation neither reads them from the list nor changes the eta1, eta2, eta2rev, etaM,
	   // k1 and k2 fields.
	   if(bFullyConfigurable){
	       dummy = new PropulsorInputElement(); 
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
	       
		   // Minimum and maximum are both 1.0, so this range pins eta2 to 1.0.
		   dummy.setMaxValue(1.0f); 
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
		   dummy.setName("k2");
		   dummy.setDescription("k2"); 
	 	   dummy.setDescriptionLong(dummy.getDescription()); 
		   dummy.setUnit("-"); 
	       dummy.setNumberOfDecimals(2); 
	       
		   dummy.setMaxValue(1.15f); 
		   dummy.setMinValue(0.8f); 
		   dummy.setDefaultValue(1.0f); 
		   
		   staticInputShipXDP.add(dummy);
		   
	   }
	      
 	   return staticInputShipXDP;
      }
    
    /**
     * Same assignment as setStaticInputData; the list must follow the description order, then
     * padding up to PropulsionWrapper.MAX_NUMBER_OF_INPUT entries, then the ten command-block
     * entries.
     */
    public void setStaticInputDataShipXDP(List input)
    {
 	   staticInput = input; //destination staticInput is declared in this (the abstract) class
    }
  
    
    /**
     * Rebuilds runOutput from scratch for the given mode: mode 0 writes nine elements, mode 1
     * writes only max and min force, and any other mode leaves the list empty. Forces go out in N,
     * thrust and the surge and sway components are divided by 1000 into kN, and powers pass
     * through unchanged in the kW of the input.
     */
    private void setOutputShipXDP(int mode, float min_force, float max_force, 
    		float force, float force_direction, float propellerThrust, float rudderangle,
    		float brakePower, float propellerPower, float rudderForceSurge, float rudderForceSway)
    {
 	   PropulsorOutputElement dummy;
		runOutput.clear();

		
 	   if(mode==0){
			dummy = new PropulsorOutputElement(); 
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
			// Multiplying by 0.001 converts N to kN, e.g. 125000 N is shown as 125.0 kN.
			dummy.setValue(propellerThrust*0.001f); 
			runOutput.add(dummy);
	
			dummy = new PropulsorOutputElement();
			dummy.setName("rudderangle");
			dummy.setDescription("Rudder"); 
			dummy.setUnit("deg"); 
			dummy.setNumberOfDecimals(1); 
			dummy.setValue(rudderangle); 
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
			// The three force-component elements are hidden from the report but still sit in the
			// list returned by getOutputData.
			dummy.setShowInReport(false);
			dummy.setName("rudder_force_surge");
			dummy.setDescription("Rudder force surge"); 
			dummy.setUnit("kN"); 
			dummy.setNumberOfDecimals(1); 
			dummy.setValue(rudderForceSurge*0.001f); 
			runOutput.add(dummy);	 	   
	
			dummy = new PropulsorOutputElement(); 
			dummy.setShowInReport(false);
			dummy.setName("rudder_force_sway");
			dummy.setDescription("Rudder force sway"); 
			dummy.setUnit("kN"); 
			dummy.setNumberOfDecimals(1); 
			dummy.setValue(rudderForceSway*0.001f); 
			runOutput.add(dummy);	 	   
			
			dummy = new PropulsorOutputElement(); 
			dummy.setShowInReport(false);
			dummy.setName("propeller_force_surge");
			dummy.setDescription("Propeller force surge"); 
			dummy.setUnit("kN"); 
			dummy.setNumberOfDecimals(1); 
			// Reuses propellerThrust, the same value the thrust element carries.
			dummy.setValue(propellerThrust*0.001f); 
			runOutput.add(dummy);	 	   
	
 	   }else if(mode==1){

 		   // Mode 1 reports only the force envelope in N; the other arguments are not written.
 		   dummy = new PropulsorOutputElement(); 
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
       * Solves the propulsor for one command: mode 0 searches propeller power and geometric rudder
       * angle to give the commanded force and direction, mode 10 does the same with the rudder
       * left out, and mode 1 finds the forward force at the commanded angle and the straight
       * reverse force, both scaled by the commanded utilisation. Results, or zeros when a search
       * misses its tolerance, are written to runOutput through setOutputShipXDP.
       */
      public void performCalculationShipXDP(int mode)
      {
	      // 1. Clear the output
	      runOutput.clear();
	      // 2. Retrieve input variables
	      int iCount=1;
	      // The iterator is consumed strictly in order: a static block of
	      // PropulsionWrapper.MAX_NUMBER_OF_INPUT entries, then ten more. A shorter list makes
	      // next throw NoSuchElementException, a non-Float entry throws ClassCastException, and a
	      // null entry fails when unboxed.
	      Iterator itInput = staticInput.iterator();
	      Float listElement;

	      // 2.1 Static input and parameters
	      
	      listElement = (Float)itInput.next(); //x position
	      float X_pos = listElement.floatValue();
	      iCount++;

	      listElement = (Float)itInput.next(); //y position
	      float Y_pos = listElement.floatValue();
	      iCount++;
	      
	      listElement = (Float)itInput.next();
	      float maxAllowedAngle=listElement;
	      iCount++;

	      listElement = (Float)itInput.next();
	      float minAllowedAngle=listElement;
	      iCount++;

	      listElement = (Float)itInput.next();
	      float propellerDiameter=listElement;
	      iCount++;
	      
	      listElement = (Float)itInput.next();
	      float rudderArea=listElement;
	      iCount++;
	      
	      listElement = (Float)itInput.next();
	      // This local shadows the maxBrakePower field, so the entered value feeds only this call
	      // and the description limit is untouched.
	      float maxBrakePower=listElement;

	      // The increment before the first coefficient keeps iCount equal to the entries consumed:
	      // 7 after the basic block, 13 after this one, because the last read of each block is not
	      // followed by an increment.
	      if(bFullyConfigurable){
		      iCount++;

		      listElement = (Float)itInput.next();
		      // These assignments overwrite the coefficient fields, so the values stay on the
		      // instance after the call.
		      eta1 = listElement;
		      iCount++;

		      listElement = (Float)itInput.next();
		      eta2 = listElement;
		      iCount++;
		      
		      listElement = (Float)itInput.next();
		      eta2rev = listElement;
		      iCount++;

		      listElement = (Float)itInput.next();
		      etaM = listElement;
		      iCount++;

		      listElement = (Float)itInput.next();
		      k1 = listElement;
		      iCount++;
		      
		      listElement = (Float)itInput.next();
		      k2 = listElement;

	      }
	      

	      // skip the remaining static entries up to the command values
	      for (int i = iCount; i < PropulsionWrapper.MAX_NUMBER_OF_INPUT;i++){
	    	  // Reads and discards MAX_NUMBER_OF_INPUT minus iCount padding entries so the static
	    	  // block totals exactly MAX_NUMBER_OF_INPUT; for example, with a limit of 20 and 13
	    	  // consumed, 7 are skipped.
	    	  listElement = (Float)itInput.next();
	    	  listElement.floatValue();
	    	  iCount++;
	      }
	      // Of the ten entries after the static block, the first four are skipped and the fifth is
	      // the commanded thrust, in the unit of the computed force.
	      listElement = (Float)itInput.next();
	      listElement = (Float)itInput.next();
	      listElement = (Float)itInput.next();
	      listElement = (Float)itInput.next();
	      float commandedThrust = listElement;
	      
  	      listElement = (Float)itInput.next();
  	      // The sixth entry is the commanded direction in degrees, matched against atan2 results
  	      // converted by Math.toDegrees.
  	      float commandedAngle = listElement;
	      
  	      listElement = (Float)itInput.next();
  	      listElement = (Float)itInput.next();
  	      listElement = (Float)itInput.next();
  	      listElement = (Float)itInput.next();
	      
	      // In mode 1 the commanded thrust acts as a utilisation factor, capped at 1 below with no
	      // lower limit.
	      float fgenMaxUtil=(float)(1.0);
	      if(mode==1) fgenMaxUtil=commandedThrust;
	      
	      // Too small a diameter gives zero output and also avoids dividing by the diameter
	      // squared in Cy. Mode 10 is passed on as mode 0 here, like its other zero-output paths.
	      if(propellerDiameter< 0.0001){
    	     setOutputShipXDP(mode==10 ? 0 : mode, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    	     return;
	      }
	      
	      if(fgenMaxUtil>1.0f)fgenMaxUtil=(float)(1.0);

	      // Convergence tolerances: force within 1 of the command and direction within 0.05
	      // degrees; every search loop also stops after 100 passes.
	      double accuracyThrust = 1.0f;
	      double accuracyAngle = 0.05;
	      
		  int maxIterations = 100;
		  
		  boolean closeEnoughThrust = false;
		  boolean closeEnoughAngle = false;
		  
		  float resultingMaxForce,resultingMinForce,resultingForce,resultingForceDirection,
		  rudderAngleGeometric,propellerPower,propellerThrust,brakePower,
		  propXForce,propYForce,rudderXForce,rudderYForce;
		  
		  resultingMaxForce=0.0f;
		  resultingMinForce=0.0f;
		  resultingForce = 0.0f;
		  resultingForceDirection = 0.0f;
		  rudderAngleGeometric = 0.0f;
		  propellerPower=0.0f;
		  propellerThrust=0.0f;
		  brakePower=0.0f;

		  // Mode 10 becomes mode 0 with rudder forces held at zero, so every later mode test and
		  // the output layout treat it as mode 0.
		  boolean bIncludeRudder=true;
		  if(mode==10){
			  mode=0;
			  bIncludeRudder=false;
		  }
		  
	      
	      // 3. Algorithm computes force and direction

	      float maxPropellerPower = maxBrakePower*etaM;
	      // Power is searched between 0 and maxBrakePower times etaM.
	      float minPropellerPower=0.0f;

		  propXForce=0.0f;
		  propYForce=0.0f;
		  rudderXForce=0.0f;
		  rudderYForce=0.0f;
		  
	      if(mode==0){
	    	  
	    	  //single mode
	    	  if(commandedThrust<0.0 && Math.abs(commandedAngle)>1.0){
	    		  // Reverse commands with more than 1 degree of angle are not attempted; the
	    		  // convergence flags stay false, so the final check writes an all-zero output
	    		  // anyway.
	    		  resultingForce = 0.0f;
	    		  resultingForceDirection=0.0f;
	    		  propellerPower = 0.0f;
	    		  brakePower = 0.0f;
	    	  }else if(Math.abs(commandedThrust)<1){
	    		  // Commands below 1 in magnitude skip the search; the flags stay false here too,
	    		  // so the final check outputs zeros, not these pass-through values.
	    		  resultingForce = commandedThrust;
	    		  resultingForceDirection=commandedAngle;
	    		  propellerPower = 0.0f;
	    		  brakePower = 0.0f;
	    	  }else{
	    		  
	    		  // Reverse thrust always ends with direction 0, so a small reverse angle is
	    		  // snapped to 0; otherwise a leftover 0.5 degrees would never meet the
	    		  // 0.05-degree angle test at the end of each outer pass.
	    		  if(Math.abs(commandedAngle)<1.0 && commandedThrust<0.0){
	    			  commandedAngle = 0.0f;
	    		  }
		    	  
			      //start value for gemotric rudder angle
		    	  rudderAngleGeometric=commandedAngle;
	
			      //some iteration of the angle for angle control
			      int iterationOuterLoop=0;
			      
			      //iterate until desired angle is matched
			      while(iterationOuterLoop<maxIterations && (!closeEnoughAngle || !closeEnoughThrust)){
			         //solve for correct power
	
			    	  if(commandedThrust<0.0){
					         // Thrust grows with the two-thirds power of diameter times power,
					         // e.g. eta1 1000, eta2 1, 5 m and 1000 kW give 1000*(5000)^(2/3) ≈
					         // 292400; reverse uses eta2rev and a minus sign. On the first outer
					         // pass propellerPower is still 0, so the search starts from zero
					         // thrust.
					         propellerThrust = -eta1*eta2rev*(float)Math.pow(propellerDiameter*propellerPower, 2.0/3.0);
			    	  }else{
					         propellerThrust = eta1*eta2*(float)Math.pow(propellerDiameter*propellerPower, 2.0/3.0);
			    	  }
			         brakePower = propellerPower/etaM;
			         // betaT (0.9 by default) scales thrust into the surge force that the rudder
			         // and the resultant use.
			         propXForce=propellerThrust*betaT;
			         propYForce=0.0f;
			      		  
			    	 // Rudder forces apply only to positive surge force, so reverse thrust and
			    	 // mode 10 leave them at zero.
			    	 if(bIncludeRudder && propXForce>0){
					      // Cy scales with rudder area over diameter squared, e.g. k1 = k2 = 1, 10
					      // m² and 5 m give 0.0126*10/25 = 0.00504 per degree, and Cx is 2 percent
					      // of Cy.
					      float Cy = 0.0126f*k1*k2*rudderArea/(float)Math.pow(propellerDiameter, 2.0f);
			
					      float Cx = 0.02f*Cy;
	
					      // Drag grows with the angle squared and side force linearly: with Cy
					      // 0.00504, propXForce 100000 and 10 degrees, rudderXForce is -1008 and
					      // rudderYForce 5040.
					      rudderXForce = -propXForce*Cx*(float)Math.pow(rudderAngleGeometric,2.0f);
					      rudderYForce = propXForce*Cy*rudderAngleGeometric;
			    	 }else{
					      rudderXForce = 0.0f;
					      rudderYForce = 0.0f;
			    	 }
			      
			         // The magnitude takes the sign of the surge force so reverse results stay
			         // negative; the example above gives about 99120 at atan2(5040, 98992) ≈ 2.91
			         // degrees.
			         resultingForce  = (float)(Math.signum(propXForce) * Math.sqrt(Math.pow((propXForce+rudderXForce),2.0f) + Math.pow((propYForce+rudderYForce),2.0f)));
			         resultingForceDirection = (float)Math.toDegrees(Math.atan2((propYForce+rudderYForce),(propXForce+rudderXForce)));

			         // Bisection brackets start at 1.1 times the limits, so the first upward step
			         // from 0 lands at 0.55 of the maximum; each later step halves the gap to the
			         // last bracket, and the clamp keeps power within 0 and the maximum. The
			         // brackets reset every outer pass, while propellerPower carries over.
			         float lastSmaller = 1.1f*minPropellerPower;
			         float lastLarger  = 1.1f*maxPropellerPower;
			         int iterationPower = 0;
			         while(iterationPower<maxIterations && !closeEnoughThrust)
			         {
			             // Comparing magnitudes lets the same search serve reverse commands, whose
			             // force and target are both negative.
			             if (Math.abs(resultingForce) < Math.abs(commandedThrust))
			             {
			                lastSmaller=propellerPower;
			                float step=0.5f*(lastLarger-lastSmaller);
			                propellerPower += step;
			             }
			             else if (Math.abs(resultingForce) > Math.abs(commandedThrust))
			             {
			                 lastLarger=propellerPower;
			                 float step=0.5f*(lastLarger-lastSmaller);
			                 propellerPower -= step;
			             }
			            	         
			             if (propellerPower > maxPropellerPower) propellerPower=maxPropellerPower;
			             if (propellerPower < minPropellerPower) propellerPower=minPropellerPower;
			             
			    	  if(commandedThrust<0.0){
					         propellerThrust = -eta1*eta2rev*(float)Math.pow(propellerDiameter*propellerPower, 2.0/3.0);
			    	  }else{
					         propellerThrust = eta1*eta2*(float)Math.pow(propellerDiameter*propellerPower, 2.0/3.0);
			    	  }
			
			    	  brakePower = propellerPower/etaM;
			         propXForce=propellerThrust*betaT;
			         propYForce=0.0f;
			       	      
				    	 if(bIncludeRudder && propXForce>0){
						      float Cy = 0.0126f*k1*k2*rudderArea/(float)Math.pow(propellerDiameter, 2.0f);
				
						      float Cx = 0.02f*Cy;
		
						      rudderXForce = -propXForce*Cx*(float)Math.pow(rudderAngleGeometric,2.0f);
						      rudderYForce = propXForce*Cy*rudderAngleGeometric;
				    	 }else{
						      rudderXForce = 0.0f;
						      rudderYForce = 0.0f;
				    	 }
				    	 
			             resultingForce  = (float)(Math.signum(propXForce) * Math.sqrt(Math.pow((propXForce+rudderXForce),2.0f) + Math.pow((propYForce+rudderYForce),2.0f)));
			             resultingForceDirection  = (float)Math.toDegrees(Math.atan2((propYForce+rudderYForce),(propXForce+rudderXForce)));
	
			             // A negative resultant means reverse thrust, whose direction is reported
			             // as 0.
			             if(resultingForce<0.0f){
			            	 resultingForceDirection=0.0f; 
			             }
			             
			            //until we are close enough
			             if (Math.abs(resultingForce - commandedThrust) < accuracyThrust) closeEnoughThrust=true;
			             else closeEnoughThrust=false;
			             iterationPower++;
			         }

			         // Reverse thrust gets no rudder contribution, so only the power search
			         // matters and the angle counts as met.
			         if(commandedThrust<0.0){
			        	 resultingForceDirection=0.0f;
			        	 closeEnoughAngle=true;
			         }else{
				         //now try the force direction
				    	 int iterationAngle=0;
		
				         // The angle bisection works like the power search between 1.1 times the
				         // allowed limits, with propeller force held fixed; a direction beyond
				         // what the clamped rudder range reaches ends at a limit with
				         // closeEnoughAngle false.
				         float lastSmallerAngle = 1.1f*minAllowedAngle;
				         float lastLargerAngle  = 1.1f*maxAllowedAngle;
				         
				         if (Math.abs(resultingForceDirection-commandedAngle) < accuracyAngle) closeEnoughAngle=true;
				         else closeEnoughAngle=false;
						 
				         while(iterationAngle<maxIterations && !closeEnoughAngle)
				         {
				              if (resultingForceDirection < commandedAngle)
				              {
				                  lastSmallerAngle=rudderAngleGeometric;
				                  float step=0.5f*(lastLargerAngle-lastSmallerAngle);
				                  rudderAngleGeometric += step;
				              }
				              else if (resultingForceDirection > commandedAngle)
				              {
				                  lastLargerAngle=rudderAngleGeometric;
				                  float step=0.5f*(lastLargerAngle-lastSmallerAngle);
				                  rudderAngleGeometric -= step;
				              }
				             
				              if (rudderAngleGeometric > maxAllowedAngle) rudderAngleGeometric=maxAllowedAngle;
				              if (rudderAngleGeometric < minAllowedAngle) rudderAngleGeometric=minAllowedAngle;
				              
						    	 if(bIncludeRudder && propXForce>0){
								      float Cy = 0.0126f*k1*k2*rudderArea/(float)Math.pow(propellerDiameter, 2.0f);
						
								      float Cx = 0.02f*Cy;
				
								      rudderXForce = -propXForce*Cx*(float)Math.pow(rudderAngleGeometric,2.0f);
								      rudderYForce = propXForce*Cy*rudderAngleGeometric;
						    	 }else{
								      rudderXForce = 0.0f;
								      rudderYForce = 0.0f;
						    	 }
						    	 
					              resultingForce  = (float)(Math.signum(propXForce) * Math.sqrt(Math.pow((propXForce+rudderXForce),2.0f) + Math.pow((propYForce+rudderYForce),2.0f)));
					              resultingForceDirection = (float)Math.toDegrees(Math.atan2((propYForce+rudderYForce),(propXForce+rudderXForce)));
	
					              if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle) closeEnoughAngle=true;
					              else closeEnoughAngle=false;
					              iterationAngle++;
				         } 
				         // A new rudder angle changes rudder drag and so the resultant, which is
				         // why thrust is rechecked and the outer loop repeats the power search.
				         if (Math.abs(resultingForce - commandedThrust) < accuracyThrust) closeEnoughThrust=true;
				             else closeEnoughThrust=false;	         
			         }
			         
			    	 // Both flags are refreshed against the final values, so the outer loop ends
			    	 // early only when force and direction hold together.
			    	 if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle) closeEnoughAngle=true;
			    	 else closeEnoughAngle=false;
			         if (Math.abs(resultingForce - commandedThrust) < accuracyThrust) closeEnoughThrust=true;
			         else closeEnoughThrust=false;
			         iterationOuterLoop++;
			      }  	    	  
	    	  }
	      }else if(mode==1){

	    	  //min max mode
	    	  
	    	  //write in geometric angle
	    	  rudderAngleGeometric=commandedAngle;

		      //at maximum power
	    	  propellerPower = maxPropellerPower;
	          // Mode 1 always uses the forward formula and includes rudder forces, since
	          // bIncludeRudder is read only in mode 0.
	          propellerThrust = eta1*eta2*(float)Math.pow(propellerDiameter*propellerPower, 2.0/3.0);
	          brakePower = propellerPower/etaM;
	          propXForce = propellerThrust*betaT;
	          propYForce = 0.0f;

		      //push throttle up until required force meets available force
		      float requiredThrust = propXForce*fgenMaxUtil;

	          // The target is the full-power surge force times the utilisation, e.g. 0.5 needs
	          // about 0.354 of maximum power because thrust follows power to the two-thirds; at
	          // utilisation 1 the start already matches and the loop does not run.
	          float lastSmaller = 1.1f*minPropellerPower;
	          float lastLarger  = 1.1f*maxPropellerPower;
	          
	          int iterationThrust=0;
	          
	          if (Math.abs(propXForce - requiredThrust) < accuracyThrust) closeEnoughThrust=true;
	          while(iterationThrust<maxIterations && !closeEnoughThrust)
	          {
	              if (propXForce < requiredThrust)
	              {
	                  lastSmaller=propellerPower;
	                  float step=0.5f*(lastLarger-lastSmaller);
	                  propellerPower += step;
	              }
	              else if (propXForce > requiredThrust)
	              {
	                  lastLarger=propellerPower;
	                  float step=0.5f*(lastLarger-lastSmaller);
	                  propellerPower -= step;
	              }
	              
	              if (propellerPower > maxPropellerPower) propellerPower=maxPropellerPower;
	              if (propellerPower < minPropellerPower) propellerPower=minPropellerPower;
	              
	              
		          propellerThrust = eta1*eta2*(float)Math.pow(propellerDiameter*propellerPower, 2.0/3.0);
		          brakePower = propellerPower/etaM;
		          propXForce = propellerThrust*betaT;
		          propYForce = 0.0f;
		         
		          if (Math.abs(propXForce - requiredThrust) < accuracyThrust) closeEnoughThrust=true;
		          iterationThrust++;
	          }
		          
		      //at this point: check if we can reach proper direction
	          
		      float Cy = 0.0126f*k1*k2*rudderArea/(float)Math.pow(propellerDiameter, 2.0f);

		      float Cx = 0.02f*Cy;

		      rudderXForce = -propXForce*Cx*(float)Math.pow(rudderAngleGeometric,2.0f);
		      rudderYForce = propXForce*Cy*rudderAngleGeometric;
		      
		      // This is the forward envelope at the commanded angle; the following bisection moves
		      // the rudder angle until the resultant direction meets the command.
		      resultingMaxForce  = (float)(Math.signum(propXForce) * Math.sqrt(Math.pow((propXForce+rudderXForce),2.0f) + Math.pow((propYForce+rudderYForce),2.0f)));
		      resultingForceDirection = (float)Math.toDegrees(Math.atan2((propYForce+rudderYForce),(propXForce+rudderXForce)));
		      
	          lastSmaller = 1.1f*minAllowedAngle;
	          lastLarger  = 1.1f*maxAllowedAngle;
	          
	          int iterationAngle=0;

	          if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle) closeEnoughAngle=true;
	          while(iterationAngle<maxIterations && !closeEnoughAngle)
	          {
	              if (resultingForceDirection < commandedAngle)
	              {
	                  lastSmaller=rudderAngleGeometric;
	                  float step=0.5f*(lastLarger-lastSmaller);
	                  rudderAngleGeometric += step;
	              }
	              else if (resultingForceDirection > commandedAngle)
	              {
	                  lastLarger=rudderAngleGeometric;
	                  float step=0.5f*(lastLarger-lastSmaller);
	                  rudderAngleGeometric -= step;
	              }
	             
	              if (rudderAngleGeometric > maxAllowedAngle) rudderAngleGeometric=maxAllowedAngle;
	              if (rudderAngleGeometric < minAllowedAngle) rudderAngleGeometric=minAllowedAngle;

	              
	 		      Cy = 0.0126f*k1*k2*rudderArea/(float)Math.pow(propellerDiameter, 2.0f);

			      Cx = 0.02f*Cy;

			      rudderXForce = -propXForce*Cx*(float)Math.pow(rudderAngleGeometric,2.0f);
			      rudderYForce = propXForce*Cy*rudderAngleGeometric;
			      
	             
			      resultingMaxForce  = (float)(Math.signum(propXForce)*Math.sqrt(Math.pow((propXForce+rudderXForce),2.0f) + Math.pow((propYForce+rudderYForce),2.0f)));
	              resultingForceDirection = (float)Math.toDegrees(Math.atan2((propYForce+rudderYForce),(propXForce+rudderXForce)));
 
	              if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle) closeEnoughAngle=true;
	              iterationAngle++;
	          }
	          
	          // When the direction cannot be reached within the angle limits, the forward envelope
	          // is zero.
	          if(!closeEnoughAngle) resultingMaxForce=0.0f;
	          	          
	          //reverse thrust in a straight line

	          if(Math.abs(commandedAngle)>1.0){
	        	  
	        	  // Reverse force is offered only for commands within 1 degree of straight; larger
	        	  // angles give a minimum force of 0.
	        	  resultingMinForce=0.0f;
	        	  
	          }else{	          
		          //start value for gemotric rudder angle
		    	  rudderAngleGeometric=commandedAngle;
			         
		          propellerPower=maxPropellerPower;
			      //solve for correct power
			      propellerThrust = -eta1*eta2rev*(float)Math.pow(propellerDiameter*propellerPower, 2.0/3.0);
		          brakePower = propellerPower/etaM;
		          propXForce = propellerThrust*betaT;
		          propYForce = 0.0f;

			      //push throttle up until required force meets available force
			      requiredThrust = propXForce*fgenMaxUtil;

		          lastSmaller = 1.1f*minPropellerPower;
		          lastLarger  = 1.1f*maxPropellerPower;
		         
		          // Resetting the flag means that for straight commands the final convergence
		          // check reflects the reverse search, not the forward one.
		          closeEnoughThrust=false;
		          iterationThrust=0;
		          
		          while(iterationThrust<maxIterations && !closeEnoughThrust)
		          {
		              if (Math.abs(propXForce) < Math.abs(requiredThrust))
		              {
		                  lastSmaller=propellerPower;
		                  float step=0.5f*(lastLarger-lastSmaller);
		                  propellerPower += step;
		              }
		              else if (Math.abs(propXForce) > Math.abs(requiredThrust))
		              {
		                  lastLarger=propellerPower;
		                  float step=0.5f*(lastLarger-lastSmaller);
		                  propellerPower -= step;
		              }
		              
		              if (propellerPower > maxPropellerPower) propellerPower=maxPropellerPower;
		              if (propellerPower < minPropellerPower) propellerPower=minPropellerPower;
		              
			          propellerThrust = -eta1*eta2rev*(float)Math.pow(propellerDiameter*propellerPower, 2.0/3.0);
			          brakePower = propellerPower/etaM;
			          propXForce = propellerThrust*betaT;
			          propYForce = 0.0f;
			         
			          if (Math.abs(propXForce - requiredThrust) < accuracyThrust) closeEnoughThrust=true;
			          iterationThrust++;
		          }
		          
			      // Rudder forces are zero in reverse, so the minimum force is the signed surge
			      // force alone, e.g. -50000.
			      rudderXForce = 0.0f;
			      rudderYForce = 0.0f;
		      
			      resultingMinForce  = (float)(Math.signum(propXForce)*Math.sqrt(Math.pow((propXForce+rudderXForce),2.0f) + Math.pow((propYForce+rudderYForce),2.0f)));
				  // atan2 with zero sway and negative surge gives 180 degrees, which
				  // getMappedAngle90 folds to 0.
				  resultingForceDirection = (float)Math.toDegrees(Math.atan2((propYForce+rudderYForce),(propXForce+rudderXForce)));
	
				  //mirror if required
				  resultingForceDirection=(float)getMappedAngle90(resultingForceDirection);
	          }
        	  
	      }
	      
	      // Any unmet criterion, including the mode 0 shortcuts that never set the flags and any
	      // mode other than 0 or 1, leads here; setOutputShipXDP then writes zeros, or nothing for
	      // modes other than 0 and 1.
	      if(!closeEnoughAngle || !closeEnoughThrust) {
    	      setOutputShipXDP(mode, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    	      return;
	      }
	      
	     // 4. Return result
 	     setOutputShipXDP(mode, resultingMinForce, resultingMaxForce, resultingForce,
		  	               resultingForceDirection, propellerThrust, rudderAngleGeometric, brakePower, propellerPower, 
		  	               rudderXForce,rudderYForce);
	    		  
      }    

      	
      /**
       * Limits for the angle entries in the input description; both start at 0.
       */
      float maxAngle=0;
      float minAngle=0;
      /**
       * Coefficients for the thrust and rudder formulas; performCalculationShipXDP replaces eta1
       * through k2 from the input only when bFullyConfigurable is true, otherwise the current
       * values are used.
       */
      float eta1=0;
      float eta2=0;
      float eta2rev=0;
      /**
       * With etaM at 1, brake power equals propeller power and the search ceiling equals the
       * entered brake power.
       */
      float etaM=1;
      float k1=0;
      float k2=0;
      float betaT=0.9f;

      
  	  /**
  	   * Controls both the length of the input description (7 or 13 entries) and whether the
  	   * calculation reads the coefficient block, so description and reading change together.
  	   */
  	  boolean bFullyConfigurable=false;

  	  public double getEtaM(){return etaM;}
      
  	/**
  	 * Wraps the angle into -180 to 180, then shifts by 180 into -90 to 90 so a direction and its
  	 * opposite map to the same line, e.g. 180 gives 0, 135 gives -45 and -170 gives 10.
  	 */
  	private double getMappedAngle90(double angle){
		double mappedAngle=angle;
		while(mappedAngle>180.0) mappedAngle-=360.0;
		while(mappedAngle<-180.0) mappedAngle+=360.0;
	  
		while(mappedAngle>90.0) mappedAngle-=180.0;
		while(mappedAngle<-90.0) mappedAngle+=180.0;
	
		return mappedAngle;

	 }
}
