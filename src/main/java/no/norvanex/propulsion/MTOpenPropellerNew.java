/*
 * Computes the hydrodynamic loads of one open propeller for a four-quadrant ship simulation. A
 * caller sets geometry, ship motion, current and shaft speed through the setters, calls
 * performCalculation, and then reads thrust, torque, power, surge force, sway force and yaw moment
 * from the getters. The calculation subtracts current from ship motion to get the propeller
 * inflow, and applies a drift-dependent wake reduction and a flow-straightening factor when the
 * inflow is ahead. It then forms the angle of advance and looks up thrust and torque coefficients
 * from the supplied WageningenBScrewModel. Sway force and yaw moment depend on the quadrant of
 * that angle, and an optional path applies neural-network corrections for oblique inflow. Inputs
 * and results live in instance fields, so each object carries one propeller's state from the
 * setters through the calculation to the getters.
 */
package no.norvanex.propulsion;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.exp;
import static java.lang.Math.pow;
import static java.lang.Math.signum;
import static java.lang.Math.sqrt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels.WageningenBScrewModel;

/**
 * Inputs and results are kept as double fields, or int for counts and flags, while the interface
 * accessors exchange them as float.
 */
public class MTOpenPropellerNew implements IMTPropeller {
    private double xPosition = 0;
    private double yPosition = 0;
    private double diameter = 0;
    private double pitch = 0;
    private double bladeArea = 0;
    /**
     * Blade count passed to the B-series model for CT and CQ; it stays four unless
     * setNumberOfBlades is called.
     */
    private int numberOfBlades = 4;
    private double wakeFraction = 0;
    private double thrustDeduction = 0;
    /**
     * performCalculation divides this value by 60 before any formula uses it, so it is read as
     * revolutions per minute and the formulas work in revolutions per second.
     */
    private double revs = 0;
    private double shipSurgeVel = 0;
    private double shipSwayVel = 0;
    private double shipYawVel = 0;
    /**
     * The current components are subtracted from ship motion to get the propeller's own inflow, so
     * a current equal to the ship's surge speed gives zero surge inflow.
     */
    private double surgeVelCurrent = 0;
    private double swayVelCurrent = 0;
    private double waterDensity = 0;
    private double lpp = 0;
    /**
     * Expected to be 1 or -1. Several branches test only for 1 and treat every other value as the
     * opposite sense, while the ANN-corrected formulas and the astern sway term multiply by it
     * directly, so any other magnitude would scale those terms.
     */
    private int rotationDir = 1;

    /**
     * performCalculation compares this with a fixed constant, and only an exact match selects the
     * ANN-corrected torque and sway-force path.
     */
    private int userCredentials = 0;
    /**
     * The computed torque is divided by this value, so it must be nonzero; a value above 1 lowers
     * both torque and power.
     */
    private double etaR = 1;

    // Result
    private double surgeForce = 0;
    /**
     * These result fields are written on every performCalculation call. Their setters can
     * overwrite them, but the next calculation replaces whatever was set.
     */
    private double swayForce = 0;
    private double thrust = 0;
    private double power = 0;
    private double yawMoment = 0;
    private double torque = 0;
    /**
     * Supplies the open-water thrust and torque coefficients, looked up by hydrodynamic pitch
     * angle in degrees, pitch, blade area and blade count.
     */
    private WageningenBScrewModel propellerModel;

    /**
     * The model is stored as given and is first used inside performCalculation through getCT and
     * getCQ, so it must be non-null by the time of that call.
     */
    public MTOpenPropellerNew(WageningenBScrewModel propellerModel) {
        this.propellerModel = propellerModel;
    }

    @Override
    public String getName() {
        String name = "Open propeller";
        return name;
    }

    @Override
    public String getDescription() {
        String description = "Four quadrant open propeller model (B-series).";
        return description;
    }

    @Override
    public String getVersion() {
        String version = "1.0.000";
        return version;
    }

    @Override
    public int performCalculation() {
        // Passed on as the flow-straightening parameter; getLimitedSigma clamps it to [0, 1], so
        // 0.3 passes through unchanged.
        double sigma = 0.3;
        boolean waterDepthIncluded = false; // Means that the simulator do not take water depth into account
        // Hard coded water depth
        double waterDepth = 999.9;
        boolean controllablePitch = false; // Means that the propeller is not feathered
        double time = 0.0; // Start at T=0.
        String workingDir = ".\\";
        // Any other value of userCredentials keeps the older empirical sway-force and uncorrected
        // torque formulas.
        boolean useNewMethod = userCredentials == 0x17e;
        // The absolute value is compared, so a ship surge of -0.3 also counts as low speed and may
        // trigger the drift scaling of CT in getCT.
        boolean useLowSpeed = Math.abs(shipSurgeVel) < 0.5;
        // Example: revs 120 becomes 2.0 revolutions per second, the n used in every force formula
        // below.
        return MAINPRO_SINGLE_NEW(revs / 60.0, sigma, useLowSpeed, waterDepthIncluded, waterDepth, controllablePitch, time, useNewMethod, workingDir);
    }

    /**
     * The steps run in a fixed order because each consumes earlier results. Inflow velocities and
     * angle of advance feed CT and CQ, thrust feeds the surge force, and thrust plus both inflows
     * feed the sway force. Sway and surge forces feed the yaw moment, and torque feeds power. Each
     * result is written to its field, so the getters only see consistent values after this method
     * finishes.
     */
    private int MAINPRO_SINGLE_NEW(double rps, double sigma, boolean useLowSpeed, boolean waterDepthIncluded,
                                   double waterDepth, boolean controllablePitch, double time, boolean useNewMethod,
                                   String workingDir) {

        // Both effective velocities read the current field state; only sigma comes from the
        // arguments, so the setters must run before performCalculation.
        double effectiveSurgeVelocity = getEffectiveSurgeVelocity(yPosition, rotationDir, wakeFraction);
        double effectiveSwayVelocity = getEffectiveSwayVelocity(sigma, shipSwayVel, shipSurgeVel);
        double angleOfAdvance = getAngleOfAdvance(rps, effectiveSurgeVelocity, diameter);

        double CT = getCT(useLowSpeed, effectiveSwayVelocity, angleOfAdvance, shipSurgeVel, bladeArea, pitch, yPosition, numberOfBlades);
        // The angle of advance is recomputed here from unchanged inputs, so CQ is looked up at the
        // same angle as CT.
        double CQ = getCQ(getAngleOfAdvance(rps, effectiveSurgeVelocity, diameter), pitch, bladeArea, numberOfBlades);
        // Multiply with water depth correction
        thrust = getPropellerThrust(rps, waterDepthIncluded, waterDepth, time, workingDir, effectiveSurgeVelocity, CT,
                diameter, waterDensity, shipSurgeVel);
        // The division by etaR comes after any ANN correction, so the corrected torque is scaled
        // as well.
        torque = getPropellerTorque(rps, effectiveSurgeVelocity, CQ, useNewMethod, effectiveSwayVelocity, diameter,
                waterDensity, pitch, rotationDir) / etaR;

        surgeForce = getPropellerSurgeForce(thrust, thrustDeduction);
        swayForce = getPropellerSwayForce(rps, waterDepthIncluded, waterDepth, controllablePitch, time, useNewMethod,
                workingDir, effectiveSurgeVelocity, effectiveSwayVelocity, angleOfAdvance, rotationDir, thrust,
                shipSurgeVel, yPosition, diameter, pitch, waterDensity);
        // The yaw moment uses the surge force after thrust deduction, not the raw thrust, as the
        // longitudinal force acting at yPosition.
        yawMoment = getPropellerYawMoment(controllablePitch, angleOfAdvance, xPosition, swayForce, surgeForce,
                yPosition);
        // Power is 2π·|Q·n| and is never negative; for example Q = 50 000 N·m at 2 rps gives about
        // 628 kW.
        power = Math.abs(torque * rps) * 2 * Math.PI;
        return 1;
    }

    /**
     * The moment is x·Y − X·y about the coordinate origin. For a controllable-pitch propeller in
     * the second or third quadrant its sign is reversed. Example: x = −40, Y = 1000, X = 200 000
     * and y = 2 give −40 000 − 400 000 = −440 000.
     */
    private double getPropellerYawMoment(boolean controllablePitch, double angleOfAdvance, double xPosition,
                                         double swayForce, double surgeForce, double yPosition) {
        double yawMoment = xPosition * swayForce + (-surgeForce) * yPosition;
        if ((inSecondQuadrant(angleOfAdvance) || inThirdQuadrant(angleOfAdvance)) && controllablePitch) {
            return -yawMoment;
        }
        return yawMoment;
    }

    /**
     * Angles are expected in [0, 2π) as produced by mapAngle. The decimal bounds equal π/2, π,
     * 3π/2 and 2π, so exactly π falls in the second quadrant and exactly 3π/2 in the third.
     */
    private boolean inSecondQuadrant(double angle) {
        return angle > 1.570796327 && angle <= 3.141592654;
    }

    private boolean inThirdQuadrant(double angle) {
        return angle > 3.141592654 && angle <= 4.712388981;
    }

    private boolean inFourthQuadrant(double angle) {
        return angle > 4.712388981 && angle <= 6.283185308;
    }

    /**
     * Zero is included, so a propeller with no inflow and no rotation, which gets angle 0 from
     * getAngleOfAdvance, is handled as the first quadrant.
     */
    private boolean inFirstQuadrant(double angle) {
        return angle >= 0 && angle <= 1.570796327;
    }

    /**
     * In the first and fourth quadrants the sway force is the sum of a thrust-proportional term
     * and a drift-angle term. In the second and third it is 2% of thrust, signed against
     * rotationDir and reversed for a controllable-pitch propeller.
     */
    private double getPropellerSwayForce(double rps, boolean waterDepthIncluded, double waterDepth,
                                         boolean controllablePitch, double time, boolean useNewMethod,
                                         String workingDir, double effectiveSurgeVelocity,
                                         double effectiveSwayVelocity, double angleOfAdvance, int rotationDir,
                                         double thrust, double shipSurgeVel, double yPosition, double diameter,
                                         double pitch, double waterDensity) {
        double YP;
        if (inFirstQuadrant(angleOfAdvance) || inFourthQuadrant(angleOfAdvance)) {
            double YP1 = getSwayForceCausedByAerationAndInhomogeneousFlowField(useNewMethod, effectiveSurgeVelocity,
                    yPosition, rotationDir, thrust);
            double YP2 = getSwayForceCausedByLocalDriftAngle(rps, waterDepthIncluded, waterDepth, time, useNewMethod,
                    workingDir, effectiveSurgeVelocity, effectiveSwayVelocity, waterDensity, diameter, shipSurgeVel,
                    pitch, rotationDir);
            YP = YP1 + YP2;
        } else {
            if (inSecondQuadrant(angleOfAdvance)) {
                // Example: 100 kN thrust with rotationDir 1 gives −2 kN before any pitch reversal;
                // the PROPT case of waterDepthCorrection returns 1.0.
                YP = 0.02 * (-rotationDir) * thrust
                        * waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1, shipSurgeVel, workingDir);
                if (controllablePitch) {
                    YP = -YP;
                }
            } else {
                YP = 0.02 * (-rotationDir) * thrust
                        * waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1, shipSurgeVel, workingDir);
                if (controllablePitch) {
                    YP = -YP;
                }
            }
        }
        return YP;
    }

    /**
     * With the new method the force comes from the ANN side-force coefficient minus the gondola
     * term. Otherwise it follows K3·5·δ·ρn²D⁴, where δ is the drift angle folded into [0, π/2].
     */
    private double getSwayForceCausedByLocalDriftAngle(double rps, boolean waterDepthIncluded, double waterDepth,
                                                       double time, boolean useNewMethod, String workingDir,
                                                       double effectiveSurgeVelocity, double effectiveSwayVelocity,
                                                       double waterDensity, double diameter, double shipSurgeVel,
                                                       double pitch, int rotationDir) {
        double YP2;
        if (useNewMethod) {
            YP2 = Ky_corrected_open(pitch, rps, diameter, effectiveSurgeVelocity, effectiveSwayVelocity,
                    rotationDir, waterDensity)
                    * waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1, shipSurgeVel, workingDir);
        } else {
            double K3;
            // Effective inflow at or below zero uses a coefficient 2.5 times larger.
            if (effectiveSurgeVelocity >= 0) {
                K3 = 0.003;
            } else {
                K3 = 0.0075;
            }
            double localDriftAngle = 0;
            double effectiveDriftAngle = getEffectiveDriftAngle(effectiveSurgeVelocity, effectiveSwayVelocity);
            // Each quadrant is folded to the drift angle's distance from the surge axis, and K3
            // changes sign in the third and fourth quadrants so the force follows the sway side.
            // Example: 5.9 rad folds to 2π − 5.9 ≈ 0.383 rad with K3 negated.
            if (effectiveDriftAngle >= 0 && effectiveDriftAngle <= Math.PI / 2) {
                localDriftAngle = effectiveDriftAngle;
            } else if (effectiveDriftAngle > Math.PI / 2 && effectiveDriftAngle <= Math.PI) {
                localDriftAngle = Math.PI - effectiveDriftAngle;
            } else if (effectiveDriftAngle > Math.PI && effectiveDriftAngle <= 3 * Math.PI / 2) {
                K3 = -K3;
                localDriftAngle = effectiveDriftAngle - Math.PI;
            } else if (effectiveDriftAngle > 3 * Math.PI / 2 && effectiveDriftAngle <= 2 * Math.PI) {
                K3 = -K3;
                localDriftAngle = 2 * Math.PI - effectiveDriftAngle;
            }
            // Example: K3 = 0.003, δ = 0.2 rad, ρ = 1025, n = 2 and D = 4 give
            // 0.015·0.2·1025·4·256 ≈ 3149 N.
            YP2 = K3 * 5 * localDriftAngle * waterDensity * Math.pow(rps, 2) * Math.pow(diameter, 4)
                    * waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1, shipSurgeVel, workingDir);
        }
        return YP2;
    }

    /**
     * With the new method this term is zero, so all sway comes from the ANN term in
     * getSwayForceCausedByLocalDriftAngle. The old method takes 2% of thrust for positive inflow
     * and 4% otherwise, halves it off the centreline and signs it by rotation direction. Example:
     * 100 kN thrust ahead, off the centreline, with rotationDir −1 gives −1 kN.
     */
    private double getSwayForceCausedByAerationAndInhomogeneousFlowField(boolean useNewMethod, double effectiveSurgeVelocity, double yPosition, int rotationDir, double thrust) {
        double YP1;
        double K2T;
        if (useNewMethod) {
            YP1 = 0;
        } else {
            // In the old method the sway force on the propeller due to irregularities of the effective surge velocity is determined.
            // K2T is hereby the constant in this force. It is then multiplied with the thrust.
            if (effectiveSurgeVelocity > 0)
                K2T = 0.02;
            else
                K2T = 0.04;


            // Any |yPosition| up to 0.01 counts as the centreline and keeps the full coefficient;
            // exactly zero inflow has already taken the 4% value above.
            if (Math.abs(yPosition) > 0.01)
                K2T = 0.5 * K2T;

            double K2;
            if (rotationDir == 1) {
                K2 = K2T;
            } else {
                K2 = -K2T;
            }

            YP1 = K2 * thrust;
        }
        return YP1;
    }

    private double getPropellerSurgeForce(double thrust, double thrustDeduction) {
        // Thrust deduction t turns propeller thrust into the force on the hull; t = 0.2 turns 100
        // kN into 80 kN.
        return thrust * (1 - thrustDeduction);
    }

    private double getPropellerTorque(double rps, double effectiveSurgeVelocity, double CQ, boolean useNewMethod,
                                      double effectiveSwayVelocity, double diameter, double waterDensity, double pitch,
                                      int rotationDir) {
        // A0 is π/4·D², and the velocity term adds the squared effective inflow to the square of
        // 0.7·π·n·D, so torque is nonzero even at zero ship speed. When selected, the ANN
        // correction multiplies this base torque.
        double A0 = 0.785398164 * Math.pow(diameter, 2);
        double TMP = waterDensity / 2 * (Math.pow(effectiveSurgeVelocity, 2) + Math.pow(2.199114858 * rps * diameter, 2)) * A0;
        double torque = CQ * TMP * diameter;
        if (useNewMethod) {
            return Kq_corrected_open(pitch, rps, diameter, effectiveSurgeVelocity, effectiveSwayVelocity, rotationDir, torque);
        }
        return torque;
    }

    private double getPropellerThrust(double rps, boolean waterDepthIncluded, double waterDepth, double time,
                                      String workingDir, double effectiveSurgeVelocity, double CT, double diameter,
                                      double waterDensity, double shipSurgeVel) {
        double A0 = 0.785398164 * Math.pow(diameter, 2);
        // Example: ρ = 1025, D = 4, n = 2 and inflow 5 m/s give A0 ≈ 12.57 m² and a squared speed
        // of 25 + 309.5 ≈ 334.5, about 2.15 MN per unit CT.
        double TMP = waterDensity / 2 * (Math.pow(effectiveSurgeVelocity, 2) + Math.pow(2.199114858 * rps * diameter, 2)) * A0;
        return CT * TMP * waterDepthCorrection(time, "PROPT", waterDepthIncluded, waterDepth, 1, shipSurgeVel, workingDir);
    }

    /**
     * Only positive inflow is reduced by the wake fraction, which decays with the open-water drift
     * angle; zero or astern inflow is returned unchanged. Example: 5 m/s inflow, wake fraction
     * 0.25 and zero drift give 5·0.75 = 3.75 m/s.
     */
    private double getEffectiveSurgeVelocity(double yPosition, int rotationDir, double wakeFraction) {
        double propSurgeVel = getPropellerSurgeVelocity();
        double propSwayVel = getPropellerSwayVelocity();
        // When moving ahead, the effective surge velocity is the propeller surge velocity multiplied with (1 - wake fraction).
        if (propSurgeVel > 0) {
            return propSurgeVel * (1 - getWakeFractionAsFunctionOfDriftAngle(getOpenWaterDriftAngle(propSurgeVel, propSwayVel), yPosition, rotationDir, wakeFraction));
        }
        return propSurgeVel;
    }

    /**
     * For positive inflow the propeller sway velocity is scaled by a flow-straightening factor
     * that depends on the ship drift angle in degrees; otherwise the raw sway velocity is
     * returned. sigma is clamped before use.
     */
    private double getEffectiveSwayVelocity(double sigma, double shipSwayVel, double shipSurgeVel) {
        double propSurgeVel = getPropellerSurgeVelocity();
        double propSwayVel = getPropellerSwayVelocity();
        double CS;
        if (propSurgeVel > 0) {
            // Uses ship velocities, not propeller velocities, so yaw rate and current do not enter
            // this angle. Example: u = 5 and v = −1 give atan2(1, 5) ≈ 11.3°.
            double driftAngle = Math.abs(Math.atan2(-shipSwayVel, shipSurgeVel) * 180 / Math.PI);
            CS = getFlowStraighteningEffect(getLimitedSigma(sigma), driftAngle);
            return CS * propSwayVel;
        }
        return propSwayVel;
    }

    /**
     * β is atan2(upe, 0.7·π·n·D), mapped to [0, 2π). Explicit cases cover a near-zero rotational
     * term: 0 when upe is also near zero, π/2 for positive upe and 3π/2 for negative upe. Example:
     * upe 5 m/s, n 2 and D 4 give atan2(5, 17.59) ≈ 0.277 rad, about 15.9°.
     */
    private double getAngleOfAdvance(double rps, double upe, double diameter) {
        double TMP = 2.199114858 * rps * diameter;
        double angleOfAdvance;
        if (upe > -0.0001 && upe < 0.0001 && TMP > -0.0001 && TMP < 0.0001)
            angleOfAdvance = 0;
        else if (upe > 0 && TMP > -0.0001 && TMP < 0.0001)
            angleOfAdvance = 1.570796327;
        else if (upe < 0 && TMP > -0.0001 && TMP < 0.0001)
            angleOfAdvance = 4.712388981;
        else
            angleOfAdvance = Math.atan2(upe, TMP);

        angleOfAdvance = mapAngle(angleOfAdvance);
        return angleOfAdvance;
    }

    /**
     * The angle is converted to degrees before the model lookup. At low speed with positive
     * propeller inflow, a propeller more than 0.01 off the centreline has CT scaled by 1 ± 0.0032
     * per degree of drift, with opposite signs on the two sides. Example: 10° of drift on the
     * positive-y side scales CT by 1.032.
     */
    private double getCT(boolean useLowSpeed, double effectiveSwayVelocity, double angleOfAdvance, double shipSurgeVel, double bladeArea, double pitch, double yPosition, int numberOfBlades) {
        // Calculate the propeller thrust coefficient in open water conditions from the Wageningen B-series model
        double betaDeg = angleOfAdvance * 180 / Math.PI; // Hydrodynamic pitch angle in degrees
        double CT = propellerModel.getCT(betaDeg, pitch, bladeArea, numberOfBlades); // Thrust coefficient
        if (useLowSpeed) {// This statement is only used at very low ship surge velocity (below 0.5)
            double UP = getPropellerSurgeVelocity();
            if (UP > 0) {
                // Correct CT for the drift angle, depending on which side the propeller is placed.
                if (yPosition < -0.01)
                    CT = CT * (-0.0032 * Math.atan2(-effectiveSwayVelocity, shipSurgeVel) * 180 / Math.PI + 1);
                else if (yPosition > 0.01)
                    CT = CT * (0.0032 * Math.atan2(-effectiveSwayVelocity, shipSurgeVel) * 180 / Math.PI + 1);
            }
        }
        return CT;
    }

    /**
     * Uses the same degree conversion as getCT but has no low-speed drift scaling.
     */
    private double getCQ(double angleOfAdvance, double pitch, double bladeArea, int numberOfBlades) {
        double betaDeg = angleOfAdvance * 180 / Math.PI; // Hydrodynamic pitch angle in degrees
        return propellerModel.getCQ(betaDeg, pitch, bladeArea, numberOfBlades);
    }

    /**
     * @param time               - Simulation time
     * @param force              - String specifying the hull force
     * @param waterDepthIncluded - Is the water depth taken into account in the foregoing simulator??
     * @param waterDepth         - Water depth
     * @param sectAreaMidships   - Mid section area
     * @param surgeVelocity      - Surge velocity
     * @param workingDir         - Directory of the error log
     * @return - Ratio between the coefficient at finite water depth and the coefficient at deep water
     * @description - This function is called for all hull and rudder forces (and the propeller when no finite depth corrections are taken into account in the simulator).
     * An error is written to the "error log" when the force is not found.
     */
    private double waterDepthCorrection(double time, String force, boolean waterDepthIncluded, double waterDepth, double sectAreaMidships, double surgeVelocity, String workingDir) {
        double[] tcf = new double[21];
        double[] yvsw = new double[10];
        double[] yrsw = new double[10];
        double[] nvsw = new double[10];
        double[] nrsw = new double[10];
        double[] yvdsw = new double[10];
        double[] yrdsw = new double[10];
        double[] nvdsw = new double[10];
        double[] nrdsw = new double[10];
        double[] DepthsUsed = new double[10];
        String subString = "waterDepthCorrection.F90"; // Name of this function

        // If correction for shallow water is included in the simulator, correction for shallow water is WaterDepthIncluded = .true.
        // Correction for shallow water then not to be included
        if (waterDepthIncluded) {
            // When the caller already accounts for depth, returning 1.0 here keeps the depth
            // effect from being applied twice.
            return 1.0;
        }
        // Water depth value to be accepted: water depth > minimum water depth (DepthsUsed[0] is minimum water depth for the ship manoeuvring model specified; DepthsUsed[9] is
        // maximum water depth for this model.
        // A water depth less than DepthsUsed[0] means that calculations are done using the coefficients corresponding to the water depth DepthsUsed[0])
        double localWaterDepth = waterDepth;
        // Depths below the shallowest tabulated value are raised to it so interpolation does not
        // run below the table; depths beyond the deepest value return 1.0 as deep water.
        if (localWaterDepth < DepthsUsed[0]) {
            localWaterDepth = DepthsUsed[0];

        } else if (localWaterDepth > DepthsUsed[9]) { // Larger than maximum water depth, return 1.0
            return 1.0;
        }

        // Find relevant indexes for interpolation
        boolean found = false;
        int index = 0;
        // Linear search for the interval where DepthsUsed[index] < depth ≤ DepthsUsed[index + 1];
        // it relies on DepthsUsed being ascending.
        while (!found) {
            if (DepthsUsed[index] < localWaterDepth && DepthsUsed[index + 1] >= localWaterDepth) {
                found = true;
            } else {
                index++;
            }
        }

        // Force codes are five-character keys. Some return 1.0 with no correction, some use
        // closed-form fits relative to the deepest tabulated depth, and some interpolate a table;
        // unknown codes are logged and also return 1.0.
        switch (force) {
            case "PROPT":
                return 1.0;

            case "TNLTH":
                return 1.0;
            case "XUD__":
            case "XVR__":
            case "XVV__":
            case "XRR__":
            case "YUV__":
            case "YUR__":
            case "NUV__":
            case "NUR__":
            case "XVVVV":
                return 1.0;
            case "RUDN_": // Nominator for rudder normal force

                double DUMMY;
                // Below a ratio of 1.4 the factor is sqrt((ratio − 1)/0.4), which reaches 1 at
                // 1.4, so the two branches meet. Example: a ratio of 1.2 gives sqrt(0.5) ≈ 0.707.
                if ((localWaterDepth / tcf[10]) < 1.4) {
                    DUMMY = Math.sqrt((localWaterDepth / tcf[10] - 1) / 0.4);
                } else {
                    DUMMY = 1;
                }
                return DUMMY;
            case "RUDY_": // Denominator in rudder coefficient (to be divided with nominator)

                // The same fit is evaluated at the deepest tabulated depth and at the actual
                // depth. RUDY_ returns actual/deepest and RUDX_ the reciprocal, so both equal 1 at
                // the deepest depth.
                double NOMINAL = 1.01566 / (1 - 33.553512 * exp(-3.8584469 * DepthsUsed[9] / tcf[10]));
                double DUMMY2 = 1.01566 / (1 - 33.553512 * exp(-3.8584469 * localWaterDepth / tcf[10]));

                return DUMMY2 / NOMINAL;

            case "RUDX_":
                // Nominator in rudder coefficient (to be divided with nominator)

                NOMINAL = 1.01566 / (1 - 33.553512 * exp(-3.8584469 * DepthsUsed[9] / tcf[10]));
                DUMMY2 = 1.01566 / (1 - 33.553512 * exp(-3.8584469 * localWaterDepth / tcf[10]));

                return NOMINAL / DUMMY2;

            case "YV___":
                // Each table case interpolates its coefficient at the actual depth between the two
                // bracketing entries found by the search.
                return linearInterpolation(DepthsUsed[index], yvsw[index], DepthsUsed[index + 1], yvsw[index + 1], localWaterDepth);

            case "YR___":
                return linearInterpolation(DepthsUsed[index], yrsw[index], DepthsUsed[index + 1], yrsw[index + 1], localWaterDepth);

            case "NV___":
                return linearInterpolation(DepthsUsed[index], nvsw[index], DepthsUsed[index + 1], nvsw[index + 1], localWaterDepth);

            case "NR___":
                return linearInterpolation(DepthsUsed[index], nrsw[index], DepthsUsed[index + 1], nrsw[index + 1], localWaterDepth);

            case "YVD__":
                return linearInterpolation(DepthsUsed[index], yvdsw[index], DepthsUsed[index + 1], yvdsw[index + 1], localWaterDepth);

            case "YRD__":
                return linearInterpolation(DepthsUsed[index], yrdsw[index], DepthsUsed[index + 1], yrdsw[index + 1], localWaterDepth);

            case "NVD__":
                return linearInterpolation(DepthsUsed[index], nvdsw[index], DepthsUsed[index + 1], nvdsw[index + 1], localWaterDepth);

            case "NRD__":
                return linearInterpolation(DepthsUsed[index], nrdsw[index], DepthsUsed[index + 1], nrdsw[index + 1], localWaterDepth);

            case "CCD__":

                // Same ratio form as RUDY_ with its own coefficients, normalised to 1 at the
                // deepest tabulated depth.
                NOMINAL = 0.95546508 / (1 - 1.6838025 * exp(-0.70568668 * DepthsUsed[9] / tcf[10]));
                DUMMY = 0.95546508 / (1 - 1.6838025 * exp(-0.70568668 * localWaterDepth / tcf[10]));

                return DUMMY / NOMINAL;

            case "LONGR":
                // Only for positive surge speed: reduces the speed by a polynomial in
                // sqrt(area)/depth, then solves by bisection for a speed consistent with its depth
                // Froude number and returns its ratio to the input speed. Zero or astern speed
                // returns 1.0.
                if (surgeVelocity > 0) {
                    double RH = localWaterDepth;
                    // The ratio is clamped to [0, 1.6] before it enters the quartic divisor below.
                    DUMMY = sqrt(sectAreaMidships) / RH;
                    if (DUMMY < 0) {
                        DUMMY = 0;

                    } else if (DUMMY > 1.6) {
                        DUMMY = 1.6;
                    }
                    double UI = surgeVelocity / (0.00850695 * pow(DUMMY, 4) + 0.00900315 * pow(DUMMY, 3) - 0.13114595 * pow(DUMMY, 2) + 0.02308553 * DUMMY + 1);

                    double UINF1 = UI;
                    double LASTUND = 0;
                    double LASTOVER = 1.5 * UI;
                    // Bisection over at most 20 steps, starting from the bracket [0, 1.5·UI]. A
                    // guess above its implied value becomes the new upper bound, and a guess below
                    // becomes the new lower bound. Each step moves the guess by half the bracket,
                    // and the loop stops once the relative difference drops below 0.1%.
                    for (int I = 1; I <= 20; I++) {
                        // Depth Froude number with g = 9.81 m/s²; at or below 0.5 the implied
                        // speed equals UI with no further reduction.
                        DUMMY = UINF1 / sqrt(9.81 * localWaterDepth); // SQRT(GRAV*RH)
                        double UINF2;
                        if (DUMMY <= 0.50) {
                            UINF2 = UI / 1;
                        } else {
                            UINF2 = UI / (0.97520105 * pow(DUMMY, 4) - 2.65211616 * pow(DUMMY, 3) + 2.02225756 * pow(DUMMY, 2) - 0.47357022 * DUMMY + 1);
                        }
                        double UERROR = Math.abs((UINF1 - UINF2) / UINF1);
                        if (UERROR < 0.001) {
                            break;
                        } else if (Math.abs(UINF1) > Math.abs(UINF2)) {
                            LASTOVER = UINF1;
                            double STEP = 0.5 * (LASTOVER - LASTUND);
                            UINF1 -= STEP;
                        } else if (Math.abs(UINF1) < Math.abs(UINF2)) {
                            LASTUND = UINF1;
                            double STEP = 0.5 * (LASTOVER - LASTUND);
                            UINF1 += STEP;
                        }
                    }
                    // If 20 steps pass without convergence, the last guess is used.
                    return UINF1 / surgeVelocity;
                }
                return 1.0;
            case "XLOW_":
                return 1.0;
            default:
                // An unknown code does not throw: the message is appended to the error log and no
                // correction is applied.
                String errorString = "Unable to find correction for " + force;
                writeToLog(true, time, subString, errorString, workingDir);
                return 1.0;
        }
    }


    /************************************************************************************************/
    /* This subroutine calculates the torque corrected for the inflow angle, using ANN            */
    /*  formulations for Kq in non-homogeneous inflow conditions.                                 */
    /************************************************************************************************/
    private double Kq_corrected_open(double PonD, double n, double D, double up, double vp, int rotdir, double torque) {
        // J uses the total inflow speed, surge and sway together, and the inflow angle is in
        // degrees with its sign multiplied by rotdir.
        double correction;
        double J_wagon = sqrt((pow(up, 2) + pow(vp, 2))) / (n * D);
        double inflowangle = atan2(-vp, (up)) * 180 / Math.PI * rotdir;
        // no correction for backwards thrust except in 1. quadrant (up,vp*sign(-Ky))
        // no correction if inflow outside 90 degrees
        // No correction if advance ratio too high
        if ((up < 0) || (Math.abs(inflowangle) > 90) || (Math.abs(J_wagon) > 1.4) || Double.isNaN(J_wagon)) {
            correction = 1;
        } else {
            double corr_angle = Kq_open(PonD, inflowangle, J_wagon);
            double corr_0 = Kq_open(PonD, 0.0, J_wagon);
            // The ratio is formed only when the straight-inflow value is at least 0.1 in
            // magnitude, which keeps the divisor away from zero.
            if (Math.abs(corr_0) < 0.1) { // if small correction - use simple
                correction = 1;
            } else {  // corrected KQ
                // Example: 0.032 at the inflow angle against 0.030 at 0° scales torque by about
                // 1.067.
                correction = corr_angle / corr_0;
            }
        }
        return torque * correction;
    }

    /**
     * The side force is −Ks·ρn²D⁴ from the ANN minus the gondola force. The same guards as in
     * Kq_corrected_open apply, but they return no force (0.0) rather than a unit factor.
     */
    private double Ky_corrected_open(double pitch, double rps, double diameter, double effectiveSurgeVelocity,
                                     double effectiveSwayVelocity, int rotationDir, double waterDensity) {
        double totalVelocity = sqrt(pow(effectiveSurgeVelocity, 2) + pow(effectiveSwayVelocity, 2));
        double jValue = totalVelocity / (rps * diameter); // advance ratio
        double inFlowAngle = atan2(-(effectiveSwayVelocity), effectiveSurgeVelocity) * 180 / PI * rotationDir;
        //  no correction for backwards thrust in fourth quadrant or if upn<0.0
        if ((effectiveSurgeVelocity < 0) || (Math.abs(inFlowAngle) > 90) || (Math.abs(jValue) > 1.4) || Double.isNaN(jValue))
            return 0.0;
        // Example: ρ = 1025, n = 2 and D = 4 give 1025·4·256 = 1 049 600 N per unit Ks.
        double dim = waterDensity * pow(rps, 2) * pow(diameter, 4);

        double Ysp = -Ks_open(pitch, inFlowAngle, jValue) * dim;
        double Fy = Fy_gondol_open(inFlowAngle, totalVelocity, waterDensity);
        return Ysp - Fy;
    }


    /**
     * Returns atan2(−vpe, upe) in [0, 2π). When surge is near zero the cases give π/2 for negative
     * sway, 3π/2 for positive sway and 0 when both are near zero.
     */
    private double getEffectiveDriftAngle(double upe, double vpe) {
        double effectiveDriftAngle;
        if (upe > -0.0001 && upe < 0.0001 && vpe > -0.0001 && vpe < 0.0001)
            effectiveDriftAngle = 0;
        else if (upe > -0.0001 && upe < 0.0001 && -vpe > 0)
            effectiveDriftAngle = 1.570796327;
        else if (upe > -0.0001 && upe < 0.0001 && -vpe < 0)
            effectiveDriftAngle = 4.712388981;
        else
            effectiveDriftAngle = atan2(-vpe, upe);
        effectiveDriftAngle = mapAngle(effectiveDriftAngle);
        return effectiveDriftAngle;
    }

    /**
     * Example: ship surge 5 with surgeVelCurrent 1 gives 4 m/s through the water.
     */
    private double getPropellerSurgeVelocity() {
        return shipSurgeVel - surgeVelCurrent;
    }

    private double getPropellerSwayVelocity() {
        // Adds the sway induced at the propeller by yaw rate times its longitudinal position; x =
        // −40 m and r = 0.01 rad/s add −0.4 m/s.
        return shipSwayVel + xPosition * shipYawVel - swayVelCurrent;
    }

    /**
     * The wake fraction decays as exp(K1·δ²), where δ is the drift angle's distance from the surge
     * axis. K1 is −3.0 or −5.5 in the ahead quadrants, depending on side and rotation, and −4.0 in
     * the astern ones. Example: w = 0.25, δ = 0.2 rad and K1 = −3 give 0.25·exp(−0.12) ≈ 0.222.
     */
    private double getWakeFractionAsFunctionOfDriftAngle(double openWaterDriftAngle, double yPosition, int rotationDir, double wakeFraction) {
        double W;
        double K1;
        if (inFirstQuadrant(openWaterDriftAngle)) {
            // The condition reads (y < 0.01 and rotationDir 1) or (y > 0.01 and rotationDir not
            // 1); y exactly 0.01 matches neither side and takes −5.5.
            if ((yPosition < 0.01 && rotationDir == 1) || (yPosition > 0.01) && rotationDir != 1) {
                K1 = -3.0;
            } else {
                K1 = -5.5;
            }
            W = wakeFraction * exp(K1 * pow(openWaterDriftAngle, 2));
        } else if (inSecondQuadrant(openWaterDriftAngle)) {
            double TMP = 3.141592654 - openWaterDriftAngle;
            K1 = -4.0;
            W = wakeFraction * exp(K1 * pow(TMP, 2));
        } else if (inThirdQuadrant(openWaterDriftAngle)) {
            double TMP = openWaterDriftAngle - 3.141592654;
            K1 = -4.0;
            W = wakeFraction * exp(K1 * pow(TMP, 2));
        } else {
            // The fourth quadrant measures δ back from 2π, so 5.9 rad gives δ ≈ 0.383.
            double TMP = 6.283185308 - openWaterDriftAngle;
            if ((yPosition < 0.01 && rotationDir == 1) || (yPosition > 0.01) && rotationDir != 1) {
                K1 = -3.0;
            } else {
                K1 = -5.5;
            }
            W = wakeFraction * exp(K1 * pow(TMP, 2));
        }
        return W;
    }

    /**
     * Same rule as getEffectiveDriftAngle, applied to the propeller velocities before the wake and
     * straightening corrections.
     */
    private double getOpenWaterDriftAngle(double UP, double VP) {
        double openWaterDriftAngle;
        if (UP > -0.0001 && UP < 0.0001 && VP > -0.0001 && VP < 0.0001)
            openWaterDriftAngle = 0;
        else if (UP > -0.0001 && UP < 0.0001 && -VP > 0)
            openWaterDriftAngle = 1.570796327;
        else if (UP > -0.0001 && UP < 0.0001 && -VP < 0)
            openWaterDriftAngle = 4.712388981;
        else
            openWaterDriftAngle = atan2(-VP, UP);
        openWaterDriftAngle = mapAngle(openWaterDriftAngle);
        return openWaterDriftAngle;
    }

    /**
     * Returns the factor that scales propeller sway velocity, capped at 0.9. Drift angles above
     * 15° use a cubic in sigma alone, and smaller angles use a quadratic in the angle whose
     * coefficients depend on sigma.
     */
    private double getFlowStraighteningEffect(double sigma, double driftAngle) {
        double CS;
        if (driftAngle > 15) {
            // With sigma 0.3 this gives about 0.753, independent of the drift angle.
            CS = 1.3077 * pow(sigma, 3) - 2.0178 * pow(sigma, 2) + 0.013 * sigma + 0.8957;
        } else {
            double COEFFA = -2.0e-5 * pow(sigma, 2) + 0.004219 * sigma - 0.00461;
            double COEFFB = -0.03216 * pow(sigma, 2) - 0.097692 * sigma + 0.132475;
            // There is no constant term, so zero drift gives CS = 0 and no effective sway; with
            // sigma 0.3 a 10° drift gives about −0.335 + 1.003 ≈ 0.668.
            CS = COEFFA * pow(driftAngle, 2) + COEFFB * driftAngle;
        }
        // The cap keeps the effective sway at no more than 90% of the propeller sway velocity.
        if (CS > 0.9) {
            CS = 0.9;
        }
        return CS;
    }

    /**
     * Clamps into [0, 1]; NaN passes through unchanged because both comparisons are false for it.
     */
    private double getLimitedSigma(double sigma) {
        if (sigma > 1)
            sigma = 1;
        if (sigma < 0)
            sigma = 0;
        return sigma;
    }

    /**
     * Java's % keeps the sign of the dividend, so negative results are shifted up by 2π: −0.5
     * becomes about 5.783, and 7.0 becomes about 0.717.
     */
    private double mapAngle(double alpha) {
        double beta = alpha % (2 * Math.PI);
        if (beta < 0) {
            beta = beta + (2 * Math.PI);
        }
        return beta;
    }

    /**
     * @param useTime     - Include simulation time in log message [true/false]
     * @param time        - Simulation time [s]
     * @param subString   - Function name
     * @param errorString - Information about error
     * @param workingDir  - Where to log file
     * @description - Appends an error message to the error log file in the working directory.
     */
    private void writeToLog(boolean useTime, double time, String subString, String errorString, String workingDir) {
        // workingDir is concatenated directly, so it must end with a path separator, as the
        // default passed from performCalculation does.
        File file = new File(workingDir + "Error log.txt");

        try {
            FileWriter writer;
            // A new file gets a header row first; an existing file is opened in append mode, so
            // earlier entries are kept.
            if (!file.exists()) {
                writer = new FileWriter(file);
                writer.write("TIME    ERROR DESCRIPTION" + System.lineSeparator());
            } else {
                writer = new FileWriter(file, true);
            }
            if (useTime) {
                writer.write(time + "    " + subString + " " + errorString + System.lineSeparator());
            } else {
                writer.write("     " + subString + " " + errorString + System.lineSeparator());
            }
            writer.close();
        } catch (IOException e) {
            // Write failures are printed and not rethrown, so logging does not interrupt the force
            // calculation.
            e.printStackTrace();
        }
    }

    /**
     * Straight-line interpolation, which requires x1 ≠ x2. Example: (10, 1) and (20, 3) at x = 15
     * give 2.
     */
    private double linearInterpolation(double x1, double y1, double x2, double y2, double x) {
        return y1 + (y2 - y1) / (x2 - x1) * (x - x1);
    }

    /**
     * Evaluates a one-hidden-layer network. Each input is scaled as D1·x + E, and each of the 10
     * hidden units applies tanh to bias a plus its weighted sum of the scaled inputs. The output
     * sums the units with weights O, then is shifted by C and G, divided by L and multiplied by
     * 0.1.
     */
    private double Kq_open(double PonD, double angle, double J)
/************************************************************************************************/
/*                                                                                            */
/*     Purpose: This function makes K_Q predictions using an ANN model                        */
/*                                                                                            */
/************************************************************************************************/
    {
        //**********************************************************************************//
        // This file contains parameters from the optimized ANN model based on Wageningen B
        // data

        // Arquitecture: 3-10-1, linear biases included
        // x input vector, size: 3 x 1
        // y output scalar (K_Q  value)
        // F1 first layer sigmoid functions (10 neurons)
        // F2 output linear function (1 neuron)
        //**********************************************************************************//
        int m = 10;
        double[][] h = new double[3][m];
        double[] D1 = new double[3];
        double[] X = new double[3];
        double[] E = new double[3];
        double[] O = new double[m];
        double[] a = new double[m];
        double angle_use;
        double J_use;
        double PonD_use;
        D1[0] = 1.125;
        D1[1] = 0.01;
        D1[2] = 0.999482012894;
        E[0] = -0.3375;
        E[1] = 0.0;
        E[2] = -0.146080956733;
        double L = 1.698035005026;
        double G = -0.950679861802;
        double C = -16.168001167048;

        O[0] = 173.996916739533;
        O[1] = -74.465927715443;
        O[2] = 127.986960202772;
        O[3] = -77.858321449625;
        O[4] = 20.950479253764;
        O[5] = -159.278557181952;
        O[6] = -21.938120476292;
        O[7] = -21.599235320251;
        O[8] = -78.780456173574;
        O[9] = -29.189180225065;
        a[0] = 0.089451067544;
        a[1] = -0.047891452958;
        a[2] = -0.010476567097;
        a[3] = -0.250709930667;
        a[4] = -1.088900168624;
        a[5] = 0.017158439349;
        a[6] = 0.515332828932;
        a[7] = 0.082069126099;
        a[8] = -0.417425531392;
        a[9] = 0.90178292261;
        h[0][0] = 0.10453293611;
        h[0][1] = -0.041496462377;
        h[0][2] = 0.074098232621;
        h[0][3] = 0.232005450462;
        h[0][4] = -0.491975731392;
        h[0][5] = 0.128230154707;
        h[0][6] = -0.307993090778;
        h[0][7] = 0.160090762834;
        h[0][8] = -0.120978996517;
        h[0][9] = -0.08882547331;
        h[1][0] = -0.367174444565;
        h[1][1] = -0.84263899241;
        h[1][2] = -0.738348563753;
        h[1][3] = 0.177261412916;
        h[1][4] = -0.171749300562;
        h[1][5] = -0.590141726135;
        h[1][6] = -0.117378491242;
        h[1][7] = 0.919133256258;
        h[1][8] = -0.350388601643;
        h[1][9] = -0.703424708365;
        h[2][0] = 0.240740925512;
        h[2][1] = 1.196536806601;
        h[2][2] = 0.8748821954;
        h[2][3] = 0.224995313135;
        h[2][4] = -0.52266074914;
        h[2][5] = 0.529408706801;
        h[2][6] = 0.105574890885;
        h[2][7] = -1.431668425663;
        h[2][8] = -0.145910129548;
        h[2][9] = -0.100855950992;
        angle_use = angle;
        J_use = J;
        PonD_use = PonD;
        //  transformation 90deg/180 deg
        if (Math.abs(angle_use) > 90.0) {
            angle_use = Math.signum(angle_use) * 90.0;  // consider 90 deg for angles>90
        }

        //  transformation to meet model limits
        if (PonD_use < 0) {
            PonD_use = 0;
        }
        if (PonD_use > 1.1) {
            PonD_use = 1.1;
        }
        if (J_use < 0) {
            J_use = 0;
        }

        double Jmax;
        // The upper limit on J is quadratic in P/D up to 0.55 and 0.75 above it; P/D 0.5 gives
        // 0.445·0.25 + 0.105 + 0.5 = 0.71125.
        if (PonD_use <= 0.55) {
            Jmax = 0.445 * pow(PonD, 2) + 0.21 * PonD + 0.5;
        } else {
            Jmax = 0.75;
        }
        if (J_use > Jmax) {
            J_use = Jmax;
        }
        X[0] = PonD_use;
        X[1] = angle_use;
        X[2] = J_use;
        double sumi = 0;
        for (int i = 0; i < m; i++) {
            double sumk = 0;
            for (int k = 0; k < 3; k++) {
                // Scaled input example: P/D 1.0 becomes 1.125 − 0.3375 = 0.7875, and an angle of
                // 30° becomes 0.3.
                sumk = sumk + h[k][i] * (D1[k] * X[k] + E[k]);
            }
            sumi = sumi + O[i] * Math.tanh(a[i] + sumk);
        }
        // Unlike Ktp_open and Ks_open, this output carries the extra factor 0.1.
        return .1 * (C + sumi - G) / L;
    }


    /**
     * Same network form as Kq_open, with 9 hidden units, its own scaling of J and no final 0.1
     * factor.
     */
    private double Ktp_open(double PonD, double angle, double J)
/************************************************************************************************/
/*     Purpose: This function makes K_Tpp predictions using an ANN model                     */
/*                                                                                            */
/************************************************************************************************/
    {
//**********************************************************************************//
// This file contains parameters from the optimized ANN model based on Wageningen B data

// Arquitecture: 3-9-1, linear biases included
// x input vector, size: 3 x 1
// y output scalar (K_Tp value)
// F1 first layer sigmoid functions (9 neurons)
// F2 output linear function (1 neuron)
//**********************************************************************************//
        int m = 9;
        double[][] h = new double[3][m];
        double[] D1 = new double[3];
        double[] X = new double[3];
        double[] E = new double[3];
        double[] O = new double[m];
        double[] a = new double[m];
        double angle_use;
        double J_use;
        double PonD_use;
        double Jmax;
        D1[0] = 1.125;
        D1[1] = 0.01;
        D1[2] = 0.891393698138;
        E[0] = -0.3375;
        E[1] = 0.0;
        E[2] = -0.227613028144;
        double L = 1.560201481923;
        double G = -0.277749202168;
        double C = 0.058821310977;

        O[0] = 1.368047081424;
        O[1] = -0.931971967563;
        O[2] = 1.513764192779;
        O[3] = -1.156609070132;
        O[4] = 1.214219765316;
        O[5] = -0.062108707958;
        O[6] = 0.339676392601;
        O[7] = 1.326475630816;
        O[8] = -1.113594825119;
        a[0] = 0.271909871734;
        a[1] = -1.586324718628;
        a[2] = 1.298951927120;
        a[3] = -0.205699302225;
        a[4] = -1.847030171921;
        a[5] = 0.749242403302;
        a[6] = -0.175042352514;
        a[7] = -0.926775959973;
        a[8] = 0.847784558721;
        h[0][0] = -0.323170319703;
        h[0][1] = -0.350995320133;
        h[0][2] = 0.593766762592;
        h[0][3] = -0.303253505966;
        h[0][4] = -0.655232945263;
        h[0][5] = -8.101935718406;
        h[0][6] = -0.805483999715;
        h[0][7] = 0.237477618376;
        h[0][8] = -0.743896114179;
        h[1][0] = -0.818585307566;
        h[1][1] = 1.000461067812;
        h[1][2] = -1.057664420112;
        h[1][3] = -1.092166830499;
        h[1][4] = 1.341619587631;
        h[1][5] = 0.311586770465;
        h[1][6] = -0.926038970521;
        h[1][7] = 1.369615725611;
        h[1][8] = 0.430552726987;
        h[2][0] = -0.354375142246;
        h[2][1] = -2.731824626365;
        h[2][2] = 0.723059822138;
        h[2][3] = 1.425437899853;
        h[2][4] = -2.373441324005;
        h[2][5] = -3.006512225997;
        h[2][6] = 2.676177577055;
        h[2][7] = -0.218417546024;
        h[2][8] = -0.459649559139;


        angle_use = angle;
        J_use = J;
        PonD_use = PonD;
        //  transformation 90deg/180 deg
        if (Math.abs(angle_use) > 90.0) {
            angle_use = Math.signum(angle_use) * 90.0;  // consider 90 deg for angles>90
        }

        //  transformation to meet model limits
        if (PonD_use < 0) {
            PonD_use = 0;
        }
        if (PonD_use > 1.1) {
            PonD_use = 1.1;
        }
        if (J_use < 0) {
            J_use = 0;
        }

        // Same J limit as Kq_open, applied after P/D is clamped to [0, 1.1] and J to at least 0.
        if (PonD_use <= 0.55) {
            Jmax = 0.445 * pow(PonD, 2) + 0.21 * PonD + 0.5;
        } else {
            Jmax = 0.75;
        }
        if (J_use > Jmax) {
            J_use = Jmax;
        }
        X[0] = PonD_use;
        X[1] = angle_use;
        X[2] = J_use;
        double sumi = 0;
        for (int i = 0; i < m; i++) {
            double sumk = 0;
            for (int k = 0; k < 3; k++) {
                sumk = sumk + h[k][i] * (D1[k] * X[k] + E[k]);
            }
            sumi = sumi + O[i] * Math.tanh(a[i] + sumk);
        }
        return (C + sumi - G) / L;
    }

    /**
     * Side force is Ky·½ρV², where V is the total inflow speed. Example: a 30° angle, V = 5 and ρ
     * = 1025 give −0.0177·12 812.5 ≈ −227 N.
     */
    private double Fy_gondol_open(double angle, double V, double rho)
    {
        return Ky_gondol_open(angle) * 0.5 * rho * pow(V, 2);
    }

    private double Ky_gondol_open(double angle)
/************************************************************************************************/
/*     Purpose: This function makes Ky predictions for the gondola                            */
/*                                                                                            */
/************************************************************************************************/
    {
        double angle_use;
        double Ky;
        // The magnitude, capped at 180°, goes through the quadratic, and signum restores the sign,
        // so Ky is odd in the angle and zero at exactly 0°.
        angle_use = Math.abs(angle);

        if (angle_use > 180) {
            angle_use = 180;
        }
        Ky = (5e-6 * pow(angle_use, 2) - 0.001 * angle_use + 0.0078) * signum(angle);

        return Ky;
    }

    /**
     * Same network form with 11 hidden units and the same input scaling as Ktp_open;
     * Ky_corrected_open uses its output with a minus sign.
     */
    private double Ks_open(double PonD, double angle, double J)
/************************************************************************************************/
/*                                                                                            */
/*  Purpose: This function makes K_S predictions using an ANN model                           */
/*                                                                                            */
/************************************************************************************************/
    {
        //**********************************************************************************//
// This file contains parameters from the optimized ANN model based on Wageningen B data

// Arquitecture: 3-11-1, linear biases included
// x input vector, size: 3 x 1
// y output scalar (K_S value)
// F1 first layer sigmoid functions (11 neurons)
// F2 output linear function (1 neuron)
//**********************************************************************************//
        int m = 11;
        double[][] h = new double[3][m];
        double[] D1 = new double[3];
        double[] X = new double[3];
        double[] E = new double[3];
        double[] O = new double[m];
        double[] a = new double[m];
        double angle_use;
        double J_use;
        double PonD_use;
        double Jmax;

        D1[0] = 1.125;
        D1[1] = 0.01;
        D1[2] = 0.891393698138;
        E[0] = -0.3375;
        E[1] = 0.0;
        E[2] = -0.227613028144;
        double L = 2.442158331287;
        double G = 0.151200280321;
        double C = 4.271367609679;

        O[0] = 0.809805494172;
        O[1] = 2.657121241886;
        O[2] = -3.145678727995;
        O[3] = 23.043963523472;
        O[4] = 0.215745170710;
        O[5] = 0.889498998491;
        O[6] = -1.203109801774;
        O[7] = 0.100988859781;
        O[8] = 0.113389608929;
        O[9] = -1.251828179787;
        O[10] = -15.525707626697;
        a[0] = -1.210665146657;
        a[1] = 0.984690935515;
        a[2] = -0.307640737716;
        a[3] = -0.877476569854;
        a[4] = -0.731556436879;
        a[5] = -0.376631790202;
        a[6] = -0.173641378885;
        a[7] = 1.254735421338;
        a[8] = -2.215203478689;
        a[9] = 0.864560910288;
        a[10] = -0.884344145729;
        h[0][0] = 0.053354908012;
        h[0][1] = -0.049612516053;
        h[0][2] = -0.230613261351;
        h[0][3] = 0.101062883931;
        h[0][4] = 0.034630574373;
        h[0][5] = 0.375293585566;
        h[0][6] = 0.331920610966;
        h[0][7] = -0.088917294155;
        h[0][8] = 0.885699220078;
        h[0][9] = 0.478300493789;
        h[0][10] = 0.185114890672;
        h[1][0] = -1.999401437421;
        h[1][1] = -1.411678567612;
        h[1][2] = 0.136881977716;
        h[1][3] = 0.374425809823;
        h[1][4] = -4.069792754099;
        h[1][5] = 0.662911295221;
        h[1][6] = -0.526939744393;
        h[1][7] = -5.699474150852;
        h[1][8] = -0.610688539713;
        h[1][9] = -0.348789082719;
        h[1][10] = 0.321817038908;
        h[2][0] = 0.324808296463;
        h[2][1] = -0.457038653966;
        h[2][2] = -0.543719004809;
        h[2][3] = -0.706350896453;
        h[2][4] = -0.817697643572;
        h[2][5] = 1.368558531918;
        h[2][6] = 1.31497402808;
        h[2][7] = 0.668883978891;
        h[2][8] = -3.899548694895;
        h[2][9] = -1.07007061285;
        h[2][10] = -0.904116800941;

        angle_use = angle;
        J_use = J;
        PonD_use = PonD;
        //  transformation 90deg/180 deg
        if (Math.abs(angle_use) > 90.0) {
            angle_use = Math.signum(angle_use) * 90.0;  // consider 90 deg for angles>90
        }


        //  transformation to meet model limits
        if (PonD_use < 0) {
            PonD_use = 0;
        }
        if (PonD_use > 1.1) {
            PonD_use = 1.1;
        }
        if (J_use < 0) {
            J_use = 0;
        }

        if (PonD_use <= 0.55) {
            Jmax = 0.445 * pow(PonD, 2) + 0.21 * PonD + 0.5;
        } else {
            Jmax = 0.75;
        }
        if (J_use > Jmax) {
            J_use = Jmax;
        }
        X[0] = PonD_use;
        X[1] = angle_use;
        X[2] = J_use;
        double sumi = 0;
        for (int i = 0; i < m; i++) {
            double sumk = 0;
            for (int k = 0; k < 3; k++) {
                sumk = sumk + h[k][i] * (D1[k] * X[k] + E[k]);
            }
            sumi = sumi + O[i] * Math.tanh(a[i] + sumk);
        }
        return (C + sumi - G) / L;
    }

    @Override
    public float getxPosition() {
        // Getters narrow the stored double to float, and setters widen the float, so a computed
        // result read back here can lose precision.
        return (float) xPosition;
    }

    @Override
    public void setxPosition(float xPosition) {
        this.xPosition = xPosition;
    }

    @Override
    public float getyPosition() {
        return (float) yPosition;
    }

    @Override
    public void setyPosition(float yPosition) {
        this.yPosition = yPosition;
    }

    @Override
    public float getDiameter() {
        return (float) diameter;
    }

    /**
     * Diameter enters thrust and torque through A0 and through the rotational speed term, so
     * doubling it multiplies the rotational part of thrust by 16.
     */
    @Override
    public void setDiameter(float diameter) {
        this.diameter = diameter;
    }

    @Override
    public float getPitch() {
        return (float) pitch;
    }

    /**
     * Passed unchanged both to the B-series model and, as the P/D argument, to the ANN formulas,
     * which clamp it to [0, 1.1].
     */
    @Override
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    @Override
    public float getBladeArea() {
        return (float) bladeArea;
    }

    @Override
    public void setBladeArea(float bladeArea) {
        this.bladeArea = bladeArea;
    }

    @Override
    public float getWakeFraction() {
        return (float) wakeFraction;
    }

    /**
     * This is the wake fraction at zero drift; it reduces only positive surge inflow and decays as
     * the drift angle grows.
     */
    @Override
    public void setWakeFraction(float wakeFraction) {
        this.wakeFraction = wakeFraction;
    }

    @Override
    public float getThrustDeduction() {
        return (float) thrustDeduction;
    }

    @Override
    public void setThrustDeduction(float thrustDeduction) {
        this.thrustDeduction = thrustDeduction;
    }

    @Override
    public float getRevs() {
        return (float) revs;
    }

    @Override
    public void setRevs(float revs) {
        // A negative value reverses n in every formula, and zero makes the ANN guards skip their
        // corrections.
        this.revs = revs;
    }

    @Override
    public int getUserCredentials() {
        return userCredentials;
    }

    @Override
    public void setUserCredentials(int userCredentials) {
        this.userCredentials = userCredentials;
    }

    @Override
    public float getSurgeForce() {
        return (float) surgeForce;
    }

    /**
     * Overwritten by the next performCalculation, so a value set here only matters to readers
     * before that call.
     */
    @Override
    public void setSurgeForce(float surgeForce) {
        this.surgeForce = surgeForce;
    }

    @Override
    public float getSwayForce() {
        return (float) swayForce;
    }

    @Override
    public void setSwayForce(float swayForce) {
        this.swayForce = swayForce;
    }

    @Override
    public float getThrust() {
        return (float) thrust;
    }

    @Override
    public void setThrust(float thrust) {
        this.thrust = thrust;
    }

    @Override
    public float getPower() {
        return (float) power;
    }

    @Override
    public void setPower(float power) {
        this.power = power;
    }

    @Override
    public float getTorque() {
        return (float) torque;
    }

    @Override
    public void setTorque(float torque) {
        this.torque = torque;
    }

    @Override
    public float getSurgeVel() {
        return (float) shipSurgeVel;
    }

    @Override
    public void setSurgeVel(float surgeVel) {
        // Ship surge also selects the low-speed CT branch (|u| < 0.5) and enters the drift angles
        // in getEffectiveSwayVelocity and getCT.
        this.shipSurgeVel = surgeVel;
    }

    @Override
    public float getSwayVel() {
        return (float) shipSwayVel;
    }

    @Override
    public void setSwayVel(float swayVel) {
        this.shipSwayVel = swayVel;
    }

    @Override
    public float getYawVel() {
        return (float) shipYawVel;
    }

    @Override
    public void setYawVel(float yawVel) {
        // Yaw rate is multiplied by xPosition to give the extra sway velocity at the propeller.
        this.shipYawVel = yawVel;
    }

    @Override
    public float getSurgeVelCurrent() {
        return (float) surgeVelCurrent;
    }

    @Override
    public void setSurgeVelCurrent(float surgeVelCurrent) {
        this.surgeVelCurrent = surgeVelCurrent;
    }

    @Override
    public float getSwayVelCurrent() {
        return (float) swayVelCurrent;
    }

    @Override
    public void setSwayVelCurrent(float swayVelCurrent) {
        // Subtracted from the ship sway and yaw-induced velocity to give the propeller sway
        // velocity.
        this.swayVelCurrent = swayVelCurrent;
    }

    @Override
    public float getWaterDensity() {
        return (float) waterDensity;
    }

    @Override
    public void setWaterDensity(float waterDensity) {
        this.waterDensity = waterDensity;
    }

    @Override
    public float getLpp() {
        return (float) lpp;
    }

    @Override
    public void setLpp(float lpp) {
        this.lpp = lpp;
    }

    @Override
    public int getDirectionOfRotation() {
        return rotationDir;
    }

    @Override
    public void setDirectionOfRotation(int rotationdir) {
        // Stored unchecked; see the rotationDir field for how values other than 1 act.
        this.rotationDir = rotationdir;
    }

    /**
     * There is no setter, so the yaw moment is produced only by performCalculation.
     */
    public float getYawMoment() {
        return (float) yawMoment;
    }

    public int getNumberOfBlades() {
        return numberOfBlades;
    }

    public void setNumberOfBlades(int numberOfBlades) {
        this.numberOfBlades = numberOfBlades;
    }

    public void setEtaR(double etaR) {
        // A zero value makes torque and power infinite on the next calculation.
        this.etaR = etaR;
    }
}
