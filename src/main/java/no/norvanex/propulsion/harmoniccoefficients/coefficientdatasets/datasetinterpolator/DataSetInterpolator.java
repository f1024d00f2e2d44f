package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetinterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeMap;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.DataSet;
import no.norvanex.propulsion.harmoniccoefficients.utils.LinearInterpolation;

/**
Interpolates the data in two or more {@link DataSet DataSets} to find a new DataSet through interpolation.  This class has functionality for generating new DataSets that are
between other DataSets.
 */
public class DataSetInterpolator
{
  /**
   Get a new {@link DataSet DataSet} based on the {@link DataSet DataSets} that already exist by using
   {@link LinearInterpolation Linear Interpolation}.  Does the interpolation on all of the identifiers in the data.
   @param dataSets a TreeMap<Double, DataSet> with the double key being the value that corresponds to the values in the accompanying DataSet.  For example, if
  doing an interpolation based on different propeller pitch ratios (P/D) then the double values will be the P/D values corresponding to the DataSet with the same key.
   @param point the double value of the new point being interpolated to (i.e. P/D = 1.2).
   @return a new {@link DataSet DataSet} that has been interpolated.  The TreeMap dataSets
  must be sorted so that the key is in numerical order.  Otherwise this generates incorrect results.
   */
  public static DataSet getNewDataSetWithLinearInterpolation(TreeMap<Double, DataSet> dataSets, double point)
  {
    //Get the keySet from the dataSets map and convert to ArrayList
    ArrayList<Double> originalPoints = new ArrayList<>(Arrays.asList(dataSets.keySet().toArray(new Double[0])));

    //Get the two points that will be between the interpolationPoint
    ArrayList<Double> interpolationPoints = getInterpolationPoints(point, originalPoints);

    //Now that we have the x points we can get the y data for the dataSets with the given keys
    HashMap<String, ArrayList<Double>> lowerData = dataSets.get(interpolationPoints.get(0)).data;
    // Both sets are expected to share identifiers. The loop below walks only the lower set's keys,
    // so identifiers found only in the upper set are not carried into the result.
    HashMap<String, ArrayList<Double>> upperData = dataSets.get(interpolationPoints.get(1)).data;

    //Now we can make a new data set and fill that with the interpolated values
    HashMap<String, ArrayList<Double>> newData = new HashMap<>();

    //Go through all of the Keys and do the interpolation
    for (String identifier : lowerData.keySet())
    {
      // The bracket is the same for every identifier. With keys 0.6, 0.8, 1.0, 1.2, 1.4 and a
      // point of 0.9, xa is 0.8 and xb is 1.0.
      double x = point;
      double xa = interpolationPoints.get(0);
      double xb = interpolationPoints.get(1);

      ArrayList<Double> yaList = lowerData.get(identifier);
      ArrayList<Double> ybList = upperData.get(identifier);
      ArrayList<Double> yList = new ArrayList<>(yaList.size());

      // The lower list sets the length. The upper list for the same identifier needs at least as
      // many entries, because values are paired index by index.
      for (int i = 0; i < yaList.size(); i++)
      {
        Double ya = yaList.get(i);
        Double yb = ybList.get(i);
        double interpolatedValue = LinearInterpolation.interpolate(x, xa, xb, ya, yb);
        yList.add(interpolatedValue);
      }
      newData.put(identifier, yList);
    }

    // Only the data map is filled in on the returned DataSet.
    DataSet newDataSet = new DataSet();
    newDataSet.data = newData;

    return newDataSet;
  }

  /**
   Gets the two points in the originalPoints list that the point lies between.
   @param point the new point that is being interpolated to
   @param originalPoints all of the point values (not data values just like keys of a TreeMap or x values).  These must be sorted from smallest value to largest.
   @return an ArrayList<Double> with two values: the lower value is the first value and the higher value is the second value.
   */
  public static ArrayList<Double> getInterpolationPoints(double point, ArrayList<Double> originalPoints)
  {
    // An empty list fails inside pointInRange with IndexOutOfBoundsException. A single value
    // passes only when it equals point, and then no pair is found, so the returned list is empty.
    if (pointInRange(point, originalPoints))
    {
      return getTwoOriginalPointsClosestToNewPoint(point, originalPoints);
    }
    else
    {
      throw new PointOutOfRangeException(point, originalPoints.get(0), originalPoints.get(originalPoints.size() - 1));
    }
  }

  /**
   Checks to see if point is within the range of the originalPoints
   @param point the point that is going to be checked to see if it is within the range of the originalPoints
   @param originalPoints the original points that have data for them
   @return true if the point is within the range of the originalPoints
   */
  public static boolean pointInRange(double point, ArrayList<Double> originalPoints)
  {
    double lowestPoint = originalPoints.get(0);
    double highestPoint = originalPoints.get(originalPoints.size() - 1);

    // Both ends are inclusive, so a point equal to the first or last key is accepted.
    if (point < lowestPoint || point > highestPoint)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   Gets the two points closest to the newPoint.
   @param newPoint the value of the point that is being checked.
   @param originalPoints a list of all of the original points.
   @return an ArrayList<Double> with two values: the lower value is index 0 and the higher value is index 1.
   */
  private static ArrayList<Double> getTwoOriginalPointsClosestToNewPoint(double newPoint, ArrayList<Double> originalPoints)
  {
    ArrayList<Double> interpolationPoints = new ArrayList<>();
    for (int i = 0; i < originalPoints.size(); i++)
    {
      //Start at index 1 so a lower point exists; <= lets the highest point itself be used
      if (i > 0 && newPoint <= originalPoints.get(i))
      {
        // The loop does not stop here, so every later point at or above newPoint appends another
        // pair. The first two entries are still the tightest bracket, and
        // getNewDataSetWithLinearInterpolation reads only those two.
        interpolationPoints.add(originalPoints.get(i - 1));
        interpolationPoints.add(originalPoints.get(i));
      }
    }

    return interpolationPoints;
  }


  /**
   * This is unchecked, so callers need not declare it. The constructor is package-private, so only
   * this package creates it.
   */
  public static class PointOutOfRangeException extends RuntimeException
  {
    PointOutOfRangeException(double point, Double first, Double last)
    {
      super("Point: " + point + " out of range! Range = [" + first + ", " + last + "]");
    }
  }
}
