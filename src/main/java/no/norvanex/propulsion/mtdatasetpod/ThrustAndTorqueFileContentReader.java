/*
 * Parses thrust-and-torque file content into a PitchDataSet. Lines whose trimmed text starts with
 * an apostrophe are dropped, and the first remaining line is skipped. The rest are read in order:
 * a two-token line without a leading tab sets the current pitch, and a two-token line starting
 * with a tab opens a new angle under that pitch. Any other line adds a beta row under the current
 * pitch and angle.
 */
package no.norvanex.propulsion.mtdatasetpod;

import java.util.ArrayList;
import java.util.List;

public class ThrustAndTorqueFileContentReader {

    private PitchDataSet dataSet;

    public ThrustAndTorqueFileContentReader(String fileContent) {
        dataSet = new PitchDataSet();

        fileContent = fileContent.trim();

        String[] lines = fileContent.split("\\r?\\n");

        ArrayList<String> dataLines = getDataLines(lines);

        buildDataSets(dataLines);
    }

    private void buildDataSets(ArrayList<String> dataLines) {
        // The first non-comment line is skipped as a header.
        List<String> lines = dataLines.subList(1, dataLines.size());

        double pitch = Double.NaN;
        double angle = Double.NaN;
        for (String line : lines) {

            String[] elements = line.trim().split("\\s+");

            // Only the token count tells a header from a row, so a beta row with a single value
            // would be read as a header.
            if (elements.length == 2) { // new pitch or angle
                if (line.startsWith("\t")) { // new angle

                    angle = Double.parseDouble(elements[0]);
                    AngleDataSet angleDataSet = new AngleDataSet();
                    angleDataSet.addData(angle, new BetaDataSet());
                    // PitchDataSet.addData merges this one-angle table into the angles already
                    // stored for the pitch.
                    dataSet.addData(pitch, angleDataSet);
                } else // new pitch
                    pitch = Double.parseDouble(elements[0]);

            } else { // new beta
                double beta = Double.parseDouble(elements[0]);
                // Both lookups hit keys that were just added, so they return stored tables rather
                // than interpolated ones.
                dataSet.getData(pitch).getData(angle).addData(beta, getData(elements));
            }
        }
    }

    /**
     * Keeps the values after the beta token in column order; the model selects columns by its
     * coefficient ordinals.
     */
    private ArrayList<Double> getData(String[] elements) {
        ArrayList<Double> data = new ArrayList<>();
        for (int i = 1; i < elements.length; i++)
            data.add(Double.parseDouble(elements[i]));
        return data;
    }

    private ArrayList<String> getDataLines(String[] lines) {
        ArrayList<String> dataLines = new ArrayList<>();

        for (String line : lines) {
            if (line.trim().startsWith("'")) continue;

            dataLines.add(line);
        }
        return dataLines;
    }

    public PitchDataSet getDataSets() {
        return dataSet;
    }

    public double getPitch() {
        return 0.0;
    }
}
