package no.norvanex.propulsion;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.nozzledatasets.Nozzle19aKa470DataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.nozzledatasets.Nozzle37Ka470DataSets;
import no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels.WageningenBScrewFourQuadrantModel;

/*
 * Abstract base class for combined propeller and rudder propulsors.
 */
abstract public class MTPropellerRudderParent implements IPropulsion,IPropulsionClient {
    
    /**
     * These flags choose which conditional entries getStaticInputDescription adds and which limits
     * it uses. The validity flags are reported by getInfo.
     */
    private boolean bNozzle=false;
    
    private boolean bIncludeRRMSpecificInput=false;
    private boolean bIncludeCostaBulbAndTwistAngle=false;
    
    private boolean bIsTunable=false;
    
    private boolean isValidForDP=true;

    private boolean isValidForQ1=true;
    private boolean isValidForQ2=true;
    private boolean isValidForQ3=true;
    private boolean isValidForQ4=true;
    
    private boolean isValidForSimulator=true;

    /**
     * When true, this switches pitch and blade area to the narrower full-model ranges and adds the
     * num_blades and eta_r entries.
     */
    private boolean useFullBSeriesModel=false;
    
    /**
     * These lists are reachable from the whole package and start empty.
     */
    List runOutput=new LinkedList();
    List staticInput=new LinkedList();
    List staticInputNotForGUI=new LinkedList();
    
    private float xPosition=0;
    private float yPosition=0;
    private float zPosition=0;
    
    private float surgeForce=0;
    private float swayForce=0;
    private float heaveForce=0;    
    
    /**
     * The default revolution limits are symmetric, ±1000, so negative revolutions are allowed.
     */
    private float maxAllowableRevs=1000;
    private float minAllowableRevs=-1000;
    
    /**
     * The default rudder angle limits are symmetric, ±45.
     */
    private float maxAllowableRudderAngle=45; 
    private float minAllowableRudderAngle=-45; 
    
    private boolean bTesting=false;
    private float rudderForceXtest=0.0f;
    private float rudderForceYtest=0.0f;
    
    private boolean bIsStationKeepingCalculation=false;
    
    //Propeller type identifiers
    public static int PROPELLERTYPEOPEN=1;
    /**
     * Ids are not sequential in declaration order. 5 is the open-propeller file variant, while 2–4
     * are the nozzle variants.
     */
    public static int PROPELLERTYPEOPENFILEINPUT=5;
    public static int PROPELLERTYPENOZZLE19AKA470=2;
    public static int PROPELLERTYPENOZZLE37KA470=3;
    public static int PROPELLERTYPENOZZLEFILEINPUT=4;
    
    /**
     * One instance of each coefficient model is created per propulsor object, during construction.
     */
    private WageningenBScrewFourQuadrantModel fullModel=new WageningenBScrewFourQuadrantModel();
    private Nozzle19aKa470DataSets nozzle19aKa470DataSets=new Nozzle19aKa470DataSets();
    private Nozzle37Ka470DataSets nozzle37Ka470DataSets=new Nozzle37Ka470DataSets();
    
    public MTPropellerRudderParent() {
        
        // Every output value starts at zero, so that outputs are defined before any calculation
        // has been run.
        setOutput(0,0,0,0,0,0,0,0,0,0,0,0,0);
        
    }
    
    /* Class methods */
    
    /**
     * Returns the proposed unique id number
     * @return 
     * A unique id. 
     */
    abstract public int getUniqueID();

    /**
     * Gets the name of the propulsor
     * @return A sting with the name
     */
    abstract public String getName();
    
    /**
     * Gets a description of the propulsor
     * @return Returns a description 
     */
    abstract public String getDescription();
    
    
    /**
     * Gets the version of the propulsor
     * @return The version of the propulsor
     */
    public String getVersion() {
        
        //store version as: a.b.c
        //a=major       
        //b=minor
        //c=build
        
        String version="2.2.101";
        
        return (version);

    }
    
    /**
     * Returns a suggestion for the default propulsor category.
     * @return 
     */
    public int getDefaultPropulsorCategory(){
        
        // Main propulsion is the suggested category for every subclass that does not override
        // this.
        return(PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION);
        
    }
    
    /**
     * Gets information about the Propulsor
     * @return Information about the propulsor
     */
    public String getInfo() {

        // The text is rebuilt from the abstract getters and the flag getters on every call, so
        // subclasses must be able to answer getName, getUniqueID and getDescription at that point.
        String info=
            "* General information:\n"+
            "    Name                                  : " + this.getName() + "\n" +
            "    Version                               : " + this.getVersion() + "\n" +
            "    ID                                    : " + this.getUniqueID() + "\n\n" +
            "* Valid for:\n" +                        
            "    First quadrant                        : " + this.getValidForQ1() + "\n" +
            "    Second quadrant                       : " + this.getValidForQ2() + "\n" +
            "    Third quadrant                        : " + this.getValidForQ3() + "\n" +
            "    Fourth quadrant                       : " + this.getValidForQ4() + "\n" +
            "    Simulator                             : " + this.getValidForSimulator() + "\n" +
            "    DP                                    : " + this.getValidForDP() + "\n" +
            "    ShipX Ship Speed and Powering Plug-In : " + this.getConfiguredForShipXShipSpeedAndPowering() + "\n" +
            "    ShipX Station Keeping Plug-In         : " + this.getConfiguredForShipXDP() + "\n\n" +
            "* Current velocity aware                  : " + this.getIsCurrentAware() + "\n\n" +       
            "* Description: \n" +            
            "    "+this.getDescription();
    
        return(info);
        
   }

    /**
     * Returns true if the propulsor is DP compatible
     * @return True of false
     */
    public boolean getValidForDP() {
        
        // This is true unless changed elsewhere. The field starts as true.
        return(isValidForDP);
        
    }

    /**
     * Returns true if the propulsor is applicable at speeds within the 1st quadrant.
     * @return True or false
     */    
    public boolean getValidForQ1(){
        
        return(isValidForQ1);
        
    }
    
    /**
     * Returns true if the propulsor is applicable at speeds within the 2nd quadrant.
     * @return True or false
     */   
    public boolean getValidForQ2(){
        
        return(isValidForQ2);
        
    }

    /**
     * Returns true if the propulsor is applicable at speeds within the 3rd quadrant.
     * @return True or false
     */
    public boolean getValidForQ3(){
        
        return(isValidForQ3);
        
    }
    
    /**
     * Returns true if the propulsor is applicable at speeds within the 4th quadrant.
     * @return True or false
     */   
    public boolean getValidForQ4(){
        
        return(isValidForQ4);
        
    }
    
    /**
     * Returns true if the propulsor will react on current.
     * @return True or false
     */   
    public boolean getIsCurrentAware(){
        
        // This always returns true and does not depend on any flag.
        return(true);
        
    }
    
    /**
     * Returns true if the propulsor is to be used in simulator
     * @return 
     */
    public boolean getValidForSimulator() {
        
        return(isValidForSimulator);
        
    }

    /**
     * Entries are returned in insertion order. The flagged entries below sit in the middle of the
     * list, so the position of every later entry depends on which flags and which input mode are
     * active. A new list is built on each call.
     */
    public List getStaticInputDescription() {
        
        //Store here your propulsor input

        List staticInputDescription=new LinkedList();

        // A fresh element is created for each entry, so reusing the variable never alters entries
        // that were already added to the list.
        PropulsorInputElement dummy=new PropulsorInputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("Propeller X-position rel. AP (positive forward)");
        // The long description is copied from the short one, so it must be set after
        // setDescription.
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0f);
        dummy.setMinValue(-100001.0f);
        dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        dummy=new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Propeller Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.0f);
        dummy.setMinValue(-100002.0f);
        dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        dummy=new PropulsorInputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Propeller Z-position rel. BL (positive up)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        // Z uses a much narrower range, ±100, than the X and Y positions.
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        // owc_file is listed only when OWC input is selected. Its range is 0 to 1e7 with 0 as the
        // default.
        if(isPropellerInputOWC()){
            dummy=new PropulsorInputElement();
            dummy.setName("owc_file");
            dummy.setDescription("OWC input file name");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(0);
            dummy.setMaxValue(1e7f);
            dummy.setMinValue(0);
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputDescription.add(dummy);           
        }
        
        // num_blades is listed only for the full B-series model with an open propeller and no OWC
        // input. It accepts 3 to 7 blades and defaults to 4.
        if(useFullBSeriesModel && !bNozzle && !isPropellerInputOWC()){
            dummy=new PropulsorInputElement();
            dummy.setName("num_blades");
            dummy.setDescription("Number of propeller blades");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(0);
            dummy.setMaxValue(7);
            dummy.setMinValue(3);
            dummy.setDefaultValue(4);
            staticInputDescription.add(dummy);
        }
        
        dummy=new PropulsorInputElement();
        dummy.setName("prop_diam");
        dummy.setDescription("Propeller diameter");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        dummy.setMinValue(0);
        // A diameter default of 0 means the user must enter a value before the geometry is
        // meaningful.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
            
        dummy=new PropulsorInputElement();
        dummy.setName("max_pitch");
        dummy.setDescription("Propeller constant pitch ratio");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        
        // The pitch ratio range depends on the model. The full model allows 0.6–1.4 with a nozzle
        // and 0.5–1.4 without one. Otherwise the range is 0–1.5.
        if(useFullBSeriesModel){
            
            if(bNozzle){
                dummy.setMaxValue(1.4f);
                dummy.setMinValue(0.6f);
            }
            else{
                dummy.setMaxValue(1.4f);
                dummy.setMinValue(0.5f);
            }
        
        }
        else{

            dummy.setMaxValue(1.5f);
            dummy.setMinValue(0);

        }
        
        // The default is set after the range so that it takes whichever minimum the branch above
        // chose. For example, it is 0.6 for a nozzle with the full model and 0 without the full
        // model.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
                    
        // blade_area is left out only when the full B-series model is used together with a nozzle
        // or with OWC input. In every other case it is listed, including the nozzle case without
        // the full model.
        if(!useFullBSeriesModel || (!bNozzle && !isPropellerInputOWC())){
        
            dummy=new PropulsorInputElement();
            dummy.setName("blade_area");

            // With a nozzle the ratio is still listed when the full model is off, but its
            // description marks it as not used.
            if(bNozzle){
                dummy.setDescription("Propeller blade area ratio (not used at the moment)");
            }
            else{
                dummy.setDescription("Propeller blade area ratio");
            }

            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(3);
            
            // With the full model the blade area ratio is limited to 0.5–1.0, and that minimum
            // also becomes the default below. Otherwise the range is 0–1.0.
            if(useFullBSeriesModel){
                dummy.setMaxValue(1.0f);
                dummy.setMinValue(0.5f);
            }
            else{
                dummy.setMaxValue(1.0f);
                dummy.setMinValue(0);
            }
            
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputDescription.add(dummy);
        
        }
                    
        dummy=new PropulsorInputElement();
        dummy.setName("headbox_height");
        dummy.setDescription("Headbox height");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(40);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("headbox_chord_root");
        dummy.setDescription("Headbox root chord");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(30);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("headbox_chord_tip");
        dummy.setDescription("Headbox tip chord");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(30);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("headbox_area");
        dummy.setDescription("Headbox area");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m²");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(500);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("rud_height");
        dummy.setDescription("Rudder height");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(40);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("rud_chord_root");
        dummy.setDescription("Rudder root chord");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(30);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("rud_chord_tip");
        dummy.setDescription("Rudder tip chord");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(30);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("rud_horn_area");
        dummy.setDescription("Rudder horn area");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m²");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(300);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("rud_area_incl_horn");
        dummy.setDescription("Rudder total area (incl. horn)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m²");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(500);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        // The thickness ratio is limited to 0.15–0.27 and defaults to 0.22, which lies inside that
        // range rather than at its minimum.
        if(bIncludeRRMSpecificInput){
         
            dummy=new PropulsorInputElement();
            dummy.setName("rud_thickness_ratio");
            dummy.setDescription("Rudder average thickness (t/c)");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(3);
            dummy.setMaxValue(0.27f);
            dummy.setMinValue(0.15f);
            dummy.setDefaultValue(0.22f);
            staticInputDescription.add(dummy);

        }
        
        // The twist angle and the Costa bulb ratio are added together or not at all. Both default
        // to 0.
        if(bIncludeCostaBulbAndTwistAngle){

            dummy=new PropulsorInputElement();
            dummy.setName("rud_leading_edge_twist_angle");
            dummy.setDescription("Rudder leading edge twist angle");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("deg");
            dummy.setNumberOfDecimals(1);
            dummy.setMaxValue(90);
            dummy.setMinValue(0);
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputDescription.add(dummy);

            dummy=new PropulsorInputElement();
            dummy.setName("cost_bulb_area");
            dummy.setDescription("Costa bulb area in front of LE pr rudder area");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(1);
            dummy.setMaxValue(1);
            dummy.setMinValue(0);
            dummy.setDefaultValue(dummy.getMinValue());
            staticInputDescription.add(dummy);

        }
        
        dummy=new PropulsorInputElement();
        dummy.setName("hor_dist_rud_prop");
        dummy.setDescription("Horizontal distance propeller plane -> rudder stock");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(20);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("vert_dist_rud_prop");
        dummy.setDescription("Vertical distance propeller axis -> rudder top");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(20);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        dummy.setName("gap_init");
        dummy.setDescription("Initial gap rudder -> headbox");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);                  
        
        dummy=new PropulsorInputElement();
        dummy.setName("prop_dir");
        dummy.setDescription("Propeller Rotation (-1 = ccw, 1 = cw)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(1);
        dummy.setMinValue(-1);
        // The default is the maximum, 1, which means clockwise rotation.
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        // The wake fraction is limited to 0–1 and defaults to 0.
        dummy.setName("wake_fraction");
        dummy.setDescription("Wake fraction");   
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);        
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
        
        dummy=new PropulsorInputElement();
        // The thrust deduction is limited to 0–1 and defaults to 0.
        dummy.setName("thrust_deduction");
        dummy.setDescription("Thrust deduction");   
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);        
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
                
        dummy=new PropulsorInputElement();
        dummy.setName("distancetohull");
        // 0.0 is the value for units mounted inside the hull, and it is also the default.
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");   
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);        
        dummy.setMaxValue(999.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        staticInputDescription.add(dummy);

        dummy=new PropulsorInputElement();
        dummy.setName("bilgeradius");
        dummy.setDescription("Bilge radius");   
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);        
        dummy.setMaxValue(999.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        staticInputDescription.add(dummy);
        
        // etaR is requested only for the full B-series model. It defaults to 1.0 within the range
        // 0.1–1.5.
        if(useFullBSeriesModel){
            
            dummy=new PropulsorInputElement();
            dummy.setName("eta_r");
            dummy.setDescription("Relative rotative efficiency (etaR)");   
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(3);        
            dummy.setMaxValue(1.5f);
            dummy.setMinValue(0.1f);
            dummy.setDefaultValue(1.0f);
            staticInputDescription.add(dummy);

        }
            
        //Tunable propeller specific
        
        if(bIsTunable){
            
            dummy=new PropulsorInputElement();
            dummy.setName("tunepropsurgeforce");
            dummy.setDescription("Tune propeller surge force");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(3);
            dummy.setMaxValue(999);
            dummy.setMinValue(-999.9f);
            dummy.setDefaultValue(1.0f);
            staticInputDescription.add(dummy);
            
            dummy=new PropulsorInputElement();
            dummy.setName("tunepropswayforce");
            dummy.setDescription("Tune propeller sway force");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(3);
            dummy.setMaxValue(999);
            dummy.setMinValue(-999.9f);
            dummy.setDefaultValue(1.0f);
            staticInputDescription.add(dummy);
            
            dummy=new PropulsorInputElement();
            dummy.setName("tuneproptorque");
            dummy.setDescription("Tune propeller torque");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(3);
            dummy.setMaxValue(999);
            dummy.setMinValue(-999.9f);
            dummy.setDefaultValue(1.0f);
            staticInputDescription.add(dummy);

            dummy=new PropulsorInputElement();
            dummy.setName("tunerudderswayforce");
            dummy.setDescription("Tune rudder sway force");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(3);
            dummy.setMaxValue(999);
            dummy.setMinValue(-999.9f);
            dummy.setDefaultValue(1.0f);
            staticInputDescription.add(dummy);
            
        }
        
        return(staticInputDescription);
    
    }    
}
