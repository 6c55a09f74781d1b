/*
 * Reacts to the billing client's connection events for the paywall fragment. When setup succeeds
 * and the client is ready, it does one of two things, chosen by the view model's
 * needSubAcknowledged flag. If the flag is set, it queries existing subscription purchases;
 * otherwise it asks the fragment to load subscription details. A failed setup only hides the
 * fragment's progress indicator. A disconnect starts a new connection on the fragment's current
 * client.
 */
package app.paywall;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.zenronix.us.ui.paywall.PaywallFragment;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class BillingConnectionListener implements BillingClientStateListener {

   public final BillingClient billingClient;
   public final PaywallFragment fragment;


   public BillingConnectionListener(BillingClient billingClient, PaywallFragment fragment) {
      this.billingClient = billingClient;
      this.fragment = fragment;
   }

   @Override
   public void onBillingServiceDisconnected() {
      Timber.Tree log = Timber.asTree();
      Timber.tag("--SUB-310");
      log.d("-------------------onBillingServiceDisconnected()");
      PaywallFragment currentFragment = this.fragment;
      // The client is read from the fragment rather than from this listener, so reconnection
      // follows whatever client the fragment holds now; when that is null, no reconnect happens.
      BillingClient client = currentFragment.billingClient;
      // Reconnect with a fresh listener bound to the same client
      if(client != null) {
         client.startConnection(new BillingConnectionListener(client, currentFragment));
      }

   }

   @Override
   public void onBillingSetupFinished(BillingResult billingResult) {
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      // Response code 0 is the billing library's OK code, and a client that is not yet ready is
      // also treated as a failure.
      if(billingResult.getResponseCode() == 0 && this.billingClient.isReady()) {
         Timber.Tree log = Timber.asTree();
         Timber.tag("--SUB-297");
         log.d("--BillingClient.BillingResponseCode.OK---querySkuDetails()");
         PaywallFragment currentFragment = this.fragment;
         PaywallViewModel viewModel = currentFragment.viewModel;
         // A view model that was never assigned throws here instead of returning null.
         if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         if(viewModel.needSubAcknowledged) {
            // Only subscription purchases ("subs") are queried, and the result goes to a
            // PaywallBillingListener bound to the fragment.
            this.billingClient.queryPurchasesAsync("subs", new PaywallBillingListener(currentFragment, 1));
         } else {
            currentFragment.querySubscriptionDetails("", null);
         }
      } else {
         Timber.Tree log = Timber.asTree();
         Timber.tag("--SUB-301");
         log.d("-------------------not ok status startConnection");
         PaywallFragment currentFragment = this.fragment;
         // Hiding the progress indicator is the only recovery, since no retry is started on a
         // failed setup.
         currentFragment.showProgress(false);
      }

   }
}
