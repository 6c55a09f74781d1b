package com.zenronix.us.ui.questionnaire;

import android.os.Bundle;
import android.view.View;

import com.zenronix.us.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.horoscope.ui.LocaleAwareActivity;
import questionnaire.QuestionnaireNavigator;
import v7.AppUtilsKt;

/**
 * Hosts the questionnaire's steps (the questionnaire_navigation graph) under the top bar of steps
 * (R.id.topBarLayout, a QuestionnaireTopBarView). The paywall can run here too.
 */
public final class QuestionnaireActivity extends LocaleAwareActivity {
    /** Cleared when the questionnaire-hosted paywall hands over to the main screen. */
    public boolean active = true;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** Looks up a view by id and caches it; misses are looked up again on the next call. */
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtilsKt.setLayoutNoLimits(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        QuestionnaireNavigator.attach(this);
        AppUtilsKt.enterImmersiveMode(this);
    }
}
