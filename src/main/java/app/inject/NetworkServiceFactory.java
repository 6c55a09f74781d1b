package app.inject;

import app.converter.Converter;
import app.converter.ConverterBuilder;
import app.network.HoroscopeApi;
import app.network.PushApi;
import app.network.headers.AuthorizationInterceptor;
import app.network.headers.InternetConnectionInterceptor;
import app.network.headers.PlatformTokenInterceptor;
import app.network.headers.UserTokenInterceptor;
import app.storage.PushStore;
import app.worker.WorkRequestFactory;

import httpclient.HttpClient;

import inject.Provider;

import jsonconverter.ConverterFactory;

import logging.LoggingInterceptor;

import remoteconfig.RemoteSource;

import repository.SyncScheduler;

import restclient.Retrofit;

import java.util.concurrent.TimeUnit;

/**
 * One Provider class for several bindings. id 0 builds HoroscopeApi, 1 builds SyncScheduler, and
 * any other value builds PushApi. Every get() builds a new instance, with no caching.
 */
public final class NetworkServiceFactory implements Provider {

  // Selects which dependency get() builds.
  public final int id;
  public final AppModule module;
  /**
   * The declared types fit ids 0 and other; for id 1 these providers hold a PushStore and a
   * WorkRequestFactory.
   */
  public final Provider<RemoteSource> firstDependency;
  public final Provider<PushStore> secondDependency;

  public NetworkServiceFactory(AppModule module, Provider firstDependency, Provider secondDependency, int id) {
    this.id = id;
    this.module = module;
    this.firstDependency = firstDependency;
    this.secondDependency = secondDependency;
  }

  @Override
  public Object get() {
    LoggingInterceptor.Level noLogging = LoggingInterceptor.Level.NONE;
    switch (id) {
      // Interceptors are added in this order: connectivity check, then authorization, then logging
      // last.
      case 0: {
        RemoteSource internetConnectionService = firstDependency.get();
        PushStore pushesStore = secondDependency.get();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://json.astrologyapi.com/v1/");
        ConverterBuilder converterBuilder = new ConverterBuilder();
        // Both network clients here use this day-first pattern with 24-hour time; changing it
        // changes how every date field is read and written.
        converterBuilder.datePattern = "dd.MM.yyyy HH:mm:ss";
        Converter converter = converterBuilder.create();
        ConverterFactory converterFactory = new ConverterFactory(converter);
        retrofitBuilder.converterFactories.add(converterFactory);
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        InternetConnectionInterceptor connectionInterceptor = new InternetConnectionInterceptor(internetConnectionService);
        clientBuilder.interceptors.add(connectionInterceptor);
        AuthorizationInterceptor authorizationInterceptor = new AuthorizationInterceptor(pushesStore);
        clientBuilder.interceptors.add(authorizationInterceptor);
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(null, 1);
        // NONE: this client writes nothing to the log.
        loggingInterceptor.level = noLogging;
        clientBuilder.interceptors.add(loggingInterceptor);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // 10000 ms is 10 s, applied to connect, read and write alike.
        clientBuilder.connectTimeout(10000L, unit);
        clientBuilder.readTimeout(10000L, unit);
        clientBuilder.writeTimeout(10000L, unit);
        retrofitBuilder.callFactory = new HttpClient(clientBuilder);
        Object api = retrofitBuilder.build().create(HoroscopeApi.class);
        return (HoroscopeApi) api;
      }
      case 1: {
        // The (Object) cast skips the compile-time type check, so a provider wired with the wrong
        // type fails with ClassCastException only here.
        PushStore pushesStore = (PushStore) (Object) firstDependency.get();
        WorkRequestFactory fcmWorkerManager = (WorkRequestFactory) (Object) secondDependency.get();
        return new SyncScheduler(pushesStore, fcmWorkerManager);
      }
      // Every id other than 0 and 1, negatives included, builds the push client.
      default: {
        RemoteSource internetConnectionService = firstDependency.get();
        PushStore pushesStore = secondDependency.get();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://pushes.app.example/api/v1/");
        ConverterBuilder converterBuilder = new ConverterBuilder();
        converterBuilder.datePattern = "dd.MM.yyyy HH:mm:ss";
        Converter converter = converterBuilder.create();
        ConverterFactory converterFactory = new ConverterFactory(converter);
        retrofitBuilder.converterFactories.add(converterFactory);
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        InternetConnectionInterceptor connectionInterceptor = new InternetConnectionInterceptor(internetConnectionService);
        clientBuilder.interceptors.add(connectionInterceptor);
        // Push requests carry the platform and user token interceptors in place of the
        // authorization interceptor used for id 0.
        PlatformTokenInterceptor platformTokenInterceptor = new PlatformTokenInterceptor();
        clientBuilder.interceptors.add(platformTokenInterceptor);
        UserTokenInterceptor userTokenInterceptor = new UserTokenInterceptor(pushesStore);
        clientBuilder.interceptors.add(userTokenInterceptor);
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(null, 1);
        loggingInterceptor.level = noLogging;
        clientBuilder.interceptors.add(loggingInterceptor);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(10000L, unit);
        clientBuilder.readTimeout(10000L, unit);
        clientBuilder.writeTimeout(10000L, unit);
        retrofitBuilder.callFactory = new HttpClient(clientBuilder);
        Object api = retrofitBuilder.build().create(PushApi.class);
        return (PushApi) api;
      }
    }
  }
}
