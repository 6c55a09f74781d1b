package app.dormenex

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zenronix.us.R
import com.zenronix.us.ui.report.DormeNexFragment
import kotlinx.coroutines.delay

/**
 * Waits briefly, then moves the life-reports ViewPager2 to a page index.
 */
class SelectReportPageJob(
    private val fragment: DormeNexFragment,
    private val position: Int
) {
    /**
     * The fragment view must still exist when the 300 ms delay ends, or the cast fails.
     */
    suspend fun run() {
        delay(300L)
        (fragment.view?.findViewById<View>(R.id.dormeNexViewPager) as ViewPager2).setCurrentItem(position)
    }
}
