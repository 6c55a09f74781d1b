/*
 * Holds a prediction text under an integer id; only the text can change.
 */
package com.zenronix.us.data.model.prediction

data class PredictionModel(
    val id: Int,
    var prediction: String
)
