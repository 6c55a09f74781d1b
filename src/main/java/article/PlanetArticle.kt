package article

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached planet article. */
@Entity(tableName = "planet_article")
data class PlanetArticle(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val zodiacSign: String,
    @JvmField val description: String,
    @JvmField val image: String
)
