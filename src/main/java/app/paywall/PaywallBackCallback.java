/*
 * Handles the back button on the paywall; the callback is enabled from the moment it is built. The
 * outcome depends on the step count stored in settings and on isSubscribed, which tests that count
 * for 5. At step 11, users who came from a prediction go home, and so do users who are not
 * subscribed. At any other step, unsubscribed users on SKU "subhoroaug1" are marked acknowledged
 * and sent home, and those on any other SKU close the activity. Subscribed users outside step 11
 * stay on the screen, because the enabled callback consumes the press.
 */
package app.paywall;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.zenronix.us.ui.main.MainActivity;
import com.zenronix.us.ui.paywall.PaywallFragment;

import timber.log.Timber;
import v7.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PaywallBackCallback extends OnBackPressedCallback {

   public final PaywallFragment fragment;


   public PaywallBackCallback(PaywallFragment fragment) {
      super(true);
      this.fragment = fragment;
   }

   @Override
   public void handleOnBackPressed() {
      // The view model is a late-initialised field; reading it before assignment throws.
      PaywallViewModel viewModel = this.fragment.viewModel;
      if(viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      // 11 is the state stored by setAcknowledgedState()
      if(viewModel.repository.settings.getStepCount() == 11) {
         // A user coming from a prediction goes home once, whatever the subscription.
         if(this.fragment.isFromPrediction()) {
            Timber.Tree predictionLog = Timber.asTree();
            Timber.tag("--NET-179");
            predictionLog.d("-------------onBackPressedAction()");
            MainActivity predictionActivity = AppUtilsKt.getMainActivityOrNull(this.fragment);
            if(predictionActivity != null) {
               predictionActivity.navigateToHome();
            }
            return;
         }

         Timber.Tree log = Timber.asTree();
         Timber.tag("--NET-182");
         log.d("-------------onBackPressedAction()");
         // When the step count is still 11, isSubscribed (which checks for 5) returns false, so
         // this branch sends the user home.
         if(!this.fragment.viewModel.isSubscribed()) {
            Timber.tag("--NET-184");
            log.d("-------------onBackPressedAction()");
            // Navigation is skipped silently when the fragment is not hosted by the main activity.
            MainActivity activity = AppUtilsKt.getMainActivityOrNull(this.fragment);
            if(activity != null) {
               activity.navigateToHome();
            }
         }
         return;
      }

      // When the user is subscribed, nothing happens and the press is still consumed.
      if(!this.fragment.viewModel.isSubscribed()) {
         PaywallViewModel currentViewModel = this.fragment.viewModel;
         if(currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         // The comparison is null-safe, so a null currentSkuId falls through to finishing the
         // activity.
         if(Intrinsics.areEqual(currentViewModel.currentSkuId, "subhoroaug1")) {
            PaywallViewModel acknowledgedViewModel = this.fragment.viewModel;
            if(acknowledgedViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
            // Writing step 11 before going home means the next back press takes the step-11 branch
            // above.
            acknowledgedViewModel.setAcknowledgedState();
            MainActivity mainActivity = AppUtilsKt.getMainActivityOrNull(this.fragment);
            if(mainActivity != null) {
               mainActivity.navigateToHome();
            }
            return;
         }

         Timber.Tree log = Timber.asTree();
         Timber.tag("--NET-190");
         log.d("-------------onBackPressedAction()");
         Activity activity = AppUtilsKt.getMainActivityOrNull(this.fragment);
         if(activity != null) {
            // This closes the whole activity instead of navigating within it.
            activity.finish();
         }
      }

   }
}
