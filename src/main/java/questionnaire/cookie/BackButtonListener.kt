/*
 * Logs the cookie step's back press, then steps the questionnaire back, leaving it when nothing is
 * left to pop.
 */
package questionnaire.cookie

import android.view.View
import androidx.fragment.app.viewModels

/** The cookie step's back button. */
class BackButtonListener(private val fragment: CookieFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel: CookieViewModel by fragment.viewModels()
        viewModel.analytics.logEvent("intro_scr_back", "type_screen", "cookies")
        viewModel.navigator.back()
    }
}
