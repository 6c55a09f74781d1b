/*
 * Immutable record of one prediction for a sign over the startDate to endDate range, tagged with
 * month and year.
 */
package com.zenronix.us.data.model.home.prognosis

data class WeeklyHoroscopeModel(
    val zodiacSign: String,
    val startDate: Int,
    val endDate : Int,
    val month: Int,
    val year: Int,
    val prediction: String
)
