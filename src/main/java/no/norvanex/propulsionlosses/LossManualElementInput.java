/*
 * Mutable record of one unit's propeller race angle, in-use flag and per-sector data, held in four
 * parallel arrays indexed by sector number. setNumberOfSectors allocates those arrays, so it must
 * run before any sector setter or getter, and sector indices must lie in [0, count).
 */
package no.norvanex.propulsionlosses;

/**
 * Contains data on a single azimuth unit.
 *
 * <p>Holds the propeller race angle and the restricted sectors of the unit.</p>
 *
 */
public class LossManualElementInput {

    private double propellerRaceAngle;
    /**
     * Defaults to true, so the unit counts as running in sector dependency checks until switched
     * off.
     */
    private boolean useUnit = true;
    private boolean calculateLossOnThisUnit = false;
    
    /**
     * The start, stop, loss and dependency arrays all share this length once allocated.
     */
    private int numberOfRestrictedSectors;
    private double[] startRestrictedSector;
    private double[] stopRestrictedSector;
    /**
     * Thrust loss per sector, as a percentage.
     */
    private double[] thrustLossRestrictedSector;
    /**
     * Each entry is a semicolon-separated list of one-based unit numbers; a blank entry means the
     * sector's loss always applies.
     */
    private String[] dependencyRestrictedSector;

    public LossManualElementInput() {

    }

    public boolean getUseUnit() {
        return this.useUnit;
    }

    public void setUseUnit(boolean useUnit) {
        this.useUnit = useUnit;
    }

    public boolean getCalculateLossOnThisUnit() {
        return this.calculateLossOnThisUnit;
    }

    public void setCalculateLossOnThisUnit(boolean calculateLossOnThisUnit) {
        this.calculateLossOnThisUnit = calculateLossOnThisUnit;
    }

    public double getPropellerRaceAngle() {
        return propellerRaceAngle;
    }

    public void setPropellerRaceAngle(double propellerRaceAngle) {
        this.propellerRaceAngle = propellerRaceAngle;
    }
    
    public int getNumberOfSectors() {
        return numberOfRestrictedSectors;
    }

    /**
     * A positive count replaces all four arrays and discards any sector values set earlier. A
     * count of zero or less leaves the arrays as they were.
     */
    public void setNumberOfSectors(int numberOfRestrictedSectors) {
        this.numberOfRestrictedSectors = numberOfRestrictedSectors;
        InitializeData();
    }
    
    public double getRestrictedSectorStart(int iSectorNumber) {
        return startRestrictedSector[iSectorNumber];
    }

    public void setRestrictedSectorStart(int iSectorNumber, double value) {
        this.startRestrictedSector[iSectorNumber] = value;
    }
    
    public double getRestrictedSectorStop(int iSectorNumber) {
        return stopRestrictedSector[iSectorNumber];
    }

    public void setRestrictedSectorStop(int iSectorNumber, double value) {
        this.stopRestrictedSector[iSectorNumber] = value;
    }

    public double getRestrictedSectorThrustLoss(int iSectorNumber) {
        return thrustLossRestrictedSector[iSectorNumber];
    }

    public void setRestrictedSectorThrustLoss(int iSectorNumber, double value) {
        this.thrustLossRestrictedSector[iSectorNumber] = value;
    }

    public String getRestrictedSectorDependency(int iSectorNumber) {
        return dependencyRestrictedSector[iSectorNumber];
    }

    public void setRestrictedSectorDependency(int iSectorNumber, String value) {
        this.dependencyRestrictedSector[iSectorNumber] = value;
    }
    
    /**
     * New double arrays start at 0.0 and the dependency array at null, so any sector not set
     * afterwards reads zero bounds, zero loss and a null dependency.
     */
    private void InitializeData() {

        if (numberOfRestrictedSectors > 0) {
            startRestrictedSector = new double[numberOfRestrictedSectors];
            stopRestrictedSector = new double[numberOfRestrictedSectors];
            thrustLossRestrictedSector = new double[numberOfRestrictedSectors];
            dependencyRestrictedSector = new String[numberOfRestrictedSectors];
        }
    }
    
}
