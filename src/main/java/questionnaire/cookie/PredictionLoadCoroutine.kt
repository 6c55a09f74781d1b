/*
 * Loads a prediction, translates its text through the repository's secondary API and stores the
 * translation on the model. It then posts a PredictionModelState; if any step throws, it posts an
 * ErrorState instead, and postValue allows both to be sent off the main thread.
 */
package questionnaire.cookie

import app.common.setTranslatedPrediction
import app.ui.prediction.ErrorState
import app.ui.prediction.PredictionModelState
import translation.translate

internal suspend fun CookieViewModel.loadPrediction() {
    try {
        val prediction = repository.prediction()
        val translated = translate(api = repository.secondaryApi, text = prediction.prediction)
        setTranslatedPrediction(model = prediction, translatedValue = translated)
        predictionState.postValue(PredictionModelState(prediction))
    } catch (ex: Exception) {
        predictionState.postValue(ErrorState(ex))
    }
}
