/*
 * Reads cached planet articles from PlanetArticleDao and converts each row into an ArticleModel,
 * narrowing the row id with toInt.
 */
package repository

import app.dao.PlanetArticleDao
import com.zenronix.us.data.model.article.ArticleModel

class PlanetRepository(
    private val planetDao: PlanetArticleDao,
) {
    suspend fun planetArticleDao(): List<ArticleModel> {
        return planetDao.getPlanetArticles().map {
            ArticleModel(it.zodiacSign, it.id.toInt(), it.description, it.image)
        }
    }
}
