package app.horoscope.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.gender.GenderUserFragment
import app.language.LanguageFragment
import app.language.RestartAppCoroutine
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R

/**
 * ClickDispatcher's kinds 7 and 8 (the gender step's back, the language step's Next) for the
 * questionnaire, which runs before the other screens that ClickDispatcher names are in the build.
 */
class QuestionnaireClickDispatcher private constructor(val kind: Int, val target: Any) : View.OnClickListener {
    constructor(target: GenderUserFragment) : this(7, target)
    constructor(target: LanguageFragment) : this(8, target)

    override fun onClick(view: View) {
        if (kind == 7) {
            val viewModel = (target as GenderUserFragment).viewModel
            viewModel.analytics.logEvent("intro_scr_back", "type_screen", "gender_scr")
            viewModel.navigator.back()
        } else {
            val f = target as LanguageFragment
            f.requireView().findViewById<MaterialButton>(R.id.languageNextButton).isEnabled = false
            f.viewLifecycleOwner.lifecycleScope.launchWhenStarted(RestartAppCoroutine(f))
        }
    }
}
