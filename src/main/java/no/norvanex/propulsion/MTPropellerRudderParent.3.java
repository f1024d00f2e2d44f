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

/**
 * Abstract base that combines one propeller and the rudder behind it into a single surge and sway
 * force acting at the rudder position. Inputs are read by position from three lists, so the order
 * of reads here must match the order in which the lists are filled.
 */
public abstract class MTPropellerRudderParent implements IPropulsion, IPropulsionClient {

    /**
     * Cleared at the start of every performCalculation call, so results from an earlier step do
     * not pile up.
     */
    List runOutput = new LinkedList();
    List staticInput = new LinkedList();
    List staticInputNotForGUI = new LinkedList();
    
    private float xPosition = 0.0f; // [m] Vessel aft perp is set to 0
    private float yPosition = 0.0f; // [m] 
    private float zPosition = 0.0f; // [m]

    private float surgeForce = 0.0f; // [N]
    private float swayForce = 0.0f;  // [N]
    private float heaveForce = 0.0f; // [N]

    private boolean bIsStationKeepingCalculation = false;

    public static int PROPELLERTYPEOPENFILEINPUT = 5; // Input propeller model via file    
    
    public static int PROPELLERTYPENOZZLE19AKA470 = 2; // Nozzle19a KA470    
    public static int PROPELLERTYPENOZZLE37KA470 = 3;  // Nozzle37 KA470    
    public static int PROPELLERTYPENOZZLEFILEINPUT = 4; // Input nozzle propeller model via file    
    /**
     * Created once per instance and handed to every full-model propeller built below, whether open
     * or ducted, so each call reuses it instead of rebuilding it.
     */
    private WageningenBScrewFourQuadrantModel fullModel = new WageningenBScrewFourQuadrantModel(); // this is shared for all ducted/openpropeller choices if using the full B Series model    
    // The 'datasets' for the choice of nozzle models
    private Nozzle19aKa470DataSets nozzle19aKa470DataSets = new Nozzle19aKa470DataSets(); 
    /**
     * Built once per instance and reused on every call. The nozzle file-input branch also uses the
     * 19a dataset for its full model.
     */
    private Nozzle37Ka470DataSets nozzle37Ka470DataSets = new Nozzle37Ka470DataSets();    
    
    // Variables used for propeller rudder modelling    
    private double rudderXForce  = 0.0;
    private float propXForce = 0.0f;
    
    private double rudderYForce  = 0.0;
    private float propYForce = 0.0f;
    
    private float propTorque = 0.0f;
    private float propPower = 0.0f;
    private float propThrust = 0.0f;
    private float nozzleThrust = 0.0f; // In case of ducted propeller
    
    private int iUserCredentials = 0;
    private boolean bRudderEndPlates = false;
    private boolean bFishTail = false;
    private boolean bFlap = false;

    private boolean bNozzle = false; // Flag for including nozzle or not (which controls thrust and the nozzle force)
    private boolean bIncludeRRMSpecificInput = false; // Is the rudder thickness ratio included in the input, or not?
    private boolean bIncludeCostaBulbAndTwistAngle = false; // Are the rudder twist angle and costa bulb area included in the input, or not?
    
    float rudderAreaBalance = 0.35f;
    float rudderFlapLengthRatio = 0.28f;
    private boolean bIsTunable = false; // Model is tunable or not
    private boolean useFullBSeriesModel = false; // Are we using the full Wageningen B Series propeller model? Or just half of it?

    /**
     * Picks the branch inside the full B-series path. Only the values 2, 3 and 4 are tested on the
     * ducted side, and only 5 on the open side.
     */
    private int propellertype = PROPELLERTYPEOPEN; 
    
    String propellerInputDataFilePath = ""; // If using an input propeller model file, this is path to those files

    @Override
    public void performCalculation(List dynamicInput) {

        // Reset on every call, so this flag is false after any step calculated here.
        bIsStationKeepingCalculation = false;
        runOutput.clear();  
        
        // Get values from input
        Iterator itInput = staticInput.iterator();
        Float listElement;

        // Propeller coordinates (location at aft of vessel). Surge velocity is +ve forward
        listElement = (Float) itInput.next();
        // The first three entries are always the propeller x, y and z. Every later read depends on
        // the flags below, and a list that is too short makes next() throw NoSuchElementException.
        float xPosPropeller = listElement;
        listElement = (Float) itInput.next();
        float yPosPropeller = listElement;
        listElement = (Float) itInput.next();
        float zPosPropeller = listElement;

        String fileOWCName = ""; // string refering to file name for model of open water propeller. Will be empty unless the propeller input is an OWC file

        if (isPropellerInputOWC()) {
            listElement = (Float) itInput.next();
            // The file name is the number truncated to an int. For example, 12.0f or 12.7f both
            // give "12", and the file opened later is propellerInputDataFilePath +
            // "12.owc_proplib".
            fileOWCName = String.valueOf((int) (float) listElement);
        }

        int numberOfBlades = 4;
        // The blade count is read only for an open propeller on the full model with built-in
        // curves. In every other case this slot is absent from the list and the default of 4
        // applies.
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
        // In this case no blade-area entry is consumed from the input list. Reading one here would
        // shift every later field by one position.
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
        // 0.266 is used unless the input carries its own thickness ratio.
        float rudderThicknessRatio = 0.266f;
        if (bIncludeRRMSpecificInput) {
            listElement = (Float) itInput.next();
            rudderThicknessRatio = listElement;
        }
        // Both stay zero unless the flag adds the two extra entries to the input.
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
        // This read must stay so that later entries keep their positions. The direction actually
        // passed to the models is set again further down from the sign of the revs and the lateral
        // position.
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
        
        // etaR is read only on the full model and only passed to the full-model propellers. The
        // simple models never receive it.
        float etaR = 1.0f; // Relative rotative factor
        if (useFullBSeriesModel) {
            listElement = (Float) itInput.next();
            etaR = listElement;
        }

        // Defaults of 1.0 leave the forces unchanged when the model is not tunable. These four
        // entries exist in the list only when bIsTunable is true.
        float tunePropellerSurgeForce = 1.0f;
        float tunePropellerSwayForce = 1.0f;
        float tunePropellerTorque = 1.0f;
        float tuneRudderSwayForce = 1.0f;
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

        // The second list always holds rho, Lpp, headbox length, rudder length and block
        // coefficient, in that order.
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
        // Yaw velocity arrives in degrees and must be in radians before it reaches the propeller
        // models. For example, 5 deg/s becomes 0.0873 rad/s.
        shipYawVel = (float) Math.toRadians(shipYawVel); // convert to rad
        // Propeller and rudder plane assumed horisontal.
        float xPosRudder = xPosPropeller - distHorizontalPropellerToRudder; // Rudder position as preset distance from propeller by input.
        float yPosRudder = yPosPropeller;
        // Determine propeller and rudder rotation direction
        propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE;
        // Zero revs count as positive. A propeller more than 0.1 m to the negative-y side turns
        // the opposite way from one on the centreline or positive side. Reversing the revs flips
        // both cases. For example, with y = -2 m and revs = 100, the result is counter-clockwise.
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
        rudderAngleGeometric = (float) getMappedAngle180((double) rudderAngleGeometric);
        // Compute the propeller forces
        double distPropellerToDuctTrailingEdge = 0.0;
        if (bNozzle) {
            // For example, a 4 m diameter gives 1.0 m. This distance stays zero for an open
            // propeller.
            distPropellerToDuctTrailingEdge = 0.25 * propellerDiameter; // This distance is required for the duct calculations.
        }
        if (bNozzle == false) { // Open propeller

            if (useFullBSeriesModel) {  // If user wants to use a higher accuracy and more demanding propeller model (full 4-quadrant Wageningen B-series at the moment)
                // File input always uses 4 blades and a blade area of 0.7, whatever the geometry
                // read from input.
                if (propellertype == PROPELLERTYPEOPENFILEINPUT) {  // I.e. if someone wants to input his own open water propeller (OWC-) file                    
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
                // The simple open model is given neither a blade count nor etaR.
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
                // If propellertype is none of the three nozzle types, no model runs in this
                // branch. The propeller fields then keep the values from the previous call.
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
                    
                    // The file model is blended with the 19a KA470 full model.
                    MTDuctedPropellerNew cls  = new MTDuctedPropellerNew(new NozzleCombinationModel(new NozzleOwcFileModel(owcFile), new NozzleKa470Model(nozzle19aKa470DataSets), NozzleCombinationModel.BlendingModel.BLEND_TO_SCALED_FULL_MODEL));
                    cls.setxPosition(xPosPropeller);
                    cls.setyPosition(yPosPropeller);
                    cls.setDiameter(propellerDiameter);
                    // Pitch is fixed at 1.0 here. The pitch read from input is not passed on in
                    // this branch.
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
        
        // Tuning must happen before the rudder calculation, because the rudder uses the tuned
        // propThrust and nozzleThrust. For example, a surge factor of 1.1 turns 100 kN of thrust
        // into 110 kN. Power is scaled by the torque factor, and thrust by the surge factor.
        if (bIsTunable == true) {
            propXForce = propXForce * (float) tunePropellerSurgeForce;
            propYForce = propYForce * (float) tunePropellerSwayForce;
            propTorque = propTorque * (float) tunePropellerTorque;
            propPower = propPower * (float) tunePropellerTorque;
            propThrust = propThrust * (float) tunePropellerSurgeForce;
            nozzleThrust = nozzleThrust * (float) tunePropellerSurgeForce;
        }

        // -----------------------------------------
        // Calculate rudder forces
        // -----------------------------------------
        double flapAngle = 0.0;
        // The flap angle stays zero unless a flap is fitted.
        if (bFlap) {
            flapAngle = getFlapAngle(rudderAngleGeometric);
        }
        // These are the velocities relative to the current. For example, a ship surge of 5 m/s
        // with a current surge of 1 m/s gives 4 m/s.
        double dTotalSurgeVel = shipSurgeVel - currentSurgeVel;
        double dTotalSwayVel = shipSwayVel - currentSwayVel;
        // Get rudder force
        calculateRudderForces(
            propThrust, propellerDiameter, dTotalSurgeVel, dTotalSwayVel, shipYawVel,
            xPosRudder, yPosRudder, xPosPropeller, distVerticalPropellerAxleToTopRudder, rudderHeight, rudderChordRoot, rudderChordTip, rudderAreaInclHorn,
            headBoxHeight, headBoxChordRoot, headBoxChordTip, headBoxArea, wakeFraction, thrustFraction,
            rho, bNozzle, nozzleThrust, distPropellerToDuctTrailingEdge, rudderAngleGeometric,
            rudderThicknessRatio, initialVerticalGap, rudderAreaBalance, bRudderEndPlates, bFishTail, flapAngle, rudderFlapLengthRatio, rudderLeadingEdgeTwistAngle, costaBulbArea, rudderhornArea, propellerRotationDirection, blockCoeff);

        // Only the sway component of the rudder force has a tune factor. The rudder surge force is
        // used as calculated.
        if (bIsTunable == true) {
            rudderYForce = rudderYForce * (float) tuneRudderSwayForce;
        }

        // Add to forces
        surgeForce = (float) (rudderXForce) + (float) propXForce; // Manoeuvring integrated model
        swayForce = (float) (rudderYForce) + (float) propYForce;
        heaveForce = 0.0f;
        // This shifts back to the input frame. Continuing the example, -52 m + 50 m gives -2 m,
        // which is the rudder x in the same frame as the propeller x that was read.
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
        propRaceDir = getMappedAngle180(propRaceDir);

        setOutput(
            surgeForce, swayForce, heaveForce,
            xPosition, yPosition, zPosition,
            propellerRevs, rudderAngleGeometric, propTorque, propPower, propThrust, nozzleThrust,
            (float) propRaceDir);
    }

}
