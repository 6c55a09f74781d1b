/*
 * Bundles a daily list with optional weekly and monthly entries; every field has a default (empty
 * list or null), so an instance can be built empty and filled in later.
 */
package com.zenronix.us.data.model.home.prognosis

data class PeriodicHoroscopeModel(
    var dailyList : List<DailyHoroscopeModel> = emptyList(),
    var weeklyHoroscope : WeeklyHoroscopeModel? = null,
    var monthlyHoroscope : MonthlyHoroscopeModel? = null
)
