/*
 * Loads a coefficient table, from text or from a file, into nested sorted maps keyed first by
 * pitch and then by beta or J, depending on the file type. Queries clamp the pitch and interpolate
 * linearly along both axes. Construction works out the beta and J range that every pitch curve
 * covers. Each getter either reads its stored coefficient directly or converts the C or K form
 * from its partner getter, and the inner CoefficientGetter does the table lookup.
 */
package no.norvanex.propulsion.harmoniccoefficients.owcfilemodel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.TreeMap;

import no.norvanex.propulsion.harmoniccoefficients.utils.Converter;
import no.norvanex.propulsion.harmoniccoefficients.utils.LinearInterpolation;
import no.norvanex.propulsion.harmoniccoefficients.utils.OwcFileContentReader;
import no.norvanex.propulsion.harmoniccoefficients.utils.OwcFileContentReader.FileType;

public class OwcFileModel {
    /**
     * Outer key is pitch and inner key is beta or J, as the file type says; each value is a list
     * indexed by CoefficientType ordinal (Q at 0, TP at 1, TD at 2).
     */
    private TreeMap<Double, TreeMap<Double, ArrayList<Double>>> dataSets;
    private double pitchMin;
    private double pitchMax;
    /**
     * These bounds start at the extremes so that the first curve read replaces them, and
     * createModel then narrows them.
     */
    private double betaMin = -Double.MAX_VALUE;
    private double betaMax = Double.MAX_VALUE;
    private double jMin = -Double.MAX_VALUE;
    private double jMax = Double.MAX_VALUE;
    private OwcFileContentReader reader;

    public OwcFileModel(String fileContent){
        createModel(fileContent);
    }

    private void createModel(String fileContent) {
        reader = new OwcFileContentReader(fileContent);
        dataSets = reader.getDataSets();
        pitchMin = dataSets.firstKey();
        pitchMax = dataSets.lastKey();

        // Keeps only the overlap of all curves, taking the largest first key and the smallest last
        // key, so any point inside has data on every pitch curve. Example: curves spanning 0 to
        // 360 and 10 to 350 give betaMin 10 and betaMax 350.
        for (TreeMap<Double, ArrayList<Double>> dataSet : dataSets.values()) {
            if(reader.getFileType().equals(FileType.BETA)) {
                if (dataSet.firstKey() > betaMin) {
                    betaMin = dataSet.firstKey();
                    jMin = Converter.getJFromBeta(betaMin);

                }
                if (dataSet.lastKey() < betaMax) {
                    betaMax = dataSet.lastKey();
                    jMax = Converter.getJFromBeta(betaMax);
                }
            } else {
                // For J files the bounds are still stored as beta, by converting the J keys, and
                // jMin and jMax are then derived back from those beta values.
                if (Converter.getBetaFromJ(dataSet.firstKey()) > betaMin) {
                    betaMin = Converter.getBetaFromJ(dataSet.firstKey());
                    jMin = Converter.getJFromBeta(betaMin);

                }
                if (Converter.getBetaFromJ(dataSet.lastKey()) < betaMax) {
                    betaMax = Converter.getBetaFromJ(dataSet.lastKey());
                    jMax = Converter.getJFromBeta(betaMax);
                }
            }
        }
    }

    public OwcFileModel(File owcFile){
        try {
            // Reads the whole file with the default charset and builds the model as the text
            // constructor does; a read failure becomes OwcFileNotFoundException carrying the
            // absolute path.
            createModel(new String(Files.readAllBytes(Paths.get(owcFile.getAbsolutePath()))));
        } catch (IOException e) {
            throw new OwcFileNotFoundException(owcFile.getAbsolutePath());
        }
    }

    private boolean inputOutOfRange(double pitch, double j){
        return pitch < pitchMin || pitch > pitchMax || j < betaMin || j > betaMax;
    }

    /**
     * Returns a new array {betaMin, betaMax} in beta units, whatever the file type.
     */
    public double[] getValidBetaRange(){
        return new double[]{betaMin, betaMax};
    }

    /**
     * BETA files read this coefficient directly (the stored value divided by 10.0), while J files
     * compute KQ and convert it using J from beta, so getCQ and getKQ call each other across the
     * two file types.
     */
    public double getCQ(double beta, double pitch){
        if(reader.getFileType().equals(FileType.BETA)) {
            return new CoefficientGetter(pitch, beta, CoefficientType.Q).invoke() / 10.0;
        } else {
            return Converter.getCFromK(getKQ(beta, pitch), Converter.getJFromBeta(beta));
        }
    }

    public double getKQ(double beta, double pitch){
        if(reader.getFileType().equals(FileType.J)){
            return new CoefficientGetter(pitch, Converter.getJFromBeta(beta), CoefficientType.Q).invoke() / 10.0;
        }else {
            return Converter.getKFromC(getCQ(beta, pitch), Converter.getJFromBeta(beta));
        }
    }

    public double getCT(double beta, double pitch){
        if(reader.getFileType().equals(FileType.BETA)) {
            return new CoefficientGetter(pitch, beta, CoefficientType.TP).invoke();
        } else {
            return Converter.getCFromK(getKT(beta, pitch), Converter.getJFromBeta(beta));
        }
    }

    /**
     * Thrust follows the same pattern: J files read TP directly, and otherwise the C value is
     * converted to K.
     */
    public double getKT(double beta, double pitch){
        if(reader.getFileType().equals(FileType.J)) {
            return new CoefficientGetter(pitch, Converter.getJFromBeta(beta), CoefficientType.TP).invoke();
        } else {
            return Converter.getKFromC(getCT(beta, pitch), Converter.getJFromBeta(beta));
        }
    }

    public double getCTn(double beta, double pitch){
        if(reader.getFileType().equals(FileType.BETA)) {
            return new CoefficientGetter(pitch, beta, CoefficientType.TD).invoke();
        } else {
            return Converter.getCFromK(getKTn(beta, pitch), Converter.getJFromBeta(beta));
        }
    }

    public double getKTn(double beta, double pitch){
        if(reader.getFileType().equals(FileType.J)) {
            return new CoefficientGetter(pitch, Converter.getJFromBeta(beta), CoefficientType.TD).invoke();
        } else {
            return Converter.getKFromC(getCTn(beta, pitch), Converter.getJFromBeta(beta));
        }
    }

    private enum CoefficientType {
        Q, TP, TD, TH
    }

    class OutOfRangeException extends RuntimeException {
        OutOfRangeException(double pitch, double point, double pointMin, double pointMax) {
            super("Point: [" + pitch + ", " + point + "] is out of range: ["
                    + pitchMin + ", " + pointMin + "] - [" + pitchMax + ", " + pointMax + "]!");
        }
    }

    private class OwcFileNotFoundException extends RuntimeException {
        OwcFileNotFoundException(String owcFilePath) {
            super(owcFilePath);
        }
    }

    /**
     * One-shot lookup that holds the query pitch, the point (beta for BETA files, J for J files)
     * and which list entry to read.
     */
    private class CoefficientGetter {
        private double pitch;
        private double point;
        private CoefficientType type;

        CoefficientGetter(double pitch, double point, CoefficientType type) {
            this.pitch = pitch;
            this.point = point;
            this.type = type;
        }

        double invoke() {
            // A pitch outside the table is clamped to the nearest end, but the point must lie
            // inside the common range or an OutOfRangeException is thrown.
            pitch = limitPitchWithinRange(pitch);

            if (!pointInRange(point)) {
                if (reader.getFileType().equals(FileType.BETA)) {
                    throw new OutOfRangeException(pitch, point, betaMin, betaMax);
                } else {
                    throw new OutOfRangeException(pitch, point, jMin, jMax);
                }
            }

            if (dataSets.containsKey(pitch)) {
                return getCoefficient(pitch, point);
            } else {
                // A pitch between stored curves is evaluated at the point on the curves below and
                // above, then interpolated linearly in pitch.
                ArrayList<Double> interpolationPoints = getInterpolationPoints(pitch, dataSets.keySet().toArray(new Double[0]));

                double x = pitch;
                double xa = interpolationPoints.get(0);
                double xb = interpolationPoints.get(1);
                double ya = getCoefficient(xa, point);
                double yb = getCoefficient(xb, point);

                return LinearInterpolation.interpolate(x, xa, xb, ya, yb);
            }


        }

        private boolean pointInRange(double point) {
            return (reader.getFileType().equals(FileType.BETA) && (point >= betaMin && point <= betaMax)) ||
                    (reader.getFileType().equals(FileType.J) && (point >= jMin && point <= jMax));
        }

        private double limitPitchWithinRange(double pitch) {
            if (pitch < pitchMin) {
                return pitchMin;
            } else if (pitch > pitchMax) {
                return pitchMax;
            } else {
                return pitch;
            }
        }

        /**
         * An exact key hit reads the stored list entry; otherwise the value is interpolated
         * between neighbouring keys of this pitch curve.
         */
        private double getCoefficient(double pitch, double point) {
            if (dataSets.get(pitch).containsKey(point)) {
                return dataSets.get(pitch).get(point).get(type.ordinal());
            } else {
                return getInterpolatedCoefficient(pitch, point);
            }
        }

        private double getInterpolatedCoefficient(double pitch, double point) {
            ArrayList<Double> interpolationPoints = getInterpolationPoints(point, dataSets.get(pitch).keySet().toArray(new Double[0]));

            double x = point;
            double xa = interpolationPoints.get(0);
            double xb = interpolationPoints.get(1);
            // The neighbours are existing keys, so these recursive calls end on the exact-hit
            // branch.
            double ya = getCoefficient(pitch, interpolationPoints.get(0));
            double yb = getCoefficient(pitch, interpolationPoints.get(1));

            return LinearInterpolation.interpolate(x, xa, xb, ya, yb);
        }

        /**
         * Adds each key larger than newPoint together with the key before it, and since keys
         * arrive in ascending order the first two entries bracket newPoint. Example: keys 0.8,
         * 1.0, 1.2 with newPoint 0.9 give [0.8, 1.0, 1.0, 1.2], and callers use 0.8 and 1.0.
         */
        private ArrayList<Double> getInterpolationPoints(double newPoint, Double[] originalPoints) {
            ArrayList<Double> interpolationPoints = new ArrayList<>();
            for (int i = 0; i < originalPoints.length; i++) {
                if (originalPoints[i] > newPoint) {
                    interpolationPoints.add(originalPoints[i-1]);
                    interpolationPoints.add(originalPoints[i]);
                }
            }
            return interpolationPoints;
        }

    }
}
