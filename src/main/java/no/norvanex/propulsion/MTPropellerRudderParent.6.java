package no.norvanex.propulsion;

import java.util.LinkedList;
import java.util.List;

public abstract class MTPropellerRudderParent implements IPropulsion, IPropulsionClient {
  private float propXForce = 0.0f;
  private float propYForce = 0.0f;
  private float propTorque = 0.0f;
  private float propPower = 0.0f;
  private float propThrust = 0.0f;
  private float nozzleThrust = 0.0f;
  /**
   * A raw list of PropulsorOutputElement. It is cleared and refilled on every setOutputShipXDP
   * call.
   */
  List runOutput = new LinkedList();
  
  private boolean bTesting = false;
  private float rudderForceXtest = 0.0f;
  private float rudderForceYtest = 0.0f;
  private boolean bIsStationKeepingCalculation = false;
  private boolean bFlap = false;
 
    
  /**
   * Rebuilds runOutput from scratch. Mode 0 adds six entries, mode 1 adds max and min force, and
   * any other value leaves the list empty. Thrust and power are scaled by 0.001, so 12500 N
   * becomes 12.5 kN and 800000 W becomes 800 kW.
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
   * These profile codes are static but not final, so any code can reassign them.
   */
  public static int RUDDER_PROFILE_M = 1;
  public static int RUDDER_PROFILE_B = 2;
  /**
   * Total x-force from rudders [N].
   */
  private double rudderXForce = 0.0;
  /**
   * Total y-force from rudders [N].
   */
  private double rudderYForce = 0.0;

  private double rudderLift = 0.0;
  private double rudderDrag = 0.0;

  private double rudderCL = 0.0; // Rudder lift coefficient
  private double rudderCD = 0.0; // Rudder drag coefficient
  /**
   * Effective rudder angle [deg].
   */
  private double rudderAngleEffective = 0.0;
  
  
  private double liftCoeff;
  private double liftCoeffHeadBox;

  private double stall;
  private double stallHeadBox;
  private double liftC;
  private double rudBladCq;
  private double flapCq;
  /**
   * Computes rudder plus head-box force and stores it in rudderXForce and rudderYForce; nothing is
   * returned. All angles are in degrees, as they pass through Math.toRadians. Every call
   * overwrites the coefficient, lift and drag fields.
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
    // A rudder more than 0.1 m off the centreline is taken as one of a pair, so slipstream
    // velocity and height are computed for two propellers.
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
    // Thrust loading is T / (0.5 rho V^2 pi D^2 / 4). For example, T = 100000 N, rho = 1025, V = 5
    // m/s and D = 4 m give about 0.62. At or below 0.001 m/s, astern included, the loading is kept
    // at 0 rather than dividing by a near-zero speed.
    if (shipSurgeVel>0.001) {
      propThrustLoad = propellerThrust / (0.5 * rho * Math.pow(shipSurgeVel, 2) * Math.PI * Math.pow(propellerDiameter, 2) / (4));
    } else {
      propThrustLoad = 0.0;
    }

    double rudderRatioAbovePropRace = 0;
    double rudderRatioInsidePropRace = 0;
    double rudderRatioBelowPropRace = 0;
    // With a rudder height of 0.001 m or less, all three ratios stay 0, so the averaged axial
    // velocity and its square are both 0.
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
    // and is assumed to be constant over the rudder)
    double swayVelAtRudderSquared = Math.pow(Math.sin(Math.toRadians(effectiveInflowAngle)), 2);

    // Calculate the average velocity at the rudder (squared)
    double averageVelAtRudderSquared = averageAxialVelAtRudderSquared + swayVelAtRudderSquared;

    // Calculate the average velocity at the head box (squared)
    // This is also simplified -- the inside propeller race velocity is neglected
    double averageVelAtHeadBoxSquared = Math.pow(velAbovePropRace, 2) + swayVelAtRudderSquared;

    // The effective angle now includes the geometric rudder angle. The inflow angle used to
    // resolve forces is the difference mapped to ±180, and it is taken before any astern remapping
    // below.
    rudderAngleEffective = getEffectiveInflowAngle(rudderAngleGeometric, xPosRudder, yPosRudder, averageAxialVelAtRudder,
            shipSurgeVel, shipSwayVel, shipYawVel, velInsidePropRace, propThrustLoad);
    double rudderInflowAngle = getMappedAngle180(rudderAngleEffective - rudderAngleGeometric);
    
    // Only the effective angle used for the coefficients is remapped astern. rudderInflowAngle
    // keeps the unmapped value.
    if (shipSurgeVel<-0.1){
      rudderAngleEffective = getMappedAngle90(rudderAngleEffective);
    }
    
    double headBoxAngleGeometric = 0.0;
    // The head box does not turn, so its geometric angle is 0 and its effective angle is the
    // inflow alone.
    double headBoxAngleEffective = getEffectiveInflowAngle(headBoxAngleGeometric, xPosRudder, yPosRudder, averageAxialVelAtRudder,
            shipSurgeVel, shipSwayVel, shipYawVel, velInsidePropRace, propThrustLoad);
    double headBoxInflowAngle = getMappedAngle180(headBoxAngleEffective - headBoxAngleGeometric);
    if (shipSurgeVel<-0.1){
      headBoxAngleEffective = getMappedAngle90(headBoxAngleEffective);
    }
    
    double initialGapRatio = 0;
    if (rudderHeight > 0.001) {
      initialGapRatio = initialGap / rudderHeight;
    }

    double geometricAspectRatio = 0;
    // Aspect ratio is height squared over area: a height of 6 m and an area of 18 m^2 give 2. The
    // 0.01 threshold matches bInclRudder, so a rudder this small gets no coefficients at all.
    if (rudderArea > 0.01) {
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

    // This ratio defaults to 1 when the race velocity is 0.001 or less, and it is always clamped
    // to [0, 1]. For example, 5 m/s with wake 0.3 against a race of 7 m/s gives 3.5 / 7 = 0.5.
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

    // These are reset on each call so that a skipped head box or rudder adds zero and no earlier
    // result carries over.
    rudderCL = 0;
    rudderCD = 0;
    double headBoxCL = 0;
    double headBoxCD = 0;
    double headBoxLift = 0;
    double headBoxDrag = 0;
    rudderLift = 0;
    rudderDrag = 0;
    boolean bInclHeadBox = false;   
   
    // The head box counts only if its area and both chords are positive.
    if (headBoxArea>0.001 && headBoxChordRoot>0.001 && headBoxChordTip>0.001) {
        bInclHeadBox = true;
    }
    boolean bInclRudder = false;
    if (rudderArea>0.01) {
        bInclRudder = true;
    }

    // The ahead or astern branch is chosen by the sign of the averaged axial velocity at the
    // rudder, not by ship speed.
    if (averageAxialVelAtRudder >= 0) {
      if (bInclHeadBox) {
        headBoxCL = getCLHeadBox(headBoxAngleEffective, geometricAspectRatioHeadBox, taperRatioHeadBox, thicknessRatio);
        headBoxCD = getCDHeadBox(headBoxAngleEffective, geometricAspectRatioHeadBox, thicknessRatio);
      }
      if (bInclRudder) {
       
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

      headBoxLift = 0.5 * rho * averageVelAtHeadBoxSquared * headBoxArea * headBoxCL;
      headBoxDrag = 0.5 * rho * averageVelAtHeadBoxSquared * headBoxArea * headBoxCD;
      rudderLift = 0.5 * rho * averageVelAtRudderSquared * rudderArea * rudderCL;
      rudderDrag = 0.5 * rho * averageVelAtRudderSquared * rudderArea * rudderCD;
       
      } else {
        if (bInclHeadBox) {
          // Astern, the head-box coefficients are negated.
          headBoxCL = - getCLHeadBox(headBoxAngleEffective, geometricAspectRatioHeadBox, taperRatioHeadBox, thicknessRatio);
          headBoxCD = - getCDHeadBox(headBoxAngleEffective, geometricAspectRatioHeadBox, thicknessRatio);
        }
       
      // With a flap, lift astern uses angles clamped to ±10 deg with their sign kept, so -25
      // becomes -10. The division only runs when the magnitude exceeds 10, so it never divides by
      // zero.
      if (bFlap){
          // Limit the angles used for the flap rudder lift when going astern
          double rudderAngleGeometricUse = rudderAngleGeometric;
          double flapAngleUse = flapAngle;
          double rudderAngleEffectiveUse = rudderAngleEffective;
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
      // Drag astern uses the unclamped angles even when bFlap is set, and it is then scaled up by
      // 1.5.
      rudderCD = getCD(rudderAngleEffective, rudderAngleGeometric, geometricAspectRatio, taperRatio, thicknessRatio,
                initialGapRatio, headBoxRudderHeightRatio, rudderAreaBalance,
                rudderRatioInsidePropRace, raceVelocityRatio, rudderEndPlates, flapAngle,
                flapLengthRatio, inclDuct, leadingEdgeTwistAngle, costBulbArea, fishTail, hornAreaRatio,
                    propellerRotationDirection,blockCoeff, yPosRudder, shipSurgeVel, shipSwayVel, propThrustLoad);
        rudderCD = 1.5 * rudderCD;
        
        headBoxLift = 0.5 * rho * averageVelAtHeadBoxSquared * headBoxArea * headBoxCL;
        headBoxDrag = 0.5 * rho * averageVelAtHeadBoxSquared * headBoxArea * headBoxCD;
        rudderLift = 0.5 * rho * averageVelAtRudderSquared * rudderArea * rudderCL;
        rudderDrag = 0.5 * rho * averageVelAtRudderSquared * rudderArea * rudderCD;
        // This scaling comes after headBoxLift is computed, so it does not change this call's
        // forces.
        headBoxCL = 0.9 * headBoxCL;
        if (!bFlap) {
            // The 0.6 lift reduction astern applies only to rudders without a flap.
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

    // Drag acts along the inflow direction and lift at right angles to it. Both are projected onto
    // ship x and y using the same inflow angle.
    double headBoxY = headBoxDrag * Math.sin(Math.toRadians(headBoxInflowAngle))
            + headBoxLift * Math.cos(Math.toRadians(headBoxInflowAngle));
    
     
    // In station-keeping runs, drag is forced positive, so its x part always points aft.
    if (bIsStationKeepingCalculation && rudderDrag<0){
        rudderDrag = Math.abs(rudderDrag);
        
    }

    double rudderX = -rudderDrag * Math.cos(Math.toRadians(rudderInflowAngle))
            + rudderLift * Math.sin(Math.toRadians(rudderInflowAngle));

    double rudderY = rudderDrag * Math.sin(Math.toRadians(rudderInflowAngle))
            + rudderLift * Math.cos(Math.toRadians(rudderInflowAngle));

    // Totals are stored in fields rather than returned. They hold the last call's values until the
    // next call.
    rudderXForce = headBoxX + rudderX;
    rudderYForce = headBoxY + rudderY;
    // The per-rudder test values are updated only when bTesting is set. Otherwise they keep their
    // earlier values.
    if (bTesting) {
      rudderForceYtest = (float) rudderY;
      rudderForceXtest = (float) rudderX;
    }

  }

  /**
   * Returns the slipstream height at the rudder, in metres. xPos is how far the propeller lies
   * ahead of the rudder. With zero or negative thrust, the height is 0.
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
        // Height is taken as twice the slipstream radius.
        propRaceHeight = 2 * SlipstreamRadius(duct, distPropToDuctTrailingEdge, propThrust, ductThrust, speedAdvance, shipSurgeVel, thrustfraction,
                propDiameter, rho, xPos, numProp);
      } else {
        // Constant race height at backing
        double constantPropRaceHeight = .7 * propDiameter;
        // Astern speeds between -1 m/s and 0 blend from 0.7 D at -1 to the zero-speed slipstream
        // height at 0. From -1 m/s downward, the height stays at 0.7 D, for example 2.8 m for D =
        // 4 m.
        double minVelocityToInterpolate = -1;

        if (shipSurgeVel > minVelocityToInterpolate) {
          // The zero-speed height is evaluated with both advance speed and surge speed set to 0.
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

    // The rudder top lies distPropAxleToTopRudder above the axle, and the race reaches half its
    // height above it. For example, 3 m, a 4 m race and a 5 m rudder give (3 - 2) / 5 = 0.2. The
    // value is floored at 0 when the race covers the top, but it has no upper clamp. The caller
    // only calls this for rudder heights above 0.001.
    double rudderRatioAbovePropRace = (distPropAxleToTopRudder - .5 * propRaceHeight) / rudderHeight;
    if (rudderRatioAbovePropRace < 0) {
      rudderRatioAbovePropRace = 0;
    }

    return rudderRatioAbovePropRace;
  }

 
}
