package translation

import com.zenronix.us.data.model.article.ArticleModel

/** The summary of a list of articles: the first article's description, or "" for none. */
fun List<ArticleModel>.pickDescription(): String = firstOrNull()?.description.orEmpty()
