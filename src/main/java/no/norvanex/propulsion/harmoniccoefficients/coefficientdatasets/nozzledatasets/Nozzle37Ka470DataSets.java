package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.nozzledatasets;

/**
 * Four-quadrant coefficient tables for the Ka 4-70 propeller in nozzle 37. The nozzle-37 tables
 * are not part of this library, so this set takes the nozzle 19A Ka 4-70 tables, as the
 * file-input nozzle type does for its full model. The nozzle-37 units use it only through
 * NozzleCombinationModel with BLEND_TO_SCALED_FULL_MODEL, which scales it to the nozzle-37
 * open-water curve (Nozzle37Ka470OpenWaterCurveDataSet).
 */
public class Nozzle37Ka470DataSets extends Nozzle19aKa470DataSets
{
}
