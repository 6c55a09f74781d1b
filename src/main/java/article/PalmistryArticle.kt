package article

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached selvelin (palmistry) article. */
@Entity(tableName = "selvelin_article")
data class PalmistryArticle(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val zodiacSign: String,
    @JvmField val description: String,
    @JvmField val image: String
)
