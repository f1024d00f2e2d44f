/*
 * Registers five data sets, each keyed by the integer passed as the third argument of build,
 * stored as a double from 3.0 to 7.0. The second argument rises with it in steps of 0.05, from
 * 0.65 to 0.85, and the first stays 1.0.
 */
package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.wageningenbscrewdatasets;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientDataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.DataSetBuilder;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.OpenPropellerDataSetsBuilder;

public class NumberOfBladesVariationDataSets extends CoefficientDataSets {

    public NumberOfBladesVariationDataSets() {
        DataSetBuilder dataSetBuilder = new OpenPropellerDataSetsBuilder();

        // Keys are doubles, so the int 3 given to build is registered under 3.0.
        addDataSet(3.0, dataSetBuilder.build(1.0, 0.65, 3, WageningenBScrewFourQuadrantDataSets.getSet6()));
        // This entry reuses set 3 with arguments 1.0, 0.70 and 4, the same entry the other two
        // families register.
        addDataSet(4.0, dataSetBuilder.build(1.0, 0.70, 4, WageningenBScrewFourQuadrantDataSets.getSet3()));
        addDataSet(5.0, dataSetBuilder.build(1.0, 0.75, 5, WageningenBScrewFourQuadrantDataSets.getSet7()));
        addDataSet(6.0, dataSetBuilder.build(1.0, 0.80, 6, WageningenBScrewFourQuadrantDataSets.getSet8()));
        addDataSet(7.0, dataSetBuilder.build(1.0, 0.85, 7, WageningenBScrewFourQuadrantDataSets.getSet9()));
    }
}
