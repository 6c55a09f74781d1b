/*
 * Full-screen activity that shows a fixed layout and, on back, starts the splash activity and then
 * finishes itself.
 */
package com.zenronix.us.ui.base;

import android.os.Bundle;

import app.horoscope.ui.LocaleAwareActivity;

import com.zenronix.us.R;
import com.zenronix.us.ui.splash.SplashActivity;

import java.util.LinkedHashMap;

import v7.AppUtilsKt;

public final class ForbiddenActivity extends LocaleAwareActivity {
    public ForbiddenActivity() {
        // The view cache map is created but never kept.
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The overlay helper runs before super.onCreate, and immersive mode is applied only after
        // the content view is set.
        AppUtilsKt.setFullscreenOverlay(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbidden);
        AppUtilsKt.setImmersiveMode(this);
    }

    @Override
    public void onBackPressed() {
        // Finishing after the start removes this screen from the back stack, so back from the
        // splash screen does not return here.
        AppUtilsKt.startActivityWithTransition(this, SplashActivity.class, null, 0, 0, 14);
        finish();
    }
}
