/*
 * Gson root whose data field nests TranslatorData and then TranslatorDetail entries.
 */
package com.zenronix.us.data.network.dto.translator

import com.google.gson.annotations.SerializedName

data class TranslatorResponse(
    @SerializedName("data")
    val translatorData: TranslatorData? = null
)
