/*
 * Two signs' compatibility: a report text, replaceable later, and a percentage.
 */
package com.zenronix.us.data.model.compatibility

data class ZodiacCompatibilityModel(
    val zodiacSign: String,
    val partnerSign: String,
    var compatibilityReport: String,
    val compatibilityPercentage: Int
)
