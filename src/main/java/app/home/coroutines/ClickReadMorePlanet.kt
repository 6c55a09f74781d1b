/*
 * Turns taps on the planet read-more button into navigation. Each click is logged to analytics
 * with a screen type of planet_scr, and the button is tinted azure. After a 350 ms pause, premium
 * users go to the planet screen and everyone else goes to the paywall. Launched as a suspend
 * block, the scope-taking invoke forwards straight to the no-argument invoke, which does all the
 * work.
 */
package app.home.coroutines

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import reactivecircus.flowbinding.android.view.clicks
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

class ClickReadMorePlanet(private val fragment: HomeFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    suspend fun invoke() = with(fragment) {
        // The click flow is collected for as long as the launching coroutine is active.
        // requireView throws if the fragment has no view when a click is handled.
        requireView().findViewById<MaterialButton>(R.id.planetReadMoreHomeButton).clicks().collect {
            viewModel.analytics.logEvent("readmore_show", "type_screen", "planet_scr")
            requireView().findViewById<MaterialButton>(R.id.planetReadMoreHomeButton).backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.azureRadiance)
            if (viewModel.isPremium()) {
                delay(350L)
                findNavController().navigate(R.id.action_home_to_planet)
            } else {
                hostCallbacks?.setLoading(false)
                delay(350L)
                // The paywall is opened with from_planet_key set to true in its arguments.
                val args = Bundle().apply { putBoolean("from_planet_key", true) }
                findNavController().navigate(R.id.action_home_to_paywall, args)
            }
        }
    }

    /** The form HomeFragment launches it in: new ClickReadMorePlanet(fragment, null) as a suspend block. */
    constructor(fragment: HomeFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        invoke()
    }
}
