/*
 * Maps each ReportState onto the compatibility fragment's views. Loading swaps the content for the
 * progress indicator. Success fills both sign images and names from each Triple's third and first
 * parts, and sets the report and the percent formatted through a string resource. It then swaps
 * the progress for the content. An error only hides the progress and leaves the rest to the base
 * fragment.
 */
package zodiac3

import androidx.appcompat.widget.AppCompatImageView
import app.horoscope.ui.BaseHoroscopeFragment
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R
import com.zenronix.us.ui.compatibility.ZodiacCompatibilityFragment

/** Renders the compatibility state: the shimmer while loading, then both signs, the report and the percent. */
fun ZodiacCompatibilityFragment.showReportState(state: ReportState) {
    // A state that arrives after the view is gone has nothing to draw into, so it is dropped.
    if (view == null) return
    when (state) {
        ReportState.Loading -> {
            setContentVisible(false)
            setProgressVisible(true)
        }
        is ReportState.Success -> {
            (findCachedView(R.id.userZodiacImageView) as AppCompatImageView).setImageResource(state.firstSign.third)
            (findCachedView(R.id.partnerZodiacImageView) as AppCompatImageView).setImageResource(state.secondSign.third)
            (findCachedView(R.id.userSignNameTextView) as MaterialTextView).text = state.firstSign.first
            (findCachedView(R.id.partnerSignNameTextView) as MaterialTextView).text = state.secondSign.first
            (findCachedView(R.id.descriptionSignCompatibilityTextView) as MaterialTextView).text = state.report
            (findCachedView(R.id.percentSignCompatibilityTextView) as MaterialTextView).text =
                getString(R.string.compatibility_percent, state.percent)
            setProgressVisible(false)
            setContentVisible(true)
        }
        is ReportState.Error -> {
            // Content visibility is left as it was.
            setProgressVisible(false)
            // A lost connection reaches onNetworkError, which opens the no-connection screen.
            BaseHoroscopeFragment.handleError(this, state.error, false, false, 0, null)
        }
    }
}
