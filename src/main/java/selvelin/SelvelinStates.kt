/*
 * The four hand-analysis states; Loading is one shared object, and the others carry the diagram,
 * the articles or the exception.
 */
package selvelin

import com.zenronix.us.data.model.article.ArticleModel
import com.zenronix.us.data.model.article.SelvelinDiagramModel

/** The states of the hand-analysis screen. */
sealed class SelvelinState

object Loading : SelvelinState()

class DiagramLoaded(val model: SelvelinDiagramModel) : SelvelinState()

class ArticlesLoaded(val articles: List<ArticleModel>) : SelvelinState()

class LoadFailed(val error: Exception) : SelvelinState()
