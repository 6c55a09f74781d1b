/*
 * Hides the prognosis pager and turns off the host's loading state. After a short pause it opens
 * the paywall with a flag marking the tomorrow entry.
 */
package app.home.coroutines

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import v7.ReportUtilsKt.hide
import v7.AppUtilsKt.navigateSafe

suspend fun HomeFragment.horoscopePaywallRoutine() {
    val pager = requireView().findViewById<ViewPager2>(R.id.prognosisHomeViewPager)
    hide(pager)
    // Safe call: when no host callbacks are attached, the loading state is left unchanged.
    hostCallbacks?.setLoading(false)
    delay(350L)
    val nav = findNavController()
    val bundle = Bundle().apply { putBoolean("from_tomorrow_key", true) }
    navigateSafe(nav, R.id.action_home_to_paywall, bundle, null, null, 12)
}
