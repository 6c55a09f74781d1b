package com.zenronix.us.data.database

import androidx.room.RoomDatabase
import app.dao.BiorhythmsDao
import app.dao.BlankStatementDao
import app.dao.DailyHoroscopeDao
import app.dao.FavoriteDao
import app.dao.ForecastDao
import app.dao.PlanetArticleDao
import app.dao.ReportDao
import app.dao.SelvelinArticleDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's Room cache; AppRoomDatabaseService_Impl creates the tables and the DAOs. */
abstract class AppRoomDatabaseService : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun blankStatementDao(): BlankStatementDao
    abstract fun dailyHoroscopeDao(): DailyHoroscopeDao
    abstract fun reportDao(): ReportDao
    abstract fun zodiacSignDescriptionDao(): ForecastDao
    abstract fun selvelinArticleDao(): SelvelinArticleDao
    abstract fun planetArticleDao(): PlanetArticleDao
    abstract fun biorhythmsDao(): BiorhythmsDao

    /** Empties every table off the main thread. */
    suspend fun clearAll() = withContext(Dispatchers.IO) { clearAllTables() }

    companion object {
        /** The one database of the process, built by ServiceFactory. */
        @Volatile
        @JvmField
        var instance: AppRoomDatabaseService? = null
    }
}
