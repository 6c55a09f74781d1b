package translation

import com.zenronix.us.data.model.article.ArticleModel

/** Puts the translated text into the article; an empty translation keeps the original. */
fun applyTranslation(translated: String, article: ArticleModel) {
    if (translated.isNotEmpty()) article.description = translated
}
