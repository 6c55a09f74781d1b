/*
 * Gives access to the private PREF_EMOTION preferences file, opened anew through the held Context
 * on every getPreferences call; keys are left to callers.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class EmotionPrefs {
    public final Context context;

    public EmotionPrefs(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(
            "PREF_EMOTION",
            Context.MODE_PRIVATE
        );
    }
}
