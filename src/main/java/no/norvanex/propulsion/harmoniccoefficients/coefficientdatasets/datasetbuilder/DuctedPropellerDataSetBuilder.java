/*
 * Parses a six-column table into a DataSet: each line is one row, and its columns go in order to
 * the ACT, BCT, ACTn, BCTn, ACQ and BCQ lists, so every list keeps row order and holds one entry
 * per line. Pitch, blade area ratio and blade count are copied onto the result as given.
 */
package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder;

import java.util.ArrayList;
import java.util.HashMap;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientIdentifiers;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.DataSet;

public class DuctedPropellerDataSetBuilder implements DataSetBuilder {
	@Override
	public DataSet build(double pitch, double bladeAreaRatio,
		int numberOfBlades, String dataTable) {
		
		ArrayList<Double> aCTnValues = new ArrayList<Double>();
		ArrayList<Double> bCTnValues = new ArrayList<Double>();
		ArrayList<Double> aCQValues = new ArrayList<Double>();
		ArrayList<Double> bCQValues = new ArrayList<Double>();
		ArrayList<Double> aCTValues = new ArrayList<Double>();
		ArrayList<Double> bCTValues = new ArrayList<Double>();
		
		// Parse raw data and add to arrays
		String[] lines = dataTable.split(System.lineSeparator());
		// Rows must be split by System.lineSeparator(); trailing empty lines are dropped by split,
		// but an empty line inside the table makes Double.valueOf throw.
		for(String line : lines){
			// A leading space yields an empty first token, which throws; under six tokens throws
			// ArrayIndexOutOfBoundsException, extra tokens are ignored. Row "1 2 3 4 5 6" puts 1
			// in ACT and 6 in BCQ.
			String[] values = line.split("\\s+");
			aCTValues.add(Double.valueOf(values[0]));
			bCTValues.add(Double.valueOf(values[1]));
			aCTnValues.add(Double.valueOf(values[2]));
			bCTnValues.add(Double.valueOf(values[3]));
			aCQValues.add(Double.valueOf(values[4]));
			bCQValues.add(Double.valueOf(values[5]));
		}
		
		// Built anew on each call, so no two data sets share a map or lists.
		HashMap<String, ArrayList<Double>> data = new HashMap<String, ArrayList<Double>>();
		data.put(CoefficientIdentifiers.aCTIdentifier, aCTValues);
		data.put(CoefficientIdentifiers.bCTIdentifier, bCTValues);
		data.put(CoefficientIdentifiers.aCTnIdentifier, aCTnValues);
		data.put(CoefficientIdentifiers.bCTnIdentifier, bCTnValues);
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
