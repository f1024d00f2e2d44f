/*
 * Base for sorted, Double-keyed lookup tables whose subclasses decide how keys that aren't stored
 * are answered; the nested pitch, angle and beta tables share the range and intersection helpers
 * here.
 */
package no.norvanex.propulsion.mtdatasetpod;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class DataSet<Data> {

    /**
     * The sorted order is what subclasses rely on when scanning for the first key above a query.
     */
    public TreeMap<Double, Data> dataSet = new TreeMap<>();

    public abstract Data getData(Double key);

    public abstract void addData(Double key, Data data);

    public abstract Data interpolate(Double x, Double xa, Double xb, Data ya, Data yb);

    /**
     * Collects the keys of each table that fall within the other's min–max span, not only shared
     * keys; a key present in both tables is listed twice.
     */
    ArrayList<Double> getIntersection(DataSet<?> dataSet1, DataSet<?> dataSet2) {
        ArrayList<Double> intersection = new ArrayList<>();

        for (Double a : dataSet1.dataSet.keySet()) {
            if (a >= dataSet2.getPointMin() && a <= dataSet2.getPointMax())
                intersection.add(a);
        }

        for (Double b : dataSet2.dataSet.keySet()) {
            if (b >= dataSet1.getPointMin() && b <= dataSet1.getPointMax())
                intersection.add(b);
        }
        return intersection;
    }

    /**
     * Throws NoSuchElementException on an empty table, as TreeMap.firstKey does.
     */
    public Double getPointMin() {
        return dataSet.firstKey();
    }

    public Double getPointMax() {
        return dataSet.lastKey();
    }
}
