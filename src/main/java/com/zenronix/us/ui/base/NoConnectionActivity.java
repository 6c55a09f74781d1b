/*
 * Full-screen no-connection activity whose refresh button is wired to a ClickDispatcher bound to
 * this activity. Back is handled in one of two ways, chosen by a boolean intent extra.
 */
package com.zenronix.us.ui.base;

import android.os.Bundle;
import android.view.View;

import app.horoscope.ui.ClickDispatcher;
import app.horoscope.ui.LocaleAwareActivity;

import com.google.android.material.button.MaterialButton;
import com.zenronix.us.R;
import com.zenronix.us.ui.splash.SplashActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import v7.AppUtilsKt;

public final class NoConnectionActivity extends LocaleAwareActivity {
    public static final int DEFAULT_ARG = 0;
    /**
     * Caches views by resource id so each id is looked up through the delegate only once.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtilsKt.setFullscreenOverlay(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_no_connection);
        AppUtilsKt.setImmersiveMode(this);
        // On a cache miss the button is found through the AppCompat delegate, and only a non-null
        // result is cached.
        Map<Integer, View> cachedViews = this.cachedViews;
        View refreshButton = cachedViews.get(R.id.refreshNetButton);
        if (refreshButton == null) {
            refreshButton = getDelegate().findViewById(R.id.refreshNetButton);
            if (refreshButton != null) {
                cachedViews.put(R.id.refreshNetButton, refreshButton);
            }
        }
        ((MaterialButton) refreshButton).setOnClickListener(
                new ClickDispatcher(this));
    }

    @Override
    public void onBackPressed() {
        // When the launching intent has is_splash_key set to true, back goes to the splash
        // activity and this one finishes. Otherwise back goes to the dispatcher's default
        // handling.
        if (getIntent().getBooleanExtra("is_splash_key", false)) {
            AppUtilsKt.startActivityWithTransition(this, SplashActivity.class, null, 0, 0, 14);
            finish();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }


}
