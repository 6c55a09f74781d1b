/*
 * Replaces the daily table's contents with a new list inside one transaction and reads back stored
 * horoscopes.
 */
package app.dao

import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import horoscope.Daily

interface DailyHoroscopeDao {

    @Transaction
    suspend fun insertDailyHoroscope(dailyHoroscopes: List<Daily>){
        deleteAll()
        insertDailyHoroscopeRaw(dailyHoroscopes)
    }

    @Insert
    suspend fun insertDailyHoroscopeRaw(dailyHoroscopes: List<Daily>)

    /**
     * Because of LIMIT 1, the returned list holds zero or one entry, even after many rows were
     * inserted.
     */
    @Query("SELECT * FROM daily LIMIT 1")
    suspend fun getDailyHoroscopes():List<Daily>

    @Query("DELETE FROM daily")
    suspend fun deleteAll()
}
