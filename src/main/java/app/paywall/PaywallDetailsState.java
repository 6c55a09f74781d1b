/*
 * Paywall state that carries everything the details screen shows: the built SKU model, a region
 * string, the SKU id, a promo count and a list of related SKU models. The constructor follows
 * Kotlin's default-argument convention, where a bit in the mask replaces the list argument with an
 * empty list.
 */
package app.paywall;

import com.zenronix.us.data.model.billing.SkuDetailsModel;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class PaywallDetailsState extends PaywallState {
    public final SkuDetailsModel skuDetailsModel;
    public final String region;
    public final String typeSubscription;
    public final int promoCount;
    public final List<SkuDetailsModel> relatedSkuDetails;

    public PaywallDetailsState(
            SkuDetailsModel skuDetailsModel,
            String region,
            String typeSubscription,
            int promoCount,
            List<SkuDetailsModel> relatedSkuDetails,
            int defaultsMask
    ) {
        super(null);
        // Bit 16 selects the default empty list
        List relatedSkuDetails1;
        // groupSubscription passes a null list with mask 16; 16 & 16 is not 0, so the empty list
        // is used. With mask 0, the given list is kept and must not be null.
        if ((defaultsMask & 16) != 0) {
            relatedSkuDetails1 = EmptyList.INSTANCE;
        } else {
            relatedSkuDetails1 = relatedSkuDetails;
        }

        // Only typeSubscription and the list are checked for null; the model and the region may be
        // null.
        Intrinsics.checkNotNullParameter(typeSubscription, "typeSubscription");
        Intrinsics.checkNotNullParameter(relatedSkuDetails1, "skuDetailsModels");

        this.skuDetailsModel = skuDetailsModel;
        this.region = region;
        this.typeSubscription = typeSubscription;
        this.promoCount = promoCount;
        this.relatedSkuDetails = relatedSkuDetails1;
    }

}
