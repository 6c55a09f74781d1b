/*
 * Gson response wrapper whose nullable data field holds a TokenResponse and is null when absent.
 */
package com.zenronix.us.data.network.dto.pushes.register

import com.google.gson.annotations.SerializedName as b_2

data class RegisterResponse(
    @b_2("data")
    val data: TokenResponse? = null
)
