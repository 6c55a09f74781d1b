package com.zenronix.us.data.network.dto.base

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request body with a time zone
 *
 * @property timezone Timezone as Float
 */
data class TimeZoneRequest(
    @b_2("timezone")
    val timezone: Float
)
