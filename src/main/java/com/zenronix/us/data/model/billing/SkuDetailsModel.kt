/*
 * Holds subscription pricing for a paywall: price and period texts, an optional free-trial length,
 * currency details, and the regular and promo prices as numbers.
 */
package com.zenronix.us.data.model.billing

data class SkuDetailsModel(
    val statePaywallType: Int,
    val subPrice: String,
    val subPeriod: String,
    val subFreeTrialPeriod: Int? = null,
    val subIntroductoryPrice: String,
    val subIntroductoryPeriod: String,
    val symbolCurrency: String,
    val currencyCodeForFaceboook: String,
    val priceDouble: Double,
    val promoPriceDouble: Double,
)
