/*
 * Renders a hand-analysis state: a spinner, the animated diagram, the article list with its text
 * reveal, or the error dialog.
 */
package selvelin

import androidx.lifecycle.lifecycleScope
import app.horoscope.ui.BaseHoroscopeFragment
import app.view.ArticleAdapter
import com.zenronix.us.ui.selvelin.SelvelinFragment
import kotlinx.coroutines.launch

/** Renders a hand-analysis state on its screen (SwitchCallback's SelvelinFragment kind). */
fun SelvelinFragment.render(state: Any?) {
    // Anything other than the four states, null included, changes nothing.
    when (state) {
        is Loading -> showProgress(false, true)
        is DiagramLoaded -> viewLifecycleOwner.lifecycleScope.launch { CircleDiagramsAnimation(state.model) }
        is ArticlesLoaded -> {
            val articleAdapter = adapter.value as ArticleAdapter
            // The list is replaced whole and fully redrawn.
            articleAdapter.articles.clear()
            articleAdapter.articles.addAll(state.articles)
            articleAdapter.notifyDataSetChanged()
            // Both animations run in the view's lifecycle scope and stop when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { DescriptionRevealer() }
        }
        is LoadFailed -> BaseHoroscopeFragment.handleError(this, state.error, true, false, 0, null)
    }
}
