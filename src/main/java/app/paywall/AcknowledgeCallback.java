package app.paywall;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import com.zenronix.us.ui.paywall.PaywallFragment;

import java.math.BigDecimal;

import analytics.AnalyticsHub;
import billing.BillingResponse;
import checks.NullChecks;
import v7.AppUtilsKt;
import helpers.LifecycleScopeKt;
import helpers.StringConcatKt;
import helpers.StringFormatKt;
import logging.Logger;
import prefs.SubscriptionStore;
import tuples.ValuePair;

/**
 * Handles the billing result of acknowledging one purchase. orderId and purchaseTime come from
 * that purchase.
 */
public final class AcknowledgeCallback {
    public final PaywallFragment fragment;

    public final String orderId;

    public final long purchaseTime;

    public AcknowledgeCallback(PaywallFragment fragment, String str, long j) {
        this.fragment = fragment;
        this.orderId = str;
        this.purchaseTime = j;
    }

    /**
     * On code 0 (OK) this logs analytics, records the subscription and launches the follow-up
     * action. Any other code leaves the paywall.
     */
    public final void onAcknowledgeResponse(BillingResponse billingResult) {
        PaywallFragment fragment = this.fragment;
        String orderId = this.orderId;
        long purchaseTime = this.purchaseTime;
        int i = PaywallFragment.initialState;
        NullChecks.requireParameter(fragment, "this$0");
        NullChecks.requireParameter(orderId, "$orderId");
        if (billingResult.responseCode == 0) {
            Logger.Channel logger = Logger.root;
            logger.tag("--SUB-908");
            logger.debug("-----acknowledgePurchase-BillingResponseCode.OK");
            // Fails if the view model was never set, rather than skipping the analytics and store
            // updates.
            PaywallViewModel paywallViewModel = fragment.viewModel;
            if (paywallViewModel == null) {
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
            logger.tag("--SUB-166");
            logger.debug(StringConcatKt.concat("--Event---:sub_purchase---currentSkuId:", paywallViewModel.currentSkuId));
            paywallViewModel.analyticsHub.logEvent("sub_purchase", "type_screen", paywallViewModel.currentSkuId);
            AnalyticsHub analyticsHub = paywallViewModel.analyticsHub;
            // The price comes from currentCoast, a double, converted to BigDecimal.
            BigDecimal price = BigDecimal.valueOf(paywallViewModel.currentCoast);
            NullChecks.requireValue(price, "valueOf(currentCoast)");
            analyticsHub.logPurchase(price, paywallViewModel.currency, "type_screen", paywallViewModel.currentSkuId, orderId);
            String subscriptionPeriod = paywallViewModel.subscriptionPeriod;
            NullChecks.requireParameter(subscriptionPeriod, "subscriptionPeriod");
            // Both values start at 0. An unrecognised period leaves the pair at (0, 0), so nothing
            // is persisted below.
            Long zero = 0L;
            // first: subscription end time, second: period length in milliseconds
            ValuePair endTimeAndPeriod = new ValuePair<>(zero, zero);
            long periodMillis;
            // Period lengths: 1W is 7 days (604,800,000 ms) and 1M is 31 days (2,678,400,000 ms).
            // Any other value gives 0.
            if (NullChecks.equal(subscriptionPeriod, "1W")) {
                periodMillis = 604800000L;
            } else if (NullChecks.equal(subscriptionPeriod, "1M")) {
                periodMillis = 2678400000L;
            } else {
                periodMillis = 0L;
            }
            if (periodMillis != 0L) {
                // Example: a purchaseTime of 1,000,000,000,000 with 1M gives an end time of
                // 1,002,678,400,000.
                Long endTime = purchaseTime + periodMillis;
                Long period = periodMillis;
                endTimeAndPeriod = new ValuePair<>(endTime, period);
            }
            // Only a one-month period passes this check. A weekly end time is computed but not
            // persisted here.
            if (((Number) endTimeAndPeriod.second).longValue() == 2678400000L && ((Number) endTimeAndPeriod.first).longValue() != 0L) {
                SubscriptionStore subscriptionStore = paywallViewModel.subscriptionStore;
                long endTimeValue = ((Number) endTimeAndPeriod.first).longValue();
                long periodValue = ((Number) endTimeAndPeriod.second).longValue();
                // The end time is written to preferences and also set on the store itself at the
                // end of this block.
                subscriptionStore.preferences.saveSubscriptionEndTime(endTimeValue);
                SharedPreferences.Editor editor = subscriptionStore.preferences.getSharedPreferences().edit();
                NullChecks.requireValue(editor, "editor");
                editor.putLong("PREF_KEY_SUB_PERIOD_TIME", periodValue);
                editor.apply();
                paywallViewModel.subscriptionStore.setSubscriptionEndTime(((Number) endTimeAndPeriod.first).longValue());
            }
            // Clears the in-progress flag before changing the subscription state and launching the
            // follow-up action.
            paywallViewModel.billingManager.purchaseInProgress.setValue(false);
            paywallViewModel.subscriptionStore.setSubscriptionState(2);
            // getViewLifecycleOwner throws if the fragment has no view at this point.
            LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
            NullChecks.requireValue(lifecycleOwner, "viewLifecycleOwner");
            AppUtilsKt.launchJob(LifecycleScopeKt.scopeOf(lifecycleOwner), null, 0, new PurchaseAcknowledgedAction(fragment, null), 3, null);
        } else {
            Logger.Channel logger = Logger.root;
            logger.tag("--SUB-917");
            logger.debug(StringFormatKt.concat("-----acknowledgePurchase-BillingResponseCode.NOT", billingResult.responseCode));
            // Any acknowledge code other than OK leaves the paywall.
            fragment.goFromPaywall(false);
        }
    }
}
