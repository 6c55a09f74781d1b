/*
 * Routes clicks from several screens through one View.OnClickListener. Each public constructor
 * pins kind to a number for its target's type, and onClick switches on kind, casts target back to
 * that type and runs that screen's action. The actions are going back, going home, choosing the
 * prediction screen's next step from connectivity and premium state, and restarting after a
 * language choice. For a ProducerScope target, each click is sent into its channel as Unit.
 */
package app.horoscope.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.channels.ProducerScope
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.base.NoConnectionActivity
import com.zenronix.us.ui.base.NoConnectionFragment
import com.zenronix.us.ui.biorhythms.BiorhythmsFragment
import com.zenronix.us.ui.descriptionZodiac.DescriptionZodiacSignsFragment
import com.zenronix.us.ui.horoscope.HoroscopeFragment
import com.zenronix.us.ui.planet.PlanetFragment
import com.zenronix.us.ui.prediction.PredictionFragment
import com.zenronix.us.ui.splash.SplashActivity
import app.gender.GenderUserFragment
import app.language.LanguageFragment
import app.language.RestartAppCoroutine
import v7.getMainActivityOrNull
import v7.navigateIfNotCurrent
import v7.startActivityWithTransition

// Shared click listener; kind selects which screen's handler runs on target.
class ClickDispatcher private constructor(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The primary constructor is private, so these constructors are the only way to pair a kind
     * with a target, which keeps every cast in onClick matched to the right type.
     */
    constructor(target: NoConnectionActivity) : this(0, target)
    constructor(target: NoConnectionFragment) : this(1, target)
    constructor(target: BiorhythmsFragment) : this(2, target)
    constructor(target: DescriptionZodiacSignsFragment) : this(3, target)
    constructor(target: HoroscopeFragment) : this(4, target)
    constructor(target: PlanetFragment) : this(5, target)
    constructor(target: PredictionFragment) : this(6, target)
    constructor(target: GenderUserFragment) : this(7, target)
    constructor(target: LanguageFragment) : this(8, target)
    constructor(target: ProducerScope<Unit>) : this(9, target)

    override fun onClick(view: View) {
        // Kind 9, from the ProducerScope constructor, is the only value that reaches the else branch.
        when (kind) {
            // The activity's back handling closes or leaves this screen instead of navigating
            // through a controller.
            0 -> (target as NoConnectionActivity).onBackPressed()
            1 -> {
                val f = target as NoConnectionFragment
                // Popping the back stack returns to whichever destination opened this fragment.
                f.findNavController().popBackStack()
            }
            2 -> {
                val f = target as BiorhythmsFragment
                f.findNavController().popBackStack()
            }
            3 -> {
                val f = target as DescriptionZodiacSignsFragment
                f.findNavController().popBackStack()
            }
            4 -> {
                val f = target as HoroscopeFragment
                // Nothing happens if getMainActivityOrNull yields null.
                f.getMainActivityOrNull()?.navigateToHome()
            }
            5 -> {
                val f = target as PlanetFragment
                f.findNavController().popBackStack()
            }
            6 -> {
                val f = target as PredictionFragment
                // The tint changes on every tap, before the connectivity check decides where to
                // go.
                f.view?.findViewById<MaterialButton>(R.id.predictionButton)
                    ?.setBackgroundTintList(
                        ContextCompat.getColorStateList(f.requireContext(), R.color.azureRadiance)
                    )
                val connectivityManager =
                    f.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // With no active network this is null, which the check below treats as offline.
                val info = connectivityManager.activeNetworkInfo
                if (info != null && info.isConnected) {
                    // Online and premium goes home, while online and not premium opens the
                    // paywall.
                    if (f.viewModel.isPremium) {
                        f.getMainActivityOrNull()?.navigateToHome()
                    } else {
                        // The bundle flag tells the paywall it was opened from the prediction
                        // screen.
                        f.findNavController().navigateIfNotCurrent(
                            R.id.action_prediction_to_paywall,
                            Bundle().apply { putBoolean("from_prediction_key", true) }
                        )
                    }
                } else {
                    // Offline, the splash activity is started and the current main activity is
                    // finished.
                    f.requireContext().startActivityWithTransition(SplashActivity::class.java)
                    f.getMainActivityOrNull()?.finish()
                }
            }
            7 -> {
                val viewModel = (target as GenderUserFragment).viewModel
                // The analytics event is logged before navigating back.
                viewModel.analytics.logEvent("intro_scr_back", "type_screen", "gender_scr")
                viewModel.navigator.back()
            }
            8 -> {
                val f = target as LanguageFragment
                // Disabling the button first stops a second tap from launching another restart
                // while the first is pending.
                f.requireView().findViewById<MaterialButton>(R.id.languageNextButton).isEnabled =
                    false
                // The coroutine is bound to the view's lifecycle and runs only while it is at
                // least STARTED.
                f.viewLifecycleOwner.lifecycleScope.launchWhenStarted(RestartAppCoroutine(f))
            }
            else -> (target as ProducerScope<Unit>).trySend(Unit)
        }
    }
}
