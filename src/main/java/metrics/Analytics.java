package metrics;

import app.storage.StepStore;

/**
 * Built by DataServiceFactory (default kind) from the questionnaire step store; nothing reads it.
 */
public final class Analytics {
    public final StepStore stepStore;

    public Analytics(StepStore stepStore) {
        this.stepStore = stepStore;
    }
}
