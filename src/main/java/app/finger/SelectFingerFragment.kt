/*
 * Shows the finger step of the questionnaire. On view creation it logs the screen show, marks item
 * 5 in the questionnaire top bar, and wires the finger view and the back button to the view model.
 * Every event here, together with the view model's, carries the same "type_screen"/"finger_scr"
 * pair.
 */
package app.finger

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.horoscope.ui.BaseHoroscopeFragment
import app.horoscope.util.getQuestionnaireActivityOrNull
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.custom_view.FingerView
import com.zenronix.us.ui.custom_view.QuestionnaireTopBarView
import com.zenronix.us.ui.questionnaire.selectNavItem

/** Questionnaire step five: the finger to read the hand by (FingerView). */
class SelectFingerFragment : BaseHoroscopeFragment(R.layout.fragment_select_finger) {
    private val viewModel: SelectFingerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.analytics.logEvent("intro_scr_show", "type_screen", "finger_scr")
        // When the host is not the questionnaire activity, or the bar is not found, the lookup
        // gives null and the bar is left unchanged.
        getQuestionnaireActivityOrNull()?.findViewCached(R.id.topBarLayout)
            ?.let { (it as QuestionnaireTopBarView).selectNavItem(5) }
        // The finger view's layout listener reports a choice, which moves the questionnaire on to
        // the next step.
        view.findViewById<FingerView>(R.id.fingerView).setLayoutListener { viewModel.selectFinger() }
        view.findViewById<MaterialButton>(R.id.fingerBackButton).setOnClickListener {
            viewModel.analytics.logEvent("intro_scr_back", "type_screen", "finger_scr")
            viewModel.navigator.back()
        }
    }
}
