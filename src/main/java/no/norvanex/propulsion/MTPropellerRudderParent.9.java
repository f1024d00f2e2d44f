package no.norvanex.propulsion;

/**
 * Base for propeller-rudder units. It holds the rudder profile and option flags, and the lift and
 * drag model, whose constants all depend on iProfile.
 */
public abstract class MTPropellerRudderParent implements IPropulsion,
        IPropulsionClient {

    public static int PROPELLERTYPEOPEN = 1;
    public static int PROPELLERTYPENOZZLE19AKA470 = 2;
    public static int PROPELLERTYPENOZZLE37KA470 = 3;
    public static int PROPELLERTYPENOZZLEFILEINPUT = 4; // file input
    public static int PROPELLERTYPEOPENFILEINPUT = 5; // file input

    public static int RUDDER_PROFILE_S = 0;
    public static int RUDDER_PROFILE_M = 1;
    public static int RUDDER_PROFILE_B = 2;
    private double rudderCL = 0;
    private double rudderCD = 0;
    private double liftCoeff, liftCoeffHeadBox, rudBladCq;
    private double stall, stallHeadBox;
    private double liftC, flapCq;

    /**
     * Lift contribution of a rudder flap. An iProfile other than S, M or B leaves every table
     * constant at 0, and profCorr 0 then makes the result 0.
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
        // dSep and pow are interpolated linearly in raceVelRat over x1..x3 and held at the x3
        // values up to 1.0. Outside 0..1 both become 99, which pushes the separation threshold 99
        // degrees past sep. Example, profile M at raceVelRat 0.4: dSep = -12 + (2/0.38)*0.19 = -11
        // and pow = 1.5 + (0.5/0.38)*0.19 = 1.75.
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
                // Past 90 degrees of excess the cosine turns negative, and Math.pow of a negative
                // base with a non-integer pow gives NaN, so the flap lift is forced to zero
                // instead.
                if (Math.abs(totFlapAng) - (sep + dSep) > 90) {
                    clFlap = 0;
                } else {
                    // For profile B the flap lift falls linearly with the excess angle and reaches
                    // zero when the excess is 1/pow degrees, for example 66.7 degrees at pow
                    // 0.015. The other profiles use cos^pow.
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
        // The drag terms below read the liftCoeff and stall fields after this call, so it has to
        // stay ahead of the formula.
        CalculateLiftCoeff(effRudAng, geoRudAng, geoAsp, taper, tc, iniGap,
                hSkeg, bal, raceCovRat, raceVelRat, endpl, flapAng, flapRat,
                duct, twist, bulb, fishTail, horn, propRot, blockCoeff,
                yPosRudder, shipSurgeVel, shipSwayVel, propThrustLoad);
        // This sets liftC, rudBladCq and flapCq, which the formula below reads, so it must run
        // before it.
        ReadCdConstants(flapRat, endpl);
        // Induced drag liftC*CL²/(π·effAsp), plus cubic |sin| crossflow terms for the blade and
        // the flap, plus separation and zero-lift drag.
        calcCD = (liftC * Math.pow(liftCoeff, 2)) / (Math.PI * effAsp)
                + rudBladCq * Math.pow(Math.abs(Math.sin(Math.toRadians(effRudAng))), 3)
                + flapCq * Math.pow(Math.abs(Math.sin(Math.toRadians(effRudAng
                        + flapAng))), 3)
                + getCDsep(effRudAng, stall, flapRat, propRot)
                + getCDzero(tc, flapRat, endpl, raceVelRat);
        return calcCD;
    }

    private double getCDHeadBox(double effHeadBoxAng, double geoAsp, double tc) {
        double calcCDHeadBox;
        // The head box uses no flap and no end plates, so ReadCdConstants(0, false) always gives
        // liftC 1.1, rudBladCq 1.1 and flapCq 0.
        double effAsp = 2 * geoAsp;
        ReadCdConstants(0, false);
        calcCDHeadBox = (liftC * Math.pow(liftCoeffHeadBox, 2))
                / (Math.PI * effAsp)
                + rudBladCq * Math.pow(Math.abs(Math.sin(Math.toRadians(effHeadBoxAng))), 3)
                + getCDsepHeadBox(effHeadBoxAng, stallHeadBox)
                + getCDzeroHeadBox(tc);
        return calcCDHeadBox;
    }

    private void ReadCdConstants(double flapRat, boolean endpl) {
        liftC = 1.1;

        // Flap Cq needs flapRat above 0.001, while getCDsep and getCDzero switch to their flap
        // values for any flapRat above 0.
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

        // End plates add 0.2, giving 1.2 with a flap or 1.3 without.
        if (endpl)
            rudBladCq = rudBladCq + 0.2;
    }

    private double getCDsep(double effRudAng, double stall, double flapRat, int propRot) {
        double calcCDSep, max, lengthSt, lengthEn, start;
        max = 0.29;
        lengthSt = 15;
        lengthEn = lengthSt * 1.5;
        // 0.857142... is 6/7, so separation drag starts at 6/7 of the stall angle. From there it
        // rises linearly to max over lengthSt degrees and falls back to zero over lengthEn.
        // Example, stall 35 with no flap on profile S: it starts at 30, peaks at 0.2 at 45, is 0.1
        // at 60 and is zero beyond 75.
        start = 0.8571428571428571 * stall;
        double d = effRudAng;
        // For a counter-clockwise propeller the angle is mirrored. d only chooses which side's max
        // applies, while the ramp itself always uses |effRudAng|.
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

    private double getCDzeroHeadBox(double tc) {
        double calcCDzero, cdHomo;
        cdHomo = CDhomogen(tc, false, false);
        calcCDzero = cdHomo;
        return calcCDzero;
    }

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
        // Example, profile M with tc 0.18 and no flap: 0.0125 + 0.018*0.18 = 0.01574.
        calcCDhomogen = Cprof + tcSlope * tc + CDmech;
        return calcCDhomogen;
    }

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
        // This can be negative at low raceVelRat. For profile M it is -0.07 at 0 and crosses zero
        // near raceVelRat 0.636.
        calcCDpropel = Cprof + slope * raceVelRat;
        return calcCDpropel;
    }

    /**
     * Straight-line interpolation through (x1,y1) and (x2,y2). x1 must differ from x2.
     */
    private double linint(double x1, double y1, double x2, double y2, double x) {
        return y1 + ((y2 - y1) / (x2 - x1)) * (x - x1);
    }

    /**
     * Zero counts as positive and returns +1.
     */
    private double getSign(double number) {
        double retval = 1;
        if (number < 0) {
            retval = -1;
        }
        return retval;
    }

    private int iUserCredentials = 0;

    @Override
    public void setUserCredentials(int iUserCredentials) {
        this.iUserCredentials = iUserCredentials;
    }

    /**
     * Defaults to profile M. Any value other than S, M or B falls through every profile branch and
     * keeps each method's initial constants.
     */
    private int iProfile = RUDDER_PROFILE_M;

    public void setRudderProfile(int iProfile) {
        this.iProfile = iProfile;
    }

    private boolean bRudderEndPlates = false;

    public void setIncludeRudderEndPlates(boolean bRudderEndPlates) {
        this.bRudderEndPlates = bRudderEndPlates;
    }

    private boolean bFishTail = false;

    public void setIncludeFishTail(boolean bFishTail) {
        this.bFishTail = bFishTail;
    }

    private boolean bFlap = false;

    public void setIncludeFlap(boolean bFlap) {
        this.bFlap = bFlap;
    }

    private boolean bNozzle = false;

    public void setIncludeNozzle(boolean bNozzle) {
        this.bNozzle = bNozzle;
    }

    private boolean bIncludeRRMSpecificInput = false;

    public void setIncludeRRMSpecificInput(boolean bIncludeRRMSpecificInput) {
        this.bIncludeRRMSpecificInput = bIncludeRRMSpecificInput;
    }

    private boolean bIncludeCostaBulbAndTwistAngle = false;

    public void setIncludeCostaBulbAndTwistAngle(
            boolean bIncludeCostaBulbAndTwistAngle) {
        this.bIncludeCostaBulbAndTwistAngle = bIncludeCostaBulbAndTwistAngle;
    }

    float rudderAreaBalance = 0.35f;

    /**
     * Stored as float, so the value loses precision beyond float range.
     */
    public void setRudderAreaBalance(double rudderAreaBalance) {
        this.rudderAreaBalance = (float) rudderAreaBalance;
    }

    float rudderFlapLengthRatio = 0.28f;

    public void setRudderFlapLengthRatio(double rudderFlapLengthRatio) {
        this.rudderFlapLengthRatio = (float) rudderFlapLengthRatio;
    }

    private boolean bIsTunable = false;

    public void setIsTunable(boolean bIsTunable) {
        this.bIsTunable = bIsTunable;
    }

    // Method to avoid dividing by zero.
    private float avoidDivZero(float value) {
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
     * Wraps into -180..180 by whole turns, for example 370 becomes 10. Exactly ±180 is left
     * unchanged.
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
     * Folds by half turns into -90..90, so an angle and its opposite direction map to the same
     * value. Example: 200 becomes -160 and then 20.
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
     * Returns the stored field. It stays 0 until something in this class assigns rudderCL.
     */
    public double getLiftCoefficient() {
        return rudderCL;
    }

    public double getDragCoefficient() {
        return rudderCD;
    }

    private boolean isValidForShipXShipSpeedAndPowering = false;
    private boolean isValidForShipXDP = true;
    private boolean isValidForDP = true;
    private boolean isValidForQ1 = true;
    private boolean isValidForQ2 = true;
    private boolean isValidForQ3 = true;
    private boolean isValidForQ4 = true;
    private boolean isValidForSimulator = true;
    private boolean useFullBSeriesModel = false;
    private int propellertype = PROPELLERTYPEOPEN;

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

    public void setUseFullBSeriesModel(boolean useNewFullBSeries) {
        this.useFullBSeriesModel = useNewFullBSeries;
    }

    public void setPropellerTypeNozzle19aKa470() {
        this.propellertype = PROPELLERTYPENOZZLE19AKA470;
    }

    public void setPropellerTypeNozzle37Ka470() {
        this.propellertype = PROPELLERTYPENOZZLE37KA470;
    }

    public void setPropellerTypeNozzleFileInput() {
        this.propellertype = PROPELLERTYPENOZZLEFILEINPUT;
    }

    public void setPropellerTypeOpenFileInput() {
        this.propellertype = PROPELLERTYPEOPENFILEINPUT;
    }

    @Override
    public double getEtaM() {
        return 1;
    }

    private boolean isPropellerInputOWC() {
        // True for both file-input propeller types, open and nozzle.
        return ((propellertype == PROPELLERTYPEOPENFILEINPUT) || (propellertype == PROPELLERTYPENOZZLEFILEINPUT));
    }

    String propellerInputDataFilePath = "";

    public void setPropellerInputDataFilePath(String path) {
        this.propellerInputDataFilePath = path;
        // Ensures a trailing backslash so a file name can be appended directly. A null path throws
        // NullPointerException here.
        if (!propellerInputDataFilePath.endsWith("\\")) {
            propellerInputDataFilePath = propellerInputDataFilePath + "\\";
        }

    }

}
