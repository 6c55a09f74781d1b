/*
 * Gson-mapped model carrying a subscription expiration time string under subscriptionExpirationAt.
 */
package com.zenronix.us.data.network.dto.pushes.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionExpirationRequest(
    @SerializedName("subscriptionExpirationAt")
    val expirationTime: String
)
