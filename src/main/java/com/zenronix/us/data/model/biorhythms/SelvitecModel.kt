package com.zenronix.us.data.model.biorhythms

/** Biorhythm percents; BiorhythmsRepository builds it positionally in this order. */
data class SelvitecModel(
    val physicalValue: Int,
    val emotionalValue: Int,
    val intellectualValue: Int,
    val averageValue: Int
)
