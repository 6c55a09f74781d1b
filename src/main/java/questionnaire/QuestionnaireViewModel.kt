package questionnaire


import androidx.lifecycle.ViewModel
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import repository.QuestionnaireRepository

/** Base of the questionnaire screens' view models. */
open class QuestionnaireViewModel : ViewModel() {
    private val component = ComponentHolder.appComponent as AppComponentImpl

    @JvmField
    val repository: QuestionnaireRepository = component.questionnaireRepository

    /** Where the answers go: storage.preferences is the user's info store (UserInfoStore). */
    @JvmField
    val storage: QuestionnaireRepository = repository

    @JvmField
    val analytics = QuestionnaireAnalytics(component.analyticsHub(), repository.stepStorage)

    @JvmField
    val navigator = QuestionnaireNavigator
}
