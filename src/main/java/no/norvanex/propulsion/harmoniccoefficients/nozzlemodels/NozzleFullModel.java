package no.norvanex.propulsion.harmoniccoefficients.nozzlemodels;

/**
 * Defines a model that describes CT and CQ (and additionally KT, KQ, CTn and KTn) for all beta
 * values from 0 to 360 with the possibility to change pitch.
 */
public interface NozzleFullModel extends NozzleModel {
}
