package callbacks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenronix.us.ui.paywall.PaywallFragment;

import java.util.List;

import app.paywall.Idle;
import app.paywall.PaywallViewModel;

/**
 * Receives the sku details that PaywallFragment.querySubscriptionDetails asked for. With a
 * purchase (one that awaits acknowledgement) it hands that purchase on; without one it picks the
 * offer by the currency group and the remote-config variant and shows it.
 */
public final class QueryDetailsListener implements SkuDetailsResponseListener {
    public final PaywallFragment fragment;
    public final String sku;
    public final Purchase purchase;

    public QueryDetailsListener(PaywallFragment fragment, String sku, Purchase purchase) {
        this.fragment = fragment;
        this.sku = sku;
        this.purchase = purchase;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        PaywallViewModel viewModel = fragment.viewModel;
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                || skuDetailsList == null || skuDetailsList.isEmpty()) {
            // No offers: Idle leaves the paywall.
            viewModel.mutableState.setValue(Idle.INSTANCE);
            return;
        }
        for (SkuDetails details : skuDetailsList) {
            viewModel.skuDetailsMap.put(details.getSku(), details);
        }
        if (purchase != null) {
            viewModel.currentSkuId = sku;
            viewModel.acknowledgedSubAction(purchase);
            return;
        }
        int group = viewModel.repository.resolveCurrencyType(skuDetailsList.get(0).getPriceCurrencyCode());
        viewModel.currentSkuId = viewModel.resolveSkuId(group);
        int paywallState = viewModel.repository.billingState.getPreferences().getInt("PREF_STATE_PAYWALL_SEPT", 1);
        // The questionnaire's paywall shows the onboarding offer when remote config says so.
        boolean onboardingOffer = viewModel.isSubscribed() && viewModel.repository.billingClient.isOnboardingBillingSubShown();
        PaywallViewModel.groupSubscription(viewModel, group, paywallState, onboardingOffer);
    }
}
