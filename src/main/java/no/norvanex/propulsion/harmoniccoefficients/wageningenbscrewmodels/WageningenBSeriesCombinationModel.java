package no.norvanex.propulsion.harmoniccoefficients.wageningenbscrewmodels;

/**
 * <p>This model combines a first quadrant model and a four quadrant model of the wageningen B screw to create a full 360Deg model.
 */
public class WageningenBSeriesCombinationModel implements WageningenBScrewFullModel {
    private WageningenBScrewModel partialModel;
    private WageningenBScrewModel fullModel;
    /**
     * This is the width in degrees of beta of both transition bands.
     */
    private double blendModelRange = 20d;

    /**
     * <p>This constructor will create a model which combines the first quadrant and
     * four quadrant model of the wageningen B screw.
     * <p> The parameters take models with a very specific properties.
     * The constructor will not check if the given models adhere to these properties.
     *
     * @param partialModel This parameter must be a model that is valid at first quadrant operation.
     *                     This usually means a positive small beta value
     * @param fullModel    Parameter must be a model that is valid for all quadrant operation.
     */
    public WageningenBSeriesCombinationModel(WageningenBScrewPartialModel partialModel, WageningenBScrewFullModel fullModel) {
        // References are stored as given, and the two models' ranges are not checked against each
        // other.
        this.partialModel = partialModel;
        this.fullModel = fullModel;
    }

    /**
     * <p>Get the torque coefficient.
     *
     * <p>Common symbol: K<sub>Q</sub>
     *
     */
    @Override
    public double getKQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        // The clamped J keeps KQ finite near 90 and 270 deg, while CQ itself still uses the
        // unclamped beta.
        double j = getLimitedJValue(beta);

        return getCQ(beta, pitch, bladeAreaRatio, numberOfBlades) * Math.PI / 8 * (Math.pow(j, 2) + Math.pow(2.199114857512855, 2));
    }

    /**
     * <p>Get the advance ratio based on beta
     * <p>Beta values between 80 and 100 deg are limited to 80 deg, and values between 260 and 280 deg
     * are limited to 260 deg.
     * <p>This limit is used to avoid extremely high values for tan(beta).
     */
    private double getLimitedJValue(double beta) {
        double betaUsed;
        // Beta at exactly 80 or 100 is not clamped. Beta 85 uses tan(80°), about 5.67 times the
        // constant.
        if (beta > 80 && beta < 100) {
            betaUsed = 80.0;
        } else if(beta > 260 && beta < 280){
            betaUsed = 260.0;
        }else {
            betaUsed = beta;
        }
        // tan(90°) and tan(270°) grow without bound, which is why beta near them is clamped above.
        return 2.199114857512855 * Math.tan(betaUsed * Math.PI / 180);
    }

    /**
     * <p>Get the impeller thrust coefficient
     *
     * <p>Common symbol: K<sub>T</sub>
     *
     */
    @Override
    public double getKT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        double j = getLimitedJValue(beta);

        return getCT(beta, pitch, bladeAreaRatio, numberOfBlades) * Math.PI / 8 * (Math.pow(j, 2) + Math.pow(2.199114857512855, 2));
    }

    /**
     * <p>Get the dimensionless thrust coefficient.
     *
     * <p>Common symbol: C<sub>T</sub>
     *
     */
    @Override
    public double getCT(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        // Both scaling factors evaluate two models at beta 0 on every call.
        if (useFourQuadrantModel(beta, pitch)) {
            return fullModel.getCT(beta, pitch, bladeAreaRatio, numberOfBlades)
                    * getCTScalingAtZero(pitch, bladeAreaRatio, numberOfBlades);
        } else if (useFirstQuadrantModel(beta, pitch)) {
            return partialModel.getCT(beta, pitch, bladeAreaRatio, numberOfBlades);
        } else {
            return blendingCTModel(beta, pitch, bladeAreaRatio, numberOfBlades);
        }
    }

    /**
     * <p>Get the dimensionless torque coefficient.
     *
     * <p>Common symbol: C<sub>Q</sub>
     *
     */
    @Override
    public double getCQ(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        if (useFourQuadrantModel(beta, pitch)) {
            return fullModel.getCQ(beta, pitch, bladeAreaRatio, numberOfBlades)
                    * getCQScalingAtZero(pitch, bladeAreaRatio, numberOfBlades);
        } else if (useFirstQuadrantModel(beta, pitch)) {
            return partialModel.getCQ(beta, pitch, bladeAreaRatio, numberOfBlades);
        } else {
            return blendingCQModel(beta, pitch, bladeAreaRatio, numberOfBlades);
        }
    }

    /**
     * <p>Retrieves the range for beta for this model (the complete 0-360deg range)
     */
    @Override
    public double[] getValidBetaRange(double pitch) {
        return new double[]{0, 360};
    }

    private boolean useFourQuadrantModel(double beta, double pitch) {
        double model4QValidBetaMax = fullModel.getValidBetaRange(pitch)[1];
        double model1QValidBetaMax = partialModel.getValidBetaRange(pitch)[1];

        // This is true for beta from the partial model's upper limit + blendModelRange up to the
        // full model's upper limit. Zone one extends the middle band to the full limit. getCT and
        // getCQ test this first, so it wins for every beta it covers.
        return beta <= model4QValidBetaMax - blendModelRange
                && beta >= model1QValidBetaMax + blendModelRange
                || inBlendingZoneOne(beta, pitch);


    }

    /**
     * <p> Checks if the given beta is within blendModelRange below the upper beta limit
     * of the four quadrant model
     */
    private boolean inBlendingZoneOne(double beta, double pitch) {
        double model4QValidBetaMax = fullModel.getValidBetaRange(pitch)[1];
        return beta >= model4QValidBetaMax - blendModelRange
                && beta <= model4QValidBetaMax;
    }

    /**
     * <p> Get the ratio between the CQ of the partial model and the CQ of the full model at beta = 0.
     */
    public double getCQScalingAtZero(double pitch, double bladeAreaRatio, int numberOfBlades) {
        // This makes the scaled full model match the partial model at beta = 0. For example, 0.40
        // / 0.32 gives 1.25. The full model's value at beta 0 must be non-zero.
        return partialModel.getCQ(0, pitch, bladeAreaRatio, numberOfBlades)
                / fullModel.getCQ(0, pitch, bladeAreaRatio, numberOfBlades);
    }

    private boolean useFirstQuadrantModel(double beta, double pitch) {
        // This test compares J, not beta. J from tan repeats every 180 deg, so some third-quadrant
        // betas also pass, while negative beta gives negative J and fails. Only the four-quadrant
        // check running first separates these cases.
        double model1QValidJMax = getLimitedJValue(partialModel.getValidBetaRange(pitch)[1]);
        double j = getLimitedJValue(beta);
        return (j >= 0 && j <= model1QValidJMax);
    }

    private double blendingCQModel(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        double betaIntersection = partialModel.getValidBetaRange(pitch)[1];

        double delta = partialModel.getCQ(betaIntersection, pitch, bladeAreaRatio, numberOfBlades)
                - fullModel.getCQ(betaIntersection, pitch, bladeAreaRatio, numberOfBlades)
                * getCQScalingAtZero(pitch, bladeAreaRatio, numberOfBlades);

        //The closer beta gets to betaIntersection + blendModelRange, the smaller
        //the delta correction becomes
        double correction = Math.abs((beta - (betaIntersection + blendModelRange)) / blendModelRange) * delta;

        double cQ = fullModel.getCQ(beta, pitch, bladeAreaRatio, numberOfBlades)
                * getCQScalingAtZero(pitch, bladeAreaRatio, numberOfBlades)
                + correction;

        return cQ;
    }

    /**
     * <p> Get the ratio between the CT of the partial model and the CT of the full model at beta = 0.
     */
    public double getCTScalingAtZero(double pitch, double bladeAreaRatio, int numberOfBlades) {
        return partialModel.getCT(0, pitch, bladeAreaRatio, numberOfBlades)
                / fullModel.getCT(0, pitch, bladeAreaRatio, numberOfBlades);
    }

    private double blendingCTModel(double beta, double pitch, double bladeAreaRatio, int numberOfBlades) {
        double betaIntersection = partialModel.getValidBetaRange(pitch)[1];

        double delta = partialModel.getCT(betaIntersection, pitch, bladeAreaRatio, numberOfBlades)
                - fullModel.getCT(betaIntersection, pitch, bladeAreaRatio, numberOfBlades)
                * getCTScalingAtZero(pitch, bladeAreaRatio, numberOfBlades);

        //The closer beta gets to betaIntersection + blendModelRange, the smaller
        //the delta correction becomes
        double correction = Math.abs((beta - (betaIntersection + blendModelRange)) / blendModelRange) * delta;

        double cT = fullModel.getCT(beta, pitch, bladeAreaRatio, numberOfBlades)
                * getCTScalingAtZero(pitch, bladeAreaRatio, numberOfBlades)
                + correction;

        return cT;
    }
}
