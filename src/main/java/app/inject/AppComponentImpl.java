package app.inject;

import analytics.AnalyticsHub;
import analytics.AnalyticsTracker;
import analytics.EmptyProvider;
import analytics.EventLogger;
import analytics.NoopTracker;

import app.dao.FavoriteDao;
import app.dao.SelvelinArticleDao;
import app.dao.DailyHoroscopeDao;
import app.dao.BiorhythmsDao;
import app.dao.ReportDao;
import app.dao.PlanetArticleDao;
import app.dao.BlankStatementDao;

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

import remoteconfig.AppDatabase;
import remoteconfig.RemoteSource;

import repository.SyncScheduler;

import tracking.AnalyticsHubFactory;

import app.di.AppDataProvider;
import app.di.providers.ServiceProviderFactory;

import di.ServiceProvider;

import module.RepositoryModule;

import providermodule.ProviderModule;

import repository.DescriptionZodiacSignsRepository;
import repository.HomeRepository;
import repository.QuestionnaireRepository;
import repository.SelvelinRepository;
import repository.SplashRepository;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Wires every provider once, at construction. Field names do not match their types, so go by the
 * generic type. For example, firebaseSource holds a StringResolver and networkClient a
 * UserInfoStore.
 */
public final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl self = this;
    // The same self-reference under the names the view models read.
    public final AppComponentImpl componentImpl = this;
    public final AppComponentImpl appComponentImpl = this;
    public final AppComponentImpl root = this;
    public final AppComponentImpl component = this;
    public Provider<AppDatabase> remoteConfigService;
    public Provider<StepStore> settingsStore;
    public Provider<Analytics> scheduler;
    public Provider<AnalyticsTracker> analyticsTracker;
    public Provider<EventLogger> eventLogger;
    public Provider<NoopTracker> noopTracker;
    public Provider<EmptyProvider> data;
    public Provider<DeviceIdProvider> contentClient;
    public Provider<UserInfoStore> networkClient;
    public Provider<AnalyticsHub> analyticsHub;
    public Provider<PushStore> notificationClient;
    public Provider<RemoteSource> remoteSource;
    public Provider<StringResolver> firebaseSource;
    public Provider<SyncScheduler> pushService;
    public Provider<PushApi> horoscopeRepository;
    public Provider<HoroscopeApi> dataRepository;
    public Provider<RatingStore> sessionStore;
    public Provider<StaticDataApi> syncRepository;
    public Provider<TranslatorApi> translatorApi;
    public Provider<AppRoomDatabaseService> database;
    public Provider<BlankStatementDao> zodiacDao;
    public Provider<FavoriteDao> favoriteDao;
    public Provider<DailyHoroscopeDao> noteDao;
    public Provider<PlanetArticleDao> settingsDao;
    public Provider<SelvelinArticleDao> historyDao;
    public Provider<ReportDao> reportDao;
    public Provider<DiagramDayPrefs> appConfig;
    public Provider<SelvelinPrefs> userStore;
    public Provider<EmotionPrefs> sharedStore;
    public Provider<AppContext> clockStore;
    public Provider<BiorhythmsDao> profileDao;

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
        Provider remoteConfigFactory = new FeatureFactory(appModule, 3);
        // Each factory is wrapped in DoubleCheck unless it already is one, so no provider is wrapped
        // twice.
        this.remoteConfigService = DoubleCheck.provider(remoteConfigFactory);
        Provider settingsFactory = new ServiceFactory(appModule, 6);
        if (!(settingsFactory instanceof DoubleCheck)) {
            settingsFactory = DoubleCheck.provider(settingsFactory);
        }
        this.settingsStore = settingsFactory;
        // DataServiceFactory kinds used here: 9 for the scheduler, 1 for StaticDataApi and 4 for
        // TranslatorApi. 0, 2, 3, 5, 6, 7 and 8 are for the DAOs.
        Provider schedulerFactory = new DataServiceFactory(appModule, settingsFactory, 9);
        this.scheduler = DoubleCheck.provider(schedulerFactory);
        Provider trackerFactory = new ServiceFactory(appModule, 3);
        this.analyticsTracker = DoubleCheck.provider(trackerFactory);
        Provider loggerFactory = new ServiceFactory(appModule, 2);
        this.eventLogger = DoubleCheck.provider(loggerFactory);
        Provider noopFactory = new FeatureFactory(appModule, 8);
        this.noopTracker = DoubleCheck.provider(noopFactory);
        Provider dataFactory = new ServiceFactory(appModule, 5);
        this.data = DoubleCheck.provider(dataFactory);
        Provider contentFactory = new ServiceFactory(appModule, 4);
        this.contentClient = DoubleCheck.provider(contentFactory);
        FeatureFactory networkFactory = new FeatureFactory(appModule, 6);
        Provider networkProvider;
        if ((Object) networkFactory instanceof DoubleCheck) {
            networkProvider = networkFactory;
        } else {
            networkProvider = DoubleCheck.provider(networkFactory);
        }
        this.networkClient = networkProvider;
        // Receives the same wrapped instances stored in the fields above, not new factories.
        AnalyticsHubFactory analyticsHubFactory = new AnalyticsHubFactory(appModule, this.analyticsTracker, this.eventLogger, this.noopTracker, this.data, this.contentClient, networkProvider);
        this.analyticsHub = DoubleCheck.provider(analyticsHubFactory);
        Provider pushStoreFactory = new FeatureFactory(appModule, 5);
        this.notificationClient = DoubleCheck.provider(pushStoreFactory);
        Provider remoteSourceFactory = new FeatureFactory(appModule, 4);
        this.remoteSource = DoubleCheck.provider(remoteSourceFactory);
        Provider resolverFactory = new FeatureFactory(appModule, 7);
        this.firebaseSource = DoubleCheck.provider(resolverFactory);
        // Kept local because only pushService consumes this WorkRequestFactory provider.
        Provider workFactory = new FeatureFactory(appModule, 2);
        Provider workProvider = DoubleCheck.provider(workFactory);
        // The last argument is NetworkServiceFactory's kind: 1 for SyncScheduler, 2 for PushApi
        // and 0 for HoroscopeApi. All three share the one notificationClient provider.
        Provider pushServiceFactory = new NetworkServiceFactory(appModule, this.notificationClient, workProvider, 1);
        this.pushService = DoubleCheck.provider(pushServiceFactory);
        Provider horoscopeFactory = new NetworkServiceFactory(appModule, this.remoteSource, this.notificationClient, 2);
        this.horoscopeRepository = DoubleCheck.provider(horoscopeFactory);
        Provider dataRepositoryFactory = new NetworkServiceFactory(appModule, this.remoteSource, this.notificationClient, 0);
        this.dataRepository = DoubleCheck.provider(dataRepositoryFactory);
        Provider sessionFactory = new ServiceFactory(appModule, 7);
        this.sessionStore = DoubleCheck.provider(sessionFactory);
        Provider syncFactory = new DataServiceFactory(appModule, this.remoteSource, 1);
        this.syncRepository = DoubleCheck.provider(syncFactory);
        Provider translatorFactory = new DataServiceFactory(appModule, this.remoteSource, 4);
        this.translatorApi = DoubleCheck.provider(translatorFactory);
        // This one database provider feeds all seven DAO factories below.
        Provider databaseFactory = new ServiceFactory(appModule, 8);
        if (!(databaseFactory instanceof DoubleCheck)) {
            databaseFactory = DoubleCheck.provider(databaseFactory);
        }
        this.database = databaseFactory;
        // Passes the local databaseFactory while the others pass this.database. Both are the same
        // object after the assignment above.
        Provider zodiacFactory = new DataServiceFactory(appModule, databaseFactory, 2);
        this.zodiacDao = DoubleCheck.provider(zodiacFactory);
        Provider favoriteFactory = new DataServiceFactory(appModule, this.database, 5);
        this.favoriteDao = DoubleCheck.provider(favoriteFactory);
        Provider noteFactory = new DataServiceFactory(appModule, this.database, 3);
        this.noteDao = DoubleCheck.provider(noteFactory);
        Provider settingsDaoFactory = new DataServiceFactory(appModule, this.database, 7);
        this.settingsDao = DoubleCheck.provider(settingsDaoFactory);
        Provider historyFactory = new DataServiceFactory(appModule, this.database, 6);
        this.historyDao = DoubleCheck.provider(historyFactory);
        Provider reportFactory = new DataServiceFactory(appModule, this.database, 8);
        this.reportDao = DoubleCheck.provider(reportFactory);
        Provider appConfigFactory = new FeatureFactory(appModule, 0);
        this.appConfig = DoubleCheck.provider(appConfigFactory);
        Provider userStoreFactory = new ServiceFactory(appModule, 1);
        this.userStore = DoubleCheck.provider(userStoreFactory);
        Provider sharedStoreFactory = new FeatureFactory(appModule, 1);
        this.sharedStore = DoubleCheck.provider(sharedStoreFactory);
        Provider clockStoreFactory = new ServiceFactory(appModule, 0);
        this.clockStore = DoubleCheck.provider(clockStoreFactory);
        Provider profileFactory = new DataServiceFactory(appModule, this.database, 0);
        this.profileDao = DoubleCheck.provider(profileFactory);
        // The providers above under the names their users read.
        this.stepStoreProvider = this.settingsStore;
        this.dataStoreSettingsProvider = this.settingsStore;
        this.userInfoStoreProvider = this.networkClient;
        this.apiServiceProvider = this.networkClient;
        this.networkClientProvider = this.networkClient;
        this.remoteRepositoryProvider = this.networkClient;
        this.pushStoreProvider = this.notificationClient;
        this.pushApiProvider = this.horoscopeRepository;
        this.appDatabaseProvider = this.remoteConfigService;
        this.firebaseSourceAllProvider = this.remoteConfigService;
        this.ratingStoreProvider = this.sessionStore;
        this.stringResolverProvider = this.firebaseSource;
        this.billingClientMainProvider = this.firebaseSource;
        this.horoscopeApiProvider = this.dataRepository;
        this.repositoryProvider = this.dataRepository;
        this.cacheRepositoryProvider = this.dataRepository;
        this.staticDataApiProvider = this.syncRepository;
        this.translatorApiProvider = this.translatorApi;
        this.syncRepositoryProvider = this.translatorApi;
        this.reportDaoProvider = this.reportDao;
        this.dailyDaoProvider = this.noteDao;
        this.appInitializer = DoubleCheck.provider(() -> new AppInitializer(this.appDatabaseProvider.get()));
    }

    public Provider<StepStore> stepStoreProvider;
    public Provider<StepStore> dataStoreSettingsProvider;
    public Provider<UserInfoStore> userInfoStoreProvider;
    public Provider<UserInfoStore> apiServiceProvider;
    public Provider<UserInfoStore> networkClientProvider;
    public Provider<UserInfoStore> remoteRepositoryProvider;
    public Provider<PushStore> pushStoreProvider;
    public Provider<PushApi> pushApiProvider;
    public Provider<AppDatabase> appDatabaseProvider;
    public Provider<AppDatabase> firebaseSourceAllProvider;
    public Provider<RatingStore> ratingStoreProvider;
    public Provider<StringResolver> stringResolverProvider;
    public Provider<StringResolver> billingClientMainProvider;
    public Provider<HoroscopeApi> horoscopeApiProvider;
    public Provider<HoroscopeApi> repositoryProvider;
    public Provider<HoroscopeApi> cacheRepositoryProvider;
    public Provider<StaticDataApi> staticDataApiProvider;
    public Provider<TranslatorApi> translatorApiProvider;
    public Provider<TranslatorApi> syncRepositoryProvider;
    public Provider<ReportDao> reportDaoProvider;
    public Provider<DailyHoroscopeDao> dailyDaoProvider;
    public Provider<AppInitializer> appInitializer;

    /** App builds the component with the application module alone. */
    public AppComponentImpl(AppModule appModule) {
        this(appModule, new BaseFragment());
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

    @Override // app.inject.AppComponent
    public AnalyticsHub analyticsHub() {
        return this.analyticsHub.get();
    }

    public AnalyticsHub getAnalytics() {
        return this.analyticsHub.get();
    }

    @Override // app.inject.AppComponent
    public SyncScheduler pushService() {
        return this.pushService.get();
    }

    public SyncScheduler getDataHelper() {
        return this.pushService.get();
    }

    public StringResolver stringResolver() {
        return this.firebaseSource.get();
    }

    @Override // app.inject.AppComponent
    public StringResolver getResourceProvider() {
        return this.firebaseSource.get();
    }

    @Override // app.inject.AppComponent
    public Provider<AppInitializer> getAppInitializer() {
        return this.appInitializer;
    }

    /** Each repository below is built anew on every call from the component's providers. */
    public SplashRepository getSplashRepository() {
        return (SplashRepository) new ServiceProvider(new RepositoryModule(8), this.notificationClient,
                this.syncRepository, this.settingsStore, this.networkClient, this.remoteConfigService,
                this.sessionStore, this.horoscopeRepository, this.contentClient).get();
    }

    public QuestionnaireRepository getQuestionnaireRepository() {
        return (QuestionnaireRepository) new ServiceProvider(new module.AppModule(10), this.dataRepository,
                this.networkClient, this.remoteConfigService, this.settingsStore, this.sessionStore,
                this.syncRepository, this.translatorApi, this.firebaseSource).get();
    }

    @Override // app.inject.AppComponent
    public SelvelinRepository getSelvelinRepository() {
        return (SelvelinRepository) new ServiceProviderFactory(new ProviderModule(10), this.syncRepository,
                this.networkClient, this.historyDao, this.userStore, this.translatorApi).get();
    }

    public HomeRepository getHomeRepository() {
        return (HomeRepository) new AppDataProvider(null, this.dataRepository, this.syncRepository,
                this.networkClient, this.settingsStore, this.noteDao, this.zodiacDao, this.favoriteDao,
                this.reportDao, this.settingsDao, this.profileDao, this.database, this.notificationClient,
                this.sessionStore, this.appConfig, this.userStore, this.appDatabaseProvider, this.sharedStore,
                this.clockStore, this.translatorApi).get();
    }

    public DescriptionZodiacSignsRepository getDescriptionRepository() {
        return new DescriptionZodiacSignsRepository(this.dataRepository.get(), this.networkClient.get(),
                this.database.get().zodiacSignDescriptionDao(), this.translatorApi.get());
    }

    @Override // app.inject.AppComponent
    public PredictionComponent predictionComponent() {
        return new PredictionComponent(this.syncRepository, this.networkClient, this.translatorApi);
    }
}
