/*
 * Holds the cookie step's prediction and moves on to the zodiac step; a press starts one load, and
 * OK triggers a delayed navigation.
 */
package questionnaire.cookie

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import questionnaire.QuestionnaireViewModel
import app.ui.prediction.PredictionState
import com.zenronix.us.ui.questionnaire.QuestionnaireType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The cookie step: the prediction that a pressed cookie holds. */
class CookieViewModel : QuestionnaireViewModel() {
    val predictionState = MutableLiveData<PredictionState>()
    val stateLiveData: LiveData<PredictionState> = predictionState
    private var pressed = false

    /** Only the first cookie counts. */
    fun pressCookie() {
        // The flag lasts only as long as this view model, so later presses load nothing.
        if (pressed) return
        pressed = true
        viewModelScope.launch { loadPrediction() }
    }

    fun goToNextScreen() {
        analytics.logEvent("intro_scr_next", "type_screen", "cookies")
        viewModelScope.launch {
            // Runs in viewModelScope, so if the view model is cleared within these 350 ms the step
            // is neither stored nor opened.
            delay(350L)
            analytics.goToNextScreen(screenType = QuestionnaireType.TYPE_ZODIAC_4)
        }
    }
}
