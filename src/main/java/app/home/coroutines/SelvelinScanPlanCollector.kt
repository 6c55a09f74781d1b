/*
 * Handles each click on selvelinScanPlanHomeButton: it calls onScanPlanClicked, tints the button
 * azureRadiance and then waits 350 ms. Non-subscribers get loading turned off and
 * openSelvelinPaywall. Subscribers are sent along action_home_to_handScan through navigateSafe on
 * the fragment's nav controller.
 */
package app.home.coroutines

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import v7.AppUtilsKt.navigateSafe
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SelvelinScanPlanCollector(private val fragment: HomeFragment) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val viewModel = fragment.viewModel
        viewModel.onScanPlanClicked()
        fragment.requireView().findViewById<MaterialButton>(R.id.selvelinScanPlanHomeButton)
            .backgroundTintList = ContextCompat.getColorStateList(
            fragment.requireContext(), R.color.azureRadiance
        )
        // The tint is set before this check, so the button turns azureRadiance on both paths.
        if (!viewModel.isSubscribed()) {
            fragment.hostCallbacks?.setLoading(false)
            delay(350)
            HomeFragment.openSelvelinPaywall(fragment)
            return
        }
        delay(350)
        navigateSafe(fragment.findNavController(), R.id.action_home_to_handScan, null, null, null, 14)
    }
}
