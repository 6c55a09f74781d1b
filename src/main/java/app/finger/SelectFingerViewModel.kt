package app.finger

import androidx.lifecycle.viewModelScope
import questionnaire.QuestionnaireViewModel
import kotlinx.coroutines.launch

/** The finger step: a finger chosen on the hand goes on to the name step. */
class SelectFingerViewModel : QuestionnaireViewModel() {
    fun selectFinger() {
        analytics.logEvent("intro_scr_next", "type_screen", "finger_scr")
        viewModelScope.launch { goToNextScreen() }
    }
}
