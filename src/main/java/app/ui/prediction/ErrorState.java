/*
 * Prediction state that carries a Throwable describing an error.
 */
package app.ui.prediction;

public final class ErrorState extends PredictionState {
    public final Throwable error;

    public ErrorState(Throwable th) {
        super(null);
        this.error = th;
    }
}
