/*
 * Gson response model with a nullable token string that is null when the JSON omits it.
 */
package com.zenronix.us.data.network.dto.pushes.register

import com.google.gson.annotations.SerializedName as b_2

data class TokenResponse(
    @b_2("token")
    val token: String? = null
)
