package homeui

import com.zenronix.us.ui.home.HomeFragment

/**
 * The callback of the rate bar's animation; it receives the final progress as text. No label for
 * that text appears in the home views, so it is kept on the fragment's bar as its description.
 */
class RateProgressEnd(private val fragment: HomeFragment) : (String) -> Unit {
    override fun invoke(progress: String) {
        fragment.view?.findViewById<android.view.View>(com.zenronix.us.R.id.rateHomeProgress)?.contentDescription = progress
    }
}
