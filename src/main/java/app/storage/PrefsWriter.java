/*
 * Writes one int under the given key into a UserInfoStore's preferences and commits it
 * asynchronously with apply.
 */
package app.storage;

import android.content.SharedPreferences;

public final class PrefsWriter {
    public static void putInt(UserInfoStore store, String editorName, String key, int value) {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
