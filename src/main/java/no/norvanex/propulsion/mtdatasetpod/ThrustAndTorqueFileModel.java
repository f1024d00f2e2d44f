/*
 * Answers thrust and torque coefficient queries by pitch, angle and beta from a PitchDataSet read
 * from file content. Each coefficient is one column of the beta rows, selected by enum ordinal. A
 * beta outside the table for the requested angle falls back to the angle-0 table of the same
 * pitch, with an optional linear blend near the table edges whose width is set by
 * setBlendingRange. The K variants convert the C value using J derived from beta.
 */
package no.norvanex.propulsion.mtdatasetpod;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import no.norvanex.propulsion.harmoniccoefficients.utils.Converter;

public class ThrustAndTorqueFileModel {

    private PitchDataSet dataSets;
    /**
     * Zero until setBlendingRange is called. At zero, the blending zones shrink to the table
     * limits, which the in-range test catches first, so a beta outside the table goes straight to
     * the angle-0 values.
     */
    private double blendingRange;

    public ThrustAndTorqueFileModel(String fileContent) {
        this.dataSets = new ThrustAndTorqueFileContentReader(fileContent).getDataSets();
    }

    public ThrustAndTorqueFileModel(File thrustAndTorqueFile) {
        try {
            // Reads the whole file with the platform default charset; any IOException is reported
            // as InputFileNotFoundException with the absolute path.
            dataSets = new ThrustAndTorqueFileContentReader(new String(Files.readAllBytes(Paths.get(thrustAndTorqueFile.getAbsolutePath())))).getDataSets();
        } catch (IOException e) {
            throw new InputFileNotFoundException(thrustAndTorqueFile.getAbsolutePath());
        }
    }

    public void setBlendingRange(double blendingRange) {
        this.blendingRange = blendingRange;
    }

    /**
     * Converts CQ to KQ with J derived from beta; the other K getters follow the same pattern.
     */
    @SuppressWarnings("unused")
    public double getKQ(double pitch, double angle, double beta) {
        return Converter.getKFromC(getCQ(pitch, angle, beta), Converter.getJFromBeta(beta));
    }

    @SuppressWarnings("unused")
    public double getCQ(double pitch, double angle, double beta) {
        return getCoefficient(pitch, angle, beta, CoefficientType.Q.ordinal());
    }

    /**
     * Ordinals are the column indexes after beta in each row: Q is 0, TP 1, TN 2, TH 3 and TY 4,
     * so reordering the constants changes which column is read.
     */
    private enum CoefficientType {
        Q,
        TP,
        TN,
        TH,
        TY
    }

    private Double getCoefficient(double pitch, double angle, double beta, int coefficientType) {
        // Pitch and angle are clamped or interpolated by the nested getData calls; the angle-0
        // table of the same pitch serves as the fallback.
        BetaDataSet currentDataSet = dataSets.getData(pitch).getData(angle);
        BetaDataSet openWaterDataSet = dataSets.getData(pitch).getData(0.0);
        Double betaMin = currentDataSet.getPointMin();
        Double betaMax = currentDataSet.getPointMax();

        // Order matters: the in-range test runs first, so a beta exactly at a limit reads the
        // current table and never the blend.
        if (inRangeOfCurrentDataSet(beta, betaMin, betaMax))
            return currentDataSet.getData(beta).get(coefficientType);

        else if (inLowerBlendingZone(beta, betaMin))
            return blendingModel(coefficientType, currentDataSet, openWaterDataSet, beta, betaMin);

        else if (inUpperBlendingZone(beta, betaMax))
            return blendingModel(coefficientType, currentDataSet, openWaterDataSet, beta, betaMax);
        else
            return openWaterDataSet.getData(beta).get(coefficientType);
    }

    private Double blendingModel(int coefficientType, BetaDataSet currentDataSet, BetaDataSet openWaterDataSet, Double beta, Double betaLimit) {
        Double deltaBeta = beta - betaLimit;
        // Multiplying by the sign makes the gain 1 - |deltaBeta| / blendingRange, which falls from
        // 1 at the limit to 0 at the zone edge.
        Double blendingGain = (1 - deltaBeta * (Math.signum(deltaBeta) / blendingRange));

        Double openWaterCoefficientMax = openWaterDataSet.getData(betaLimit).get(coefficientType);
        Double coefficientMax = currentDataSet.getData(betaLimit).get(coefficientType);
        Double openWaterCoefficient = openWaterDataSet.getData(beta).get(coefficientType);
        // Offsets the angle-0 value by the gap between the tables at the limit, scaled by the
        // gain. For example, with range 20, betaMax 150 and beta 160, the gain is 0.5;
        // current(150) 0.4, angle-0(150) 0.3 and angle-0(160) 0.25 give 0.25 + 0.1 * 0.5 = 0.30.
        // At beta 170 only the angle-0 value remains, matching the fallback beyond the zone.
        return openWaterCoefficient + (coefficientMax - openWaterCoefficientMax) * blendingGain;
    }

    private boolean inUpperBlendingZone(double beta, Double betaMax) {
        return beta >= betaMax && beta <= betaMax + blendingRange;
    }

    private boolean inLowerBlendingZone(double beta, Double betaMin) {
        return beta <= betaMin && beta >= betaMin - blendingRange;
    }

    private boolean inRangeOfCurrentDataSet(double beta, Double betaMin, Double betaMax) {
        return beta >= betaMin && beta <= betaMax;
    }

    @SuppressWarnings("unused")
    public double getKTp(double pitch, double angle, double beta) {
        return Converter.getKFromC(getCTp(pitch, angle, beta), Converter.getJFromBeta(beta));
    }

    @SuppressWarnings("unused")
    public double getCTp(double pitch, double angle, double beta) {
        return getCoefficient(pitch, angle, beta, CoefficientType.TP.ordinal());
    }

    @SuppressWarnings("unused")
    public double getKTn(double pitch, double angle, double beta) {
        return Converter.getKFromC(getCTn(pitch, angle, beta), Converter.getJFromBeta(beta));
    }

    @SuppressWarnings("unused")
    public double getCTn(double pitch, double angle, double beta) {
        return getCoefficient(pitch, angle, beta, CoefficientType.TN.ordinal());
    }

    @SuppressWarnings("unused")
    public double getKTh(double pitch, double angle, double beta) {
        return Converter.getKFromC(getCTh(pitch, angle, beta), Converter.getJFromBeta(beta));
    }

    @SuppressWarnings("unused")
    public double getCTh(double pitch, double angle, double beta) {
        return getCoefficient(pitch, angle, beta, CoefficientType.TH.ordinal());
    }

    @SuppressWarnings("unused")
    public double getKTy(double pitch, double angle, double beta) {
        return Converter.getKFromC(getCTy(pitch, angle, beta), Converter.getJFromBeta(beta));
    }

    @SuppressWarnings("unused")
    public double getCTy(double pitch, double angle, double beta) {
        return getCoefficient(pitch, angle, beta, CoefficientType.TY.ordinal());
    }

    /**
     * Reports the pitch that lookups effectively use, clamped to the tabulated range the same way
     * PitchDataSet.getData clamps it.
     */
    @SuppressWarnings("unused")
    public double getPitchUsed(double pitch) {
        if (pitch < dataSets.getPointMin()) {
            return dataSets.getPointMin();
        } else if (pitch > dataSets.getPointMax()) {
            return dataSets.getPointMax();
        }

        return pitch;
    }

    @SuppressWarnings("unused")
    public double getMaxPitch() {
        return dataSets.getPointMax();
    }

    @SuppressWarnings("unused")
    public double getMinPitch() {
        return dataSets.getPointMin();
    }

    /**
     * For a pitch between table entries, this is the angle span of the interpolated table, built
     * from the keys in the two neighbours' overlapping span.
     */
    @SuppressWarnings("unused")
    public double getMaxAngle(double pitch) {
        return dataSets.getData(pitch).getPointMax();
    }

    @SuppressWarnings("unused")
    public double getMinAngle(double pitch) {
        return dataSets.getData(pitch).getPointMin();
    }

    @SuppressWarnings("unused")
    public double getMaxBeta(double pitch, double angle) {
        return dataSets.getData(pitch).getData(angle).getPointMax();
    }

    @SuppressWarnings("unused")
    public double getMinBeta(double pitch, double angle) {
        return dataSets.getData(pitch).getData(angle).getPointMin();
    }

    /**
     * Raised for any IOException while reading, not only for a missing file; the message is the
     * absolute path.
     */
    private class InputFileNotFoundException extends RuntimeException {
        InputFileNotFoundException(String owcFilePath){
            super(owcFilePath);
        }
    }
}
