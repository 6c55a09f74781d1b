package app.inject;

import remoteconfig.AppDatabase;

/**
 * Start-up work that App runs once the FirebaseApp exists: remote config's defaults and fetch.
 */
public final class AppInitializer {
    public final AppDatabase remoteConfigService;

    public AppInitializer(AppDatabase remoteConfigService) {
        this.remoteConfigService = remoteConfigService;
    }

    public void initialize() {
        remoteConfigService.fetchConfig();
    }
}
