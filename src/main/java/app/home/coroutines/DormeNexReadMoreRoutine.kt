/*
 * Tracks each tap on the read-more button and tints it. For subscribers it then asks the host to
 * open another tab, and it routes everyone else to the paywall with a report flag.
 */
package app.home.coroutines

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay
import reactivecircus.flowbinding.android.view.clicks
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import kotlinx.coroutines.flow.collect
import v7.ReportUtilsKt.getColorStateList
import v7.AppUtilsKt.navigateSafe

suspend fun HomeFragment.dormeNexReadMoreRoutine() {
    val btn = requireView().findViewById<MaterialButton>(R.id.dormeNexHomeReadMoreHomeButton)
    // Collecting suspends the caller until the flow ends or the coroutine is cancelled. Clicks are
    // handled one at a time, so each block, delay included, finishes before the next.
    btn.clicks().collect {
        viewModel.analytics.track("readmore_show", "type_screen", "report_scr")
        btn.backgroundTintList = getColorStateList(requireContext(), R.color.azureRadiance)
        if (viewModel.hasSubscription()) {
            delay(350L)
            hostCallbacks?.onNavigateTo(partnerSignIndex)
        } else {
            hostCallbacks?.setLoading(false)
            delay(350L)
            val nav = findNavController()
            val bundle = Bundle().apply { putBoolean("from_report_key", true) }
            navigateSafe(nav, R.id.action_home_to_paywall, bundle, null, null, 12)
        }
    }
}
