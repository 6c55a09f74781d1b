package questionnaire

import analytics.AnalyticsHub
import app.storage.StepStore
import com.zenronix.us.ui.questionnaire.QuestionnaireType

/** The questionnaire screens' events and their "go to next screen". */
class QuestionnaireAnalytics(private val hub: AnalyticsHub, steps: StepStore) {
    /** Stores the step that the questionnaire resumes at. */
    val handler = StepHandler(steps)

    /** What is pending when the language step restarts the app: the questionnaire goes on at the gender step. */
    val payload = QuestionnaireType.TYPE_GENDER_2

    fun logEvent(event: String, param: String?, value: String?) = hub.logEvent(event, param, value)

    fun goToNextScreen(screenType: QuestionnaireType) {
        handler.handle(screenType)
        QuestionnaireNavigator.open(screenType)
    }

    class StepHandler(private val steps: StepStore) {
        fun handle(screenType: QuestionnaireType) = steps.setStepCount(screenType.step)
    }
}
