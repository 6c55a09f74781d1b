/*
 * Gson request body sending one integer id under JSON key "id".
 */
package com.zenronix.us.data.network.dto.pushes.pushClick

import com.google.gson.annotations.SerializedName as b_2

data class PushClickRequest(
    @b_2("id")
    val id: Int,
)
