/*
 * Stores a presence flag and three integer rates (success, friendship and luck) in the private
 * PREF_APP_DIAGRAM_SELVELIN file, each with its own save and read method.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class SelvelinPrefs {
    public final Context context;

    public SelvelinPrefs(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("PREF_APP_DIAGRAM_SELVELIN",
            Context.MODE_PRIVATE);
    }

    public final boolean existSelvelin() {
        // Reads false until saveExistSelvelin has stored a value.
        return getPreferences().getBoolean("PREF_EXIST_SELVELIN", false);
    }

    public final void saveExistSelvelin(boolean exist) {
        // apply writes to disk asynchronously, but a read in the same process sees the new value
        // at once.
        getPreferences().edit().putBoolean("PREF_EXIST_SELVELIN", exist).apply();
    }

    public final void saveSuccessRate(int rate) {
        getPreferences().edit().putInt("PREF_SUCCESS_RATE", rate).apply();
    }

    public final int getSuccessRate() {
        // Each rate reads 0 when it has never been saved, so an unsaved rate cannot be told apart
        // from a saved zero.
        return getPreferences().getInt("PREF_SUCCESS_RATE", 0);
    }

    public final void saveFriendshipRate(int rate) {
        getPreferences().edit().putInt("PREF_FRIENDSHIP_RATE", rate).apply();
    }

    public final int getFriendshipRate() {
        return getPreferences().getInt("PREF_FRIENDSHIP_RATE", 0);
    }

    public final void saveLuckRate(int rate) {
        getPreferences().edit().putInt("PREF_LUCK_RATE", rate).apply();
    }

    public final int getLuckRate() {
        return getPreferences().getInt("PREF_LUCK_RATE", 0);
    }
}
