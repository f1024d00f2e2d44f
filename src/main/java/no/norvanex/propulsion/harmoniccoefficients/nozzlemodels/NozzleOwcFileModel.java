/*
 * Adapts an OwcFileModel, built either from file text or from a File, to the NozzlePartialModel
 * interface by forwarding each query with the same beta and pitch. The total thrust values KT and
 * CT are computed here as the sum of the p and n parts the file model returns. KQ, CQ and the
 * separate parts pass straight through.
 */
package no.norvanex.propulsion.harmoniccoefficients.nozzlemodels;

import java.io.File;

import no.norvanex.propulsion.harmoniccoefficients.filemodel.OwcFileModel;

public class NozzleOwcFileModel implements NozzlePartialModel {

    private final OwcFileModel owcFileModel;

    public NozzleOwcFileModel(String fileContent) {
        owcFileModel = new OwcFileModel(fileContent);
    }

    public NozzleOwcFileModel(File owcFile) {
        owcFileModel = new OwcFileModel(owcFile);
    }

    @Override
    public double getKQ(double beta, double pitch) {
        return owcFileModel.getKQ(beta, pitch);
    }

    @Override
    public double getKT(double beta, double pitch) {
        // The total is derived rather than read, so it always equals getKTp plus getKTn for the
        // same arguments.
        return owcFileModel.getKTp(beta, pitch) + owcFileModel.getKTn(beta, pitch);
    }

    @Override
    public double getKTp(double beta, double pitch) {
        return owcFileModel.getKTp(beta, pitch);
    }

    @Override
    public double getCT(double beta, double pitch) {
        return owcFileModel.getCTp(beta, pitch) + owcFileModel.getCTn(beta, pitch);
    }

    @Override
    public double getCTp(double beta, double pitch) {
        return owcFileModel.getCTp(beta, pitch);
    }

    @Override
    public double getCQ(double beta, double pitch) {
        return owcFileModel.getCQ(beta, pitch);
    }

    @Override
    public double getCTn(double beta, double pitch) {
        return owcFileModel.getCTn(beta, pitch);
    }

    @Override
    public double getKTn(double beta, double pitch) {
        return owcFileModel.getKTn(beta, pitch);
    }

    @Override
    public double[] getValidBetaRange(double pitch) {
        return owcFileModel.getValidBetaRange();
    }
}
