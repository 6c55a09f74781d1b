/*
 * Handles taps on the second Selvelin scan-plan button. Each click reports a scan to the view
 * model and tints the button. After 350 ms, premium users are sent to the hand-scan screen and
 * other users get the Selvelin paywall. Launching the instance as a suspend block runs the
 * no-argument invoke, which keeps collecting clicks until its coroutine is cancelled.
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

class ClickShowSelvelinScan(private val fragment: HomeFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    suspend fun invoke() = with(fragment) {
        requireView().findViewById<MaterialButton>(R.id.selvelinScanPlanHomeButton2).clicks().collect {
            viewModel.onScanClicked()
            // The button is looked up again from requireView on every click, so each tint applies
            // to the view attached at that moment.
            requireView().findViewById<MaterialButton>(R.id.selvelinScanPlanHomeButton2).backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.azureRadiance)
            if (viewModel.isPremium()) {
                delay(350L)
                findNavController().navigate(R.id.action_home_to_handScan)
            } else {
                hostCallbacks?.setLoading(false)
                delay(350L)
                openSelvelinPaywall()
            }
        }
    }

    /** The form HomeFragment launches it in: new ClickShowSelvelinScan(fragment, null) as a suspend block. */
    constructor(fragment: HomeFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        invoke()
    }
}
