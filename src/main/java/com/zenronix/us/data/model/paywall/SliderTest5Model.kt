/*
 * Bundles four Int fields for one slide; equality compares all four values.
 */
package com.zenronix.us.data.model.paywall

data class SliderTest5Model(
    val bg: Int,
    val image: Int,
    val title: Int,
    val subTitle: Int
)
