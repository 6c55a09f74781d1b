/*
 * Animates the three diagram progress views on the home fragment, filling love, health and
 * business in turn with one-second pauses between them. The view model's premium flag picks the
 * branch. When not premium, the premium diagram panel goes to setVisibleDefault and each
 * updateProgress gets false. When premium, that panel is set to GONE and each updateProgress gets
 * true. The class is itself a suspend function of a CoroutineScope, so it can be launched
 * directly, and invoke runs animateDiagrams.
 */
package app.home.coroutines

import android.view.View
import android.widget.LinearLayout
import com.zenronix.us.R
import com.zenronix.us.ui.custom_view.DiagramProgressView
import com.zenronix.us.ui.home.HomeFragment
import v7.ReportUtilsKt.setVisibleDefault
import kotlinx.coroutines.delay

class DiagramAnimationJob(private val fragment: HomeFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    suspend fun animateDiagrams() {
        val viewModel = fragment.viewModel
        if (viewModel.isPremium().not()) {
            fragment.view?.findViewById<LinearLayout>(R.id.premiumDiagramLinearLayout)!!
                .let { setVisibleDefault(it, false, 1) }

            fragment.view?.findViewById<DiagramProgressView>(R.id.loveDiagramProgressView)
                ?.updateProgress(
                    false, viewModel.loveProgress
                )
            // Each view is looked up again after the pause, so if the fragment's view is gone by
            // then, the safe calls skip the remaining updates.
            delay(1000)
            fragment.view?.findViewById<DiagramProgressView>(R.id.healthDiagramProgressView)
                ?.updateProgress(
                    false, viewModel.healthProgress
                )
            delay(1000)
            fragment.view
                ?.findViewById<DiagramProgressView>(R.id.businessDiagramProgressView)
                ?.updateProgress(
                    false, viewModel.businessProgress
                )
        } else {
            fragment.view?.findViewById<LinearLayout>(R.id.premiumDiagramLinearLayout)!!
                .visibility = View.GONE
            fragment.view?.findViewById<DiagramProgressView>(R.id.loveDiagramProgressView)
                ?.updateProgress(
                    true, viewModel.loveProgress
                )
            delay(1000)
            fragment.view?.findViewById<DiagramProgressView>(R.id.healthDiagramProgressView)
                ?.updateProgress(
                    true, viewModel.healthProgress
                )
            delay(1000)
            fragment.view
                ?.findViewById<DiagramProgressView>(R.id.businessDiagramProgressView)?.updateProgress(
                    true, viewModel.businessProgress
                )
        }
    }

    /** The form HomeFragment launches it in: new DiagramAnimationJob(fragment, null) as a suspend block. */
    constructor(fragment: HomeFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /**
     * The scope argument is not used; delay still ends the animation early if the calling
     * coroutine is cancelled.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        animateDiagrams()
    }
}
