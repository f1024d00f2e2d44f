package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is a plain holder that a builder fills in. Each list in data holds one value per table row,
 * in row order.
 */
public class DataSet {
	// The data, identified by the CoefficientIdentifiers
	public HashMap<String, ArrayList<Double>> data;
	
	// The pitch of this data set
	public Double pitch;
	
	// The blade area ratio
	public Double bladeAreaRatio;
	
	// The number of propeller blades this data set were calculated for.
	public int numberOfBlades;
}
