/*
 * Holds a Gson-decoded daily horoscope: a status flag, a sun sign, a date and one prediction
 * string.
 */
package com.zenronix.us.data.network.dto.home.prognosis

import com.google.gson.annotations.SerializedName

/**
 * Fields whose JSON keys are absent stay null, because every parameter defaults to null.
 */
data class DailyHoroscopeResponse(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("sun_sign") val sunSign: String? = null,
    @SerializedName("prediction_date") val predictionDate: String? = null,
    @SerializedName("prediction") val prediction: String? = null,
)
