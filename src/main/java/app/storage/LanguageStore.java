/*
 * Keeps the app language code in the shared preferences handed in through init, and reads it back
 * with en as the default.
 */
package app.storage;

import android.content.SharedPreferences;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LanguageStore {
    public static final LanguageStore INSTANCE = null;
    /**
     * Null until init runs, so init must be called before getLanguage or saveLanguage.
     */
    public static SharedPreferences sharedPreferences;
    public static final List<String> supportedLanguages = CollectionsKt.listOf(new String[]{"en", "de", "es", "ar", "ms", "fil", "ro"});

    public static final String getLanguage() {
        String string = sharedPreferences.getString("PREF_KEY_LANG", "en");
        // The null check makes the result en whenever the lookup yields null.
        return string != null ? string : "en";
    }

    public static void init(SharedPreferences preferences) {
        sharedPreferences = preferences;
    }

    public static void saveLanguage(String language) {
        sharedPreferences.edit().putString("PREF_KEY_LANG", language).apply();
    }
}
