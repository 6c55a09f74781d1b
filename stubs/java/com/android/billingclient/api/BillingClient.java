// Stand-in for Play Billing 4 (com.android.billingclient:billing), which needs Google Play services and the Play Store, not to be had here; it answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects at once, sells the subscriptions of its own product list (prices in US dollars), owns
 * nothing, and its purchase flow ends without payment. Results arrive on the main thread, as from
 * the real client. Only a test's own call of {@link #setTestPurchases} gives it purchases.
 */
public class BillingClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    /** The product list: id, subscription period, price in micros, free trial, introductory micros, period, cycles. */
    private static final Object[][] PRODUCTS = {
            {"ansubt11", "P1W", 4990000L, "P3D", 0L, "", 0},
            {"ansubt12", "P1M", 9990000L, "", 990000L, "P1W", 1},
            {"ansubt13", "P6M", 29990000L, "P1W", 0L, "", 0},
            {"ansubt21", "P1W", 5990000L, "P3D", 0L, "", 0},
            {"ansubt22", "P1M", 11990000L, "", 1990000L, "P1W", 1},
            {"ansubt23", "P6M", 34990000L, "P1W", 0L, "", 0},
            {"ansubt31", "P1W", 2990000L, "P3D", 0L, "", 0},
            {"ansubt32", "P1M", 5990000L, "", 490000L, "P1W", 1},
            {"ansubt33", "P6M", 17990000L, "P1W", 0L, "", 0},
            {"ansubt41", "P1W", 3990000L, "P3D", 0L, "", 0},
            {"ansubt42", "P1M", 7990000L, "", 990000L, "P1W", 1},
            {"ansubt43", "P6M", 23990000L, "P1W", 0L, "", 0},
            {"subhorojune41", "P1W", 3990000L, "", 990000L, "P1W", 1},
    };

    private static final List<Purchase> testPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int state = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        return new Builder();
    }

    /**
     * Test hook, for tests only: the subscriptions the user owns from now on (none by default;
     * null or an empty list clears them). Nothing in the app calls it.
     */
    public static void setTestPurchases(List<Purchase> purchases) {
        synchronized (testPurchases) {
            testPurchases.clear();
            if (purchases != null) {
                testPurchases.addAll(purchases);
            }
        }
    }

    /**
     * The Play Billing client binds to the Play Store's billing service and can report it
     * unavailable; this one answers OK to any client not yet closed. As with the other results,
     * the answer is posted to the main looper, so a test must idle the looper to receive it.
     */
    public void startConnection(BillingClientStateListener listener) {
        final BillingResult result;
        if (state == CLOSED) {
            result = result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Client was already closed and can't be reused. Please create another instance.");
        } else {
            state = CONNECTED;
            result = result(BillingResponseCode.OK, "");
        }
        mainHandler.post(() -> listener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        state = CLOSED;
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        if (SkuType.SUBS.equals(params.getSkuType())) {
            for (Object[] product : PRODUCTS) {
                if (params.getSkusList().contains((String) product[0])) {
                    found.add(skuDetails(product));
                }
            }
        }
        BillingResult ok = result(BillingResponseCode.OK, "");
        mainHandler.post(() -> listener.onSkuDetailsResponse(ok, found));
    }

    /** The owned subscriptions: none unless a test set them. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        if (SkuType.SUBS.equals(skuType)) {
            synchronized (testPurchases) {
                owned.addAll(testPurchases);
            }
        }
        BillingResult ok = result(BillingResponseCode.OK, "");
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok, owned));
    }

    /**
     * Opens no payment sheet: the flow counts as started, and then ends through the
     * PurchasesUpdatedListener as already owned (a test's purchase of that sku) or as cancelled by
     * the user, with no purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            BillingResult disconnected = disconnected();
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(disconnected, null));
            return disconnected;
        }
        // Where the Play Billing client opens Google Play's purchase screen and passes any bought
        // purchases to the listener, here only the first SkuDetails decides the outcome, and the
        // listener always receives a null purchase list.
        String sku = params.skuDetails().get(0).getSku();
        BillingResult outcome = owns(sku)
                ? result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.")
                : result(BillingResponseCode.USER_CANCELED, "User canceled the purchase; no payment was made.");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, null));
        return result(BillingResponseCode.OK, "");
    }

    /** Acknowledges an owned purchase (a test's): later queries show it acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult outcome;
        if (!isReady()) {
            outcome = disconnected();
        } else if (params.getPurchaseToken().isEmpty()) {
            outcome = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
        } else {
            outcome = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
            synchronized (testPurchases) {
                for (int i = 0; i < testPurchases.size(); i++) {
                    Purchase purchase = testPurchases.get(i);
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        testPurchases.set(i, acknowledged(purchase));
                        outcome = result(BillingResponseCode.OK, "");
                    }
                }
            }
        }
        BillingResult answer = outcome;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static boolean owns(String sku) {
        synchronized (testPurchases) {
            for (Purchase purchase : testPurchases) {
                if (purchase.getSkus().contains(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Purchase acknowledged(Purchase purchase) {
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson());
            json.put("acknowledged", true);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SkuDetails skuDetails(Object[] product) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", product[0]);
            json.put("type", SkuType.SUBS);
            json.put("price", dollars((Long) product[2]));
            json.put("price_amount_micros", product[2]);
            json.put("price_currency_code", "USD");
            json.put("subscriptionPeriod", product[1]);
            if (!((String) product[3]).isEmpty()) {
                json.put("freeTrialPeriod", product[3]);
            }
            if ((Integer) product[6] > 0) {
                json.put("introductoryPrice", dollars((Long) product[4]));
                json.put("introductoryPriceAmountMicros", product[4]);
                json.put("introductoryPricePeriod", product[5]);
                json.put("introductoryPriceCycles", product[6]);
            }
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * With a dollar sign and two decimals, 4990000 micros becomes $4.99, whereas Google Play
     * formats prices in the account's own currency.
     */
    private static String dollars(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1000000.0);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
