/*
 * Tracks each tap on the planet read-more button and tints it. After a short pause, subscribers go
 * to the planet screen and everyone else goes to the paywall with a flag marking the planet entry.
 */
package app.home.coroutines

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay
import reactivecircus.flowbinding.android.view.clicks
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import kotlinx.coroutines.flow.collect
import v7.AppUtilsKt.navigateSafe

suspend fun HomeFragment.planetReadMoreRoutine() {
    val btn = requireView().findViewById<MaterialButton>(R.id.planetReadMoreHomeButton3)
    btn.clicks().collect {
        viewModel.analytics.track("readmore_show", "type_screen", "planet_scr")
        btn.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.azureRadiance)
        // The subscription check runs on every click, so a change in status applies from the next
        // tap.
        if (viewModel.hasSubscription()) {
            delay(350L)
            navigateSafe(findNavController(), R.id.action_home_to_planet, null, null, null, 14)
        } else {
            // Only this branch turns off the host's loading state before navigating.
            hostCallbacks?.setLoading(false)
            delay(350L)
            val nav = findNavController()
            val bundle = Bundle().apply { putBoolean("from_planet_key", true) }
            navigateSafe(nav, R.id.action_home_to_paywall, bundle, null, null, 12)
        }
    }
}
