package com.zenronix.us.data.network.dto.biorhythms

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same nullable percent and trend pair as the other selvitec responses.
 */
data class IntellectualResponse(
    @b_2("percent")
    val percent: Int?,
    @b_2("trend")
    val trend: Int?
)
