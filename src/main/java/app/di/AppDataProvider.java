/*
 * Builds a HomeRepository from nineteen injected providers, one per dependency, plus a module
 * object. The constructor only records the provider references and resolves nothing. Each get()
 * call asks every provider for one value and passes the values positionally to a new
 * HomeRepository. Two calls therefore give two distinct repository objects. Whether the
 * dependencies inside them are shared depends on what each provider hands back.
 */
package app.di;

import app.storage.AppContext;
import app.storage.SelvelinPrefs;
import app.storage.DiagramDayPrefs;
import app.storage.EmotionPrefs;
import app.storage.PushStore;
import app.storage.RatingStore;
import app.storage.StepStore;
import app.storage.UserInfoStore;

import app.dao.BiorhythmsDao;
import app.dao.BlankStatementDao;
import app.dao.DailyHoroscopeDao;
import app.dao.FavoriteDao;
import app.dao.PlanetArticleDao;
import app.dao.ReportDao;

import com.zenronix.us.data.database.AppRoomDatabaseService;

import javax.inject.Provider;

import app.network.HoroscopeApi;
import app.network.StaticDataApi;
import app.network.TranslatorApi;

import remoteconfig.AppDatabase;

import repository.HomeRepository;

/**
 * Implements the raw Provider type, so get() is declared to return Object and callers have to cast
 * the result to HomeRepository to use it as one.
 */
public final class AppDataProvider implements Provider  {
 public final Object module;

 public final Provider<HoroscopeApi> apiRestServiceProvider;

 public final Provider<StaticDataApi> credentialsRestServiceProvider;

 public final Provider<UserInfoStore> questionnaireStoreProvider;

 public final Provider<StepStore> questionnaireStepStoreProvider;

 public final Provider<DailyHoroscopeDao> dailyHoroscopeDaoProvider;

 public final Provider<BlankStatementDao> weeklyHoroscopeDaoProvider;

 public final Provider<FavoriteDao> monthlyHoroscopeDaoProvider;

 public final Provider<ReportDao> reportDaoProvider;

 public final Provider<PlanetArticleDao> planetArticleDaoProvider;

 public final Provider<BiorhythmsDao> biorhythmsDaoProvider;

 public final Provider<AppRoomDatabaseService> appRoomDatabaseServiceProvider;

 public final Provider<PushStore> pushesStoreProvider;

 public final Provider<RatingStore> ratingCounterStoreProvider;

 public final Provider<DiagramDayPrefs> diagramDayOfUserStoreProvider;

 public final Provider<SelvelinPrefs> diagramSelvelinStoreProvider;

 public final Provider<AppDatabase> firebaseRemoteConfigServiceProvider;

 public final Provider<EmotionPrefs> emotionStoreProvider;

 public final Provider<AppContext> biorhythmsStoreProvider;

 public final Provider<TranslatorApi> googleTranslatorRestServiceProvider;

  /**
   * Arguments are stored as given with no null checks. A null provider only fails later, when
   * get() calls get() on it.
   */
  public AppDataProvider(Object module,
      Provider<HoroscopeApi> apiRestServiceProvider,
      Provider<StaticDataApi> credentialsRestServiceProvider,
      Provider<UserInfoStore> questionnaireStoreProvider,
      Provider<StepStore> questionnaireStepStoreProvider,
      Provider<DailyHoroscopeDao> dailyHoroscopeDaoProvider,
      Provider<BlankStatementDao> weeklyHoroscopeDaoProvider,
      Provider<FavoriteDao> monthlyHoroscopeDaoProvider, Provider<ReportDao> reportDaoProvider,
      Provider<PlanetArticleDao> planetArticleDaoProvider,
      Provider<BiorhythmsDao> biorhythmsDaoProvider,
      Provider<AppRoomDatabaseService> appRoomDatabaseServiceProvider,
      Provider<PushStore> pushesStoreProvider,
      Provider<RatingStore> ratingCounterStoreProvider,
      Provider<DiagramDayPrefs> diagramDayOfUserStoreProvider,
      Provider<SelvelinPrefs> diagramSelvelinStoreProvider,
      Provider<AppDatabase> firebaseRemoteConfigServiceProvider,
      Provider<EmotionPrefs> emotionStoreProvider,
      Provider<AppContext> biorhythmsStoreProvider,
      Provider<TranslatorApi> googleTranslatorRestServiceProvider) {
    // Each assignment keeps just the Provider reference; the dependency objects themselves are
    // obtained later, inside get().
    this.module = module;
    this.apiRestServiceProvider = apiRestServiceProvider;
    this.credentialsRestServiceProvider = credentialsRestServiceProvider;
    this.questionnaireStoreProvider = questionnaireStoreProvider;
    this.questionnaireStepStoreProvider = questionnaireStepStoreProvider;
    this.dailyHoroscopeDaoProvider = dailyHoroscopeDaoProvider;
    this.weeklyHoroscopeDaoProvider = weeklyHoroscopeDaoProvider;
    this.monthlyHoroscopeDaoProvider = monthlyHoroscopeDaoProvider;
    this.reportDaoProvider = reportDaoProvider;
    this.planetArticleDaoProvider = planetArticleDaoProvider;
    this.biorhythmsDaoProvider = biorhythmsDaoProvider;
    this.appRoomDatabaseServiceProvider = appRoomDatabaseServiceProvider;
    this.pushesStoreProvider = pushesStoreProvider;
    this.ratingCounterStoreProvider = ratingCounterStoreProvider;
    this.diagramDayOfUserStoreProvider = diagramDayOfUserStoreProvider;
    this.diagramSelvelinStoreProvider = diagramSelvelinStoreProvider;
    this.firebaseRemoteConfigServiceProvider = firebaseRemoteConfigServiceProvider;
    this.emotionStoreProvider = emotionStoreProvider;
    this.biorhythmsStoreProvider = biorhythmsStoreProvider;
    this.googleTranslatorRestServiceProvider = googleTranslatorRestServiceProvider;
  }

  /**
   * Nothing is cached in this class. Every call builds a fresh repository, so any reuse of
   * instances has to come from the providers themselves.
   */
  @Override
  public Object get() {
    // Java evaluates these arguments left to right, so the providers are queried in the order
    // written. If one throws, the later ones are not queried and no repository is built. Values
    // are passed by position, so each must sit in the slot HomeRepository's constructor expects.
    return new HomeRepository(apiRestServiceProvider.get(), credentialsRestServiceProvider.get(),
        questionnaireStoreProvider.get(), questionnaireStepStoreProvider.get(),
        dailyHoroscopeDaoProvider.get(), weeklyHoroscopeDaoProvider.get(),
        monthlyHoroscopeDaoProvider.get(), reportDaoProvider.get(), planetArticleDaoProvider.get(),
        biorhythmsDaoProvider.get(), appRoomDatabaseServiceProvider.get(), pushesStoreProvider.get(),
        ratingCounterStoreProvider.get(), diagramDayOfUserStoreProvider.get(),
        diagramSelvelinStoreProvider.get(), firebaseRemoteConfigServiceProvider.get(),
        emotionStoreProvider.get(), biorhythmsStoreProvider.get(),
        googleTranslatorRestServiceProvider.get());
  }
}
