// Stand-in for AppMetrica (com.yandex.android:mobmetricalib), which needs its maker's servers, not to be had here; it only logs.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Logs activation and, once auto-tracking is on, each activity that resumes or pauses. */
public final class YandexMetrica {
    private static final String TAG = "AppMetrica";
    private static volatile YandexMetricaConfig activeConfig;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
        Log.i(TAG, "Activated for " + context.getPackageName() + " with API key " + config.apiKey);
    }

    /**
     * Only writes the event name and attributes to the log, whereas AppMetrica's reportEvent
     * records the event for sending to its servers.
     */
    public static void reportEvent(String eventName, java.util.Map<String, Object> attributes) {
        Log.i(TAG, "Event: " + eventName + " " + attributes);
    }

    public static void enableActivityAutoTracking(Application application) {
        if (activeConfig == null) {
            Log.w(TAG, "Activity auto-tracking needs activate() first.");
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                Log.i(TAG, "Session resumed: " + activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.i(TAG, "Session paused: " + activity.getClass().getName());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
