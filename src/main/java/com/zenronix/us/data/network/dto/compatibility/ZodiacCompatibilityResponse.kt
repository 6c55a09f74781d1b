/*
 * Gson maps a compatibility reply here; JSON keys differ from the property names, and each field
 * defaults to null when absent.
 */
package com.zenronix.us.data.network.dto.compatibility

import com.google.gson.annotations.SerializedName as b_2

data class ZodiacCompatibilityResponse(
    @b_2("your_sign")
    val zodiacSign: String? = null,
    @b_2("your_partner_sign")
    val partnerZodiacSign: String? = null,
    @b_2("compatibility_report")
    val compatibilityReport: String? = null,
    @b_2("compatibility_percentage")
    val compatibilityPercentage: Int? = null
)
