/*
 * Opens the private preferences file APP_DIAGRAM_DAY_USER on each getPreferences call; callers
 * read and write its keys themselves.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class DiagramDayPrefs {
    public final Context context;

    public DiagramDayPrefs(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("APP_DIAGRAM_DAY_USER", Context.MODE_PRIVATE);
    }
}
