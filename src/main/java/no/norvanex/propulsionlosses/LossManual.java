/*
 * Turns a table of restricted sectors into a per-unit thrust factor. setFGens stores the unit
 * array. getRelativeThrust then asks thrusterOperatingInsideRestrictedZone for the sector with the
 * largest loss that contains the unit's propeller race angle and whose dependency list allows it,
 * and converts that percentage into a factor. Angles go through mapAngleDeg before each
 * comparison. Torque does not depend on sectors and is always 1.0.
 */
package no.norvanex.propulsionlosses;

public class LossManual {

    LossManualElementInput[] input;
    int iNumberOfFGens;

    public LossManual() {
        
    }
    
    public double getRelativeTorque(int iFGen) {
        double relTorque = 1.0;
        return relTorque;
    }
    
    public double getRelativeThrust(int iFGen) {
        double relThrust = 1.0;
        
        // A result of -1 means no sector applies, so the factor stays at 1.0.
        int iZone = thrusterOperatingInsideRestrictedZone(iFGen);
        if (iZone > -1) {
            // Loss is a percentage, so a loss of 30 gives 1.0 - 0.3 = 0.7.
            relThrust = 1.0-(0.01*input[iFGen].getRestrictedSectorThrustLoss(iZone));    
        }
        return relThrust;
    }


    public void setFGens(LossManualElementInput[] input) {
        this.iNumberOfFGens = input.length;
        InitializeData();
        this.input = input;
    }

    private void InitializeData() {
        input = new LossManualElementInput[iNumberOfFGens];
    }
    
    private int thrusterOperatingInsideRestrictedZone(int iFGen) {

        double dworstloss = 0;
        int iworstzone = -1;
        
        // Only a loss strictly greater than the current worst replaces it, so zero-loss sectors
        // never win and ties keep the lower-numbered sector.
        for (int izone = 0; izone < input[iFGen].getNumberOfSectors(); izone++) {
            double dPropRaceMap = mapAngleDeg(input[iFGen].getPropellerRaceAngle());
            double dStartMap = mapAngleDeg(input[iFGen].getRestrictedSectorStart(izone));
            double dStopMap = mapAngleDeg(input[iFGen].getRestrictedSectorStop(izone));
            
            // Bounds are exclusive. When start exceeds stop the sector wraps through ±180: start
            // 150, stop -150 contains 170 and -170 but not 0.
            if (dStartMap <= dStopMap
                    ? (dPropRaceMap > dStartMap && dPropRaceMap < dStopMap)
                    : (dPropRaceMap > dStartMap || dPropRaceMap < dStopMap)) {
                if (isThrusterDependencyAllowingLossInZone(iFGen, izone)) {
                    double flossinthissector = input[iFGen].getRestrictedSectorThrustLoss(izone);
                    if (flossinthissector>dworstloss) {
                        dworstloss = flossinthissector;
                        iworstzone = izone;
                    }
                }
            }
        }

        return iworstzone;
    }
    

    /**
     * Dependencies are semicolon-separated one-based unit numbers such as "1;3". The loss applies
     * if the list is blank or any listed unit has useUnit set. A non-numeric entry makes
     * Integer.valueOf throw NumberFormatException.
     */
    private boolean isThrusterDependencyAllowingLossInZone(int iFGen, int iZone) {
        boolean retval = false;

        String sDependencies = input[iFGen].getRestrictedSectorDependency(iZone);

        if (sDependencies.trim().length() > 0) {
            String[] result = sDependencies.trim().split(";");
            if (result.length>0) {
                for (int i=0;i<result.length;i++) {
                    int iDepFGen = Integer.valueOf(result[i]).intValue()-1;
                    if (input[iDepFGen].getUseUnit()) {
                        retval = true;
                        return retval;
                    }
                }
            } else {
                retval = true;
            }
        } else {
            retval = true;
        }
        
        return retval;
        
    }

    /**
     * Shifts by whole turns into [-180, 180], e.g. 190 becomes -170 and -540 becomes -180.
     */
    private double mapAngleDeg(double angle) {
        double mappedAngle = angle;
        while (mappedAngle > 180) {
            mappedAngle -= 360;
        }
        while (mappedAngle < -180) {
            mappedAngle += 360;
        }
        return mappedAngle;
    }

}
