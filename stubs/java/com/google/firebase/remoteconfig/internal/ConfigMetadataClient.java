// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which needs Google's servers, not to be had here: it keeps the defaults set and fetches nothing new.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;
import java.util.Date;

/** Keeps the outcome of the last fetch in shared preferences. */
public class ConfigMetadataClient {
    static final int LAST_FETCH_STATUS_SUCCESS = -1;
    static final int LAST_FETCH_STATUS_FAILURE = 1;
    static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private final SharedPreferences frcMetadata;
    private final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public void updateLastFetchAsSuccessfulAt(Date fetchTime) {
        synchronized (frcInfoLock) {
            frcMetadata.edit().putInt("last_fetch_status", LAST_FETCH_STATUS_SUCCESS)
                    .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
        }
    }

    public void updateLastFetchAsFailed() {
        synchronized (frcInfoLock) {
            frcMetadata.edit().putInt("last_fetch_status", LAST_FETCH_STATUS_FAILURE).apply();
        }
    }

    public void updateLastFetchAsThrottled() {
        synchronized (frcInfoLock) {
            frcMetadata.edit().putInt("last_fetch_status", LAST_FETCH_STATUS_THROTTLED).apply();
        }
    }
}
