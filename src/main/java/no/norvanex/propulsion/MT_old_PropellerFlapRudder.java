package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Deprecated old propeller and flap rudder model.
 */
public final class MT_old_PropellerFlapRudder implements IPropulsion 
{
    /**
     * Constructor
     */
    public MT_old_PropellerFlapRudder() {
        // default values for GUI-related fields
        // static input
        runOutput = new LinkedList();
        // Must be created before setOutput runs further down, since setOutput calls clear() on it.
        staticInput = new LinkedList();
        staticInputNotForGUI = new LinkedList();
        xPosition = 0.0f;
        yPosition = 0.0f;
        zPosition = 0.0f;
        // dynamic input
        maxAllowablePitch = 1.5f;
        minAllowablePitch = -1.5f;
        maxAllowableRevs = 1000.0f;
        minAllowableRevs = -1000.0f;
        maxAllowableRudderAngle = 90.0f;
        minAllowableRudderAngle = -90.0f;
        // output
        numOutputs = 12;
        float []outputDefValue = new float[numOutputs];
        for (int iOut=0;iOut<numOutputs;iOut++)
        {
            outputDefValue[iOut] = 0.0f;
        }
        // Fills the list with zeros, so getOutputData returns all 20 elements even before the
        // first calculation. runOutput must already exist at this point because setOutput clears
        // it first.
        setOutput(outputDefValue);        
    }
    
    /**
     * stores the user credentials
     */
    private int iUserCredentials = 0;

    /**
     * set the user credentials (evaluated in native code)
     * @param iUserCredentials   the user credentials
     */
    @Override
    public void setUserCredentials(int iUserCredentials)
    {
        // The value is kept only to be appended as the last native input in performCalculation.
        this.iUserCredentials = iUserCredentials;
    }        
    
    // 
    //  IDENTIFICATION
    //
    /**
     * Returns the unique ID.
     * @return  the unique ID 
     */
    @Override
    public int getUniqueID()    
    { 
        // Identifies this generator to callers. The native computation uses its own identifier in
        // performCalculation.
        final int uniqueID = 4030;
        return uniqueID; 
    }
    /**
     * Returns the name of the Force Generator.
     * @return  the name of the Force Generator
     */
    @Override
    public String getName()       
    { 
        final String name = "Propeller and Flap Rudder (deprecated)";
        return name; 
    }
    /**
     * Returns the description of the Force Generator.
     * @return  the description of the Force Generator
     */
    @Override
    public String getDescription() 
    { 
        final String description = "Force generator simulating an open propeller with generic flap rudder.";
        return description;         
    }
    /**
     * Returns the version of the Force Generator.
     * @return  the version of the Force Generator
     */
    @Override
    public String getVersion()     
    { 
        final String version = "1.2.001";
        return version;         
    }
    /**
     * Returns the type (for ShipX Station Keeping).
     * @return  ShipX Station Keeping type
     */
    @Override
    public int getTypeShipXDP() 
    { 
        // The same code also appears as the propulsor_type output element.
        return PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER;
    }

    /**
     * Returns the default category.
     * @return  default category
     */
    @Override
    public int getDefaultPropulsorCategory()
    {
        // Fixed category, independent of any input data.
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }
    
    /**
     * Returns all information, specially about the range where the Force Generator is valid.
     * @return  all information, specially about the range where the Force Generator is valid
     */
    @Override
    public String getInfo()        
    { 
        // Built from the getters at call time, so changing any of them changes this text.
        final String info = "* General information:\n" +
                            "    Name                                  : " + getName() + "\n" + 
                            "    Version                               : " + getVersion() + "\n" + 
                            "    ID                                    : " + getUniqueID() + "\n\n" + 
                            "* Valid for:\n" + 
                            "    First quadrant                        : " + getValidForQ1() + "\n" +
                            "    Second quadrant                       : " + getValidForQ2() + "\n" +
                            "    Third quadrant                        : " + getValidForQ3() + "\n" + 
                            "    Fourth quadrant                       : " + getValidForQ4() + "\n" +
                            "    Simulator                             : " + getValidForSimulator() + "\n" +
                            "    DP                                    : " + getValidForDP() + "\n" + 
                            "    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() + "\n" +
                            "    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() + "\n\n" +
                            "* Current velocity aware                  : " + getIsCurrentAware() + "\n\n" + 
                            "* Description: \n" + 
                            "    " + getDescription(); 
        return info;                             
    }   

    //
    // SPECIFIC INFORMATION / PROPERTIES
    //

    /**
     * Returns true if this Force Generator is prepared for the Dynamic Positioning Quadrant.
     * @return  true if this Force Generator is prepared for Dynamic Positioning Quadrant; false if not
     */
    @Override
    public boolean getValidForDP()   { return true; }
    /**
     * Returns true if the Dynamic Positioning Force Generator is valid for the first quadrant.
     * @return  true if valid for the first quadrant; false if no valid
     */
    @Override
    public boolean getValidForQ1()       { return true; }
    /**
     * Returns true if this Dynamic Positioning Force Generator is valid for the second quadrant.
     * @return  true if valid for the second quadrant; false if no valid
     */
    @Override
    public boolean getValidForQ2()       { return true; }
    /**
     * Returns true if the this Dynamic Positioning Force Generator is valid for the third quadrant.
     * @return  true if valid for third quadrant; false if not valid
     */
    @Override
    public boolean getValidForQ3()       { return true; }
    /**
     * Returns true if this Dynamic Positioning Force Generator is valid for the fourth quadrant.
     * @return  true if valid for the fourth quadrant; false if not valid
     */
    @Override
    public boolean getValidForQ4()       { return true; }
    /**
     * Returns true if this Dynamic Positioning Force Generator needs the current velocity values.
     * @return  true if the Dynamic Positioning Force Generator is current speed aware; false if not
     */
    @Override
    public boolean getIsCurrentAware()   { return true; }
    /**
     * Returns true if the simulator can use this Dynamic Position Force Generator.
     * @return  true if the simulator can use the Dynamic Position Force Generator; false if not
     */
    @Override
    public boolean getValidForSimulator() { return true; }
    /**
     * Returns true if ShipXAspireDP supports Station Keeping application.
     * @return  true if ShipXAspireDP support Station Keeping application
     */
    @Override
    public boolean getConfiguredForShipXDP() { return false; }

    //
    // INPUT DATA
    //
    /**
     * List of static input data.
     */
    List staticInput;
    
    /**
     * List of static input data not shown to users.
     */    
    List staticInputNotForGUI;    
    
    /**
     * List of output elements (description of computed values).
     */   
    List runOutput;       
    
    /**
     * X-position rel. AP.
     */    
    float xPosition = 0.0f;    
    /**
     * Y-position rel. CL.
     */    
    float yPosition = 0.0f;    
    /**
     * Z-position rel. BL.
     */    
    float zPosition = 0.0f;    
    
    /**
     * Surge force value.
     */  
    float surgeForce = 0.0f;    
    /**
     * Sway force value.
     */  
    float swayForce  = 0.0f;    
    /**
     * Heave force value.
     */  
    float heaveForce = 0.0f;  
    
    // range for dynamic input values (for GUI)
    /** Parameter on maximum allowable pitch ratio. */
    float maxAllowablePitch = 0.0f;
    /** Parameter on minimum allowable pitch ratio. */
    float minAllowablePitch = 0.0f;
    /** Parameter on maximum allowable revs (RPM). */
    float maxAllowableRevs = 0.0f;    
    /** Parameter on minimum allowable revs (RPM). */
    float minAllowableRevs = 0.0f;    
    /** Parameter on maximum allowable rudder angle (deg). */
    float maxAllowableRudderAngle = 0.0f;        
    /** Parameter on minimum allowable rudder angle (deg). */
    float minAllowableRudderAngle = 0.0f;       

    /** Number of output values of the native computation. */
    int numOutputs;

    /**
     * Returns list of static variables (as mANt parameters) as descriptions.
     * @return  list of static variable (as an mANt parameter) descriptions
     */
    @Override
    public List getStaticInputDescription() 
    { 
        // Create Output List.
        List staticInputDescription = new LinkedList();

        // Create Input Element.
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        // Only values, not names, reach the native computation, and they go in list order. So the
        // position of each description here fixes which slot its value occupies in the input
        // array.
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        // Copies the short description, so setDescription must run before this line.
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100000.0f+1.0f);
        dummy.setMinValue(-100000.0f-1.0f);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100000.0f+2.0f);
        dummy.setMinValue(-100000.0f-2.0f);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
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
        // Add Input Element
        staticInputDescription.add(dummy);
        
        // propeller input values
        dummy = new PropulsorInputElement();
        dummy.setName("prop_diam");
        dummy.setDescription("Propeller diameter");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(0.0f);
        // The default is read back from the minimum, so setMinValue must come first. Here that
        // makes the default 0.
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("max_pitch");
        dummy.setDescription("Constant propeller pitch ratio");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        // The upper bound follows maxAllowablePitch (1.5 from the constructor). The lower bound is
        // fixed at 0.
        dummy.setMaxValue(maxAllowablePitch);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("blade_area");
        dummy.setDescription("Propeller blade area ratio");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("rud_height");
        dummy.setDescription("Rudder height");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(40.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("rud_chord_tip");
        dummy.setDescription("Rudder tip chord");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(30.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("rud_chord_root");
        dummy.setDescription("Rudder root chord");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(30.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("rud_horn_area");
        dummy.setDescription("Rudder horn area");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m\u00b2");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(300.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("rud_area_incl_horn");
        dummy.setDescription("Total rudder area (incl. horn)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m\u00b2");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(500.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("hor_dist_rud_prop");
        dummy.setDescription("Horizontal distance propeller plane -> rudder stock");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(20.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("vert_dist_rud_prop");
        dummy.setDescription("Vertical distance propeller axis -> rudder top");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(20.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("gap_init");
        dummy.setDescription("Initial gap rudder -> hull");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("gap_incr");
        dummy.setDescription("Gap increase rudder -> hull");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("rud_ang");
        dummy.setDescription("Rudder angle (for gap increase)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(maxAllowableRudderAngle);
        // Range runs from 10 up to maxAllowableRudderAngle (90 from the constructor), and the
        // default is the minimum, 10.
        dummy.setMinValue(10.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("wake_fraction");
        dummy.setDescription("Wake fraction");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("thrust_deduction");
        dummy.setDescription("Thrust deduction");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputDescription.add(dummy);
        
        // ship input values
        dummy = new PropulsorInputElement();
        dummy.setName("sigma");
        dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        // Unlike the propeller entries above, the default here is 0.3 rather than the minimum.
        dummy.setDefaultValue(0.3f);
        // Add Input Element
        staticInputDescription.add(dummy);   
        
        dummy = new PropulsorInputElement();
        dummy.setName("distancetohull");
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        staticInputDescription.add(dummy);  
        
        dummy = new PropulsorInputElement();
        dummy.setName("bilgeradius");
        dummy.setDescription("Bilge radius");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        staticInputDescription.add(dummy);      

        return staticInputDescription;
    }
    
    /**
     * Returns list of  static variables (as mANt parameter) as descriptions which are not showns in the GUI.
     * @return  list of static not-in-GUI variables (as mANt parameter) descriptions
     */
    @Override
    public List getStaticInputNotForGUIDescription()
    {
        // Create Output List.
        List staticInputNotForGUIDescription = new LinkedList();

        // Create Input Element.
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        // environment
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kg/m\u00b3");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100.0f);
        dummy.setMinValue(900.0f);
        dummy.setDefaultValue(1025.0f); // default sea water
        // Add Input Element
        staticInputNotForGUIDescription.add(dummy);
        
        // ship data
        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10000.0f);
        dummy.setMinValue(0.0f);
        // The default follows the minimum, so it is 0.
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputNotForGUIDescription.add(dummy);
        
        // ship data
        dummy = new PropulsorInputElement();
        dummy.setName("water_depth");
        dummy.setDescription("Water depth");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(10000.0f);
        dummy.setMinValue(0.0f);
        // The default of 999 m lies well inside the 0 to 10000 m range rather than at either end.
        dummy.setDefaultValue(999.0f); // default deep water
        // Add Input Element
        staticInputNotForGUIDescription.add(dummy);
        
        // ship data
        dummy = new PropulsorInputElement();
        dummy.setName("loaded_draught_at_amidships");
        dummy.setDescription("Loaded draught at amidships");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        // Add Input Element
        staticInputNotForGUIDescription.add(dummy);
        
        return staticInputNotForGUIDescription;
    }

    /**
     * Returns list of dynamic variables (as mANt parameters) as descriptions.
     * @return  list of dynamic variables (as mANt parameter) descriptions
     */
    @Override
    public List getDynamicInputDescription() 
    { 
        // Create Output List.
        List dynamicInput = new LinkedList();

        // Create Input Element.
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        dummy.setName("act_revs");
        dummy.setDescription("Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        // The bounds follow the field values at call time, ±1000 rpm as set in the constructor.
        dummy.setMaxValue(maxAllowableRevs);
        dummy.setMinValue(minAllowableRevs);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("act_angle");
        dummy.setDescription("Rudder Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        // The bounds follow the field values at call time, ±90 deg as set in the constructor.
        dummy.setMaxValue(maxAllowableRudderAngle);
        dummy.setMinValue(minAllowableRudderAngle);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        dynamicInput.add(dummy);
        
        // Ship Velocity
        dummy = new PropulsorInputElement();
        dummy.setName("cg_surge_vel");
        dummy.setDescription("Ship Velocity Surge");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        dynamicInput.add(dummy);
        
        // Ship Velocity
        dummy = new PropulsorInputElement();
        dummy.setName("cg_sway_vel");
        dummy.setDescription("Ship Velocity Sway");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        dynamicInput.add(dummy);
        
        // Ship Velocity
        dummy = new PropulsorInputElement();
        dummy.setName("yaw_vel");
        dummy.setDescription("Ship Velocity Yaw");
        dummy.setDescriptionLong(dummy.getDescription());
        // The unit is deg/s, unlike the m/s surge and sway entries around it.
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        dynamicInput.add(dummy);
                
        // Longitudinal Current Velocity
        dummy = new PropulsorInputElement();
        // The two current velocities go last among the dynamic inputs, which places them just
        // before the credentials slot in the native array.
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        dynamicInput.add(dummy);
        
        // Lateral Current Velocity
        dummy = new PropulsorInputElement();
        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        // Add Input Element
        dynamicInput.add(dummy);
        
        return dynamicInput;
    }
    
    /**
     * Set the static input data from GUI of user.
     * @param input   the static input data
     */
    @Override
    public void setStaticInputData(List input) 
    {
        // Save the static input data from parameter input.
        staticInput = input;
    }

    /**
     * Return the static input data.
     * @return  static input data
     */
    @Override
    public List getStaticInputData() 
    {
        // Returns the stored list itself, so changes made through it affect the next calculation.
        return staticInput;
    }
    
    /**
     * Set the static input data which are not used in the GUI.
     * @param input   the data which are not used in the GUI
     */    
    @Override
    public void setStaticInputNotForGUIData(List input)
    {
        // Stores the caller's list reference. A null here makes the next performCalculation throw
        // when it reads size().
        staticInputNotForGUI = input;
    }
    
    /** 
     * Return the static input data which are not used in the GUI.
     * @return  static data which are not used in the GUI
     */
    @Override
    public List getStaticInputNotForGUIData()
    {
        // Returns the stored list itself, not a copy.
        return staticInputNotForGUI;
    }

    /**
     * Return the list of the output data of description type PropulsorOutputElement.
     * @return  output data (of description type PropulsorOutputElement)
     */
    @Override
    public List getOutputData() 
    {
        // The contents depend on the last call. There are 20 elements after the constructor or
        // performCalculation, and none after performCalculationShipXDP.
        return runOutput;
    }

    /**
     * Set output values from theory output.
     * @param value   output value
     */
    private void setOutput(float []value) 
    {
        // Rebuilds the whole list on every call, always with 20 elements from the 12 values: 0-2
        // forces, 3-5 position, 6 revs, 7 angle, 8 power, 9 torque, 10 thrust, 11 race direction.
        // An array shorter than 12 throws ArrayIndexOutOfBoundsException.
        runOutput.clear();
        PropulsorOutputElement dummy = new PropulsorOutputElement();
        
        // values effectively for use for ShipX itself (surge, sway, heave)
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
        
        // values for coordinate transformation (x,y,z)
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
        
        // nominal values (surge, sway, heave)

        dummy = new PropulsorOutputElement();
        dummy.setName("force_surge_nominal");
        dummy.setDescription("Surge force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        // The nominal forces reuse value[0] to value[2], the same slots as the elements above, so
        // each pair always carries equal values.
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
        dummy.setValue(0.0f); // always 0.0
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("revs");
        dummy.setDescription("Revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[6]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("angle");
        dummy.setDescription("Rudder Angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);
        
        // value for ShipX Ship speed & powering concept
        dummy = new PropulsorOutputElement();
        dummy.setName("torque_nominal");
        dummy.setDescription("Torque (without loss effects)");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        // Torque is read from slot 9 and power from slot 8, so in this list torque comes before
        // power while their source slots run the other way.
        dummy.setValue(value[9]);
        runOutput.add(dummy);    
        
        // value for other applications
        dummy = new PropulsorOutputElement();
        dummy.setName("torque");
        dummy.setDescription("Torque");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        // Same slot as torque_nominal, so both elements always match.
        dummy.setValue(value[9]);
        runOutput.add(dummy);           

        // value for ShipX Ship speed & powering concept
        dummy = new PropulsorOutputElement();
        dummy.setName("power_nominal");
        dummy.setDescription("Power (without loss effects)");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[8]);
        runOutput.add(dummy);
        
        // value for other applications
        dummy = new PropulsorOutputElement();
        dummy.setName("power");
        dummy.setDescription("Power");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        // Same slot as power_nominal, so both elements always match.
        dummy.setValue(value[8]);
        runOutput.add(dummy);

        // needed for ShipXAspireDP
        dummy = new PropulsorOutputElement();
        dummy.setName("propulsor_type");
        dummy.setDescription("Propulsor Type");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        // Not taken from the native output. It is the constant type code from getTypeShipXDP(),
        // converted to float.
        dummy.setValue(getTypeShipXDP());
        runOutput.add(dummy);        
        
        // value for ShipX Ship speed & powering concept + ShipXAspireDP
        dummy = new PropulsorOutputElement();
        dummy.setName("thrust");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        // thrust and thrust_nominal both read slot 10.
        dummy.setValue(value[10]);
        runOutput.add(dummy); 
        
        // value for other applications
        dummy = new PropulsorOutputElement();
        dummy.setName("thrust_nominal");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[10]);
        runOutput.add(dummy);         
        
        dummy = new PropulsorOutputElement();
        dummy.setName("propracedir");
        dummy.setDescription("Propeller Race Direction");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        // The last slot read, which is why at least 12 output values are required.
        dummy.setValue(value[11]);
        runOutput.add(dummy);

    }
    
    /**
     * Return the value of the force in surge.
     * @return   the value of the force in surge
     */
    @Override
    public double getForceSurge()     
    { 
        // The float field is widened to double. It is 0 until the first performCalculation and
        // holds the native slot 0 value after it.
        return surgeForce;
    }     
    
    /**
     * Return the value of the force in sway.
     * @return   the value of the force in sway
     */
    @Override
    public double getForceSway()     
    { 
        // Holds native output slot 1 after a calculation, and 0 before one.
        return swayForce;
    }
    
    /**
     * Return the value of the force in heave.
     * @return   the value of the force in heave
     */
    @Override
    public double getForceHeave()    
    { 
        // Holds native output slot 2 after a calculation, and 0 before one.
        return heaveForce;
    }
            
    // 
    // SIMULATION
    //
    
    /**
     * Return the value x-position rel. AP of the 6-dim force vector.
     * @return  the value x-position rel. AP of the 6-dim force vector
     */
    @Override
    public double getForceXPos() 
    {
        // 0 from the constructor until the first calculation, then the x value returned in native
        // slot 3.
        return xPosition;
    }
    
    /**
     * Return the value y-position rel. CL of the 6-dim force vector.
     * @return  the value y-position rel. CL of the 6-dim force vector
     */
    @Override
    public double getForceYPos()     
    { 
        // 0 until the first calculation, then the value from native slot 4.
        return yPosition;
    }     
    
    /**
     * Return the value z-position rel. BL of the 6-dim force vector.
     * @return  the value z-position rel. BL of the 6-dim force vector
     */
    @Override
    public double getForceZPos()     
    { 
        // 0 until the first calculation, then the value from native slot 5.
        return zPosition; 
    } 
    
    /**
     * The execution of the mANt Propeller Model.
     * 
     * @param dynamicInput the input data (as a LinkedList).
     */
    @Override
    public void performCalculation(List dynamicInput) 
    {
        // setOutput clears the list again. Clearing it here means the list stays empty if the
        // native call throws before setOutput is reached.
        runOutput.clear();
        
        // identifier and mode for the native computation
        final int iuniqueid = 1004;
        final int mode = 2;
        // Reserves exactly one extra slot at the end of the input array for the credentials.
        final int iNumUserCredentials = 1; // user credentials handed over
        
        // local variables for call of native dll method
        float inputTemp[] = new float[staticInput.size() + staticInputNotForGUI.size() + dynamicInput.size() + iNumUserCredentials];
        // The native call writes into these arrays. outputValueTemp needs at least 12 slots
        // because setOutput reads value[0] to value[11].
        int[] outputNumDecTempDummy = new int[numOutputs];
        int[] outputNumTempDummy = new int[1];
        float[] outputValueTemp = new float[numOutputs];
        
        // Starts at -1 because each loop increments before it writes. The first value lands at
        // index 0, and after the three loops index points at the last filled slot.
        int index = -1;
        
        Iterator itInput = staticInput.iterator();
        while (itInput.hasNext())
        {
            index++;
            // Each list element must be a Float. Any other type throws ClassCastException, and a
            // null element throws NullPointerException when it is unboxed into the array.
            Float listElement = (Float)itInput.next();
            inputTemp[index] = listElement;
        }
        
        itInput = staticInputNotForGUI.iterator();
        while (itInput.hasNext())
        {
            index++;
            Float listElement = (Float)itInput.next();
            inputTemp[index] = listElement;
        }
        
        itInput = dynamicInput.iterator();
        while (itInput.hasNext())
        {
            index++;
            Float listElement = (Float)itInput.next();
            inputTemp[index] = listElement;
        }
        
        // hand over the user credentials as last input value
        inputTemp[staticInput.size()+staticInputNotForGUI.size()+dynamicInput.size()] = this.iUserCredentials;
        
        // The native call fills outputValueTemp in place, and the lines below read from it.
        PropulsionWrapper.DLLGetForceGeneratorThrust(
                iuniqueid,
                inputTemp,
                outputValueTemp,
                mode,
                outputNumTempDummy,
                outputNumDecTempDummy);        
        // save output values
        surgeForce = outputValueTemp[0];
        swayForce  = outputValueTemp[1];
        heaveForce = outputValueTemp[2];
        xPosition  = outputValueTemp[3];
        yPosition  = outputValueTemp[4];
        zPosition  = outputValueTemp[5];
        
        setOutput(outputValueTemp);
    }

    //
    // METHODS REQUIRED FOR ShipXShipSpeedAndPowering
    //
    /**
     * Returns whether this Force Generator is configured for the Ship Speed
     * and Powering Plug-In.
     *
     * @return false is returned always
     */
    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering() 
    {
        // Constant false, which getInfo also reports.
        return false;
    }
    
    // ShipX
    float thrustShipSpeedAndPowering = 0.0f;
    float powerShipSpeedAndPowering = 0.0f;
    float minValueIterationParameter = 0.0f;
    float maxValueIterationParameter = 0.0f;

    /**
     * Returns specific static data descriptions needed for initialisation in ShipX.
     * @return empty list
     */
    @Override
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
    {
        // Create Output List.
        List specificInput = new LinkedList();

        // A new empty list is returned on every call.
        return specificInput;
    }
        
    /**
     * Compute the thrust and power value(s). This method has been not 
     * implemented yet.
     *
     * @param commonInput the common input
     * @param specificInput the specific input
     * @return  always 0 for this method (no error !)
     */
    @Override
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
    {
        // Both results are reset and then set to 0, so after any call the two getters below return
        // 0 whatever the input.
        thrustShipSpeedAndPowering = 0.0f;
        powerShipSpeedAndPowering = 0.0f;
        
        int iErr = 0; // dummy
        float thrust = 0.0f;
        float power  = 0.0f;

        thrustShipSpeedAndPowering = thrust;
        powerShipSpeedAndPowering = power;
        
        // Always 0, and neither input array is read.
        return iErr;
    }
    
    /**
     * Returns the output descriptions for ShipXShipSpeedAndPowering.
     * @return empty list
     */
    @Override
    public List getOutputDescriptionShipXShipSpeedAndPowering()
    {
        // Create Output List.
        List iterationVarDescription = new LinkedList();

        // A new empty list is returned on every call.
        return iterationVarDescription;        
    }
    
    /**
     * Returns a list of element descriptions (based on class 
     * PropulsorInputElement), which are more than the valid descriptions
     * of common parameters in ShipX for the ShipXShipSpeedAndPowering 
     * concept. 
     *
     * @return a list of element descriptions (based on class 
     *         PropulsorInputElement) of more than the common paramter in ShipX
     *         for ShipXShipSpeedAndPowering concept
     */
    @Override
    public List getForcedGUIInputShipXShipSpeedAndPowering()
    {
        // Create Output List.
        List forcedInput = new LinkedList();

        // A new empty list is returned on every call.
        return forcedInput;
    }
        
    /**
     * 
     * Return the thrust value of the last thrust computation for ShipXShipSpeedAndPowering.
     *
     * @return thrust value
     */    
    @Override
    public float getShipSpeedAndPoweringThrust()
    {
        // The value set by the last performShipSpeedAndPoweringCalculation, which is always 0.
        return thrustShipSpeedAndPowering;
    }
    
    /**
     * Return the power value of the last power computation.
     *
     * @return  the power value of the last power computation
     */    
    @Override
    public float getShipSpeedAndPoweringPower()
    {
        // The value set by the last performShipSpeedAndPoweringCalculation, which is always 0.
        return powerShipSpeedAndPowering;
    }
    
    /**
     * Returns valid minimum range of iteration parameter of ShipXShipSpeedAndPowering. 
     *
     * @param commonInput according getForcedGUIInputDescriptionShipXShipSpeedAndPowering()
     * @param specificInput specific input data
     * @return the mininmum value of the iteration parameter 
     * */
    @Override
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput)
    {
        // This class leaves the field at its initial 0, and neither input array is read.
        return minValueIterationParameter;
    }
    
    /**
     * Returns maximum range of iteration parameter of ShipXShipSpeedAndPowering.
     *
     * @param commonInput  according getForcedGUIInputDescriptionShipXShipSpeedAndPowering()
     * @param specificInput  specific input data
     * @return the maximum value of the iteration parameter 
     * */
    @Override
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput)
    {
        // This class leaves the field at its initial 0, and neither input array is read.
        return maxValueIterationParameter;
    }    

    //
    // METHODS REQUIRED FOR ShipXDP
    //


    /**
     * @return the static input data of the ShipXAspireDP library (without the
     * control group).
     */
    @Override
    public List getStaticInputDescriptionShipXDP() 
    {
        // Create Output List.
        List staticInput = new LinkedList();

        // A new empty list is returned on every call.
        return staticInput;
    }
    
    /**
     * Set the static input data of the ShipXAspireDP library (without the
     * control group).
     *
     * @param input the static input data
     */
    @Override
    public void setStaticInputDataShipXDP(List input) 
    {

    }
    
    /**
     * Set output depending on mode. 
     *
     * @param mode mode
     * @param value the value
     */    
    private void setOutputShipXDP(int mode, float []value) 
    {
        // Only clears the output. The mode and value arguments are not read.
        runOutput.clear();
    }    

    /**
     * Calculation for ShipXDP; only clears the output.
     *
     * @param mode mode
     */
    @Override
    public void performCalculationShipXDP(int mode) 
    {
        // After this call getOutputData returns an empty list until performCalculation rebuilds
        // it.
        runOutput.clear(); // dummy
    }

    /**
     * @return always 1.0
     */
    @Override
    public double getEtaM() 
    {
        // A constant, independent of every input and of the last calculation.
        return 1.0;
    }      
}
