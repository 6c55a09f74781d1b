package analytics;

import app.storage.DeviceIdProvider;
import app.storage.UserInfoStore;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Logs an event, with at most one parameter, to every destination (Firebase Analytics, AppMetrica
 * and the no-op tracker). The device id and the user's country group go to Firebase as user
 * properties when the hub is built.
 */
public final class AnalyticsHub {
    public static final Companion Companion = new Companion();

    public final AnalyticsTracker tracker;
    public final EventLogger logger;
    public final NoopTracker noopTracker;
    public final EmptyProvider commonParams;

    public AnalyticsHub(AnalyticsTracker tracker, EventLogger logger, NoopTracker noopTracker,
            EmptyProvider commonParams, DeviceIdProvider deviceIdProvider, UserInfoStore userInfoStore) {
        this.tracker = tracker;
        this.logger = logger;
        this.noopTracker = noopTracker;
        this.commonParams = commonParams;
        tracker.setUserProperty("device_id", deviceIdProvider.getAndroidId());
        tracker.setUserProperty("country_group", String.valueOf(userInfoStore.getCountryGroup()));
    }

    /** A null param logs the event alone; a null value logs the param with "". */
    public void logEvent(String event, String param, String value) {
        Map<String, Object> params = new LinkedHashMap<>(commonParams.commonParams());
        if (param != null) {
            params.put(param, value != null ? value : "");
        }
        send(event, params);
    }

    public void logPurchase(BigDecimal price, String currency, String param, String value, String orderId) {
        Map<String, Object> params = new LinkedHashMap<>(commonParams.commonParams());
        params.put("value", price);
        params.put("currency", currency);
        params.put(param, value);
        params.put("transaction_id", orderId);
        send("purchase", params);
    }

    private void send(String event, Map<String, Object> params) {
        tracker.send(event, params);
        logger.send(event, params);
        noopTracker.send(event, params);
    }

    /** Java callers' form of logEvent with Kotlin-style defaults: mask bit 2 = param, 4 = value. */
    public static final class Companion {
        private Companion() {
        }

        public static void logEvent$default(AnalyticsHub hub, String event, String param, String value, int mask, Object marker) {
            hub.logEvent(event, (mask & 2) != 0 ? null : param, (mask & 4) != 0 ? null : value);
        }
    }
}
