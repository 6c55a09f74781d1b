/*
 * Prediction state with no data, shared through the INSTANCE value.
 */
package app.ui.prediction;

public final class IdleState extends PredictionState {
    public static final IdleState INSTANCE = new IdleState();

    public IdleState() {
        super(null);
    }
}
