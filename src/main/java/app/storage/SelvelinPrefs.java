package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class SelvelinPrefs {
    public final Context context;

    public SelvelinPrefs(Context context) {
        this.context = context;
    }

    /**
     * A private file, so other apps cannot read it; fetched by name each call.
     */
    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("PREF_APP_DIAGRAM_SELVELIN",
            Context.MODE_PRIVATE);
    }
}
