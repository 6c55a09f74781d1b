/*
 * Stores the picked sign and, after a short pause, moves the questionnaire on to the finger step.
 */
package com.zenronix.us.ui.questionnaire

import androidx.lifecycle.viewModelScope
import questionnaire.QuestionnaireViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The zodiac-sign step: the sign is stored under the name that UserInfoStore.getZodiacSign reads. */
class ZodiacSignViewModel : QuestionnaireViewModel() {
    /** code: ChoosingZodiacSignView's numbering, 1 Capricorn ... 12 Sagittarius. */
    fun selectSign(code: Int) {
        // Code 1 gives Capricorn and code 12 gives Sagittarius; any code outside 1..12, such as 0
        // or 13, falls back to Capricorn.
        val sign = SIGNS.getOrElse(code - 1) { SIGNS[0] }
        storage.preferences.preferences.edit().putString("PREF_ZODIAC_SIGN_USER", sign).apply()
        analytics.logEvent("intro_scr_next", "type_screen", "zodiac_scr")
        // This runs in viewModelScope, so the 350 ms wait and the move are dropped if the view
        // model is cleared first.
        viewModelScope.launch {
            delay(350L)
            analytics.goToNextScreen(screenType = QuestionnaireType.TYPE_FINGER_5)
        }
    }

    companion object {
        val SIGNS = listOf(
            "Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"
        )
    }
}
