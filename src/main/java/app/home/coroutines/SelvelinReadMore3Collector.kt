/*
 * Handles each click on selvelinReadMoreHomeButton3: it calls onReadMoreClicked and tints the
 * button azureRadiance, then branches on isSubscribed. Non-subscribers get loading turned off and,
 * after 350 ms, openSelvelinPaywall. Subscribers get the survey-completed callback after the same
 * pause.
 */
package app.home.coroutines

import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SelvelinReadMore3Collector(private val fragment: HomeFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val viewModel = fragment.viewModel
        viewModel.onReadMoreClicked()
        fragment.requireView().findViewById<MaterialButton>(R.id.selvelinReadMoreHomeButton3)
            .backgroundTintList = ContextCompat.getColorStateList(
            fragment.requireContext(), R.color.azureRadiance
        )

        if (!viewModel.isSubscribed()) {
            fragment.hostCallbacks?.setLoading(false)
            delay(350)
            HomeFragment.openSelvelinPaywall(fragment)
            return
        }
        // hostCallbacks may be null, in which case the subscribed path ends after the pause with
        // no effect.
        delay(350)
        fragment.hostCallbacks?.onSurveyCompleted()
    }
}
