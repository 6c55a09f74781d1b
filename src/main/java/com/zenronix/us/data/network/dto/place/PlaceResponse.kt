/*
 * Wraps the list of place records read from the geonames key; nullable.
 */
package com.zenronix.us.data.network.dto.place

import com.google.gson.annotations.SerializedName

data class PlaceResponse(
    @SerializedName("geonames") val placeResponses: List<PlaceDetailResponse>? = null
)
