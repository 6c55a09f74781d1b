/*
 * Robolectric tests that the preference-backed stores start at their defaults, and that a value
 * written through one instance is read back by a new one.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stepCountStartsAtOneAndKeepsWhatIsSet() {
        StepStore store = new StepStore(context);
        // A fresh store reports 1 before anything is written.
        assertEquals(1, store.getStepCount());
        store.setStepCount(9);
        assertEquals(9, new StepStore(context).getStepCount());
    }

    @Test
    public void languageDefaultsToEnglishAndKeepsTheSavedOne() {
        // LanguageStore is static and must be given its preferences file before use.
        LanguageStore.init(context.getSharedPreferences("PREF_LANG_STORE", Context.MODE_PRIVATE));
        assertEquals("en", LanguageStore.getLanguage());
        LanguageStore.saveLanguage("de");
        assertEquals("de", LanguageStore.getLanguage());
    }

    @Test
    public void selvelinRatesAreStoredOnce() {
        SelvelinPrefs prefs = new SelvelinPrefs(context);
        assertFalse(prefs.existSelvelin());
        prefs.saveExistSelvelin(true);
        prefs.saveLuckRate(73);
        assertTrue(prefs.existSelvelin());
        // A new instance reading 73 shows the rate was written through to the preferences.
        assertEquals(73, new SelvelinPrefs(context).getLuckRate());
    }
}
