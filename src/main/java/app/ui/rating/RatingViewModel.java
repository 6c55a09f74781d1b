/*
 * Holds the rating dialog's analytics handle, its rating store access and two pieces of UI state.
 * The constructor pulls both dependencies from the global app component, so that component must be
 * set before the view model is created, or construction throws.
 */
package app.ui.rating;

import analytics.AnalyticsHub;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.inject.AppComponent;
import app.inject.AppComponentImpl;
import app.inject.ComponentHolder;
import app.storage.RatingStore;

import factory.PreferencesHolderFactory;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import providermodule.ProviderModule;

import repository.PreferencesHolder;

import dagger.internal.DoubleCheck;

public final class RatingViewModel extends ViewModel {

  public final PreferencesHolder preferencesHolder;

  public final AnalyticsHub analytics;

  /**
   * Set to true by the one-to-three-star path once the feedback form is shown.
   */
  public boolean feedbackSent;

  /**
   * Starts empty and is logged as the "ratefrom" value.
   */
  public String source;

  public RatingViewModel() {

    AppComponent appComponent$iv = ComponentHolder.appComponent;
    // Throws when the app component has not been set yet, so the line after it is never reached.
    if (appComponent$iv == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appComponent");
      throw null;
    }

    this.analytics = ((AppComponentImpl) appComponent$iv).getAnalyticsHub();
    AppComponent appComponent$iv1 = ComponentHolder.appComponent;
    if (appComponent$iv1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appComponent");
      throw null;
    }

    ProviderModule module = new ProviderModule(10);
    Provider<RatingStore> ratingStoreProvider =
        ((AppComponentImpl) appComponent$iv1).component.ratingStoreProvider;
    // Each view model builds its own factory from the shared rating store provider.
    Provider provider = new PreferencesHolderFactory(module, ratingStoreProvider);
    // wrap the provider unless it is already wrapped
    this.preferencesHolder =
        (PreferencesHolder)
            (!(provider instanceof DoubleCheck)
                    ? DoubleCheck.provider(provider)
                    : provider)
                .get();
    this.source = "";
  }

  public final void saveEvaluationTime() {
    RatingStore store$iv = this.preferencesHolder.store;
    // Wall-clock milliseconds since the epoch, stored under PREF_LAST_EVALUATION_TIME. apply()
    // writes in the background: a read right after sees the new value in memory, but the disk
    // write may still be pending.
    long value$iv = System.currentTimeMillis();
    SharedPreferences.Editor $this$apply$iv$iv = store$iv.getPreferences().edit();
    Intrinsics.checkNotNullExpressionValue($this$apply$iv$iv, "editor");
    $this$apply$iv$iv.putLong("PREF_LAST_EVALUATION_TIME", value$iv);
    $this$apply$iv$iv.apply();
  }

  public final void trackStarRating(int rate) {
    // Only four stars log the extra source event here, because five stars bypass this method.
    if (rate == 4) {
      this.analytics.logEvent("ratefrom", "type_screen", this.source);
    }
    AnalyticsHub analytics$iv = this.analytics;
    // Every call logs the star count as text, for example "4".
    analytics$iv.logEvent("rate_step1", "click", String.valueOf(rate));
  }
}
