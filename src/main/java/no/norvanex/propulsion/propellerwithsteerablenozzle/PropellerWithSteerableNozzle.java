/*
 * Computes the surge and sway force, torque and power of a ducted propeller whose nozzle can be
 * turned, and publishes them as a list of named output elements. Callers describe and set static
 * input by position, set the data directory, then call performCalculation with each new dynamic
 * state. The first call loads the drag, lift and coefficient files, and later calls reuse them.
 * Each calculation turns ship and current velocities into a propeller inflow angle, looks up
 * thrust and torque coefficients, derives the flow at the nozzle, gets nozzle lift and drag in the
 * nozzle frame, and rotates them back to ship axes. Results are kept in fields that setOutput
 * copies into the output list and the force getters return.
 */
package no.norvanex.propulsion.propellerwithsteerablenozzle;

import java.io.File;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.IPropulsion;
import no.norvanex.propulsion.PropulsionLibrary;
import no.norvanex.propulsion.PropulsorInputElement;
import no.norvanex.propulsion.PropulsorOutputElement;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.nozzledatasets.Nozzle19aKa470DataSets;
import no.norvanex.propulsion.harmoniccoefficients.nozzlemodels.NozzleCombinationModel;
import no.norvanex.propulsion.harmoniccoefficients.nozzlemodels.NozzleKa470Model;
import no.norvanex.propulsion.harmoniccoefficients.nozzlemodels.NozzleOwcFileModel;

/**
 * Propeller / Tube nozzle propulsor
 */
public class PropellerWithSteerableNozzle implements IPropulsion {

    //Model components
    private NozzleDragModel nozzleDragModel;
    /**
     * Both models are built in initialize from numbered files, and each turns inflow angle, inflow
     * speed, nozzle area and density into one force.
     */
    private NozzleLiftModel nozzleLiftModel;

    //The output data from the propulsor
    private List<PropulsorOutputElement> output = new LinkedList<PropulsorOutputElement>();
    //The static input data for the propulsor
    private List staticInput = new LinkedList<PropulsorInputElement>();
    //The static input data for the propulsor that is not to be shown in the main gui for the propulsion module.
    private List staticInputNotForGUI = new LinkedList<PropulsorInputElement>();

    //Model constants. Set from static input data.
    private float nozzleDiameter;
    /**
     * Fraction t: the summed surge force is multiplied by (1 - t), so t = 0.4 keeps 60 percent;
     * the sway force is not reduced.
     */
    private float thrustDeduction;
    /**
     * Applied only when the advance speed through the water is positive; zero or astern speeds
     * pass unchanged.
     */
    private float wakeFraction;
    /**
     * vFactor1 weights the propeller advance speed and vFactor2 the propeller induced velocity;
     * their weighted sum is the surge velocity the nozzle sees.
     */
    private float vFactor1, vFactor2;
    /**
     * Scale only the nozzle surge and sway forces after they are rotated back to ship axes; the
     * propeller force itself is not scaled.
     */
    private float cXProp, cYProp;
    /**
     * Half of it is subtracted from xPosRelAp to give the lever arm that turns yaw rate into sway
     * velocity at the nozzle.
     */
    private float lpp;
    /**
     * Set through setStaticInputNotForGUIData, not setStaticInputData; used in the propeller
     * force, the torque, the induced velocity and both nozzle force models.
     */
    private float rho;

    //Dynamic calculation variables. Set from dynamic input data.
    private float nozzleSteeringAngle;

    /**
     * Passed unchanged, together with beta, to the coefficient model for both cT and cQ.
     */
    private float pitch;
    /**
     * Magnitude of the combined surge and sway force, so it is never negative even when surgeForce
     * is.
     */
    private float thrust;
    private float surgeForce;
    private float swayForce;
    /**
     * Direction in degrees opposite to the resultant force vector.
     */
    private float propRaceDir;
    private float shipSurgeVelocity;
    private float shipSwayVelocity;
    private float currentSurgeVelocity;
    /**
     * Multiplies the sway velocity of ship relative to current.
     */
    private float gammaV;
    /**
     * Multiplies the yaw-induced sway velocity at the propulsor position.
     */
    private float gammaR;
    private float xPosRelAp;
    /**
     * Kept in deg/s as given; converted to rad/s only where the yaw-induced sway velocity is
     * formed.
     */
    private float shipYawVelocity;
    private float currentSwayVelocity;
    /**
     * Revolutions per second, derived from the rpm input divided by 60; the sign is kept, so
     * negative rpm gives negative rps.
     */
    private float rps;
    /**
     * Propeller force and torque use this diameter; the induced velocity and the nozzle surface
     * area use nozzleDiameter instead.
     */
    private float propDiameter;
    private float torque;
    private float power;

    private float yPosRelCl;
    private float zPosRelBl;

    /**
     * Built once in initialize; supplies cT and cQ from the advance angle and the pitch.
     */
    private NozzleCombinationModel coefficientModel;
    /**
     * Set only after initialize returns normally, so a failed load is retried on the next
     * calculation.
     */
    private boolean initialized;
    private float nozzleChordLength;

    /**
     * Directory holding the numbered coefficient files; it must be set before the first
     * performCalculation.
     */
    private String propellerInputDataFilePath;
    /**
     * Numbers that become file names such as "<number>.owc_proplib"; rounded from the float static
     * input.
     */
    private int owcProplibFile;
    private int dragCoefficientsFile;
    private int liftCoefficientsFile;


    /**
     * Constructor
     */
    public PropellerWithSteerableNozzle() {
        // Fills the output list once with zero values, so getOutputData returns all 20 entries
        // before any calculation has run.
        setOutput();
    }

    /**
     * Sets the output.
     */
    private void setOutput() {
        // Each call appends all 20 entries, so without this clear the list would keep growing with
        // stale results; the same list object is kept, so a reference taken from getOutputData
        // sees every update.
        output.clear();

        // A fresh element is made for every entry; reusing one object would leave every slot
        // pointing at the last values set.
        PropulsorOutputElement dummy = new PropulsorOutputElement();

        dummy.setName("force_surge");
        dummy.setDescription("Surge force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(surgeForce);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("force_sway");
        dummy.setDescription("Sway force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(swayForce);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        // Heave is not modelled and is always reported as zero.
        dummy.setName("force_heave");
        dummy.setDescription("Heave force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(0f);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(xPosRelAp);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(yPosRelCl);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(zPosRelBl);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        // The nominal entries read the same fields as the actual ones, so nominal and actual
        // values are always equal here.
        dummy.setName("force_surge_nominal");
        dummy.setDescription("Surge force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(surgeForce);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("force_sway_nominal");
        dummy.setDescription("Sway force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(swayForce);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("force_heave_nominal");
        dummy.setDescription("Heave force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(0f);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        // Submergence is not computed and is always reported as zero.
        dummy.setName("submergence");
        dummy.setDescription("Submergence from wave surface");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(0f);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("revs");
        dummy.setDescription("Revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        // Converts back from revolutions per second, e.g. 2 rps is reported as 120 rpm.
        dummy.setValue(rps * 60f);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("torque_nominal");
        dummy.setDescription("Torque (without loss effects)");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(torque);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("torque");
        dummy.setDescription("Torque");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(torque);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("power_nominal");
        dummy.setDescription("Power (without loss effects)");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(power);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("power");
        dummy.setDescription("Power");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(power);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("propulsor_type");
        dummy.setDescription("Propulsor Type");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        // The numeric type code from getTypeShipXDP is stored as the value.
        dummy.setValue(getTypeShipXDP());
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("thrust");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(thrust);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("thrust_nominal");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(thrust);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setName("propracedir");
        dummy.setDescription("Propeller Race Direction");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(propRaceDir);
        output.add(dummy);
        dummy = new PropulsorOutputElement();

        // Echoes the steering angle from the most recent dynamic input.
        dummy.setName("angle");
        dummy.setDescription("Nozzle angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(nozzleSteeringAngle);
        output.add(dummy);
    }

    /**
     * Only read in initialize, so a new path has no effect once the models have been built.
     */
    public void setPropellerInputDataFilePath(String propellerInputDataFilePath) {
        this.propellerInputDataFilePath = propellerInputDataFilePath;
    }

    @Override
    public String getName() {
        return "Propeller With Steerable Nozzle";
    }

    @Override
    public int getUniqueID() {
        return 4600;
    }

    @Override
    public String getVersion() {
        return "1.0.000";
    }

    /**
     * Assembles a multi-line text report from the other getters, so a change to any of them shows
     * up here.
     */
    @Override
    public String getInfo() {
        return "* General information:\n    Name                                  : " + getName() + "\n    Version                               : " + getVersion()
                + "\n    ID                                    : " + getUniqueID() + "\n\n* Valid for:"
                + "\n    First quadrant                        : " + getValidForQ1()
                + "\n    Second quadrant                       : " + getValidForQ2()
                + "\n    Third quadrant                        : " + getValidForQ3()
                + "\n    Fourth quadrant                       : " + getValidForQ4()
                + "\n    Simulator                             : " + getValidForSimulator()
                + "\n    DP                                    : " + getValidForDP()
                + "\n    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering()
                + "\n    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP()
                + "\n\n* Current velocity aware                  : " + getIsCurrentAware()
                + "\n\n* Description: \n    " + getDescription();
    }


    @Override
    public String getDescription() {
        return "Propeller With Steerable Nozzle";
    }

    @Override
    public int getTypeShipXDP() {
        return 0;
    }

    @Override
    public int getDefaultPropulsorCategory() {
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }

    @Override
    public boolean getConfiguredForShipXDP() {
        return false;
    }

    /**
     * The credentials value is ignored.
     */
    @Override
    public void setUserCredentials(int userCredentials) {
    }

    @Override
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        return false;
    }

    @Override
    public boolean getValidForDP() {
        return true;
    }

    @Override
    public boolean getValidForQ1() {
        return true;
    }

    @Override
    public boolean getValidForQ2() {
        return true;
    }

    @Override
    public boolean getValidForQ3() {
        return true;
    }

    @Override
    public boolean getValidForQ4() {
        return true;
    }

    @Override
    public boolean getIsCurrentAware() {
        return true;
    }

    @Override
    public boolean getValidForSimulator() {
        return true;
    }

    /**
     * Returns a new empty list on each call, declaring no input for that plug-in; the other ShipX
     * description methods below do the same.
     */
    @Override
    public List getStaticInputDescriptionShipXDP() {
        return new LinkedList();
    }

    @Override
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {
        return new LinkedList();
    }

    @Override
    public List getForcedGUIInputShipXShipSpeedAndPowering() {
        return new LinkedList();
    }

    /**
     * The order of these elements is the positional layout that setStaticInputData reads, so any
     * element added, removed or moved must be matched there; new elements are built on each call.
     */
    @Override
    public List getStaticInputDescription() {
        List<PropulsorInputElement> staticInputDescription = new LinkedList<PropulsorInputElement>();
        PropulsorInputElement dummy;

        //Relative X Position
        dummy = new PropulsorInputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001f);
        dummy.setMinValue(-100001f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        //Relative Y Position
        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002f);
        dummy.setMinValue(-100002f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        //Relative Z Position
        dummy = new PropulsorInputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        //Pitch
        dummy = new PropulsorInputElement();
        dummy.setName("pitch");
        dummy.setDescription("Propeller pitch");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1f);
        staticInputDescription.add(dummy);

        //Propeller Diameter
        dummy = new PropulsorInputElement();
        dummy.setName("prop_diam");
        dummy.setDescription("Propeller diameter");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0.435f);
        staticInputDescription.add(dummy);

        //Nozzle Diameter
        dummy = new PropulsorInputElement();
        dummy.setName("nozzle_diam");
        dummy.setDescription("Nozzle diameter");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0.543f);
        staticInputDescription.add(dummy);

        //t
        dummy = new PropulsorInputElement();
        dummy.setName("thrust_deduction");
        dummy.setDescription("Thrust deduction");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0.4f);
        staticInputDescription.add(dummy);

        //w
        dummy = new PropulsorInputElement();
        dummy.setName("wake_fraction");
        dummy.setDescription("Wake fraction");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0.4f);
        staticInputDescription.add(dummy);

        //V factor 1
        dummy = new PropulsorInputElement();
        dummy.setName("v_factor_1");
        dummy.setDescription("V Factor 1");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1.2f);
        staticInputDescription.add(dummy);

        //V factor 2
        dummy = new PropulsorInputElement();
        dummy.setName("v_factor_2");
        dummy.setDescription("V Factor 2");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0.45f);
        staticInputDescription.add(dummy);

        //C_x
        dummy = new PropulsorInputElement();
        dummy.setName("cx_prop");
        dummy.setDescription("Longitudinal nozzle factor");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1f);
        staticInputDescription.add(dummy);

        //C_y
        dummy = new PropulsorInputElement();
        dummy.setName("cy_prop");
        dummy.setDescription("Transverse nozzle factor");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1f);
        staticInputDescription.add(dummy);

        //gamma_v
        dummy = new PropulsorInputElement();
        dummy.setName("gamma_v");
        dummy.setDescription("Sway velocity rectification factor");
         dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1f);
        staticInputDescription.add(dummy);

        //gamma_r
        dummy = new PropulsorInputElement();
        dummy.setName("gamma_r");
        dummy.setDescription("Yaw velocity rectification factor");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1f);
        staticInputDescription.add(dummy);

        //Chord length
        dummy = new PropulsorInputElement();
        dummy.setName("nozzle_chord_length");
        dummy.setDescription("Nozzle chord length");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1f);
        staticInputDescription.add(dummy);

        //Distance to hull
        dummy = new PropulsorInputElement();
        // This entry and the next are read and discarded by setStaticInputData, but they keep
        // their slots; removing them would shift the three file numbers onto the wrong positions.
        dummy.setName("distancetohull");
        dummy.setDescription("Not used");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        //Bilge radius
        dummy = new PropulsorInputElement();
        dummy.setName("bilgeradius");
        dummy.setDescription("Not used");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        //OWC proplib file
        dummy = new PropulsorInputElement();
        // File numbers are carried as floats with no decimals and rounded to int in
        // setStaticInputData.
        dummy.setName("owc_proplib_file");
        dummy.setDescription("Unique number identifying the .owc_proplib file");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(Integer.MAX_VALUE);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        //CD file
        dummy = new PropulsorInputElement();
        dummy.setName("drag_coefficients_file");
        dummy.setDescription("Unique number indentifying the .drag_coeff file");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(Integer.MAX_VALUE);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        //CL file
        dummy = new PropulsorInputElement();
        dummy.setName("lift_coefficients_file");
        dummy.setDescription("Unique number indentifying the .lift_coeff file");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(Integer.MAX_VALUE);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        return staticInputDescription;
    }

    /**
     * The order rho then lpp must match the two reads in setStaticInputNotForGUIData.
     */
    @Override
    public List getStaticInputNotForGUIDescription() {
        List<PropulsorInputElement> staticInputNotForGUIDescription = new LinkedList<PropulsorInputElement>();
        PropulsorInputElement dummy;

        //rho
        dummy = new PropulsorInputElement();
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kg/m^3");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100f);
        dummy.setMinValue(900f);
        dummy.setDefaultValue(1025f);   //Sea water
        staticInputNotForGUIDescription.add(dummy);

        //Lpp
        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Length between perpendiculars");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(100f);
        staticInputNotForGUIDescription.add(dummy);

        return staticInputNotForGUIDescription;
    }

    /**
     * The order here (revs, ship surge, sway, yaw, current surge, current sway, steering angle)
     * must match the reads in setDynamicInputData.
     */
    @Override
    public List getDynamicInputDescription() {
        List<PropulsorInputElement> dynamicInput = new LinkedList<PropulsorInputElement>();
        PropulsorInputElement dummy;

        //Revs
        dummy = new PropulsorInputElement();
        dummy.setName("act_revs");
        dummy.setDescription("Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(-1000f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        //Ship Surge velocity
        dummy = new PropulsorInputElement();
        dummy.setName("cg_surge_vel");
        dummy.setDescription("Ship Velocity Surge");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        //Ship Sway velocity
        dummy = new PropulsorInputElement();
        dummy.setName("cg_sway_vel");
        dummy.setDescription("Ship Velocity Sway");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        //Ship Yaw velocity
        dummy = new PropulsorInputElement();
        dummy.setName("yaw_vel");
        dummy.setDescription("Ship Velocity Yaw");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        //Current longitudinal velocity
        dummy = new PropulsorInputElement();
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        //Current lateral velocity
        dummy = new PropulsorInputElement();
        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        //Nozzle steering angle
        dummy = new PropulsorInputElement();
        // The angle by which the ship-axis flow is rotated into the nozzle frame and the nozzle
        // forces are rotated back.
        dummy.setName("act_angle");
        dummy.setDescription("Nozzle steering angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(30f);
        dummy.setMinValue(-30f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        return dynamicInput;
    }

    @Override
    public void setStaticInputDataShipXDP(List staticInputDataShipXDP) {
        //Does nothing.
    }

    /**
     * Reads positionally and expects at least 20 Float values in description order; a shorter list
     * throws NoSuchElementException and a non-Float value throws ClassCastException, leaving the
     * fields read before the failure already changed. The caller's list is stored as the same
     * reference.
     */
    @Override
    public void setStaticInputData(List input) {
        staticInput = input;
        Iterator iterator = input.iterator();
        xPosRelAp = (Float) iterator.next();
        yPosRelCl = (Float) iterator.next();
        zPosRelBl = (Float) iterator.next();
        pitch = (Float) iterator.next();
        propDiameter = (Float) iterator.next();
        nozzleDiameter = (Float) iterator.next();
        thrustDeduction = (Float) iterator.next();
        wakeFraction = (Float) iterator.next();
        vFactor1 = (Float) iterator.next();
        vFactor2 = (Float) iterator.next();
        cXProp = (Float) iterator.next();
        cYProp = (Float) iterator.next();
        gammaV = (Float) iterator.next();
        gammaR = (Float) iterator.next();
        nozzleChordLength = (Float) iterator.next();

        iterator.next();   //Distance to hull, not used
        iterator.next();   //Bilge radius, not used

        // Math.round on a float gives an int, e.g. 12.0 becomes 12 and 6.6 becomes 7.
        owcProplibFile = Math.round((Float) iterator.next());
        dragCoefficientsFile = Math.round((Float) iterator.next());
        liftCoefficientsFile = Math.round((Float) iterator.next());
    }

    @Override
    public List getStaticInputData() {
        return staticInput;
    }

    /**
     * Stores the caller's list reference and reads density then Lpp from its first two positions.
     */
    @Override
    public void setStaticInputNotForGUIData(List input) {
        staticInputNotForGUI = input;
        Iterator iterator = staticInputNotForGUI.iterator();
        rho = (Float) iterator.next();
        lpp = (Float) iterator.next();
    }

    @Override
    public List getStaticInputNotForGUIData() {
        return staticInputNotForGUI;
    }

    @Override
    public void performCalculationShipXDP(int options) {
        //does nothing.
    }

    @Override
    public void performCalculation(List dynamicInput) {

        // The models are built on the first call only, from the data directory and file numbers
        // set before it, so setPropellerInputDataFilePath and setStaticInputData must both run
        // first. Changing either afterwards does not rebuild the models. A file that cannot be
        // read fails the call, and the next call tries again.
        if (!initialized) {
            initialize();
            initialized = true;
        }

        // Dynamic input is read only after the models exist, so a failed load leaves the previous
        // dynamic state untouched.
        setDynamicInputData(dynamicInput);

        // Each step below feeds the next, so reordering them would use values from the previous
        // time step or zeros.
        double propSurgeVelocityThroughWater = getPropSurgeVelocityThroughWater();
        double beta = getBeta(propSurgeVelocityThroughWater, rps, propDiameter);
        double cT = coefficientModel.getCT(beta, pitch);
        double cQ = coefficientModel.getCQ(beta, pitch);
        double propSurgeForce = getPropulsorSurgeForce(cT, propSurgeVelocityThroughWater);
        // Uses the propeller force alone, before thrust deduction and before any nozzle force is
        // added.
        double propellerInducedSurgeVelocity = getPropellerInducedSurgeVelocity(propSurgeForce);
        // E.g. advance speed 3 m/s and induced velocity 2.9 m/s with factors 1.2 and 0.45 give 3.6
        // + 1.305 = 4.905 m/s at the nozzle.
        double nozzleSurgeVelocityThroughWater = vFactor1 * propSurgeVelocityThroughWater + vFactor2 * propellerInducedSurgeVelocity;
        double nozzleSwayVelocityThroughWater = getNozzleSwayVelocityThroughWater();
        double nozzleAxialVelocity = getNozzleAxialVelocity(nozzleSurgeVelocityThroughWater, nozzleSwayVelocityThroughWater, nozzleSteeringAngle);
        double nozzleTransverseVelocity = getNozzleTransverseVelocity(nozzleSurgeVelocityThroughWater, nozzleSwayVelocityThroughWater, nozzleSteeringAngle);
        // Angle of the flow in the nozzle frame; e.g. steering 30 degrees with surge 2 m/s and no
        // sway gives axial 1.732, transverse -1.0 and an inflow angle of -30 degrees.
        double inFlowAngle = Math.toDegrees(Math.atan2(nozzleTransverseVelocity, nozzleAxialVelocity));
        double inFlowVelocity = Math.sqrt(Math.pow(nozzleAxialVelocity, 2) + Math.pow(nozzleTransverseVelocity, 2));
        // Lateral area of a cylinder of nozzle diameter and chord, e.g. the defaults 0.543 m and 1
        // m give about 1.706 m^2.
        double nozzleSurfaceArea = Math.PI * nozzleDiameter * nozzleChordLength;
        double nozzleDrag = nozzleDragModel.getNozzleDrag(inFlowAngle, inFlowVelocity, nozzleSurfaceArea, rho);
        double nozzleLift = nozzleLiftModel.getNozzleLift(inFlowAngle, inFlowVelocity, nozzleSurfaceArea, rho);
        double nozzleSurgeForce = cXProp * getNozzleSurgeForce(nozzleSteeringAngle, inFlowAngle, nozzleDrag, nozzleLift);
        double nozzleSwayForce = cYProp * getNozzleSwayForce(nozzleSteeringAngle, inFlowAngle, nozzleDrag, nozzleLift);

        // Thrust deduction reduces the sum of propeller and nozzle surge force; the sway force is
        // taken as is.
        surgeForce = (float) ((propSurgeForce + nozzleSurgeForce) * (1f - thrustDeduction));
        swayForce = (float) nozzleSwayForce;
        // atan2 of the negated components points against the resultant force and yields a value
        // between -180 and 180 degrees.
        propRaceDir = (float) Math.toDegrees(Math.atan2(-swayForce, -surgeForce));
        thrust = (float) Math.sqrt(Math.pow(surgeForce, 2) + Math.pow(swayForce, 2));
        torque = (float) getTorque(cQ, propSurgeVelocityThroughWater);
        // Uses the float-rounded torque just stored, not the double value.
        power = (float) getPower(torque, rps);

        // Called last so the output list reflects this step's results.
        setOutput();
    }

    /**
     * Rotates drag along the inflow and lift across it by the sum of inflow and steering angle
     * back to ship axes; when that sum is zero, sway force equals lift and surge force equals
     * drag.
     */
    private double getNozzleSwayForce(double nozzleSteeringAngle, double inFlowAngle, double nozzleDrag, double nozzleLift) {
        return nozzleDrag * Math.sin(Math.toRadians(inFlowAngle + nozzleSteeringAngle)) +
                nozzleLift * Math.cos(Math.toRadians(inFlowAngle + nozzleSteeringAngle));
    }

    private double getNozzleSurgeForce(double nozzleSteeringAngle, double inFlowAngle, double nozzleDrag, double nozzleLift) {
        return nozzleDrag * Math.cos(Math.toRadians(inFlowAngle + nozzleSteeringAngle)) -
                nozzleLift * Math.sin(Math.toRadians(inFlowAngle + nozzleSteeringAngle));
    }

    /**
     * Component across the nozzle axis of the ship-axis velocity rotated by the steering angle; at
     * zero steering it equals the sway velocity.
     */
    private double getNozzleTransverseVelocity(double nozzleSurgeVelocityThroughWater, double nozzleSwayVelocityThroughWater, double nozzleSteeringAngle) {
        return nozzleSwayVelocityThroughWater * Math.cos(Math.toRadians(nozzleSteeringAngle)) -
                nozzleSurgeVelocityThroughWater * Math.sin(Math.toRadians(nozzleSteeringAngle));
    }

    /**
     * Component along the nozzle axis; at zero steering it equals the surge velocity.
     */
    private double getNozzleAxialVelocity(double nozzleSurgeVelocityThroughWater, double nozzleSwayVelocityThroughWater, double nozzleSteeringAngle) {
        return nozzleSurgeVelocityThroughWater * Math.cos(Math.toRadians(nozzleSteeringAngle)) +
                nozzleSwayVelocityThroughWater * Math.sin(Math.toRadians(nozzleSteeringAngle));
    }


    /**
     * Builds each path as directory + "/" + number + extension, e.g. drag file 12 gives
     * "<dir>/12.drag_coefficients", resolved against the working directory when relative. Any
     * Throwable, including errors, is printed and rethrown as IllegalStateException with the cause
     * attached; models assigned before the failure keep their new values.
     */
    private void initialize() {
        try {
            nozzleDragModel = new NozzleDragModel(new File(Paths.get(propellerInputDataFilePath + "/" + dragCoefficientsFile + ".drag_coefficients").toAbsolutePath().toString()));
            nozzleLiftModel = new NozzleLiftModel(new File(Paths.get(propellerInputDataFilePath + "/" + liftCoefficientsFile + ".lift_coefficients").toAbsolutePath().toString()));
            NozzleOwcFileModel partialModel = new NozzleOwcFileModel(new File(Paths.get(propellerInputDataFilePath + "/" + owcProplibFile + ".owc_proplib").toAbsolutePath().toString()));
            // The full model needs no file and is built from the dataset class directly.
            NozzleKa470Model fullModel = new NozzleKa470Model(new Nozzle19aKa470DataSets());
            // The file-based partial model and the dataset-based full model are combined with the
            // BLEND_TO_SCALED_FULL_MODEL mode; how they blend is defined in
            // NozzleCombinationModel.
            coefficientModel = new NozzleCombinationModel(partialModel, fullModel, NozzleCombinationModel.BlendingModel.BLEND_TO_SCALED_FULL_MODEL);
        } catch (Throwable ex) {
            ex.printStackTrace();
            throw new IllegalStateException("Cannot read the steerable nozzle input files in " + propellerInputDataFilePath, ex);
        }
    }

    /**
     * Speed from the momentum balance over the nozzle disc, sign(T)·sqrt(|8T/(rho·pi·Dn^2)|); the
     * absolute value avoids a NaN root and signum restores the direction. E.g. T = 1000 N, rho =
     * 1025, Dn = 0.543 gives about 2.90 m/s.
     */
    private double getPropellerInducedSurgeVelocity(double propSurgeForce) {
        return Math.signum(propSurgeForce) * Math.sqrt(Math.abs(8 * propSurgeForce / (rho * Math.PI * Math.pow(nozzleDiameter, 2))));

    }

    /**
     * Absolute value, so power is never negative even for reversed revs; e.g. 100 Nm at 2 rps
     * gives about 1256.6 W.
     */
    private double getPower(double torque, double rps) {
        return Math.abs(torque * rps * 2 * Math.PI);
    }

    /**
     * Same velocity term as the propeller force but with D^3 and cQ, giving a moment in Nm.
     */
    private double getTorque(double cQ, double propAxialVelocity) {
        return (cQ * Math.PI / 8) * rho * Math.pow(propDiameter, 3) * (Math.pow(propAxialVelocity, 2) + Math.pow(0.7 * Math.PI * rps * propDiameter, 2));
    }

    /**
     * Sway of ship relative to current plus yaw rate times the distance from a point Lpp/2 forward
     * of AP; e.g. x = 0, Lpp = 100, yaw 1 deg/s gives -50 × 0.01745 = -0.873 m/s before gammaR.
     */
    private double getNozzleSwayVelocityThroughWater() {
        return gammaV * (shipSwayVelocity - currentSwayVelocity) + gammaR * ((xPosRelAp - lpp / 2f) * Math.toRadians(shipYawVelocity));
    }

    /**
     * cT·pi/8·rho·D^2·(Va^2 + (0.7·pi·n·D)^2); e.g. D = 0.435 m, n = 2 rps, Va = 0, rho = 1025
     * gives about 278.8·cT N.
     */
    private double getPropulsorSurgeForce(double cT, double propAxialVelocity) {
        return cT * Math.PI / 8 * rho * Math.pow(propDiameter, 2) * (Math.pow(propAxialVelocity, 2) + Math.pow(0.7 * Math.PI * rps * propDiameter, 2));
    }

    /**
     * Angle between advance speed and blade section speed at 0.7 of the radius, moved into 0 to
     * 360 degrees; e.g. Va = 0 with positive rps gives 0, with negative rps gives 180, and an
     * angle of -10 becomes 350.
     */
    private double getBeta(double propAxialVelocity, double rps, double propDiameter) {
        double beta = Math.toDegrees(Math.atan2(propAxialVelocity, 0.7 * Math.PI * rps * propDiameter));
        return beta < 0 ? beta + 360 : beta;
    }

    /**
     * Gets the advance velocity of the propeller.
     * Corrects for the current and wake fraction.
     *
     * @return The propeller advance velocity.
     */
    public double getPropSurgeVelocityThroughWater() {
        // Current is subtracted first, so the wake fraction scales the speed relative to the
        // water.
        double propSurgeVelocityThroughWater = correctPropSurgeVelocityForCurrent(shipSurgeVelocity, currentSurgeVelocity);
        propSurgeVelocityThroughWater = correctPropSurgeVelocityForWake(propSurgeVelocityThroughWater, wakeFraction);
        return propSurgeVelocityThroughWater;
    }

    /**
     * Corrects the propeller surge velocity for current.
     *
     * @param shipSurgeVelocity    The ship surge velocity.
     * @param currentSurgeVelocity The surge current velocity.
     * @return The corrected propeller surge velocity.
     */
    private double correctPropSurgeVelocityForCurrent(double shipSurgeVelocity, double currentSurgeVelocity) {
        return shipSurgeVelocity - currentSurgeVelocity;
    }

    /**
     * Corrects the propeller surge velocity for the wake fraction.
     *
     * @param propSurgeVelocity The ship propeller surge velocity.
     * @param wakeFraction      The wake fraction.
     * @return The corrected propeller surge velocity.
     */
    private double correctPropSurgeVelocityForWake(double propSurgeVelocity, double wakeFraction) {
        // E.g. 5 m/s with wake fraction 0.4 gives 3 m/s, while -2 m/s stays -2 m/s.
        return propSurgeVelocity > 0 ? propSurgeVelocity * (1 - wakeFraction) : propSurgeVelocity;
    }

    /**
     * Sets the dynamic input data.
     *
     * @param dynamicInput The dynamic input data.
     */
    private void setDynamicInputData(List dynamicInput) {
        // Reads seven Float values in description order; e.g. 120 rpm becomes 2 rps.
        Iterator input = dynamicInput.iterator();
        rps = (Float) input.next() / 60f;

        shipSurgeVelocity = (Float) input.next();
        shipSwayVelocity = (Float) input.next();
        shipYawVelocity = (Float) input.next();

        currentSurgeVelocity = (Float) input.next();
        currentSwayVelocity = (Float) input.next();

        nozzleSteeringAngle = (Float) input.next();
    }

    /**
     * The ship speed and powering methods below all return zero.
     */
    @Override
    public int performShipSpeedAndPoweringCalculation(float[] data1, float[] data2) {
        return 0;
    }

    @Override
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] data1, float[] data2) {
        return 0;
    }

    @Override
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] data1, float[] data2) {
        return 0;
    }

    @Override
    public float getShipSpeedAndPoweringThrust() {
        return 0;
    }

    @Override
    public float getShipSpeedAndPoweringPower() {
        return 0;
    }

    @Override
    public List<PropulsorOutputElement> getOutputData() {
        return output;
    }

    @Override
    public List getOutputDescriptionShipXShipSpeedAndPowering() {
        return new LinkedList();
    }

    /**
     * Force getters return the results of the last calculation, and zero before the first one.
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
        return 0;
    }

    /**
     * Position getters return the static input positions unchanged.
     */
    @Override
    public double getForceXPos() {
        return xPosRelAp;
    }

    @Override
    public double getForceYPos() {
        return yPosRelCl;
    }

    @Override
    public double getForceZPos() {
        return zPosRelBl;
    }

    /**
     * A constant 1, regardless of input.
     */
    @Override
    public double getEtaM() {
        return 1;
    }
}
