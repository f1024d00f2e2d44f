/*
 * Computes the steady forces, thrust, torque and power of a podded propeller from tabulated
 * coefficient sets that a subclass supplies. A host first reads the input descriptions, then
 * passes value lists in the same order to the static setters. After that it calls
 * performCalculation once per step with the dynamic values. performCalculation corrects the ship
 * velocity for current, wake, yaw and flow straightening, projects it onto the pod axis, and looks
 * up coefficients by pitch, signed pod angle and advance angle beta. From these it forms axial and
 * transverse forces and splits them into surge and sway. Results stay in fields that getOutputData
 * and the force getters read until the next calculation.
 */
package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.harmoniccoefficients.utils.Converter;
import no.norvanex.propulsion.mtdatasetpod.ThrustAndTorqueFileModel;

/**
 * Subclasses supply the revs, angle and pitch limits, the coefficient model, extra input and
 * output entries and the pre/post calculation hooks. The base class fixes the order in which these
 * are used.
 */
public abstract  class MTDataSetPod implements IPropulsion,IPropulsionClient{
	

	/**
	 * Propeller position in metres as read from static input; getOutputData and the getForce*Pos
	 * methods also report it as the point where the force acts.
	 */
	protected double xPosRelAp;
    protected double yPosRelCl;
    protected double zPosRelBl;
    protected double podArea;
    protected double propDiameter;
    /**
     * Dimensionless and applied as (1 - wakeFraction) to the surge inflow, so 0.2 leaves 80 % of
     * the speed.
     */
    protected double wakeFraction;
    /**
     * Dimensionless and applied as (1 - thrustDeduction) to the resultant propulsor force in
     * getThrust.
     */
    protected double thrustDeduction;
    protected double rho;
    protected double lpp;
    /**
     * Revolutions per second, derived from the rpm input divided by 60; getOutputData multiplies
     * it back by 60.
     */
    protected double rps;
    /**
     * Pod angle in degrees after Converter.getPlusMinus180Degrees; it sets the direction of the
     * axial velocity projection and the base of propForceAngle.
     */
    protected double angle;
    protected double shipSurgeVelocity;
    protected double shipSwayVelocity;
    /**
     * Yaw rate in deg/s, converted to rad/s only inside the sway correction.
     */
    protected double shipYawVelocity;
    protected double pitch;
    /**
     * Surge and sway components of the thrust from the last performCalculation; they keep their
     * values until the next call.
     */
    protected double forceSurge;
    protected double forceSway;
    protected double thrust;
    protected double torque;
    protected double power;
    /**
     * The same list instance is cleared and refilled by every getOutputData call, so a caller
     * holding an earlier result sees it replaced.
     */
    protected List<PropulsorOutputElement> output = new LinkedList<PropulsorOutputElement>();
    /**
     * Holds the exact list last given to setStaticInputData, so getStaticInputData returns the
     * caller's own list.
     */
    protected List staticInput = new LinkedList();
    protected List staticInputNotForGUI = new LinkedList();
    /**
     * Coefficient model fetched again from the subclass at the start of every performCalculation;
     * before the first call it is null.
     */
    private ThrustAndTorqueFileModel mtDataSetPodThrustAndTorqueCoefficients;
    private double currentSurgeVelocity;
    private double currentSwayVelocity;
    private boolean initialized;
    /**
     * Direction in degrees of the resultant force in ship axes: the pod angle plus the angle of
     * the transverse force relative to the axial force.
     */
    private double propForceAngle;
    /**
     * Range of beta, in degrees, over which the coefficient model blends; it is copied into the
     * model on every performCalculation.
     */
    private double blendingRange;
    private double forceHeave;
    private double distanceToHull;
    private double bilgeRadius;
    /**
     * Read as a float, with the GUI limits at -1 and 1; it mirrors the pod angle and flips the
     * sign of the transverse coefficient.
     */
    private double directionOfRotation;


    public MTDataSetPod() {
    }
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
     * The setStaticInputData method reads values in exactly this order (x, y, z, wake, thrust
     * deduction, diameter, pod area, distance to hull, bilge radius, blending range, direction).
     * Any reordering here must be matched there, or values land in the wrong fields.
     */
    public List getStaticInputDescription() {
        List<PropulsorInputElement> staticInputDescription = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setName("x_rel_ap");
        dummy.setDescription("Propeller X-position rel. AP (positive forward)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001f);
        dummy.setMinValue(-100001f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Propeller Y-position rel. CL (positive starboard)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002f);
        dummy.setMinValue(-100002f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

         dummy = new PropulsorInputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Propeller Z-position rel. BL (positive up)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

         dummy = new PropulsorInputElement();
        dummy.setName("wake_fraction");
        dummy.setDescription("Wake fraction");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

         dummy = new PropulsorInputElement();
        dummy.setName("thrust_deduction");
        dummy.setDescription("Thrust deduction");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

         dummy = new PropulsorInputElement();
        dummy.setName("prop_diam");
        dummy.setDescription("Propeller diameter");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(1f);
        staticInputDescription.add(dummy);

         dummy = new PropulsorInputElement();
        dummy.setName("pod_area");
        dummy.setDescription("Pod area");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m^2");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(1f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("distancetohull");
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(-1000f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("bilgeradius");
        dummy.setDescription("Bilge radius");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(-1000f);
        dummy.setDefaultValue(0f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("blending_range");
        dummy.setDescription("The beta range over which the partial data sets will blend over to the open water data set");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(360f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(20f);
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("direction_of_rotation");
        dummy.setDescription("1 = Propeller rotates clockwise when viewed from behind. -1 = Propeller rotates anti-clockwise when viewed from behind. (Fore propeller if unit has two)");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(1f);
        dummy.setMinValue(-1f);
        dummy.setDefaultValue(1f);
        staticInputDescription.add(dummy);

        // Subclass entries are appended after the eleven base entries, so their values must follow
        // direction_of_rotation in the static input list.
        List<PropulsorInputElement> additionalStaticInputDescription = getAdditionalStaticInputDescription();
        for (PropulsorInputElement inputElement : additionalStaticInputDescription) {
            staticInputDescription.add(inputElement);            
        }
        
        return staticInputDescription;
    }



    protected abstract List<PropulsorInputElement> getAdditionalStaticInputDescription();
    
    
    public List getStaticInputNotForGUIDescription() {
        List<PropulsorInputElement> staticInputNotForGUIDescription = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("kg/mÂ³");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100f);
        dummy.setMinValue(900f);
        dummy.setDefaultValue(1025f);
        staticInputNotForGUIDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10000f);
        dummy.setMinValue(0f);
        // The default is taken from the minimum, so lpp defaults to 0; with lpp 0 the yaw lever
        // arm becomes xPosRelAp itself.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);

        List<PropulsorInputElement> additionalStaticInputNotForGuiDescription = getAdditionalStaticInputNotForGuiDescription();
        for (PropulsorInputElement inputElement : additionalStaticInputNotForGuiDescription) {
            staticInputNotForGUIDescription.add(inputElement);            
        }
        
        return staticInputNotForGUIDescription;
    }

    protected abstract List<PropulsorInputElement> getAdditionalStaticInputNotForGuiDescription();



    /**
     * The order here (revs, angle, pitch, ship surge, sway, yaw, current surge, sway) is the order
     * setDynamicInputData consumes. Subclass entries come last.
     */
    public List getDynamicInputDescription() {
        List<PropulsorInputElement> dynamicInputDescription = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setName("act_revs");
        dummy.setDescription("Propeller Revs");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        // The limits are asked from the subclass on each call, so a subclass may return different
        // ranges over time.
        dummy.setMaxValue(getMaxRevs());
        dummy.setMinValue(getMinRevs());
        dummy.setDefaultValue(0f);
        dynamicInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("act_angle");
        dummy.setDescription("Pod Angle");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(getMaxPodAngle());
        dummy.setMinValue(getMinPodAngle());
        dummy.setDefaultValue(0f);
        dynamicInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("act_pitch");
        dummy.setDescription("Propeller pitch");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(getMaxPitch());
        dummy.setMinValue(getMinPitch());
        dummy.setDefaultValue(0f);
        dynamicInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cg_surge_vel");
        dummy.setDescription("Ship Velocity Surge");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cg_sway_vel");
        dummy.setDescription("Ship Velocity Sway");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("yaw_vel");
        dummy.setDescription("Ship Velocity Yaw");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setDescriptionLong(dummy.getDescription());
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInputDescription.add(dummy);
        
        List<PropulsorInputElement> additionalDynamicInputDescription = getAdditionalDynamicInputDescription();
        for (PropulsorInputElement inputElement : additionalDynamicInputDescription) {
            dynamicInputDescription.add(inputElement);            
        }
        
        return dynamicInputDescription;
    }

    protected abstract float getMinPitch();

    protected abstract float getMaxPitch();

    protected abstract List<PropulsorInputElement> getAdditionalDynamicInputDescription();

    protected abstract float getMinPodAngle();

    protected abstract float getMaxPodAngle();

    protected abstract float getMinRevs();

    protected abstract float getMaxRevs();
    
    
    public void setStaticInputDataShipXDP(List input) {
    }

    protected abstract ThrustAndTorqueFileModel getThrustAndTorqueCoefficients();



    /**
     * Reads the eleven base values in description order by casting each element to Float. A
     * shorter list throws NoSuchElementException, and a non-Float element throws
     * ClassCastException. The list reference is kept rather than copied.
     */
    public void setStaticInputData(List input) {
        staticInput = input;
        Iterator iterator = staticInput.iterator();
        //1: set static input values
        xPosRelAp = ((Float) iterator.next()).floatValue();
        yPosRelCl = ((Float) iterator.next()).floatValue();
        zPosRelBl = ((Float) iterator.next()).floatValue();
        wakeFraction = ((Float) iterator.next()).floatValue();
        thrustDeduction = ((Float) iterator.next()).floatValue();
        propDiameter = ((Float) iterator.next()).floatValue();
        podArea = ((Float) iterator.next()).floatValue();
        distanceToHull = ((Float) iterator.next()).floatValue();
        bilgeRadius = ((Float) iterator.next()).floatValue();
        blendingRange = ((Float) iterator.next()).floatValue();
        directionOfRotation = ((Float) iterator.next()).floatValue();

        // The iterator is already positioned past the eleven base values, so the subclass reads
        // only its own entries.
        setAdditionalStaticInputData(iterator);

    }

    protected abstract void setAdditionalStaticInputData(Iterator iterator);


    public List getStaticInputData() {
        return staticInput;
    }



    /**
     * Reads rho then lpp as Floats in description order and keeps the list reference. lpp must be
     * set before performCalculation, because the yaw correction uses it.
     */
    public void setStaticInputNotForGUIData(List input) {
        staticInputNotForGUI = input;
        Iterator iterator = staticInputNotForGUI.iterator();
        rho = ((Float) iterator.next()).floatValue();
        lpp = ((Float) iterator.next()).floatValue();

        setAdditionalStaticInputNotForGuiData(iterator);

    }

    protected abstract void setAdditionalStaticInputNotForGuiData(Iterator iterator);

    public List getStaticInputNotForGUIData() {
        return staticInputNotForGUI;
    }


    public void performCalculationShipXDP(int mode) {
    }



    /**
     * Static and not-for-GUI data must already be set: blending range, diameter, rho and lpp are
     * read here from those fields. The velocity chain runs from current and wake through yaw and
     * flow straightening to the projection onto the pod axis. Coefficient lookup then feeds
     * forces, and torque gives power, with the subclass hooks before and after.
     */
    public void performCalculation(List dynamicInput) {
        // Must come before setDynamicInputData, because that method passes the pitch input through
        // this model's getPitchUsed.
        mtDataSetPodThrustAndTorqueCoefficients = getThrustAndTorqueCoefficients();
        // Runs after the model is fetched but before blending range and dynamic input are applied,
        // so the hook sees the previous step's dynamic fields.
        additionalPreCalculations();
        mtDataSetPodThrustAndTorqueCoefficients.setBlendingRange(blendingRange);
        setDynamicInputData(dynamicInput);
        double propSurgeVelocityThroughWater = getPropSurgeVelocityThroughWater();
        // Flow straightening needs the corrected surge velocity, so surge has to be computed
        // first.
        double propSwayVelocityThroughWater = getPropSwayVelocityThroughWater(propSurgeVelocityThroughWater);
        double propAxialVelocity = getPropellerAxialVelocity(propSurgeVelocityThroughWater,
                propSwayVelocityThroughWater, angle);

        double beta = getBeta(propAxialVelocity, rps, propDiameter);

        // The pod angle is multiplied by directionOfRotation for every lookup, so an
        // anti-clockwise propeller at +30 deg uses the table entries for -30 deg.
        double cTp = mtDataSetPodThrustAndTorqueCoefficients.getCTp(pitch, directionOfRotation * angle, beta);
        double cTn = mtDataSetPodThrustAndTorqueCoefficients.getCTn(pitch, directionOfRotation * angle, beta);
        double cTh = mtDataSetPodThrustAndTorqueCoefficients.getCTh(pitch, directionOfRotation * angle, beta);
        // Only the transverse coefficient is multiplied by directionOfRotation a second time,
        // which mirrors the side force back into the ship's frame.
        double cTy = directionOfRotation * mtDataSetPodThrustAndTorqueCoefficients.getCTy(pitch, directionOfRotation * angle, beta);
        double cQ = mtDataSetPodThrustAndTorqueCoefficients.getCQ(pitch, directionOfRotation * angle, beta);

        double propAxialForce = getPropulsorAxialForce(cTp, cTn, cTh, propAxialVelocity);
        double propTransverseForce = getPropulsorTransverseForce(cTy, propAxialVelocity);
        // Thrust is the magnitude of the axial and transverse forces combined, so it is never
        // negative unless thrustDeduction exceeds 1.
        thrust = getThrust(propAxialForce, propTransverseForce,thrustDeduction);
        propForceAngle = getPropForceAngle(propAxialForce, propTransverseForce, angle);
        forceSurge = getThrustSurge(thrust, propForceAngle);
        forceSway = getThrustSway(thrust, propForceAngle);
        torque = getTorque(cQ,propAxialVelocity);
        power = getPower(torque, rps);
        additionalPostCalculations();
    }

    protected abstract void additionalPostCalculations();

    protected abstract void additionalPreCalculations();

    /**
     * Power is 2 pi times torque times rps, taken as an absolute value; torque 1000 Nm at 2 rps
     * gives 12566 W whatever the signs.
     */
    private double getPower(double torque, double rps) {
        return Math.abs(torque * rps * 2. * Math.PI);
    }

    /**
     * Example: axial 100 kN, transverse 20 kN, thrust deduction 0.1 give sqrt(10000 + 400) =
     * 101.98 kN times 0.9 = 91.78 kN.
     */
    private double getThrust(double propAxialForce, double propTransverseForce,double thrustDeduction) {
        return Math.sqrt(Math.pow(propAxialForce, 2.) + Math.pow(propTransverseForce, 2.))*(1.-thrustDeduction);
    }

    /**
     * atan2 keeps the quadrant, so a negative axial force turns the angle by more than 90 deg;
     * with pod angle 30, axial 100 and transverse 20, the result is 30 + 11.31 = 41.31 deg.
     */
    double getPropForceAngle(double propAxialForce, double propTransverseForce, double angle) {
        return angle + Math.toDegrees(Math.atan2(propTransverseForce, propAxialForce));
    }

    /**
     * Uses the same scale as the axial force and torque: pi/8 times rho times D squared times (Va
     * squared + (0.7 pi n D) squared). With rho 1025, D 4, Va 5, n 2, this is about 6440 times
     * 334.5, roughly 2.15e6 N per unit coefficient.
     */
    private double getPropulsorTransverseForce(double cTy, double propAxialVelocity) {
        return cTy * Math.PI / 8. * rho * Math.pow(propDiameter, 2.) * (Math.pow(propAxialVelocity, 2.) + Math.pow(Math.PI * .7 * rps * propDiameter, 2.));
    }

    private void initialize() {
        mtDataSetPodThrustAndTorqueCoefficients = getThrustAndTorqueCoefficients();
        initialized = true;
    }

    /**
     * Current is subtracted before the wake factor is applied, so the wake scales the speed
     * through the water and not the speed over ground.
     */
    private double getPropSurgeVelocityThroughWater() {
        double propSurgeVelocityThroughWater = correctPropSurgeVelocityForCurrent(shipSurgeVelocity, currentSurgeVelocity);
        propSurgeVelocityThroughWater = correctPropSurgeVelocityForWake(propSurgeVelocityThroughWater, wakeFraction);
        return propSurgeVelocityThroughWater;
    }

    /**
     * Example: ship surge 5 m/s against a current surge of 1 m/s gives 4 m/s through the water.
     */
    double correctPropSurgeVelocityForCurrent(double shipSurgeVelocity, double currentSurgeVelocity) {
        return shipSurgeVelocity - currentSurgeVelocity;
    }

    private double getPropSwayVelocityThroughWater(double propSurgeVelocityThroughWater) {
        double propSwayVelocityThroughWater = correctPropSwayVelocityForCurrentAndYawVelocity(shipSwayVelocity, currentSwayVelocity, shipYawVelocity, xPosRelAp, lpp);
        propSwayVelocityThroughWater = correctPropSwayVelocityForFlowStraightening(propSurgeVelocityThroughWater, propSwayVelocityThroughWater, yPosRelCl);
        return propSwayVelocityThroughWater;
    }

    /**
     * The yaw lever arm is measured from the point lpp/2 forward of AP, with yaw converted from
     * deg/s to rad/s. For example, sway 0.5, current 0.1, yaw 2 deg/s, x 10 and lpp 100 give 0.4 +
     * (10 - 50) * 0.0349 = -0.996 m/s.
     */
    double correctPropSwayVelocityForCurrentAndYawVelocity(double shipSwayVelocity, double currentSwayVelocity, double shipYawVelocity, double xPosRelAp, double lpp) {
        return shipSwayVelocity - currentSwayVelocity + (xPosRelAp - lpp / 2.) * Math.toRadians(shipYawVelocity);
    }

    /**
     * Consumes the eight base dynamic values in description order as Floats, then hands the
     * iterator to the subclass. Extra or missing elements behave as in setStaticInputData.
     */
    private void setDynamicInputData(List input) {
        Iterator iterator = input.iterator();
        //set dynamic input values
        rps = (float) ((Float) iterator.next())/60f;
        angle = Converter.getPlusMinus180Degrees(((Float) iterator.next()).floatValue());
        // The pitch used in calculation and output is whatever the coefficient model maps the
        // requested pitch to, not the raw input.
        pitch = mtDataSetPodThrustAndTorqueCoefficients.getPitchUsed(((Float) iterator.next()).floatValue());
        shipSurgeVelocity = ((Float) iterator.next()).floatValue();
        shipSwayVelocity = ((Float) iterator.next()).floatValue();
        shipYawVelocity = ((Float) iterator.next()).floatValue();
        currentSurgeVelocity = ((Float) iterator.next()).floatValue();
        currentSwayVelocity = ((Float) iterator.next()).floatValue();
        setAdditionalDynamicInputData(iterator);
    }

    protected abstract void setAdditionalDynamicInputData(Iterator iterator);

    /**
     * The advance angle is atan2(Va, 0.7 pi n D) in degrees. Va 5, n 2 and D 4 give atan2(5,
     * 17.59) = 15.9 deg. A negative n moves the result into the second or third quadrant, for
     * example 164.1 deg for Va 5.
     */
    double getBeta(double propAxialVelocity, double rps, double propDiameter) {
        double beta = Math.toDegrees(Math.atan2(propAxialVelocity, (Math.PI * .7 * rps * propDiameter)));
            // Shifts atan2's (-180, 180] result into [0, 360); Va -5 with the same n and D gives
            // -15.9, stored as 344.1 deg.
            beta = beta < 0. ? beta + 360. : beta;
        return beta;
    }

    /**
     * Example: thrust 91.78 kN at a force angle of 41.31 deg gives sway 0.660 * 91.78 = 60.6 kN
     * and surge 0.751 * 91.78 = 68.9 kN.
     */
    private double getThrustSway(double thrust, double propForceAngle) {
        return Math.sin(Math.toRadians(propForceAngle)) * thrust;
    }

    private double getThrustSurge(double thrust, double propForceAngle) {
        return Math.cos(Math.toRadians(propForceAngle)) * thrust;
    }

    /**
     * The three axial coefficients are summed before scaling, so the axial force is their total
     * times the common dynamic-pressure factor.
     */
    private double getPropulsorAxialForce(double cTp, double cTn, double cTh, double propAxialVelocity) {
        return (cTp + cTn + cTh) * Math.PI / 8. * rho * Math.pow(propDiameter, 2.) * (Math.pow(propAxialVelocity, 2.) + Math.pow(Math.PI * .7 * rps * propDiameter, 2.));
    }

    /**
     * Same factor as the forces but with the diameter cubed, so for the earlier example the factor
     * is about 8.62e6 Nm per unit cQ.
     */
    public double getTorque(double cQ,double propAxialVelocity) {
        return cQ * Math.PI / 8. * rho * Math.pow(propDiameter, 3.) * (Math.pow(propAxialVelocity, 2.) + Math.pow(Math.PI * .7 * rps * propDiameter, 2.));
    }

    /**
     * Replaces the sway inflow with one built from a clamped drift angle and a fitted quadratic,
     * chosen by which side of the turn the propeller is on.
     */
    double correctPropSwayVelocityForFlowStraightening(double propSurgeVelocityThroughWater, double propSwayVelocityThroughWater, double yPosRelCl) {
        //calculate Drift angle
        if (propSurgeVelocityThroughWater > 0. && Math.abs(propSwayVelocityThroughWater) > .001) {
            // Propellers within 0.1 m of the centreline simply get half the sway, and the
            // drift-angle fits are skipped.
            if(Math.abs(yPosRelCl)<.1)
                return propSwayVelocityThroughWater / 2.;
            // The sway is negated, so positive sway yields a negative drift angle.
            double driftAngle = Math.toDegrees(Math.atan2(-propSwayVelocityThroughWater, propSurgeVelocityThroughWater));
            // The magnitude is clamped to 25 deg before the quadratic, while the sign is taken
            // from the unclamped angle.
            double limitedDriftAngle = Math.abs(driftAngle) > 25.?25.:Math.abs(driftAngle);
            // Gives +2 deg on starboard and -2 deg on port; zero cannot occur here because |y| is
            // at least 0.1.
            double offset = 2.*Math.signum(yPosRelCl);
            double driftAngleFormula;
            // The two branches use different quadratic fits of the same form, with the sign
            // restored from the drift angle.
            if(propellerInOuterSideOfTurn(driftAngle, yPosRelCl)){
                driftAngleFormula = Math.signum(driftAngle) * (.008233533 * Math.pow(limitedDriftAngle, 2.) - .9085329 * limitedDriftAngle);
            }else{
                driftAngleFormula = Math.signum(driftAngle) * (.01280218 * Math.pow(limitedDriftAngle, 2.) - .7030096 * limitedDriftAngle);
            }
            double inFlowAngle =driftAngleFormula+offset;
            // Example: surge 5, sway -1, y 5 give a drift of 11.31 deg on the inner side. The fit
            // is 1.638 - 7.951 = -6.313, and with the offset the inflow angle is -4.313. The
            // result is -5 * tan(4.313 deg) = -0.377 m/s.
            return -propSurgeVelocityThroughWater * Math.tan(Math.toRadians(-inFlowAngle));
        }
        return propSwayVelocityThroughWater;
    }

    private boolean propellerInOuterSideOfTurn(double driftAngle, double yPosRelCl) {
        // A drift angle of exactly 0 counts as the outer side for either side of the ship; y of 0
        // is never outer, but the centreline branch catches that first.
        return yPosRelCl > 0 && driftAngle <= 0 || yPosRelCl < 0 && driftAngle >= 0;
    }

    double correctPropSurgeVelocityForWake(double propSurgeVelocity, double wakeFraction) {
        // Example: 5 m/s with wake fraction 0.2 gives 4 m/s.
        return propSurgeVelocity * (1. - wakeFraction);
    }

    double getPropellerAxialVelocity(double propSurgeVelocityThroughWater, double propSwayVelocityThroughWater, double angle) {
        // Projects the inflow onto the pod axis. With surge 5, sway -0.377 and angle 30 deg, this
        // gives 4.330 - 0.189 = 4.141 m/s.
        return propSurgeVelocityThroughWater * Math.cos(Math.toRadians(angle)) + propSwayVelocityThroughWater * Math.sin(Math.toRadians(angle));
    }

    public int performShipSpeedAndPoweringCalculation(float[] commonInput,
                                                      float[] specificInput) {        
        return 0;
    }

    
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, 
                                                                   float[] specificInput) {       
        return 0;
    }

    
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, 
                                                                   float[] specificInput) {
            
            return 0;
    }

    
    public float getShipSpeedAndPoweringThrust() {
        return 0;
    }

    
    public float getShipSpeedAndPoweringPower() {
        return 0;
    }



    /**
     * Reports the state left by the last performCalculation. Before any calculation all forces,
     * torque and power are 0. Subclass entries are appended after the base entries.
     */
    public List getOutputData() {
        output.clear();
        PropulsorOutputElement dummy = new PropulsorOutputElement();
        dummy.setName("force_surge");
        dummy.setDescription("Surge force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) forceSurge);
        output.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("force_sway");
        dummy.setDescription("Sway force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) forceSway);
        output.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("force_heave");
        dummy.setDescription("Heave force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) forceHeave);
        output.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue((float) xPosRelAp);
        output.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue((float) yPosRelCl);
        output.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue((float) zPosRelBl);
        output.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("force_surge_nominal");
        dummy.setDescription("Surge force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) forceSurge);
        output.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("force_sway_nominal");
        dummy.setDescription("Sway force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) forceSway);
        output.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("force_heave_nominal");
        dummy.setDescription("Heave force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) forceHeave);
        output.add(dummy);

        dummy = new PropulsorOutputElement();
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
        // Converts the stored rps back to rpm, so the reported revs equal the last act_revs input.
        dummy.setValue((float) (rps * 60));
        output.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("angle");
        dummy.setDescription("Pod Angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) angle);
        output.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("pitch");
        dummy.setDescription("Pitch");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) pitch);
        output.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("torque_nominal");
        dummy.setDescription("Torque (without loss effects)");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) torque);
        output.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("torque");
        dummy.setDescription("Torque");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) torque);
        output.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("power_nominal");
        dummy.setDescription("Power (without loss effects)");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) power);
        output.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("power");
        dummy.setDescription("Power");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) power);
        output.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("propulsor_type");
        dummy.setDescription("Propulsor Type");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        // getTypeShipXDP is not defined in this class, so a subclass or an inherited default must
        // supply it.
        dummy.setValue(getTypeShipXDP());
        output.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("thrust");
        dummy.setDescription("Thrust");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) thrust);
        output.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("thrust_nominal");
        dummy.setDescription("Thrust (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue((float) thrust);
        output.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("propracedir");
        dummy.setDescription("Propeller Race Direction");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        // Reports the direction opposite to the resultant force. A force angle of 41.31 gives
        // -138.69, -30 gives 150, and exactly 0 gives -180.
        dummy.setValue((float) (propForceAngle-(propForceAngle < 0 ? -180 : 180)));
        output.add(dummy);

        List<PropulsorOutputElement> additionalOutputData = getAdditionalOutputData();
        for (PropulsorOutputElement outputElement : additionalOutputData) {
            output.add(outputElement);            
        }
        
        return output;
    }

    protected abstract List<PropulsorOutputElement> getAdditionalOutputData();
    
    
    public List getOutputDescriptionShipXShipSpeedAndPowering() {
        return new LinkedList();
    }



    public double getEtaM() {
            return 0;
}
    /**
     * Each getter returns the value from the last performCalculation, or 0 before any call.
     */
    public double getForceSurge() {        
        return forceSurge;
    }

    public double getForceSway() {
        return forceSway;
    }

    public double getForceHeave() {
        return forceHeave;
    }

    /**
     * The force is reported at the propeller position from static input, without any offset for
     * the force direction.
     */
    public double getForceXPos() {
        return xPosRelAp;
    }

    public double getForceYPos() {
        return yPosRelCl;
    }

    public double getForceZPos() {
        return zPosRelBl;
    }



}
