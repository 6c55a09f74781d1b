/*
 * Builds the application's object graph in one constructor. It creates a Provider for each service
 * with FeatureFactory, ServiceFactory, DataServiceFactory, NetworkServiceFactory or
 * AnalyticsHubFactory, choosing what each makes by an integer kind. It wraps every one in
 * DoubleCheck, so each provider hands out a single lazily created instance for the life of the
 * component. Later factories receive earlier providers rather than their values, and the
 * constructor itself calls get() on none of them. The getters expose several of these singletons,
 * often under two or three method names for one provider. The repository methods combine providers
 * into a new repository on every call.
 */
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
 * Wires every provider once, at construction.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Final like the four fields below, so each always refers to the component itself.
     */
    public final AppComponentImpl self = this;
    // The same self-reference under the names the view models read.
    public final AppComponentImpl componentImpl = this;
    public final AppComponentImpl appComponentImpl = this;
    public final AppComponentImpl root = this;
    public final AppComponentImpl component = this;
    /**
     * Each field below holds the DoubleCheck-wrapped provider the constructor assigns, so get()
     * returns the same object on every call, created on first use. The fields are public and not
     * final. Reassigning one later changes what later getters and repository calls see, but not
     * factories that were already built with the old provider.
     */
    public Provider<AppDatabase> remoteConfigService;
    public Provider<StepStore> stepStore;
    public Provider<Analytics> analytics;
    public Provider<AnalyticsTracker> analyticsTracker;
    public Provider<EventLogger> eventLogger;
    public Provider<NoopTracker> noopTracker;
    public Provider<EmptyProvider> emptyProvider;
    public Provider<DeviceIdProvider> deviceIdProvider;
    public Provider<UserInfoStore> userInfoStore;
    public Provider<AnalyticsHub> analyticsHub;
    public Provider<PushStore> pushStore;
    public Provider<RemoteSource> remoteSource;
    public Provider<StringResolver> stringResolver;
    public Provider<SyncScheduler> pushService;
    public Provider<PushApi> pushApi;
    public Provider<HoroscopeApi> horoscopeApi;
    public Provider<RatingStore> ratingStore;
    public Provider<StaticDataApi> staticDataApi;
    public Provider<TranslatorApi> translatorApi;
    /**
     * Shared by every DAO provider and by getHomeRepository and getDescriptionRepository.
     * ServiceFactory kind 8 already returns a process-wide Room instance, so this wrapper only
     * caches it.
     */
    public Provider<AppRoomDatabaseService> database;
    public Provider<BlankStatementDao> weeklyDao;
    public Provider<FavoriteDao> monthlyDao;
    public Provider<DailyHoroscopeDao> dailyDao;
    public Provider<PlanetArticleDao> planetArticleDao;
    public Provider<SelvelinArticleDao> selvelinArticleDao;
    public Provider<ReportDao> reportDao;
    public Provider<DiagramDayPrefs> diagramDayPrefs;
    public Provider<SelvelinPrefs> selvelinPrefs;
    public Provider<EmotionPrefs> emotionPrefs;
    public Provider<AppContext> appContext;
    public Provider<BiorhythmsDao> biorhythmsDao;

    /**
     * Order matters: a provider must be assigned before it is passed to a later factory.
     * stepStore comes before analytics, and the six analytics inputs come before
     * AnalyticsHubFactory. remoteSource and pushStore come before the network and data
     * factories, and database comes before every DAO.
     */
    public AppComponentImpl(AppModule appModule, BaseFragment baseFragment) {
        // FeatureFactory kind 3 builds the remote config service over
        // FirebaseRemoteConfig.getInstance(). The appInitializer and the repositories later reach
        // it through remoteConfigService or its aliases appDatabaseProvider and
        // firebaseSourceAllProvider.
        Provider remoteConfigFactory = new FeatureFactory(appModule, 3);
        // Each factory is wrapped in DoubleCheck unless it already is one, so no provider is wrapped
        // twice.
        this.remoteConfigService = DoubleCheck.provider(remoteConfigFactory);
        // stepStoreFactory is replaced by its wrapped form before use, so analytics below shares
        // the one StepStore that the stepStore field returns. Passing the bare ServiceFactory
        // would hand analytics a second StepStore, because ServiceFactory makes a new object on
        // every get().
        Provider stepStoreFactory = new ServiceFactory(appModule, 6);
        if (!(stepStoreFactory instanceof DoubleCheck)) {
            stepStoreFactory = DoubleCheck.provider(stepStoreFactory);
        }
        this.stepStore = stepStoreFactory;
        // DataServiceFactory kinds used here: 9 for Analytics, 1 for StaticDataApi and 4 for
        // TranslatorApi. 0, 2, 3, 5, 6, 7 and 8 are for the DAOs.
        Provider analyticsFactory = new DataServiceFactory(appModule, stepStoreFactory, 9);
        this.analytics = DoubleCheck.provider(analyticsFactory);
        Provider trackerFactory = new ServiceFactory(appModule, 3);
        this.analyticsTracker = DoubleCheck.provider(trackerFactory);
        Provider loggerFactory = new ServiceFactory(appModule, 2);
        this.eventLogger = DoubleCheck.provider(loggerFactory);
        Provider noopFactory = new FeatureFactory(appModule, 8);
        this.noopTracker = DoubleCheck.provider(noopFactory);
        Provider emptyProviderFactory = new ServiceFactory(appModule, 5);
        this.emptyProvider = DoubleCheck.provider(emptyProviderFactory);
        Provider deviceIdProviderFactory = new ServiceFactory(appModule, 4);
        this.deviceIdProvider = DoubleCheck.provider(deviceIdProviderFactory);
        // FeatureFactory is a final class that implements Provider directly, so this test takes
        // the else branch and userInfoProvider is the DoubleCheck wrapper. The cast to Object is
        // what lets the test compile against a final class.
        FeatureFactory userInfoStoreFactory = new FeatureFactory(appModule, 6);
        Provider userInfoProvider;
        if ((Object) userInfoStoreFactory instanceof DoubleCheck) {
            userInfoProvider = userInfoStoreFactory;
        } else {
            userInfoProvider = DoubleCheck.provider(userInfoStoreFactory);
        }
        this.userInfoStore = userInfoProvider;
        // The hub gets the wrapped providers, so the tracker, logger, noop tracker, empty
        // provider, device id provider and user info store it uses are the same instances the
        // component's own fields return.
        AnalyticsHubFactory analyticsHubFactory = new AnalyticsHubFactory(appModule, this.analyticsTracker, this.eventLogger, this.noopTracker, this.emptyProvider, this.deviceIdProvider, userInfoProvider);
        this.analyticsHub = DoubleCheck.provider(analyticsHubFactory);
        Provider pushStoreFactory = new FeatureFactory(appModule, 5);
        this.pushStore = DoubleCheck.provider(pushStoreFactory);
        Provider remoteSourceFactory = new FeatureFactory(appModule, 4);
        this.remoteSource = DoubleCheck.provider(remoteSourceFactory);
        Provider resolverFactory = new FeatureFactory(appModule, 7);
        this.stringResolver = DoubleCheck.provider(resolverFactory);
        // The WorkRequestFactory from FeatureFactory kind 2 is held only in this local provider.
        // It feeds pushService and has no field or getter of its own.
        Provider workFactory = new FeatureFactory(appModule, 2);
        Provider workProvider = DoubleCheck.provider(workFactory);
        // The last argument is NetworkServiceFactory's kind: 1 for SyncScheduler, 2 for PushApi
        // and 0 for HoroscopeApi. All three share the one pushStore provider.
        Provider pushServiceFactory = new NetworkServiceFactory(appModule, this.pushStore, workProvider, 1);
        this.pushService = DoubleCheck.provider(pushServiceFactory);
        // pushApi and horoscopeApi take the same two inputs and differ only in kind. They also
        // share the one remoteSource provider that StaticDataApi and TranslatorApi use below.
        Provider pushApiFactory = new NetworkServiceFactory(appModule, this.remoteSource, this.pushStore, 2);
        this.pushApi = DoubleCheck.provider(pushApiFactory);
        Provider horoscopeApiFactory = new NetworkServiceFactory(appModule, this.remoteSource, this.pushStore, 0);
        this.horoscopeApi = DoubleCheck.provider(horoscopeApiFactory);
        Provider ratingStoreFactory = new ServiceFactory(appModule, 7);
        this.ratingStore = DoubleCheck.provider(ratingStoreFactory);
        Provider staticDataApiFactory = new DataServiceFactory(appModule, this.remoteSource, 1);
        this.staticDataApi = DoubleCheck.provider(staticDataApiFactory);
        Provider translatorFactory = new DataServiceFactory(appModule, this.remoteSource, 4);
        this.translatorApi = DoubleCheck.provider(translatorFactory);
        // This uses the same wrap-then-reuse pattern as stepStore. The local databaseFactory and
        // this.database end up as one object, so weeklyDao and the DAOs that read the field all
        // draw on one cached database.
        Provider databaseFactory = new ServiceFactory(appModule, 8);
        if (!(databaseFactory instanceof DoubleCheck)) {
            databaseFactory = DoubleCheck.provider(databaseFactory);
        }
        this.database = databaseFactory;
        Provider weeklyDaoFactory = new DataServiceFactory(appModule, databaseFactory, 2);
        this.weeklyDao = DoubleCheck.provider(weeklyDaoFactory);
        Provider monthlyDaoFactory = new DataServiceFactory(appModule, this.database, 5);
        this.monthlyDao = DoubleCheck.provider(monthlyDaoFactory);
        Provider dailyDaoFactory = new DataServiceFactory(appModule, this.database, 3);
        this.dailyDao = DoubleCheck.provider(dailyDaoFactory);
        Provider planetArticleDaoFactory = new DataServiceFactory(appModule, this.database, 7);
        this.planetArticleDao = DoubleCheck.provider(planetArticleDaoFactory);
        Provider selvelinArticleDaoFactory = new DataServiceFactory(appModule, this.database, 6);
        this.selvelinArticleDao = DoubleCheck.provider(selvelinArticleDaoFactory);
        Provider reportFactory = new DataServiceFactory(appModule, this.database, 8);
        this.reportDao = DoubleCheck.provider(reportFactory);
        Provider diagramDayPrefsFactory = new FeatureFactory(appModule, 0);
        this.diagramDayPrefs = DoubleCheck.provider(diagramDayPrefsFactory);
        Provider selvelinPrefsFactory = new ServiceFactory(appModule, 1);
        this.selvelinPrefs = DoubleCheck.provider(selvelinPrefsFactory);
        Provider emotionPrefsFactory = new FeatureFactory(appModule, 1);
        this.emotionPrefs = DoubleCheck.provider(emotionPrefsFactory);
        Provider appContextFactory = new ServiceFactory(appModule, 0);
        this.appContext = DoubleCheck.provider(appContextFactory);
        Provider biorhythmsDaoFactory = new DataServiceFactory(appModule, this.database, 0);
        this.biorhythmsDao = DoubleCheck.provider(biorhythmsDaoFactory);
        // The providers above under the names their users read.
        this.stepStoreProvider = this.stepStore;
        this.dataStoreSettingsProvider = this.stepStore;
        this.userInfoStoreProvider = this.userInfoStore;
        this.apiServiceProvider = this.userInfoStore;
        this.networkClientProvider = this.userInfoStore;
        this.remoteRepositoryProvider = this.userInfoStore;
        this.pushStoreProvider = this.pushStore;
        this.pushApiProvider = this.pushApi;
        this.appDatabaseProvider = this.remoteConfigService;
        this.firebaseSourceAllProvider = this.remoteConfigService;
        this.ratingStoreProvider = this.ratingStore;
        this.stringResolverProvider = this.stringResolver;
        this.billingClientMainProvider = this.stringResolver;
        this.horoscopeApiProvider = this.horoscopeApi;
        this.repositoryProvider = this.horoscopeApi;
        this.cacheRepositoryProvider = this.horoscopeApi;
        this.staticDataApiProvider = this.staticDataApi;
        this.translatorApiProvider = this.translatorApi;
        this.syncRepositoryProvider = this.translatorApi;
        this.reportDaoProvider = this.reportDao;
        this.dailyDaoProvider = this.dailyDao;
        // The lambda reads this.appDatabaseProvider only on the first get(), and DoubleCheck then
        // keeps that one AppInitializer. A reassignment of appDatabaseProvider made before first
        // use is therefore picked up, and one made after it is not.
        this.appInitializer = DoubleCheck.provider(() -> new AppInitializer(this.appDatabaseProvider.get()));
    }

    /**
     * These aliases are set only at the end of the two-parameter constructor, which the
     * one-parameter constructor delegates to, so every instance has them filled.
     */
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

    @Override // app.inject.AppComponent
    public AnalyticsHub getAnalyticsHub() {
        // The first call to getAnalyticsHub, analyticsHub() or getAnalytics() builds the hub. All
        // three read the same provider and so return one object.
        return this.analyticsHub.get();
    }

    @Override // app.inject.AppComponent
    public SyncScheduler getPushService() {
        // getPushService, pushService() and getDataHelper() all return the single SyncScheduler
        // held by pushService.
        return this.pushService.get();
    }

    @Override // app.inject.AppComponent
    public PushApi getPushApi() {
        return this.pushApi.get();
    }

    @Override // app.inject.AppComponent
    public PushStore getPushStore() {
        return this.pushStore.get();
    }

    @Override // app.inject.AppComponent
    public StringResolver getStringResolver() {
        // getStringResolver, stringResolver() and getResourceProvider() return one shared
        // StringResolver.
        return this.stringResolver.get();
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
        return this.stringResolver.get();
    }

    @Override // app.inject.AppComponent
    public StringResolver getResourceProvider() {
        return this.stringResolver.get();
    }

    /**
     * Returns the provider itself rather than its value. The caller thus decides when
     * AppInitializer, and with it the remote config service, is first built.
     */
    @Override // app.inject.AppComponent
    public Provider<AppInitializer> getAppInitializer() {
        return this.appInitializer;
    }

    /** Each repository below is built anew on every call from the component's providers. */
    public SplashRepository getSplashRepository() {
        // Each call makes a new ServiceProvider over a fresh RepositoryModule(8) and calls get()
        // once. Callers get a new SplashRepository each time, while its eight dependencies stay
        // the component's singletons. The cast throws ClassCastException if that provider yields
        // another type.
        return (SplashRepository) new ServiceProvider(new RepositoryModule(8), this.pushStore,
                this.staticDataApi, this.stepStore, this.userInfoStore, this.remoteConfigService,
                this.ratingStore, this.pushApi, this.deviceIdProvider).get();
    }

    public QuestionnaireRepository getQuestionnaireRepository() {
        // module.AppModule is written in full because the simple name AppModule already means
        // app.inject.AppModule in this package, as the constructor parameters use it.
        return (QuestionnaireRepository) new ServiceProvider(new module.AppModule(10), this.horoscopeApi,
                this.userInfoStore, this.remoteConfigService, this.stepStore, this.ratingStore,
                this.staticDataApi, this.translatorApi, this.stringResolver).get();
    }

    @Override // app.inject.AppComponent
    public SelvelinRepository getSelvelinRepository() {
        // Uses ServiceProviderFactory rather than ServiceProvider. The SelvelinRepository it
        // yields receives the shared selvelinArticleDao and selvelinPrefs providers along with the
        // API and user info providers.
        return (SelvelinRepository) new ServiceProviderFactory(new ProviderModule(10), this.staticDataApi,
                this.userInfoStore, this.selvelinArticleDao, this.selvelinPrefs, this.translatorApi).get();
    }

    public HomeRepository getHomeRepository() {
        // Passes a leading null and then nineteen providers by position, so any change to
        // AppDataProvider's parameter list must be mirrored here. appDatabaseProvider, in the slot
        // after selvelinPrefs, is the alias of remoteConfigService.
        return (HomeRepository) new AppDataProvider(null, this.horoscopeApi, this.staticDataApi,
                this.userInfoStore, this.stepStore, this.dailyDao, this.weeklyDao, this.monthlyDao,
                this.reportDao, this.planetArticleDao, this.biorhythmsDao, this.database, this.pushStore,
                this.ratingStore, this.diagramDayPrefs, this.selvelinPrefs, this.appDatabaseProvider, this.emotionPrefs,
                this.appContext, this.translatorApi).get();
    }

    public DescriptionZodiacSignsRepository getDescriptionRepository() {
        // Unlike the other repository methods, this one calls get() on its providers at once. It
        // therefore forces creation of the HoroscopeApi, UserInfoStore, Room database and
        // TranslatorApi before returning, and hands over the database's zodiacSignDescriptionDao()
        // directly.
        return new DescriptionZodiacSignsRepository(this.horoscopeApi.get(), this.userInfoStore.get(),
                this.database.get().zodiacSignDescriptionDao(), this.translatorApi.get());
    }

    @Override // app.inject.AppComponent
    public PredictionComponent predictionComponent() {
        // Hands over providers, not instances, so this method calls get() on none of them. It
        // returns a new PredictionComponent on every call.
        return new PredictionComponent(this.staticDataApi, this.userInfoStore, this.translatorApi);
    }
}
