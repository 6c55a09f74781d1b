package questionnaire.cookie

import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenronix.us.R
import v7.AppUtilsKt

/** A cookie's press: its prediction is loaded (and shown through the fragment's SwitchCallback). */
class CookieActions(private val fragment: CookieFragment) : () -> Unit {
    override fun invoke() {
        val viewModel: CookieViewModel by fragment.viewModels()
        viewModel.pressCookie()
    }
}

/** Shows the cookie's prediction; OK goes on to the next step. */
fun CookieFragment.showPrediction(text: String) {
    val viewModel: CookieViewModel by viewModels()
    val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.BaseAlertDialogTheme)
        .setMessage(text)
        .setCancelable(false)
        .setPositiveButton(R.string.text_ok) { d, _ ->
            d.dismiss()
            viewModel.goToNextScreen()
        }
        .create()
    AppUtilsKt.showIfActive(dialog, this)
    alertDialog = dialog
}
