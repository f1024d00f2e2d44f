package no.norvanex.propulsion;
import java.util.LinkedList;
import java.util.List;

public abstract class MTPropellerRudderParent implements IPropulsion, IPropulsionClient {

    ////////////////////////////////////////////////////////////////////
    // Static input handling
    ////////////////////////////////////////////////////////////////////

    /**
     * The static input data.
     */
    List staticInput = new LinkedList();


    // Additional (derived) static input
    List staticInputNotForGUI = new LinkedList();
    
    private boolean bIsStationKeepingCalculation = false;
    private double rudderXForce =0;
    private double rudderYForce =0;
    private float propXForce = 0;
    private float propYForce = 0;
    private float propTorque = 0;
    private float propPower = 0;
    private float propThrust = 0;
    private float nozzleThrust = 0;
    private double rudderLift = 0;
    private double rudderDrag = 0;
    private double rudderAngleEffective = 0;
    
    private boolean bNozzle = false;
    // Include the rudder thickness ratio input
    private boolean bIncludeRRMSpecificInput = false;
    // Include the rudder twist angle and costa bulb area input
    private boolean bIncludeCostaBulbAndTwistAngle = false;
    
    //Ship speed and powering variables
    private boolean isValidForShipXShipSpeedAndPowering = false; //Ship speed and powering never supported by default
    private boolean isValidForShipXDP = true; //DP calculation supported by default
    private boolean useFullBSeriesModel = false; // true if the full B-series (open water) hydrodynamic model is used,
                                                 // false for the simplified model
    /**
     * @return the isValidForShipXShipSpeedAndPowering
     */
    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        // Returns false unless the field is set elsewhere.
        return isValidForShipXShipSpeedAndPowering;
    }
    float thrustShipSpeedAndPowering = 0;
    float powerShipSpeedAndPowering = 0;
    float minValueIterationParameter = 0;
    float maxValueIterationParameter = 0;

    @Override
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {
        List specificInput = new LinkedList();
        // only a dummy, to have a valid return
        return specificInput;
    }

    @Override
    public int performShipSpeedAndPoweringCalculation(float commonInput[], float specificInput[]) {
        // Thrust and power are zeroed first, so the getters return 0 after this call whatever the
        // inputs. The error code is always 0.
        bIsStationKeepingCalculation = false;
        thrustShipSpeedAndPowering = 0;
        powerShipSpeedAndPowering = 0;
        int iErr = 0;

        // no calculation implemented, thrust and power stay zero
        float thrust = 0;
        float power = 0;


        thrustShipSpeedAndPowering = thrust;
        powerShipSpeedAndPowering = power;
        return iErr;
    }

    @Override
    public List getOutputDescriptionShipXShipSpeedAndPowering() {
        List iterationVarDescription = new LinkedList();
        // only a dummy, to have a valid return
        return iterationVarDescription;
    }

    @Override
    public List getForcedGUIInputShipXShipSpeedAndPowering() {
        List forcedInput = new LinkedList();
        // only a dummy, to have a valid return
        return forcedInput;
    }

    @Override
    public float getShipSpeedAndPoweringThrust() {
        return thrustShipSpeedAndPowering;
    }

    @Override
    public float getShipSpeedAndPoweringPower() {
        return powerShipSpeedAndPowering;
    }

    @Override
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
        return minValueIterationParameter;
    }

    @Override
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
        return maxValueIterationParameter;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////
    // SIMAN interface
    ///////////////////////////////////////////////////////////////////////////////////
    
    public int performSIMANPropellerRudderCalculation(float input[]) {
        // Every calculation entry point clears the station-keeping flag before it runs.
        bIsStationKeepingCalculation = false;
        int iErr = 0;
        
        float xPosPropeller,yPosPropeller,zPosPropeller;
        float propellerDiameter,propellerPitch,propellerBladeArea;
        float headBoxHeight,headBoxChordRoot,headBoxChordTip,headBoxArea;
        float rudderHeight,rudderChordRoot,rudderChordTip,rudderhornArea,rudderAreaInclHorn;
        float distHorizontalPropellerToRudder,distVerticalPropellerAxleToTopRudder,initialVerticalGap;
        float propellerrotation,wakeFraction,thrustFraction;
        float distancetohull,bilgeradius;
        float rho,Lpp,waterDepth,loadedDraughtAtAmidship,blockCoeff;
        float propellerRevs,rudderAngleGeometric;
        float shipSurgeVel, shipSwayVel, shipYawVel;
        float currentSurgeVel, currentSwayVel;
        
        int inputCount = 0;
        // Retrieve mapped input data and populate variables
        xPosPropeller = input[inputCount++];
        yPosPropeller = input[inputCount++];
        zPosPropeller = 0;
        propellerDiameter = input[inputCount++];
        propellerPitch = input[inputCount++];
        propellerBladeArea = input[inputCount++];
        headBoxHeight = input[inputCount++];
        headBoxChordRoot = input[inputCount++];
        headBoxChordTip = input[inputCount++];
        headBoxArea = input[inputCount++];
        rudderHeight = input[inputCount++];
        rudderChordRoot = input[inputCount++];
        rudderChordTip = input[inputCount++];
        rudderhornArea = input[inputCount++];
        rudderAreaInclHorn = input[inputCount++];
        distHorizontalPropellerToRudder = input[inputCount++];
        distVerticalPropellerAxleToTopRudder = input[inputCount++];
        initialVerticalGap = input[inputCount++];
        propellerrotation = input[inputCount++];
        wakeFraction = input[inputCount++];
        thrustFraction = input[inputCount++];
        distancetohull = 0;
        bilgeradius = 0;
        
        rho = input[inputCount++];
        Lpp = input[inputCount++];
        waterDepth = input[inputCount++];
        loadedDraughtAtAmidship = input[inputCount++];
        blockCoeff = input[inputCount++];
        
        propellerRevs = input[inputCount++];
        rudderAngleGeometric = input[inputCount++];
        shipSurgeVel = input[inputCount++];
        shipSwayVel = input[inputCount++];
        shipYawVel = input[inputCount++];
        currentSurgeVel = input[inputCount++];
        currentSwayVel = input[inputCount++];
        
        // Shift the longitudinal propeller position by half Lpp
        xPosPropeller = xPosPropeller + 0.5f*Lpp;
        
        // Yaw velocity is passed on in degrees
        shipYawVel=(float) java.lang.Math.toDegrees(shipYawVel);
        
        // Set static input data
        staticInput.clear();
        // The order of these 23 entries is positional: 20 values from the input array plus the
        // three zeros, in the same order they were read. Reordering, adding or dropping one shifts
        // every later position.
        staticInput.add(new Float(xPosPropeller));
        staticInput.add(new Float(yPosPropeller));
        staticInput.add(new Float(zPosPropeller));
        staticInput.add(new Float(propellerDiameter));
        staticInput.add(new Float(propellerPitch));
        staticInput.add(new Float(propellerBladeArea));
        staticInput.add(new Float(headBoxHeight));
        staticInput.add(new Float(headBoxChordRoot));
        staticInput.add(new Float(headBoxChordTip));
        staticInput.add(new Float(headBoxArea));
        staticInput.add(new Float(rudderHeight));
        staticInput.add(new Float(rudderChordRoot));
        staticInput.add(new Float(rudderChordTip));
        staticInput.add(new Float(rudderhornArea));
        staticInput.add(new Float(rudderAreaInclHorn));
        staticInput.add(new Float(distHorizontalPropellerToRudder));
        staticInput.add(new Float(distVerticalPropellerAxleToTopRudder));
        staticInput.add(new Float(initialVerticalGap));
        staticInput.add(new Float(propellerrotation));
        staticInput.add(new Float(wakeFraction));
        staticInput.add(new Float(thrustFraction));
        staticInput.add(new Float(distancetohull));
        staticInput.add(new Float(bilgeradius));
        
        // Set static input data not shown in the GUI
        staticInputNotForGUI.clear();
        // These five values are positional as well, in the order they were read from the input
        // array.
        staticInputNotForGUI.add(new Float(rho));
        staticInputNotForGUI.add(new Float(Lpp));
        staticInputNotForGUI.add(new Float(waterDepth));
        staticInputNotForGUI.add(new Float(loadedDraughtAtAmidship));
        staticInputNotForGUI.add(new Float(blockCoeff));
        
        //Set dyn. input
        List dynamicInput = new LinkedList();
        dynamicInput.add(new Float(propellerRevs));
        dynamicInput.add(new Float(rudderAngleGeometric));
        dynamicInput.add(new Float(shipSurgeVel));
        dynamicInput.add(new Float(shipSwayVel));
        dynamicInput.add(new Float(shipYawVel));
        dynamicInput.add(new Float(currentSurgeVel));
        dynamicInput.add(new Float(currentSwayVel));
    
        // Calculate propeller & rudder forces
        performCalculation(dynamicInput);
        
        // This method always returns 0.
        return iErr;
    }
    
    public int performSIMANDuctedPropellerRudderCalculation(float input[]) {
        bIsStationKeepingCalculation = false;
        // Set nozzle to true
        setIncludeNozzle(true);
        // Call same calc as regular prop
        int iErr = performSIMANPropellerRudderCalculation(input);
        return iErr;
    }
    
    /**
     * The SIMAN getters return the fields as they stand after the last calculation, and 0 before
     * any value is set.
     */
    public float getSIMANPropellerXForce() {
        return propXForce;
    }   

    public float getSIMANPropellerYForce() {
        return (float) propYForce;
    }   

    public float getSIMANPropellerThrust() {
        return propThrust;
    }  
    
    public float getSIMANNozzleThrust() {
        return nozzleThrust;
    } 

    public float getSIMANPropellerTorque() {
        return propTorque;
    }   

    public float getSIMANPropellerPower() {
        return propPower;
    }   
    
    /**
     * The rudder values are held as double and narrowed to float on return.
     */
    public float getSIMANRudderXForce() {
        return (float) rudderXForce;
    }   

    public float getSIMANRudderYForce() {
        return (float) rudderYForce;
    }   

    public float getSIMANRudderLift() {
        return (float) rudderLift;
    }  

    public float getSIMANRudderDrag() {
        return (float) rudderDrag;
    }  

    public float getSIMANRudderEffectiveAngle() {
        return (float) rudderAngleEffective;
    }  

    ///////////////////////////////////////////////////////////////////////////////////
    // ShipX IPropulsionClient interface
    ///////////////////////////////////////////////////////////////////////////////////
    
    // Indicates the type of the propulsor according to ShipX type mapping.
    @Override
    public abstract int getTypeShipXDP();
    
    /**
     * 
     * @return true, is configured for DP Simulator
     */
    @Override
    public boolean getConfiguredForShipXDP() {
        // Returns true unless the field is set elsewhere.
        return isValidForShipXDP;
    }

    /**
     * Returns a List of PropulsorInputElement describing the additional
     * static input data of this propulsor.
     * 
     * Position variables refer to AP ( x>0 fwd AP) 
     */
    @Override
    public List getStaticInputDescriptionShipXDP() {
        // The number and order of entries depend on the flags checked below. With the simplified
        // model, no OWC input and no optional rudder input, there are 19 entries. With the full
        // B-series model, an open propeller and no OWC input, num_blades and eta_r are added,
        // giving 21.
        List staticInputShipXDP = new LinkedList();
        PropulsorInputElement dummy;
        // Define variables needed
        // 1 Position following ShipX model
        // 1.1 Position (x,y);  ShipX reference frame: x pos from AP, y pos from CL
        dummy = new PropulsorInputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("Longitudinal Propeller Pos. (rel. AP)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m"); //must be m
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.f);
        dummy.setMinValue(-100001.f);
        dummy.setDefaultValue(0.f);
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Transverse Position (rel. CL)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m"); //must be m
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.f);
        dummy.setMinValue(-100002.f);
        dummy.setDefaultValue(0.f);
        staticInputShipXDP.add(dummy);
        // 2 Input
        // 2.1 Angular configuration related input
        dummy = new PropulsorInputElement();
        dummy.setName("max_angle");
        dummy.setDescription("Maximum Rudder Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg"); //must be deg
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(70.f);
        dummy.setMinValue(0.f);
        // Defaults to 35 deg, inside the 0 to 70 deg range.
        dummy.setDefaultValue(35.f);
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        dummy.setName("min_angle");
        dummy.setDescription("Minimum Rudder Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg"); //must be deg
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(0.f);
        dummy.setMinValue(-70.f);
        // Defaults to -35 deg, which mirrors the maximum angle.
        dummy.setDefaultValue(-35.f);
        staticInputShipXDP.add(dummy);
        // 2.2 Thrust configuration related input
        // 2.2.1 min/max revs
        dummy = new PropulsorInputElement();
        dummy.setName("max_revs");
        dummy.setDescription("Maximum Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("rpm"); //must be rpm
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(10000.f);
        dummy.setMinValue(0.f);
        // The default is 0 rpm, the lower limit of this entry.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        dummy.setName("min_revs");
        dummy.setDescription("Minimum Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("rpm"); //must be rpm
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(0.f);
        dummy.setMinValue(-10000.f);
        // The default is 0 rpm, the upper limit of this entry, since this range runs from -10000
        // to 0.
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInputShipXDP.add(dummy);
        // The file name entry is added only when the propeller is defined by OWC input. It sits
        // after min_revs and shifts all later entries by one.
        if(isPropellerInputOWC()){
            // input file name
            dummy = new PropulsorInputElement();
            dummy.setName("owc_file");
            dummy.setDescription("OWC input file name");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-"); 
            dummy.setNumberOfDecimals(0);
            dummy.setMaxValue(10000000.f);
            dummy.setMinValue(0.f);
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);
        }
        // The blade count is offered only for the full B-series model, for an open propeller, and
        // when no OWC file is used.
        if(useFullBSeriesModel  && !bNozzle && !isPropellerInputOWC()){
            // number of blades
            dummy = new PropulsorInputElement();
            dummy.setName("num_blades");
            dummy.setDescription("Number of propeller blades");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-"); 
            dummy.setNumberOfDecimals(0);
            dummy.setMaxValue(7);
            dummy.setMinValue(3);
            dummy.setDefaultValue(4);
            staticInputShipXDP.add(dummy);
        }
        // 2.2.2 Propeller geometry
        // propeller diameter
        dummy = new PropulsorInputElement();
        dummy.setName("prop_diam");
        dummy.setDescription("Propeller Diameter");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m"); //must be m
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        // propeller pitch
        dummy = new PropulsorInputElement();
        dummy.setName("max_pitch");
        dummy.setDescription("Constant Propeller Pitch");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-"); //must be -
        dummy.setNumberOfDecimals(3);
        // Pitch limits depend on the model. Full B-series allows 0.6 to 1.4 with a nozzle and 0.5
        // to 1.4 without one. The simplified model allows 0 to 1.5. The default is the lower
        // limit.
        if(useFullBSeriesModel){
            if(bNozzle){
                dummy.setMaxValue(1.4f);
                dummy.setMinValue(0.6f);
            }
            else {
                dummy.setMaxValue(1.4f);
                dummy.setMinValue(0.5f);
            }
        }
        else {
            dummy.setMaxValue(1.5f);
            dummy.setMinValue(0.f);
        }
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        // propeller blade area ratio
        if(!useFullBSeriesModel || (!bNozzle && !isPropellerInputOWC())){
            dummy = new PropulsorInputElement();
            dummy.setName("blade_area");
            dummy.setDescription("Propeller Blade Area Ratio");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-"); //no unit
            dummy.setNumberOfDecimals(3);
            if(useFullBSeriesModel){
                dummy.setMaxValue(1.f);
                dummy.setMinValue(0.5f);
            }
            else{
                dummy.setMaxValue(1.f);
                dummy.setMinValue(0.f);
            }
            // The default is the lower limit: 0.5 for the full B-series model and 0 otherwise.
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputShipXDP.add(dummy);
        }
        // 2.3 Rudder geometry
        dummy = new PropulsorInputElement();
        dummy.setName("rud_height");
        dummy.setDescription("Rudder Height");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m"); //must be m
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(40.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        dummy.setName("rud_chord_root");
        dummy.setDescription("Rudder Root Chord");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m"); //must be m
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(30.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        dummy.setName("rud_chord_tip");
        dummy.setDescription("Rudder Tip Chord");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m"); //must be m
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(30.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        dummy.setName("rud_horn_area");
        dummy.setDescription("Rudder Horn Area");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m\u00B2"); //must be m²
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(300.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        dummy.setName("rud_area_incl_horn");
        dummy.setDescription("Total Rudder Area (incl. horn)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m\u00B2"); //must be m²
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(500.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        // Include "rud_thickness_ratio"
        if(bIncludeRRMSpecificInput)
        {
            dummy = new PropulsorInputElement();
            dummy.setName("rud_thickness_ratio");
            dummy.setDescription("Rudder Average Thickness (t/c)");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-"); //must be -
            dummy.setNumberOfDecimals(3);
            dummy.setMaxValue(0.27f);
            dummy.setMinValue(0.15f);
            // Defaults to 0.22, inside the 0.15 to 0.27 range.
            dummy.setDefaultValue(0.22f);
            staticInputShipXDP.add(dummy);
        }
          // Include "rud_leading_edge_twist_angle" and "cost_bulb_area"
          if(bIncludeCostaBulbAndTwistAngle)            
          {
              dummy = new PropulsorInputElement();
              dummy.setName("rud_leading_edge_twist_angle");
              dummy.setDescription("Rudder Leading Edge Twist Angle");
              dummy.setDescriptionLong(dummy.getDescription());
              dummy.setUnit("deg"); //must be deg
              dummy.setNumberOfDecimals(1);
              dummy.setMaxValue(90.f);
              dummy.setMinValue(0.f);
              dummy.setDefaultValue(dummy.getMinValue());
              staticInputShipXDP.add(dummy);
              dummy = new PropulsorInputElement();
              dummy.setName("cost_bulb_area");
              dummy.setDescription("Costa Bulb Area / Rudder Area");
              dummy.setDescriptionLong(dummy.getDescription());
              dummy.setUnit("-"); //must be -
              dummy.setNumberOfDecimals(1);
              dummy.setMaxValue(1.f);
              dummy.setMinValue(0.f);
              dummy.setDefaultValue(dummy.getMinValue());
              staticInputShipXDP.add(dummy);
          }
        // 2.4 Gap propeller <-> rudder
        dummy = new PropulsorInputElement();
        dummy.setName("hor_dist_rud_prop");
        dummy.setDescription("Distance Propeller -> Rudder Stock");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m"); //must be m
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(20.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        dummy.setName("vert_dist_rud_prop");
        dummy.setDescription("Distance Propeller Axis -> Rudder Top");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m"); //must be m
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(20.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        dummy = new PropulsorInputElement();
        dummy.setName("gap_init");
        dummy.setDescription("Initial Gap Rudder -> Headbox");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m"); //must be m
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        // 3 Propeller rotation direction and rotative efficiency
        dummy = new PropulsorInputElement();
        dummy.setName("prop_dir");
        dummy.setDescription("Propeller Rotation (-1 = ccw, 1 = cw)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-"); //must be -
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(1.f);
        dummy.setMinValue(-1.f);
        // The default is 1, the clockwise direction.
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInputShipXDP.add(dummy);
        // eta_r is added only for the full B-series model. It comes right after the rotation
        // direction.
        if (useFullBSeriesModel){
            dummy = new PropulsorInputElement();
            dummy.setName("eta_r");
            dummy.setDescription("Relative rotative efficiency (etaR)");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-"); //must be -
            dummy.setNumberOfDecimals(3);
            dummy.setMaxValue(1.5f);
            dummy.setMinValue(0.1f);
            // Defaults to 1.0, inside the 0.1 to 1.5 range.
            dummy.setDefaultValue(1.0f);
            staticInputShipXDP.add(dummy);
        }
        // 4 Checks
        dummy = new PropulsorInputElement();
        dummy.setName("installed_power");
        dummy.setDescription("Maximum Propeller Power");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kW"); //must be kW
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(10000000000.f);
        dummy.setMinValue(0.f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputShipXDP.add(dummy);
        return staticInputShipXDP;
    }
    
    // Set static input data using corresponding data
    @Override
    public void setStaticInputDataShipXDP(List input) {
        // This keeps the caller's list itself, not a copy. A later SIMAN calculation clears and
        // refills that same list, and a null here makes that later clear() throw.
        staticInput = input;
    }

}
