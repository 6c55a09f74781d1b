/*
 * Request body for a place search; maxRows is 10 unless set.
 */
package com.zenronix.us.data.network.dto.place

import com.google.gson.annotations.SerializedName

data class PlaceRequest(
    @SerializedName("place") val place: String,
    @SerializedName("maxRows") val maxRows: Int = 10
)
