/*
 * Gson fills the emotional entry's nullable percent and trend from JSON.
 */
package com.zenronix.us.data.network.dto.biorhythms

import com.google.gson.annotations.SerializedName as b_2

data class EmotionalResponse(
    @b_2("percent")
    val percent: Int?,
    @b_2("trend")
    val trend: Int?
)
