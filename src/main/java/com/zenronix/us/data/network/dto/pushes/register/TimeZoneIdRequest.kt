/*
 * Gson request body sending one time zone string under JSON key timeZone.
 */
package com.zenronix.us.data.network.dto.pushes.register

import com.google.gson.annotations.SerializedName as b_2

data class TimeZoneIdRequest(
    @b_2("timeZone")
    val timeZone: String
)
