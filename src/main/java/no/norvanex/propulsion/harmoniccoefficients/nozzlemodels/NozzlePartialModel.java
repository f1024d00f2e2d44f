package no.norvanex.propulsion.harmoniccoefficients.nozzlemodels;

/**
 * Defines a model that describes CT and CQ (and additionally KT, KQ, CTn and KTn) for
 * beta values in some range, which lies within [0, +360] deg with the possibility to change pitch.
 */
public interface NozzlePartialModel extends NozzleModel {
}
