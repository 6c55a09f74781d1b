/*
 * Waits 300 ms, then moves the horoscope pager to the given position; requireView throws if the
 * view has been destroyed meanwhile.
 */
package app.horoscope

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import com.zenronix.us.R
import com.zenronix.us.ui.horoscope.HoroscopeFragment

suspend fun HoroscopeFragment.updateSelectedPosition(position: Int) {
    delay(300)
    val horoscopeViewPager = requireView().findViewById<ViewPager2>(R.id.horoscopeViewPager)
    horoscopeViewPager.currentItem = position
}
