/*
 * Builds one of three objects per instance, chosen by id: 0 gives a HoroscopeApi client, 1 gives a
 * SyncScheduler, and any other id gives a PushApi client. The two HTTP clients share a Gson
 * converter with a fixed date pattern, a connectivity interceptor fed by the first provider,
 * logging at NONE and 10-second timeouts. They differ in the token interceptors built from the
 * PushStore of the second provider. For id 1 the providers carry a PushStore and a
 * WorkRequestFactory instead, so the caller must match providers to the id; every get() call
 * builds a new object.
 */
package app.inject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.network.HoroscopeApi;
import app.network.PushApi;
import app.network.headers.AuthorizationInterceptor;
import app.network.headers.InternetConnectionInterceptor;
import app.network.headers.PlatformTokenInterceptor;
import app.network.headers.UserTokenInterceptor;
import app.storage.PushStore;
import app.worker.WorkRequestFactory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import remoteconfig.RemoteSource;

import repository.SyncScheduler;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public final class NetworkServiceFactory implements Provider {

  // Selects which dependency get() builds.
  public final int id;
  public final AppModule module;
  /**
   * Yields a RemoteSource for id 0 and the default case, but a PushStore for id 1.
   */
  public final Provider<RemoteSource> firstDependency;
  /**
   * Yields a PushStore for id 0 and the default case, but a WorkRequestFactory for id 1.
   */
  public final Provider<PushStore> secondDependency;

  public NetworkServiceFactory(AppModule module, Provider firstDependency, Provider secondDependency, int id) {
    this.id = id;
    this.module = module;
    this.firstDependency = firstDependency;
    this.secondDependency = secondDependency;
  }

  @Override
  public Object get() {
    // Computed on every call, even for id 1, which never uses it.
    HttpLoggingInterceptor.Level noLogging = HttpLoggingInterceptor.Level.NONE;
    switch (id) {
      case 0: {
        RemoteSource internetConnectionService = firstDependency.get();
        PushStore pushesStore = secondDependency.get();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(BaseUrls.resolve("https://json.astrologyapi.com/v1/", "astrology/v1/"));
        GsonBuilder converterBuilder = new GsonBuilder();
        // Gson reads and writes Date fields as day.month.year with a 24-hour time, so the server
        // must use this same pattern or parsing fails.
        converterBuilder.setDateFormat("dd.MM.yyyy HH:mm:ss");
        Gson converter = converterBuilder.create();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(converter);
        retrofitBuilder.addConverterFactory(converterFactory);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        InternetConnectionInterceptor connectionInterceptor = new InternetConnectionInterceptor(internetConnectionService);
        clientBuilder.addInterceptor(connectionInterceptor);
        // The authorization interceptor reads from the PushStore and sits after the connectivity
        // check and before logging.
        AuthorizationInterceptor authorizationInterceptor = new AuthorizationInterceptor(pushesStore);
        clientBuilder.addInterceptor(authorizationInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(noLogging);
        clientBuilder.addInterceptor(loggingInterceptor);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(10000L, unit);
        clientBuilder.readTimeout(10000L, unit);
        clientBuilder.writeTimeout(10000L, unit);
        retrofitBuilder.client(clientBuilder.build());
        return retrofitBuilder.build().create(HoroscopeApi.class);
      }
      case 1: {
        // For this id the first provider is expected to yield a PushStore; a mismatch throws
        // ClassCastException here.
        PushStore pushesStore = (PushStore) (Object) firstDependency.get();
        WorkRequestFactory fcmWorkerManager = (WorkRequestFactory) (Object) secondDependency.get();
        return new SyncScheduler(pushesStore, fcmWorkerManager);
      }
      // Covers every id other than 0 and 1.
      default: {
        RemoteSource internetConnectionService = firstDependency.get();
        PushStore pushesStore = secondDependency.get();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(BaseUrls.resolve("https://pushes.app.example/api/v1/", "push/api/v1/"));
        GsonBuilder converterBuilder = new GsonBuilder();
        converterBuilder.setDateFormat("dd.MM.yyyy HH:mm:ss");
        Gson converter = converterBuilder.create();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(converter);
        retrofitBuilder.addConverterFactory(converterFactory);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        InternetConnectionInterceptor connectionInterceptor = new InternetConnectionInterceptor(internetConnectionService);
        clientBuilder.addInterceptor(connectionInterceptor);
        // The platform token interceptor is added before the user token interceptor, so it runs
        // first on each request.
        PlatformTokenInterceptor platformTokenInterceptor = new PlatformTokenInterceptor();
        clientBuilder.addInterceptor(platformTokenInterceptor);
        // The user token interceptor takes its values from the PushStore given by the second
        // provider.
        UserTokenInterceptor userTokenInterceptor = new UserTokenInterceptor(pushesStore);
        clientBuilder.addInterceptor(userTokenInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(noLogging);
        clientBuilder.addInterceptor(loggingInterceptor);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(10000L, unit);
        clientBuilder.readTimeout(10000L, unit);
        clientBuilder.writeTimeout(10000L, unit);
        retrofitBuilder.client(clientBuilder.build());
        return retrofitBuilder.build().create(PushApi.class);
      }
    }
  }
}
