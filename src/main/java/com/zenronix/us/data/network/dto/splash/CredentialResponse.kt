/*
 * Gson-mapped user id and API key; each stays null when missing from JSON.
 */
package com.zenronix.us.data.network.dto.splash

import com.google.gson.annotations.SerializedName

data class CredentialResponse(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("apiKey")
    val apiKey: String? = null
)
