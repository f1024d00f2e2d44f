/*
 * Adapts an OWC-file model to the partial Wageningen B-screw interface by forwarding each
 * coefficient request with only beta and pitch, so blade area ratio and blade count have no
 * effect. Thrust requests map to the file model's KTp and CTp values. The valid beta range comes
 * from the file and is the same for every pitch.
 */
package no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels;

import java.io.File;

import no.norvanex.propulsion.harmoniccoefficients.filemodel.OwcFileModel;

public class WageningenBScrewOwcFileModel implements WageningenBScrewPartialModel {

    private final OwcFileModel owcFileModel;

    /**
     * C'tor
     * @param fileContent OWC file content as String
     */
    public WageningenBScrewOwcFileModel(String fileContent) {
        owcFileModel = new OwcFileModel(fileContent);
    }

    /**
     * C'tor
     * @param owcFile OWC file
     */
    public WageningenBScrewOwcFileModel(File owcFile) {
        owcFileModel = new OwcFileModel(owcFile);
    }
    
    @Override
    public double getKQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        return owcFileModel.getKQ(beta, pitch);
    }

    @Override
    public double getKT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        return owcFileModel.getKTp(beta, pitch);
    }

    @Override
    public double getCT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        return owcFileModel.getCTp(beta, pitch);
    }

    @Override
    public double getCQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        return owcFileModel.getCQ(beta, pitch);
    }

    @Override
    public double[] getValidBetaRange(double pitch) {
        return owcFileModel.getValidBetaRange();
    }
}
