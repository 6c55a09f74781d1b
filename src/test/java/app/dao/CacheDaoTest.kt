/*
 * Robolectric tests of the Room DAOs against an in-memory database built for each test class
 * instance, so every test starts empty. They check four things: list inserts replace what was
 * cached, article types stay in separate tables, single-row tables keep only the newest row, and
 * deleteAll empties one table while clearAll empties every table read here. Generated ids are
 * reset to 0 with copy before comparing, so equality checks only the data.
 */
package app.dao

import androidx.room.Room
import article.PalmistryArticle
import article.PlanetArticle
import com.zenronix.us.data.database.AppRoomDatabaseService
import db.SelvitecEntity
import horoscope.Daily
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import report.Report
import zodiac.ZodiacSignEntity

@RunWith(RobolectricTestRunner::class)
class CacheDaoTest {
    /**
     * Main-thread queries are allowed because the DAO calls run inside runBlocking on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabaseService::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun dailyAndReportListsReplaceTheCachedRows() = runBlocking {
        val dao = db.dailyHoroscopeDao()
        dao.insertDailyHoroscope(listOf(Daily(0, "Leo", 1, "old", "01.01.2024")))
        val days = (1..3).map { Daily(0, "Aries", it, "text $it", "0$it.02.2024") }
        dao.insertDailyHoroscope(days)
        // Only the three Aries rows come back: the earlier Leo row is expected to be gone, not
        // kept alongside them.
        assertEquals(days, dao.getDailyHoroscopes().map { it.copy(id = 0) })

        val reports = listOf(Report(0, 5, "personality", "body", "", 0), Report(0, 5, "romantic", "love", "x", 2))
        db.reportDao().insertReport(reports)
        // Inserting the same list twice must still leave two rows, not four.
        db.reportDao().insertReport(reports)
        assertEquals(reports, db.reportDao().getReports().map { it.copy(id = 0) })
    }

    @Test
    fun articlesRoundTripInTheirOwnTables() = runBlocking {
        val planets = listOf(PlanetArticle(0, "Mars", "red", "mars.png"), PlanetArticle(0, "Venus", "bright", "venus.png"))
        val palms = listOf(PalmistryArticle(0, "Heart line", "long", "heart.png"))
        db.planetArticleDao().insertPlanetArticle(planets)
        db.selvelinArticleDao().insertSelvelinArticle(palms)
        assertEquals(planets, db.planetArticleDao().getPlanetArticles().map { it.copy(id = 0) })
        assertEquals(palms, db.selvelinArticleDao().getSelvelinArticles().map { it.copy(id = 0) })
    }

    @Test
    fun singleRowTablesKeepTheLatestValue() = runBlocking {
        val bio = db.biorhythmsDao()
        bio.insertBiorhythms(SelvitecEntity(emotionalValue = 10, physicalValue = 20, intellectualValue = 30, averageValue = 20))
        bio.insertBiorhythms(SelvitecEntity(emotionalValue = -5, physicalValue = 50, intellectualValue = 80, averageValue = 41))
        // Only the second write is read back, with its negative emotional value kept as stored.
        assertEquals(listOf(SelvitecEntity(emotionalValue = -5, physicalValue = 50, intellectualValue = 80, averageValue = 41)),
            bio.getBiorhythms().map { it.copy(id = 0) })

        // The repository's form: a ForecastDao called as suspend, the entity with the default id.
        val forecast: ForecastDao = db.zodiacSignDescriptionDao()
        forecast.insert(ZodiacSignEntity(0, "first", 1))
        forecast.insert(ZodiacSignEntity(0, "second", 1))
        // The second insert is expected to overwrite the first, leaving one row with the later
        // text.
        assertEquals(listOf(ZodiacSignEntity(1, "second")), forecast.getAll())
    }

    @Test
    fun deleteAllAndClearAllEmptyTheTables() = runBlocking {
        db.reportDao().insertReport(listOf(Report(0, 1, "t", "r", "o", 0)))
        db.planetArticleDao().insertPlanetArticle(listOf(PlanetArticle(0, "Moon", "d", "i")))
        db.reportDao().deleteAll()
        assertTrue(db.reportDao().getReports().isEmpty())
        // Deleting the reports leaves the planet table untouched.
        assertEquals(1, db.planetArticleDao().getPlanetArticles().size)

        db.zodiacSignDescriptionDao().insert(ZodiacSignEntity(1, "d"))
        db.clearAll()
        assertTrue(db.planetArticleDao().getPlanetArticles().isEmpty())
        assertTrue(db.zodiacSignDescriptionDao().getAll().isEmpty())
    }
}
