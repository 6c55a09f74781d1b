/*
 * Activity base that replaces its base context with one wrapped by LocaleKt.wrapBaseContext using
 * the language stored in LanguageStore; a null context is passed through unwrapped.
 */
package app.horoscope.ui;

import android.content.Context;

import app.locale.LocaleKt;
import app.storage.LanguageStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;

public class LocaleAwareActivity extends AppCompatActivity {
    public LocaleAwareActivity() {
        new LinkedHashMap();
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context == null ? null : LocaleKt.wrapBaseContext(context, LanguageStore.getLanguage()));
    }
}
