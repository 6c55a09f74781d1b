/*
 * Holds a Gson-decoded weekly horoscope reply: a status flag, a sun sign, start and end dates, and
 * prediction text.
 */
package com.zenronix.us.data.network.dto.home.prognosis

import com.google.gson.annotations.SerializedName

/**
 * The week is given as two separate date strings, and either may be null.
 */
data class WeeklyHoroscopeResponse(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("sun_sign") val sunSign: String? = null,
    @SerializedName("prediction_start_date") val predictionStartDate: String? = null,
    @SerializedName("prediction_end_date") val predictionEndDate: String? = null,
    @SerializedName("prediction") val prediction: String? = null,
)
