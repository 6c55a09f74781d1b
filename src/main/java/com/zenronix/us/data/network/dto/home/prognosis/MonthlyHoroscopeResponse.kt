/*
 * Holds a Gson-decoded monthly horoscope reply with a status flag, a sun sign, a month and the
 * prediction.
 */
package com.zenronix.us.data.network.dto.home.prognosis

import com.google.gson.annotations.SerializedName

/**
 * Here the prediction is a list of strings rather than a single string.
 */
data class MonthlyHoroscopeResponse(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("sun_sign") val sunSign: String? = null,
    @SerializedName("prediction_month") val predictionMonth: String? = null,
    @SerializedName("prediction") val prediction: List<String>? = null,
)
