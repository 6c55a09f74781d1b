/*
 * Maps JSON keys status and msg; status stays mutable, and message cannot change.
 */
package com.zenronix.us.data.network.dto.base

import com.google.gson.annotations.SerializedName as b_2

data class BaseError(
    @b_2("status")
    var status: Boolean? = false,

    @b_2("msg")
    val message: String? = ""
)
