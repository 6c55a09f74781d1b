package com.zenronix.us.data.network.dto.base

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request body with a date, time and location
 *
 * @property day Day
 * @property month Month
 * @property year Year
 * @property hour Hour
 * @property min Minute
 * @property lat Latitude
 * @property lon Longitude
 * @property tzone Time zone
 */
data class BaseRequest(
    @b_2("day")
    val day: Int,

    @b_2("month")
    val month: Int,

    @b_2("year")
    val year: Int,

    @b_2("hour")
    val hour: Int,

    @b_2("min")
    val min: Int,

    @b_2("lat")
    val lat: Float,

    @b_2("lon")
    val lon: Float,

    @b_2("tzone")
    val tzone: Float
)
