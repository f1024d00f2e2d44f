/*
 * Builds one open-propeller coefficient data set from the Wageningen B-screw four-quadrant set 3
 * when constructed, stores it under key 3.0 in the inherited dataSets map, and hands that set back
 * from getDataSet.
 */
package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.wageningenbscrewdatasets;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientDataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.DataSet;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.DataSetBuilder;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.OpenPropellerDataSetsBuilder;

public class BaseDataSets extends CoefficientDataSets
{
    public BaseDataSets()
    {
        DataSetBuilder dataSetBuilder;

        dataSetBuilder = new OpenPropellerDataSetsBuilder();

        // The key 3.0 is also the one getDataSet reads, so the two must change together.
        dataSets.put(3.0, dataSetBuilder.build(1.0, 0.7, 4, WageningenBScrewFourQuadrantDataSets.getSet3()));
    }

    public DataSet getDataSet()
    {
        return dataSets.get(3.0);
    }

}
