/*
 * Gson model for one translation entry, reading its nullable translatedText field.
 */
package com.zenronix.us.data.network.dto.translator

import com.google.gson.annotations.SerializedName

data class TranslatorDetail(
    @SerializedName("translatedText")
    val text: String? = null
)
