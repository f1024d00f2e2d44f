/*
 * Parses a four-column table into a DataSet: each line is one row, its columns going in order to
 * the ACT, BCT, ACQ and BCQ lists, so each list keeps row order with one entry per line. The ACTn
 * and BCTn keys stay absent from the map.
 */
package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder;

import java.util.ArrayList;
import java.util.HashMap;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientIdentifiers;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.DataSet;

public class OpenPropellerDataSetsBuilder implements DataSetBuilder {
	@Override
	public DataSet build(double pitch, double bladeAreaRatio,
		int numberOfBlades, String dataTable) {
		
		ArrayList<Double> aCTValues = new ArrayList<Double>();
		ArrayList<Double> bCTValues = new ArrayList<Double>();
		ArrayList<Double> aCQValues = new ArrayList<Double>();
		ArrayList<Double> bCQValues = new ArrayList<Double>();
		
		// Parse raw data and add to arrays
		String[] lines = dataTable.split(System.lineSeparator());
		for(String line : lines){
			// Under four tokens throws ArrayIndexOutOfBoundsException; extra tokens are ignored,
			// so a six-column table would have its third and fourth columns read as ACQ and BCQ.
			String[] values = line.split("\\s+");
			aCTValues.add(Double.valueOf(values[0]));
			bCTValues.add(Double.valueOf(values[1]));
			aCQValues.add(Double.valueOf(values[2]));
			bCQValues.add(Double.valueOf(values[3]));
		}
		
		HashMap<String, ArrayList<Double>> data = new HashMap<String, ArrayList<Double>>();
		data.put(CoefficientIdentifiers.aCTIdentifier, aCTValues);
		data.put(CoefficientIdentifiers.bCTIdentifier, bCTValues);
		data.put(CoefficientIdentifiers.aCQIdentifier, aCQValues);
		data.put(CoefficientIdentifiers.bCQIdentifier, bCQValues);
		
		DataSet dataSet = new DataSet();
		dataSet.pitch = pitch;
		dataSet.bladeAreaRatio = bladeAreaRatio;
		dataSet.numberOfBlades = numberOfBlades;
		dataSet.data = data;
		
		return dataSet;
	}
}
