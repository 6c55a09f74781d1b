/*
 * Builds one of two repository objects on each get() call, choosing by the variant fixed at
 * construction. Each constructor stores a module and five providers into one shared set of fields.
 * get() then pulls one value from every provider, checks each for null, and passes all five in
 * field order to the chosen repository's constructor. The fields are typed for variant 0, so
 * variant 1 casts each value back to its own type, and a provider that hands back a value of
 * another type fails at that cast.
 */
package app.di.providers;

import app.dao.SelvelinArticleDao;
import app.network.PushApi;
import app.network.StaticDataApi;
import app.network.TranslatorApi;
import app.storage.SelvelinPrefs;
import app.storage.PushStore;
import app.storage.StepStore;
import app.storage.UserInfoStore;

import module.AppModule;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.inject.Provider;

import providermodule.ProviderModule;

import remoteconfig.AppDatabase;

import repository.MainRepository;
import repository.SelvelinRepository;

/**
 * Creates the main repository (id 0) or the selvelin repository (id 1). Both variants keep their
 * five providers in the same fields, in constructor order.
 */
public final class ServiceProviderFactory implements Provider {
  /**
   * 0 builds MainRepository and any other value builds SelvelinRepository. Only the constructors
   * set it, to 0 or 1.
   */
  public final int $id$;

  /**
   * Holds an AppModule for variant 0 or a ProviderModule for variant 1. get() casts it back
   * according to $id$, so it must stay paired with the constructor that set it.
   */
  public final Object component;

  public final Provider<StepStore> questionnaireStepStoreProvider;

  public final Provider<UserInfoStore> questionnaireStoreProvider;

  public final Provider<PushStore> pushesStoreProvider;

  public final Provider<PushApi> pushesRestServiceProvider;

  public final Provider<AppDatabase> firebaseRemoteConfigServiceProvider;

  /**
   * Variant 0: each provider lands in the field of the same name.
   */
  public ServiceProviderFactory(AppModule component, Provider questionnaireStepStoreProvider, Provider questionnaireStoreProvider, Provider pushesStoreProvider, Provider pushesRestServiceProvider, Provider firebaseRemoteConfigServiceProvider) {
    this.$id$ = 0;
    this.component = component;
    this.questionnaireStepStoreProvider = questionnaireStepStoreProvider;
    this.questionnaireStoreProvider = questionnaireStoreProvider;
    this.pushesStoreProvider = pushesStoreProvider;
    this.pushesRestServiceProvider = pushesRestServiceProvider;
    this.firebaseRemoteConfigServiceProvider = firebaseRemoteConfigServiceProvider;
  }

  @Override
  public Object get() {
    // Every call reads all five providers again and uses new, so repeated get() calls return
    // separate repository instances rather than a cached one.
    switch ($id$) {
      case 0: {
        AppModule module = (AppModule) component;
        StepStore questionnaireStepStore = questionnaireStepStoreProvider.get();
        UserInfoStore questionnaireStore = questionnaireStoreProvider.get();
        PushStore pushesStore = pushesStoreProvider.get();
        PushApi pushesRestService = pushesRestServiceProvider.get();
        AppDatabase firebaseRemoteConfigService = firebaseRemoteConfigServiceProvider.get();
        // The module is only checked for null and not used further. A null component makes get()
        // throw here, after the five providers have already been read.
        Objects.requireNonNull(module);
        // Each check throws with the given name when a provider returned null, before any
        // repository is built.
        Intrinsics.checkNotNullParameter(questionnaireStepStore, "questionnaireStepStore");
        Intrinsics.checkNotNullParameter(questionnaireStore, "questionnaireStore");
        Intrinsics.checkNotNullParameter(pushesStore, "pushesStore");
        Intrinsics.checkNotNullParameter(pushesRestService, "pushesRestService");
        Intrinsics.checkNotNullParameter(firebaseRemoteConfigService, "firebaseRemoteConfigService");
        return new MainRepository(questionnaireStepStore, questionnaireStore, pushesStore, pushesRestService, firebaseRemoteConfigService);
      }
      default: {
        ProviderModule module = (ProviderModule) component;
        // The field's declared element type is erased at run time, so this cast through Object
        // compiles. It throws ClassCastException only if this provider really yields something
        // other than a StaticDataApi, and the same holds for the DAO, prefs and translator casts
        // below.
        StaticDataApi credentialsRestService = (StaticDataApi) (Object) questionnaireStepStoreProvider.get();
        UserInfoStore questionnaireStore = questionnaireStoreProvider.get();
        SelvelinArticleDao selvelinArticleDao = (SelvelinArticleDao) (Object) pushesStoreProvider.get();
        SelvelinPrefs diagramSelvelinStore = (SelvelinPrefs) (Object) pushesRestServiceProvider.get();
        TranslatorApi translatorRestService = (TranslatorApi) (Object) firebaseRemoteConfigServiceProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(credentialsRestService, "credentialsRestService");
        Intrinsics.checkNotNullParameter(questionnaireStore, "questionnaireStore");
        Intrinsics.checkNotNullParameter(selvelinArticleDao, "selvelinArticleDao");
        Intrinsics.checkNotNullParameter(diagramSelvelinStore, "diagramSelvelinStore");
        Intrinsics.checkNotNullParameter(translatorRestService, "translatorRestService");
        // The argument order follows the second constructor's parameter order, not the field
        // names.
        return new SelvelinRepository(credentialsRestService, questionnaireStore, selvelinArticleDao, diagramSelvelinStore, translatorRestService);
      }
    }
  }

  /**
   * Arguments fill the variant-0 fields in order: credentials into the step store field, selvelin
   * DAO into pushes store, diagram store into pushes REST service, translator into remote config.
   */
  public ServiceProviderFactory(ProviderModule component, Provider credentialsRestServiceProvider, Provider questionnaireStoreProvider, Provider selvelinArticleDaoProvider, Provider diagramSelvelinStoreProvider, Provider translatorRestServiceProvider) {
    // Fixed to 1 here, and get() treats any nonzero value as this variant.
    this.$id$ = 1;
    this.component = component;
    this.questionnaireStepStoreProvider = credentialsRestServiceProvider;
    this.questionnaireStoreProvider = questionnaireStoreProvider;
    this.pushesStoreProvider = selvelinArticleDaoProvider;
    this.pushesRestServiceProvider = diagramSelvelinStoreProvider;
    this.firebaseRemoteConfigServiceProvider = translatorRestServiceProvider;
  }
}
