/*
 * Holds one prediction entry, where the numeric id and the text are both nullable.
 */
package com.zenronix.us.data.network.dto.prediction

import com.google.gson.annotations.SerializedName

data class PredictionResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("prediction") val prediction: String? = null
)
