/*
 * Registers five data sets, each keyed by the value passed as the second argument of build. That
 * value runs from 0.40 to 1.00, while the first argument stays 1.0 and the third stays 4.
 */
package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.wageningenbscrewdatasets;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientDataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.DataSetBuilder;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.OpenPropellerDataSetsBuilder;

public class BladeAreaRatioVariationDataSets extends CoefficientDataSets {

    public BladeAreaRatioVariationDataSets() {
        // One builder instance serves every entry, and each call pairs it with a different
        // numbered set.
        DataSetBuilder dataSetBuilder = new OpenPropellerDataSetsBuilder();

        addDataSet(0.40, dataSetBuilder.build(1.0, 0.4, 4, WageningenBScrewFourQuadrantDataSets.getSet5()));
        addDataSet(0.55, dataSetBuilder.build(1.0, 0.55, 4, WageningenBScrewFourQuadrantDataSets.getSet4()));
        // Set 3 with arguments 1.0, 0.7 and 4 also appears in the blade count and pitch families,
        // so all three families share this entry.
        addDataSet(0.70, dataSetBuilder.build(1.0, 0.7, 4, WageningenBScrewFourQuadrantDataSets.getSet3()));
        addDataSet(0.85, dataSetBuilder.build(1.0, 0.85, 4, WageningenBScrewFourQuadrantDataSets.getSet2()));
        addDataSet(1.00, dataSetBuilder.build(1.0, 1.0, 4, WageningenBScrewFourQuadrantDataSets.getSet1()));

    }
}
