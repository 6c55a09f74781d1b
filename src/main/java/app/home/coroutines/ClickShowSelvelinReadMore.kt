/*
 * Handles taps on the second Selvelin read-more button. Each click notifies the view model and
 * tints the button. After 350 ms, premium users are reported to the host callbacks as having
 * completed the survey, and other users get the Selvelin paywall. The scope passed to the
 * suspend-block invoke is ignored, and control goes straight into the no-argument invoke.
 */
package app.home.coroutines

import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import reactivecircus.flowbinding.android.view.clicks
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

class ClickShowSelvelinReadMore(private val fragment: HomeFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    suspend fun invoke() = with(fragment) {
        requireView().findViewById<MaterialButton>(R.id.selvelinReadMoreHomeButton2).clicks().collect {
            viewModel.onReadMoreClicked()
            requireView().findViewById<MaterialButton>(R.id.selvelinReadMoreHomeButton2).backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.azureRadiance)
            if (viewModel.isPremium()) {
                delay(350L)
                hostCallbacks?.onSurveyCompleted()
            } else {
                // Only non-premium users switch loading off, and they do it before the pause. If
                // hostCallbacks is null, this step is skipped.
                hostCallbacks?.setLoading(false)
                delay(350L)
                openSelvelinPaywall()
            }
        }
    }

    /** The form HomeFragment launches it in: new ClickShowSelvelinReadMore(fragment, null) as a suspend block. */
    constructor(fragment: HomeFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        invoke()
    }
}
