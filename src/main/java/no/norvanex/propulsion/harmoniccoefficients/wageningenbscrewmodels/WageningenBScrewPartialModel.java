package no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels;

/**
 * <p> Any implementation of this model will also provide values for the open water part (0-90deg) of the beta range
 *
 * <p> Used as the partial model of {@link WageningenBSeriesCombinationModel}
 *
 */
public interface WageningenBScrewPartialModel extends WageningenBScrewModel{
}
