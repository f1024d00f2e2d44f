/*
 * Computes straight-line interpolation between two points, applied to a single value, element-wise
 * to two lists, or across the sorted points of a TreeMap.
 */
package no.norvanex.propulsion.harmoniccoefficients.utils;

import java.util.ArrayList;
import java.util.TreeMap;

public class LinearInterpolation {

    /**
     * Loops over the indices of ya, so yb must hold at least as many elements.
     */
    public static ArrayList<Double> interpolateList(double x, double xa, double xb, ArrayList<Double> ya, ArrayList<Double> yb) {
        ArrayList<Double> interpolatedList = new ArrayList<Double>();
        for (int i = 0; i < ya.size(); i++) {
            interpolatedList.add(interpolate(x, xa, xb, ya.get(i), yb.get(i)));
        }

        return interpolatedList;
    }

    public static double interpolate(double x, double xa, double xb, double ya, double yb) {
        return ya + (x - xa) * (yb - ya) / (xb - xa);
    }

    /**
     * Values outside the key range are clamped to the first or last value. Inside the range, the
     * loop finds the first key at or above x and interpolates from the key before it; with keys 1
     * and 3 mapped to 10 and 30, x = 2 gives 20. An empty map fails at firstKey.
     */
    public static double interpolateMap(Double x, TreeMap<Double, Double> map) {
        if (x <= map.firstKey()) {
            return map.get(map.firstKey());
        }
        if (x >= map.lastKey()) {
            return map.get(map.lastKey());
        }

        Double ya = map.get(map.firstKey());
        Double xa = map.firstKey();

        for (Double key : map.keySet()) {
            if (key >= x) {
                Double xb = key;
                Double yb = map.get(key);
                return interpolate(x, xa, xb, ya, yb);
            }
            xa = key;
            ya = map.get(key);
        }
        return Double.NaN;
    }
}
