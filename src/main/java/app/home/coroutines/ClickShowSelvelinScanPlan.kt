/*
 * Handles taps on the third Selvelin scan-plan button. Each click reports a scan to the view model
 * and tints the button. After a 350 ms pause, premium users go to the hand-scan screen and others
 * get the Selvelin paywall. The suspend-block invoke ignores its scope and runs the no-argument
 * invoke, which collects clicks for the life of the launching coroutine.
 */
package app.home.coroutines

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import reactivecircus.flowbinding.android.view.clicks
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

class ClickShowSelvelinScanPlan(private val fragment: HomeFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    suspend fun invoke() = with(fragment) {
        requireView().findViewById<MaterialButton>(R.id.selvelinScanPlanHomeButton3).clicks().collect {
            viewModel.onScanClicked()
            requireView().findViewById<MaterialButton>(R.id.selvelinScanPlanHomeButton3).backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.azureRadiance)
            if (viewModel.isPremium() ) {
                // Both branches wait the same 350 ms, so the tinted button stays on screen that
                // long before either navigation.
                delay(350L)
                findNavController().navigate(R.id.action_home_to_handScan)
            } else {
                // If hostCallbacks is null, the loading state is left untouched.
                hostCallbacks?.setLoading(false)
                delay(350L)
                openSelvelinPaywall()
            }
        }
    }

    /** The form HomeFragment launches it in: new ClickShowSelvelinScanPlan(fragment, null) as a suspend block. */
    constructor(fragment: HomeFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        invoke()
    }
}
