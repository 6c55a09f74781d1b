/*
 * Supplies one of two repositories from a single Provider class: the constructor chosen fixes a
 * type tag, and get() branches on it to build either a QuestionnaireRepository or a
 * SplashRepository. Both constructors store a module and eight upstream providers in the same
 * fields, so a field's name describes only its questionnaire role, and the splash branch reads the
 * same slots as different types. Every get() call asks each upstream provider for a value, casts
 * it, null-checks it and constructs a fresh repository, so nothing is cached here.
 */
package di;

import module.AppModule;
import module.RepositoryModule;

import app.network.HoroscopeApi;
import app.network.PushApi;
import app.network.StaticDataApi;
import app.network.TranslatorApi;
import app.resources.StringResolver;
import app.storage.DeviceIdProvider;
import app.storage.PushStore;
import app.storage.RatingStore;
import app.storage.StepStore;
import app.storage.UserInfoStore;

import javax.inject.Provider;

import remoteconfig.AppDatabase;

import repository.QuestionnaireRepository;
import repository.SplashRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * A {@link Provider} that builds a {@link QuestionnaireRepository} or a
 * {@link SplashRepository}, depending on the constructor used.
 */
public final class ServiceProvider implements Provider {
  /**
   * Tags the instance as 0 so get() builds a QuestionnaireRepository. The eight providers must
   * yield, in order, the API, user info store, database, step store, rating store, static data
   * API, translator API and string resolver, or the casts in get() throw ClassCastException.
   */
  public ServiceProvider(final AppModule module, final Provider apiRestService,
      final Provider questionnaireStore, final Provider firebaseRemoteConfigService,
      final Provider questionnaireStepStore, final Provider ratingCounterStore,
      final Provider credentialsRestService, final Provider translatorRestService,
      final Provider resourceManager) {
    this.type = 0;
    this.module = module;
    this.apiRestService = apiRestService;
    this.questionnaireStore = questionnaireStore;
    this.firebaseRemoteConfigService = firebaseRemoteConfigService;
    this.questionnaireStepStore = questionnaireStepStore;
    this.ratingCounterStore = ratingCounterStore;
    this.credentialsRestService = credentialsRestService;
    this.translatorRestService = translatorRestService;
    this.resourceManager = resourceManager;
  }

  /**
   * Tags the instance as 1, which sends get() to the splash branch. The same eight slots are then
   * read with the types listed above the provider fields, so callers must pass providers in that
   * order.
   */
  public ServiceProvider(final RepositoryModule module, final Provider apiRestService,
      final Provider questionnaireStore, final Provider firebaseRemoteConfigService,
      final Provider questionnaireStepStore, final Provider ratingCounterStore,
      final Provider credentialsRestService, final Provider translatorRestService,
      final Provider resourceManager) {
    this.type = 1;
    this.module = module;
    this.apiRestService = apiRestService;
    this.questionnaireStore = questionnaireStore;
    this.firebaseRemoteConfigService = firebaseRemoteConfigService;
    this.questionnaireStepStore = questionnaireStepStore;
    this.ratingCounterStore = ratingCounterStore;
    this.credentialsRestService = credentialsRestService;
    this.translatorRestService = translatorRestService;
    this.resourceManager = resourceManager;
  }

  // 0 builds a questionnaire repository, anything else a splash repository
  public final int type;
  /**
   * Held as Object because it is an AppModule or a RepositoryModule depending on the constructor;
   * get() casts it back according to type and only null-checks it.
   */
  public final Object module;
  // For a splash repository these fields hold, in order, the pushes store, credentials
  // service, step store, questionnaire store, remote config service, rating store,
  // pushes service and id store.
  public final Provider apiRestService;
  public final Provider questionnaireStore;
  public final Provider firebaseRemoteConfigService;
  public final Provider questionnaireStepStore;
  public final Provider ratingCounterStore;
  public final Provider credentialsRestService;
  public final Provider translatorRestService;
  public final Provider resourceManager;

  /**
   * Builds a new repository on each call. All eight providers are resolved first, in field order,
   * and only then checked for null. A provider that throws or returns the wrong type therefore
   * stops construction before any check runs, while a null result fails at its named check.
   */
  @Override
  public Object get() {
    switch (type) {
      case 0: {
        final AppModule appModule = (AppModule) module;
        final HoroscopeApi api = (HoroscopeApi) apiRestService.get();
        final UserInfoStore userInfoStore = (UserInfoStore) questionnaireStore.get();
        final AppDatabase remoteConfig = (AppDatabase) firebaseRemoteConfigService.get();
        final StepStore stepStore = (StepStore) questionnaireStepStore.get();
        final RatingStore ratingStore = (RatingStore) ratingCounterStore.get();
        final StaticDataApi credentialsApi = (StaticDataApi) credentialsRestService.get();
        final TranslatorApi translatorApi = (TranslatorApi) translatorRestService.get();
        final StringResolver stringResolver = (StringResolver) resourceManager.get();
        // A null module fails here with NullPointerException, even though the module is not passed
        // on to the repository.
        Objects.requireNonNull(appModule);
        // Each check throws if its value is null and puts the given name in the message.
        Intrinsics.checkNotNullParameter(api, "apiRestService");
        Intrinsics.checkNotNullParameter(userInfoStore, "questionnaireStore");
        Intrinsics.checkNotNullParameter(remoteConfig, "firebaseRemoteConfigService");
        Intrinsics.checkNotNullParameter(stepStore, "questionnaireStepStore");
        Intrinsics.checkNotNullParameter(ratingStore, "ratingCounterStore");
        Intrinsics.checkNotNullParameter(credentialsApi, "credentialsRestService");
        Intrinsics.checkNotNullParameter(translatorApi, "translatorRestService");
        Intrinsics.checkNotNullParameter(stringResolver, "resourceManager");
        // Both branches pass the resolved values in the same order as the provider fields, so
        // reordering the fields or the repository parameters must be mirrored here.
        return new QuestionnaireRepository(api, userInfoStore, remoteConfig, stepStore,
            ratingStore, credentialsApi, translatorApi, stringResolver);
      }
      // Any type other than 0 lands here, though the constructors only ever set 0 or 1.
      default: {
        final RepositoryModule splashModule = (RepositoryModule) module;
        final PushStore pushStore = (PushStore) apiRestService.get();
        final StaticDataApi credentialsApi = (StaticDataApi) questionnaireStore.get();
        final StepStore stepStore = (StepStore) firebaseRemoteConfigService.get();
        final UserInfoStore userInfoStore = (UserInfoStore) questionnaireStepStore.get();
        final AppDatabase remoteConfig = (AppDatabase) ratingCounterStore.get();
        final RatingStore ratingStore = (RatingStore) credentialsRestService.get();
        final PushApi pushApi = (PushApi) translatorRestService.get();
        final DeviceIdProvider idStore = (DeviceIdProvider) resourceManager.get();
        Objects.requireNonNull(splashModule);
        // The names in these checks are splash roles, not field names. For example, a null from
        // questionnaireStore is reported as credentialsRestService.
        Intrinsics.checkNotNullParameter(pushStore, "pushesStore");
        Intrinsics.checkNotNullParameter(credentialsApi, "credentialsRestService");
        Intrinsics.checkNotNullParameter(stepStore, "questionnaireStepStore");
        Intrinsics.checkNotNullParameter(userInfoStore, "questionnaireStore");
        Intrinsics.checkNotNullParameter(remoteConfig, "firebaseRemoteConfigService");
        Intrinsics.checkNotNullParameter(ratingStore, "ratingCounterStore");
        Intrinsics.checkNotNullParameter(pushApi, "pushesRestService");
        Intrinsics.checkNotNullParameter(idStore, "idStore");
        return new SplashRepository(pushStore, credentialsApi, stepStore, userInfoStore,
            remoteConfig, ratingStore, pushApi, idStore);
      }
    }
  }
}
