/*
 * Maps an angle to a table of beta-indexed coefficient rows and answers queries at any angle.
 * Exact keys are returned as stored, and angles outside the tabulated span take the nearest end
 * table. Angles in between get a table linearly interpolated from the two neighbouring angles.
 */
package no.norvanex.propulsion.mtdatasetpod;

import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.harmoniccoefficients.utils.LinearInterpolation;

public class AngleDataSet extends DataSet<BetaDataSet> {

    @Override
    public BetaDataSet getData(Double angle) {
        if (dataSet.containsKey(angle))
            return dataSet.get(angle);

        if (angle < getPointMin())
            return dataSet.get(getPointMin());

        if (angle > getPointMax())
            return dataSet.get(getPointMax());

        // Keys come sorted from the TreeMap, so the first key above the angle and the key before
        // it bracket it; index 0 can't match because smaller angles have already returned.
        List<Double> keys = new LinkedList<>(dataSet.keySet());
        for (int keyIndex = 0; keyIndex < keys.size(); keyIndex++) {
            if (keys.get(keyIndex) > angle) {
                Double xa = keys.get(keyIndex - 1);
                Double xb = keys.get(keyIndex);
                BetaDataSet ya = dataSet.get(xa);
                BetaDataSet yb = dataSet.get(xb);
                return interpolate(angle, xa, xb, ya, yb);
            }
        }
        return null;
    }

    @Override
    public void addData(Double angle, BetaDataSet data) {
        dataSet.put(angle, data);
    }

    @Override
    public BetaDataSet interpolate(Double x, Double xa, Double xb, BetaDataSet ya, BetaDataSet yb) {
        BetaDataSet interpolatedDataSet = new BetaDataSet();

        // Betas held by both tables appear twice in the intersection list, but addData overwrites,
        // so each beta is stored once.
        for (Double beta : getIntersection(ya, yb)) {
            interpolatedDataSet.addData(beta, LinearInterpolation.interpolateList(x, xa, xb, ya.getData(beta), yb.getData(beta)));
        }
        return interpolatedDataSet;
    }
}
