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
 * Abstract base that combines one propeller and one rudder into a single thruster for the
 * ship-X-DP calculation. Input is read by position from staticInput, and results go out through
 * setOutputShipXDP.
 */
public abstract class MTPropellerRudderParent implements IPropulsion, IPropulsionClient {
    /**
     * Raw lists. Every staticInput element is cast to Float when read, so any other element type
     * fails with a ClassCastException.
     */
    List runOutput = new LinkedList<>();
    List staticInput = new LinkedList<>();
    private boolean bIsStationKeepingCalculation = false;

    /**
     * Codes compared against propellertype. They are only consulted when useFullBSeriesModel is
     * set; otherwise the plain open-screw model is used.
     */
    public static int PROPELLERTYPEOPENFILEINPUT = 5;
    public static int PROPELLERTYPENOZZLE19AKA470 = 2;
    public static int PROPELLERTYPENOZZLE37KA470 = 3;
    public static int PROPELLERTYPENOZZLEFILEINPUT = 4;

    private WageningenBScrewFourQuadrantModel fullModel = new WageningenBScrewFourQuadrantModel();       // Four-quadrant model for open screw
    private Nozzle19aKa470DataSets nozzle19aKa470DataSets = new Nozzle19aKa470DataSets();
    private Nozzle37Ka470DataSets nozzle37Ka470DataSets = new Nozzle37Ka470DataSets();

    private double rudderXForce = 0, rudderYForce = 0;
    private float propXForce, propYForce;
    private int iUserCredentials = 0;

    private boolean bRudderEndPlates = false;
    private boolean bFishTail = false;
    private boolean bFlap = false;
    private boolean bNozzle = false;
    private boolean bIncludeRRMSpecificInput = false;
    private boolean bIncludeCostaBulbAndTwistAngle = false;
    float rudderAreaBalance = 0.350f;
    float rudderFlapLengthRatio = 0.28f;                       // Flap length ratio (cf/c0)

    private boolean useFullBSeriesModel = false;

    private int propellertype = PROPELLERTYPEOPEN;
    String propellerInputDataFilePath = "";

    /**
     * Station-keeping run: the ship is held still and only current acts on it. mode 0 solves revs
     * and rudder angle for a commanded thrust and direction, mode 1 finds max and min force at the
     * commanded angle, and mode 10 is mode 0 without rudder and propeller side force. The flag set
     * below is not reset when the run ends.
     */
    @Override
    public void performCalculationShipXDP(int mode) {
        // Set flags for station keeping calculation
        bIsStationKeepingCalculation = true;

        // Reset previous calculation run
        runOutput.clear();
        // Local copy of run input
        int iCount = 1;
        // staticInput is a positional contract and the flags decide which optional items are
        // present, so the reads below must keep this exact order. A list that is too short throws
        // NoSuchElementException. iCount is always one more than the number of items consumed so
        // far.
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
        // The OWC file id arrives as a float and is truncated to an integer name, e.g. 12.7 gives
        // "12".
        if(isPropellerInputOWC()) {listElement = (Float) itInput.next(); fileOWCName = String.valueOf((int) listElement.floatValue()); iCount++;}
        int numberOfBlades = 4;
        // The blade count is only part of the input for the full B-series open screw without an
        // OWC file; in every other case it stays at 4.
        if(useFullBSeriesModel && !bNozzle && !isPropellerInputOWC()) {listElement = (Float) itInput.next(); numberOfBlades = (int) listElement.floatValue(); iCount++;}
        listElement = (Float) itInput.next(); float propellerDiameter = listElement; iCount++;
        float propellerPitch = 0;
        if(!isPropellerInputOWC()) {listElement = (Float) itInput.next(); propellerPitch = listElement; iCount++;}
        float propellerBladeArea = 0;
        // For a full-model nozzle or OWC propeller, no blade-area item is consumed and 0.7 is used
        // instead. Otherwise the next item is the blade area.
        if(useFullBSeriesModel && (bNozzle || isPropellerInputOWC())) {
            propellerBladeArea = 0.7f;
        } else {
            listElement = (Float) itInput.next();
            propellerBladeArea = listElement;
            iCount++;
        }
        // Rudders
        float headBoxHeight = 0,headBoxChordRoot = 0,headBoxChordTip = 0,headBoxArea = 0; // Not used
        listElement = (Float) itInput.next(); float rudderHeight = listElement; iCount++;
        listElement = (Float) itInput.next(); float rudderChordRoot = listElement; iCount++;
        listElement = (Float) itInput.next(); float rudderChordTip = listElement; iCount++;
        listElement = (Float) itInput.next(); float rudderhornArea = listElement; iCount++;
        listElement = (Float) itInput.next(); float rudderAreaInclHorn =listElement; iCount++;
        // This default applies unless the RRM-specific input is present.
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
        // Zero or a positive input means clockwise, and a negative input means counter-clockwise.
        if (propellerRotationDirection >= 0) propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE;
        if (propellerRotationDirection < 0) propellerRotationDirection = PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_COUNTER_CLOCKWISE;
        // etaR is only consumed with the full B-series model; it defaults to 1.
        float etaR = 1f;
        if(useFullBSeriesModel) {iCount++; listElement = (Float) itInput.next(); etaR = listElement.floatValue();}

        // Skip the remaining inputs up to the fixed position of the normal user input
        iCount++; listElement = (Float) itInput.next(); listElement.floatValue(); iCount++;
        // Pads forward so the normal user input always starts at the 27th item, whatever optional
        // items were present. With every flag off, 19 items have been consumed (iCount is 20), so
        // this loop skips 7. If the optional items already pass 26, nothing is skipped and the
        // user input shifts later in the list.
        for (int i = iCount; i < 27; i++) {
            listElement = (Float) itInput.next(); listElement.floatValue(); iCount++;
        }
        // Normal user input
        listElement = (Float) itInput.next(); float rho = listElement; // density of water.
        listElement = (Float) itInput.next(); //RHO of Seawater
        listElement = (Float) itInput.next(); //RHO of air
        listElement = (Float) itInput.next(); float commandedThrust = listElement;
        listElement = (Float) itInput.next(); float commandedAngle = listElement;
        listElement = (Float) itInput.next(); float blockCoeff = listElement;
        listElement = (Float) itInput.next(); float Lpp = listElement;
        listElement = (Float) itInput.next(); float currentDirection = listElement; // In degrees
        listElement = (Float) itInput.next(); float currentVelocity = listElement;
        float fgenMaxUtil = 1f;
        // Only mode 1 carries the extra utilisation item. In other modes it stays at 1, and in
        // mode 1 it is capped at 1 below.
        if (mode == 1) {
            listElement = (Float) itInput.next(); // Utilisation of max force
            fgenMaxUtil = listElement;
        }
        // Shifts x by half of Lpp, e.g. x 10 with Lpp 100 gives -40. The rudder x below is derived
        // from this shifted value, so the shift must come first.
        xPosPropeller = xPosPropeller - 0.5f*Lpp;

        // fgenMaxUtil is capped at 1
        if (fgenMaxUtil > 1.0) fgenMaxUtil = 1.0f;

        // Current is split into ship axes with direction in degrees, e.g. 2 m/s at 30 degrees
        // gives surge 1.732 and sway 1.0.
        float currentSurgeVel = (float) (currentVelocity * Math.cos(Math.toRadians(currentDirection)));
        float currentSwayVel = (float) (currentVelocity * Math.sin(Math.toRadians(currentDirection)));
        // With the ship held still, the current is the only inflow the propeller sees.
        float shipSurgeVel = 0, shipSwayVel = 0, shipYawVel = 0; // No ship velocity in dynamic positioning case
        float wakeFraction = 0, thrustFraction = 0; // Dummy
        // The rudder sits distHorizontalPropellerToRudder behind the propeller, on the same y.
        float xPosRudder =  xPosPropeller-distHorizontalPropellerToRudder;
        float yPosRudder = yPosPropeller;

        boolean inclDuct = false; // Hardcoded / set to false
        double ductThrust = 0; // Dummy / not used
        double distPropellerToDuctTrailingEdge = 0; // Dummy / not used

        // Thrust tolerance is in force units and angle tolerance is in degrees. Both comparisons
        // are strict (<).
        double accuracyThrust = 1;
        double accuracyAngle = 0.05;
        boolean closeEnoughThrust = false, closeEnoughAngle = false;
        int iterationOuterLoop = 0;
        int iterationRevs = 0;
        int iterationAngle = 0;
        // Shared by every loop. In the worst case mode 0 runs 100 outer passes, each with up to
        // 100 revs steps and 100 angle steps.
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
        // The bisection bracket: lastSmaller is the last value whose result was too low, and
        // lastLarger is the last value whose result was too high.
        float lastSmaller, lastLarger;

        // Picks the propeller model from bNozzle, useFullBSeriesModel and propellertype.
        // File-based models open propellerInputDataFilePath + id + ".owc_proplib", e.g.
        // "12.owc_proplib".
        IMTPropeller cls = null;
        if (!bNozzle) {
            if(useFullBSeriesModel) {
                if(propellertype == PROPELLERTYPEOPENFILEINPUT) {
                    // The path is plain string concatenation, so propellerInputDataFilePath must
                    // already end with a separator if it names a directory.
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
                cls = null;
            }
        }

        // Setting parameters of the propeller
        cls.setxPosition(xPosPropeller);
        cls.setyPosition(yPosPropeller);
        // These casts rely on the selection above: the full model gives MTOpenPropellerNew for an
        // open screw and MTDuctedPropellerNew for a nozzle. The ducted propeller always gets 4
        // blades.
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
        // Overrides the blade area for full-model nozzles, matching the 0.7 used when no
        // blade-area input is read.
        if(useFullBSeriesModel && bNozzle) {
            ((MTDuctedPropellerNew) cls).setBladeArea(0.7f);
        }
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

        // =================================================================
        // Checking mode
        // =================================================================
        // mode = 0: find revs and rudder angle for the commanded thrust and angle
        // mode = 1: max and min force for the commanded angle
        // mode = 10: as mode 0, without rudder and propeller side force
        // =================================================================
        boolean bIncludeRudder = true;
        boolean bIncludePropellerSideForce = true;
        // mode 10 is rewritten to 0 here, so the rest of the method and the output see mode 0.
        if (mode == 10) {
            mode = 0;
            bIncludeRudder = false;
            bIncludePropellerSideForce = false;
        }
        // When both rudder limits are under 1 degree, the thruster is treated as having no
        // steering, and the propeller side force is dropped.
        if ((Math.abs(maxRudderAngle) < 1) && (Math.abs(minRudderAngle) < 1))
            bIncludePropellerSideForce = false;
        // =================================================================
        // Start ship-X-DP calculation
        // =================================================================

        if (mode == 0) {
            // Negative thrust with an angle of more than 1 degree is not attempted.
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
                // Alternates two bisections, revs for thrust and then rudder angle for direction,
                // until both tolerances hold or 100 passes are done.
                while ((iterationOuterLoop < maxIterations) && (!closeEnoughAngle || !closeEnoughThrust)) {
                    iterationOuterLoop++;
                    // Each outer pass restarts from zero revs. Every revs value goes through
                    // avoidDivZero before setRevs.
                    propellerRevs = 0.0f;
                    propellerRevs = avoidDivZero(propellerRevs);
                    cls.setRevs(propellerRevs);
                    int iRetVal = cls.performCalculation();
                    // These locals shadow the propXForce and propYForce fields, so the fields are
                    // not changed by this run.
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
                        // The rudder result is read back from the rudderXForce and rudderYForce
                        // fields. The else branch zeroes them so a previous run cannot leak in.
                        calculateRudderForces(propellerThrust, propellerDiameter, shipSurgeVel, shipSwayVel, shipYawVel,
                                xPosRudder, yPosRudder, xPosPropeller, distVerticalPropellerAxleToTopRudder,
                                rudderHeight, rudderChordRoot, rudderChordTip, rudderAreaInclHorn,
                                headBoxHeight, headBoxChordRoot, headBoxChordTip, headBoxArea, wakeFraction, thrustFraction,
                                rho,
                                inclDuct, ductThrust, distPropellerToDuctTrailingEdge, rudderAngleGeometric,
                                rudderThicknessRatio, initialVerticalGap, rudderAreaBalance,
                                bRudderEndPlates, bFishTail, flapAngle, rudderFlapLengthRatio,rudderLeadingEdgeTwistAngle,costaBulbArea,rudderhornArea,propellerRotationDirection,blockCoeff);
                    } else  {rudderXForce = 0.0d; rudderYForce = 0.0d;}
                    // Applied after the propeller call, so the dropped side force never reaches
                    // the direction calculation.
                    if (!bIncludePropellerSideForce) propYForce = 0.0f;

                    // During the revs search, the force compared with the command is the surge sum
                    // only, not the full magnitude.
                    resultingForce = (float) (propXForce + rudderXForce);
                    resultingForceDirection = (float) Math.toDegrees(Math.atan2(propYForce + rudderYForce, propXForce + rudderXForce));

                    // Check if we are close enough
                    lastSmaller = 1.1f * minPropellerRevs;
                    // The bracket starts at 1.1 times the revs limits so the first half-step can
                    // reach the limits. For example, with limits 0 and 200 and a result too low at
                    // 0 revs, the step is 0.5*(220-0) = 110, giving 110 revs. Results are then
                    // clamped to the limits.
                    lastLarger = 1.1f * maxPropellerRevs;
                    iterationRevs = 0;
                    // closeEnoughThrust carries over from the previous pass. If the angle phase
                    // left thrust in tolerance, this search is skipped.
                    while ((iterationRevs < maxIterations) && !closeEnoughThrust) {
                        iterationRevs++;
                        // An exact match leaves revs unchanged for this step.
                        if (resultingForce < commandedThrust) {
                            lastSmaller = propellerRevs;
                            float step = (0.5f * (lastLarger - lastSmaller));
                            propellerRevs = propellerRevs + step;
                        } else if (resultingForce > commandedThrust) {
                            lastLarger = propellerRevs;
                            float step = (0.5f * (lastLarger - lastSmaller));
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
                        // A negative force has its direction forced to 0.
                        if (resultingForce < 0) resultingForceDirection = 0.0f;

                        if (Math.abs(resultingForce - commandedThrust) < accuracyThrust)
                            closeEnoughThrust = true;
                        else closeEnoughThrust = false;
                    }

                    // Second, change rudder angle
                    if (commandedThrust < 0) {
                        // For reverse thrust the rudder is not searched, and the angle counts as
                        // met.
                        resultingForceDirection = 0;
                        closeEnoughAngle = true;

                    } else {
                        iterationAngle = 0;
                        lastSmaller = minRudderAngle;
                        lastLarger = maxRudderAngle;
                        // Checked before the loop so the rudder is not moved when the direction is
                        // already within 0.05 degrees.
                        if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle)
                            closeEnoughAngle = true;
                        else
                            closeEnoughAngle = false;
                        // The step direction assumes the force direction grows with rudder angle,
                        // within the limits minRudderAngle to maxRudderAngle.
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
                                // The propeller is not recalculated during the angle search. The
                                // rudder uses the thrust from the last revs step, and propXForce
                                // and propYForce stay fixed.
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

                            // Signed magnitude of the total force, taking the sign from the
                            // propeller surge force alone. For example, prop (800, 0) with rudder
                            // (-50, 100) gives +756.6 at 7.59 degrees.
                            resultingForce = (float) (Math.signum(propXForce) * Math.sqrt(Math.pow(propXForce + rudderXForce, 2) + Math.pow(propYForce + rudderYForce, 2)));
                            resultingForceDirection = (float) Math.toDegrees(Math.atan2(propYForce + rudderYForce, propXForce + rudderXForce));
                            //----------

                            if (Math.abs(resultingForceDirection - commandedAngle) < accuracyAngle)
                                closeEnoughAngle = true;
                            else
                                closeEnoughAngle = false;
                        } // while (iterationAngle
                        if (Math.abs(resultingForce - commandedThrust) < accuracyThrust)
                            closeEnoughThrust = true;
                        else
                            closeEnoughThrust = false;
                    }

                    // The final re-check of both tolerances decides whether another outer pass
                    // runs.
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
            // commandedThrust scales the starting revs and sets their sign, e.g. max 200 with -1
            // gives -200. The guard is applied before the scaling.
            propellerRevs = maxPropellerRevs;
            propellerRevs = avoidDivZero(propellerRevs);
            propellerRevs = propellerRevs*commandedThrust; // sign switch if commanded thrust opposite of ship orientation
            cls.setRevs(propellerRevs);
            int iRetVal = cls.performCalculation();
            float propXForce = cls.getSurgeForce();
            float propYForce = cls.getSwayForce();
            propellerPower = cls.getPower();
            propellerThrust = cls.getThrust();
            // The target is a share of the thrust at the starting revs, e.g. 10000 * 0.8 = 8000.
            // With a utilisation of 1, the first step only clamps revs into range and
            // recalculates.
            float requiredThrust = propellerThrust * fgenMaxUtil;

            // Check if we are close enough
            lastSmaller = minPropellerRevs;
            // Unlike mode 0, this bracket uses the revs limits as they are.
            lastLarger = maxPropellerRevs;
            float step;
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
            // Force at the commanded rudder angle; the angle search below refines it.
            resultingMaxForce = (float) (Math.signum(propXForce) * Math.sqrt(Math.pow(propXForce + rudderXForce, 2) + Math.pow(propYForce + rudderYForce, 2)));
            resultingForceDirection = (float) Math.toDegrees(Math.atan2(propYForce + rudderYForce, propXForce + rudderXForce));

            iterationAngle = 0;
            lastSmaller = minRudderAngle;
            lastLarger = maxRudderAngle;
            closeEnoughAngle = false;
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
            // If no rudder angle within the limits reaches the commanded direction, no max force
            // is reported.
            if (!closeEnoughAngle) resultingMaxForce = 0.0f;

            // Get the resulting force and direction at minimum propeller revs
            if (Math.abs(commandedAngle) > 1) {
                // A min force is only computed for angles within 1 degree; otherwise it is 0.
                resultingMinForce = 0.0f;
            } else {
                rudderAngleGeometric = commandedAngle;

                if (bFlap) {
                    flapAngle = getFlapAngle(rudderAngleGeometric);
                }

                // Same scheme as the max search, but starting from min revs.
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
                // Only the min-force direction is passed through getMappedAngle90.
                resultingForceDirection = (float) getMappedAngle90(resultingForceDirection);
            }
        } // mode else

        // Results are only reported when both tolerances hold at the end. Otherwise every value is
        // sent as 0, with the mode still passed on.
        if (closeEnoughAngle && closeEnoughThrust) {
            setOutputShipXDP(mode, resultingMinForce, resultingMaxForce, resultingForce, resultingForceDirection, propellerThrust, rudderAngleGeometric, propellerRevs, propellerPower);
        } else {
            setOutputShipXDP(mode, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
        }
    }

    
}
