package api

import com.zenronix.us.data.model.article.ArticleModel

/** Puts the translated description into the article; an empty translation keeps the original. */
fun updateDescription(text: String, article: ArticleModel) {
    if (text.isNotEmpty()) article.description = text
}
