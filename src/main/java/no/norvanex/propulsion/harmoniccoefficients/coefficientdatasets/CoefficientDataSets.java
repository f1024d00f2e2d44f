package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets;

import java.util.TreeMap;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetinterpolator.DataSetInterpolator;

/**
 * The TreeMap keeps points sorted, so firstKey and lastKey give the covered range.
 */
public abstract class CoefficientDataSets {
   protected TreeMap<Double, DataSet> dataSets;

   public CoefficientDataSets(){ this.dataSets = new TreeMap<Double, DataSet>(); }
	
   /**
    * This is the live map, so changes made through it change this object.
    */
   public TreeMap<Double, DataSet> getDataSets(){
      return this.dataSets;
   }

   /**
    * Returns the data set for the given point. 
    * A new data set will be interpolated if no data set is found for the given point.
    * @param  point
    * @return
    */
   public DataSet getDataSet(double point){
      // Points outside the range are clamped to the nearest end and never extrapolated. An empty
      // map makes firstKey throw NoSuchElementException.
      point = limitPointWithinRange(point);
      
      // The lookup needs an exact double match; an exact key returns the stored instance itself.
      if(!this.dataSets.containsKey(point)){
         return DataSetInterpolator.getNewDataSetWithLinearInterpolation(this.dataSets, point);
      }
      
      return this.dataSets.get(point);
   }
	
   private double limitPointWithinRange(double point) {
      if(point < this.dataSets.firstKey())
        return this.dataSets.firstKey();
      if(point > this.dataSets.lastKey())
         return this.dataSets.lastKey();
      
      return point;
   }
   
   /**
    * Returns if a point is within the range or not.
    * @param  point
    * @return       true if the point within range
    */
   private boolean pointInRange(double point){
      return point >= this.dataSets.firstKey() && point <= this.dataSets.lastKey() ? true : false;
   }
	
   /**
    * Add a new data set to this.
    * @param  index
    * @param  dataSet
    * @return         the previous data set associated with key or null if there was no mapping for key.
    */
   protected DataSet addDataSet(double index, DataSet dataSet){
      // An existing data set at the same index is replaced.
      return this.dataSets.put(index, dataSet);
   }

   /**
    * Returns a [min, max] range of available data sets.
    */
   public final double[] getRange(){
      // This throws NoSuchElementException when no data set has been added.
      return new double[]{this.dataSets.firstKey(), this.dataSets.lastKey()};
   }
}
