/*
 * Wraps the prediction entries read from the data key; the list stays null when absent.
 */
package com.zenronix.us.data.network.dto.prediction

import com.google.gson.annotations.SerializedName

data class PredictionListResponse(
   @SerializedName("data") val data: List<PredictionResponse>? = null
)
