/*
 * Handles the billing library's answer to an acknowledgement request for one order. On success it
 * logs purchase analytics and derives a subscription end time from the purchase time and the view
 * model's period code. For monthly plans it stores and reports that end time, then clears the
 * fragment's billing-launched flag and starts a follow-up coroutine. On any other response code it
 * leaves the paywall. It reads the fragment's view model, which must already be assigned when the
 * callback fires.
 */
package app.paywall;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import com.zenronix.us.ui.paywall.PaywallFragment;

import java.math.BigDecimal;

import analytics.AnalyticsHub;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;
import v7.AppUtilsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import kotlin.Pair;
import timber.log.Timber;
import repository.SyncScheduler;

public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final PaywallFragment fragment;

    public final String orderId;

    /**
     * Treated as milliseconds, because the period lengths added to it below are in milliseconds.
     */
    public final long purchaseTime;

    public AcknowledgeCallback(PaywallFragment fragment, String str, long j) {
        this.fragment = fragment;
        this.orderId = str;
        this.purchaseTime = j;
    }

    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        PaywallFragment fragment = this.fragment;
        String orderId = this.orderId;
        long purchaseTime = this.purchaseTime;
        int i = PaywallFragment.initialState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(orderId, "$orderId");
        // Response code 0 is the billing library's OK code; any other code takes the else branch
        // and leaves the paywall.
        if (billingResult.getResponseCode() == 0) {
            Timber.Tree logger = Timber.asTree();
            Timber.tag("--SUB-908");
            logger.d("-----acknowledgePurchase-BillingResponseCode.OK");
            PaywallViewModel paywallViewModel = fragment.viewModel;
            // A null viewModel means it was never assigned, so the callback throws
            // UninitializedPropertyAccessException naming the property instead of continuing.
            if (paywallViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Timber.tag("--SUB-166");
            logger.d("--Event---:sub_purchase---currentSkuId:" + paywallViewModel.currentSkuId);
            paywallViewModel.analytics.logEvent("sub_purchase", "type_screen", paywallViewModel.currentSkuId);
            AnalyticsHub analyticsHub = paywallViewModel.analytics;
            BigDecimal price = BigDecimal.valueOf(paywallViewModel.currentPrice);
            Intrinsics.checkNotNullExpressionValue(price, "valueOf(currentCoast)");
            analyticsHub.logPurchase(price, paywallViewModel.currencyCode, "type_screen", paywallViewModel.currentSkuId, orderId);
            String subscriptionPeriod = paywallViewModel.subPeriod;
            Intrinsics.checkNotNullParameter(subscriptionPeriod, "subscriptionPeriod");
            Long zero = 0L;
            // first: subscription end time, second: period length in milliseconds
            Pair<Long, Long> endTimeAndPeriod = new Pair<>(zero, zero);
            long periodMillis;
            // Only "1W" and "1M" yield a period: 7 days = 604,800,000 ms and 31 days =
            // 2,678,400,000 ms. Any other code leaves the pair at (0, 0).
            if (Intrinsics.areEqual(subscriptionPeriod, "1W")) {
                periodMillis = 604800000L;
            } else if (Intrinsics.areEqual(subscriptionPeriod, "1M")) {
                periodMillis = 2678400000L;
            } else {
                periodMillis = 0L;
            }
            if (periodMillis != 0L) {
                Long endTime = purchaseTime + periodMillis;
                Long period = periodMillis;
                endTimeAndPeriod = new Pair<>(endTime, period);
            }
            // Only the 31-day period passes this check, so a weekly purchase computes an end time
            // but stores and sends nothing. Example: a purchaseTime of 1,000,000,000,000 plus
            // 2,678,400,000 stores 1,002,678,400,000 as the expiration time.
            if (endTimeAndPeriod.getSecond() == 2678400000L && endTimeAndPeriod.getFirst() != 0L) {
                SyncScheduler subscriptionStore = paywallViewModel.dataHelper;
                long endTimeValue = endTimeAndPeriod.getFirst();
                long periodValue = endTimeAndPeriod.getSecond();
                subscriptionStore.preferences.setSubExpirationTime(endTimeValue);
                // The period length is written under PREF_KEY_SUB_PERIOD_TIME through apply(),
                // which writes asynchronously, while the expiration time goes through the
                // preferences helper.
                SharedPreferences.Editor editor = subscriptionStore.preferences.getPreferences().edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putLong("PREF_KEY_SUB_PERIOD_TIME", periodValue);
                editor.apply();
                paywallViewModel.dataHelper.sendExpirationTime(endTimeAndPeriod.getFirst());
            }
            fragment.setBillingLaunched(false);
            paywallViewModel.dataHelper.sendEventId(2);
            LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
            // The follow-up action runs in the view lifecycle's scope, so it is cancelled if the
            // fragment's view is destroyed first.
            AppUtilsKt.launchJob(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, 0, new PurchaseAcknowledgedAction(fragment, null), 3, null);
        } else {
            Timber.Tree logger = Timber.asTree();
            Timber.tag("--SUB-917");
            logger.d("-----acknowledgePurchase-BillingResponseCode.NOT" + billingResult.getResponseCode());
            fragment.goFromPaywall(false);
        }
    }
}
