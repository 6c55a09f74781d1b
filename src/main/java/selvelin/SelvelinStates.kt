package selvelin

import com.zenronix.us.data.model.article.ArticleModel
import com.zenronix.us.data.model.article.SelvelinDiagramModel

/** The states of the hand-analysis screen (named BaseFragment by its users). */
sealed class BaseFragment

object Loading : BaseFragment()

class DiagramLoaded(val model: SelvelinDiagramModel) : BaseFragment()

class ArticlesLoaded(val articles: List<ArticleModel>) : BaseFragment()

class LoadFailed(val error: Exception) : BaseFragment()
