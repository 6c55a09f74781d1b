/*
 * Immutable record tying a sign and month number to one prediction string.
 */
package com.zenronix.us.data.model.home.prognosis

data class MonthlyHoroscopeModel(
    val zodiacSign: String,
    val month: Int,
    val prediction: String
)
