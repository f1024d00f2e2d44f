/*
 * Registers six data sets, each keyed by the value passed as the first argument of build, from 0.5
 * to 1.4. The second argument stays at 0.7 and the third at 4.
 */
package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.wageningenbscrewdatasets;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientDataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.DataSetBuilder;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.OpenPropellerDataSetsBuilder;

public class PitchVariationDataSets extends CoefficientDataSets {

    public PitchVariationDataSets() {
        DataSetBuilder dataSetBuilder = new OpenPropellerDataSetsBuilder();

        // Keys are not evenly spaced: the step is 0.1 from 0.5 to 0.6, then 0.2 from 0.6 up to
        // 1.4.
        addDataSet(0.5, dataSetBuilder.build(0.5, 0.7, 4, WageningenBScrewFourQuadrantDataSets.getSet10()));
        addDataSet(0.6, dataSetBuilder.build(0.6, 0.7, 4, WageningenBScrewFourQuadrantDataSets.getSet11()));
        addDataSet(0.8, dataSetBuilder.build(0.8, 0.7, 4, WageningenBScrewFourQuadrantDataSets.getSet12()));
        // Set 3 with arguments 1.0, 0.7 and 4 also appears in the other two families, so they all
        // meet at this entry.
        addDataSet(1.0, dataSetBuilder.build(1.0, 0.7, 4, WageningenBScrewFourQuadrantDataSets.getSet3()));
        addDataSet(1.2, dataSetBuilder.build(1.2, 0.7, 4, WageningenBScrewFourQuadrantDataSets.getSet13()));
        addDataSet(1.4, dataSetBuilder.build(1.4, 0.7, 4, WageningenBScrewFourQuadrantDataSets.getSet14()));
    }
}
