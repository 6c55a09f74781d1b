/*
 * Wraps the JSON "data" array of SelvelinArticleResponse entries; the list itself may be null.
 */
package com.zenronix.us.data.network.dto.selvelin

import com.google.gson.annotations.SerializedName as b_2

data class SelvelinListResponse(
    @b_2("data")
    val data: List<SelvelinArticleResponse>? = null
)
