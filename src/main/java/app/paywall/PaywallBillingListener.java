/*
 * Drives the paywall screen from two sources: the billing library's purchase-query result and the
 * stream of PaywallState values. A successful query that finds an owned subscription narrows the
 * fragment's SKU list to that SKU and asks for its details; a successful query that finds none
 * leaves the paywall. A state change either fills in one of two paywall layouts from the SKU
 * details, hands a purchase to verification, or leaves the paywall. Both layout branches, and the
 * branch for unknown layout types, end by hiding the progress bar. All work goes through the
 * fragment, so the fragment's context and view must exist when a callback runs.
 */
package app.paywall;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenronix.us.R;
import com.zenronix.us.data.model.billing.SkuDetailsModel;
import com.zenronix.us.ui.paywall.PaywallFragment;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import v7.ReportUtilsKt;
import app.horoscope.util.HoroscopeUtilsKt;

public final class PaywallBillingListener implements Observer, PurchasesResponseListener {

    /**
     * Shared by both callbacks; every UI change and navigation goes through it.
     */
    public final PaywallFragment fragment;

    public PaywallBillingListener(PaywallFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult queryResult, List purchasesList) {
        PaywallFragment fragment = this.fragment;
        int initialState = PaywallFragment.initialState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(queryResult, "queryResult");
        Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
        // A response that is not OK does nothing here: no navigation and no details query.
        if (queryResult.getResponseCode() == 0) {
            Intrinsics.checkNotNullParameter("--SUB-928-BillingClient.BillingResponseCode.OK", "message");
            // Only the first purchase and its first SKU are used; any further purchases or SKUs in
            // the list are ignored.
            Purchase purchase = (Purchase) CollectionsKt.firstOrNull(purchasesList);
            String skuId = purchase == null ? null : (String) CollectionsKt.firstOrNull(purchase.getSkus());
            // An empty list, or a purchase with no SKUs, leaves the paywall at once without
            // querying details.
            if (purchase == null || skuId == null) {
                fragment.goFromPaywall(false);
                return;
            }
            Intrinsics.checkNotNullParameter("--SUB-932-Acknowledged skuId:" + skuId, "message");
            Intrinsics.checkNotNullParameter("--SUB-933-Acknowledged purchase:" + purchase, "message");
            // The list is replaced before the details query starts, so later reads of
            // subscriptionSkus see only the owned SKU.
            fragment.subscriptionSkus = ReportUtilsKt.singletonList2(skuId);
            fragment.querySubscriptionDetails(skuId, purchase);
        }
    }

    @Override
    public void onChanged(Object value) {
        PaywallFragment fragment = this.fragment;
        PaywallState state = (PaywallState) value;
        int initialState = PaywallFragment.initialState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Ready means there is nothing to change on screen, so it returns before any view work.
        if (state == null || (state instanceof Ready)) {
            return;
        }
        // Idle skips this whole block and reaches goFromPaywall at the end, the same exit that
        // Failure takes.
        if (!(state instanceof Idle)) {
            if (state instanceof PaywallDetailsState) {
                PaywallDetailsState paywallDetailsState = (PaywallDetailsState) state;
                SkuDetailsModel skuDetails = paywallDetailsState.skuDetailsModel;
                String typeSubscription = paywallDetailsState.typeSubscription;
                // A switch on a String throws NullPointerException if typeSubscription is null.
                // There are three outcomes: the twelve cases below break to the type-3 layout,
                // "subhorojune41" builds the type-4 layout, and any other value only hides the
                // progress bar.
                switch (typeSubscription) {
                    // These cases do nothing themselves. They break out of the switch into the
                    // shared type-3 setup after it, which wires the purchase button to click type
                    // 5 and the close button to type 6, and sets the info text from
                    // getSubscriptionText.
                    case "ansubt11":
                        break;
                    case "ansubt12":
                        break;
                    case "ansubt13":
                        break;
                    case "ansubt21":
                        break;
                    case "ansubt22":
                        break;
                    case "ansubt23":
                        break;
                    case "ansubt31":
                        break;
                    case "ansubt32":
                        break;
                    case "ansubt33":
                        break;
                    case "ansubt41":
                        break;
                    case "ansubt42":
                        break;
                    case "ansubt43":
                        break;
                    // Type-4 layout: the close button uses click type 3 and the purchase button
                    // uses type 4, both dispatched by PaywallClickListener.
                    case "subhorojune41":
                        {
                            ((ImageButton) fragment.getCachedView(R.id.closePaywallType4ImageView)).setOnClickListener(new PaywallClickListener(fragment, 3));
                            ((MaterialButton) fragment.getCachedView(R.id.test5type4PaywallButton)).setOnClickListener(new PaywallClickListener(fragment, 4));
                            TextView priceTextView = (MaterialTextView) fragment.getCachedView(R.id.type4PriceTitleTextView);
                            Intrinsics.checkNotNullParameter(fragment.requireContext(), "<this>");
                            Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
                            priceTextView.setText(skuDetails.getSubPrice());
                            TextView periodTextView = (MaterialTextView) fragment.getCachedView(R.id.type4PriceTextTitleTextView);
                            Context context = fragment.requireContext();
                            String subPeriod = skuDetails.getSubPeriod();
                            Intrinsics.checkNotNullParameter(context, "<this>");
                            Intrinsics.checkNotNullParameter(subPeriod, "subPeriod");
                            // The period label depends on the exact code: "1W" gives the per-week
                            // string, "1M" the per-month string, and anything else an empty label.
                            boolean isWeekly = Intrinsics.areEqual(subPeriod, "1W");
                            String infoText = "";
                            String periodText;
                            String expressionLabel;
                            if (isWeekly) {
                                periodText = context.getString(R.string.paywall_per_starting_week);
                                expressionLabel = "{\n            getString(\u2026_starting_week)\n        }";
                                Intrinsics.checkNotNullExpressionValue(periodText, expressionLabel);
                            } else if (!Intrinsics.areEqual(subPeriod, "1M")) {
                                periodText = "";
                            } else {
                                periodText = context.getString(R.string.paywall_per_starting_month);
                                expressionLabel = "{\n            getString(\u2026starting_month)\n        }";
                                Intrinsics.checkNotNullExpressionValue(periodText, expressionLabel);
                            }
                            periodTextView.setText(periodText);
                            // When there is a trial period, the subtitle, button and info text
                            // switch to trial wording. Without one, only the info text is set,
                            // from getSubscriptionText, and the subtitle and button keep their
                            // existing text.
                            if (skuDetails.getSubFreeTrialPeriod() != null) {
                                ((MaterialTextView) fragment.getCachedView(R.id.type4SubTitle2TextView)).setText(fragment.getString(R.string.paywall_test5_type4_sub_title_trial, skuDetails.getSubFreeTrialPeriod().toString()));
                                ((MaterialButton) fragment.getCachedView(R.id.test5type4PaywallButton)).setText(fragment.getString(R.string.paywall_trial_try_free));
                                TextView trialInfoTextView = (MaterialTextView) fragment.getCachedView(R.id.test5type4InfoPaywallTextView);
                                Context trialContext = fragment.requireContext();
                                Intrinsics.checkNotNullParameter(trialContext, "<this>");
                                Intrinsics.checkNotNullParameter(skuDetails, "skuDetailsModel");
                                // Text stays empty if formatting the trial text fails
                                try {
                                    // The format arguments go in this order: trial period, price,
                                    // then the period text for the current context.
                                    String trialText = trialContext.getString(R.string.paywall_trial_try_free_text,
                                            String.valueOf(skuDetails.getSubFreeTrialPeriod()), skuDetails.getSubPrice(),
                                            HoroscopeUtilsKt.getPeriodText(trialContext, skuDetails.getSubPeriod()));
                                    Intrinsics.checkNotNullExpressionValue(trialText, "{\n        getString(\n   \u2026ubPeriod)\n        )\n    }");
                                    infoText = trialText;
                                } catch (Exception e) {}
                                trialInfoTextView.setText(infoText);
                            } else {
                                ((MaterialTextView) fragment.getCachedView(R.id.test5type4InfoPaywallTextView)).setText(HoroscopeUtilsKt.getSubscriptionText(fragment.requireContext(), skuDetails));
                            }
                            // The content and condition blocks are shown only after all text is
                            // set, and then the progress bar is hidden.
                            ConstraintLayout constraintLayout = (ConstraintLayout) fragment.getCachedView(R.id.type4ContentBlock);
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "type4ContentBlock");
                            ReportUtilsKt.show(constraintLayout, false, 1);
                            LinearLayout linearLayout = (LinearLayout) fragment.getCachedView(R.id.conditionBlock);
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "conditionBlock");
                            ReportUtilsKt.show(linearLayout, false, 1);
                            ProgressBar progressBar = (ProgressBar) fragment.getCachedView(R.id.paywallProgressBar);
                            Intrinsics.checkNotNullExpressionValue(progressBar, "paywallProgressBar");
                            ReportUtilsKt.hide(progressBar);
                            return;
                        }
                    // For an unknown layout type, no content block is made visible here; only the
                    // progress bar is hidden.
                    default:
                        {
                            ProgressBar progressBar = (ProgressBar) fragment.getCachedView(R.id.paywallProgressBar);
                            Intrinsics.checkNotNullExpressionValue(progressBar, "paywallProgressBar");
                            ReportUtilsKt.hide(progressBar);
                            return;
                        }
                }
                ((MaterialButton) fragment.getCachedView(R.id.test5type3PaywallButton)).setOnClickListener(new PaywallClickListener(fragment, 5));
                ((MaterialTextView) fragment.getCachedView(R.id.test5type3InfoPaywallTextView)).setText(HoroscopeUtilsKt.getSubscriptionText(fragment.requireContext(), skuDetails));
                ((ImageButton) fragment.getCachedView(R.id.closeType3PaywallImageView)).setOnClickListener(new PaywallClickListener(fragment, 6));
                // Same reveal order as the type-4 branch: content block, then condition block,
                // then the progress bar is hidden.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) fragment.getCachedView(R.id.type3ContentBlock);
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "type3ContentBlock");
                ReportUtilsKt.show(constraintLayout2, false, 1);
                LinearLayout linearLayout2 = (LinearLayout) fragment.getCachedView(R.id.conditionBlock);
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "conditionBlock");
                ReportUtilsKt.show(linearLayout2, false, 1);
                ProgressBar progressBar2 = (ProgressBar) fragment.getCachedView(R.id.paywallProgressBar);
                Intrinsics.checkNotNullExpressionValue(progressBar2, "paywallProgressBar");
                ReportUtilsKt.hide(progressBar2);
                return;
            }
            // The purchase carried by the state goes to the fragment's verifyPurchase; the layout
            // is not touched.
            if (state instanceof AcknowledgePurchase) {
                fragment.verifyPurchase(((AcknowledgePurchase) state).purchase);
                return;
            }
            // Any PaywallState subclass not handled above returns without effect, so only Failure,
            // and Idle from earlier, reach the exit.
            if (!(state instanceof Failure)) {
                return;
            }
        }
        // Leaves the paywall with the argument false, the same call the purchase query makes when
        // no purchase is found.
        fragment.goFromPaywall(false);
    }
}
