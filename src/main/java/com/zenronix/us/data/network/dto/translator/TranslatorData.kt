/*
 * Gson model wrapping the translations array; null when the JSON lacks it.
 */
package com.zenronix.us.data.network.dto.translator

import com.google.gson.annotations.SerializedName

data class TranslatorData(
    @SerializedName("translations")
    val list: List<TranslatorDetail>? = null
)
