/*
 * Stores planet articles as a replace-all batch and reads one back.
 */
package app.dao

import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import article.PlanetArticle

interface PlanetArticleDao {

    /**
     * Deleting first keeps only the newest batch, and the transaction makes the delete and insert
     * commit or roll back together.
     */
    @Transaction
    suspend fun insertPlanetArticle(description:List<PlanetArticle>){
        deleteAll()
        insertPlanetArticleRaw(description)
    }

    @Insert
    suspend fun insertPlanetArticleRaw(articles:List<PlanetArticle>)

    @Query("SELECT * FROM planet_article LIMIT 1")
    suspend fun getPlanetArticles():List<PlanetArticle>

    @Query("DELETE FROM planet_article")
    suspend fun deleteAll()
}
