package app.inject;

import analytics.AnalyticsHub;
import analytics.AnalyticsTracker;
import analytics.EmptyProvider;
import analytics.EventLogger;
import analytics.NoopTracker;

import app.dao.FavoriteDao;
import app.dao.HistoryDao;
import app.dao.NoteDao;
import app.dao.ProfileDao;
import app.dao.ReportDao;
import app.dao.SettingsDao;
import app.dao.ZodiacDao;

import app.network.HoroscopeApi;
import app.network.PushApi;
import app.network.StaticDataApi;
import app.network.TranslatorApi;

import app.resources.StringResolver;

import app.storage.AppContext;
import app.storage.DeviceIdProvider;
import app.storage.DiagramDayPrefs;
import app.storage.EmotionPrefs;
import app.storage.SelvelinPrefs;
import app.storage.PushStore;
import app.storage.RatingStore;
import app.storage.StepStore;
import app.storage.UserInfoStore;

import com.zenronix.us.data.database.AppRoomDatabaseService;

import metrics.Analytics;

import remoteconfig.RemoteConfigService;
import remoteconfig.RemoteSource;

import repository.SyncScheduler;

import tracking.AnalyticsHubFactory;

/**
 * Wires every provider once, at construction. Field names do not match their types, so go by the
 * generic type. For example, firebaseSource holds a StringResolver and networkClient a
 * UserInfoStore.
 */
public final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl self = this;
    public gd.a_2<RemoteConfigService> remoteConfigService;
    public gd.a_2<StepStore> settingsStore;
    public gd.a_2<Analytics> scheduler;
    public gd.a_2<AnalyticsTracker> analyticsTracker;
    public gd.a_2<EventLogger> eventLogger;
    public gd.a_2<NoopTracker> noopTracker;
    public gd.a_2<EmptyProvider> data;
    public gd.a_2<DeviceIdProvider> contentClient;
    public gd.a_2<UserInfoStore> networkClient;
    public gd.a_2<AnalyticsHub> analyticsHub;
    public gd.a_2<PushStore> notificationClient;
    public gd.a_2<RemoteSource> remoteSource;
    public gd.a_2<StringResolver> firebaseSource;
    public gd.a_2<SyncScheduler> pushService;
    public gd.a_2<PushApi> horoscopeRepository;
    public gd.a_2<HoroscopeApi> dataRepository;
    public gd.a_2<RatingStore> sessionStore;
    public gd.a_2<StaticDataApi> syncRepository;
    public gd.a_2<TranslatorApi> translatorApi;
    public gd.a_2<AppRoomDatabaseService> database;
    public gd.a_2<ZodiacDao> zodiacDao;
    public gd.a_2<FavoriteDao> favoriteDao;
    public gd.a_2<NoteDao> noteDao;
    public gd.a_2<SettingsDao> settingsDao;
    public gd.a_2<HistoryDao> historyDao;
    public gd.a_2<ReportDao> reportDao;
    public gd.a_2<DiagramDayPrefs> appConfig;
    public gd.a_2<SelvelinPrefs> userStore;
    public gd.a_2<EmotionPrefs> sharedStore;
    public gd.a_2<AppContext> clockStore;
    public gd.a_2<ProfileDao> profileDao;

    /**
     * Order matters: a provider must be assigned before it is passed to a later factory.
     * settingsStore comes before scheduler, and the six analytics inputs come before
     * AnalyticsHubFactory. remoteSource and notificationClient come before the network and data
     * factories, and database comes before every DAO.
     */
    public AppComponentImpl(AppModule appModule, BaseFragment baseFragment) {
        // The second factory argument is the kind each factory switches on. Here FeatureFactory
        // kind 3 yields RemoteConfigServiceImpl, and ServiceFactory kind 6 below yields StepStore.
        // Changing a number here, or a case in the factory, silently swaps the object.
        gd.a_2 remoteConfigFactory = new FeatureFactory(appModule, 3);
        Object uninitialized = fd.a_2.c;
        // Each factory is wrapped in fd.a_2 unless it already is one, so no provider is wrapped
        // twice.
        this.remoteConfigService = !(remoteConfigFactory instanceof fd.a_2) ? new fd.a_2<>(remoteConfigFactory) : remoteConfigFactory;
        gd.a_2 settingsFactory = new ServiceFactory(appModule, 6);
        if (!(settingsFactory instanceof fd.a_2)) {
            settingsFactory = new fd.a_2<>(settingsFactory);
        }
        this.settingsStore = settingsFactory;
        // DataServiceFactory kinds used here: 9 for the scheduler, 1 for StaticDataApi and 4 for
        // TranslatorApi. 0, 2, 3, 5, 6, 7 and 8 are for the DAOs.
        gd.a_2 schedulerFactory = new DataServiceFactory(appModule, settingsFactory, 9);
        this.scheduler = !(schedulerFactory instanceof fd.a_2) ? new fd.a_2<>(schedulerFactory) : schedulerFactory;
        gd.a_2 trackerFactory = new ServiceFactory(appModule, 3);
        this.analyticsTracker = !(trackerFactory instanceof fd.a_2) ? new fd.a_2<>(trackerFactory) : trackerFactory;
        gd.a_2 loggerFactory = new ServiceFactory(appModule, 2);
        this.eventLogger = !(loggerFactory instanceof fd.a_2) ? new fd.a_2<>(loggerFactory) : loggerFactory;
        gd.a_2 noopFactory = new FeatureFactory(appModule, 8);
        this.noopTracker = !(noopFactory instanceof fd.a_2) ? new fd.a_2<>(noopFactory) : noopFactory;
        gd.a_2 dataFactory = new ServiceFactory(appModule, 5);
        this.data = !(dataFactory instanceof fd.a_2) ? new fd.a_2<>(dataFactory) : dataFactory;
        gd.a_2 contentFactory = new ServiceFactory(appModule, 4);
        this.contentClient = !(contentFactory instanceof fd.a_2) ? new fd.a_2<>(contentFactory) : contentFactory;
        FeatureFactory networkFactory = new FeatureFactory(appModule, 6);
        gd.a_2 networkProvider;
        if ((Object) networkFactory instanceof fd.a_2) {
            networkProvider = networkFactory;
        } else {
            networkProvider = new fd.a_2<>(networkFactory);
        }
        this.networkClient = networkProvider;
        // Receives the same wrapped instances stored in the fields above, not new factories.
        AnalyticsHubFactory analyticsHubFactory = new AnalyticsHubFactory(appModule, this.analyticsTracker, this.eventLogger, this.noopTracker, this.data, this.contentClient, networkProvider);
        this.analyticsHub = (Object) analyticsHubFactory instanceof fd.a_2 ? analyticsHubFactory : new fd.a_2<>(analyticsHubFactory);
        gd.a_2 pushStoreFactory = new FeatureFactory(appModule, 5);
        this.notificationClient = !(pushStoreFactory instanceof fd.a_2) ? new fd.a_2<>(pushStoreFactory) : pushStoreFactory;
        gd.a_2 remoteSourceFactory = new FeatureFactory(appModule, 4);
        this.remoteSource = !(remoteSourceFactory instanceof fd.a_2) ? new fd.a_2<>(remoteSourceFactory) : remoteSourceFactory;
        gd.a_2 resolverFactory = new FeatureFactory(appModule, 7);
        this.firebaseSource = !(resolverFactory instanceof fd.a_2) ? new fd.a_2<>(resolverFactory) : resolverFactory;
        // Kept local because only pushService consumes this WorkRequestFactory provider.
        gd.a_2 workFactory = new FeatureFactory(appModule, 2);
        gd.a_2 workProvider = !(workFactory instanceof fd.a_2) ? new fd.a_2<>(workFactory) : workFactory;
        // The last argument is NetworkServiceFactory's kind: 1 for SyncScheduler, 2 for PushApi
        // and 0 for HoroscopeApi. All three share the one notificationClient provider.
        gd.a_2 pushServiceFactory = new NetworkServiceFactory(appModule, this.notificationClient, workProvider, 1);
        this.pushService = !(pushServiceFactory instanceof fd.a_2) ? new fd.a_2<>(pushServiceFactory) : pushServiceFactory;
        gd.a_2 horoscopeFactory = new NetworkServiceFactory(appModule, this.remoteSource, this.notificationClient, 2);
        this.horoscopeRepository = !(horoscopeFactory instanceof fd.a_2) ? new fd.a_2<>(horoscopeFactory) : horoscopeFactory;
        gd.a_2 dataRepositoryFactory = new NetworkServiceFactory(appModule, this.remoteSource, this.notificationClient, 0);
        this.dataRepository = !(dataRepositoryFactory instanceof fd.a_2) ? new fd.a_2<>(dataRepositoryFactory) : dataRepositoryFactory;
        gd.a_2 sessionFactory = new ServiceFactory(appModule, 7);
        this.sessionStore = !(sessionFactory instanceof fd.a_2) ? new fd.a_2<>(sessionFactory) : sessionFactory;
        gd.a_2 syncFactory = new DataServiceFactory(appModule, this.remoteSource, 1);
        this.syncRepository = !(syncFactory instanceof fd.a_2) ? new fd.a_2<>(syncFactory) : syncFactory;
        gd.a_2 translatorFactory = new DataServiceFactory(appModule, this.remoteSource, 4);
        this.translatorApi = !(translatorFactory instanceof fd.a_2) ? new fd.a_2<>(translatorFactory) : translatorFactory;
        // This one database provider feeds all seven DAO factories below.
        gd.a_2 databaseFactory = new ServiceFactory(appModule, 8);
        if (!(databaseFactory instanceof fd.a_2)) {
            databaseFactory = new fd.a_2<>(databaseFactory);
        }
        this.database = databaseFactory;
        // Passes the local databaseFactory while the others pass this.database. Both are the same
        // object after the assignment above.
        gd.a_2 zodiacFactory = new DataServiceFactory(appModule, databaseFactory, 2);
        this.zodiacDao = !(zodiacFactory instanceof fd.a_2) ? new fd.a_2<>(zodiacFactory) : zodiacFactory;
        gd.a_2 favoriteFactory = new DataServiceFactory(appModule, this.database, 8);
        this.favoriteDao = !(favoriteFactory instanceof fd.a_2) ? new fd.a_2<>(favoriteFactory) : favoriteFactory;
        gd.a_2 noteFactory = new DataServiceFactory(appModule, this.database, 3);
        this.noteDao = !(noteFactory instanceof fd.a_2) ? new fd.a_2<>(noteFactory) : noteFactory;
        gd.a_2 settingsDaoFactory = new DataServiceFactory(appModule, this.database, 7);
        this.settingsDao = !(settingsDaoFactory instanceof fd.a_2) ? new fd.a_2<>(settingsDaoFactory) : settingsDaoFactory;
        gd.a_2 historyFactory = new DataServiceFactory(appModule, this.database, 6);
        this.historyDao = !(historyFactory instanceof fd.a_2) ? new fd.a_2<>(historyFactory) : historyFactory;
        gd.a_2 reportFactory = new DataServiceFactory(appModule, this.database, 0);
        this.reportDao = !(reportFactory instanceof fd.a_2) ? new fd.a_2<>(reportFactory) : reportFactory;
        gd.a_2 appConfigFactory = new FeatureFactory(appModule, 0);
        this.appConfig = !(appConfigFactory instanceof fd.a_2) ? new fd.a_2<>(appConfigFactory) : appConfigFactory;
        gd.a_2 userStoreFactory = new ServiceFactory(appModule, 1);
        this.userStore = !(userStoreFactory instanceof fd.a_2) ? new fd.a_2<>(userStoreFactory) : userStoreFactory;
        gd.a_2 sharedStoreFactory = new FeatureFactory(appModule, 1);
        this.sharedStore = !(sharedStoreFactory instanceof fd.a_2) ? new fd.a_2<>(sharedStoreFactory) : sharedStoreFactory;
        gd.a_2 clockStoreFactory = new ServiceFactory(appModule, 0);
        this.clockStore = !(clockStoreFactory instanceof fd.a_2) ? new fd.a_2<>(clockStoreFactory) : clockStoreFactory;
        gd.a_2 profileFactory = new DataServiceFactory(appModule, this.database, 5);
        this.profileDao = !(profileFactory instanceof fd.a_2) ? new fd.a_2<>(profileFactory) : profileFactory;
    }

    /**
     * Each getter calls get() on its stored provider on every call. Whether the same instance
     * comes back depends on that provider.
     */
    @Override // app.inject.AppComponent
    public AnalyticsHub getAnalyticsHub() {
        return this.analyticsHub.get();
    }

    @Override // app.inject.AppComponent
    public SyncScheduler getPushService() {
        return this.pushService.get();
    }

    /**
     * Returns a PushApi, built by NetworkServiceFactory kind 2.
     */
    @Override // app.inject.AppComponent
    public PushApi getHoroscopeRepository() {
        return this.horoscopeRepository.get();
    }

    @Override // app.inject.AppComponent
    public PushStore getNotificationClient() {
        return this.notificationClient.get();
    }

    /**
     * Returns the StringResolver built by FeatureFactory kind 7.
     */
    @Override // app.inject.AppComponent
    public StringResolver getAdManager() {
        return this.firebaseSource.get();
    }
}
