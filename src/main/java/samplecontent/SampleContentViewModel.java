/*
 * Backs a web-based content page. On construction it pulls an analytics hub and a paywall data
 * holder from the application-wide component and saves a step value; later it maps the current
 * language to a localized page address. ComponentHolder.appComponent must be set before this view
 * model is created, or construction throws. The web view client reads the analytics and paywall
 * fields directly when the page asks to continue.
 */
package samplecontent;

import androidx.lifecycle.ViewModel;

import app.inject.AppComponent;
import app.inject.AppComponentImpl;
import app.inject.ComponentHolder;
import app.resources.StringResolver;
import app.storage.LanguageStore;
import app.storage.StepStore;
import app.storage.UserInfoStore;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import factory.ViewModelDependencies;

import analytics.AnalyticsHub;

import remoteconfig.AppDatabase;

import repository.PaywallDataHolder;

import pool.ObjectPool;

import kotlin.jvm.internal.Intrinsics;

public final class SampleContentViewModel extends ViewModel {
  public AnalyticsHub analytics;
  public PaywallDataHolder paywall;

  /**
   * Reads ComponentHolder.appComponent twice, and each read throws an uninitialized-property
   * exception if the component is still null. The throw null after each check is never reached,
   * because the call before it always throws.
   */
  public SampleContentViewModel() {
    final AppComponent component = ComponentHolder.appComponent;
    if (component == null)  { 
      Intrinsics.throwUninitializedPropertyAccessException("appComponent");
      throw null;
    }
    analytics = ((AppComponentImpl) component).analyticsHub();
    final AppComponent component2 = ComponentHolder.appComponent;
    if (component2 == null)  { 
      Intrinsics.throwUninitializedPropertyAccessException("appComponent");
      throw null;
    }
    // The same pool instance is passed to both factories below.
    final ObjectPool pool = new ObjectPool(8);
    // The providers come from the root field of the component rather than from the component
    // itself.
    final AppComponentImpl root = ((AppComponentImpl) component2).root;
    final Provider<StepStore> stepStoreProvider = root.stepStoreProvider;
    final Provider<AppDatabase> appDatabaseProvider = root.appDatabaseProvider;
    final Provider<UserInfoStore> userInfoStoreProvider = root.userInfoStoreProvider;
    final Provider<StringResolver> stringResolverProvider = root.stringResolverProvider;
    // built but never used
    final ViewModelDependencies dependencies = new ViewModelDependencies(
        pool, stepStoreProvider, appDatabaseProvider, userInfoStoreProvider,
        stringResolverProvider, null);
    if ((Object) dependencies instanceof DoubleCheck) {}
    final Provider<StepStore> paywallStepStoreProvider = root.stepStoreProvider;
    final Provider<AppDatabase> paywallDatabaseProvider = root.appDatabaseProvider;
    final Provider paywallFactory = new factory.PaywallDataHolderFactory(
        pool, paywallStepStoreProvider, paywallDatabaseProvider);
    // Wraps the factory in DoubleCheck unless it already is one, then calls get() once. Because
    // the wrapper is local, it memoizes nothing beyond this single call.
    paywall = (PaywallDataHolder) (!(paywallFactory instanceof DoubleCheck)
        ? DoubleCheck.provider(paywallFactory) : paywallFactory).get();
    // Stores step 9 through the holder's settings as soon as the view model exists. The web view
    // client later stores 11 when it skips the paywall.
    paywall.settings.saveStep(9);
  }

  /**
   * Returns the page address for the stored language. The switch compares hash codes first and
   * then confirms with equals, since different strings can share a hash. A hash match with a
   * different string, or any unlisted language, yields the English page. Some codes map to
   * differently named files, for example fil to ph and ms to ma. A null language would throw at
   * hashCode.
   */
  public final String getLocalizedUrl() {
    final String language = LanguageStore.INSTANCE.getLanguage();
    String url;
    switch (language.hashCode()) {
      case 101385:
        if (language.equals("fil")) {
          url = "https://content.example/parts/250821/lang/ph.html";
        } else {
          url = "https://content.example/parts/250821/lang/en.html";
        }
        return url;
      case 3121:
        if (language.equals("ar")) {
          url = "https://content.example/parts/250821/lang/ar.html";
        } else {
          url = "https://content.example/parts/250821/lang/en.html";
        }
        return url;
      case 3201:
        if (language.equals("de")) {
          url = "https://content.example/parts/250821/lang/de.html";
        } else {
          url = "https://content.example/parts/250821/lang/en.html";
        }
        return url;
      case 3241:
        if (language.equals("en")) {
          url = "https://content.example/parts/250821/lang/en.html";
        } else {
          url = "https://content.example/parts/250821/lang/en.html";
        }
        return url;
      case 3246:
        if (language.equals("es")) {
          url = "https://content.example/parts/250821/lang/es.html";
        } else {
          url = "https://content.example/parts/250821/lang/en.html";
        }
        return url;
      case 3494:
        if (language.equals("ms")) {
          url = "https://content.example/parts/250821/lang/ma.html";
        } else {
          url = "https://content.example/parts/250821/lang/en.html";
        }
        return url;
      case 3645:
        if (language.equals("ro")) {
          url = "https://content.example/parts/250821/lang/ro.html";
        } else {
          url = "https://content.example/parts/250821/lang/en.html";
        }
        return url;
      default:
        url = "https://content.example/parts/250821/lang/en.html";
        return url;
    }
  }
}
