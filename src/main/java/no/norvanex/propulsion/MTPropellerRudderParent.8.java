package no.norvanex.propulsion;

public abstract class MTPropellerRudderParent 
  implements IPropulsion, IPropulsionClient
{
  private boolean bTesting = false;
  
  public static int RUDDER_PROFILE_S = 0;  //Flat plate
  public static int RUDDER_PROFILE_M = 1;  //NACA 0015
  public static int RUDDER_PROFILE_B = 2;
  private double liftCoeff;
  private double liftCoeffHeadBox;
  private double stall;
  private double stallHeadBox;
  
  private int iProfile = RUDDER_PROFILE_M;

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

  private double IncrRadTurb(boolean duct, double propDuctTE, double va,
    double vx, double xPos)
  {
    double retval = 0d;
    if (!duct)
    {
      propDuctTE = 0d;
    }
    // No turbulent growth upstream of the duct trailing edge, or upstream of the propeller plane
    // when there is no duct.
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

  private double SlipstreamVelXpos(boolean duct, double vinf, double rinf,
    double rx)
  {
    double retval = 0d;
    if (!duct)
    {
      // Velocity times radius squared stays constant along the contracting slipstream.
      retval = vinf * Math.pow(rinf / rx, 2);
    } else
    {
      retval = vinf;
    }
    return retval;
  }

  private double SlipstreamRadXpos(boolean duct, double dp, double rinf,
    double xPos)
  {
    double retval = 0d;
    if (!duct)
    {
      // Equals dp/2 at xPos 0 and tends to rinf far downstream.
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

  private double SlipstreamVelInf(double va, double thrustProp, double dp,
    double rho)
  {
    double propDiskA = 0.25d * Math.PI * Math.pow(dp, 2);
    // Momentum-theory far-wake velocity. For example, va 5, thrust 100000, rho 1025 and dp 4 give
    // about 6.37.
    return Math.sqrt(Math.pow(va, 2) + 2d * thrustProp / (rho * propDiskA));
  }

  private double SlipstreamRadInf(boolean duct, double va, double vinf,
    double thrustProp, double thrustDuct, double dp)
  {
    // tau is the propeller's share of total thrust. With a duct, the slipstream keeps the
    // propeller radius.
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

  private double FlowAccHull(int numprop, double xPos, double dp, double t,
    double vs)
  {
    double posCor = 0d;
    double t_rud = 0.04d;
    // Thickness below 0.04 is raised to 0.04, which makes the acceleration zero.
    if (t < t_rud)
    {
      t = t_rud;
    }
    // Only one or two propellers get a position correction; any other count gives zero
    // acceleration.
    if (numprop == 1)
    {
      posCor = (5d / 3d) * xPos / dp - Math.pow((xPos / dp / 1.2d), 2d);
    } else if (numprop == 2)
    {
      posCor = 0.25d;
    } //if
    return (t - t_rud) * vs * 0.644d * posCor;
  }

  private double GrimstadsTurbCorr(double va, double vx)
  {
    // Equals 1 + (1 - va/vx)^3: 1 when vx equals va, and 2 when va is zero.
    return Math.pow(-(va / vx), 3) + 3d * Math.pow(va / vx, 2)
      - 3d * (va / vx) + 2d;
  }

  public double getFlapAngle(double rudderAngle)
  {
    double flapAngle = rudderAngle;
    return flapAngle;
  }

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

  private double getCLHeadBox(double effHeadBoxAng, double geoAsp,
    double taperHeadBox, double tc)
  {
    CalculateLiftCoeffHeadBox(effHeadBoxAng, geoAsp, taperHeadBox, tc);
    return liftCoeffHeadBox;
  }

  public double getHullInteractionCorrectionSingleScrew(double blockCoeff,
    double shipSurgeVel)
  {
    double aH = 0d;
    if (shipSurgeVel > 0)
    {
      // A block coefficient of 0.8 gives about 0.58, a factor of 1.58.
      aH = 0.0563d * Math.exp(2.9185 * blockCoeff);
    }
    // With bTesting set, the factor is exactly 1.
    if(bTesting)
      aH = 0d;
    
    return 1d + aH;
  }

  /**
   * Returns 1 plus a non-negative increment. The increment is zero unless the ship moves ahead.
   */
  public double getHullInteractionCorrectionTwinScrew(double shipSurgeVel,
    double shipSwayVel, double thrustLoad, double rudderAngle)
  {
    double aH = 0d;
    if (shipSurgeVel > 0)
    {
      // The sign of the drift angle picks the branch below; its magnitude, capped at 25 degrees,
      // drives the fits.
      double driftAngle = Math.toDegrees(Math.atan2(-shipSwayVel,
        shipSurgeVel));
      double driftAngleUse = Math.abs(driftAngle);
      if (Math.abs(driftAngleUse) > 25)
      {
        driftAngleUse = 25;
      }
      // Keeps the logarithms below finite when the thrust load is zero or negative.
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
      // Each fit has its own upper load limit, so the load is reset from the input before each
      // clamp.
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
      // On the opposite side, the load term falls to zero at 15 and 25 degrees of drift.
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
      // Between -5 and +5 degrees of rudder, the two sides are blended linearly so the factor has
      // no jump.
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
   * Writes the stall and liftCoeff fields, so callers must run this before reading liftCoeff.
   * Concurrent calls on one instance overwrite each other's results.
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
    // Separation starts at three quarters of the stall angle, so a stall of 28 gives 21 degrees.
    double sep = stall - stall / 4d;
    if (Math.abs(effRudAng) > sep)
    {
      CLnoflap = CLnoflap * SepCorr(effRudAng, CLnoflap, stall, sep);
    }
    liftCoeff = CLnoflap + CLflap(effRudAng, raceVelRat, flapAng, flapRat,
      slopeNACA0015corr, sep);
  }

  private void CalculateLiftCoeffHeadBox(double effHeadBoxAng,
    double geoAspHeadBox, double taper, double tc)
  {
    // The head box gets no gap or endplate correction, only the doubling.
    double effAsp = 2d * geoAspHeadBox;
    double slopeNACA0015 = GetNACA0015slope(effHeadBoxAng, effAsp, taper);
    double profileCorr = GetProfileCorr(tc);
    double propSSCorr = 1d;
    double bulbCorr = 1d;
    double totCorr = profileCorr * propSSCorr * bulbCorr;
    double CLnoflap = slopeNACA0015 * totCorr * Math.sin(Math.toRadians(effHeadBoxAng));
    // The head box uses a fixed 20 degree stall, so separation begins at 15 degrees.
    stallHeadBox = 20d;
    double sep = stallHeadBox - stallHeadBox / 4d;
    if (Math.abs(effHeadBoxAng) > sep)
    {
      CLnoflap = CLnoflap * SepCorr(effHeadBoxAng, CLnoflap, stallHeadBox,
        sep);
    }
    liftCoeffHeadBox = CLnoflap;
  }

  private double GetEffAsp(double geoRudAng, double geoAsp, double taper,
    double iniGap, double hSkeg, double bal, boolean endpl,
    double flapRat)
  {
    double effAsp = 2d * geoAsp * GapCorr(iniGap, bal, hSkeg, geoAsp, taper,
      geoRudAng);
    effAsp = effAsp * EndplateCorr(endpl, geoAsp, flapRat);
    return effAsp;
  }

  private double GapCorr(double iniGap, double bal, double hSkeg, double geoAsp,
    double taper, double geoRudAng)
  {
    // Gap opening per 90 degrees of rudder. The gap grows linearly with angle, capped at hSkeg
    // plus iniGap.
    double area90c = (Math.pow(1d - bal, 2) + Math.pow(bal, 2)) / (geoAsp * (1d + taper));
    double gapIncr = hSkeg + iniGap;
    if (area90c / 90d * Math.abs(geoRudAng) < gapIncr)
    {
      gapIncr = area90c / 90d * Math.abs(geoRudAng);
    }
    double gap = iniGap + gapIncr;
    // Falls from 1 at zero gap toward 0.5; a gap of 0.1 gives about 0.72.
    double retval = 1d - 0.5d * (1d - Math.exp(-8d * gap));
    return retval;
  }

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

  private double GetNACA0015slope(double effRudAng, double effAsp, double taper)
  {
    // An effective aspect ratio of 2 gives about 2.44 before the angle term is added.
    double dCl = 1.8d * Math.PI * effAsp / (Math.sqrt(Math.pow(
                    effAsp, 2) + 4d) + 1.8d);
    double slopeNACA0015 = dCl + 1d * Math.abs(Math.sin(Math.toRadians(effRudAng)))
      * Math.cos(Math.toRadians(effRudAng));
    return slopeNACA0015;
  }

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
    // Linear in thickness ratio about 0.15. An unmatched profile gives 1 + (tc - 0.15).
    double profileCorr = profCorr + tcCorr * (tc - 0.15d);
    return profileCorr;
  }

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
        // Above a ratio of 0.64 the fit is held at its 0.64 value, about 0.694.
        corr = -0.6846d * Math.pow(0.64d, 2) + 0.8759d * 0.64d + 0.414d;
      } //if
    } //if
    // Weighted by race coverage: zero coverage gives 1 and full coverage gives corr.
    double propSSCorr = corr * raceCovRat + (1d - raceCovRat);

    return propSSCorr;
  }

  private double GetBulbCorr(double bulbarea)
  {
    double bulbCorr = 1d;
    return bulbCorr;
  }

  /**
   * Finds the stall angle by stepping the geometric angle one degree at a time from 11 until the
   * unseparated lift reaches the maximum lift. The search stops at 90 degrees.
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
      // Holds the previous step's lift. It is zero on the first pass, so the flattening test
      // cannot fire there while lift is positive.
      tmpCL = tmpCL2;
      d = d + dd;
      double effAsp = GetEffAsp(d, geoAsp, taper, iniGap, hSkeg, bal, endpl, flapRat);
      tmpCL2 = GetNACA0015slope(d, effAsp, taper) *
        totSlopeCorr * Math.sin(Math.toRadians(d));
      if (tmpCL2 < tmpCL * (1d + 0.006d * dd))
      {
        // Lift no longer growing: end the search and extrapolate the stall angle
        tmpCL2 = 999d;
        // Extrapolates 40 degrees per unit of lift still missing. For example, maxCL 1.2 with a
        // last lift of 1.1 at 25 degrees gives 29.
        rudStall = d + 40d * (maxCL - tmpCL);
      } else
      {
        rudStall = d;
      } //if
    } //while
    return rudStall;
  }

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
    // Piecewise-linear table in race velocity ratio. A ratio outside 0 to 1 yields 9.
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
    // Scales from 0.8 at a zero ratio to about 1.0 at 0.72.
    if (duct && raceVelRat < 0.72d)  // Ducted propeller correction of max lift
    {
      maxCL = maxCL * (0.28d * raceVelRat + 0.8d);
    } //if
    // Shifts the table value linearly with the thickness difference from the profile's tcO.
    double maxLiftCoeff = maxCL + deltaMaxLiftRat * (tc - tcO);
    return maxLiftCoeff;
  }

  private double SepCorr(double effRudAng, double CLnoflap, double stall,
    double sep)
  {
    // Lift decays as cos^7 of the angle beyond separation, times cos^30 of the angle beyond stall.
    double sepCorr = Math.pow(Math.cos(
      Math.toRadians(Math.abs(effRudAng) - sep)), 7d);
    if (Math.abs(effRudAng) > stall)
    {
      sepCorr = sepCorr * Math.pow(Math.cos(
        Math.toRadians(Math.abs(effRudAng) - stall)), 30d);
    } //if
    // Floor on separated lift, a cubic in the absolute angle; at 30 degrees it is about 0.77.
    double fixedStall = 3.636e-06 * Math.pow(Math.abs(effRudAng), 3) -
                    0.0008809 * Math.pow(Math.abs(effRudAng), 2) +
                    0.05109 * Math.abs(effRudAng) - 0.07183d;
    // Below the floor, the factor is chosen so that CLnoflap times the factor equals the floor,
    // carrying the sign of the angle.
    if (Math.abs(CLnoflap * sepCorr) < fixedStall)
    {
      sepCorr = Math.signum(effRudAng) * fixedStall / CLnoflap;
    } //if
    return sepCorr;
  }

}
