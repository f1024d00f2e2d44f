/*
 * Computes the combined force of a propeller and its rudder with headbox, for a host that asks for
 * input descriptions, fills Float input lists and reads back output lists. The static, hidden and
 * dynamic lists are read strictly by position, so their order must match the description methods,
 * and several entries appear or vanish with the nozzle, full-model, file-input, thickness, twist
 * and tuning flags. A propeller model chosen from those flags gives thrust and forces, and
 * calculateRudderForces turns that thrust and the relative velocities into slipstream speeds, lift
 * and drag coefficients and rudder forces held in fields. The SIMAN-named methods pack a flat
 * float array into the same lists and call performCalculation, while performCalculationShipXDP
 * re-runs one propeller model and the rudder routine inside bisection loops to meet a commanded
 * force.
 */
package no.norvanex.propulsion;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.nozzledatasets.Nozzle19aKa470DataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.nozzledatasets.Nozzle37Ka470DataSets;
import no.norvanex.propulsion.harmoniccoefficients.nozzlemodels.NozzleCombinationModel;
import no.norvanex.propulsion.harmoniccoefficients.nozzlemodels.NozzleKa470Model;
import no.norvanex.propulsion.harmoniccoefficients.nozzlemodels.NozzleKaOpenWaterCurveModel;
import no.norvanex.propulsion.harmoniccoefficients.nozzlemodels.NozzleOwcFileModel;
import no.norvanex.propulsion.harmoniccoefficients.openwatercurvedatasets.Nozzle19aKa470OpenWaterCurveDataSet;
import no.norvanex.propulsion.harmoniccoefficients.openwatercurvedatasets.Nozzle37Ka470OpenWaterCurveDataSet;
import no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels.WageningenBScrewFourQuadrantModel;
import no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels.WageningenBScrewOpenWaterCurveModel;
import no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels.WageningenBScrewOwcFileModel;
import no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels.WageningenBSeriesCombinationModel;

/*
 * Abstract base class for combined propeller and rudder propulsors.
 */
abstract public class MTPropellerRudderParent implements IPropulsion,IPropulsionClient {
    
    /**
     * Selects the ducted propeller models and adds a nozzlethrust entry to the output list. Under
     * the full model it also narrows the pitch range and fixes blade area at 0.7. setIncludeNozzle
     * sets it, and performSIMANDuctedPropellerRudderCalculation switches it on.
     */
    private boolean bNozzle=false;
    
    /**
     * When true, a rudder thickness ratio entry is described and read after the rudder area;
     * otherwise each calculation uses its own fixed thickness ratio.
     */
    private boolean bIncludeRRMSpecificInput=false;
    /**
     * When true, the leading edge twist angle and bulb area pair is described and read right after
     * the rudder geometry; otherwise both values stay zero.
     */
    private boolean bIncludeCostaBulbAndTwistAngle=false;
    
    /**
     * Adds four tuning factors as the last GUI static entries; performCalculation multiplies
     * propeller forces, torque, power and the rudder sway force by them.
     */
    private boolean bIsTunable=false;
    
    /**
     * Validity flags are reported through their getters and getInfo and are changed only through
     * the setters near the end of the class.
     */
    private boolean isValidForDP=true;

    private boolean isValidForQ1=true;
    private boolean isValidForQ2=true;
    private boolean isValidForQ3=true;
    private boolean isValidForQ4=true;
    
    private boolean isValidForSimulator=true;

    /**
     * Chooses between the simple MTOpenPropeller or MTDuctedPropeller and the full four-quadrant
     * models. It also adds num_blades and eta_r to the inputs, narrows pitch and blade area
     * ranges, and makes the nozzle and file-input types use a fixed blade area of 0.7.
     */
    private boolean useFullBSeriesModel=false;
    
    /**
     * Output list, cleared at the start of each calculation and rebuilt by setOutput or
     * setOutputShipXDP, so its content and order depend on which entry point ran last.
     */
    List runOutput=new LinkedList();
    /**
     * Static inputs as Float objects, in the order of getStaticInputDescription or, after
     * setStaticInputDataShipXDP, of getStaticInputDescriptionShipXDP. The list set by the host is
     * held as is, and the SIMAN path clears and refills whatever list is held.
     */
    List staticInput=new LinkedList();
    /**
     * Hidden inputs in the order of getStaticInputNotForGUIDescription; performCalculation reads
     * its first five entries by position.
     */
    List staticInputNotForGUI=new LinkedList();
    
    /**
     * Force application point, set at the end of performCalculation to the rudder x and y and the
     * propeller z, in the frame relative to AP.
     */
    private float xPosition=0;
    private float yPosition=0;
    private float zPosition=0;
    
    /**
     * Total forces of the last performCalculation, propeller plus rudder and headbox; heave is
     * always set to zero there, and the station-keeping path does not update them.
     */
    private float surgeForce=0;
    private float swayForce=0;
    private float heaveForce=0;    
    
    /**
     * Revs range advertised by getDynamicInputDescription, in rpm.
     */
    private float maxAllowableRevs=1000;
    private float minAllowableRevs=-1000;
    
    /**
     * Rudder angle range advertised by getDynamicInputDescription, in degrees.
     */
    private float maxAllowableRudderAngle=45; 
    private float minAllowableRudderAngle=-45; 
    
    /**
     * Test switch: adds rudder X and Y output entries, prints intermediate coefficients and
     * velocities, and forces the hull straightening factors to 1 and the hull interaction
     * corrections to exactly 1.
     */
    private boolean bTesting=false;
    private float rudderForceXtest=0.0f;
    private float rudderForceYtest=0.0f;
    
    /**
     * True only while performCalculationShipXDP runs; calculateRudderForces then turns a negative
     * rudder drag into its absolute value. Every public calculation entry point sets it first, so
     * a previous run never leaks into the next.
     */
    private boolean bIsStationKeepingCalculation=false;
    
    //Propeller type identifiers
    public static int PROPELLERTYPEOPEN=1;
    /**
     * The two file-input types read an OWC file named by a numeric static entry, and
     * isPropellerInputOWC tests for exactly these two codes. The nozzle and file types only change
     * the model when the full model is switched on.
     */
    public static int PROPELLERTYPEOPENFILEINPUT=5;
    public static int PROPELLERTYPENOZZLE19AKA470=2;
    public static int PROPELLERTYPENOZZLE37KA470=3;
    public static int PROPELLERTYPENOZZLEFILEINPUT=4;
    
    /**
     * Model instances shared by every calculation on this object; the file models and
     * open-water-curve models are instead created anew on each call, so changing an OWC file takes
     * effect at the next run.
     */
    private WageningenBScrewFourQuadrantModel fullModel=new WageningenBScrewFourQuadrantModel();
    private Nozzle19aKa470DataSets nozzle19aKa470DataSets=new Nozzle19aKa470DataSets();
    private Nozzle37Ka470DataSets nozzle37Ka470DataSets=new Nozzle37Ka470DataSets();
    
    /**
     * Fills runOutput with zero values so getOutputData returns a complete list before any
     * calculation. setOutput calls the abstract getTypeShipXDP, so the subclass's implementation
     * runs here, before the subclass's own field initialisers, and must not rely on them.
     */
    public MTPropellerRudderParent() {
        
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
        
        // Subclasses may override this to suggest another PropulsionLibrary category.
        return(PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION);
        
    }
    
    /**
     * Gets information about the Propulsor
     * @return Information about the propulsor
     */
    public String getInfo() {

        // Each value comes from an overridable getter, so subclass overrides show in the report;
        // the description is appended last, without a trailing newline.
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
        
        // Always true: performCalculation subtracts the current components from the ship
        // velocities before the rudder step and passes them to every propeller model.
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
     * performCalculation reads the stored static list in exactly this order, so an entry added,
     * removed or made conditional here must be mirrored there. The conditional entries depend on
     * the flags at the moment of the call, so the flags must not change between describing the
     * inputs and calculating.
     */
    public List getStaticInputDescription() {
        
        //Store here your propulsor input

        List staticInputDescription=new LinkedList();

        // Each element carries name, short text, unit, decimals, range and default; the short text
        // is also used as the long description.
        PropulsorInputElement dummy=new PropulsorInputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("Propeller X-position rel. AP (positive forward)");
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
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        staticInputDescription.add(dummy);

        // Only the two file-input types get this entry. The float is cut to an int and turned into
        // the file name stem, so 42.0 selects "42.owc_proplib" in the input directory.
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
        
        // Blade count is asked for only with the open full model and built-in curves; the
        // file-input and ducted paths always pass four blades to the model.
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
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
            
        // Pitch ratio range depends on the model: 0.6 to 1.4 ducted and 0.5 to 1.4 open under the
        // full model, 0 to 1.5 for the simple models. The default is the minimum of whichever
        // range applies.
        dummy=new PropulsorInputElement();
        dummy.setName("max_pitch");
        dummy.setDescription("Propeller constant pitch ratio");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        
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
        
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
                    
        // Blade area is left out when the full model runs with a nozzle or file input, because
        // those paths use a fixed 0.7. This condition is the exact negation of the one
        // performCalculation uses to skip the read, so the two must be kept in step.
        if(!useFullBSeriesModel || (!bNozzle && !isPropellerInputOWC())){
        
            dummy=new PropulsorInputElement();
            dummy.setName("blade_area");

            if(bNozzle){
                dummy.setDescription("Propeller blade area ratio (not used at the moment)");
            }
            else{
                dummy.setDescription("Propeller blade area ratio");
            }

            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-");
            dummy.setNumberOfDecimals(3);
            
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
                    
        // Headbox geometry feeds the headbox lift and drag in calculateRudderForces; the headbox
        // only takes part when its area and both chords exceed 0.001.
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
        
        // Rudder geometry: height and area give the aspect ratio, root and tip chord the taper,
        // and horn area over total area the horn ratio.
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
        
        // Optional thickness ratio, limited to 0.15 to 0.27 with default 0.22; the coefficient
        // fits use it through (tc − reference) terms.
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
        
        // The horizontal distance places the rudder that far aft of the propeller; the vertical
        // distance decides how much of the rudder lies above the slipstream.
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
        
        // Only the sign of this entry is read. performCalculation then sets the direction from the
        // revs sign and the side of the ship, while performCalculationShipXDP keeps the value from
        // this entry.
        dummy=new PropulsorInputElement();
        dummy.setName("prop_dir");
        dummy.setDescription("Propeller Rotation (-1 = ccw, 1 = cw)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(1);
        dummy.setMinValue(-1);
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInputDescription.add(dummy);
        
        // Wake fraction and thrust deduction are fractions from 0 to 1 passed to the propeller
        // model and used in the slipstream and inflow velocity formulas.
        dummy=new PropulsorInputElement();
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
        dummy.setName("thrust_deduction");
        dummy.setDescription("Thrust deduction");   
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);        
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputDescription.add(dummy);
                
        // performCalculation reads these two entries by position directly after the thrust
        // deduction.
        dummy=new PropulsorInputElement();
        dummy.setName("distancetohull");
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
        
        // Only the full models receive a relative rotative efficiency; without the full model the
        // read is skipped and 1.0 is assumed.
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
            
            // Tuning factors default to 1.0, which leaves results unchanged; the range allows
            // negative values, which reverse the scaled quantity.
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

	/**
	 * Hidden inputs filled by the host; performCalculation reads the first five by position,
	 * taking the first as density, the second as Lpp and the fifth as block coefficient.
	 */
	@Override
	public List getStaticInputNotForGUIDescription() {
		// Returns the static data which are not shown in the gui
		List staticInputNotForGUIDescription = new LinkedList();
		PropulsorInputElement dummy;
		
		dummy = new PropulsorInputElement();   
		dummy.setName("rho");
		dummy.setDescription("Water density");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("kg/m\u00b3"); // displays kg/m³
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(1100.0f);
		dummy.setMinValue(900.0f);
		dummy.setDefaultValue(1025.0f);
		staticInputNotForGUIDescription.add(dummy);

		dummy = new PropulsorInputElement();   
		dummy.setName("lpp");
		dummy.setDescription("Ship length between perpendiculars");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10000.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputNotForGUIDescription.add(dummy);
		
		dummy = new PropulsorInputElement();   
		dummy.setName("water_depth");
		dummy.setDescription("Water depth");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(10000.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(999.0f);
		staticInputNotForGUIDescription.add(dummy);
		
		dummy = new PropulsorInputElement();   
		dummy.setName("loaded_draught_at_amidships");
		dummy.setDescription("Loaded draught at amidships");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputNotForGUIDescription.add(dummy);
		
		dummy = new PropulsorInputElement();   
		dummy.setName("block_coefficient");
		dummy.setDescription("Block coefficient Cb");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(0.7f);
		staticInputNotForGUIDescription.add(dummy);		
					
		return staticInputNotForGUIDescription;
	}

	/**
	 * performCalculation reads the dynamic list in this order: revs, rudder angle, ship surge,
	 * sway and yaw velocity, then current surge and sway. Yaw is in deg/s and is converted to
	 * rad/s before use.
	 */
	@Override
	public List getDynamicInputDescription() {
		// Returns information for the dynamic input parameters displayed in the gui
		List dynamicInput=new LinkedList();
		
		PropulsorInputElement dummy = new PropulsorInputElement();   
		dummy.setName("act_revs");
		dummy.setDescription("Propeller Revs");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);
		
		dummy.setMaxValue(maxAllowableRevs); 
		dummy.setMinValue(minAllowableRevs);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();   
		dummy.setName("act_angle");
		dummy.setDescription("Rudder Angle");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		
		dummy.setMaxValue(maxAllowableRudderAngle);
		dummy.setMinValue(minAllowableRudderAngle);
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
		dummy.setName("cg_sway_vel");
		dummy.setDescription("Ship Velocity Sway");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("yaw_vel");
		dummy.setDescription("Ship Velocity Yaw");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(1);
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
		
		dummy = new PropulsorInputElement();
		dummy.setName("cur_sway_vel");
		dummy.setDescription("Lateral Current Velocity");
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
	 * Keeps the caller's list itself, so later changes by the caller show in the next calculation.
	 */
	@Override
	public void setStaticInputData(List input) {
		// Sets the static input params
		staticInput=input;
	}

	@Override
	public List getStaticInputData() {
		// Gets the static input params
		return staticInput;
	}

	@Override
	public void setStaticInputNotForGUIData(List input) {
		staticInputNotForGUI=input;
	}

	@Override
	public List getStaticInputNotForGUIData() {
		return this.staticInputNotForGUI;
	}
	
	/**
	 * Returns the live list; the next calculation clears and refills the same object.
	 */
	@Override
	public List getOutputData() {
		// Returns the output variables
		return runOutput;
	}
		
	/**
	 * Rebuilds the output list from the given values.
	 */ 
	protected void setOutput(float force_surge,float force_sway,float force_heave,
                                 float x_rel_ap,float y_rel_cl,float z_rel_bl,
                                 float revs,float rudder_angle,float torque,float power,float thrust,
				 float nozzleThrust, float propracedir) {

		// Rebuilds the list in a fixed order: forces, position, nominal forces, submergence, revs,
		// angle, torque, power, type, thrust, optional nozzle thrust, nominal thrust, race
		// direction and optional test forces. Nominal and plain entries carry the same numbers and
		// submergence is always 0. Since nozzlethrust exists only with a nozzle, entries after
		// thrust shift by one position between the two configurations.
		runOutput.clear();

		PropulsorOutputElement dummy;
		dummy=new PropulsorOutputElement();
		dummy.setName("force_surge");
		dummy.setDescription("Surge force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_surge);
			
		runOutput.add(dummy);
		dummy=new PropulsorOutputElement();
		dummy.setName("force_sway");
		dummy.setDescription("Sway force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_sway);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("force_heave");
		dummy.setDescription("Heave force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_heave);

		runOutput.add(dummy);

		// Positions of the thruster

		dummy=new PropulsorOutputElement();
		dummy.setName("x_rel_ap");
		dummy.setDescription("X-position rel. AP (positive forward)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(x_rel_ap);

		runOutput.add(dummy);

		dummy=new PropulsorOutputElement();
		dummy.setName("y_rel_cl");
		dummy.setDescription("Y-position rel. CL (positive starboard)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(y_rel_cl);

		runOutput.add(dummy);

		dummy=new PropulsorOutputElement();
		dummy.setName("z_rel_bl");
		dummy.setDescription("Z-position rel. BL (positive up)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(z_rel_bl);

		runOutput.add(dummy);

		// Nominal forces, same values as above

		dummy=new PropulsorOutputElement();
		dummy.setName("force_surge_nominal");
		dummy.setDescription("Surge force (without loss effects)");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_surge);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("force_sway_nominal");
		dummy.setDescription("Sway force (without loss effects)"); 
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_sway);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("force_heave_nominal");
		dummy.setDescription("Heave force (without loss effects)");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_heave);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("submergence");
		dummy.setDescription("Submergence from wave surface");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);		
		dummy.setValue(0); 

		runOutput.add(dummy);	
		
		//to have the information of speed of the propeller
		dummy=new PropulsorOutputElement();
		dummy.setName("revs");
		dummy.setDescription("Revs"); 
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(revs);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("angle");
		dummy.setDescription("Rudder Angle"); 
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(rudder_angle);

		runOutput.add(dummy);	

		//to have the information of torque
		dummy=new PropulsorOutputElement();
		dummy.setName("torque_nominal");
		dummy.setDescription("Torque (without loss effects)");
		dummy.setUnit("Nm");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(torque);

		runOutput.add(dummy);

		dummy=new PropulsorOutputElement();
		dummy.setName("torque");
		dummy.setDescription("Torque");
		dummy.setUnit("Nm");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(torque);

		runOutput.add(dummy);

		//to have the information of power
		dummy=new PropulsorOutputElement();
		dummy.setName("power_nominal");
		dummy.setDescription("Power (without loss effects)"); 
		dummy.setUnit("W");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(power);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("power");
		dummy.setDescription("Power");
		dummy.setUnit("W");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(power);

		runOutput.add(dummy);

		// propulsor type identification information
		dummy=new PropulsorOutputElement();
		dummy.setName("propulsor_type");
		dummy.setDescription("Propulsor Type"); 
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(0);		
		// Type code supplied by the subclass, stored as a float output value.
		dummy.setValue(this.getTypeShipXDP());
	
		runOutput.add(dummy);
		

		// thrust info
		dummy=new PropulsorOutputElement();
		dummy.setName("thrust");
		dummy.setDescription("Thrust");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(thrust);

		runOutput.add(dummy);

		// Nozzle info
		if (bNozzle) {
			dummy=new PropulsorOutputElement();
			dummy.setName("nozzlethrust");
			dummy.setDescription("Nozzle Thrust");
			dummy.setUnit("N");
			dummy.setNumberOfDecimals(1);		
			dummy.setValue(nozzleThrust);
			
			runOutput.add(dummy);
		}

		dummy=new PropulsorOutputElement();
		dummy.setName("thrust_nominal");
		dummy.setDescription("Thrust (without loss effects)"); 
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(thrust);

		runOutput.add(dummy);

		// Propeller race direction info
		dummy=new PropulsorOutputElement();
		dummy.setName("propracedir");
		dummy.setDescription("Propeller Race Direction"); 
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(propracedir);
		
		runOutput.add(dummy);

		// Test entries carry the rudder X and Y components kept by the last calculateRudderForces
		// call, without the headbox part.
		if (bTesting) {
			dummy=new PropulsorOutputElement();
			dummy.setName("rudderXForce");
			dummy.setDescription("Rudder X force");
			dummy.setUnit("N");
			dummy.setNumberOfDecimals(3);		
			dummy.setValue(rudderForceXtest);

			runOutput.add(dummy);

			dummy=new PropulsorOutputElement();
			dummy.setName("rudderYForce");
			dummy.setDescription("Rudder Y force");
			dummy.setUnit("N");
			dummy.setNumberOfDecimals(3);		
			dummy.setValue(rudderForceYtest);

			runOutput.add(dummy);
		}

	}
	
	/**
	 * Getters widen the stored floats to double; they report the last performCalculation, not
	 * station-keeping results.
	 */
	@Override
	public double getForceSurge() {
		return surgeForce;
	}

	@Override
	public double getForceSway() {
		return swayForce;
	}

	@Override
	public double getForceHeave() {
		return heaveForce;
	}

	@Override
	public double getForceXPos() {
		return xPosition;		
	}

	@Override
	public double getForceYPos() {
		return yPosition;
	}

	@Override
	public double getForceZPos() {
		return zPosition;
	}    
    
    // Variables used for propeller rudder modelling    
    private double rudderXForce  = 0.0;
    /**
     * Propeller and rudder results of the last calculation. The rudder forces are written by
     * calculateRudderForces, and the SIMAN getters return all of them.
     */
    private float propXForce = 0.0f;
    
    private double rudderYForce  = 0.0;
    private float propYForce = 0.0f;
    
    private float propTorque = 0.0f;
    private float propPower = 0.0f;
    private float propThrust = 0.0f;
    private float nozzleThrust = 0.0f; // In case of ducted propeller
    
    /**
     * Handed unchanged to every propeller model built by the calculations.
     */
    private int iUserCredentials = 0;
    /**
     * Rudder options set by the setters; bFlap makes the flap deflection equal the rudder angle
     * through getFlapAngle and changes the astern lift handling.
     */
    private boolean bRudderEndPlates = false;
    private boolean bFishTail = false;
    private boolean bFlap = false;
    
    /**
     * Balance and flap length ratio passed to the coefficient routines on every rudder
     * calculation; the setters store them as float.
     */
    float rudderAreaBalance = 0.35f;
    float rudderFlapLengthRatio = 0.28f;

    /**
     * Defaults to the open type; only the four type setters near the end of the class change it.
     */
    private int propellertype = PROPELLERTYPEOPEN; 
    
    /**
     * Directory prefix for OWC files; setPropellerInputDataFilePath adds a trailing separator, and
     * with the empty default the file name resolves against the working directory.
     */
    String propellerInputDataFilePath = ""; // If using an input propeller model file, this is path to those files

    /**
     * Reads the three input lists by position, runs the selected propeller model, applies tuning,
     * computes rudder and headbox forces from the thrust, sums everything and rebuilds the
     * outputs. Each itInput.next() must match a description entry under the current flags; a list
     * that is too short ends in NoSuchElementException and a non-Float element in
     * ClassCastException.
     */
    @Override
    public void performCalculation(List dynamicInput) {

        // Clears the flag that performCalculationShipXDP sets, so rudder drag keeps its sign in
        // this calculation.
        bIsStationKeepingCalculation = false;
        // Cleared before any read, so a failed read leaves an empty output list instead of stale
        // values.
        runOutput.clear();  
        
        // Get values from input
        Iterator itInput = staticInput.iterator();
        Float listElement;

        // Propeller coordinates (location at aft of vessel). Surge velocity is +ve forward
        listElement = (Float) itInput.next();
        float xPosPropeller = listElement;
        listElement = (Float) itInput.next();
        float yPosPropeller = listElement;
        listElement = (Float) itInput.next();
        float zPosPropeller = listElement;

        String fileOWCName = ""; // string refering to file name for model of open water propeller. Will be empty unless the propeller input is an OWC file

        // The file name entry sits right after the three positions and exists only for the two
        // file-input types.
        if (isPropellerInputOWC()) {
            listElement = (Float) itInput.next();
            // The float is cast to int before becoming text, so 12.0 gives "12" and any fraction
            // is dropped.
            fileOWCName = String.valueOf((int) (float) listElement);
        }

        int numberOfBlades = 4;
        // Blade count is read only for the open full model with built-in curves, matching
        // getStaticInputDescription; every other path keeps four.
        if ((useFullBSeriesModel)&&(!bNozzle)) {
            if (!isPropellerInputOWC()) {
                listElement = (Float) itInput.next();
                numberOfBlades = (int) (float) listElement;
            }
        }

        listElement = (Float) itInput.next();
        float propellerDiameter = listElement;
        float propellerPitch = 0.0f;
        listElement = (Float) itInput.next();
        propellerPitch = listElement;

        float propellerBladeArea = 0.0f;
        if ((useFullBSeriesModel)&&((bNozzle) || (isPropellerInputOWC()))) {  // Blade area is fixed for ducted propellers and OWC file input with the full B series model
            propellerBladeArea = 0.7f; 
        } else {
            listElement = (Float) itInput.next();
            propellerBladeArea = listElement;
        }

        listElement = (Float) itInput.next();
        float headBoxHeight = listElement;
        listElement = (Float) itInput.next();
        float headBoxChordRoot = listElement;
        listElement = (Float) itInput.next();
        float headBoxChordTip = listElement;
        listElement = (Float) itInput.next();
        float headBoxArea = listElement;
        listElement = (Float) itInput.next();
        float rudderHeight = listElement;
        listElement = (Float) itInput.next();
        float rudderChordRoot = listElement;
        listElement = (Float) itInput.next();
        float rudderChordTip = listElement;
        
        listElement = (Float) itInput.next();
        float rudderhornArea = listElement;
        listElement = (Float) itInput.next();
        float rudderAreaInclHorn = listElement;
        // Thickness ratio used when no thickness entry is described.
        float rudderThicknessRatio = 0.266f;
        if (bIncludeRRMSpecificInput) {
            listElement = (Float) itInput.next();
            rudderThicknessRatio = listElement;
        }
        float rudderLeadingEdgeTwistAngle = 0.0f;
        float costaBulbArea = 0.0f;
        if (bIncludeCostaBulbAndTwistAngle) {
            listElement = (Float) itInput.next();
            rudderLeadingEdgeTwistAngle = listElement;    
            listElement = (Float) itInput.next();
            costaBulbArea = listElement;
        }
        
        listElement = (Float) itInput.next();
        float distHorizontalPropellerToRudder = listElement;
        listElement = (Float) itInput.next();
        float distVerticalPropellerAxleToTopRudder = listElement; // Even though from a physical  point of view, this should be the distance between the propeller disc center, and the Top Of Rudder (part of headbox above rudderplane), 
                // it is assumed that the propeller shaft is just above the rudder horizontal plane, so that then the parameter effectively becomes 'height of headbox + the (rudder height - rudderhorn height)'.
        listElement = (Float) itInput.next();
        float initialVerticalGap = listElement;
        
        listElement = (Float) itInput.next();
        int propellerRotationDirection = (int) (float) listElement;
        if (propellerRotationDirection >= 0) {
            propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE;
        }
        if (propellerRotationDirection < 0) {
            propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_COUNTER_CLOCKWISE;
        }

        listElement = (Float)itInput.next(); // Wake fraction
        float wakeFraction = listElement;
        listElement = (Float)itInput.next(); // Thrust deduction fraction
        float thrustFraction = listElement;
        listElement = (Float) itInput.next();
        float tunePropellerMinRpm = (float) listElement;
        listElement = (Float) itInput.next();
        float tunePropellerMaxRpm = (float) listElement;
        
        // Stays 1.0 unless the full model adds the eta_r entry.
        float etaR = 1.0f; // Relative rotative factor
        if (useFullBSeriesModel) {
            listElement = (Float) itInput.next();
            etaR = listElement;
        }

        float tunePropellerSurgeForce = 1.0f;
        float tunePropellerSwayForce = 1.0f;
        float tunePropellerTorque = 1.0f;
        float tuneRudderSwayForce = 1.0f;
        // The four tuning factors are the last GUI entries and exist only for a tunable propulsor.
        if (bIsTunable) {
            listElement = (Float) itInput.next();
            tunePropellerSurgeForce = listElement;
            listElement = (Float) itInput.next();
            tunePropellerSwayForce = listElement;
            listElement = (Float) itInput.next();
            tunePropellerTorque = listElement;
            listElement = (Float) itInput.next();
            tuneRudderSwayForce = listElement;            
        }

        // Hidden inputs come from a fresh iterator, so their positions do not depend on how many
        // GUI entries were present.
        itInput = staticInputNotForGUI.iterator();
        listElement = (Float) itInput.next();
        float rho = listElement;
        listElement = (Float) itInput.next();
        float Lpp = listElement;

        listElement = (Float) itInput.next();
        float headboxLength = listElement;
        listElement = (Float) itInput.next();
        float rudderlength = listElement;
        listElement = (Float) itInput.next();
        float blockCoeff = listElement;

        // Get values from simulation
        // Dynamic data: values supplied from other input sources
        itInput = dynamicInput.iterator();   // Propeller revs, rudder angle (geometric) and various velocities     
        // Dynamic entries follow getDynamicInputDescription: revs in rpm, rudder angle in degrees,
        // velocities in m/s and yaw in deg/s.
        listElement = (Float) itInput.next();
        float propellerRevs = listElement;
        listElement = (Float) itInput.next();
        float rudderAngleGeometric = listElement;
        listElement = (Float) itInput.next();
        float shipSurgeVel = listElement;
        listElement = (Float) itInput.next();
        float shipSwayVel = listElement;
        listElement = (Float) itInput.next();
        float shipYawVel = listElement;
        listElement = (Float) itInput.next();
        float currentSurgeVel = listElement;
        listElement = (Float) itInput.next();
        float currentSwayVel = listElement;
        
        // ------------------------------------------------------------------
        // - Start simulation core --------------------------------------------
        // ------------------------------------------------------------------
        // Adjust x and y coordinates for propellers: make aft perp the origin
        xPosPropeller = xPosPropeller - 0.5f * Lpp;
        // Yaw rate arrives in deg/s; the lateral velocity x·r at the rudder in
        // getEffectiveInflowAngle needs rad/s.
        shipYawVel = (float) Math.toRadians(shipYawVel); // convert to rad
        // Propeller and rudder plane assumed horisontal.
        float xPosRudder = xPosPropeller - distHorizontalPropellerToRudder; // Rudder position as preset distance from propeller by input.
        // The rudder shares the propeller's y and lies hor_dist_rud_prop aft of it, e.g. propeller
        // at 10 m and distance 3 m put the rudder at 7 m.
        float yPosRudder = yPosPropeller;
        // Determine propeller and rudder rotation direction
        propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE;
        // Direction is set from the revs sign and side: revs at or above 0 give clockwise, a
        // propeller at y below -0.1 m gets the opposite, and negative revs flip both. This
        // replaces the direction read from the static list.
        if (propellerRevs >= 0.0) {
            propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE;
            if (yPosPropeller < -0.1) {
                propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_COUNTER_CLOCKWISE;
            }
        } else {
            propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_COUNTER_CLOCKWISE;
            if (yPosPropeller < -0.1) {
                propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE;
            }
        }
        // Maps the rudder angle into [-180, 180], e.g. 200 becomes -160, before it is used as
        // geometric angle and reported.
        rudderAngleGeometric = (float) getMappedAngle180((double) rudderAngleGeometric);
        // Compute the propeller forces
        double distPropellerToDuctTrailingEdge = 0.0;
        // The duct trailing edge is taken a quarter diameter behind the propeller; the turbulent
        // widening in IncrRadTurb starts there, e.g. 1 m for a 4 m propeller.
        if (bNozzle) {
            distPropellerToDuctTrailingEdge = 0.25 * propellerDiameter; // This distance is required for the duct calculations.
        }
        if (bNozzle == false) { // Open propeller

            if (useFullBSeriesModel) {  // If user wants to use a higher accuracy and more demanding propeller model (full 4-quadrant Wageningen B-series at the moment)
                if (propellertype == PROPELLERTYPEOPENFILEINPUT) {  // I.e. if someone wants to input his own open water propeller (OWC-) file                    
                    // The file path is directory + name + ".owc_proplib";
                    // WageningenBSeriesCombinationModel combines the file model with the shared
                    // four-quadrant model.
                    File owcFile = new File(propellerInputDataFilePath + fileOWCName + ".owc_proplib");                           
                    MTOpenPropellerNew cls = new MTOpenPropellerNew(new WageningenBSeriesCombinationModel(new WageningenBScrewOwcFileModel(owcFile), fullModel));
                    cls.setxPosition(xPosPropeller);
                    cls.setyPosition(yPosPropeller);
                    cls.setNumberOfBlades(4); // Always four blades for file input
                    cls.setDiameter(propellerDiameter);
                    cls.setPitch(propellerPitch);
                    cls.setBladeArea(0.7f); // Fixed value for file input
                    cls.setWakeFraction(wakeFraction);
                    cls.setThrustDeduction(thrustFraction);
                    cls.setRevs(propellerRevs);
                    cls.setSurgeVel(shipSurgeVel);
                    cls.setSwayVel(shipSwayVel);
                    cls.setYawVel(shipYawVel);
                    cls.setSurgeVelCurrent(currentSurgeVel);
                    cls.setSwayVelCurrent(currentSwayVel);
                    cls.setWaterDensity(rho);
                    cls.setLpp(Lpp);
                    cls.setDirectionOfRotation(propellerRotationDirection);
                    cls.setUserCredentials(iUserCredentials);
                    cls.setEtaR(etaR);
                    // The model has to be fully configured before performCalculation; its results
                    // are copied into the fields the rudder step and the SIMAN getters read.
                    cls.performCalculation();
                    propXForce = cls.getSurgeForce();
                    propYForce = cls.getSwayForce();
                    propTorque = cls.getTorque();
                    propPower = cls.getPower();
                    propThrust = cls.getThrust();
                    nozzleThrust = 0.0f; // not in use
                    
                } else {  // Built-in Wageningen B-series open water curves
                    MTOpenPropellerNew cls = new MTOpenPropellerNew(new WageningenBSeriesCombinationModel(new WageningenBScrewOpenWaterCurveModel(), fullModel));
                    cls.setxPosition(xPosPropeller);
                    cls.setyPosition(yPosPropeller);
                    cls.setNumberOfBlades(numberOfBlades);
                    cls.setDiameter(propellerDiameter);
                    cls.setPitch(propellerPitch);
                    cls.setBladeArea(propellerBladeArea);
                    cls.setWakeFraction(wakeFraction);
                    cls.setThrustDeduction(thrustFraction);
                    cls.setRevs(propellerRevs);
                    cls.setSurgeVel(shipSurgeVel);
                    cls.setSwayVel(shipSwayVel);
                    cls.setYawVel(shipYawVel);
                    cls.setSurgeVelCurrent(currentSurgeVel);
                    cls.setSwayVelCurrent(currentSwayVel);
                    cls.setWaterDensity(rho);
                    cls.setLpp(Lpp);
                    cls.setDirectionOfRotation(propellerRotationDirection);
                    cls.setUserCredentials(iUserCredentials);
                    cls.setEtaR(etaR);
                    cls.performCalculation();
                    propXForce = cls.getSurgeForce();
                    propYForce = cls.getSwayForce();
                    propTorque = cls.getTorque();
                    propPower = cls.getPower();
                    propThrust = cls.getThrust();
                    nozzleThrust = 0.0f; // not in use

                }
            } else { // Lower accuracy allowed.. use simpler model
                // The simple open model takes no blade count or etaR.
                MTOpenPropeller cls = new MTOpenPropeller();
                cls.setxPosition(xPosPropeller);
                cls.setyPosition(yPosPropeller);
                cls.setDiameter(propellerDiameter);
                cls.setPitch(propellerPitch);
                cls.setBladeArea(propellerBladeArea);
                cls.setWakeFraction(wakeFraction);
                cls.setThrustDeduction(thrustFraction);
                cls.setRevs(propellerRevs);
                cls.setSurgeVel(shipSurgeVel);
                cls.setSwayVel(shipSwayVel);
                cls.setYawVel(shipYawVel);
                cls.setSurgeVelCurrent(currentSurgeVel);
                cls.setSwayVelCurrent(currentSwayVel);
                cls.setWaterDensity(rho);
                cls.setLpp(Lpp);
                cls.setDirectionOfRotation(propellerRotationDirection);
                cls.setUserCredentials(iUserCredentials);
                cls.performCalculation();
                propXForce = cls.getSurgeForce();
                propYForce = cls.getSwayForce();
                propTorque = cls.getTorque();
                propPower = cls.getPower();
                propThrust = cls.getThrust();
                nozzleThrust = 0.0f; // not in use
            }
        } else { // Ducted propeller (propeller has nozzle)
            if (useFullBSeriesModel) { // Higher accuracy and more demanding model
                // The three ducted full-model branches differ only in the nozzle data they
                // combine; all pass four blades and blade area 0.7, whatever was entered.
                if (propellertype == PROPELLERTYPENOZZLE19AKA470) { // Nozzle19a KA470                    
                    MTDuctedPropellerNew cls = new MTDuctedPropellerNew(new NozzleCombinationModel(new NozzleKaOpenWaterCurveModel(new Nozzle19aKa470OpenWaterCurveDataSet()), new NozzleKa470Model(nozzle19aKa470DataSets), NozzleCombinationModel.BlendingModel.BLEND_TO_SCALED_FULL_MODEL));
                    cls.setxPosition(xPosPropeller);
                    cls.setyPosition(yPosPropeller);
                    cls.setDiameter(propellerDiameter);
                    cls.setPitch(propellerPitch);
                    cls.setBladeArea(0.7f);
                    cls.setNumberOfBlades(4);
                    cls.setWakeFraction(wakeFraction);
                    cls.setThrustDeduction(thrustFraction);
                    cls.setRevs(propellerRevs);
                    cls.setSurgeVel(shipSurgeVel);
                    cls.setSwayVel(shipSwayVel);
                    cls.setYawVel(shipYawVel);
                    cls.setSurgeVelCurrent(currentSurgeVel);
                    cls.setSwayVelCurrent(currentSwayVel);
                    cls.setWaterDensity(rho);
                    cls.setLpp(Lpp);
                    cls.setDirectionOfRotation(propellerRotationDirection);
                    cls.setUserCredentials(iUserCredentials);
                    cls.setEtaR(etaR);
                    cls.performCalculation();
                    propXForce = cls.getSurgeForce();
                    propYForce = cls.getSwayForce();
                    propTorque = cls.getTorque();
                    propPower = cls.getPower();
                    propThrust = cls.getThrust();
                    nozzleThrust = cls.getThrustNozzle();
                        
                    
                } else if (propellertype == PROPELLERTYPENOZZLE37KA470) { // Nozzle37 KA470
                    
                    MTDuctedPropellerNew cls = new MTDuctedPropellerNew(new NozzleCombinationModel(new NozzleKaOpenWaterCurveModel(new Nozzle37Ka470OpenWaterCurveDataSet()), new NozzleKa470Model(nozzle37Ka470DataSets), NozzleCombinationModel.BlendingModel.BLEND_TO_SCALED_FULL_MODEL)); 
                    cls.setxPosition(xPosPropeller);
                    cls.setyPosition(yPosPropeller);
                    cls.setDiameter(propellerDiameter);
                    cls.setPitch(propellerPitch);
                    cls.setBladeArea(0.7f);
                    cls.setNumberOfBlades(4);
                    cls.setWakeFraction(wakeFraction);
                    cls.setThrustDeduction(thrustFraction);
                    cls.setRevs(propellerRevs);
                    cls.setSurgeVel(shipSurgeVel);
                    cls.setSwayVel(shipSwayVel);
                    cls.setYawVel(shipYawVel);
                    cls.setSurgeVelCurrent(currentSurgeVel);
                    cls.setSwayVelCurrent(currentSwayVel);
                    cls.setWaterDensity(rho);
                    cls.setLpp(Lpp);
                    cls.setDirectionOfRotation(propellerRotationDirection);
                    cls.setUserCredentials(iUserCredentials);
                    cls.setEtaR(etaR);
                    cls.performCalculation();
                    propXForce = cls.getSurgeForce();                        
                    propYForce = cls.getSwayForce();
                    propTorque = cls.getTorque();
                    propPower = cls.getPower();
                    propThrust = cls.getThrust();
                    nozzleThrust = cls.getThrustNozzle();
                    
                } else if (propellertype == PROPELLERTYPENOZZLEFILEINPUT) {  // I.e. if someone wants to input his own nozzle propeller (OWC) file
                    
                    File owcFile = new File(propellerInputDataFilePath + fileOWCName + ".owc_proplib");
                    
                    // The nozzle file type pairs the file model with the 19A data set and passes
                    // pitch 1.0 instead of the entered pitch.
                    MTDuctedPropellerNew cls  = new MTDuctedPropellerNew(new NozzleCombinationModel(new NozzleOwcFileModel(owcFile), new NozzleKa470Model(nozzle19aKa470DataSets), NozzleCombinationModel.BlendingModel.BLEND_TO_SCALED_FULL_MODEL));
                    cls.setxPosition(xPosPropeller);
                    cls.setyPosition(yPosPropeller);
                    cls.setDiameter(propellerDiameter);
                    cls.setPitch(1.0f);
                    cls.setBladeArea(0.7f); // Fixed value for file input
                    cls.setNumberOfBlades(4);
                    cls.setWakeFraction(wakeFraction);
                    cls.setThrustDeduction(thrustFraction);
                    cls.setRevs(propellerRevs);
                    cls.setSurgeVel(shipSurgeVel);
                    cls.setSwayVel(shipSwayVel);
                    cls.setYawVel(shipYawVel);
                    cls.setSurgeVelCurrent(currentSurgeVel);
                    cls.setSwayVelCurrent(currentSwayVel);
                    cls.setWaterDensity(rho);
                    cls.setLpp(Lpp);
                    cls.setDirectionOfRotation(propellerRotationDirection);
                    cls.setUserCredentials(iUserCredentials);
                    cls.setEtaR(etaR);
                    cls.performCalculation();
                    propXForce = cls.getSurgeForce();                        
                    propYForce = cls.getSwayForce();
                    propTorque = cls.getTorque();
                    propPower = cls.getPower();
                    propThrust = cls.getThrust();
                    nozzleThrust = cls.getThrustNozzle();
                    
                }
            } else { // Lower accuracy allowed, simple model
                MTDuctedPropeller cls = new MTDuctedPropeller();
                cls.setxPosition(xPosPropeller);
                cls.setyPosition(yPosPropeller);
                cls.setDiameter(propellerDiameter);
                cls.setPitch(propellerPitch);
                cls.setBladeArea(propellerBladeArea);
                cls.setWakeFraction(wakeFraction);
                cls.setThrustDeduction(thrustFraction);
                cls.setRevs(propellerRevs);
                cls.setSurgeVel(shipSurgeVel);
                cls.setSwayVel(shipSwayVel);
                cls.setYawVel(shipYawVel);
                cls.setSurgeVelCurrent(currentSurgeVel);
                cls.setSwayVelCurrent(currentSwayVel);
                cls.setWaterDensity(rho);
                cls.setLpp(Lpp);
                cls.setDirectionOfRotation(propellerRotationDirection);
                cls.setUserCredentials(iUserCredentials);
                cls.performCalculation();
                propXForce = cls.getSurgeForce();
                propYForce = cls.getSwayForce();
                propTorque = cls.getTorque();
                propPower = cls.getPower();
                propThrust = cls.getThrust();
                nozzleThrust = cls.getThrustNozzle();
                
            }
        }
        
        // Tuning scales thrust, nozzle thrust and surge force by the surge factor and power by the
        // torque factor, e.g. factor 1.1 turns 100 kN thrust into 110 kN. The scaled thrust then
        // drives the rudder slipstream below.
        if (bIsTunable == true) {
            propXForce = propXForce * tunePropellerSurgeForce;
            propYForce = propYForce * tunePropellerSwayForce;
            propTorque = propTorque * tunePropellerTorque;
            propPower = propPower * tunePropellerTorque;
            propThrust = propThrust * tunePropellerSurgeForce;
            nozzleThrust = nozzleThrust * tunePropellerSurgeForce;
        }

        // -----------------------------------------
        // Calculate rudder forces
        // -----------------------------------------
        double flapAngle = 0.0;
        // Without a flap the flap angle stays 0; with one it equals the rudder angle.
        if (bFlap) {
            flapAngle = getFlapAngle(rudderAngleGeometric);
        }
        // Velocities relative to the water are ship minus current, e.g. 5 m/s ahead with a current
        // of +1 m/s along the ship's x axis gives 4 m/s.
        double dTotalSurgeVel = shipSurgeVel - currentSurgeVel;
        double dTotalSwayVel = shipSwayVel - currentSwayVel;
        // Get rudder force
        calculateRudderForces(
            propThrust, propellerDiameter, dTotalSurgeVel, dTotalSwayVel, shipYawVel,
            xPosRudder, yPosRudder, xPosPropeller, distVerticalPropellerAxleToTopRudder, rudderHeight, rudderChordRoot, rudderChordTip, rudderAreaInclHorn,
            headBoxHeight, headBoxChordRoot, headBoxChordTip, headBoxArea, wakeFraction, thrustFraction,
            rho, bNozzle, nozzleThrust, distPropellerToDuctTrailingEdge, rudderAngleGeometric,
            rudderThicknessRatio, initialVerticalGap, rudderAreaBalance, bRudderEndPlates, bFishTail, flapAngle, rudderFlapLengthRatio, rudderLeadingEdgeTwistAngle, costaBulbArea, rudderhornArea, propellerRotationDirection, blockCoeff);

        // Only the rudder sway force is tuned; the rudder surge force is added unscaled.
        if (bIsTunable == true) {
            rudderYForce = rudderYForce * tuneRudderSwayForce;
        }

        // Add to forces
        surgeForce = (float) (rudderXForce) + propXForce; // Manoeuvring integrated model
        swayForce = (float) (rudderYForce) + propYForce;
        heaveForce = 0.0f;
        // The reported force point is the rudder position rather than the propeller's, with the
        // propeller's z.
        xPosition = xPosRudder + 0.5f * Lpp; // Shift back from the aft perp origin
        yPosition = yPosRudder;
        zPosition = zPosPropeller;
        // ----------------------------------------------------------------
        // Set up propeller race direction parameter
        // ----------------------------------------------------------------
        double propRaceDir = rudderAngleGeometric + 180.0; // Default direction derived from the rudder angle.
        if (propThrust < 0.0) { // Is propeller wash in opposite direction?
            propRaceDir = 0.0; // If yes, assume propeller wash is "in line" i.e. direction set to zero.
        }
        // Example: rudder angle 10° gives 190°, mapped to -170°; with negative thrust the
        // direction is 0.
        propRaceDir = getMappedAngle180(propRaceDir);

        // Outputs use the mapped rudder angle and the tuned propeller values.
        setOutput(
            surgeForce, swayForce, heaveForce,
            xPosition, yPosition, zPosition,
            propellerRevs, rudderAngleGeometric, propTorque, propPower, propThrust, nozzleThrust,
            (float) propRaceDir);
    }
    /**
     * Rudder lift, drag and effective angle of the last calculateRudderForces call, in N and
     * degrees; lift and drag act across and along the inflow, not along the ship axes.
     */
    private double rudderLift = 0;
    private double rudderDrag = 0;
    private double rudderAngleEffective = 0;
    
    //Ship speed and powering variables
    private boolean isValidForShipXShipSpeedAndPowering = false; //Ship speed and powering never supported by default
    private boolean isValidForShipXDP = true; //DP calculation supported by default
                                                 // false for the simplified model
    /**
     * @return the isValidForShipXShipSpeedAndPowering
     */
    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        return isValidForShipXShipSpeedAndPowering;
    }
    /**
     * Results and iteration bounds of the speed and powering interface, read back by the getters
     * below.
     */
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

    /**
     * Clears the station-keeping flag and returns error code 0 with thrust and power at zero,
     * whatever the inputs.
     */
    @Override
    public int performShipSpeedAndPoweringCalculation(float commonInput[], float specificInput[]) {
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
        // Expects at least 32 floats: 20 geometry, rotation, wake and thrust deduction values, 5
        // environment values, then revs, rudder angle, surge, sway and yaw velocity in rad/s, and
        // current surge and sway. They are written into the held lists in the order
        // performCalculation reads when the file-input, full-model, thickness, twist and tuning
        // flags are off, and that method then runs. Always returns 0.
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
        
        // One read index for the whole array; each post-increment moves to the next slot, so the
        // statement order below defines the array layout.
        int inputCount = 0;
        // Retrieve mapped input data and populate variables
        xPosPropeller = input[inputCount++];
        yPosPropeller = input[inputCount++];
        // z and the two hull-distance values are fixed at 0 and are not part of the array.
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
        // x was raised by half of Lpp and yaw turned to deg/s just above, and performCalculation
        // undoes both, so the array's x and rad/s yaw reach the models unchanged. The held lists
        // are cleared and refilled, so a list passed in by setStaticInputData is overwritten.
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
        // Without these two entries performCalculation would run out of elements when it reads the
        // two values after the thrust deduction.
        staticInput.add(new Float(distancetohull));
        staticInput.add(new Float(bilgeradius));
        
        // Set static input data not shown in the GUI
        staticInputNotForGUI.clear();
        // Five hidden values in the order performCalculation reads them: density, Lpp, two more
        // values and block coefficient.
        staticInputNotForGUI.add(new Float(rho));
        staticInputNotForGUI.add(new Float(Lpp));
        staticInputNotForGUI.add(new Float(waterDepth));
        staticInputNotForGUI.add(new Float(loadedDraughtAtAmidship));
        staticInputNotForGUI.add(new Float(blockCoeff));
        
        //Set dyn. input
        List dynamicInput = new LinkedList();
        // Same order as getDynamicInputDescription.
        dynamicInput.add(new Float(propellerRevs));
        dynamicInput.add(new Float(rudderAngleGeometric));
        dynamicInput.add(new Float(shipSurgeVel));
        dynamicInput.add(new Float(shipSwayVel));
        dynamicInput.add(new Float(shipYawVel));
        dynamicInput.add(new Float(currentSurgeVel));
        dynamicInput.add(new Float(currentSwayVel));
    
        // Calculate propeller & rudder forces
        performCalculation(dynamicInput);
        
        return iErr;
    }
    
    public int performSIMANDuctedPropellerRudderCalculation(float input[]) {
        // Turns the nozzle flag on before the shared path; the flag stays on for later calls on
        // this object.
        bIsStationKeepingCalculation = false;
        // Set nozzle to true
        setIncludeNozzle(true);
        // Call same calc as regular prop
        int iErr = performSIMANPropellerRudderCalculation(input);
        return iErr;
    }
    
    /**
     * These return the last performCalculation values; performCalculationShipXDP also writes the
     * rudder fields but keeps its propeller results in locals.
     */
    public float getSIMANPropellerXForce() {
        return propXForce;
    }   

    public float getSIMANPropellerYForce() {
        return propYForce;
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
    
    public float getSIMANRudderXForce() {
        return (float) rudderXForce;
    }   

    public float getSIMANRudderYForce() {
        return (float) rudderYForce;
    }   

    /**
     * Lift and drag act across and along the inflow; getSIMANRudderXForce and getSIMANRudderYForce
     * give the ship-axis components including the headbox.
     */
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
        // performCalculationShipXDP reads these entries in this order, followed by entries the
        // host adds. Angle and revs limits come first here, and the headbox, wake and thrust
        // deduction entries are absent.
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
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInputShipXDP.add(dummy);
        // The conditional entries follow the same flags as getStaticInputDescription, so both
        // layouts change together.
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
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInputShipXDP.add(dummy);
        if (useFullBSeriesModel){
            dummy = new PropulsorInputElement();
            dummy.setName("eta_r");
            dummy.setDescription("Relative rotative efficiency (etaR)");
            dummy.setDescriptionLong(dummy.getDescription());
            dummy.setUnit("-"); //must be -
            dummy.setNumberOfDecimals(3);
            dummy.setMaxValue(1.5f);
            dummy.setMinValue(0.1f);
            dummy.setDefaultValue(1.0f);
            staticInputShipXDP.add(dummy);
        }
        // 4 Checks
        dummy = new PropulsorInputElement();
        // performCalculationShipXDP steps over this entry with its skipping reads.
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
        // Shares staticInput with setStaticInputData; whichever setter ran last decides the layout
        // the next calculation reads.
        staticInput = input;
    }

    /**
     * Station keeping with no ship speed: mode 0 searches revs and rudder angle that give the
     * commanded force and direction, mode 1 finds the maximum and minimum force at the commanded
     * direction, and mode 10 runs mode 0 without rudder force and propeller side force. One
     * propeller model is built and re-run for each trial revs, while calculateRudderForces updates
     * the rudder fields each time. Results go to runOutput through setOutputShipXDP.
     */
    @Override
    public void performCalculationShipXDP(int mode) {
        // Set flags for station keeping calculation
        bIsStationKeepingCalculation = true;

        // Reset previous calculation run
        runOutput.clear();
        // Local copy of run input
        int iCount = 1;
        // iCount counts the positions consumed, starting at 1; the skipping loop below uses it to
        // land on a fixed position.
        Iterator itInput = staticInput.iterator();
        Float listElement;
        // Propeller
        listElement = (Float) itInput.next(); float xPosPropeller = listElement; iCount++;
        listElement = (Float) itInput.next(); float yPosPropeller = listElement; iCount++;
        listElement = (Float) itInput.next(); float maxRudderAngle = listElement; iCount++;
        listElement = (Float) itInput.next(); float minRudderAngle = listElement; iCount++;
        listElement = (Float) itInput.next(); float maxPropellerRevs = listElement; iCount++;
        listElement = (Float) itInput.next(); float minPropellerRevs = listElement; iCount++;
        String fileOWCName = "";
        if(isPropellerInputOWC()) {listElement = (Float) itInput.next(); fileOWCName = String.valueOf((int) listElement.floatValue()); iCount++;}
        int numberOfBlades = 4;
        if(useFullBSeriesModel && !bNozzle && !isPropellerInputOWC()) {listElement = (Float) itInput.next(); numberOfBlades = (int) listElement.floatValue(); iCount++;}
        listElement = (Float) itInput.next(); float propellerDiameter = listElement; iCount++;
        float propellerPitch = 0;
        listElement = (Float) itInput.next(); propellerPitch = listElement; iCount++;
        float propellerBladeArea = 0;
        // Same blade area rule as performCalculation: a fixed 0.7 under the full model with nozzle
        // or file input.
        if(useFullBSeriesModel && (bNozzle || isPropellerInputOWC())) {
            propellerBladeArea = 0.7f;
        } else {
            listElement = (Float) itInput.next();
            propellerBladeArea = listElement;
            iCount++;
        }
        // Rudders
        float headBoxHeight = 0,headBoxChordRoot = 0,headBoxChordTip = 0,headBoxArea = 0; // Not used
        // The headbox values stay 0, so calculateRudderForces leaves the headbox out of this
        // calculation.
        listElement = (Float) itInput.next(); float rudderHeight = listElement; iCount++;
        listElement = (Float) itInput.next(); float rudderChordRoot = listElement; iCount++;
        listElement = (Float) itInput.next(); float rudderChordTip = listElement; iCount++;
        listElement = (Float) itInput.next(); float rudderhornArea = listElement; iCount++;
        listElement = (Float) itInput.next(); float rudderAreaInclHorn =listElement; iCount++;
        // Thickness ratio used when no thickness entry is described.
        float rudderThicknessRatio = 0.226f;
        if (bIncludeRRMSpecificInput) {
            listElement = (Float) itInput.next(); rudderThicknessRatio = listElement; iCount++;}
        float rudderLeadingEdgeTwistAngle=0, costaBulbArea=0;
        if (bIncludeCostaBulbAndTwistAngle) {
            listElement = (Float) itInput.next(); rudderLeadingEdgeTwistAngle = listElement; iCount++;
            listElement = (Float) itInput.next(); costaBulbArea = listElement; iCount++;
        }
        // ---------------------------------------------------------------------------------
        // Distance between propeller center and rudder axle
        listElement = (Float) itInput.next(); float distHorizontalPropellerToRudder = listElement; iCount++;
        // Distance between propeller axle and top of the rudder
        listElement = (Float) itInput.next(); float distVerticalPropellerAxleToTopRudder = listElement; iCount++;
        // Initial vertical gap
        listElement = (Float) itInput.next(); float initialVerticalGap = listElement; iCount++;
        // Direction of rotation
        listElement = (Float) itInput.next(); int propellerRotationDirection = (int) listElement.floatValue();
        // The direction read from prop_dir is kept for the whole search.
        if (propellerRotationDirection >= 0) propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE;
        if (propellerRotationDirection < 0) propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_COUNTER_CLOCKWISE;
        float etaR = 1f;
        if(useFullBSeriesModel) {iCount++; listElement = (Float) itInput.next(); etaR = listElement.floatValue();}

        // Skip the remaining inputs up to the fixed position of the normal user input
        iCount++; listElement = (Float) itInput.next(); listElement.floatValue(); iCount++;
        // Drops entries until 26 have been consumed, so the user input always starts at element
        // index 26. Each read adds one to iCount except prop_dir, which adds none, and the read
        // just above, which adds two. In the plain layout iCount is 20 here, that read took
        // installed_power, and the loop drops seven more.
        for (int i = iCount; i < 27; i++) {
            listElement = (Float) itInput.next(); listElement.floatValue(); iCount++;
        }
        // Normal user input
        listElement = (Float) itInput.next(); float rho = listElement; // density of water.
        // Two further densities follow and are stepped over; the first density read is the one
        // used.
        listElement = (Float) itInput.next(); //RHO of Seawater
        listElement = (Float) itInput.next(); //RHO of air
        // Commanded force in N and direction in degrees; in mode 1 the commanded thrust multiplies
        // the start revs, so its sign chooses ahead or astern.
        listElement = (Float) itInput.next(); float commandedThrust = listElement;
        listElement = (Float) itInput.next(); float commandedAngle = listElement;
        listElement = (Float) itInput.next(); float blockCoeff = listElement;
        listElement = (Float) itInput.next(); float Lpp = listElement;
        listElement = (Float) itInput.next(); float currentDirection = listElement; // In degrees
        listElement = (Float) itInput.next(); float currentVelocity = listElement;
        // The utilisation entry exists only in mode 1 and is capped at 1 below; 0.8 asks for 80 %
        // of the thrust found at the start revs.
        float fgenMaxUtil = 1f;
        if (mode == 1) {
            listElement = (Float) itInput.next(); // Utilisation of max force
            fgenMaxUtil = listElement;
        }
        // Same half-Lpp shift as performCalculation.
        xPosPropeller = xPosPropeller - 0.5f*Lpp;

        // fgenMaxUtil is capped at 1
        if (fgenMaxUtil > 1.0) fgenMaxUtil = 1.0f;

        // Current components from speed and heading, e.g. 2 m/s at 30° give 1.732 m/s surge and
        // 1.0 m/s sway.
        float currentSurgeVel = (float) (currentVelocity * Math.cos(Math.toRadians(currentDirection)));
        float currentSwayVel = (float) (currentVelocity * Math.sin(Math.toRadians(currentDirection)));
        float shipSurgeVel = 0, shipSwayVel = 0, shipYawVel = 0; // No ship velocity in dynamic positioning case
        float wakeFraction = 0, thrustFraction = 0; // Dummy
        float xPosRudder =  xPosPropeller-distHorizontalPropellerToRudder;
        float yPosRudder = yPosPropeller;

        boolean inclDuct = false; // Hardcoded / set to false
        double ductThrust = 0; // Dummy / not used
        double distPropellerToDuctTrailingEdge = 0; // Dummy / not used

        // Tolerances are 1 N on force and 0.05° on direction, and every loop stops after 100
        // iterations.
        double accuracyThrust = 1;
        double accuracyAngle = 0.05;
        boolean closeEnoughThrust = false, closeEnoughAngle = false;
        int iterationOuterLoop = 0;
        int iterationRevs = 0;
        int iterationAngle = 0;
        int maxIterations = 100;
        float resultingMaxForce = 0f;
        float resultingMinForce = 0f;
        float resultingForce = 0f;
        float resultingForceDirection = 0f;
        float rudderAngleGeometric = 0f;
        float propellerRevs = 0f;
        float propellerPower = 0f;
        float propellerThrust = 0f;
        double flapAngle = 0; // Degrees
        float lastSmaller, lastLarger;

        // With a nozzle and the full model, cls is assigned only for the three nozzle types, so
        // propellertype must be one of them before this call.
        IMTPropeller cls = null;
        if (!bNozzle) {
            if(useFullBSeriesModel) {
                if(propellertype == PROPELLERTYPEOPENFILEINPUT) {
                    File owcFile = new File(propellerInputDataFilePath + fileOWCName + ".owc_proplib");
                    cls  = new MTOpenPropellerNew(new WageningenBSeriesCombinationModel(new WageningenBScrewOwcFileModel(owcFile),fullModel));
                } else {
                    cls  = new MTOpenPropellerNew(new WageningenBSeriesCombinationModel(new WageningenBScrewOpenWaterCurveModel(),fullModel));
                }
            } else {
                cls  = new MTOpenPropeller();
            }
        } else {
            if(useFullBSeriesModel) {
                if(propellertype == PROPELLERTYPENOZZLE19AKA470) {
                    cls = new MTDuctedPropellerNew(new NozzleCombinationModel(new NozzleKaOpenWaterCurveModel(new Nozzle19aKa470OpenWaterCurveDataSet()), new NozzleKa470Model(nozzle19aKa470DataSets), NozzleCombinationModel.BlendingModel.BLEND_TO_SCALED_FULL_MODEL));
                } else if(propellertype == PROPELLERTYPENOZZLE37KA470) {
                    cls = new MTDuctedPropellerNew(new NozzleCombinationModel(new NozzleKaOpenWaterCurveModel(new Nozzle37Ka470OpenWaterCurveDataSet()), new NozzleKa470Model(nozzle37Ka470DataSets), NozzleCombinationModel.BlendingModel.BLEND_TO_SCALED_FULL_MODEL));
                } else if(propellertype == PROPELLERTYPENOZZLEFILEINPUT) {
                    File owcFile = new File(propellerInputDataFilePath + fileOWCName + ".owc_proplib");
                    cls = new MTDuctedPropellerNew(new NozzleCombinationModel(new NozzleOwcFileModel(owcFile), new NozzleKa470Model(nozzle19aKa470DataSets), NozzleCombinationModel.BlendingModel.BLEND_TO_SCALED_FULL_MODEL));
                }
            } else {
                cls = new MTDuctedPropeller();
            }
        }

        // Setting parameters of the propeller
        cls.setxPosition(xPosPropeller);
        cls.setyPosition(yPosPropeller);
        // Blade count and etaR exist only on the full models and are reached through casts to the
        // concrete classes.
        if(useFullBSeriesModel) {
            if(!bNozzle) {
                ((MTOpenPropellerNew) cls).setNumberOfBlades(numberOfBlades);
                ((MTOpenPropellerNew) cls).setEtaR(etaR);
            } else {
                ((MTDuctedPropellerNew) cls).setNumberOfBlades(4);
                ((MTDuctedPropellerNew) cls).setEtaR(etaR);
            }
        }
        cls.setDiameter(propellerDiameter);
        cls.setPitch(propellerPitch);
        cls.setBladeArea(propellerBladeArea);
        if(useFullBSeriesModel && bNozzle) {
            ((MTDuctedPropellerNew) cls).setBladeArea(0.7f);
        }
        cls.setWakeFraction(wakeFraction);
        cls.setThrustDeduction(thrustFraction);
        // Revs start at 0 here; each trial below sets them again.
        cls.setRevs(propellerRevs);
        cls.setSurgeVel(shipSurgeVel);
        cls.setSwayVel(shipSwayVel);
        cls.setYawVel(shipYawVel);
        cls.setSurgeVelCurrent(currentSurgeVel);
        cls.setSwayVelCurrent(currentSwayVel);
        cls.setWaterDensity(rho);
        cls.setLpp(Lpp);
        cls.setDirectionOfRotation(propellerRotationDirection);
        cls.setUserCredentials(iUserCredentials);

        // =================================================================
        // Checking mode
        // =================================================================
        // mode = 0: find revs and rudder angle for the commanded thrust and angle
        // mode = 1: max and min force for the commanded angle
        // mode = 10: as mode 0, without rudder and propeller side force
        // =================================================================
        boolean bIncludeRudder = true;
        boolean bIncludePropellerSideForce = true;
        // Mode 10 becomes mode 0 with rudder force and propeller side force left out.
        if (mode == 10) {
            mode = 0;
            bIncludeRudder = false;
            bIncludePropellerSideForce = false;
        }
        // When both rudder angle limits lie within ±1° the rudder cannot turn, and propeller side
        // force is left out of the sums.
        if ((Math.abs(maxRudderAngle) < 1) && (Math.abs(minRudderAngle) < 1))
            bIncludePropellerSideForce = false;
        // =================================================================
        // Start ship-X-DP calculation
        // =================================================================

        if (mode == 0) {
            // Negative thrust with a direction beyond ±1° sets zero results, and a force below 1 N
            // is taken over as commanded with zero revs; neither case runs the search.
            if ((commandedThrust < 0) && (Math.abs(commandedAngle) > 1)) {
                resultingForce = 0.0f;
                resultingForceDirection = 0.0f;
                propellerRevs = 0.0f;
            } else if (Math.abs(commandedThrust) < 1) {
                resultingForce = commandedThrust;
                resultingForceDirection = commandedAngle;
                propellerRevs = 0.0f;
            } else {
                // First adjust propellerRevs, then the rudder angle (starting at the commanded angle)
                rudderAngleGeometric = commandedAngle;
                // Outer loop: bisect revs for the force with the rudder angle held, then bisect
                // the rudder angle for the direction with revs held, and repeat until both meet
                // their tolerance or 100 rounds pass.
                while ((iterationOuterLoop < maxIterations) && (!closeEnoughAngle || !closeEnoughThrust)) {
                    iterationOuterLoop++;
                    // Each round restarts revs at zero, raised by avoidDivZero to 1e-10 so the
                    // model never sees exactly 0.
                    propellerRevs = 0.0f;
                    propellerRevs = avoidDivZero(propellerRevs);
                    cls.setRevs(propellerRevs);
                    int iRetVal = cls.performCalculation();
                    float propXForce = cls.getSurgeForce();
                    float propYForce = cls.getSwayForce();
                    propellerPower = cls.getPower();
                    propellerThrust = cls.getThrust();

                    // First run to establish thrust
                    if (bIncludeRudder) {
                        flapAngle = 0;
                        if (bFlap) {
                            flapAngle = getFlapAngle(rudderAngleGeometric);
                        }
                        calculateRudderForces(propellerThrust, propellerDiameter, shipSurgeVel, shipSwayVel, shipYawVel,
                                xPosRudder, yPosRudder, xPosPropeller, distVerticalPropellerAxleToTopRudder,
                                rudderHeight, rudderChordRoot, rudderChordTip, rudderAreaInclHorn,
                                headBoxHeight, headBoxChordRoot, headBoxChordTip, headBoxArea, wakeFraction, thrustFraction,
                                rho,
                                inclDuct, ductThrust, distPropellerToDuctTrailingEdge, rudderAngleGeometric,
                                rudderThicknessRatio, initialVerticalGap, rudderAreaBalance,
                                bRudderEndPlates, bFishTail, flapAngle, rudderFlapLengthRatio,rudderLeadingEdgeTwistAngle,costaBulbArea,rudderhornArea,propellerRotationDirection,blockCoeff);
                    } else  {rudderXForce = 0.0d; rudderYForce = 0.0d;}
                    if (!bIncludePropellerSideForce) propYForce = 0.0f;

                    resultingForce = (float) (propXForce + rudderXForce);
                    resultingForceDirection = (float) Math.toDegrees(Math.atan2(propYForce + rudderYForce, propXForce + rudderXForce));

                    // Check if we are close enough
                    lastSmaller = 1.1f * minPropellerRevs;
                    // Brackets start 10 % beyond the revs limits, and each step moves halfway
                    // toward the other bracket. E.g. limits ±100 rpm, revs 0 and too little force:
                    // lastSmaller 0, step 0.5·(110 − 0) = 55, so revs 55.
                    lastLarger = 1.1f * maxPropellerRevs;
                    iterationRevs = 0;
                    while ((iterationRevs < maxIterations) && !closeEnoughThrust) {
                        iterationRevs++;
                        if (resultingForce < commandedThrust) {
                            lastSmaller = propellerRevs;
                            float step = (0.5f * (lastLarger - lastSmaller));
                            propellerRevs = propellerRevs + step;
                        } else if (resultingForce > commandedThrust) {
                            lastLarger = propellerRevs;
                            float step = (0.5f * (lastLarger - lastSmaller));
                            propellerRevs = propellerRevs - step;
                        }
                        // Trial revs are clamped to the limits before the model runs again, then
                        // kept away from zero.
                        if (propellerRevs > maxPropellerRevs) propellerRevs = maxPropellerRevs;
                        if (propellerRevs < minPropellerRevs) propellerRevs = minPropellerRevs;
                        propellerRevs = avoidDivZero(propellerRevs);
                        cls.setRevs(propellerRevs);
                        iRetVal = cls.performCalculation();
                        propXForce = cls.getSurgeForce();
                        propYForce = cls.getSwayForce();
                        propellerPower = cls.getPower();
                        propellerThrust = cls.getThrust();

                        if (bIncludeRudder) {
                            flapAngle = 0;
                            if (bFlap) {
                                flapAngle = getFlapAngle(rudderAngleGeometric);
                            }
                            calculateRudderForces(propellerThrust, propellerDiameter, shipSurgeVel, shipSwayVel, shipYawVel,
                                    xPosRudder, yPosRudder, xPosPropeller, distVerticalPropellerAxleToTopRudder,
                                    rudderHeight, rudderChordRoot, rudderChordTip, rudderAreaInclHorn,
                                    headBoxHeight, headBoxChordRoot, headBoxChordTip, headBoxArea, wakeFraction, thrustFraction,
                                    rho,
                                    inclDuct, ductThrust, distPropellerToDuctTrailingEdge, rudderAngleGeometric,
                                    rudderThicknessRatio, initialVerticalGap, rudderAreaBalance,
                                    bRudderEndPlates, bFishTail, flapAngle, rudderFlapLengthRatio,rudderLeadingEdgeTwistAngle,costaBulbArea,rudderhornArea,propellerRotationDirection,blockCoeff);
                        } else  {rudderXForce = 0.0d; rudderYForce = 0.0d;}
                        if (!bIncludePropellerSideForce) propYForce = 0.0f;

                        // In the revs search the force compared is the surge sum alone; the side
                        // force enters only the direction.
                        resultingForce = (float) (propXForce + rudderXForce);
                        resultingForceDirection = (float) Math.toDegrees(Math.atan2(propYForce + rudderYForce, propXForce + rudderXForce));
                        // A negative surge sum resets the direction to 0.
                        if (resultingForce < 0) resultingForceDirection = 0.0f;

                        if (Math.abs(resultingForce - commandedThrust) < accuracyThrust)
                            closeEnoughThrust = true;
                        else closeEnoughThrust = false;
                    }

                    // Second, change rudder angle
                    if (commandedThrust < 0) {
                        // For astern commands the direction is not searched and counts as met.
                        resultingForceDirection = 0;
                        closeEnoughAngle = true;

                    } else {
                        iterationAngle = 0;
                        // Angle bisection between the rudder limits, using the same halving rule
                        // as the revs search.
                        lastSmaller = minRudderAngle;
                        lastLarger = maxRudderAngle;
                        if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle)
                            closeEnoughAngle = true;
                        else
                            closeEnoughAngle = false;
                        while ((iterationAngle < maxIterations) && !closeEnoughAngle) {
                            iterationAngle++;
                            if (resultingForceDirection < commandedAngle) {
                                lastSmaller = rudderAngleGeometric;
                                float step = (0.5f * (lastLarger - lastSmaller));
                                rudderAngleGeometric = rudderAngleGeometric + step;
                            } else if (resultingForceDirection > commandedAngle) {
                                lastLarger = rudderAngleGeometric;
                                float step = (0.5f * (lastLarger - lastSmaller));
                                rudderAngleGeometric = rudderAngleGeometric - step;
                            }
                            if (rudderAngleGeometric > maxRudderAngle) rudderAngleGeometric = maxRudderAngle;
                            if (rudderAngleGeometric < minRudderAngle) rudderAngleGeometric = minRudderAngle;

                            if (bFlap) {
                                flapAngle = getFlapAngle(rudderAngleGeometric);
                            }
                            //-----------
                            if (bIncludeRudder) {
                                flapAngle = 0;
                                if (bFlap) {
                                    flapAngle = getFlapAngle(rudderAngleGeometric);
                                }
                                calculateRudderForces(propellerThrust, propellerDiameter, shipSurgeVel, shipSwayVel, shipYawVel,
                                        xPosRudder, yPosRudder, xPosPropeller, distVerticalPropellerAxleToTopRudder,
                                        rudderHeight, rudderChordRoot, rudderChordTip, rudderAreaInclHorn,
                                        headBoxHeight, headBoxChordRoot, headBoxChordTip, headBoxArea, wakeFraction, thrustFraction,
                                        rho,
                                        inclDuct, ductThrust, distPropellerToDuctTrailingEdge, rudderAngleGeometric,
                                        rudderThicknessRatio, initialVerticalGap, rudderAreaBalance,
                                        bRudderEndPlates, bFishTail, flapAngle, rudderFlapLengthRatio,rudderLeadingEdgeTwistAngle,costaBulbArea,rudderhornArea,propellerRotationDirection,blockCoeff);
                            } else  {rudderXForce = 0.0d; rudderYForce = 0.0d;}
                            if (!bIncludePropellerSideForce) propYForce = 0.0f;

                            // In the angle search the force becomes the vector magnitude with the
                            // sign of the propeller surge force, e.g. components 300 N and 400 N
                            // give ±500 N.
                            resultingForce = (float) (Math.signum(propXForce) * Math.sqrt(Math.pow(propXForce + rudderXForce, 2) + Math.pow(propYForce + rudderYForce, 2)));
                            resultingForceDirection = (float) Math.toDegrees(Math.atan2(propYForce + rudderYForce, propXForce + rudderXForce));
                            //----------

                            if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle)
                                closeEnoughAngle = true;
                            else
                                closeEnoughAngle = false;
                        } // while (iterationAngle
                        // A new angle changes the rudder drag, so the force test is repeated and
                        // may send the outer loop back to a revs search.
                        if (Math.abs(resultingForce - commandedThrust) < accuracyThrust)
                            closeEnoughThrust = true;
                        else
                            closeEnoughThrust = false;
                    }

                    if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle)
                        closeEnoughAngle = true;
                    else
                        closeEnoughAngle = false;

                    if (Math.abs(resultingForce - commandedThrust) < accuracyThrust)
                        closeEnoughThrust = true;
                    else
                        closeEnoughThrust = false;
                }
            }
        } else if (mode == 1) {
            // Get the maximum thrust.
            // First only use propellerRevs (rudder angle fixed at the commanded angle)
            rudderAngleGeometric = commandedAngle;
            // Start revs are the maximum revs times the commanded value, e.g. 200 rpm and -1 give
            // -200 rpm; the thrust there, times fgenMaxUtil, is the target of the bisection below.
            propellerRevs = maxPropellerRevs;
            propellerRevs = avoidDivZero(propellerRevs);
            propellerRevs = propellerRevs*commandedThrust; // sign switch if commanded thrust opposite of ship orientation
            cls.setRevs(propellerRevs);
            int iRetVal = cls.performCalculation();
            float propXForce = cls.getSurgeForce();
            float propYForce = cls.getSwayForce();
            propellerPower = cls.getPower();
            propellerThrust = cls.getThrust();
            float requiredThrust = propellerThrust * fgenMaxUtil;

            // Check if we are close enough
            lastSmaller = minPropellerRevs;
            lastLarger = maxPropellerRevs;
            float step;
            iterationRevs = 0;
            closeEnoughThrust = false;
            // Same halving as mode 0, but against propeller thrust only and between the plain revs
            // limits.
            while ((iterationRevs < maxIterations) && !closeEnoughThrust) {
                iterationRevs++;
                if (propellerThrust < requiredThrust) {
                    lastSmaller = propellerRevs;
                    step = (0.5f * (lastLarger - lastSmaller));
                    propellerRevs = propellerRevs + step;
                } else if (propellerThrust > requiredThrust) {
                    lastLarger = propellerRevs;
                    step = (0.5f * (lastLarger - lastSmaller));
                    propellerRevs = propellerRevs - step;
                }
                if (propellerRevs > maxPropellerRevs) propellerRevs = maxPropellerRevs;
                if (propellerRevs < minPropellerRevs) propellerRevs = minPropellerRevs;

                propellerRevs = avoidDivZero(propellerRevs);
                cls.setRevs(propellerRevs);
                iRetVal = cls.performCalculation();
                propXForce = cls.getSurgeForce();
                propYForce = cls.getSwayForce();
                propellerPower = cls.getPower();
                propellerThrust = cls.getThrust();

                // The flag is only ever set here, never cleared inside this loop.
                if (Math.abs(propellerThrust - requiredThrust) < accuracyThrust)
                    closeEnoughThrust = true;
            }

            // Rudder calculation at the commanded rudder angle
            flapAngle = 0;
            if (bFlap) {
                flapAngle = getFlapAngle(rudderAngleGeometric);
            }
            // Rudder forces at the commanded angle and the found thrust give the first estimate of
            // the maximum force.
            calculateRudderForces(propellerThrust, propellerDiameter, shipSurgeVel, shipSwayVel, shipYawVel,
                    xPosRudder, yPosRudder, xPosPropeller, distVerticalPropellerAxleToTopRudder,
                    rudderHeight, rudderChordRoot, rudderChordTip, rudderAreaInclHorn,
                    headBoxHeight, headBoxChordRoot, headBoxChordTip, headBoxArea, wakeFraction, thrustFraction, rho,
                    inclDuct, ductThrust, distPropellerToDuctTrailingEdge, rudderAngleGeometric,
                    rudderThicknessRatio, initialVerticalGap,rudderAreaBalance, bRudderEndPlates,
                    bFishTail,  flapAngle, rudderFlapLengthRatio,rudderLeadingEdgeTwistAngle,costaBulbArea,rudderhornArea,propellerRotationDirection,blockCoeff);

            if (!bIncludePropellerSideForce) propYForce = 0.0f;
            resultingMaxForce = (float) (Math.signum(propXForce) * Math.sqrt(Math.pow(propXForce + rudderXForce, 2) + Math.pow(propYForce + rudderYForce, 2)));
            resultingForceDirection = (float) Math.toDegrees(Math.atan2(propYForce + rudderYForce, propXForce + rudderXForce));

            iterationAngle = 0;
            lastSmaller = minRudderAngle;
            lastLarger = maxRudderAngle;
            closeEnoughAngle = false;
            // The rudder angle is then bisected until the total force points in the commanded
            // direction, with the propeller forces held fixed.
            while ((iterationAngle < maxIterations) && !closeEnoughAngle) {
                iterationAngle++;
                if (resultingForceDirection < commandedAngle) {
                    lastSmaller = rudderAngleGeometric;
                    step = (0.5f * (lastLarger - lastSmaller));
                    rudderAngleGeometric = rudderAngleGeometric + step;
                } else if (resultingForceDirection > commandedAngle) {
                    lastLarger = rudderAngleGeometric;
                    step = (0.5f * (lastLarger - lastSmaller));
                    rudderAngleGeometric = rudderAngleGeometric - step;
                }

                if (rudderAngleGeometric > maxRudderAngle) rudderAngleGeometric = maxRudderAngle;
                if (rudderAngleGeometric < minRudderAngle) rudderAngleGeometric = minRudderAngle;

                if (bFlap) {
                    flapAngle = getFlapAngle(rudderAngleGeometric);
                }
                flapAngle = 0;
                if (bFlap) {
                    flapAngle = getFlapAngle(rudderAngleGeometric);
                }

                calculateRudderForces(propellerThrust, propellerDiameter, shipSurgeVel, shipSwayVel, shipYawVel,
                        xPosRudder, yPosRudder, xPosPropeller, distVerticalPropellerAxleToTopRudder,
                        rudderHeight, rudderChordRoot, rudderChordTip, rudderAreaInclHorn,
                        headBoxHeight, headBoxChordRoot, headBoxChordTip, headBoxArea, wakeFraction, thrustFraction, rho,
                        inclDuct, ductThrust, distPropellerToDuctTrailingEdge, rudderAngleGeometric,
                        rudderThicknessRatio, initialVerticalGap,rudderAreaBalance, bRudderEndPlates,
                        bFishTail,  flapAngle, rudderFlapLengthRatio,rudderLeadingEdgeTwistAngle,costaBulbArea,rudderhornArea,propellerRotationDirection,blockCoeff);

                if (!bIncludePropellerSideForce) propYForce = 0.0f;
                resultingMaxForce = (float) (Math.signum(propXForce) * Math.sqrt(Math.pow(propXForce + rudderXForce, 2) + Math.pow(propYForce + rudderYForce, 2)));
                resultingForceDirection = (float) Math.toDegrees(Math.atan2(propYForce + rudderYForce, propXForce + rudderXForce));

                if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle)
                    closeEnoughAngle = true;
                else
                    closeEnoughAngle = false;
            }
            // If no angle reaches the commanded direction, the maximum force is reported as 0.
            if (!closeEnoughAngle) resultingMaxForce = 0.0f;

            // Get the resulting force and direction at minimum propeller revs
            if (Math.abs(commandedAngle) > 1) {
                // The minimum force is computed only for directions within ±1°; larger angles
                // report 0.
                resultingMinForce = 0.0f;
            } else {
                rudderAngleGeometric = commandedAngle;

                if (bFlap) {
                    flapAngle = getFlapAngle(rudderAngleGeometric);
                }

                // Same procedure from minimum revs, giving the astern force; its direction is
                // folded into ±90° by getMappedAngle90.
                propellerRevs = minPropellerRevs;
                propellerRevs = avoidDivZero(propellerRevs);
                propellerRevs = propellerRevs*commandedThrust; // sign switch if commanded thrust opposite of ship orientation
                cls.setRevs(propellerRevs);
                iRetVal = cls.performCalculation();
                propXForce = cls.getSurgeForce();
                propYForce = cls.getSwayForce();
                propellerPower = cls.getPower();
                propellerThrust = cls.getThrust();
                requiredThrust = propellerThrust * fgenMaxUtil;

                // Check if we are close enough
                lastSmaller = minPropellerRevs;
                lastLarger = maxPropellerRevs;
                iterationRevs = 0;
                closeEnoughThrust = false;
                while ((iterationRevs < maxIterations) && !closeEnoughThrust) {
                    iterationRevs++;
                    if (propellerThrust < requiredThrust) {
                        lastSmaller = propellerRevs;
                        step = (0.5f * (lastLarger - lastSmaller));
                        propellerRevs = propellerRevs + step;
                    } else if (propellerThrust > requiredThrust) {
                        lastLarger = propellerRevs;
                        step = (0.5f * (lastLarger - lastSmaller));
                        propellerRevs = propellerRevs - step;
                    }
                    if (propellerRevs > maxPropellerRevs) propellerRevs = maxPropellerRevs;
                    if (propellerRevs < minPropellerRevs) propellerRevs = minPropellerRevs;
                    propellerRevs = avoidDivZero(propellerRevs);
                    cls.setRevs(propellerRevs);
                    iRetVal = cls.performCalculation();
                    propXForce = cls.getSurgeForce();
                    propYForce = cls.getSwayForce();
                    propellerPower = cls.getPower();
                    propellerThrust = cls.getThrust();
                    if (Math.abs(propellerThrust - requiredThrust) < accuracyThrust)
                        closeEnoughThrust = true;
                }

                // Rudder calculation at the commanded rudder angle
                flapAngle = 0;
                if (bFlap) {
                    flapAngle = getFlapAngle(rudderAngleGeometric);
                }
                calculateRudderForces(propellerThrust, propellerDiameter, shipSurgeVel, shipSwayVel, shipYawVel,
                        xPosRudder, yPosRudder, xPosPropeller, distVerticalPropellerAxleToTopRudder,
                        rudderHeight, rudderChordRoot, rudderChordTip, rudderAreaInclHorn,
                        headBoxHeight, headBoxChordRoot, headBoxChordTip, headBoxArea, wakeFraction, thrustFraction, rho,
                        inclDuct, ductThrust, distPropellerToDuctTrailingEdge, rudderAngleGeometric,
                        rudderThicknessRatio, initialVerticalGap,rudderAreaBalance, bRudderEndPlates,
                        bFishTail,  flapAngle, rudderFlapLengthRatio,rudderLeadingEdgeTwistAngle,costaBulbArea,rudderhornArea,propellerRotationDirection,blockCoeff);

                if (!bIncludePropellerSideForce) propYForce = 0.0f;
                resultingMinForce = (float) (Math.signum(propXForce) * Math.sqrt(Math.pow(propXForce + rudderXForce, 2) + Math.pow(propYForce + rudderYForce, 2)));
                resultingForceDirection = (float) Math.toDegrees(Math.atan2(propYForce + rudderYForce, propXForce + rudderXForce));
                resultingForceDirection = (float) getMappedAngle90(resultingForceDirection);
            }
        } // mode else

        // Only when both flags ended true are the found values reported; otherwise every output
        // value is 0.
        if (closeEnoughAngle && closeEnoughThrust) {
            setOutputShipXDP(mode, resultingMinForce, resultingMaxForce, resultingForce, resultingForceDirection, propellerThrust, rudderAngleGeometric, propellerRevs, propellerPower);
        } else {
            setOutputShipXDP(mode, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
        }
    }
 
    
  /**
   * Mode 0 reports force, direction, thrust, rudder angle, revs and power, with the 0.001 factors
   * turning N into kN and W into kW. Mode 1 reports only the maximum and minimum force. Any other
   * mode leaves the list empty.
   */
  private void setOutputShipXDP(int bBowThruster, float fBowThrusterMinForce,
          float fBowThrusterMaxForce,
          float fBowThrusterForce,
          float fBowThrAng,
          float fPortPropellerThrust,
          float fPortRudderAngle,
          float fPortPropRevs,
          float fPortPropPower) {
    runOutput.clear();
    if (bBowThruster == 0) {
      PropulsorOutputElement fixElement = new PropulsorOutputElement();
      fixElement.setName("force");
      fixElement.setDescription("Force");
      fixElement.setUnit("N");
      fixElement.setNumberOfDecimals(1);
      fixElement.setValue(fBowThrusterForce);
      runOutput.add(fixElement);
      fixElement = new PropulsorOutputElement();
      fixElement.setName("direction");
      fixElement.setDescription("Dir.");
      fixElement.setUnit("deg");
      fixElement.setNumberOfDecimals(1);
      fixElement.setValue(fBowThrAng);
      runOutput.add(fixElement);
      fixElement = new PropulsorOutputElement();
      fixElement.setName("thrust");
      fixElement.setDescription("Thrust");
      fixElement.setUnit("kN");
      fixElement.setNumberOfDecimals(1);
      fixElement.setValue(fPortPropellerThrust * 0.001f);
      runOutput.add(fixElement);
      fixElement = new PropulsorOutputElement();
      fixElement.setName("rudderangle");
      fixElement.setDescription("Rudder");
      fixElement.setUnit("deg");
      fixElement.setNumberOfDecimals(1);
      fixElement.setValue(fPortRudderAngle);
      runOutput.add(fixElement);
      fixElement = new PropulsorOutputElement();
      fixElement.setName("revs");
      fixElement.setDescription("Revs");
      fixElement.setUnit("rpm");
      fixElement.setNumberOfDecimals(1);
      fixElement.setValue(fPortPropRevs);
      runOutput.add(fixElement);
      fixElement = new PropulsorOutputElement();
      fixElement.setName("power");
      fixElement.setDescription("Power");
      fixElement.setUnit("kW");
      fixElement.setNumberOfDecimals(0);
      fixElement.setValue(fPortPropPower * 0.001f);
      runOutput.add(fixElement);      
    } else if (bBowThruster == 1) {
      PropulsorOutputElement fixElement = new PropulsorOutputElement();
      fixElement.setName("max_force");
      fixElement.setDescription("Max force");
      fixElement.setUnit("N");
      fixElement.setNumberOfDecimals(1);
      fixElement.setValue(fBowThrusterMaxForce);
      runOutput.add(fixElement);
      fixElement = new PropulsorOutputElement();
      fixElement.setName("min_force");
      fixElement.setDescription("Min force");
      fixElement.setUnit("N");
      fixElement.setNumberOfDecimals(1);
      fixElement.setValue(fBowThrusterMinForce);
      runOutput.add(fixElement);      
      
    }
  }
  //***************************************
  // RUDDER CALCULATIONS
  //***************************************
  // Rudder profile selection
  public static int RUDDER_PROFILE_S = 0;
  /**
   * Profile codes for setRudderProfile; every coefficient routine switches on iProfile, and a code
   * outside 0 to 2 leaves each routine with its initial values.
   */
  public static int RUDDER_PROFILE_M = 1;
  public static int RUDDER_PROFILE_B = 2;

  /**
   * Rudder coefficients of the last calculateRudderForces call, returned by getLiftCoefficient and
   * getDragCoefficient.
   */
  private double rudderCL = 0.0; // Rudder lift coefficient
  private double rudderCD = 0.0; // Rudder drag coefficient
  
  
  /**
   * Scratch results: CalculateLiftCoeff writes liftCoeff and stall, CalculateLiftCoeffHeadBox
   * writes liftCoeffHeadBox and stallHeadBox, and ReadCdConstants writes liftC, rudBladCq and
   * flapCq. The drag routines read them, so each must run after the routine that fills them.
   */
  private double liftCoeff;
  private double liftCoeffHeadBox;

  private double stall;
  private double stallHeadBox;
  private double liftC;
  private double rudBladCq;
  private double flapCq;
  /**
   * Splits the rudder height into parts above, inside and below the slipstream, averages the axial
   * speed and its square over those parts, and adds the sway component from the effective inflow
   * angle. Rudder and headbox coefficients then give forces 0.5·rho·V²·area·C, rotated into ship X
   * and Y by the inflow angle. Results stay in rudderXForce, rudderYForce, rudderLift, rudderDrag,
   * rudderAngleEffective, rudderCL and rudderCD; angles are in degrees and yaw rate in rad/s.
   */
  public void calculateRudderForces(double propellerThrust,
          double propellerDiameter,
          double shipSurgeVel,
          double shipSwayVel,
          double shipYawVel,
          double xPosRudder,
          double yPosRudder,
          double xPosPropeller,
          double distPropellerAxleToTopRudder,
          double rudderHeight,
          double rudderChordRoot,
          double rudderChordTip,
          double rudderArea,
          double headBoxHeight,
          double headBoxChordRoot,
          double headBoxChordTip,
          double headBoxArea,
          double wakeFraction,
          double thrustFraction,
          double rho,
          boolean inclDuct,
          double ductThrust,
          double distPropellerToDuctTrailingEdge,
          double rudderAngleGeometric,
          double thicknessRatio,
          double initialGap,
          double rudderAreaBalance,
          boolean rudderEndPlates,
          boolean fishTail,
          double flapAngle,
          double flapLengthRatio,
          double leadingEdgeTwistAngle,
          double costBulbArea,
          double hornArea,
          int propellerRotationDirection,
          double blockCoeff) {   

    int numProp = 1;
    // A rudder more than 0.1 m off the centreline counts as one of a twin-screw pair, which
    // changes the hull flow term in the slipstream speed.
    if (Math.abs(yPosRudder) > 0.1) {
      numProp = 2;
    }

    // Calculate average propeller race velocity above propeller slipstream
    double velAbovePropRace = getVelAbovePropRace(shipSurgeVel, wakeFraction);
    // Calculate inside propeller slipstream
    double velInsidePropRace = getVelInsidePropRace(propellerThrust, shipSurgeVel, wakeFraction, xPosPropeller, xPosRudder,
            propellerDiameter, distPropellerToDuctTrailingEdge, thrustFraction, inclDuct, ductThrust, numProp, rho);

    // Calculate average propeller race velocity below propeller slipstream
    double velBelowPropRace = getVelBelowPropRace(shipSurgeVel, wakeFraction);

    //******************************************************
    // Propeller slipstream height at rudder position [m]
    //******************************************************
    double propRaceHeight = getPropRaceHeightAtRudderPos(inclDuct, distPropellerToDuctTrailingEdge, propellerThrust, ductThrust, shipSurgeVel * (1.0-wakeFraction),shipSurgeVel, thrustFraction, propellerDiameter, rho, xPosPropeller, xPosRudder, numProp);
    
    // Calculate rudder ratios in the different velocity regions on the rudder
    double propThrustLoad = 0.0;
    // Thrust loading T / (0.5·rho·V²·π·D²/4), e.g. T = 100 kN, rho = 1025, V = 5 m/s and D = 4 m
    // give about 0.62. At 0.001 m/s or less it is 0, which avoids dividing by a near-zero speed.
    if (shipSurgeVel>0.001) {
      propThrustLoad = propellerThrust / (0.5 * rho * Math.pow(shipSurgeVel, 2) * Math.PI * Math.pow(propellerDiameter, 2) / (4));
    } else {
      propThrustLoad = 0.0;
    }

    double rudderRatioAbovePropRace = 0;
    double rudderRatioInsidePropRace = 0;
    double rudderRatioBelowPropRace = 0;
    // Without a rudder height all three shares stay 0, and so do the averaged velocities.
    if (rudderHeight>0.001) {
      rudderRatioAbovePropRace = getRudderRatioAbovePropRace(distPropellerAxleToTopRudder, propRaceHeight, rudderHeight);
      rudderRatioInsidePropRace = getRudderRatioInsidePropRace(distPropellerAxleToTopRudder, propRaceHeight, rudderHeight);
      rudderRatioBelowPropRace = getRudderRatioBelowPropRace(distPropellerAxleToTopRudder, propRaceHeight, rudderHeight);
    }

    // Calculate effective velocity at rudder
    // First calculate total axial velocity at rudder
    double averageAxialVelAtRudder = velAbovePropRace * rudderRatioAbovePropRace
            + velInsidePropRace * rudderRatioInsidePropRace
            + velBelowPropRace * rudderRatioBelowPropRace;

    // Then calulate total axial velocity at rudder squared
    double averageAxialVelAtRudderSquared = Math.pow(velAbovePropRace, 2) * rudderRatioAbovePropRace
            + Math.pow(velInsidePropRace, 2) * rudderRatioInsidePropRace
            + Math.pow(velBelowPropRace, 2) * rudderRatioBelowPropRace;

    // Get effective rudder inflow angle
    double effectiveInflowAngle = getEffectiveInflowAngle(0.0, xPosRudder, yPosRudder, averageAxialVelAtRudder,
            shipSurgeVel, shipSwayVel, shipYawVel, velInsidePropRace, propThrustLoad);

    // Calculate the sway velocity at the rudder squared (this is independent of the rudder position
    // and is assumed to be constant over the rudder). It follows from the inflow angle; with no
    // axial flow the angle is 90 degrees and the ship's sway velocity at the rudder is used.
    double swayVelAtRudder = (averageAxialVelAtRudder > 0.0) ? averageAxialVelAtRudder * Math.tan(Math.toRadians(effectiveInflowAngle)) : shipSwayVel + xPosRudder * shipYawVel;
    // The averages weight each band by its height share, e.g. shares 0.1, 0.5 and 0.4 with speeds
    // 2.4, 8 and 5.1 m/s give a mean axial speed of 6.28 m/s, while the mean of squares, 0.576 +
    // 32 + 10.404 = 42.98, is what the force uses.
    double swayVelAtRudderSquared = Math.pow(swayVelAtRudder, 2);

    // Calculate the average velocity at the rudder (squared)
    double averageVelAtRudderSquared = averageAxialVelAtRudderSquared + swayVelAtRudderSquared;

    // Calculate the average velocity at the head box (squared)
    // This is also simplified -- the inside propeller race velocity is neglected
    double averageVelAtHeadBoxSquared = Math.pow(velAbovePropRace, 2) + swayVelAtRudderSquared;

    // The effective rudder angle is the geometric angle plus the local drift angle, with hull
    // straightening applied ahead; the inflow angle is their difference and rotates lift and drag
    // into ship axes.
    rudderAngleEffective = getEffectiveInflowAngle(rudderAngleGeometric, xPosRudder, yPosRudder, averageAxialVelAtRudder,
            shipSurgeVel, shipSwayVel, shipYawVel, velInsidePropRace, propThrustLoad);
    double rudderInflowAngle = getMappedAngle180(rudderAngleEffective - rudderAngleGeometric);
    
    // Going astern faster than 0.1 m/s, the effective angle is folded into ±90°, so 170° becomes
    // -10° for the coefficient fits.
    if (shipSurgeVel<-0.1){
      rudderAngleEffective = getMappedAngle90(rudderAngleEffective);
    }
    
    // The headbox does not turn, so its effective angle is the drift angle alone.
    double headBoxAngleGeometric = 0.0;
    double headBoxAngleEffective = getEffectiveInflowAngle(headBoxAngleGeometric, xPosRudder, yPosRudder, averageAxialVelAtRudder,
            shipSurgeVel, shipSwayVel, shipYawVel, velInsidePropRace, propThrustLoad);
    double headBoxInflowAngle = getMappedAngle180(headBoxAngleEffective - headBoxAngleGeometric);
    if (shipSurgeVel<-0.1){
      headBoxAngleEffective = getMappedAngle90(headBoxAngleEffective);
    }
    
    double initialGapRatio = 0;
    if (rudderHeight > 0.001) {
      // Gap as a fraction of rudder height; like the ratios below it falls back to 0 on a
      // near-zero denominator.
      initialGapRatio = initialGap / rudderHeight;
    }

    double geometricAspectRatio = 0;
    if (rudderArea > 0.01) {
      // Aspect ratio h²/A, e.g. 6 m height and 18 m² area give 2.
      geometricAspectRatio = Math.pow(rudderHeight, 2) / rudderArea;
    }

    double taperRatio = 0;
    if (rudderChordRoot > 0.001) {
      taperRatio = rudderChordTip / rudderChordRoot;
    }

    double headBoxRudderHeightRatio = 0;
    if (rudderHeight > 0.001) {
      headBoxRudderHeightRatio = headBoxHeight / rudderHeight;
    }

    // Share of the ship's advance speed in the slipstream speed, kept within 0 to 1, e.g. 5 m/s ×
    // (1 − 0.3) against 7 m/s gives 0.5; without slipstream speed it stays 1.
    double raceVelocityRatio = 1;
    if (velInsidePropRace > 0.001) {
      raceVelocityRatio = shipSurgeVel*(1-wakeFraction) / velInsidePropRace;
    }
    if (raceVelocityRatio < 0){
      raceVelocityRatio = 0;
    } else if (raceVelocityRatio>1){
      raceVelocityRatio = 1;
    }

    double hornAreaRatio = 0;
    if (rudderArea > 0.01) {
      hornAreaRatio = hornArea / rudderArea;
    }

    //***********************************
    // Calculate Head Box force:
    //***********************************

    double geometricAspectRatioHeadBox = 0;
    if (headBoxArea > 0.001) {
      geometricAspectRatioHeadBox = Math.pow(headBoxHeight, 2) / headBoxArea;
    }

    double taperRatioHeadBox = 0;
    if (headBoxChordRoot > 0.001) {
      taperRatioHeadBox = headBoxChordTip / headBoxChordRoot;
    }

    rudderCL = 0;
    rudderCD = 0;
    double headBoxCL = 0;
    double headBoxCD = 0;
    double headBoxLift = 0;
    double headBoxDrag = 0;
    rudderLift = 0;
    rudderDrag = 0;
    boolean bInclHeadBox = false;   
   
    // The headbox takes part only with positive area and both chords, the rudder only with more
    // than 0.01 m² area.
    if (headBoxArea>0.001 && headBoxChordRoot>0.001 && headBoxChordTip>0.001) {
        bInclHeadBox = true;
    }
    boolean bInclRudder = false;
    if (rudderArea>0.01) {
        bInclRudder = true;
    }

    // Ahead or zero flow uses the fits directly. The headbox drag call must follow the headbox
    // lift call, because it reads liftCoeffHeadBox and stallHeadBox left by the lift call.
    if (averageAxialVelAtRudder >= 0) {
      if (bInclHeadBox) {
        headBoxCL = getCLHeadBox(headBoxAngleEffective, geometricAspectRatioHeadBox, taperRatioHeadBox, thicknessRatio);
        headBoxCD = getCDHeadBox(headBoxAngleEffective, geometricAspectRatioHeadBox, thicknessRatio);
      }
      if (bInclRudder) {
       
        // getCD recomputes the lift coefficient itself, so rudderCL and rudderCD come from the
        // same inputs.
        rudderCL = getCL(rudderAngleEffective, rudderAngleGeometric, geometricAspectRatio, taperRatio, thicknessRatio,
                initialGapRatio, headBoxRudderHeightRatio, rudderAreaBalance,
                rudderRatioInsidePropRace, raceVelocityRatio, rudderEndPlates, flapAngle,
                flapLengthRatio, inclDuct, leadingEdgeTwistAngle, costBulbArea, fishTail, hornAreaRatio,
                propellerRotationDirection,blockCoeff,yPosRudder, shipSurgeVel, shipSwayVel, propThrustLoad);
        rudderCD = getCD(rudderAngleEffective, rudderAngleGeometric, geometricAspectRatio, taperRatio, thicknessRatio,
                initialGapRatio, headBoxRudderHeightRatio, rudderAreaBalance,
                rudderRatioInsidePropRace, raceVelocityRatio, rudderEndPlates, flapAngle,
                flapLengthRatio, inclDuct, leadingEdgeTwistAngle, costBulbArea, fishTail, hornAreaRatio,
                propellerRotationDirection,blockCoeff,yPosRudder, shipSurgeVel, shipSwayVel, propThrustLoad);
      }

      if (bTesting) {
        System.out.println(" ");
        System.out.println("rudderCL = " + rudderCL);
        System.out.println("rudderCD = " + rudderCD);
        System.out.println(" ");
      }

      // Forces are 0.5·rho·V²·A·C, e.g. rho = 1025, V² = 42.98, A = 18 m² and CL = 1 give about
      // 396 kN of lift.
      headBoxLift = 0.5 * rho * averageVelAtHeadBoxSquared * headBoxArea * headBoxCL;
      headBoxDrag = 0.5 * rho * averageVelAtHeadBoxSquared * headBoxArea * headBoxCD;
      rudderLift = 0.5 * rho * averageVelAtRudderSquared * rudderArea * rudderCL;
      rudderDrag = 0.5 * rho * averageVelAtRudderSquared * rudderArea * rudderCD;
       
      } else {
        // Reverse flow: the headbox coefficients change sign, rudder drag is raised by half and,
        // without a flap, rudder lift is cut to 60 %.
        if (bInclHeadBox) {
          headBoxCL = - getCLHeadBox(headBoxAngleEffective, geometricAspectRatioHeadBox, taperRatioHeadBox, thicknessRatio);
          headBoxCD = - getCDHeadBox(headBoxAngleEffective, geometricAspectRatioHeadBox, thicknessRatio);
        }
       
      if (bFlap){
          // Limit the angles used for the flap rudder lift when going astern
          double rudderAngleGeometricUse = rudderAngleGeometric;
          double flapAngleUse = flapAngle;
          double rudderAngleEffectiveUse = rudderAngleEffective;
          // With a flap, the effective, geometric and flap angles are limited to ±10° for the
          // astern lift fit, e.g. -25° becomes -10°.
          if(Math.abs(rudderAngleEffectiveUse) > 10){
              rudderAngleEffectiveUse = 10*rudderAngleEffectiveUse/Math.abs(rudderAngleEffectiveUse);
          }
          if(Math.abs(rudderAngleGeometricUse) > 10){
              rudderAngleGeometricUse = 10*rudderAngleGeometricUse/Math.abs(rudderAngleGeometricUse);
          }
          if(Math.abs(flapAngleUse) > 10){
              flapAngleUse = 10*flapAngleUse/Math.abs(flapAngleUse);
          }
          rudderCL = getCL(rudderAngleEffectiveUse, rudderAngleGeometricUse, geometricAspectRatio, taperRatio, thicknessRatio,
                initialGapRatio, headBoxRudderHeightRatio, rudderAreaBalance,
                rudderRatioInsidePropRace, raceVelocityRatio, rudderEndPlates, flapAngleUse,
                flapLengthRatio, inclDuct, leadingEdgeTwistAngle, costBulbArea, fishTail, hornAreaRatio,
                propellerRotationDirection,blockCoeff, yPosRudder, shipSurgeVel, shipSwayVel, propThrustLoad);
      } else {   
        rudderCL = getCL(rudderAngleEffective, rudderAngleGeometric, geometricAspectRatio, taperRatio, thicknessRatio,
                initialGapRatio, headBoxRudderHeightRatio, rudderAreaBalance,
                rudderRatioInsidePropRace, raceVelocityRatio, rudderEndPlates, flapAngle,
                flapLengthRatio, inclDuct, leadingEdgeTwistAngle, costBulbArea, fishTail, hornAreaRatio,
                    propellerRotationDirection,blockCoeff, yPosRudder, shipSurgeVel, shipSwayVel, propThrustLoad);
      }    
      rudderCD = getCD(rudderAngleEffective, rudderAngleGeometric, geometricAspectRatio, taperRatio, thicknessRatio,
                initialGapRatio, headBoxRudderHeightRatio, rudderAreaBalance,
                rudderRatioInsidePropRace, raceVelocityRatio, rudderEndPlates, flapAngle,
                flapLengthRatio, inclDuct, leadingEdgeTwistAngle, costBulbArea, fishTail, hornAreaRatio,
                    propellerRotationDirection,blockCoeff, yPosRudder, shipSurgeVel, shipSwayVel, propThrustLoad);
        // The drag increase is applied before the forces are formed.
        rudderCD = 1.5 * rudderCD;
        
        headBoxLift = 0.5 * rho * averageVelAtHeadBoxSquared * headBoxArea * headBoxCL;
        headBoxDrag = 0.5 * rho * averageVelAtHeadBoxSquared * headBoxArea * headBoxCD;
        rudderLift = 0.5 * rho * averageVelAtRudderSquared * rudderArea * rudderCL;
        rudderDrag = 0.5 * rho * averageVelAtRudderSquared * rudderArea * rudderCD;
        headBoxCL = 0.9 * headBoxCL;
        // The 0.6 factor is applied to the force, so rudderCL keeps the unreduced value.
        if (!bFlap) {
            rudderLift = 0.6 * rudderLift;
        }
    }

    if (bTesting) {
      System.out.println(" ");
      System.out.println("averageAxialVelAtRudder = " + averageAxialVelAtRudder);
      System.out.println("swayVelAtRudderSquared = " + swayVelAtRudderSquared);
      System.out.println("averageAxialVelAtRudderSquared = " + averageAxialVelAtRudderSquared);
      System.out.println("averageVelAtRudderSquared = " + averageVelAtRudderSquared);
      System.out.println("rudderAngleEffective = " + rudderAngleEffective);
      System.out.println("rudderInflowAngle = " + rudderInflowAngle);
      System.out.println("rudderCL = " + rudderCL);
      System.out.println("rudderCD = " + rudderCD);
    }

    //************************************
    // Resolve rudder and head box force
    //************************************

    double headBoxX = -headBoxDrag * Math.cos(Math.toRadians(headBoxInflowAngle))
            + headBoxLift * Math.sin(Math.toRadians(headBoxInflowAngle));

    // Rotation into ship axes: X = −D·cos a + L·sin a and Y = D·sin a + L·cos a with a the inflow
    // angle; at a = 0 drag acts straight aft and lift straight sideways.
    double headBoxY = headBoxDrag * Math.sin(Math.toRadians(headBoxInflowAngle))
            + headBoxLift * Math.cos(Math.toRadians(headBoxInflowAngle));
    
     
    // Station-keeping searches always use drag as a positive magnitude.
    if (bIsStationKeepingCalculation && rudderDrag<0){
        rudderDrag = Math.abs(rudderDrag);
        
    }

    double rudderX = -rudderDrag * Math.cos(Math.toRadians(rudderInflowAngle))
            + rudderLift * Math.sin(Math.toRadians(rudderInflowAngle));

    double rudderY = rudderDrag * Math.sin(Math.toRadians(rudderInflowAngle))
            + rudderLift * Math.cos(Math.toRadians(rudderInflowAngle));

    // Totals include the headbox; without a headbox its terms are zero.
    rudderXForce = headBoxX + rudderX;
    rudderYForce = headBoxY + rudderY;
    if (bTesting) {
      rudderForceYtest = (float) rudderY;
      rudderForceXtest = (float) rudderX;
    }

  }

  /**
   * Slipstream diameter at the rudder: twice the corrected slipstream radius ahead, 0.7·D astern
   * below -1 m/s, and a linear blend for speeds between -1 and 0, e.g. D = 4 m gives 2.8 m astern
   * and, at -0.5 m/s, the midpoint between 2.8 m and the zero-speed value. Zero or negative thrust
   * gives 0, so the whole rudder then lies outside the slipstream.
   */
  private double getPropRaceHeightAtRudderPos( boolean duct, double distPropToDuctTrailingEdge,  double propThrust, 
          double ductThrust, double speedAdvance, double shipSurgeVel, double thrustfraction, 
          double propDiameter, double rho, double xPosPropeller, double xPosRudder, int numProp) {
    //**********************************************
    //* Calculate height of slipstream at rudder
    //**********************************************
    // Position of rudder relative to propeller [m]
    double xPos = xPosPropeller - xPosRudder;
    double propRaceHeight = 0;

    if (propThrust > 0) {
      if (shipSurgeVel >= 0) {
        propRaceHeight = 2 * SlipstreamRadius(duct, distPropToDuctTrailingEdge, propThrust, ductThrust, speedAdvance, shipSurgeVel, thrustfraction,
                propDiameter, rho, xPos, numProp);
      } else {
        // Constant race height at backing
        double constantPropRaceHeight = .7 * propDiameter;
        double minVelocityToInterpolate = -1;

        if (shipSurgeVel > minVelocityToInterpolate) {
          double propRaceHeightZero = 2 * SlipstreamRadius(duct, distPropToDuctTrailingEdge, propThrust, ductThrust, 0, 0, thrustfraction,
                  propDiameter, rho, xPos, numProp);
          propRaceHeight = linint(minVelocityToInterpolate, constantPropRaceHeight, 0, propRaceHeightZero, shipSurgeVel);
        } else {
          propRaceHeight = constantPropRaceHeight;
        }

      }
    } else {
      propRaceHeight = 0;
    }

    return propRaceHeight;
  }

  
  /*
   * 
   * Method that calculates the rudder ratio above the propeller race
   * @param distPropAxleToTopRudder
   * @param propRaceHeight 
   * @param rudderHeight
   * @return rudderRatio
   */
  private double getRudderRatioAbovePropRace(double distPropAxleToTopRudder, double propRaceHeight, double rudderHeight) {

    // Share of rudder height above the slipstream top, e.g. distance 2 m, slipstream 3 m and
    // rudder 6 m give (2 − 1.5)/6 ≈ 0.083; negative results are clipped to 0.
    double rudderRatioAbovePropRace = (distPropAxleToTopRudder - .5 * propRaceHeight) / rudderHeight;
    if (rudderRatioAbovePropRace < 0) {
      rudderRatioAbovePropRace = 0;
    }

    return rudderRatioAbovePropRace;
  }
	
	/**
	 * Share of rudder height inside the slipstream: the half-height above the axis is capped by
	 * the distance to the rudder top and the half-height below by the rudder part under the axis.
	 * With distance 2 m, slipstream 3 m and rudder 6 m this gives (1.5 + 1.5)/6 = 0.5, and the
	 * three shares add up to 1.
	 */
	private double getRudderRatioInsidePropRace(
			double distPropAxleToTopRudder, 
			double propRaceHeight, 
			double rudderHeight) {

		double heightInSlipstreamAbovePropAxle = 0.0;
		double heightInSlipstreamBelowPropAxle = 0.0;

		if (0.5*propRaceHeight > distPropAxleToTopRudder) {
			heightInSlipstreamAbovePropAxle = 
				distPropAxleToTopRudder;
		} else {
			heightInSlipstreamAbovePropAxle = 
				0.5*propRaceHeight;
		}

		if (0.5*propRaceHeight > rudderHeight-distPropAxleToTopRudder) {
			heightInSlipstreamBelowPropAxle = 
				rudderHeight-distPropAxleToTopRudder;
		} else {
			heightInSlipstreamBelowPropAxle = 
				0.5*propRaceHeight;
		}

		return (heightInSlipstreamAbovePropAxle+
				heightInSlipstreamBelowPropAxle)/rudderHeight;
	}
	
	/**
	 * Share below the slipstream, (h − d − s/2)/h clipped at 0; the same example gives (6 − 2 −
	 * 1.5)/6 ≈ 0.417.
	 */
	private double getRudderRatioBelowPropRace(
			double distPropAxleToTopRudder, 
			double propRaceHeight, 
			double rudderHeight) {
		
		double rudderRatioBelowPropRace = (rudderHeight - 
				 distPropAxleToTopRudder - 
				 0.5*propRaceHeight) /
				 rudderHeight;

		if (rudderRatioBelowPropRace < 0.0) {
			rudderRatioBelowPropRace = 0.0;
		} 
		
		return rudderRatioBelowPropRace;
	}
	
	/**
	 * Axial speed above the slipstream, V·(1 − 2w) ahead and plain V astern; V = 6 m/s and w = 0.3
	 * give 2.4 m/s.
	 */
	private double getVelAbovePropRace (
			double shipSurgeVel, 
			double wakefraction) {
		
		double velAbovePropRace = 
			shipSurgeVel * (1.0 - 2.0*wakefraction);
		
		if (shipSurgeVel < 0.0) {
			velAbovePropRace = shipSurgeVel;
		}
		
		return velAbovePropRace;
	}

	/**
	 * Slipstream speed at the rudder in three regimes. Ahead with positive thrust, and astern with
	 * zero or negative thrust, use the model directly. In the mixed cases near zero speed the
	 * result is interpolated: between -1 and 0 m/s with positive thrust from the model at -1 m/s
	 * and 0, between 0 and 1 m/s with non-positive thrust from 0 and +1 m/s, so it changes
	 * smoothly across the regime switch.
	 */
	private double getVelInsidePropRace (
			double propThrust,
			double shipSurgeVel,
			double wakefraction,
			double xPosPropeller,
			double xPosRudder,
			double propDiameter,
			double distPropToDuctTrailingEdge,
			double thrustfraction,
			boolean duct,
			double ductThrust,
			int numProp,
			double rho) {
		
		double velocityInPropRace = 0.0;
		
		if (shipSurgeVel >= 0.0 && propThrust > 0.0) {
			
			velocityInPropRace = getVelInsidePropRaceModel(
				propThrust,
				shipSurgeVel,
				wakefraction,
				xPosPropeller,
				xPosRudder,
				propDiameter,
				distPropToDuctTrailingEdge,
				thrustfraction,
				duct,
				ductThrust,
				numProp,
				rho);
				
		} else if (shipSurgeVel < 0.0 && propThrust <= 0.0) {
			
			velocityInPropRace = getVelInsidePropRaceModel(
				propThrust,
				shipSurgeVel,
				wakefraction,
				xPosPropeller,
				xPosRudder,
				propDiameter,
				distPropToDuctTrailingEdge,
				thrustfraction,
				duct,
				ductThrust,
				numProp,
				rho);
			
		} else {
			
			velocityInPropRace = getVelInsidePropRaceModel(
				propThrust,
				shipSurgeVel,
				wakefraction,
				xPosPropeller,
				xPosRudder,
				propDiameter,
				distPropToDuctTrailingEdge,
				thrustfraction,
				duct,
				ductThrust,
				numProp,
				rho);
			
			// Near zero surge speed, interpolate between the model at zero speed
			// and at +/- 1 m/s to smooth the transition between flow regimes
			double maxInterpolateVelocity = 1.0;
			double minInterpolateVelocity = -1.0;
			double velocityInPropRaceZero = getVelInsidePropRaceModel(
					propThrust,
					0.0,
					wakefraction,
					xPosPropeller,
					xPosRudder,
					propDiameter,
					distPropToDuctTrailingEdge,
					thrustfraction,
					duct,
					ductThrust,
					numProp,
					rho);
			if (shipSurgeVel < 0.0 &&
				shipSurgeVel > minInterpolateVelocity &&
				propThrust > 0.0) {

				double velocityInPropRaceMin = getVelInsidePropRaceModel(
						propThrust,
						minInterpolateVelocity,
						wakefraction,
						xPosPropeller,
						xPosRudder,
						propDiameter,
						distPropToDuctTrailingEdge,
						thrustfraction,
						duct,
						ductThrust,
						numProp,
						rho);
				
				
				velocityInPropRace = linint(
						minInterpolateVelocity,
						velocityInPropRaceMin,
						0.0,
						velocityInPropRaceZero,
						shipSurgeVel);


			} else if (shipSurgeVel > 0.0 &&
					shipSurgeVel < maxInterpolateVelocity &&
					propThrust <= 0.0) {
	
					double velocityInPropRaceMax = getVelInsidePropRaceModel(
							propThrust,
							maxInterpolateVelocity,
							wakefraction,
							xPosPropeller,
							xPosRudder,
							propDiameter,
							distPropToDuctTrailingEdge,
							thrustfraction,
							duct,
							ductThrust,
							numProp,
							rho);
					
					velocityInPropRace = linint(
							0.0,
							velocityInPropRaceZero,
							maxInterpolateVelocity,
							velocityInPropRaceMax,
							shipSurgeVel);
	
			}

		}
		
		return velocityInPropRace;
	}
	
	
	/**
	 * Ahead with positive thrust the momentum slipstream speed at the rudder distance is used;
	 * astern with non-positive thrust the ship speed. In the mixed cases, stagnation and free-flow
	 * points ahead of and aft of the propeller are placed from vc/vh fits, and the speed at the
	 * rudder x is interpolated linearly between the speeds at those points and the induced speed
	 * at the propeller.
	 */
	private double getVelInsidePropRaceModel(
			double propThrust,
			double shipSurgeVel,
			double wakefraction,
			double xPosPropeller,
			double xPosRudder,
			double propDiameter,
			double distPropToDuctTrailingEdge,
			double thrustfraction,
			boolean duct,
			double ductThrust,
			int numProp,
			double rho) {
		
		double velocityInPropRace = 0.0;
		
		if (shipSurgeVel >= 0.0 && propThrust > 0.0) {
			
			velocityInPropRace = SlipstreamVel(
					duct, 
					distPropToDuctTrailingEdge, 
					propThrust, 
					ductThrust, 
					shipSurgeVel*(1.0 - wakefraction), 
					shipSurgeVel, 
					thrustfraction, 
					propDiameter, 
					rho, 
					xPosPropeller - xPosRudder, 
					numProp);
				
				
		} else if (shipSurgeVel < 0.0 && propThrust <= 0.0) {
			
			velocityInPropRace = shipSurgeVel;
			
		} else {
			
			// Induced velocity at the propeller disc in bollard condition
			double vh = Math.sqrt(
					propThrust/
					(2*rho*Math.PI*Math.pow(0.5*propDiameter,2.0)));			

			// vh = √(T / (2·rho·π·R²)), e.g. T = 20 kN, rho = 1025 and D = 2 m give about 1.76
			// m/s.
			double xPosFreeFlowPointAhead = 
				getFreeFlowPointAheadOfPropeller(
						shipSurgeVel,
						vh,
						xPosPropeller,
						propDiameter);

			double xPosStagnationPointAhead = 
				getStagnationPointAheadOfPropeller(
						shipSurgeVel,
						vh,
						xPosPropeller,
						propDiameter);

			double xPosStagnationPointBehind = 
				getStagnationPointBehindPropeller(
						shipSurgeVel,
						vh,
						xPosPropeller,
						propDiameter);
			
			double xPosFreeFlowPointBehind = 
				getFreeFlowPointBehindPropeller(
						shipSurgeVel,
						vh,
						xPosPropeller,
						propDiameter);
			
			double vi = getInducedVelocity(
					shipSurgeVel,
					vh);
			
			
			
			// Astern with positive thrust: aft of the rear stagnation point the speed rises
			// linearly from 0 there to vi at the propeller, otherwise it runs from the ship speed
			// at the rear free-flow point to 0 at the stagnation point.
			if (shipSurgeVel <= 0.0 && propThrust > 0.0) {


				if (xPosStagnationPointBehind <= xPosRudder) {

					
					velocityInPropRace = linint(
							xPosStagnationPointBehind,
							0.0,
							xPosPropeller,
							vi,
							xPosRudder);
				} else {

					
					velocityInPropRace = linint(
							xPosFreeFlowPointBehind,
							shipSurgeVel,
							xPosStagnationPointBehind,
							0.0,
							xPosRudder);
				}
				
			} else if (shipSurgeVel > 0.0 && propThrust <= 0.0) {
				
				// Ahead with zero or reversed thrust: the ship speed when the rudder lies aft of
				// the forward free-flow point, else a blend toward 0 at the forward stagnation
				// point, and toward vi between that point and the propeller.
				if (xPosFreeFlowPointAhead > xPosRudder) {

					velocityInPropRace = shipSurgeVel;
					
				} else if (xPosFreeFlowPointAhead < xPosRudder &&
					xPosStagnationPointAhead > xPosRudder) {
					velocityInPropRace = linint(
							xPosFreeFlowPointAhead,
							shipSurgeVel,
							xPosStagnationPointAhead,
							0.0,
							xPosRudder);
				} else {

					velocityInPropRace = linint(
							xPosStagnationPointAhead,
							0.0,
							xPosPropeller,
							vi,
							xPosRudder);
				}
			
			}
		}
		
		return velocityInPropRace;
	}

	
	/**
	 * Induced speed at the disc for axial inflow vc: vc/vh is clamped to [-5, 0] and fed to one of
	 * two sixth-order fits of vi/vh, split at -1.60063. At vc = 0 it gives 1.004912·vh, e.g. about
	 * 2.01 m/s for vh = 2 m/s; for |vh| at or below 0.001 it returns 0.
	 */
	private double getInducedVelocity(double vc, double vh) {
		
		double upperLimit = 0.0;
		double lowerLimit = -5.0;
		double vi = 0.0;
		
		if (Math.abs(vh) > 0.001) {
			double ratioVcOnVh = vc/vh;


			if (ratioVcOnVh > upperLimit) {
				ratioVcOnVh = upperLimit;
			}
			if (ratioVcOnVh < lowerLimit) {
				ratioVcOnVh = lowerLimit;
			}
			
			double mu = ratioVcOnVh;
			
			// Polynomial fits of induced velocity ratio vi/vh against vc/vh
			if (mu < -1.60063) {
				vi = vh*(0.008715*Math.pow(mu, 6.0)+
							0.20592*Math.pow(mu, 5.0)+
							2.015378*Math.pow(mu, 4.0)+
							10.460243*Math.pow(mu, 3.0)+
							30.398825*Math.pow(mu, 2.0)+
							47.086485*mu+
							30.92197);
			} else if (mu > 0.0) {
				vi = 0.0;
			} else {
				vi = vh*(0.49784*Math.pow(mu, 6.0)
						+2.723581*Math.pow(mu, 5.0)
						+5.441441*Math.pow(mu, 4.0)
						+5.757559*Math.pow(mu, 3.0)
						+3.374005*Math.pow(mu, 2.0)
						-0.149092*mu
						+1.004912);

			}
						
		}
		
		return vi;
	}

	
	/**
	 * Axial speed below the slipstream, V·(1 − w/2) ahead and plain V astern; V = 6 m/s and w =
	 * 0.3 give 5.1 m/s.
	 */
	private double getVelBelowPropRace (
			double shipSurgeVel, 
			double wakefraction) {
		
		double velBelowPropRace = 
			shipSurgeVel * (1.0 - 0.5*wakefraction);
		
		if (shipSurgeVel < 0.0) {
			velBelowPropRace = shipSurgeVel;
		}
		
		return velBelowPropRace;
	}

    /**
     * Effective angle = geometric angle + drift angle atan2(−v, u) in degrees, with v = sway
     * velocity + x·yaw rate and u the mean axial speed at the rudder; for u > 0, v is first scaled
     * by the hull straightening factor. Below 0.1 m/s in both components the drift angle is 0.
     * E.g. u = 5, v = −1 and factor 0.5 give atan2(0.5, 5) ≈ 5.71°, so 10° geometric becomes about
     * 15.71°.
     */
    public double getEffectiveInflowAngle
		(double geometricAngle, 
		 double xPos, 
		 double yPos,
		 double averageAxialVelAtRudder,
		 double shipSurgeVel, 
		 double shipSwayVel, 
		 double shipYawVel,
		 double propRaceVel, 
		 double propThrustLoad )
	{     
		double uPos = averageAxialVelAtRudder;
        double vPos = shipSwayVel + xPos * shipYawVel;
        double uPosEff = 0.0;
        double vPosEff = 0.0;
                
        if (uPos > 0.0) {
			uPosEff = uPos;
			vPosEff = vPos * getHullStraighteningFactorNew(uPos, vPos, yPos, shipSurgeVel, shipSwayVel, propThrustLoad);
		} else {
			uPosEff = uPos;
			vPosEff = vPos;
		}
        
        double posDriftAngleEff = Math.toDegrees(Math.atan2(-vPosEff, uPosEff));

        if (Math.abs(vPosEff) < 0.1 && 
        	Math.abs(uPosEff) < 0.1) {
        	posDriftAngleEff = 0.0;
        }

        double effAngle = getMappedAngle180(geometricAngle + posDriftAngleEff);

		return effAngle;
    }

    
    /**
     * Constant factor 0.5, or 1 in test mode; the arguments do not change it.
     */
    public double getHullStraighteningFactorOld(
		double shipSwayVel,
		double propRaceVel
		) {
    	
    	double hullStraighteningFactor = 0.5;
    	hullStraighteningFactor = 0.5;
    	
    	if (bTesting) {
    		hullStraighteningFactor = 1.0;
    	}
    	
    	return hullStraighteningFactor;
    }
    
    /**
     * Factor applied to the local sway velocity: 0 without ahead speed and 0.5 for a centreline
     * rudder. Off the centreline a flow angle is built from drift-angle fits f1, thrust-load fits
     * f2 at 0°, 15° and 25° drift, and a 2° offset signed by y. That angle is turned back into a
     * sway velocity and divided by v. Which fit set applies depends on the signs of y and the
     * drift angle.
     */
    public double getHullStraighteningFactorNew(
    		double uPos,
    		double vPos,
    		double yPos,
    		double shipSurgeVel,
    		double shipSwayVel,
    		double propThrustLoad)
    { 	
    	double hullStraighteningFactor = 0.0;
    	
    	if (shipSurgeVel > 0.0) {

	    	if (Math.abs(yPos) < 0.1) {
	    		hullStraighteningFactor = 0.5;
	    	} else {
	    		
	    		double driftAngle = Math.toDegrees(Math.atan2(-shipSwayVel, shipSurgeVel));
	    		
	    		double driftAngleUse = driftAngle;
	    		boolean bMirror = false;
	    		
	    		// Drift beyond ±25°, the end of the fitted range, is held at ±25°.
	    		if (Math.abs(driftAngleUse) > 25.0) {
	    			driftAngleUse = 25.0*Math.signum(driftAngleUse);
	    		}

	    		// Fits are made for positive drift angles; negative ones are mirrored
	    		if (driftAngleUse < 0.0) {
	    			driftAngleUse = Math.abs(driftAngleUse);
	    			bMirror = true;
	    		}
	    		
	    		// Thrust load is clipped at 0 here and, below, at each fit's own upper limit of
	    		// 16.45, 18.65, 17.82 or 21.4.
	    		if (propThrustLoad < 0.0) {
	    			propThrustLoad = 0.0;
	    		}

	    		double thrustLoadUse = propThrustLoad;
	    		
	    		double offset = 2.0 * Math.signum(yPos);
	    		
	    		double f1out = 0.008233533*driftAngleUse*driftAngleUse - 0.9085329*driftAngleUse;
	    		double f1in = 0.01280218*driftAngleUse*driftAngleUse - 0.7030096*driftAngleUse;
	    		

	    		thrustLoadUse = propThrustLoad;

	    		if (thrustLoadUse > 16.45) {
	    			thrustLoadUse = 16.45;
	    		}

	    		double f2outb0 = 0.0;
	    		double f2outb15 = -0.02706935*thrustLoadUse*thrustLoadUse+0.8708669*thrustLoadUse;
	    		
	    		thrustLoadUse = propThrustLoad;

	    		if (thrustLoadUse > 18.65) {
	    			thrustLoadUse = 18.65;
	    		}
	    		
	    		double f2outb25 = -0.03746994*thrustLoadUse*thrustLoadUse+1.276335*thrustLoadUse;

	    		double f2inb0 = 0.0;

	    		thrustLoadUse = propThrustLoad;

	    		if (thrustLoadUse > 17.82) {
	    			thrustLoadUse = 17.82;
	    		}
	    		double f2inb15 = -0.008804087*thrustLoadUse*thrustLoadUse+0.4095052*thrustLoadUse;
	    		
	    		thrustLoadUse = propThrustLoad;

	    		if (thrustLoadUse > 21.4) {
	    			thrustLoadUse = 21.4;
	    		}
	    		double f2inb25 = -0.01401669*thrustLoadUse*thrustLoadUse+0.557262*thrustLoadUse;

	    		if (bMirror) {
	    			f1out = -f1out;
	    			f1in = -f1in;

	    			f2outb0 = -f2outb0;
	    			f2outb15 = -f2outb15;
	    			f2outb25 = -f2outb25;

	    			f2inb0 = -f2inb0;
	    			f2inb15 = -f2inb15;
	    			f2inb25 = -f2inb25;
	    		}

	    		
	    		double effAngle = 0.0;

	    		// The outer fits apply when y and drift have opposite signs or drift is 0, the
	    		// inner fits otherwise; f2 is interpolated in drift between 0°, 15° and 25°.
	    		if ((yPos > 0.0 && driftAngle <= 0.0) ||
	    			(yPos < 0.0 && driftAngle >= 0.0)) {
	    			double f2out;
	    			if (driftAngleUse >= 0.0 && driftAngleUse < 15.0) {
	    				f2out = linint(0.0, f2outb0, 15.0, f2outb15, driftAngleUse);
	    			} else if (driftAngleUse >= 15.0 && driftAngleUse < 25.0) {
	    				f2out = linint(15.0, f2outb15, 25.0, f2outb25, driftAngleUse);
	    			} else {
	    				f2out = f2outb25;
	    			}
	    			effAngle = f1out + f2out + offset;
	    		} else {
	    			double f2in;
	    			if (driftAngleUse >= 0.0 && driftAngleUse < 15.0) {
	    				f2in = linint(0.0, f2inb0, 15.0, f2inb15, driftAngleUse);
	    			} else if (driftAngleUse >= 15.0 && driftAngleUse < 25.0) {
	    				f2in = linint(15.0, f2inb15, 25.0, f2inb25, driftAngleUse);
	    			} else {
	    				f2in = f2inb25;
	    			}
	    			effAngle = f1in + f2in + offset;
	    		}

	    		// u·tan(effAngle) gives the sway velocity, e.g. u = 5 m/s and 5.71° give 0.5 m/s,
	    		// which against v = 1 m/s is a factor of 0.5. With |v| at or below 0.001 the
	    		// factor is 0.
	    		double posSwayVel = -uPos*Math.tan(Math.toRadians(-effAngle));
	    		if (Math.abs(vPos) > 0.001) {
		    		hullStraighteningFactor = posSwayVel/vPos;
	    		} else {
	    			hullStraighteningFactor = 0.0;
	    		}
	    	}
    	}
		
		// Test mode passes the sway velocity through unchanged.
		if (bTesting) {
			hullStraighteningFactor = 1.0;
		}

		return hullStraighteningFactor;
    }

    /**
     * Stagnation point ahead: vc/vh is clamped to [-2, 0] and a quartic gives the distance in
     * diameters, added to the propeller x. At vc = 0 it is 1.01116 diameters, 2.02 m for D = 2 m.
     * A |vh| at or below 0.0001 is replaced by ±0.0001 to avoid dividing by zero.
     */
    private double getStagnationPointAheadOfPropeller(double vc, double vh, double xPosPropeller, double propDiameter)
	{
		double upperLimit = 0.0;
		double lowerLimit = -2.0;
		double ratioVcOnVh = 0.0;

		if (Math.abs(vh) > 0.0001) {
			ratioVcOnVh = vc/vh;
		} else {
			ratioVcOnVh = vc/(getSign(vh)*0.0001);
		}

		if (ratioVcOnVh > upperLimit) {
			ratioVcOnVh = upperLimit;
		}
		if (ratioVcOnVh < lowerLimit) {
			ratioVcOnVh = lowerLimit;
		}

		// Distance from propeller in propeller diameters
		double distance = 0.85495*Math.pow(ratioVcOnVh, 4.0)
				+ 2.41596*Math.pow(ratioVcOnVh, 3.0)
				+ 2.213*Math.pow(ratioVcOnVh, 2.0)
				+ 0.60685*ratioVcOnVh
				+ 1.01116;

		return xPosPropeller + distance*propDiameter;
	}

    /**
     * Stagnation point aft: ratio clamped to [-1.7, 0] and a quintic fit; at vc = 0 the distance
     * is -10.00066 diameters, about ten diameters aft of the propeller.
     */
    private double getStagnationPointBehindPropeller(double vc, double vh, double xPosPropeller, double propDiameter)
	{
		double upperLimit = 0.0;
		double lowerLimit = -1.7;
		double ratioVcOnVh = 0.0;

		if (Math.abs(vh) > 0.0001) {
			ratioVcOnVh = vc/vh;
		} else {
			ratioVcOnVh = vc/(getSign(vh)*0.0001);
		}

		if (ratioVcOnVh > upperLimit) {
			ratioVcOnVh = upperLimit;
		}
		if (ratioVcOnVh < lowerLimit) {
			ratioVcOnVh = lowerLimit;
		}

		// Distance from propeller in propeller diameters
		double distance = -2.993*Math.pow(ratioVcOnVh, 5.0)
				- 17.78984*Math.pow(ratioVcOnVh, 4.0)
				- 41.85375*Math.pow(ratioVcOnVh, 3.0)
				- 48.51093*Math.pow(ratioVcOnVh, 2.0)
				- 29.79737*ratioVcOnVh
				- 10.00066;

		return xPosPropeller + distance*propDiameter;
	}

    /**
     * Free-flow point ahead: ratio clamped to [-2, -0.25] and a quartic fit; at the upper limit
     * -0.25 the distance is about 3.40 diameters.
     */
    private double getFreeFlowPointAheadOfPropeller(double vc, double vh, double xPosPropeller, double propDiameter)
	{
		double upperLimit = -0.25;
		double lowerLimit = -2.0;
		double ratioVcOnVh = 0.0;

		if (Math.abs(vh) > 0.0001) {
			ratioVcOnVh = vc/vh;
		} else {
			ratioVcOnVh = vc/(getSign(vh)*0.0001);
		}

		if (ratioVcOnVh > upperLimit) {
			ratioVcOnVh = upperLimit;
		}
		if (ratioVcOnVh < lowerLimit) {
			ratioVcOnVh = lowerLimit;
		}

		// Distance from propeller in propeller diameters
		double distance = 3.82642*Math.pow(ratioVcOnVh, 4.0)
				+ 12.79017*Math.pow(ratioVcOnVh, 3.0)
				+ 14.47999*Math.pow(ratioVcOnVh, 2.0)
				+ 5.99602*ratioVcOnVh
				+ 4.17795;

		return xPosPropeller + distance*propDiameter;
	}

    /**
     * Free-flow point aft: ratio clamped to [-2, -0.25] and a quintic fit; at -0.25 the distance
     * is about -8.03 diameters, i.e. aft of the propeller.
     */
    private double getFreeFlowPointBehindPropeller(double vc, double vh, double xPosPropeller, double propDiameter)
	{
		double upperLimit = -0.25;
		double lowerLimit = -2.0;
		double ratioVcOnVh = 0.0;

		if (Math.abs(vh) > 0.0001) {
			ratioVcOnVh = vc/vh;
		} else {
			ratioVcOnVh = vc/(getSign(vh)*0.0001);
		}

		if (ratioVcOnVh > upperLimit) {
			ratioVcOnVh = upperLimit;
		}
		if (ratioVcOnVh < lowerLimit) {
			ratioVcOnVh = lowerLimit;
		}

		// Distance from propeller in propeller diameters
		double distance = -3.89184*Math.pow(ratioVcOnVh, 5.0)
				- 25.13233*Math.pow(ratioVcOnVh, 4.0)
				- 61.1106*Math.pow(ratioVcOnVh, 3.0)
				- 70.4589*Math.pow(ratioVcOnVh, 2.0)
				- 42.01682*ratioVcOnVh
				- 14.99126;

		return xPosPropeller + distance*propDiameter;
	}

    /**
     * Open-water slipstream speed plus a hull acceleration term FlowAccHull·Vs/vcorr.
     */
    private double SlipstreamVel(boolean duct, double propDuctTE, double thrustProp, double thrustDuct,
                                 double va, double vs, double t, double dp, double rho, double xPos, int numprop)
	{

		double vcorr = SlipstreamVelOW(duct, propDuctTE, thrustProp, thrustDuct, va, vs, dp, rho, xPos);
		double dVhull = FlowAccHull(numprop, xPos, dp, t, vs) * vs / vcorr;
		return vcorr + dVhull;
	}

    /**
     * Open-water radius scaled by √(vcorr / vxh), keeping the flow rate through the section
     * constant, e.g. a speed rise from 8 to 8.5 m/s shrinks a 1 m radius to about 0.970 m.
     */
    private double SlipstreamRadius(boolean duct, double propDuctTE, double thrustProp, double thrustDuct,
                                    double va, double vs, double t, double dp, double rho, double xPos, int numprop)
	{

		double vcorr = SlipstreamVelOW(duct, propDuctTE, thrustProp, thrustDuct, va, vs, dp, rho, xPos);
		double rcorr = SlipstreamRadiusOW(duct, propDuctTE, thrustProp, thrustDuct, va, vs, dp, rho, xPos);
		double vxh = SlipstreamVel(duct, propDuctTE, thrustProp, thrustDuct, va, vs, t, dp, rho, xPos, numprop);
		return rcorr * Math.sqrt(vcorr / vxh);
	}

    // Open water slipstream velocity, corrected for turbulent widening of the slipstream
    private double SlipstreamVelOW(boolean duct, double propDuctTE, double thrustProp, double thrustDuct,
                                   double va, double vs, double dp, double rho, double xPos)
	{

		// Chain: far-field speed and radius, radius and speed at distance x, then turbulent
		// widening; the excess speed is diluted by the area ratio (rx/rcorr)².
		double vinf = SlipstreamVelInf(va, thrustProp, dp, rho);
		double rinf = SlipstreamRadInf(duct, va, vinf, thrustProp, thrustDuct, dp);
		double rx = SlipstreamRadXpos(duct, dp, rinf, xPos);
		double vx = SlipstreamVelXpos(duct, vinf, rinf, rx);
		double drx = IncrRadTurb(duct, propDuctTE, va, vx, xPos);
		double rcorr = rx + drx;
		return (vx - va) * Math.pow(rx / rcorr, 2.0) + va;
	}
  
  /**
   * Profile used by every coefficient routine, M by default; setRudderProfile changes it.
   */
  private int iProfile = RUDDER_PROFILE_M;

  /**
   * Same chain as SlipstreamVelOW, returning the widened radius rx + drx.
   */
  private double SlipstreamRadiusOW(boolean duct, double propDuctTE,
    double thrustProp, double thrustDuct, double va, double vs,
    double dp, double rho, double xPos)
  {
    double vinf = SlipstreamVelInf(va, thrustProp, dp, rho);
    double rinf = SlipstreamRadInf(duct, va, vinf, thrustProp, thrustDuct, dp);
    double rx = SlipstreamRadXpos(duct, dp, rinf, xPos);
    double vx = SlipstreamVelXpos(duct, vinf, rinf, rx);
    double drx = IncrRadTurb(duct, propDuctTE, va, vx, xPos);
    return rx + drx;
  }

  /**
   * Widening 0.15·(x − xTE)·(vx − va)/(vx + va)/K, zero ahead of the duct trailing edge; for an
   * open propeller xTE is 0. E.g. x = 4 m, vx = 8 and va = 4 give K = 1.125 and
   * 0.15·4·(4/12)/1.125 ≈ 0.178 m.
   */
  private double IncrRadTurb(boolean duct, double propDuctTE, double va,
    double vx, double xPos)
  {
    double retval = 0d;
    if (!duct)
    {
      propDuctTE = 0d;
    }
    if (xPos < propDuctTE)
    {
      retval = 0d;
    } else
    {
      double K = GrimstadsTurbCorr(va, vx);
      retval = 1d / K * 0.15d * (xPos - propDuctTE) * (vx - va) / (vx + va);
    } //if
    return retval;
  }

  /**
   * Speed at distance x: for an open propeller by continuity, vinf·(rinf/rx)²; ducted, the
   * far-field speed.
   */
  private double SlipstreamVelXpos(boolean duct, double vinf, double rinf,
    double rx)
  {
    double retval = 0d;
    if (!duct)
    {
      retval = vinf * Math.pow(rinf / rx, 2);
    } else
    {
      retval = vinf;
    }
    return retval;
  }

  /**
   * An open slipstream contracts from D/2 at the disc toward rinf far aft, blended by (2x/D)^1.5;
   * a ducted slipstream keeps radius D/2.
   */
  private double SlipstreamRadXpos(boolean duct, double dp, double rinf,
    double xPos)
  {
    double retval = 0d;
    if (!duct)
    {
      retval = dp / 2d *
        (0.14d * Math.pow((2d * rinf / dp), 3) +
          2d * rinf / dp * Math.pow((xPos * 2d / dp), 1.5d))
        / (0.14d * Math.pow((2d * rinf / dp), 3)
        + Math.pow((xPos * 2d / dp), 1.5d));
    } else
    {
      retval = dp / 2d;
    } //if
    return retval;
  }

  /**
   * Far-field speed from momentum theory √(va² + 2T/(rho·A)), e.g. va = 0, T = 20 kN, rho = 1025
   * and D = 2 m give about 3.52 m/s.
   */
  private double SlipstreamVelInf(double va, double thrustProp, double dp,
    double rho)
  {
    double propDiskA = 0.25d * Math.PI * Math.pow(dp, 2);
    return Math.sqrt(Math.pow(va, 2) + 2d * thrustProp / (rho * propDiskA));
  }

  /**
   * Open propeller: D/2·√((va + vinf)/(2·tau·vinf)) with tau the propeller share of total thrust;
   * with va = 0 and no duct thrust this is D/2·√0.5, 0.707 m for D = 2 m. Ducted slipstreams keep
   * D/2.
   */
  private double SlipstreamRadInf(boolean duct, double va, double vinf,
    double thrustProp, double thrustDuct, double dp)
  {
    double tau = thrustProp / (thrustProp + thrustDuct);
    double retval = 0d;
    if (!duct)
    {
      retval = dp / 2d * Math.sqrt((va + vinf) / (2d * tau * vinf));
    } else
    {
      retval = dp / 2d;
    } //if
    return retval;
  }

  /**
   * Zero for thrust deduction up to 0.04, then (t − 0.04)·Vs·0.644 times a position term,
   * (5/3)·x/D − (x/D/1.2)² for one propeller and 0.25 for two. E.g. t = 0.2, Vs = 5 m/s, twin:
   * 0.16·5·0.644·0.25 ≈ 0.129.
   */
  private double FlowAccHull(int numprop, double xPos, double dp, double t,
    double vs)
  {
    double posCor = 0d;
    double t_rud = 0.04d;
    if (t < t_rud)
    {
      t = t_rud;
    }
    if (numprop == 1)
    {
      posCor = (5d / 3d) * xPos / dp - Math.pow((xPos / dp / 1.2d), 2d);
    } else if (numprop == 2)
    {
      posCor = 0.25d;
    } //if
    return (t - t_rud) * vs * 0.644d * posCor;
  }

  /**
   * K = 2 − 3r + 3r² − r³ with r = va/vx, equal to 1 + (1 − r)³: 2 at bollard condition, 1 when
   * the slipstream has no excess speed.
   */
  private double GrimstadsTurbCorr(double va, double vx)
  {
    return Math.pow(-(va / vx), 3) + 3d * Math.pow(va / vx, 2)
      - 3d * (va / vx) + 2d;
  }

  /**
   * The flap deflection equals the rudder angle, one to one.
   */
  public double getFlapAngle(double rudderAngle)
  {
    double flapAngle = rudderAngle;
    return flapAngle;
  }

  /**
   * Runs CalculateLiftCoeff and returns the liftCoeff field it leaves; the call also updates
   * stall.
   */
  private double getCL(double effRudAng, double geoRudAng, double geoAsp,
    double taper, double tc, double iniGap, double hSkeg, double bal,
    double raceCovRat, double raceVelRat, boolean endpl, double flapAng,
    double flapRat, boolean duct, double twist, double bulb,
    boolean fishTail, double horn, int propRot, double blockCoeff,
    double yPosRudder, double shipSurgeVel, double shipSwayVel,
    double propThrustLoad)
  {
    CalculateLiftCoeff(effRudAng, geoRudAng,
      geoAsp, taper, tc, iniGap, hSkeg,
      bal, raceCovRat, raceVelRat, endpl,
      flapAng, flapRat, duct, twist,
      bulb, fishTail, horn, propRot,
      blockCoeff, yPosRudder, shipSurgeVel,
      shipSwayVel, propThrustLoad);
    return liftCoeff;
  }

  /**
   * Runs CalculateLiftCoeffHeadBox and returns liftCoeffHeadBox; stallHeadBox is set to 20° as a
   * side effect.
   */
  private double getCLHeadBox(double effHeadBoxAng, double geoAsp,
    double taperHeadBox, double tc)
  {
    CalculateLiftCoeffHeadBox(effHeadBoxAng, geoAsp, taperHeadBox, tc);
    return liftCoeffHeadBox;
  }

  /**
   * Lift slope factor 1 + 0.0563·e^(2.9185·Cb) ahead, 1 otherwise or in test mode; Cb = 0.7 gives
   * about 1.434.
   */
  public double getHullInteractionCorrectionSingleScrew(double blockCoeff,
    double shipSurgeVel)
  {
    double aH = 0d;
    if (shipSurgeVel > 0)
    {
      aH = 0.0563d * Math.exp(2.9185 * blockCoeff);
    }
    if(bTesting)
      aH = 0d;
    
    return 1d + aH;
  }

  /**
   * Lift slope factor 1 + aH ahead, where aH combines drift-angle fits for the two rudder sides
   * with thrust-load terms interpolated over 0°, 15° and 25° drift. Beyond ±5° rudder angle the
   * signs of drift and rudder angle pick one side; in between aH is interpolated in rudder angle.
   * aH is kept non-negative, and a non-positive thrust load is raised to 0.001 so the logarithms
   * stay defined.
   */
  public double getHullInteractionCorrectionTwinScrew(double shipSurgeVel,
    double shipSwayVel, double thrustLoad, double rudderAngle)
  {
    double aH = 0d;
    if (shipSurgeVel > 0)
    {
      double driftAngle = Math.toDegrees(Math.atan2(-shipSwayVel,
        shipSurgeVel));
      double driftAngleUse = Math.abs(driftAngle);
      if (Math.abs(driftAngleUse) > 25)
      {
        driftAngleUse = 25;
      }
      if (thrustLoad <= 0)
      {
        thrustLoad = 0.001d;
      }
      double thrustLoadUse = thrustLoad;
      double fbetaPR = -0.0002035928d * Math.pow(driftAngleUse, 2) +
        0.01959281d * driftAngleUse + 0.15d;
      double fbetaNR = 0.000558982d * Math.pow(driftAngleUse, 2)
                          - 0.01973204d * driftAngleUse + 0.15d;
      thrustLoadUse = thrustLoad;
      if (thrustLoadUse > 15.69d)
      {
        thrustLoadUse = 15.69d;
      }
      double fCthPRb0 =  -0.004669829d * thrustLoadUse + 0.01416362d;
      thrustLoadUse = thrustLoad;
      if (thrustLoadUse > 16.45d)
      {
        thrustLoadUse = 16.45d;
      }
      double fCthPRb15 = -0.06222154d * Math.log(thrustLoadUse) - 0.01845606d;
      thrustLoadUse = thrustLoad;
      if (thrustLoadUse > 18.65d)
      {
        thrustLoadUse = 18.65d;
      }
      double fCthPRb25 = -0.09686596d * Math.log(thrustLoadUse) - 0.01976744d;
      double fCthNRb0 = fCthPRb0;
      double fCthNRb15 = 0d;
      double fCthNRb25 = 0d;
      double value1 = 0d;
      double value2 = 0d;
      if (driftAngleUse >= 0d && driftAngleUse < 15)
      {
        value1 = linint(0d, fCthPRb0, 15d, fCthPRb15, driftAngleUse);
      } else if (driftAngleUse >= 15d && driftAngleUse < 25)
      {
        value1 = linint(15d, fCthPRb15, 25d, fCthPRb25,
                                driftAngleUse);
      } else
      {
        value1 = fCthPRb25;
      }
      if (driftAngleUse >= 0d && driftAngleUse < 15)
      {
        value2 = linint(0d, fCthNRb0, 15d, fCthNRb15, driftAngleUse);
      } else if (driftAngleUse >= 15d && driftAngleUse < 25)
      {
        value2 = linint(15d, fCthNRb15, 25d, fCthNRb25,
                                driftAngleUse);
      } else
      {
        value2 = fCthNRb25;
      }
      double rudAngInterpolate = 5d;
      if (((driftAngle >= 0) && (rudderAngle >= rudAngInterpolate))
            || ((driftAngle <= 0) && (rudderAngle <= -rudAngInterpolate)))
      {
        aH = (fbetaPR + value1);
      } else if ((((driftAngle < 0) && (rudderAngle >= rudAngInterpolate))
                    || ((driftAngle > 0) && (rudderAngle <= -rudAngInterpolate))))
      {
        aH = fbetaNR + value2;
      } else
      {
        aH = linint(-rudAngInterpolate, fbetaNR + value2, rudAngInterpolate,
          fbetaPR + value1, rudderAngle);
      }
      if (aH < 0d)
      {
        aH = 0d;
      }
    }
    
    if(bTesting)
      aH = 0d;
    
    return 1d + aH;
  }

  /**
   * Effective aspect ratio, then NACA 0015 lift slope with hull, profile, slipstream and bulb
   * corrections, then slope·corrections·sin(angle). Beyond three quarters of the stall angle the
   * separation factor reduces it, and the flap part is added. Leaves liftCoeff and stall in the
   * fields.
   */
  private void CalculateLiftCoeff(double effRudAng, double geoRudAng,
    double geoAsp, double taper, double tc, double iniGap, double hSkeg,
    double bal, double raceCovRat, double raceVelRat, boolean endpl,
    double flapAng, double flapRat, boolean duct, double twist,
    double bulb, boolean fishTail, double horn, int propRot, double blockCoeff,
    double yPosRudder, double shipSurgeVel, double shipSwayVel,
    double propThrustLoad)
  {
    double effAsp = GetEffAsp(geoRudAng, geoAsp, taper, iniGap, hSkeg, bal, endpl,
      flapRat);
    double slopeNACA0015 = GetNACA0015slope(effRudAng, effAsp, taper);
    double slopeNACA0015corr = 0d;
    //Hull interaction correction
    if (Math.abs(yPosRudder) < 0.1d)
    {
      slopeNACA0015corr = slopeNACA0015 *
        getHullInteractionCorrectionSingleScrew(blockCoeff, shipSurgeVel);
    } else
    {
      slopeNACA0015corr = slopeNACA0015 *
        getHullInteractionCorrectionTwinScrew(shipSurgeVel, shipSwayVel,
          propThrustLoad, geoRudAng);
    }
    double profileCorr = GetProfileCorr(tc);
    double propSSCorr = GetPropSSCorr(raceCovRat, raceVelRat, flapRat, duct);
    double bulbCorr = GetBulbCorr(bulb);
    double totCorr = profileCorr * propSSCorr * bulbCorr;
    double CLnoflap = slopeNACA0015corr * totCorr * Math.sin(Math.toRadians(effRudAng));
    stall = GetRudStall(geoAsp, taper, iniGap, hSkeg, bal, endpl, flapRat,
      raceVelRat, tc, duct, totCorr);
    // Separation starts at three quarters of stall, e.g. 24° for a 32° stall.
    double sep = stall - stall / 4d;
    if (Math.abs(effRudAng) > sep)
    {
      CLnoflap = CLnoflap * SepCorr(effRudAng, CLnoflap, stall, sep);
    }
    liftCoeff = CLnoflap + CLflap(effRudAng, raceVelRat, flapAng, flapRat,
      slopeNACA0015corr, sep);
  }

  /**
   * Headbox lift: aspect ratio doubled, no slipstream or hull correction, and a fixed 20° stall,
   * so separation starts at 15°.
   */
  private void CalculateLiftCoeffHeadBox(double effHeadBoxAng,
    double geoAspHeadBox, double taper, double tc)
  {
    double effAsp = 2d * geoAspHeadBox;
    double slopeNACA0015 = GetNACA0015slope(effHeadBoxAng, effAsp, taper);
    double profileCorr = GetProfileCorr(tc);
    double propSSCorr = 1d;
    double bulbCorr = 1d;
    double totCorr = profileCorr * propSSCorr * bulbCorr;
    double CLnoflap = slopeNACA0015 * totCorr * Math.sin(Math.toRadians(effHeadBoxAng));
    stallHeadBox = 20d;
    double sep = stallHeadBox - stallHeadBox / 4d;
    if (Math.abs(effHeadBoxAng) > sep)
    {
      CLnoflap = CLnoflap * SepCorr(effHeadBoxAng, CLnoflap, stallHeadBox,
        sep);
    }
    liftCoeffHeadBox = CLnoflap;
  }

  /**
   * Effective aspect ratio 2·geometric aspect·gap factor·end plate factor, e.g. aspect 2, gap
   * factor 0.85 and no end plates give 3.4.
   */
  private double GetEffAsp(double geoRudAng, double geoAsp, double taper,
    double iniGap, double hSkeg, double bal, boolean endpl,
    double flapRat)
  {
    double effAsp = 2d * geoAsp * GapCorr(iniGap, bal, hSkeg, geoAsp, taper,
      geoRudAng);
    effAsp = effAsp * EndplateCorr(endpl, geoAsp, flapRat);
    return effAsp;
  }

  /**
   * Factor 1 − 0.5·(1 − e^(−8·gap)): 1 with no gap, tending to 0.5 for large gaps. The gap grows
   * with |rudder angle| by area90c/90 per degree, capped at skeg height plus initial gap. E.g.
   * balance 0.35, aspect 2, taper 1, 30° and no initial gap: area90c 0.136, growth 0.045, factor
   * about 0.85.
   */
  private double GapCorr(double iniGap, double bal, double hSkeg, double geoAsp,
    double taper, double geoRudAng)
  {
    double area90c = (Math.pow(1d - bal, 2) + Math.pow(bal, 2)) / (geoAsp * (1d + taper));
    double gapIncr = hSkeg + iniGap;
    if (area90c / 90d * Math.abs(geoRudAng) < gapIncr)
    {
      gapIncr = area90c / 90d * Math.abs(geoRudAng);
    }
    double gap = iniGap + gapIncr;
    double retval = 1d - 0.5d * (1d - Math.exp(-8d * gap));
    return retval;
  }

  /**
   * End plates raise the aspect ratio by 1.1596; without them, profile M with a flap ratio above 0
   * gets 1.0798, everything else 1.
   */
  private double EndplateCorr(boolean endpl, double geoAsp, double flapRat)
  {
    double endplateCorr;
    if (!endpl)
    {
      if ((iProfile == RUDDER_PROFILE_M) && (flapRat > 0d))
      {
        endplateCorr = 1.0798d;
      } else
      {
        endplateCorr = 1d;
      } //if
    } else
    {
      endplateCorr = 1.1596d;
    } //if
    return endplateCorr;
  }

  /**
   * Slope 1.8π·A/(√(A² + 4) + 1.8) plus |sin α|·cos α; A = 4 gives about 3.61 per radian at zero
   * angle.
   */
  private double GetNACA0015slope(double effRudAng, double effAsp, double taper)
  {
    double dCl = 1.8d * Math.PI * effAsp / (Math.sqrt(Math.pow(
                    effAsp, 2) + 4d) + 1.8d);
    double slopeNACA0015 = dCl + 1d * Math.abs(Math.sin(Math.toRadians(effRudAng)))
      * Math.cos(Math.toRadians(effRudAng));
    return slopeNACA0015;
  }

  /**
   * Base + slope·(tc − 0.15); profile M with tc = 0.226 gives 1.105 + 0.066·0.076 ≈ 1.110, and an
   * unknown code gives 1 + (tc − 0.15).
   */
  private double GetProfileCorr(double tc)
  {
    double profCorr = 1d;
    double tcCorr = 1d;
    if (iProfile == RUDDER_PROFILE_M)
    {
      profCorr = 1.105d;
      tcCorr = 0.066d;
    } else if (iProfile == RUDDER_PROFILE_S)
    {
      profCorr = 1.092d;
      tcCorr = 0.051d;
    } else if (iProfile == RUDDER_PROFILE_B)
    {
      profCorr = 1.13d;
      tcCorr = 0.073d;
    }
    double profileCorr = profCorr + tcCorr * (tc - 0.15d);
    return profileCorr;
  }

  /**
   * A quadratic in the race velocity ratio, held for open propellers at its value at 0.64 (about
   * 0.694) beyond that, then blended with 1 by coverage as corr·c + (1 − c). Outside the
   * slipstream, or in pure free stream, it is 1.
   */
  private double GetPropSSCorr(double raceCovRat, double raceVelRat,
    double flapRat, boolean duct)
  {
    double corr;
    if (duct)
    {
      corr = -0.1396d * Math.pow(raceVelRat, 2) +
              0.2881d * raceVelRat + 0.477d;
    } else
    {
      if ((raceVelRat > 0.99d) && (raceCovRat < 0.01d))
      {
        corr = 1d;
      } else if (raceVelRat < 0.64d)
      {
        corr = -0.6846d * Math.pow(raceVelRat, 2) + 0.8759d * raceVelRat + 0.414d;
      } else
      {
        corr = -0.6846d * Math.pow(0.64d, 2) + 0.8759d * 0.64d + 0.414d;
      } //if
    } //if
    double propSSCorr = corr * raceCovRat + (1d - raceCovRat);

    return propSSCorr;
  }

  /**
   * Always 1, so the bulb area does not change lift.
   */
  private double GetBulbCorr(double bulbarea)
  {
    double bulbCorr = 1d;
    return bulbCorr;
  }

  /**
   * Steps the angle from 11° by 1° until unseparated lift reaches the maximum lift coefficient or
   * 90° is passed. If lift grows less than 0.6 % in one step, the search ends and extrapolates d +
   * 40·(maxCL − last CL); otherwise the angle where maxCL is reached is returned.
   */
  private double GetRudStall(double geoAsp, double taper, double iniGap,
    double hSkeg, double bal, boolean endpl, double flapRat,
    double raceVelRat, double tc, boolean duct, double totSlopeCorr)
  {
    double rudStall = 0d;
    double maxCL = GetMaxLiftCoeff(raceVelRat, tc, duct);
    double d = 10d;
    double dd = 1d;
    double tmpCL2 = 0d;
    double tmpCL = 0d;
    while ((tmpCL2 < maxCL) && (d < 90d))
    {
      tmpCL = tmpCL2;
      d = d + dd;
      double effAsp = GetEffAsp(d, geoAsp, taper, iniGap, hSkeg, bal, endpl, flapRat);
      tmpCL2 = GetNACA0015slope(d, effAsp, taper) *
        totSlopeCorr * Math.sin(Math.toRadians(d));
      if (tmpCL2 < tmpCL * (1d + 0.006d * dd))
      {
        // Lift no longer growing: end the search and extrapolate the stall angle
        tmpCL2 = 999d;
        rudStall = d + 40d * (maxCL - tmpCL);
      } else
      {
        rudStall = d;
      } //if
    } //while
    return rudStall;
  }

  /**
   * Piecewise linear in race velocity ratio through three points per profile, constant after the
   * third, 9 outside 0 to 1. Ducted propellers below 0.72 get the factor 0.28·r + 0.8, and
   * thickness adds delta·(tc − tcO). E.g. profile M at r = 0.4: 1.18 + (0.1/0.38)·0.19 ≈ 1.23
   * before the thickness term.
   */
  private double GetMaxLiftCoeff(double raceVelRat, double tc, boolean duct)
  {
    double tcO = 0d;
    double raceVelRat1 = 0d;
    double raceVelRat2 = 0d;
    double raceVelRat3 = 0d;
    double maxCL1 = 0d;
    double maxCL2 = 0d;
    double maxCL3 = 0d;
    double deltaMaxLiftRat = 0d;
    if (iProfile == RUDDER_PROFILE_S) //Flat plate
    {
      tcO = 0.225d;
      deltaMaxLiftRat = 0.77d;
      raceVelRat1 = 0d;
      maxCL1 = 1.02d;
      raceVelRat2 = 0.44d;
      maxCL2 = 1.18d;
      raceVelRat3 = 0.74d;
      maxCL3 = 1.21d;
    } else if (iProfile == RUDDER_PROFILE_M) //NACA 0015
    {
      tcO = 0.21d;
      deltaMaxLiftRat = 0.81d;
      raceVelRat1 = 0d;
      maxCL1 = 1.11d;
      raceVelRat2 = 0.21d;
      maxCL2 = 1.18d;
      raceVelRat3 = 0.59d;
      maxCL3 = 1.28d;
    } else if (iProfile == RUDDER_PROFILE_B)
    {
      tcO = 0.267d;
      deltaMaxLiftRat = 1.355d;
      raceVelRat1 = 0d;
      maxCL1 = 1.35d;
      raceVelRat2 = 0.42d;
      maxCL2 = 1.4d; //Diff. 0.05
      raceVelRat3 = 0.72d;
      maxCL3 = 1.4d;
    } //if
    double maxCL;
    if ((raceVelRat >= raceVelRat1) && (raceVelRat < raceVelRat2))
    {
      maxCL = maxCL1 + (maxCL2 - maxCL1) / (raceVelRat2 - raceVelRat1) * (raceVelRat - raceVelRat1);
    } else if ((raceVelRat >= raceVelRat2) && (raceVelRat < raceVelRat3))
    {
      maxCL = maxCL2 + (maxCL3 - maxCL2) / (raceVelRat3 - raceVelRat2) * (raceVelRat - raceVelRat2);
    } else if ((raceVelRat >= raceVelRat3) && (raceVelRat <= 1d))
    {
      maxCL = maxCL3;
    } else
    {
      maxCL = 9d;
    } //if
    if (duct && raceVelRat < 0.72d)  // Ducted propeller correction of max lift
    {
      maxCL = maxCL * (0.28d * raceVelRat + 0.8d);
    } //if
    double maxLiftCoeff = maxCL + deltaMaxLiftRat * (tc - tcO);
    return maxLiftCoeff;
  }

  /**
   * Factor cos⁷(|α| − sep), further multiplied by cos³⁰(|α| − stall) past stall. If |CL·factor|
   * drops below a cubic floor curve, the factor is reset so the result equals that curve with the
   * sign of α. E.g. sep 24° and α = 30° give cos⁷6° ≈ 0.962.
   */
  private double SepCorr(double effRudAng, double CLnoflap, double stall,
    double sep)
  {
    double sepCorr = Math.pow(Math.cos(
      Math.toRadians(Math.abs(effRudAng) - sep)), 7d);
    if (Math.abs(effRudAng) > stall)
    {
      sepCorr = sepCorr * Math.pow(Math.cos(
        Math.toRadians(Math.abs(effRudAng) - stall)), 30d);
    } //if
    double fixedStall = 3.636e-06 * Math.pow(Math.abs(effRudAng), 3) -
                    0.0008809 * Math.pow(Math.abs(effRudAng), 2) +
                    0.05109 * Math.abs(effRudAng) - 0.07183d;
    if (Math.abs(CLnoflap * sepCorr) < fixedStall)
    {
      sepCorr = Math.signum(effRudAng) * fixedStall / CLnoflap;
    } //if
    return sepCorr;
  }

    /**
     * Flap lift slope·0.775·profile factor·√(flapRatio/2)·sin(flapAngle). The separation margin
     * and decay power are interpolated in race velocity ratio; beyond sep + margin the flap lift
     * decays by a cosine power (a linear factor for profile B) and vanishes past the profile's
     * zero angle or more than 90° beyond the margin.
     */
    private double CLflap(double effRudAng, double raceVelRat, double flapAng,
            double flapRat, double slope, double sep) {
        double dSep1, dSep2, dSep3, pow1, pow2, pow3, x1, x2, x3, profCorr, effRudAng0;
        dSep1 = dSep2 = dSep3 = pow1 = pow2 = pow3 = x1 = x2 = x3 = profCorr = effRudAng0 = 0;

        if (iProfile == RUDDER_PROFILE_S) {
            profCorr = 1.25;
            x1 = 0.0;
            dSep1 = -20;
            pow1 = 1.0;
            x2 = 0.44;
            dSep2 = 7;
            pow2 = 2.0;
            x3 = 0.74;
            dSep3 = 19;
            pow3 = 5.0;
            effRudAng0 = 85;
        } else if (iProfile == RUDDER_PROFILE_M) {
            profCorr = 1.4;
            x1 = 0.0;
            dSep1 = 7;
            pow1 = 2.5;
            x2 = 0.21;
            dSep2 = -12;
            pow2 = 1.5;
            x3 = 0.59;
            dSep3 = -10;
            pow3 = 2.0;
            effRudAng0 = 90;
        } else if (iProfile == RUDDER_PROFILE_B) {
            profCorr = 0.9;
            x1 = 0.0;
            dSep1 = 0;
            pow1 = 0.009;
            x2 = 0.23;
            dSep2 = 1;
            pow2 = 0.012;
            x3 = 0.72;
            dSep3 = 17;
            pow3 = 0.015;
            effRudAng0 = 120;
        }
        double dSep, pow;
        // Set up interpolation.
        if ((raceVelRat >= x1) && (raceVelRat < x2)) {
            dSep = dSep1 + ((dSep2 - dSep1) / (x2 - x1)) * (raceVelRat - x1);
            pow = pow1 + ((pow2 - pow1) / (x2 - x1)) * (raceVelRat - x1);
        } else if ((raceVelRat >= x2) && (raceVelRat < x3)) {
            dSep = dSep2 + ((dSep3 - dSep2) / (x3 - x2)) * (raceVelRat - x2);
            pow = pow2 + ((pow3 - pow2) / (x3 - x2)) * (raceVelRat - x2);
        } else if ((raceVelRat >= x3) && (raceVelRat <= 1.0)) {
            dSep = dSep3;
            pow = pow3;
        } else {
            dSep = 99;
            pow = 99;
        }
        // Flap force.
        double etta = 0.775 * profCorr * Math.sqrt(flapRat / 2);
        double clFlap = slope * etta * Math.sin(Math.toRadians(flapAng));
        double totFlapAng = effRudAng + flapAng;
        if (Math.abs(totFlapAng) > sep + dSep) {
            if (Math.abs(totFlapAng) < effRudAng0) {
                if (Math.abs(totFlapAng) - (sep + dSep) > 90) {
                    clFlap = 0;
                } else {
                    if (iProfile == RUDDER_PROFILE_B)
                        clFlap = clFlap
                                * (1 - (Math.abs(totFlapAng) - (sep + dSep))
                                        * pow);
                    else
                        clFlap = clFlap
                                * Math.pow(
                                        Math.cos(Math.toRadians(Math
                                                .abs(totFlapAng) - (sep + dSep))),
                                        pow);
                }
            } else {
                clFlap = 0;
            }
        }
        return clFlap;
    }

    /**
     * Induced drag liftC·CL²/(π·A) plus cubic cross-flow terms for blade and flap, separation drag
     * and zero-lift drag. CalculateLiftCoeff runs first to set liftCoeff and stall, and
     * ReadCdConstants to set the constants, before the sum is formed.
     */
    private double getCD(double effRudAng, double geoRudAng, double geoAsp,
            double taper, double tc, double iniGap, double hSkeg, double bal,
            double raceCovRat, double raceVelRat, boolean endpl,
            double flapAng, double flapRat, boolean duct, double twist,
            double bulb, boolean fishTail, double horn, int propRot,
            double blockCoeff, double yPosRudder, double shipSurgeVel,
            double shipSwayVel, double propThrustLoad) {
        double calcCD;
        double effAsp = GetEffAsp(geoRudAng, geoAsp, taper, iniGap,
                hSkeg, bal, endpl, flapRat);
        CalculateLiftCoeff(effRudAng, geoRudAng, geoAsp, taper, tc, iniGap,
                hSkeg, bal, raceCovRat, raceVelRat, endpl, flapAng, flapRat,
                duct, twist, bulb, fishTail, horn, propRot, blockCoeff,
                yPosRudder, shipSurgeVel, shipSwayVel, propThrustLoad);
        ReadCdConstants(flapRat, endpl);
        calcCD = (liftC * Math.pow(liftCoeff, 2)) / (Math.PI * effAsp)
                + rudBladCq * Math.pow(Math.abs(Math.sin(Math.toRadians(effRudAng))), 3)
                + flapCq * Math.pow(Math.abs(Math.sin(Math.toRadians(effRudAng
                        + flapAng))), 3)
                + getCDsep(effRudAng, stall, flapRat, propRot)
                + getCDzero(tc, flapRat, endpl, raceVelRat);
        return calcCD;
    }

    /**
     * Same terms without a flap; it reads liftCoeffHeadBox and stallHeadBox, so getCLHeadBox must
     * have run with the same inputs just before.
     */
    private double getCDHeadBox(double effHeadBoxAng, double geoAsp, double tc) {
        double calcCDHeadBox;
        double effAsp = 2 * geoAsp;
        ReadCdConstants(0, false);
        calcCDHeadBox = (liftC * Math.pow(liftCoeffHeadBox, 2))
                / (Math.PI * effAsp)
                + rudBladCq * Math.pow(Math.abs(Math.sin(Math.toRadians(effHeadBoxAng))), 3)
                + getCDsepHeadBox(effHeadBoxAng, stallHeadBox)
                + getCDzeroHeadBox(tc);
        return calcCDHeadBox;
    }

    /**
     * liftC is 1.1; with a flap ratio above 0.001 the blade constant is 1.0 and the flap constant
     * depends on profile, otherwise 1.1 and 0; end plates add 0.2 to the blade constant.
     */
    private void ReadCdConstants(double flapRat, boolean endpl) {
        liftC = 1.1;

        if (flapRat > 0.001) {
            rudBladCq = 1.00;
            if (iProfile == RUDDER_PROFILE_S)
                flapCq = 0.4;
            else if (iProfile == RUDDER_PROFILE_M)
                flapCq = 0.3;
            else if (iProfile == RUDDER_PROFILE_B)
                flapCq = 0.25;
        } else {
            rudBladCq = 1.1;
            flapCq = 0;
        }

        if (endpl)
            rudBladCq = rudBladCq + 0.2;
    }

    /**
     * Triangle in |α|: rises from 0 at 6/7 of stall to its peak over lengthSt degrees, then falls
     * to 0 over lengthEn. Peak and lengths depend on profile and flap; with a flap the side of the
     * angle, flipped for counter-clockwise rotation, picks the peak. E.g. no flap, profile M,
     * stall 35°: start 30°, peak 0.2 at 45°, 0.1 at 37.5° and at 60°.
     */
    private double getCDsep(double effRudAng, double stall, double flapRat, int propRot) {
        double calcCDSep, max, lengthSt, lengthEn, start;
        max = 0.29;
        lengthSt = 15;
        lengthEn = lengthSt * 1.5;
        start = 0.8571428571428571 * stall;
        double d = effRudAng;
        if (propRot == PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_COUNTER_CLOCKWISE) {
            d = (-1) * effRudAng;
        }
        if (flapRat > 0) {
            if (iProfile == RUDDER_PROFILE_S) {
                max = 0.27;
                if (d > 0) {
                    max = 0.09;
                }
                lengthSt = 15;
                lengthEn = lengthSt * 1.5;
            } else if (iProfile == RUDDER_PROFILE_M) {
                max = 0.29;
                if (d > 0) {
                    max = 0.06;
                }
                lengthSt = 15;
                lengthEn = lengthSt * 1.2;
            } else if (iProfile == RUDDER_PROFILE_B) {
                max = 0.16;
                if (d > 0) {
                    max = 0.24;
                }
                lengthSt = 15;
                lengthEn = lengthSt * 2;
            }
        } else {
            if ((iProfile == RUDDER_PROFILE_S)
                    || (iProfile == RUDDER_PROFILE_M)) {
                max = 0.2;
                if (d > 0)
                    max = 0.2;
                lengthSt = 15;
                lengthEn = lengthSt * 2;
            } else if (iProfile == RUDDER_PROFILE_B) {
                max = 0.1;
                if (d > 0) {
                    max = 0.1;
                }
                lengthSt = 15;
                lengthEn = lengthSt * 2;
            }
        }

        if ((Math.abs(effRudAng) < start)
                || (Math.abs(effRudAng) > start + lengthSt + lengthEn))
            calcCDSep = 0;
        else {
            if (Math.abs(effRudAng) < start + lengthSt)
                calcCDSep = ((Math.abs(effRudAng) - start) * max) / lengthSt;
            else
                calcCDSep = ((Math.abs(effRudAng) - start - lengthSt - lengthEn) * (-max))
                        / lengthEn;
        }
        return calcCDSep;
    }

    /**
     * Headbox triangle without flap or rotation dependence; with the fixed 20° stall it starts at
     * about 17.1°.
     */
    private double getCDsepHeadBox(double effHeadBoxAng, double stall) {
        double calcCDSepHeadBox, max, lengthSt, lengthEn, start;
        max = 0.29;
        lengthSt = 15;
        lengthEn = lengthSt * 1.5;
        start = 0.8571428571428571 * stall;

        if ((iProfile == RUDDER_PROFILE_S) || (iProfile == RUDDER_PROFILE_M)) {
            max = 0.2;
            lengthSt = 15;
            lengthEn = lengthSt * 2;
        } else if (iProfile == RUDDER_PROFILE_B) {
            max = 0.1;
            lengthSt = 15;
            lengthEn = lengthSt * 2;
        }

        if ((Math.abs(effHeadBoxAng) < start)
                || (Math.abs(effHeadBoxAng) > start + lengthSt + lengthEn))
            calcCDSepHeadBox = 0;
        else {
            if (Math.abs(effHeadBoxAng) < start + lengthSt)
                calcCDSepHeadBox = ((Math.abs(effHeadBoxAng) - start) * max)
                        / lengthSt;
            else
                calcCDSepHeadBox = ((Math.abs(effHeadBoxAng) - start - lengthSt - lengthEn) * (-max))
                        / lengthEn;
        }
        return calcCDSepHeadBox;
    }

    /**
     * Homogeneous-flow part plus a part growing with race velocity ratio; profile M, tc 0.22 and
     * ratio 1 give 0.01646 + 0.04 ≈ 0.056.
     */
    private double getCDzero(double tc, double flapRat, boolean endpl, double raceVelRat) {
        double calcCDzero, cdHomo, cdProp;
        boolean flap = false;
        if (flapRat > 0) {
            flap = true;
        }
        cdHomo = CDhomogen(tc, flap, endpl);
        cdProp = CDpropel(tc, raceVelRat);
        calcCDzero = cdHomo + cdProp;
        return calcCDzero;
    }

    /**
     * Homogeneous part only, without flap or end plate terms.
     */
    private double getCDzeroHeadBox(double tc) {
        double calcCDzero, cdHomo;
        cdHomo = CDhomogen(tc, false, false);
        calcCDzero = cdHomo;
        return calcCDzero;
    }

    /**
     * Cprof + tcSlope·tc, plus a mechanism term when a flap is present.
     */
    private double CDhomogen(double tc, boolean flap, boolean endpl) {
        double calcCDhomogen;
        double Cprof, tcSlope, CDmech;
        Cprof = 0.0125;
        tcSlope = 0.018;
        CDmech = 0;

        if (iProfile == RUDDER_PROFILE_S) {
            Cprof = 0.009;
            tcSlope = 0.018;
            if (flap) {
                CDmech = 0.021;
            }
        } else if (iProfile == RUDDER_PROFILE_M) {
            Cprof = 0.0125;
            tcSlope = 0.018;
            if (flap) {
                CDmech = 0.001;
            }
        } else if (iProfile == RUDDER_PROFILE_B) {
            Cprof = 0.0413;
            tcSlope = 0.047;
            if (flap) {
                CDmech = 0.001;
            }
        }
        calcCDhomogen = Cprof + tcSlope * tc + CDmech;
        return calcCDhomogen;
    }

    /**
     * Cprof + slope·ratio, negative at low ratios, e.g. profile M at 0.5 gives -0.015.
     */
    private double CDpropel(double tc, double raceVelRat) {
        double calcCDpropel;
        double Cprof, slope;
        Cprof = -0.07;
        slope = 0.11;
        if (iProfile == RUDDER_PROFILE_S) {
            Cprof = -0.05;
            slope = 0.09;
        } else if (iProfile == RUDDER_PROFILE_M) {
            Cprof = -0.07;
            slope = 0.11;
        } else if (iProfile == RUDDER_PROFILE_B) {
            Cprof = -0.01;
            slope = 0.04;
        }
        calcCDpropel = Cprof + slope * raceVelRat;
        return calcCDpropel;
    }

    /**
     * Straight line through (x1, y1) and (x2, y2) evaluated at x, extrapolating outside the
     * interval, e.g. (0, 0) to (15, 3) at 5 gives 1; x1 and x2 must differ.
     */
    private double linint(double x1, double y1, double x2, double y2, double x) {
        return y1 + ((y2 - y1) / (x2 - x1)) * (x - x1);
    }

    /**
     * 1 for zero and positive values, -1 for negative ones; unlike Math.signum it never returns 0,
     * so the ±0.0001 substitutes keep a magnitude.
     */
    private double getSign(double number) {
        double retval = 1;
        if (number < 0) {
            retval = -1;
        }
        return retval;
    }

    /**
     * Stored and handed to each propeller model built afterwards.
     */
    @Override
    public void setUserCredentials(int iUserCredentials) {
        this.iUserCredentials = iUserCredentials;
    }

    /**
     * One of the RUDDER_PROFILE codes; affects every coefficient routine from the next calculation
     * on.
     */
    public void setRudderProfile(int iProfile) {
        this.iProfile = iProfile;
    }

    public void setIncludeRudderEndPlates(boolean bRudderEndPlates) {
        this.bRudderEndPlates = bRudderEndPlates;
    }

    public void setIncludeFishTail(boolean bFishTail) {
        this.bFishTail = bFishTail;
    }

    /**
     * Turns on flap deflection equal to the rudder angle and the limited astern lift angles.
     */
    public void setIncludeFlap(boolean bFlap) {
        this.bFlap = bFlap;
    }

    /**
     * Changes the output list and, under the full model, the input layout, so set it before
     * descriptions are fetched and inputs filled.
     */
    public void setIncludeNozzle(boolean bNozzle) {
        this.bNozzle = bNozzle;
    }

    /**
     * Changes the static input layout; set before descriptions are requested.
     */
    public void setIncludeRRMSpecificInput(boolean bIncludeRRMSpecificInput) {
        this.bIncludeRRMSpecificInput = bIncludeRRMSpecificInput;
    }

    public void setIncludeCostaBulbAndTwistAngle(
            boolean bIncludeCostaBulbAndTwistAngle) {
        this.bIncludeCostaBulbAndTwistAngle = bIncludeCostaBulbAndTwistAngle;
    }

    public void setRudderAreaBalance(double rudderAreaBalance) {
        this.rudderAreaBalance = (float) rudderAreaBalance;
    }

    public void setRudderFlapLengthRatio(double rudderFlapLengthRatio) {
        this.rudderFlapLengthRatio = (float) rudderFlapLengthRatio;
    }

    /**
     * Adds the four tuning entries at the end of the GUI input layout.
     */
    public void setIsTunable(boolean bIsTunable) {
        this.bIsTunable = bIsTunable;
    }

    // Method to avoid dividing by zero.
    private float avoidDivZero(float value) {
        // Values within ±1e-10 become ±1e-10, zero becoming +1e-10; larger magnitudes pass
        // unchanged.
        double limit = Math.pow(10, -10);
        double retval = limit;
        if ((value >= limit) || (value <= -limit)) {
            retval = value;
        } else if (value >= 0) {
            retval = limit;
        } else {
            retval = -limit;
        }
        return (float) retval;
    }

    /**
     * Folds by whole turns into [-180, 180]: 190 becomes -170 and -200 becomes 160; exactly ±180
     * is kept.
     */
    private double getMappedAngle180(double angle) {
        double mappedAngle = angle;
        while (mappedAngle > 180) {
            mappedAngle = mappedAngle - 360;
        }
        while (mappedAngle < -180) {
            mappedAngle = mappedAngle + 360;
        }
        return mappedAngle;
    }

    /**
     * Folds into [-180, 180], then by half turns into [-90, 90], treating opposite directions as
     * one line: 120 becomes -60 and -135 becomes 45.
     */
    private double getMappedAngle90(double angle) {
        double mappedAngle = angle;
        while (mappedAngle > 180) {
            mappedAngle = mappedAngle - 360;
        }
        while (mappedAngle < -180) {
            mappedAngle = mappedAngle + 360;
        }
        while (mappedAngle > 90) {
            mappedAngle = mappedAngle - 180;
        }
        while (mappedAngle < -90) {
            mappedAngle = mappedAngle + 180;
        }
        return mappedAngle;
    }

    /**
     * Last rudder coefficients, also after station-keeping searches.
     */
    public double getLiftCoefficient() {
        return rudderCL;
    }

    public double getDragCoefficient() {
        return rudderCD;
    }

    /**
     * These setters only change what the getters and getInfo report.
     */
    public void setIsValidForShipXShipSpeedAndPowering(
            boolean isValidForShipXShipSpeedAndPowering) {
        this.isValidForShipXShipSpeedAndPowering = isValidForShipXShipSpeedAndPowering;
    }

    public void setIsValidForShipXDP(boolean isValidForShipXDP) {
        this.isValidForShipXDP = isValidForShipXDP;
    }

    public void setIsValidForSimulator(boolean isValidForSimulator) {
        this.isValidForSimulator = isValidForSimulator;
    }

    public void setIsValidForDP(boolean isValidForDP) {
        this.isValidForDP = isValidForDP;
    }

    public void setIsValidForQ1(boolean isValidForQ1) {
        this.isValidForQ1 = isValidForQ1;
    }

    public void setIsValidForQ2(boolean isValidForQ2) {
        this.isValidForQ2 = isValidForQ2;
    }

    public void setIsValidForQ3(boolean isValidForQ3) {
        this.isValidForQ3 = isValidForQ3;
    }

    public void setIsValidForQ4(boolean isValidForQ4) {
        this.isValidForQ4 = isValidForQ4;
    }

    /**
     * Changes both input layouts and the model choice, so set it before fetching descriptions.
     */
    public void setUseFullBSeriesModel(boolean useNewFullBSeries) {
        this.useFullBSeriesModel = useNewFullBSeries;
    }

    /**
     * Selecting a nozzle type does not set bNozzle; setIncludeNozzle decides open or ducted, and
     * the type picks the data within that choice.
     */
    public void setPropellerTypeNozzle19aKa470() {
        this.propellertype = PROPELLERTYPENOZZLE19AKA470;
    }

    public void setPropellerTypeNozzle37Ka470() {
        this.propellertype = PROPELLERTYPENOZZLE37KA470;
    }

    public void setPropellerTypeNozzleFileInput() {
        this.propellertype = PROPELLERTYPENOZZLEFILEINPUT;
    }

    /**
     * Together with the nozzle file type, this is what isPropellerInputOWC tests for.
     */
    public void setPropellerTypeOpenFileInput() {
        this.propellertype = PROPELLERTYPEOPENFILEINPUT;
    }

    /**
     * Mechanical efficiency is reported as 1.
     */
    @Override
    public double getEtaM() {
        return 1;
    }

    /**
     * True for both file-input types, which add the owc_file entry and use blade area 0.7 under
     * the full model.
     */
    private boolean isPropellerInputOWC() {
        return ((propellertype == PROPELLERTYPEOPENFILEINPUT) || (propellertype == PROPELLERTYPENOZZLEFILEINPUT));
    }

    /**
     * Sets the directory in which the calculations look for the OWC files named by the numeric
     * input.
     */
    public void setPropellerInputDataFilePath(String path) {
        this.propellerInputDataFilePath = path;
        // Ensures a trailing file separator so a file name can be appended directly. A null path
        // throws NullPointerException here.
        if (!propellerInputDataFilePath.endsWith(File.separator)) {
            propellerInputDataFilePath = propellerInputDataFilePath + File.separator;
        }

    }
}
