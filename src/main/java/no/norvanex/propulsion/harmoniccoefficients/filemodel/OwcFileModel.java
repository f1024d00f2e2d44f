/*
 * Looks up propeller coefficients in a pitch-by-point table parsed from open-water curve text,
 * where the point is either a beta or a J value depending on the file type that
 * OwcFileContentReader reports. Construction parses the text and then works out the pitch range
 * and the beta and J range that every pitch data set covers. Each public getter either reads the
 * table directly through CoefficientGetter, or converts the other form of the coefficient with
 * Converter. CoefficientGetter clamps the pitch, checks the point against the common range, and
 * interpolates linearly across pitch and point when no exact key matches.
 */
package no.norvanex.propulsion.harmoniccoefficients.filemodel;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.TreeMap;

import no.norvanex.propulsion.harmoniccoefficients.utils.Converter;
import no.norvanex.propulsion.harmoniccoefficients.utils.LinearInterpolation;
import no.norvanex.propulsion.harmoniccoefficients.utils.OwcFileContentReader;

public class OwcFileModel {


    /**
     * These four bounds start at the widest doubles so that the first data set always narrows
     * them. After findMinAndMaxValues they hold the overlap of every data set's range, not the
     * union.
     */
    private double betaMin = -Double.MAX_VALUE;
    private double betaMax = Double.MAX_VALUE;
    private double jMin = -Double.MAX_VALUE;
    private double jMax = Double.MAX_VALUE;

    private double pitchMin;
    private double pitchMax;

    private OwcFileContentReader fileReader;

    /**
     * The outer key is pitch. The inner key is beta or J, following the file type. Each list holds
     * the coefficients in CoefficientType ordinal order.
     */
    private TreeMap<Double, TreeMap<Double, ArrayList<Double>>> dataSets;


    public OwcFileModel(String fileContent) {
        createModel(fileContent);
    }

    private void createModel(String fileContent) {
        fileReader = new OwcFileContentReader(fileContent);
        dataSets = fileReader.getDataSets();
        findMinAndMaxValues();
    }


    /**
     * Raises the lower bounds to the largest first key and lowers the upper bounds to the smallest
     * last key. For example, data sets spanning 10..300 and 20..280 give betaMin 20 and betaMax
     * 280. The paired J or beta bound is derived through Converter. This runs once, after dataSets
     * is assigned, and needs at least one data set because of firstKey.
     */
    private void findMinAndMaxValues() {
        pitchMin = dataSets.firstKey();
        pitchMax = dataSets.lastKey();

        for (TreeMap<Double, ArrayList<Double>> dataSet : dataSets.values()) {
            if (isBetaFileType()) {
                if (dataSet.firstKey() > betaMin) {
                    betaMin = dataSet.firstKey();
                    jMin = Converter.getJFromBeta(betaMin);
                }
                if (dataSet.lastKey() < betaMax) {
                    betaMax = dataSet.lastKey();
                    jMax = Converter.getJFromBeta(betaMax);
                }
            }
            else {
                // In J files the comparison is made after converting to beta, so betaMin and
                // betaMax are narrowed in beta terms. jMin and jMax take the raw J keys that
                // produced them.
                if (Converter.getBetaFromJ(dataSet.firstKey()) > betaMin) {
                    jMin = dataSet.firstKey();
                    betaMin = Converter.getBetaFromJ(dataSet.firstKey());
                }
                if (Converter.getBetaFromJ(dataSet.lastKey()) < betaMax) {
                    jMax = dataSet.lastKey();
                    betaMax = Converter.getBetaFromJ(dataSet.lastKey());
                }
            }
        }
    }

    private boolean isBetaFileType() {
        return fileReader.getFileType().equals(OwcFileContentReader.FileType.BETA);
    }

    /**
     * Reads the whole file and decodes it with the platform default charset. Any IOException, not
     * only a missing file, is rethrown unchecked with the absolute path as the message.
     */
    public OwcFileModel(File owcFile) {
        try {
            createModel(new String(Files.readAllBytes(Paths.get(owcFile.getAbsolutePath()))));
        } catch (IOException e) {
            throw new OwcFileNotFoundException(owcFile.getAbsolutePath());
        }
    }

    public double[] getValidBetaRange() {
        return new double[]{betaMin, betaMax};
    }


    /**
     * The C and K getters call each other. The form the file stores is read directly, and the
     * other form is derived from it, so each call makes at most one conversion hop. The Q column
     * is divided by 10 in both branches.
     */
    public double getCQ(double beta, double pitch) {

        if (isBetaFileType())
            return new CoefficientGetter(pitch, beta, CoefficientType.Q).invoke() / 10;

        return Converter.getCFromK(getKQ(beta, pitch), Converter.getJFromBeta(beta));

    }

    public double getKQ(double beta, double pitch) {

        if (isJFileType())
            return new CoefficientGetter(pitch, Converter.getJFromBeta(beta), CoefficientType.Q).invoke() / 10;

        return Converter.getKFromC(getCQ(beta, pitch), Converter.getJFromBeta(beta));
    }

    private boolean isJFileType() {
        return fileReader.getFileType().equals(OwcFileContentReader.FileType.J);
    }

    public double getCTp(double beta, double pitch) {

        if (isBetaFileType())
            return new CoefficientGetter(pitch, beta, CoefficientType.TP).invoke();

        return Converter.getCFromK(getKTp(beta, pitch), Converter.getJFromBeta(beta));

    }

    public double getKTp(double beta, double pitch) {

        if (isJFileType())
            return new CoefficientGetter(pitch, Converter.getJFromBeta(beta), CoefficientType.TP).invoke();

        return Converter.getKFromC(getCTp(beta, pitch), Converter.getJFromBeta(beta));

    }

    public double getCTn(double beta, double pitch) {

        if (isBetaFileType())
            return new CoefficientGetter(pitch, beta, CoefficientType.TN).invoke();

        return Converter.getCFromK(getKTn(beta, pitch), Converter.getJFromBeta(beta));

    }

    public double getKTn(double beta, double pitch) {

        if (isJFileType())
            return new CoefficientGetter(pitch, Converter.getJFromBeta(beta), CoefficientType.TN).invoke();

        return Converter.getKFromC(getCTn(beta, pitch), Converter.getJFromBeta(beta));

    }

    public double getKTh(double beta, double pitch) {

        if (isJFileType())
            return new CoefficientGetter(pitch, Converter.getJFromBeta(beta), CoefficientType.TH).invoke();

        return Converter.getKFromC(getCTh(beta, pitch), Converter.getJFromBeta(beta));

    }

    public double getCTh(double beta, double pitch) {

        if (isBetaFileType())
            return new CoefficientGetter(pitch, beta, CoefficientType.TH).invoke();

        return Converter.getCFromK(getKTh(beta, pitch), Converter.getJFromBeta(beta));

    }


    /**
     * The ordinal is used as the index into each data list, so reordering these constants changes
     * which column every getter reads.
     */
    private enum CoefficientType {Q, TP, TN, TH}


    /**
     * This is an inner class, so the message can report the model's own pitchMin and pitchMax next
     * to the point bounds it is given.
     */
    public class OutOfRangeException extends RuntimeException {
        OutOfRangeException(double pitch, double point, double pointMin, double pointMax) {
            super("Point: [" + pitch + ", " + point + "] is out of range: [" + pitchMin + ", "
                    + pointMin + "] - [" + pitchMax + ", " + pointMax + "]!");
        }
    }


    private class OwcFileNotFoundException extends RuntimeException {
        OwcFileNotFoundException(String owcFilePath) {
            super(owcFilePath);
        }
    }


    private class CoefficientGetter {
        private double pitch;
        private double point;
        private CoefficientType type;

        CoefficientGetter(double pitch, double point, CoefficientType type) {
            this.pitch = pitch;
            this.point = point;
            this.type = type;
        }

        /**
         * The steps run in this order: clamp, round, range check, lookup. Pitch outside the table
         * never throws; it is clamped to the nearest edge data set. A point outside the common
         * range throws OutOfRangeException.
         */
        double invoke() {
            pitch = limitPitchWithinRange(pitch);
            // Rounding lets near-equal pitches hit an exact TreeMap key. With HALF_EVEN, 0.7005
            // becomes 0.7 and 0.7015 becomes 0.702.
            pitch = roundPitchTo3DecimalPoints(pitch);

            if (!pointInRange(point)) {
                if (isBetaFileType())
                    throw new OutOfRangeException(pitch, point, betaMin, betaMax);
                else
                    throw new OutOfRangeException(pitch, point, jMin, jMax);
            }

            if (dataSets.containsKey(pitch))
                return getCoefficient(pitch, point);

            //pitch/point is between two data sets, and linear interpolation is needed:
            ArrayList<Double> interpolationPoints = getInterpolationPoints(pitch, dataSets.keySet().toArray(new Double[0]));
            // Suppose pitch keys are 0.7 and 0.8 and pitch is 0.75. The coefficient is first found
            // at 0.7 and at 0.8 for the same point, and those two values are then interpolated at
            // 0.75.
            double x = pitch, xa = interpolationPoints.get(0), xb = interpolationPoints.get(1);

            double ya = getCoefficient(xa, point);
            double yb = getCoefficient(xb, point);

            return LinearInterpolation.interpolate(x, xa, xb, ya, yb);
        }

        private double roundPitchTo3DecimalPoints(double pitch) {
            return BigDecimal.valueOf(pitch).setScale(3, RoundingMode.HALF_EVEN).doubleValue();
        }

        private boolean pointInRange(double point) {
            return (isBetaFileType() && point >= betaMin && point <= betaMax) || (isJFileType() && point >= jMin && point <= jMax);
        }

        private double limitPitchWithinRange(double pitch) {
            if (pitch < pitchMin)
                return pitchMin;
            else if (pitch > pitchMax)
                return pitchMax;
            return pitch;
        }

        /**
         * An exact point key is read directly. Otherwise the bracketing keys, which do exist, are
         * looked up, so the recursion through getInterpolatedCoefficient stops after one level.
         */
        private double getCoefficient(double pitch, double point) {
            if (dataSets.get(pitch).containsKey(point)) {
                return dataSets.get(pitch).get(point).get(type.ordinal());
            }
            else {
                return getInterpolatedCoefficient(pitch, point);
            }
        }


        private double getInterpolatedCoefficient(double pitch, double point) {
            ArrayList<Double> interpolationPoints = getInterpolationPoints(point, dataSets.get(pitch).keySet().toArray(new Double[0]));
            double x = point, xa = interpolationPoints.get(0), xb = interpolationPoints.get(1);

            double ya = getCoefficient(pitch, interpolationPoints.get(0));
            double yb = getCoefficient(pitch, interpolationPoints.get(1));

            return LinearInterpolation.interpolate(x, xa, xb, ya, yb);

        }

        /**
         * The keys arrive in ascending order, so the first pair added is the lower and upper
         * neighbour of newPoint. Later pairs are also appended, but callers read only indices 0
         * and 1.
         */
        private ArrayList<Double> getInterpolationPoints(double newPoint, Double[] originalPoints) {
            ArrayList<Double> interpolationPoints = new ArrayList<>();
            for (int i = 0; i < originalPoints.length; i++) {
                if (originalPoints[i] > newPoint) {
                    interpolationPoints.add(originalPoints[i - 1]);
                    interpolationPoints.add(originalPoints[i]);
                }
            }
            return interpolationPoints;
        }
    }
}
