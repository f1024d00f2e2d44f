package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.DataSet;

/**
 * Each implementation maps column positions to CoefficientIdentifiers keys, and the column order
 * differs between implementations.
 */
public interface DataSetBuilder {
	/**
	 * Build/parse whitespace-separated table data and return data set.
	 * @param  pitch
	 * @param  bladeAreaRatio
	 * @param  numberOfBlades
	 * @param  dataTable      one line per row, values separated by whitespace
	 * @return                data set
	 */
	DataSet build(
		double pitch,
		double bladeAreaRatio,
		int numberOfBlades,
		String dataTable
	);
}
