/*
 * Pairs a sign, numeric date and full date text with a prediction; only prediction is
 * reassignable.
 */
package com.zenronix.us.data.model.home.prognosis

data class DailyHoroscopeModel(
    val zodiacSign: String,
    val date: Int,
    var prediction: String,
    val fullDate : String
)
