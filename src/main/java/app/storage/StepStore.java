/*
 * Persists a single step number under PREF_STEP_COUNT_USER in the private APP_STEP_STORAGE file;
 * saveStep and setStepCount write it and getStepCount reads it.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class StepStore {
    public final Context context;

    public final int getStepCount() {
        // Returns 1 when no step has been saved yet.
        return context
            .getSharedPreferences("APP_STEP_STORAGE", Context.MODE_PRIVATE)
            .getInt("PREF_STEP_COUNT_USER", 1);
    }

    public final void setStepCount(int newStepCount) {
        SharedPreferences.Editor editor = context
            .getSharedPreferences("APP_STEP_STORAGE", Context.MODE_PRIVATE)
            .edit();
        editor.putInt("PREF_STEP_COUNT_USER", newStepCount);
        editor.apply();
    }

    public StepStore(Context context) {
        this.context = context;
    }

    /** The name the sample content and the name step store a step under. */
    public final void saveStep(int step) {
        // Delegates, so both entry points write the same key.
        setStepCount(step);
    }
}
