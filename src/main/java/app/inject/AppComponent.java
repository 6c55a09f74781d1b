/*
 * Lists what the dependency graph hands out: analytics, push scheduling, the push API and store,
 * string resources, the selvelin repository, the prediction subcomponent and a start-up
 * initializer provider. Three types are exposed under two accessor names each.
 */
package app.inject;

import analytics.AnalyticsHub;

import app.network.PushApi;
import app.resources.StringResolver;
import app.storage.PushStore;

import javax.inject.Provider;

import repository.SelvelinRepository;
import repository.SyncScheduler;

/**
 * What the application's component hands out; AppComponentImpl builds it.
 */
public interface AppComponent {
    AnalyticsHub getAnalyticsHub();

    SyncScheduler getPushService();

    PushApi getPushApi();

    PushStore getPushStore();

    StringResolver getStringResolver();

    AnalyticsHub analyticsHub();

    SyncScheduler pushService();

    StringResolver getResourceProvider();

    SelvelinRepository getSelvelinRepository();

    PredictionComponent predictionComponent();

    /**
     * A Provider here means the initializer is obtained only when get() is called.
     */
    Provider<AppInitializer> getAppInitializer();
}
