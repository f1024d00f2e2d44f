/*
 * Top level of the thrust-and-torque tables, mapping pitch to an angle table. Lookups clamp pitch
 * to the tabulated range. Between neighbouring pitches they interpolate by rebuilding the angle
 * and beta levels over the two tables' overlapping keys.
 */
package no.norvanex.propulsion.mtdatasetpod;

import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.harmoniccoefficients.utils.LinearInterpolation;

public class PitchDataSet extends DataSet<AngleDataSet> {

    @Override
    public AngleDataSet getData(Double pitch) {
        if (dataSet.containsKey(pitch))
            return dataSet.get(pitch);

        if (pitch < getPointMin())
            return dataSet.get(getPointMin());

        if (pitch > getPointMax())
            return dataSet.get(getPointMax());

        List<Double> keys = new LinkedList<>(dataSet.keySet());
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i) > pitch) {
                Double xa = keys.get(i - 1);
                Double xb = keys.get(i);
                AngleDataSet ya = dataSet.get(xa);
                AngleDataSet yb = dataSet.get(xb);
                return interpolate(pitch, xa, xb, ya, yb);
            }
        }
        return null;
    }

    @Override
    public void addData(Double pitch, AngleDataSet data) {
        // An existing entry is merged, not replaced: the old angles are copied into the new table
        // and win on shared angles. For example, old {0: A} plus new {0: C, 15: B} stores {0: A,
        // 15: B}; the reader relies on this to gather angles under one pitch.
        if (dataSet.containsKey(pitch)) {
            data.dataSet.putAll(dataSet.get(pitch).dataSet);
            dataSet.put(pitch, data);
        } else {
            dataSet.put(pitch, data);
        }
    }

    @Override
    public AngleDataSet interpolate(Double x, Double xa, Double xb, AngleDataSet ya, AngleDataSet yb) {
        AngleDataSet interpolatedDataSet = new AngleDataSet();
        for (Double angle : getIntersection(ya, yb)) {
            BetaDataSet betaDataSet = new BetaDataSet();
            // ya.getData(angle) may itself clamp or interpolate, so an angle held by only one
            // table still yields a beta table from the other.
            for (Double beta : getIntersection(ya.getData(angle), yb.getData(angle))) {
                betaDataSet.addData(beta, LinearInterpolation.interpolateList(x, xa, xb, ya.getData(angle).getData(beta), yb.getData(angle).getData(beta)));
            }
            interpolatedDataSet.addData(angle, betaDataSet);
        }
        return interpolatedDataSet;
    }
}
