/*
 * Gson fills the physical entry's nullable percent and trend from JSON.
 */
package com.zenronix.us.data.network.dto.biorhythms

import com.google.gson.annotations.SerializedName as b_2

data class PhysicalResponse(
    @b_2("percent")
    val percent: Int?,
    @b_2("trend")
    val trend: Int?
)
