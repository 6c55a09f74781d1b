package app.home.coroutines;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the home states of one stream. The marker constructor ignores its argument, and
 * subclasses pass null.
 */
public abstract class PrognosisState {

    public PrognosisState(DefaultConstructorMarker marker) {
    }

    public PrognosisState() {
    }
}
