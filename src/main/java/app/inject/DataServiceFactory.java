/*
 * Builds one dependency per instance, chosen by the integer id. Ids 0, 2, 3, 5, 6, 7 and 8 fetch a
 * DAO from the database service supplied by the single provider. Ids 1 and 4 build a Retrofit API
 * client with Gson conversion, a connectivity interceptor, a logging interceptor set to NONE and
 * 10-second timeouts. Any other id wraps the provider's value in Analytics. The same provider is
 * read as a different type per id, so the caller must pair each id with a provider of the matching
 * type, and nothing is cached, so each get() call repeats the lookup or construction.
 */
package app.inject;

import metrics.Analytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.dao.BiorhythmsDao;
import app.dao.BlankStatementDao;
import app.dao.DailyHoroscopeDao;
import app.dao.FavoriteDao;
import app.dao.SelvelinArticleDao;
import app.dao.PlanetArticleDao;
import app.dao.ReportDao;
import app.network.StaticDataApi;
import app.network.TranslatorApi;
import app.network.headers.InternetConnectionInterceptor;
import app.storage.StepStore;

import com.zenronix.us.data.database.AppRoomDatabaseService;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import remoteconfig.RemoteSource;

import retrofit2.Retrofit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class DataServiceFactory implements Provider {

  // Selects which dependency get() builds.
  public final int id;
  public final AppModule module;
  /**
   * Despite its declared type, this yields the database service for the DAO ids, the connectivity
   * source for ids 1 and 4, and a StepStore for the default case.
   */
  public final Provider<AppRoomDatabaseService> dependency;

  /**
   * Takes a raw Provider so that one class can serve every id, whatever type that id needs.
   */
  public DataServiceFactory(AppModule module, Provider dependency, int id) {
    this.id = id;
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0: {
        // The database service is requested again on every call rather than kept in a field.
        AppRoomDatabaseService appRoomDatabaseService = dependency.get();
        BiorhythmsDao dao = appRoomDatabaseService.biorhythmsDao();
        // Throws NullPointerException with this message if the database service hands back no DAO,
        // so callers never receive null.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
      }
      case 1: {
        // The cast through Object sidesteps the declared generic type; the real check against
        // RemoteSource happens at runtime and fails with ClassCastException if the id and provider
        // were mismatched.
        RemoteSource internetConnectionService = (RemoteSource) (Object) dependency.get();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so the resolved value
        // must keep the trailing '/'.
        retrofitBuilder.baseUrl(BaseUrls.resolve("https://land.app.example/", "static/"));
        Gson converter = new GsonBuilder().create();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(converter);
        retrofitBuilder.addConverterFactory(converterFactory);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the connectivity check comes before the
        // logging interceptor.
        InternetConnectionInterceptor connectionInterceptor = new InternetConnectionInterceptor(internetConnectionService);
        clientBuilder.addInterceptor(connectionInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor passes requests and responses through without
        // logging anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        clientBuilder.addInterceptor(loggingInterceptor);
        // 10000 milliseconds gives each of the connect, read and write phases a 10-second limit.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(10000L, unit);
        clientBuilder.readTimeout(10000L, unit);
        clientBuilder.writeTimeout(10000L, unit);
        retrofitBuilder.client(clientBuilder.build());
        // Retrofit returns a generated implementation of StaticDataApi bound to this base URL and
        // client.
        return retrofitBuilder.build().create(StaticDataApi.class);
      }
      case 2: {
        AppRoomDatabaseService appRoomDatabaseService = dependency.get();
        BlankStatementDao dao = appRoomDatabaseService.blankStatementDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
      }
      case 3: {
        AppRoomDatabaseService appRoomDatabaseService = dependency.get();
        DailyHoroscopeDao dao = appRoomDatabaseService.dailyHoroscopeDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
      }
      case 4: {
        RemoteSource internetConnectionService = (RemoteSource) (Object) dependency.get();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Same client setup as id 1, but pointed at the translation endpoint and producing a
        // TranslatorApi.
        retrofitBuilder.baseUrl(BaseUrls.resolve("https://translation.googleapis.com/language/", "translate/language/"));
        Gson converter = new GsonBuilder().create();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(converter);
        retrofitBuilder.addConverterFactory(converterFactory);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        InternetConnectionInterceptor connectionInterceptor = new InternetConnectionInterceptor(internetConnectionService);
        clientBuilder.addInterceptor(connectionInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        clientBuilder.addInterceptor(loggingInterceptor);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(10000L, unit);
        clientBuilder.readTimeout(10000L, unit);
        clientBuilder.writeTimeout(10000L, unit);
        retrofitBuilder.client(clientBuilder.build());
        return retrofitBuilder.build().create(TranslatorApi.class);
      }
      case 5: {
        AppRoomDatabaseService appRoomDatabaseService = dependency.get();
        FavoriteDao dao = appRoomDatabaseService.favoriteDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
      }
      case 6: {
        AppRoomDatabaseService appRoomDatabaseService = dependency.get();
        SelvelinArticleDao dao = appRoomDatabaseService.selvelinArticleDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
      }
      case 7: {
        AppRoomDatabaseService appRoomDatabaseService = dependency.get();
        PlanetArticleDao dao = appRoomDatabaseService.planetArticleDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
      }
      case 8: {
        AppRoomDatabaseService appRoomDatabaseService = dependency.get();
        ReportDao dao = appRoomDatabaseService.reportDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
      }
      // Reached for every id outside 0 to 8, including negative values such as -1 and larger ones
      // such as 9.
      default: {
        // Here the provider must yield a StepStore, or the cast throws ClassCastException.
        StepStore questionnaireStepStore = (StepStore) (Object) dependency.get();
        return new Analytics(questionnaireStepStore);
      }
    }
  }
}
