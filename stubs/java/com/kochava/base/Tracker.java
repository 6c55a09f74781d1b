// Stand-in for the Kochava tracker (com.kochava.base:tracker), which needs its maker's servers, not to be had here; it only logs.
package com.kochava.base;

import android.content.Context;
import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

/** Logs its configuration and each identity link instead of sending them. */
public final class Tracker {
    private static final String TAG = "KVA";
    private static volatile Configuration configuration;

    private Tracker() {
    }

    public static void configure(Configuration config) {
        configuration = config;
        Log.i(TAG, "Configured for app GUID " + config.appGuid + " at log level " + config.logLevel);
    }

    public static void setIdentityLink(IdentityLink identityLink) {
        if (configuration == null) {
            Log.w(TAG, "setIdentityLink before configure: " + identityLink.values);
            return;
        }
        Log.i(TAG, "Identity link: " + identityLink.values);
    }

    public static final class Configuration {
        private String appGuid;
        private int logLevel;

        public Configuration(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context is null.");
            }
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    public static final class IdentityLink {
        private final Map<String, String> values = new LinkedHashMap<>();

        public IdentityLink add(String key, String value) {
            values.put(key, value);
            return this;
        }
    }
}
