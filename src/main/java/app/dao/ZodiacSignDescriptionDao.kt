package app.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import zodiac.ZodiacSignEntity

/** The suspend form of ForecastDao that Kotlin callers see. */
interface ZodiacSignDescriptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(forecast: ZodiacSignEntity)

    @Query("SELECT * FROM zodiac_sign_description")
    suspend fun getAll(): List<ZodiacSignEntity>
}
