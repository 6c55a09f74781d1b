/*
 * Holds a named place with float coordinates, a timezone id and a country code.
 */
package com.zenronix.us.data.model.place

data class PlaceBirthModel(
    val place: String,
    val latitude: Float,
    val longitude: Float,
    val timezoneId: String,
    val countryCode: String
)
