/*
 * Intercepts link loads in the content web view, handling any request whose path contains
 * "continue" in app code instead of loading it. It logs an analytics event tagged with a screen
 * type derived from the view model's localized page address. It then either opens the paywall,
 * when the billing client is available, or saves a step and goes home. The fragment's view model
 * is read on each use, so it must be set before the page can trigger a continue.
 */
package samplecontent;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;
import com.zenronix.us.ui.samplecontent.SampleContentFragment;

import v7.AppUtilsKt;
import v7.ReportUtilsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SampleContentWebViewClient extends WebViewClient {
  public final SampleContentFragment fragment;

  public SampleContentWebViewClient(final SampleContentFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override public void onPageCommitVisible(final WebView view, final String url) {
    super.onPageCommitVisible(view, url);
  }

  @Override public void onPageFinished(final WebView view, final String url) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(url, "url");
  }

  /**
   * Returns true only for a continue request, which tells the WebView not to load it; a null
   * request or any other path returns false, so the page loads normally. The contains check is
   * case-sensitive, so a path containing CONTINUE is not intercepted.
   */
  @Override public boolean shouldOverrideUrlLoading(final WebView view,
      final WebResourceRequest request) {
    boolean shouldOverride = false;
    if (request != null) {
      final String path = request.getUrl().getPath();
      if (path != null && StringsKt.contains(path, "continue", false)) {
        final SampleContentViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
        final String eventName = "intro_scr_next";
        viewModel.analytics.logEvent(eventName, "type_screen", ReportUtilsKt
            .screenTypeOf(viewModel.getLocalizedUrl()));
        final SampleContentViewModel paywallViewModel = fragment.viewModel;
        if (paywallViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
        // Billing availability picks the route. With billing available, the paywall opens with a
        // flag marking that the user came from this content; otherwise step 11 is saved and the
        // main activity goes home.
        if (paywallViewModel.paywall.billingClient.isAvailable()) {
          Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
          final NavController navController = NavHostFragment.findNavController(fragment);
          Intrinsics.checkNotNullExpressionValue(navController,
              "NavHostFragment.findNavController(this)");
          final Bundle args = new Bundle();
          args.putBoolean("is_from_sample_content_key", true);
          AppUtilsKt
              .navigate(navController, R.id.action_sampleContent_to_paywall, args, null, null, 12);
        } else {
          final SampleContentViewModel settingsViewModel = fragment.viewModel;
          if (settingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }
          settingsViewModel.paywall.settings.saveStep(11);
          final MainActivity activity = AppUtilsKt
              .getMainActivity(fragment);
          // If the fragment is not attached to the main activity, no navigation happens, yet the
          // request is still reported as handled.
          if (activity != null) {
            activity.navigateToHome();
          }
        }
        shouldOverride = true;
      }
    }
    return shouldOverride;
  }
}
