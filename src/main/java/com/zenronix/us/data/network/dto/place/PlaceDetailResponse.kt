/*
 * Holds one place record parsed by Gson. Every field may be null, latitude and longitude arrive as
 * strings rather than numbers, and timezone is read from the timezone_id key.
 */
package com.zenronix.us.data.network.dto.place

import com.google.gson.annotations.SerializedName

data class PlaceDetailResponse(
    @SerializedName("place_name")
    val placeName: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("timezone_id")
    val timezone: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null
)
