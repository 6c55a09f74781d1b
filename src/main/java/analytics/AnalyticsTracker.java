/*
 * Turns an event's parameter map into an Android Bundle and logs it with FirebaseAnalytics, and
 * passes user properties through unchanged. BigDecimal values become doubles so amounts stay
 * numeric, and every other value is stored as text.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Sends events and user properties to Firebase Analytics.
 */
public final class AnalyticsTracker implements EventSink {
    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void send(String event, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // A price of BigDecimal 4.99 goes in as the double 4.99.
            if (value instanceof BigDecimal) {
                bundle.putDouble(entry.getKey(), ((BigDecimal) value).doubleValue());
            } else {
                // String.valueOf turns a null value into the text "null" rather than skipping the
                // key.
                bundle.putString(entry.getKey(), String.valueOf(value));
            }
        }
        firebaseAnalytics.logEvent(event, bundle);
    }

    public void setUserProperty(String name, String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }
}
