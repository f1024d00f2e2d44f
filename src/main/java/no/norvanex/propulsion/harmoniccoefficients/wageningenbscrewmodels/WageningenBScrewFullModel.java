package no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels;

/**
 * <p> This interface indicates that this implementation can provide values for a complete 360deg Beta range
 *
 */
public interface WageningenBScrewFullModel extends WageningenBScrewModel {
}
