package app.splash;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.zenronix.us.ui.splash.SplashActivity;


/**
 * SplashActivity's billing connection: once it is set up, the owned subscriptions are queried and
 * PurchasesQueryListener stores the subscription state from the answer.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final SplashActivity activity;
    public final BillingClient billingClient;

    public BillingSetupListener(SplashActivity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesQueryListener(activity));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
