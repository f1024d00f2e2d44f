/*
 * Combines a partial model, valid from beta 0 up to a pitch-dependent betaMax, with a full
 * four-quadrant model to give one coefficient curve over beta. Each C getter gathers both models'
 * values at 0, at betaMax and at beta, then passes them to getCoefficient. That method picks the
 * partial model, the full model, or the full model plus a correction that ramps over a 20-degree
 * blend range. The K getters convert the blended C values with Converter.
 */
package no.norvanex.propulsion.harmoniccoefficients.nozzlemodels;

import no.norvanex.propulsion.harmoniccoefficients.utils.Converter;

public class NozzleCombinationModel implements NozzleFullModel {

    private final NozzlePartialModel partialModel;
    private final NozzleFullModel fullModel;
    private BlendingModel blendingModel;
    /**
     * Width, in beta, of each blending zone.
     */
    private final double blendModelRange = 20.0;

    public NozzleCombinationModel(NozzlePartialModel partialModel, NozzleFullModel fullModel, BlendingModel blendingModel) {
        this.partialModel = partialModel;
        this.fullModel = fullModel;
        this.blendingModel = blendingModel;
    }

    @Override
    public double getKQ(double beta, double pitch){
        return Converter.getKFromC(getCQ(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getKT(double beta, double pitch) {
        return Converter.getKFromC(getCT(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getKTp(double beta, double pitch) {
        return Converter.getKFromC(getCTp(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getKTn(double beta, double pitch) {
        return Converter.getKFromC(getCTn(beta, pitch), Converter.getJFromBeta(beta));
    }

    @Override
    public double getCQ(double beta, double pitch) {
        double betaMax = partialModel.getValidBetaRange(pitch)[1];
        double fullModelCAtPartialModelBetaMax = fullModel.getCQ(betaMax, pitch);
        double partialModelCAtPartialModelBetaMax = partialModel.getCQ(betaMax, pitch);

        double fullModelCAtZero = fullModel.getCQ(0.0, pitch);
        double partialModelCAtZero = partialModel.getCQ(0.0, pitch);
        double fullModelCAtBeta = fullModel.getCQ(beta, pitch);
        // The partial model is evaluated at beta only inside its valid range; the value is unused
        // elsewhere, so 0.0 is a placeholder.
        double partialModelCAtBeta = usePartialModel(beta, betaMax) ? partialModel.getCQ(beta, pitch) : 0.0;

        return getCoefficient(beta, betaMax, partialModelCAtZero, fullModelCAtZero, partialModelCAtPartialModelBetaMax, fullModelCAtPartialModelBetaMax, partialModelCAtBeta, fullModelCAtBeta);
    }

    @Override
    public double getCT(double beta, double pitch) {
        double betaMax = partialModel.getValidBetaRange(pitch)[1];
        double fullModelCAtPartialModelBetaMax = fullModel.getCT(betaMax, pitch);
        double partialModelCAtPartialModelBetaMax = partialModel.getCT(betaMax, pitch);

        double fullModelCAtZero = fullModel.getCT(0.0, pitch);
        double partialModelCAtZero = partialModel.getCT(0.0, pitch);
        double fullModelCAtBeta = fullModel.getCT(beta, pitch);
        double partialModelCAtBeta = usePartialModel(beta, betaMax) ? partialModel.getCT(beta, pitch) : 0.0;

        return getCoefficient(beta, betaMax, partialModelCAtZero, fullModelCAtZero, partialModelCAtPartialModelBetaMax, fullModelCAtPartialModelBetaMax, partialModelCAtBeta, fullModelCAtBeta);
    }

    @Override
    public double getCTp(double beta, double pitch) {
        double betaMax = partialModel.getValidBetaRange(pitch)[1];
        double fullModelCAtPartialModelBetaMax = fullModel.getCTp(betaMax, pitch);
        double partialModelCAtPartialModelBetaMax = partialModel.getCTp(betaMax, pitch);

        double fullModelCAtZero = fullModel.getCTp(0.0, pitch);
        double partialModelCAtZero = partialModel.getCTp(0.0, pitch);
        double fullModelCAtBeta = fullModel.getCTp(beta, pitch);
        double partialModelCAtBeta = usePartialModel(beta, betaMax) ? partialModel.getCTp(beta, pitch) : 0.0;

        return getCoefficient(beta, betaMax, partialModelCAtZero, fullModelCAtZero, partialModelCAtPartialModelBetaMax, fullModelCAtPartialModelBetaMax, partialModelCAtBeta, fullModelCAtBeta);
    }

    @Override
    public double getCTn(double beta, double pitch) {
        double betaMax = partialModel.getValidBetaRange(pitch)[1];
        double fullModelCAtPartialModelBetaMax = fullModel.getCTn(betaMax, pitch);
        double partialModelCAtPartialModelBetaMax = partialModel.getCTn(betaMax, pitch);

        double fullModelCAtZero = fullModel.getCTn(0.0, pitch);
        double partialModelCAtZero = partialModel.getCTn(0.0, pitch);
        double fullModelCAtBeta = fullModel.getCTn(beta, pitch);
        double partialModelCAtBeta = usePartialModel(beta, betaMax) ? partialModel.getCTn(beta, pitch) : 0.0;

        return getCoefficient(beta, betaMax, partialModelCAtZero, fullModelCAtZero, partialModelCAtPartialModelBetaMax, fullModelCAtPartialModelBetaMax, partialModelCAtBeta, fullModelCAtBeta);
    }

    @Override
    public double[] getValidBetaRange(double pitch) {
        return new double[0];
    }

    /**
     * Zone order: four-quadrant region first, then the partial range [0, betaMax], then the zone
     * just above betaMax, and finally everything else, which includes the zone below 360.
     */
    private double getCoefficient(double beta, double partialModelBetaMax, double partialModelCAtZero, double fullModelCAtZero, double partialModelCAtPartialModelBetaMax, double fullModelCAtPartialModelBetaMax, double partialModelCAtBeta, double fullModelCAtBeta) {

        double scalingAtBetaZero = getScalingAtBetaZero(partialModelCAtZero, fullModelCAtZero);
        // In scaled mode the full model is multiplied by partial/full at beta 0, so it equals the
        // partial model there. This makes deltaCAtZero zero: partialZero - fullZero * partialZero
        // / fullZero.
        double fullModelBlended = (blendingModel.equals(BlendingModel.BLEND_TO_SCALED_FULL_MODEL) ? fullModelCAtBeta * scalingAtBetaZero : fullModelCAtBeta);

        double deltaCAtZero = getDeltaC(partialModelCAtZero, fullModelCAtZero, scalingAtBetaZero);
        double deltaCAtPartialModelBetaMax = getDeltaC(partialModelCAtPartialModelBetaMax, fullModelCAtPartialModelBetaMax, scalingAtBetaZero);

        if (useFourQuadrantModel(beta, partialModelBetaMax))
            return fullModelBlended;

        if (usePartialModel(beta, partialModelBetaMax))
            return partialModelCAtBeta;

        if (inBlendingZoneOne(beta, partialModelBetaMax)) {
            // The correction shrinks linearly from the full gap at betaMax to nothing at betaMax +
            // 20. With betaMax 30 and beta 35, the factor is |35 - 50| / 20 = 0.75 times the gap
            // at betaMax.
            double correction = Math.abs((beta - (partialModelBetaMax + blendModelRange)) / blendModelRange) * deltaCAtPartialModelBetaMax;
            return fullModelBlended + correction;
        }
        else {
            // In unscaled mode this covers beta between 340 and 360. Here the correction grows
            // from 0 at 340 to the full beta-0 gap at 360, and at beta 350 it is half of it. In
            // scaled mode deltaCAtZero is zero, so only the full model remains.
            double correction = Math.abs((beta - 340.0) / blendModelRange) * deltaCAtZero;
            return fullModelBlended + correction;
        }

    }

    private double getScalingAtBetaZero(double partialModelAtBetaZero, double fullModelAtBetaZero) {
        return partialModelAtBetaZero / fullModelAtBetaZero;
    }

    private double getDeltaC(double partialModelC, double fullModelC, double scalingAtBetaZero) {
        if (blendingModel.equals(BlendingModel.BLEND_TO_SCALED_FULL_MODEL))
            return partialModelC - (fullModelC * scalingAtBetaZero);
        else
            return partialModelC - fullModelC;
    }


    /**
     * In scaled mode the full model is used right up to 360, because no closing ramp is needed. In
     * unscaled mode it stops at 340 to leave room for the ramp back to the partial value at beta
     * 0.
     */
    private boolean useFourQuadrantModel(double beta, double partialModelBetaMax) {
        if (blendingModel.equals(BlendingModel.BLEND_TO_SCALED_FULL_MODEL))
            return beta < 360.0 && beta > partialModelBetaMax + blendModelRange;
        return beta < 340.0 && beta > partialModelBetaMax + blendModelRange;
    }

    private boolean inBlendingZoneOne(double beta, double partialModelBetaMax) {
        // The upper edge is inclusive and the four-quadrant test is strict, so beta exactly at
        // betaMax + 20 lands here with a zero correction.
        return beta > partialModelBetaMax && beta <= partialModelBetaMax + blendModelRange;
    }

    private boolean usePartialModel(double beta, double partialModelBetaMax) {
        return beta >= 0.0 && beta <= partialModelBetaMax;
    }


    public enum BlendingModel{
        BLEND_TO_UNSCALED_FULL_MODEL,
        BLEND_TO_SCALED_FULL_MODEL
    }

}
