// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which needs Google's servers, not to be had here: it keeps the defaults set and fetches nothing new.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/** A fetch refused for too many requests; this stand-in, which asks no server, never throws it. */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseException {
    private final long throttleEndTimeMillis;

    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        super("Fetch was throttled.");
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }

    public long getThrottleEndTimeMillis() {
        return throttleEndTimeMillis;
    }
}
