// Stand-in for Play Billing 4 (com.android.billingclient:billing), which needs Google Play services and the Play Store, not to be had here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
