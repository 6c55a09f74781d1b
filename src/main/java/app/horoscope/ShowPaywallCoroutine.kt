/*
 * Hides the horoscope pager and shows the bottom navigation when the main activity is available.
 * It then waits 350 ms and navigates to the paywall through navigateIfNotCurrent.
 */
package app.horoscope

import android.view.View
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import com.zenronix.us.R
import com.zenronix.us.ui.horoscope.HoroscopeFragment
import common.getMainActivityOrNull
import common.navigateIfNotCurrent

suspend fun HoroscopeFragment.showPaywall() {
    val horoscopeViewPager = requireView().findViewById<ViewPager2>(R.id.horoscopeViewPager)
    horoscopeViewPager.visibility = View.GONE
    getMainActivityOrNull(this)?.showBottomNav()
    delay(350)
    // requireView runs again after the delay and throws if the fragment's view is gone by then.
    Navigation.findNavController(requireView()).navigateIfNotCurrent(R.id.action_horoscope_to_paywall)
}
