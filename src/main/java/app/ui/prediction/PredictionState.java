package app.ui.prediction;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The base of the prediction screen states: idle, error, and a loaded model.
 */
public abstract class PredictionState {
    public PredictionState() {
    }

    // Marker-only constructor; the argument is not used.
    public PredictionState(DefaultConstructorMarker marker) {
    }
}
