package questionnaire

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.storage.StepStore
import com.zenronix.us.R
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity
import com.zenronix.us.ui.questionnaire.QuestionnaireType
import java.lang.ref.WeakReference

/** Moves between the questionnaire's screens in the QuestionnaireActivity that is shown. */
object QuestionnaireNavigator {
    private var host: WeakReference<QuestionnaireActivity>? = null

    /**
     * Called by the activity once its content is set: the questionnaire resumes at the stored step
     * (after the language step restarted the app, at the gender step).
     */
    @JvmStatic
    fun attach(activity: QuestionnaireActivity) {
        host = WeakReference(activity)
        val type = QuestionnaireType.ofStep(StepStore(activity.applicationContext).stepCount)
        val controller = controller() ?: return
        if (type != QuestionnaireType.TYPE_LANGUAGE_1) {
            // The graph's own start (the language step) is replaced before any step's view is made.
            val steps = activity.supportFragmentManager.findFragmentById(R.id.questionnaireContainer)!!.childFragmentManager
            steps.executePendingTransactions()
            val graph = controller.navInflater.inflate(R.navigation.questionnaire_navigation)
            graph.startDestination = type.destinationId
            controller.graph = graph
            steps.executePendingTransactions()
        }
    }

    fun open(type: QuestionnaireType) {
        controller()?.navigate(type.destinationId)
    }

    /** The previous screen; on the first one, leaves the questionnaire. */
    fun back() {
        val controller = controller() ?: return
        if (!controller.popBackStack()) host?.get()?.finish()
    }

    fun navigateBack() = back()

    private fun controller(): NavController? {
        val activity = host?.get() ?: return null
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.questionnaireContainer) as? NavHostFragment
        return navHost?.navController
    }
}
