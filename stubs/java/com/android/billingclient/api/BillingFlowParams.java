// Stand-in for Play Billing 4 (com.android.billingclient:billing), which needs Google Play services and the Play Store, not to be had here.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    private final ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();

    ArrayList<SkuDetails> skuDetails() {
        return skuDetailsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetailsList.add(skuDetails);
            return params;
        }
    }
}
