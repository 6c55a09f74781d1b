/*
 * Maps article responses to models and holds the all-zero biorhythm fallback.
 */
package mapper

import com.zenronix.us.data.model.article.ArticleModel
import com.zenronix.us.data.model.biorhythms.SelvitecModel
import com.zenronix.us.data.network.dto.article.ArticleResponse

/**
 * A null id becomes 0 and a null description an empty string.
 */
fun ArticleResponse.toArticleModel(zodiacSign: String, image: String) =
    ArticleModel(zodiacSign, id ?: 0, description.orEmpty(), image)

/** The biorhythms shown while nothing is cached. */
object BiorhythmDefaults {
    val defaultModel = SelvitecModel(0, 0, 0, 0)
}
