package app.ui.prediction;

import rd.f_2;

/**
 * The base of the prediction screen states: idle, error, and a loaded model.
 */
public abstract class PredictionState {
    public PredictionState() {
    }

    // Marker-only constructor; the argument is not used.
    public PredictionState(f_2 marker) {
    }
}
