/*
 * Supplies an AnalyticsHub by resolving six providers and passing their values to its constructor
 * in a fixed order; the factory keeps no state beyond its inputs.
 */
package tracking;

import analytics.AnalyticsHub;
import analytics.AnalyticsTracker;
import analytics.EmptyProvider;
import analytics.EventLogger;
import analytics.NoopTracker;

import app.inject.AppModule;
import app.storage.DeviceIdProvider;
import app.storage.UserInfoStore;

import javax.inject.Provider;

/**
 * Builds the {@link AnalyticsHub} from its six inputs.
 */
public final class AnalyticsHubFactory implements Provider<AnalyticsHub> {
    public final AppModule module;
    public final Provider<AnalyticsTracker> tracker;
    public final Provider<EventLogger> logger;
    public final Provider<NoopTracker> noopTracker;
    public final Provider<EmptyProvider> commonParams;
    public final Provider<DeviceIdProvider> deviceIdProvider;
    public final Provider<UserInfoStore> userInfoStore;

    /**
     * Only stores the inputs; no provider is resolved until get is called.
     */
    public AnalyticsHubFactory(AppModule module, Provider<AnalyticsTracker> tracker, Provider<EventLogger> logger,
            Provider<NoopTracker> noopTracker, Provider<EmptyProvider> commonParams,
            Provider<DeviceIdProvider> deviceIdProvider, Provider<UserInfoStore> userInfoStore) {
        this.module = module;
        this.tracker = tracker;
        this.logger = logger;
        this.noopTracker = noopTracker;
        this.commonParams = commonParams;
        this.deviceIdProvider = deviceIdProvider;
        this.userInfoStore = userInfoStore;
    }

    /**
     * Each call resolves all six providers anew and builds a new AnalyticsHub, so no hub is cached
     * here; whether the inputs are shared depends on how each provider is bound.
     */
    @Override
    public AnalyticsHub get() {
        return new AnalyticsHub(tracker.get(), logger.get(), noopTracker.get(), commonParams.get(),
                deviceIdProvider.get(), userInfoStore.get());
    }
}
