/*
 * Gson maps the average entry's percent and trend here, both nullable.
 */
package com.zenronix.us.data.network.dto.biorhythms

import com.google.gson.annotations.SerializedName as b_2

data class AverageResponse(
    @b_2("percent")
    val percent: Int?,
    @b_2("trend")
    val trend: Int?
)
