/*
 * Keys for the coefficient columns in a DataSet's data map; the ducted builder fills all six, the
 * open builder four.
 */
package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets;

public class CoefficientIdentifiers {
	public static final String aCTIdentifier = "ACT";
	public static final String bCTIdentifier = "BCT";
	public static final String aCTnIdentifier = "ACTn";
	public static final String bCTnIdentifier = "BCTn";
	
	public static final String aCQIdentifier = "ACQ";
	public static final String bCQIdentifier = "BCQ";
}
