package app.splash;

import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import app.storage.PushStore;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.zenronix.us.ui.splash.SplashActivity;
import java.util.List;
import repository.SyncScheduler;

/**
 * The splash's purchase query result (MultiActionTask kind 9, whose library kinds can't compile
 * against the served CameraX): no purchase resets the stored subscription; a purchase marks the
 * user subscribed, renews a lapsed monthly expiry on the push server and flags an unacknowledged
 * purchase for the paywall. A failed query changes nothing.
 */
public final class PurchasesQueryListener implements PurchasesResponseListener {
    private static final long MONTH_PERIOD = 2678400000L;
    private final SplashActivity activity;

    public PurchasesQueryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        SplashViewModel viewModel = activity.splashViewModel;
        if (purchases.isEmpty()) {
            viewModel.saveSubscriptionState(false);
            PushStore pushStore = viewModel.repository.getSplashApi();
            pushStore.setSubExpirationTime(0L);
            pushStore.getPreferences().edit().putLong("PREF_KEY_SUB_PERIOD_TIME", 0L).apply();
            viewModel.repository.userPrefs.setNeedSubAcknowledged(false);
            return;
        }
        viewModel.saveSubscriptionState(true);
        Purchase purchase = purchases.get(0);
        SyncScheduler syncScheduler = viewModel.storage;
        SharedPreferences preferences = syncScheduler.preferences.getPreferences();
        long period = preferences.getLong("PREF_KEY_SUB_PERIOD_TIME", 0L);
        long expiration = preferences.getLong("PREF_KEY_SUB_EXPIRATION_TIME", 0L);
        if (period == MONTH_PERIOD && System.currentTimeMillis() > expiration) {
            syncScheduler.sendExpirationTime(period + expiration);
        }
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            viewModel.repository.userPrefs.setNeedSubAcknowledged(true);
        }
    }
}
