/*
 * Parses open water curve text in one pass during construction. Lines starting with an apostrophe
 * become comments, and the remaining trimmed lines are data. The first data line selects the file
 * type, the second gives the blade count and blade area ratio, and the rest form tables keyed by
 * pitch and then by x. Getters return the reader's own list and maps, not copies.
 */
package no.norvanex.propulsion.harmoniccoefficients.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * This class take the contents of an open water curve file as input and read them to appropriate containers.
 */

public class OwcFileContentReader {

    /**
     * The outer key is the pitch and the inner key is the first number of a data row; the value
     * holds that row's remaining numbers, and TreeMap keeps both levels sorted.
     */
    private final TreeMap<Double, TreeMap<Double, ArrayList<Double>>> dataSets = new TreeMap<Double, TreeMap<Double, ArrayList<Double>>>();
    private FileType fileType;
    private ArrayList<String> comments = new ArrayList<String>();
    private double bladeAreaRatio;
    private int numberOfBlades;

    public OwcFileContentReader(String fileContent) {
        // Trimming first drops leading and trailing blank lines, and \R splits on any line break,
        // so CRLF and LF text parse the same way.
        fileContent = fileContent.trim();
        String[] lines = fileContent.split("\\R");
        setComments(lines);
        ArrayList<String> dataLines = getDataLines(lines);
        setFileType(dataLines);
        setPropulsorData(dataLines);
        buildDataSets(dataLines);
    }

    private void buildDataSets(ArrayList<String> dataLines) {
        // A row with exactly two fields starts a new pitch block, and any other row goes into the
        // current block, so the first row after the two header lines must be a pitch row, or no
        // map exists for pitch 0.
        List<String> dataSetLines = dataLines.subList(2, dataLines.size());
        double pitch = 0;
        for (String line : dataSetLines) {
            String[] elements = line.trim().split("\\s+");

            if (elements.length == 2) {
                pitch = addPitch(elements);
            } else {
                addDataSet(pitch, elements);
            }
        }
    }

    private void addDataSet(double pitch, String[] elements) {
        Double x = Double.parseDouble(elements[0]);
        // A repeated x within one pitch block replaces the earlier row.
        dataSets.get(pitch).put(x, new ArrayList<Double>());
        for (int i = 1; i < elements.length; i++) {
            dataSets.get(pitch).get(x).add(Double.parseDouble(elements[i]));
        }
    }

    private double addPitch(String[] elements) {
        double pitch = Double.parseDouble(elements[0]);
        // Only the first field is used, and a repeated pitch replaces the whole earlier block.
        dataSets.put(Double.parseDouble(elements[0]), new TreeMap<Double, ArrayList<Double>>());
        return pitch;
    }

    private void setPropulsorData(ArrayList<String> dataLines) {
        String[] propulsorData = dataLines.get(1).trim().split("\\s+");
        numberOfBlades = Integer.parseInt(propulsorData[0]);
        bladeAreaRatio = Double.parseDouble(propulsorData[1]);
    }

    private ArrayList<String> getDataLines(String[] lines) {
        ArrayList<String> dataLines = new ArrayList<String>();
        for (String line : lines) {
            if (!line.trim().startsWith("'")) {
                dataLines.add(line.trim());
            }
        }
        return dataLines;
    }

    public ArrayList<String> getComments() {
        return comments;
    }

    private void setComments(String[] lines) {
        for (String line : lines) {
            if (line.trim().startsWith("'")) {
                comments.add(line);
            }
        }
    }


    public double getBladeAreaRatio() {
        return bladeAreaRatio;
    }

    public int getNumberOfBlades() {
        return numberOfBlades;
    }


    public TreeMap<Double, TreeMap<Double, ArrayList<Double>>> getDataSets() {
        return dataSets;
    }

    public FileType getFileType() {
        return fileType;
    }

    private void setFileType(ArrayList<String> dataLines) {
        // Only an exact "1" or "2" is accepted; any other first data line throws.
        if (dataLines.get(0).equals("1")) {
            fileType = FileType.J;
        } else if (dataLines.get(0).equals("2")) {
            fileType = FileType.BETA;
        } else {
            throw new IllegalFileTypeException(dataLines.get(0));
        }
    }

    private class IllegalFileTypeException extends RuntimeException {
        IllegalFileTypeException(String fileType) {
            super("FileType: " + fileType);
            this.printStackTrace();
        }
    }

    public enum FileType {
        BETA, J
    }
}
