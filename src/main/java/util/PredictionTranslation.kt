package util

import com.zenronix.us.data.model.prediction.PredictionModel

/** The prediction's text becomes its translation. */
fun setTranslatedPrediction(model: PredictionModel, translatedValue: String) =
    app.common.setTranslatedPrediction(model, translatedValue)
