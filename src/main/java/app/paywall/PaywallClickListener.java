/*
 * One click-listener class serves several paywall buttons, with the branch chosen by an integer
 * type fixed at construction. Types 0 to 2 each open one legal document: they first show loading,
 * then a subscribed user gets the page through the fragment's openUrl. Anyone else gets the view
 * logged and is taken to the in-app info screen with info_key 1, 2 or 3. Types 4 and 5 call the
 * fragment's try handler, while 3 and every other value call its close handler.
 */
package app.paywall;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenronix.us.R;
import com.zenronix.us.ui.paywall.PaywallFragment;

import kotlin.jvm.internal.Intrinsics;
import v7.AppUtilsKt;

public final class PaywallClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; PaywallBillingListener creates instances with types 3 to 6.
     */
    public final int type;
    public final PaywallFragment fragment;

    /**
     * The switch has only a default branch, so the fragment is stored for every type.
     */
    public PaywallClickListener(PaywallFragment fragment, int type) {
        this.type = type;
        switch (type) {
            default:
                this.fragment = fragment;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Privacy-policy document, sent with info_key 1 when the user is not subscribed.
            case 0:
                PaywallFragment fragment = this.fragment;
                PaywallViewModel paywallViewModel = fragment.viewModel;
                // Each read of viewModel is checked separately; if it was never assigned, the
                // click throws UninitializedPropertyAccessException instead of acting.
                if (paywallViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                paywallViewModel.showLoading();
                PaywallViewModel paywallViewModel2 = this.fragment.viewModel;
                if (paywallViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Subscribed users reach the document through openUrl. Other users stay in the app
                // on the info screen, after the view is logged as shown.
                if (paywallViewModel2.isSubscribed()) {
                    this.fragment.openUrl("https://docs.example/PrivacyPolicy.html");
                } else {
                    PaywallViewModel paywallViewModel3 = this.fragment.viewModel;
                    if (paywallViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    paywallViewModel3.logDocScreenShown("https://docs.example/PrivacyPolicy.html");
                    // The nav controller is looked up from the fragment itself, so the fragment
                    // must sit inside a navigation host or the lookup throws.
                    NavController navController = NavHostFragment.findNavController(this.fragment);
                    Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
                    Bundle bundle = new Bundle();
                    bundle.putInt("info_key", 1);
                    // The bundle's info_key is 1 here, 2 for terms of use and 3 for subscription
                    // terms. Apart from the document address, that value is the only difference
                    // between the three branches.
                    AppUtilsKt.navigateIfNotCurrent(navController, R.id.action_paywall_to_info, bundle, null, null, 12);
                }
                return;
            // Terms-of-use document; same flow as case 0, with info_key 2.
            case 1:
                PaywallFragment fragment2 = this.fragment;
                PaywallViewModel paywallViewModel4 = fragment2.viewModel;
                if (paywallViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                paywallViewModel4.showLoading();
                PaywallViewModel paywallViewModel5 = this.fragment.viewModel;
                if (paywallViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (paywallViewModel5.isSubscribed()) {
                    this.fragment.openUrl("https://docs.example/Termsandconditionsofuse.html");
                } else {
                    PaywallViewModel paywallViewModel6 = this.fragment.viewModel;
                    if (paywallViewModel6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    paywallViewModel6.logDocScreenShown("https://docs.example/Termsandconditionsofuse.html");
                    NavController navController2 = NavHostFragment.findNavController(this.fragment);
                    Intrinsics.checkNotNullExpressionValue(navController2, "NavHostFragment.findNavController(this)");
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("info_key", 2);
                    AppUtilsKt.navigateIfNotCurrent(navController2, R.id.action_paywall_to_info, bundle2, null, null, 12);
                }
                return;
            // Subscription-terms document; same flow as case 0, with info_key 3.
            case 2:
                PaywallFragment fragment3 = this.fragment;
                PaywallViewModel paywallViewModel7 = fragment3.viewModel;
                if (paywallViewModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                paywallViewModel7.showLoading();
                PaywallViewModel paywallViewModel8 = this.fragment.viewModel;
                if (paywallViewModel8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (paywallViewModel8.isSubscribed()) {
                    this.fragment.openUrl("https://docs.example/SubscriptionTerms.html");
                } else {
                    PaywallViewModel paywallViewModel9 = this.fragment.viewModel;
                    if (paywallViewModel9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    paywallViewModel9.logDocScreenShown("https://docs.example/SubscriptionTerms.html");
                    NavController navController3 = NavHostFragment.findNavController(this.fragment);
                    Intrinsics.checkNotNullExpressionValue(navController3, "NavHostFragment.findNavController(this)");
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("info_key", 3);
                    AppUtilsKt.navigateIfNotCurrent(navController3, R.id.action_paywall_to_info, bundle3, null, null, 12);
                }
                return;
            // Close button of the type-4 layout, wired by PaywallBillingListener.
            case 3:
                PaywallFragment.onCloseClicked(this.fragment, view);
                return;
            // Purchase button of the type-4 layout; type 5 below is the type-3 purchase button and
            // calls the same handler.
            case 4:
                PaywallFragment.onTryClicked(this.fragment, view);
                return;
            case 5:
                PaywallFragment.onTryClicked(this.fragment, view);
                return;
            // Type 6, the type-3 close button, lands here, as does any unlisted type, so an
            // unexpected value closes the paywall instead of doing nothing.
            default:
                PaywallFragment.onCloseClicked(this.fragment, view);
                return;
        }
    }
}
