/*
 * Stores palmistry articles in selvelin_article as a replace-all batch inside one transaction and
 * reads the whole table back.
 */
package app.dao

import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import article.PalmistryArticle

interface SelvelinArticleDao {

    @Transaction
    suspend fun insertSelvelinArticle(description:List<PalmistryArticle>){
        deleteAll()
        insertSelvelinArticleRaw(description)
    }

    @Insert
    suspend fun insertSelvelinArticleRaw(articles:List<PalmistryArticle>)

    /**
     * Returns every stored article.
     */
    @Query("SELECT * FROM selvelin_article")
    suspend fun getSelvelinArticles():List<PalmistryArticle>

    /**
     * insertSelvelinArticle runs this before every insert, so passing an empty list leaves the
     * table empty.
     */
    @Query("DELETE FROM selvelin_article")
    suspend fun deleteAll()
}
