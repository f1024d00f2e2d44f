/*
 * Holds coefficient rows keyed by beta in degrees and interpolates between them, treating beta as
 * periodic over 360 degrees. Queries inside the tabulated span use the two bracketing keys.
 * Queries outside it interpolate between the last key and the first key shifted by 360.
 */
package no.norvanex.propulsion.mtdatasetpod;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.harmoniccoefficients.utils.LinearInterpolation;

public class BetaDataSet extends DataSet<ArrayList<Double>> {

    @Override
    public ArrayList<Double> getData(Double beta) {
        // Example with keys 10 to 350: beta 355 interpolates between 350 and 370 at fraction 0.25,
        // and beta 5 is shifted to 365, giving fraction 0.75.
        if (beta < dataSet.firstKey() || beta > dataSet.lastKey()) {
            // outside the tabulated range: interpolate across the 360 degree wrap-around
            Double xa = dataSet.lastKey();
            Double xb = dataSet.firstKey() + 360;
            ArrayList<Double> ya = dataSet.get(dataSet.lastKey());
            ArrayList<Double> yb = dataSet.get(dataSet.firstKey());
            // Past the last key, beta already lies between xa and xb; below the first key it needs
            // the +360 shift to land there.
            if (beta > dataSet.firstKey())
                return interpolate(beta, xa, xb, ya, yb);
            else
                return interpolate(beta + 360, xa, xb, ya, yb);
        }

        if (dataSet.containsKey(beta))
            return dataSet.get(beta);

        List<Double> keys = new LinkedList<>(dataSet.keySet());
        for (int keyIndex = 0; keyIndex < keys.size(); keyIndex++) {
            if (keys.get(keyIndex) > beta) {
                Double xa = keys.get(keyIndex - 1);
                Double xb = keys.get(keyIndex);
                ArrayList<Double> ya = dataSet.get(xa);
                ArrayList<Double> yb = dataSet.get(xb);
                return interpolate(beta, xa, xb, ya, yb);
            }
        }
        return null;
    }

    @Override
    public void addData(Double beta, ArrayList<Double> data) {
        dataSet.put(beta, data);
    }

    @Override
    public ArrayList<Double> interpolate(Double x, Double xa, Double xb, ArrayList<Double> ya, ArrayList<Double> yb) {
        ArrayList<Double> interpolatedValue = new ArrayList<>();
        // Works element by element over yb's length, so ya must have at least as many values.
        for (int i = 0; i < yb.size(); i++) {
            interpolatedValue.add(LinearInterpolation.interpolate(x, xa, xb, ya.get(i), yb.get(i)));
        }
        return interpolatedValue;
    }
}
