/*
 * Paywall state that carries a billing Purchase, which the observer hands on for verification.
 */
package app.paywall;

import com.android.billingclient.api.Purchase;

public final class AcknowledgePurchase extends PaywallState {

    public final Purchase purchase;

    public AcknowledgePurchase(Purchase purchaseForAcknowledgement) {
        this.purchase = purchaseForAcknowledgement;
    }
}
