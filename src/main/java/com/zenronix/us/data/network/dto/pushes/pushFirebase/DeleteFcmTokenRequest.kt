/*
 * Gson request body sending one token string under JSON key "token".
 */
package com.zenronix.us.data.network.dto.pushes.pushFirebase

import com.google.gson.annotations.SerializedName as b_2

data class DeleteFcmTokenRequest(
    @b_2("token")
    val token: String
)
