/*
 * Suspends for 350 ms, then calls analytics.goToNextScreen with screen type TYPE_COOKIE_3.
 */
package app.gender

import com.zenronix.us.ui.questionnaire.QuestionnaireType
import kotlinx.coroutines.delay

internal suspend fun GenderViewModel.goToNextScreen() {
    delay(350L)
    analytics.goToNextScreen(
        screenType = QuestionnaireType.TYPE_COOKIE_3
    )
}
