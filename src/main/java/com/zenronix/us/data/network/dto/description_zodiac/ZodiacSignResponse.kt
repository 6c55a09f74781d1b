/*
 * Carries a Gson-decoded JSON object pairing a planet name and a sign name with a report text;
 * every field is nullable.
 */
package com.zenronix.us.data.network.dto.description_zodiac

import com.google.gson.annotations.SerializedName

data class ZodiacSignResponse(
    @SerializedName("planet_name") val planetName: String? = null,
    @SerializedName("sign_name") val signName: String? = null,
    @SerializedName("report") val report: String? = null,
)
