/*
 * Prediction state wrapping a PredictionModel; the superclass marker constructor receives null,
 * which it ignores.
 */
package app.ui.prediction;

import com.zenronix.us.data.model.prediction.PredictionModel;

public final class PredictionModelState extends PredictionState {
    public final PredictionModel model;

    public PredictionModelState(PredictionModel predictionModel) {
        super(null);
        this.model = predictionModel;
    }
}
