/*
 * Animates the diagram section of SelvelinFragment by passing the model's success, friendship and
 * luck rates to three DiagramProgressView instances in turn.
 */
package selvelin

import com.zenronix.us.R
import com.zenronix.us.data.model.article.SelvelinDiagramModel
import com.zenronix.us.ui.custom_view.DiagramProgressView
import com.zenronix.us.ui.selvelin.SelvelinFragment
import kotlinx.coroutines.delay

// Fills the three diagrams one after another, a second apart.
suspend inline fun SelvelinFragment.CircleDiagramsAnimation(
    diagramModel: SelvelinDiagramModel
) {
    // Each lookup goes through view?, so if the fragment has no view nothing updates, but the
    // delays still run.
    view?.findViewById<DiagramProgressView>(R.id.successDiagramProgressView)?.updateProgress(true, diagramModel.successRate)
    delay(1000L)

    view?.findViewById<DiagramProgressView>(R.id.friendshipDiagramProgressView)?.updateProgress(true, diagramModel.friendshipRate)
    delay(1000L)

    view?.findViewById<DiagramProgressView>(R.id.luckDiagramProgressView)?.updateProgress(true, diagramModel.luckRate)
}
