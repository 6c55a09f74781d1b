/*
 * Opens the paywall in MainActivity's nav host, checks its offer and price, and checks what
 * buying, closing and an already paid purchase do to the stored subscription and to navigation.
 * WorkManager runs its work on the calling thread, and BillingClient answers from the purchases
 * set through setTestPurchases, which tearDown clears. Every step is followed by settle() so the
 * billing and navigation callbacks have run before anything is asserted. Subscription state is
 * read from a new UserInfoStore each time, so it reflects what the app wrote.
 */
package com.zenronix.us.ui.paywall;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.BillingClient;
import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.StepStore;
import app.storage.UserInfoStore;
import java.util.Collections;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import start.AppHost;
import start.StubServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The paywall in MainActivity's nav host, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest extends StubServerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Before
    public void initWorkManager() {
        // Runnable::run runs each piece of work at once on the calling thread.
        AppHost.startWorkManager(Runnable::run);
    }

    @After
    public void tearDown() {
        // The purchase list is static; left in place, one test's paid purchase would subscribe the
        // user in the tests that follow.
        BillingClient.setTestPurchases(null);
        host.stop();
        AppHost.stopWorkManager();
    }

    private MainActivity launch() {
        MainActivity activity = host.open(MainActivity.class);
        settle();
        return activity;
    }

    private static void settle() {
        AppHost.idle(20);
    }

    private static Fragment current(MainActivity activity) {
        // The fragment on screen is the primary navigation fragment of the nav host in
        // mainContainer.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private boolean subscribed() {
        return new UserInfoStore(context).isSubscribed();
    }

    private static int destination(MainActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    @Test
    public void showsTheStandInsOffersWithTheirFormattedPrices() {
        MainActivity activity = launch();
        activity.showPaywall(true);
        settle();
        Fragment paywall = current(activity);
        assertTrue(paywall instanceof PaywallFragment);
        assertEquals(View.VISIBLE, paywall.requireView().findViewById(R.id.type3ContentBlock).getVisibility());
        // USD is currency group 1 with the default variant: the weekly offer, $4.99 at the stand-in.
        assertEquals("ansubt11", ((PaywallFragment) paywall).viewModel.currentSkuId);
        assertEquals(context.getString(R.string.paywall_subscr_text, "$4.99", context.getString(R.string.paywall_per_week)),
                text(paywall, R.id.test5type3InfoPaywallTextView));
    }

    @Test
    public void buyingWithTheStandInUnpaidLeavesTheUserUnsubscribed() {
        MainActivity activity = launch();
        activity.showPaywall(true);
        settle();
        Fragment paywall = current(activity);
        // No test purchases are set, so this buy completes without a paid purchase.
        paywall.requireView().findViewById(R.id.test5type3PaywallButton).performClick();
        settle();
        assertFalse(subscribed());
        // A cancelled purchase leaves the paywall as a close does: back to the sample content.
        assertEquals(R.id.sampleContentFragment, destination(activity));
    }

    @Test
    public void aPurchaseMarkedPaidIsAcknowledgedStoredAsSubscribedAndRoutesOn() throws Exception {
        // The purchase is set before launch, so the app finds it already present at start.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.0001\",\"productId\":\"ansubt12\",\"purchaseToken\":\"token-1\","
                        + "\"purchaseTime\":1700000000000,\"purchaseState\":1,\"acknowledged\":false}", "")));
        // As the splash leaves it after finding the unacknowledged purchase on a later start.
        new UserInfoStore(context).setNeedSubAcknowledged(true);
        // The step count is set before launch and must be unchanged afterwards.
        new StepStore(context).setStepCount(11);
        MainActivity activity = launch();
        // Launch alone, with no tap on the paywall, must store the subscription and acknowledge
        // the purchase.
        assertTrue(subscribed());
        assertTrue(acknowledgedAtTheStandIn());
        // It left the paywall for home (a pending acknowledgement goes home).
        assertEquals(R.id.homeFragment, destination(activity));
        assertEquals(11, new StepStore(context).getStepCount());
    }

    private boolean acknowledgedAtTheStandIn() {
        // A one-element array lets the callback write a result that the method can read
        // afterwards.
        boolean[] acknowledged = {false};
        BillingClient client = BillingClient.newBuilder(context).enablePendingPurchases().setListener((r, p) -> { }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Reads the first purchase in the answer; if the callback never runs, the method
                // returns false.
                client.queryPurchasesAsync(BillingClient.SkuType.SUBS, (r, purchases) -> acknowledged[0] = purchases.get(0).isAcknowledged());
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Settling lets the connection and the query callbacks run before the flag is read.
        settle();
        return acknowledged[0];
    }

    @Test
    public void closingReturnsWhereTheUserCameFrom() {
        MainActivity activity = launch();
        // Going to the info screen first gives the close button a place to return to.
        activity.navController.navigate(R.id.infoFragment);
        settle();
        activity.showPaywall(true);
        settle();
        assertEquals(R.id.paywallFragment, destination(activity));
        current(activity).requireView().findViewById(R.id.closeType3PaywallImageView).performClick();
        settle();
        assertEquals(R.id.infoFragment, destination(activity));
        assertFalse(subscribed());
    }
}
