/*
 * Serves the home screen's data by reading the user's profile from UserInfoStore, fetching
 * horoscopes, biorhythms, reports and planet articles over HTTP, and caching them through DAOs.
 * Every network method follows one sequence: send the request, turn a failed status into a typed
 * exception, reject a missing body, then cast the body to its response type and map it to a model.
 * The cache side pairs a read method that maps every stored entity to a model with a save method
 * that maps models to entities and swallows any insert error. The request built from preferences
 * at construction is shared by every call that sends it, while the sign, time offset and planet
 * are read fresh from preferences on each call. The day diagram lives in its own preferences file,
 * and the aliases at the end only forward to the methods above.
 */
package repository

import com.zenronix.us.data.database.AppRoomDatabaseService
import com.zenronix.us.data.model.article.ArticleModel
import com.zenronix.us.data.model.biorhythms.SelvitecModel
import com.zenronix.us.data.model.common.UserInfoModel
import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel
import com.zenronix.us.data.model.home.progressDiagram.ProgressDayDiagramModel
import com.zenronix.us.data.model.home.report.ReportModel
import com.zenronix.us.data.network.dto.article.ArticleListResponse
import com.zenronix.us.data.network.dto.base.TimeZoneRequest
import com.zenronix.us.data.network.dto.biorhythms.SelvitecResponse
import com.zenronix.us.data.network.dto.home.prognosis.DailyHoroscopeResponse
import com.zenronix.us.data.network.dto.home.report.AscendantReportResponse
import com.zenronix.us.data.network.dto.home.report.GeneralHouseReportResponse
import com.zenronix.us.data.network.dto.home.report.PersonalityReportResponse
import com.zenronix.us.data.network.dto.home.report.RomanticReportResponse
import app.network.HoroscopeApi
import app.network.StaticDataApi
import app.network.TranslatorApi
import app.storage.UserInfoStore
import app.storage.StepStore
import app.storage.PushStore
import app.storage.RatingStore
import app.storage.DiagramDayPrefs
import app.storage.SelvelinPrefs
import app.storage.EmotionPrefs
import app.storage.AppContext
import app.dao.DailyHoroscopeDao
import app.dao.BlankStatementDao
import app.dao.FavoriteDao
import app.dao.ReportDao
import app.dao.PlanetArticleDao
import app.dao.BiorhythmsDao
import app.error.DateUtils
import app.error.toAscendantReportModel
import app.error.toGeneralHouseReportModel
import app.error.toPersonalityReportModel
import app.error.toReportEntity
import app.error.toReportModel
import app.error.toRomanticReportModel
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.horoscope.util.toEntity
import app.horoscope.util.toHoroscopeModel
import remoteconfig.AppDatabase
import zodiac2.ZodiacSignKt.getSignInfo
import translation.translate
import mapper.toArticleModel
import article.PlanetArticle
import db.SelvitecEntity
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import java.net.HttpURLConnection.HTTP_BAD_METHOD
import java.net.HttpURLConnection.HTTP_ENTITY_TOO_LARGE
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_ACCEPTABLE
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.HttpURLConnection.HTTP_VERSION
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import v7.ReportUtilsKt.randomDelta

/**
 * HttpURLConnection has no constant for status 422, so it is declared here for the error mapping
 * to turn it into UnprocessableEntityException.
 */
private const val HTTP_UNPROCESSABLE_ENTITY = 422

/**
 * Some dependencies are public vals, so callers can reach the API, stores and daily DAO directly
 * as well as through the methods below.
 */
class HomeRepository(
    val homeApi: HoroscopeApi,
    val planetApi: StaticDataApi,
    val preferences: UserInfoStore,
    val userStore: StepStore,
    val dailyHoroscopeDao: DailyHoroscopeDao,
    private val weeklyDao: BlankStatementDao,
    private val monthlyDao: FavoriteDao,
    private val reportDao: ReportDao,
    private val planetArticleDao: PlanetArticleDao,
    private val selvitecDao: BiorhythmsDao,
    private val roomDatabase: AppRoomDatabaseService,
    private val pushStore: PushStore,
    private val ratingStore: RatingStore,
    private val diagramDayPrefs: DiagramDayPrefs,
    private val selvelinPrefs: SelvelinPrefs,
    private val remoteConfig: AppDatabase,
    @JvmField val zodiacStore: EmotionPrefs,
    private val appContext: AppContext,
    private val translationApi: TranslatorApi
) {

    /**
     * Read once from remoteConfig when the repository is constructed.
     */
    private val appVersionCode = remoteConfig.versionCode

    /**
     * Built once at construction and passed to the biorhythm and report endpoints; the daily
     * horoscope calls build their own TimeZoneRequest instead.
     */
    private val baseRequest = DateUtils.createBaseRequest(preferences)

    /**
     * Builds the profile header, with the date formatted as "day MonthName,year/hh:mm am|pm"; for
     * day 5, month 3, year 1990, hour 14 and minute 7 the result is "5 March,1990/02:07 pm".
     */
    fun getUserInfo(): UserInfoModel {
        val name = preferences.name
        val day = preferences.birthDay
        val month = preferences.birthMonth
        val year = preferences.birthYear

        // Birth time is read from the raw preferences under these keys; a missing hour defaults to
        // 12 (noon) and a missing minute to 0, so an unknown time shows as "12:00 pm".
        val hour = preferences.preferences.getInt(
            "PREF_BIRTH_HOUR_USER",
            12
        )
        val minute = preferences.preferences.getInt(
            "PREF_BIRTH_MINUTE_USER",
            0
        )

        val sign = getZodiacSign()

        // Any month outside 1..12, including an unset 0, is shown as January.
        val monthName = when (month) {
            1 -> "January"
            2 -> "February"
            3 -> "March"
            4 -> "April"
            5 -> "May"
            6 -> "June"
            7 -> "July"
            8 -> "August"
            9 -> "September"
            10 -> "October"
            11 -> "November"
            12 -> "December"
            else -> "January"
        }

        // Pads to two digits: 0 gives "00", 7 gives "07" and 45 gives "45".
        val minuteFormatted = when {
            minute == 0 -> "00"
            minute in 1..9 -> "0$minute"
            else -> minute.toString()
        }

        // Converts 24-hour time to 12-hour time: hour 0 gives "12:mm am", 9 gives "09:mm am", 12
        // gives "12:mm pm" and 23 gives "11:mm pm"; an hour outside 0..23 gives "12:00 am" and
        // drops the minute.
        val hourPart = when (hour) {
            0 -> "12:$minuteFormatted am"
            in 1..11 -> "${if (hour < 10) "0$hour" else hour}:$minuteFormatted am"
            12 -> "12:$minuteFormatted pm"
            in 13..23 -> "${if (hour - 12 < 10) "0${hour - 12}" else hour - 12}:$minuteFormatted pm"
            else -> "12:00 am"
        }

        val date = "$day $monthName,$year/$hourPart"
        // Only the third element of the sign's info triple is used, and it fills zodiacImageResId.
        val titleSignDescriptionResId = getSignInfo(sign).third

        return UserInfoModel(
            userName = name,
            zodiacSign = sign,
            birthDate = date,
            zodiacImageResId = titleSignDescriptionResId,
        )
    }

    /**
     * The day's four rates: made with randomDelta() on the first call of a day and kept in
     * DiagramDayPrefs, so every later call of that day returns the same values.
     */
    fun progressDayDiagram(): ProgressDayDiagramModel {
        val prefs = diagramDayPrefs.preferences
        // The day key uses the device's default time zone, so the rates change at local midnight;
        // Locale.US keeps the digits stable whatever the device language.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // If no day has been stored yet, or the stored day differs from today, a new set of rates
        // is written.
        if (prefs.getString("PREF_DIAGRAM_DAY", "") != today) {
            // The day and all four rates go through one editor, so they are replaced together;
            // apply() updates the in-memory preferences at once, which is why the reads just below
            // already see the new values.
            prefs.edit().putString("PREF_DIAGRAM_DAY", today)
                .putInt("PREF_SUCCESS_RATE_OF_DAY", randomDelta())
                .putInt("PREF_LOVE_RATE_OF_DAY", randomDelta())
                .putInt("PREF_HEALTH_RATE_OF_DAY", randomDelta())
                .putInt("PREF_BUSINESS_RATE_OF_DAY", randomDelta())
                .apply()
        }
        return ProgressDayDiagramModel(
            successRateOfDay = prefs.getInt("PREF_SUCCESS_RATE_OF_DAY", 0),
            loveRateOfDay = prefs.getInt("PREF_LOVE_RATE_OF_DAY", 0),
            healthRateOfDay = prefs.getInt("PREF_HEALTH_RATE_OF_DAY", 0),
            businessRateOfDay = prefs.getInt("PREF_BUSINESS_RATE_OF_DAY", 0)
        )
    }

    /**
     * Maps every stored row and returns the first one, or null when the table is empty.
     */
    suspend fun biorhythmsDao(): SelvitecModel? {
        return selvitecDao.getBiorhythms().map {
            SelvitecModel(
                emotionalValue = it.emotionalValue,
                physicalValue = it.physicalValue,
                intellectualValue = it.intellectualValue,
                averageValue = it.averageValue
            )
        }.firstOrNull()
    }

    /**
     * Used to cache the result of biorhythms() so that biorhythmsDao() can serve it later; the
     * caller is never told whether the write succeeded.
     */
    suspend fun saveBiorhythmsToDB(selvitecModel: SelvitecModel) {
        try {
            val entity = SelvitecEntity(
                emotionalValue = selvitecModel.emotionalValue,
                physicalValue = selvitecModel.physicalValue,
                intellectualValue = selvitecModel.intellectualValue,
                averageValue = selvitecModel.averageValue
            )
            selvitecDao.insertBiorhythms(entity)
        } catch (e: Exception) {
            // Cache write failures are ignored
        }
    }

    /**
     * Fetches the biorhythm percentages with the shared base request; the status handling here is
     * repeated word for word in every network method below.
     */
    suspend fun biorhythms(): SelvitecModel {
        val response = homeApi.getSelvitec(baseRequest)
        if (!response.isSuccessful()) {
            // The error body is read once into a string; a missing error body becomes an empty
            // string rather than null.
            val errorBodyString = response.errorBody()?.string().orEmpty()
            // The error body is parsed only when present, and the parsed message reaches only
            // NotFoundException and the generic fallback.
            val backendMessage = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            // Maps status codes to exceptions: 401 and 403 both give UnauthorizedException, 405
            // and 406 both give MethodNotAllowedException, and 500 through 505 give
            // ServerErrorException. Any other failure, for example 400 or 429, becomes a plain
            // Exception carrying the backend message.
            when (response.code()) {
                HTTP_FORBIDDEN -> throw UnauthorizedException()
                HTTP_UNAUTHORIZED -> throw UnauthorizedException()
                HTTP_ENTITY_TOO_LARGE -> throw PayloadTooLargeException()
                HTTP_UNPROCESSABLE_ENTITY -> throw UnprocessableEntityException()
                HTTP_NOT_FOUND -> throw NotFoundException(backendMessage)
                HTTP_BAD_METHOD -> throw MethodNotAllowedException()
                HTTP_NOT_ACCEPTABLE -> throw MethodNotAllowedException()
                in HTTP_INTERNAL_ERROR..HTTP_VERSION -> throw ServerErrorException()
                else -> throw Exception(backendMessage)
            }
        }

        // A successful response can still have no body. When the error body is also absent the
        // result is a RuntimeException, and otherwise an EmptyBodyException, so callers can tell
        // the two cases apart.
        val responseBody = response?.body()
        if (response?.body() == null && response.errorBody() == null) {
            throw RuntimeException("Response body is null")
        } else if (response.body() == null) {
            throw EmptyBodyException("Response body is null")
        }

        // Safe here because the null checks above have ruled out a missing body.
        val horoscopeData = responseBody as SelvitecResponse
        // A missing section or percent becomes 0, so a partial response still produces a complete
        // model.
        return SelvitecModel(
            emotionalValue = horoscopeData.emotional?.percent ?: 0,
            physicalValue = horoscopeData.physical?.percent ?: 0,
            intellectualValue = horoscopeData.intellectual?.percent ?: 0,
            averageValue = horoscopeData.average?.percent ?: 0,
        )
    }

    /**
     * Returns every cached daily horoscope in DAO order and an empty list when nothing is cached;
     * the entity's number field fills the model's date, and its date field fills fullDate.
     */
    suspend fun dailyHoroscopeDao(): List<DailyHoroscopeModel> {
        return dailyHoroscopeDao.getDailyHoroscopes().map {
            DailyHoroscopeModel(
                zodiacSign = it.zodiacSign,
                date = it.number,
                prediction = it.prediction,
                fullDate = it.date
            )
        }
    }

    /**
     * Converts each model with toEntity() and inserts the whole list in one DAO call; a failure in
     * either the conversion or the insert discards the entire batch.
     */
    suspend fun savePeriodicHoroscopesToDB(data: List<DailyHoroscopeModel>) {
        try {
            val list = data.map {
                it.toEntity()
            }
            dailyHoroscopeDao.insertDailyHoroscope(list)
        } catch (e: Exception) {
            // Cache write failures are ignored
        }
    }

    /**
     * Sends the stored time offset and the user's sign, not the base request, so the server picks
     * the day according to the user's offset.
     */
    suspend fun dailyHoroscopeApi(): DailyHoroscopeModel {
        val timeZone = TimeZoneRequest(timeOffset = getTimeZoneOffset())
        val response = homeApi.getDailyHoroscope(timeZone, getZodiacSign())
        if (!response.isSuccessful()) {
            val errorBodyString = response.errorBody()?.string().orEmpty()
            val backendMessage = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            when (response.code()) {
                HTTP_FORBIDDEN -> throw UnauthorizedException()
                HTTP_UNAUTHORIZED -> throw UnauthorizedException()
                HTTP_ENTITY_TOO_LARGE -> throw PayloadTooLargeException()
                HTTP_UNPROCESSABLE_ENTITY -> throw UnprocessableEntityException()
                HTTP_NOT_FOUND -> throw NotFoundException(backendMessage)
                HTTP_BAD_METHOD -> throw MethodNotAllowedException()
                HTTP_NOT_ACCEPTABLE -> throw MethodNotAllowedException()
                in HTTP_INTERNAL_ERROR..HTTP_VERSION -> throw ServerErrorException()
                else -> throw Exception(backendMessage)
            }
        }

        val responseBody = response?.body()
        if (response?.body() == null && response.errorBody() == null) {
            throw RuntimeException("Response body is null")
        } else if (response.body() == null) {
            throw EmptyBodyException("Response body is null")
        }

        val data = responseBody as DailyHoroscopeResponse
        return data.toHoroscopeModel()
    }

    /**
     * The same flow as dailyHoroscopeApi(), but against the previous-day endpoint.
     */
    suspend fun previousDailyHoroscopeApi(): DailyHoroscopeModel {
        val timeZone = TimeZoneRequest(timeOffset = getTimeZoneOffset())
        val response = homeApi.getPreviousDailyHoroscope(timeZone, getZodiacSign())
        if (!response.isSuccessful()) {
            val errorBodyString = response.errorBody()?.string().orEmpty()
            val backendMessage = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            when (response.code()) {
                HTTP_FORBIDDEN -> throw UnauthorizedException()
                HTTP_UNAUTHORIZED -> throw UnauthorizedException()
                HTTP_ENTITY_TOO_LARGE -> throw PayloadTooLargeException()
                HTTP_UNPROCESSABLE_ENTITY -> throw UnprocessableEntityException()
                HTTP_NOT_FOUND -> throw NotFoundException(backendMessage)
                HTTP_BAD_METHOD -> throw MethodNotAllowedException()
                HTTP_NOT_ACCEPTABLE -> throw MethodNotAllowedException()
                in HTTP_INTERNAL_ERROR..HTTP_VERSION -> throw ServerErrorException()
                else -> throw Exception(backendMessage)
            }
        }

        val responseBody = response?.body()
        if (response?.body() == null && response.errorBody() == null) {
            throw RuntimeException("Response body is null")
        } else if (response.body() == null) {
            throw EmptyBodyException("Response body is null")
        }

        val data = responseBody as DailyHoroscopeResponse
        return data.toHoroscopeModel()
    }

    /**
     * The same flow as dailyHoroscopeApi(), but against the next-day endpoint.
     */
    suspend fun nextDailyHoroscopeApi(): DailyHoroscopeModel {
        val timeZone = TimeZoneRequest(timeOffset = getTimeZoneOffset())
        val response = homeApi.getNextDailyHoroscope(timeZone, getZodiacSign())
        if (!response.isSuccessful()) {
            val errorBodyString = response.errorBody()?.string().orEmpty()
            val backendMessage = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            when (response.code()) {
                HTTP_FORBIDDEN -> throw UnauthorizedException()
                HTTP_UNAUTHORIZED -> throw UnauthorizedException()
                HTTP_ENTITY_TOO_LARGE -> throw PayloadTooLargeException()
                HTTP_UNPROCESSABLE_ENTITY -> throw UnprocessableEntityException()
                HTTP_NOT_FOUND -> throw NotFoundException(backendMessage)
                HTTP_BAD_METHOD -> throw MethodNotAllowedException()
                HTTP_NOT_ACCEPTABLE -> throw MethodNotAllowedException()
                in HTTP_INTERNAL_ERROR..HTTP_VERSION -> throw ServerErrorException()
                else -> throw Exception(backendMessage)
            }
        }

        val responseBody = response?.body()
        if (response?.body() == null && response.errorBody() == null) {
            throw RuntimeException("Response body is null")
        } else if (response.body() == null) {
            throw EmptyBodyException("Response body is null")
        }

        val data = responseBody as DailyHoroscopeResponse
        return data.toHoroscopeModel()
    }

    /**
     * All four report methods return the same ReportModel type, each mapped from its own response
     * type, so their results can be cached together through saveReportToDB().
     */
    suspend fun generalAscendantReportApi(): ReportModel {
        val response = homeApi.getAscendantReport(baseRequest)
        if (!response.isSuccessful()) {
            val errorBodyString = response.errorBody()?.string().orEmpty()
            val backendMessage = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            when (response.code()) {
                HTTP_FORBIDDEN -> throw UnauthorizedException()
                HTTP_UNAUTHORIZED -> throw UnauthorizedException()
                HTTP_ENTITY_TOO_LARGE -> throw PayloadTooLargeException()
                HTTP_UNPROCESSABLE_ENTITY -> throw UnprocessableEntityException()
                HTTP_NOT_FOUND -> throw NotFoundException(backendMessage)
                HTTP_BAD_METHOD -> throw MethodNotAllowedException()
                HTTP_NOT_ACCEPTABLE -> throw MethodNotAllowedException()
                in HTTP_INTERNAL_ERROR..HTTP_VERSION -> throw ServerErrorException()
                else -> throw Exception(backendMessage)
            }
        }

        val responseBody = response?.body()
        if (response?.body() == null && response.errorBody() == null) {
            throw RuntimeException("Response body is null")
        } else if (response.body() == null) {
            throw EmptyBodyException("Response body is null")
        }

        val data = responseBody as AscendantReportResponse
        return data.toAscendantReportModel()
    }

    suspend fun generalHouseReportApi(): ReportModel {
        // Besides the base request, this call sends the planet currently stored in preferences, so
        // changing that setting changes the next fetch.
        val response = homeApi.getGeneralHouseReport(baseRequest, preferences.planet)
        if (!response.isSuccessful()) {
            val errorBodyString = response.errorBody()?.string().orEmpty()
            val backendMessage = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            when (response.code()) {
                HTTP_FORBIDDEN -> throw UnauthorizedException()
                HTTP_UNAUTHORIZED -> throw UnauthorizedException()
                HTTP_ENTITY_TOO_LARGE -> throw PayloadTooLargeException()
                HTTP_UNPROCESSABLE_ENTITY -> throw UnprocessableEntityException()
                HTTP_NOT_FOUND -> throw NotFoundException(backendMessage)
                HTTP_BAD_METHOD -> throw MethodNotAllowedException()
                HTTP_NOT_ACCEPTABLE -> throw MethodNotAllowedException()
                in HTTP_INTERNAL_ERROR..HTTP_VERSION -> throw ServerErrorException()
                else -> throw Exception(backendMessage)
            }
        }

        val responseBody = response?.body()
        if (response?.body() == null && response.errorBody() == null) {
            throw RuntimeException("Response body is null")
        } else if (response.body() == null) {
            throw EmptyBodyException("Response body is null")
        }

        val data = responseBody as GeneralHouseReportResponse
        return data.toGeneralHouseReportModel()
    }

    /**
     * Fetches the romantic report with the shared base request and the same error handling as
     * above.
     */
    suspend fun romanticPersonalityReportApi(): ReportModel {
        val response = homeApi.getRomanticReport(baseRequest)
        if (!response.isSuccessful()) {
            val errorBodyString = response.errorBody()?.string().orEmpty()
            val backendMessage = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            when (response.code()) {
                HTTP_FORBIDDEN -> throw UnauthorizedException()
                HTTP_UNAUTHORIZED -> throw UnauthorizedException()
                HTTP_ENTITY_TOO_LARGE -> throw PayloadTooLargeException()
                HTTP_UNPROCESSABLE_ENTITY -> throw UnprocessableEntityException()
                HTTP_NOT_FOUND -> throw NotFoundException(backendMessage)
                HTTP_BAD_METHOD -> throw MethodNotAllowedException()
                HTTP_NOT_ACCEPTABLE -> throw MethodNotAllowedException()
                in HTTP_INTERNAL_ERROR..HTTP_VERSION -> throw ServerErrorException()
                else -> throw Exception(backendMessage)
            }
        }

        val responseBody = response?.body()
        if (response?.body() == null && response.errorBody() == null) {
            throw RuntimeException("Response body is null")
        } else if (response.body() == null) {
            throw EmptyBodyException("Response body is null")
        }

        val data = responseBody as RomanticReportResponse
        return data.toRomanticReportModel()
    }

    /**
     * Fetches the personality report with the shared base request and the same error handling as
     * above.
     */
    suspend fun personalityReportApi(): ReportModel {
        val response = homeApi.getPersonalityReport(baseRequest)
        if (!response.isSuccessful()) {
            val errorBodyString = response.errorBody()?.string().orEmpty()
            val backendMessage = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            when (response.code()) {
                HTTP_FORBIDDEN -> throw UnauthorizedException()
                HTTP_UNAUTHORIZED -> throw UnauthorizedException()
                HTTP_ENTITY_TOO_LARGE -> throw PayloadTooLargeException()
                HTTP_UNPROCESSABLE_ENTITY -> throw UnprocessableEntityException()
                HTTP_NOT_FOUND -> throw NotFoundException(backendMessage)
                HTTP_BAD_METHOD -> throw MethodNotAllowedException()
                HTTP_NOT_ACCEPTABLE -> throw MethodNotAllowedException()
                in HTTP_INTERNAL_ERROR..HTTP_VERSION -> throw ServerErrorException()
                else -> throw Exception(backendMessage)
            }
        }

        val responseBody = response?.body()
        if (response?.body() == null && response.errorBody() == null) {
            throw RuntimeException("Response body is null")
        } else if (response.body() == null) {
            throw EmptyBodyException("Response body is null")
        }
        val data = responseBody as PersonalityReportResponse
        return data.toPersonalityReportModel()
    }

    /**
     * Reads every cached report of any kind and maps it back with toReportModel().
     */
    suspend fun reportDao(): List<ReportModel> {
        return reportDao.getReports().map {
            it.toReportModel()
        }
    }

    /**
     * Converts each report with toReportEntity() and inserts the list in one call; any failure
     * drops the whole batch.
     */
    suspend fun saveReportToDB(data: List<ReportModel>) {
        try {
            val list = data.map {
                it.toReportEntity()
            }
            reportDao.insertReport(list)
        } catch (e: Exception) {
            // Cache write failures are ignored
        }
    }

    /**
     * The response holds article groups for every sign, but only the group whose nameSign equals
     * the user's sign is kept.
     */
    suspend fun planetArticle(): List<ArticleModel> {
        val response = planetApi.getPlanetArticles()
        if (!response.isSuccessful()) {
            val errorBodyString = response.errorBody()?.string().orEmpty()
            val backendMessage = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            when (response.code()) {
                HTTP_FORBIDDEN -> throw UnauthorizedException()
                HTTP_UNAUTHORIZED -> throw UnauthorizedException()
                HTTP_ENTITY_TOO_LARGE -> throw PayloadTooLargeException()
                HTTP_UNPROCESSABLE_ENTITY -> throw UnprocessableEntityException()
                HTTP_NOT_FOUND -> throw NotFoundException(backendMessage)
                HTTP_BAD_METHOD -> throw MethodNotAllowedException()
                HTTP_NOT_ACCEPTABLE -> throw MethodNotAllowedException()
                in HTTP_INTERNAL_ERROR..HTTP_VERSION -> throw ServerErrorException()
                else -> throw Exception(backendMessage)
            }
        }

        val responseBody = response?.body()
        if (response?.body() == null && response.errorBody() == null) {
            throw RuntimeException("Response body is null")
        } else if (response.body() == null) {
            throw EmptyBodyException("Response body is null")
        }
        val data = responseBody as ArticleListResponse
        val model = mutableListOf<ArticleModel>()
        val sign = getZodiacSign()
        // Null groups, null article lists and null articles are skipped. If several groups share
        // the user's sign, their articles are appended in response order.
        data.data?.forEach {
            if (it?.nameSign == sign) {
                it.articles?.forEach { response ->
                    if (response != null) {
                        model.add(response.toArticleModel(sign, ""))
                    }
                }
            }
        }
        // Articles with an empty description are dropped; for example, a matching group holding
        // three articles, one of them null and one with an empty description, returns one article.
        return model.filter {
            it.description.isNotEmpty()
        }
    }

    /**
     * The entity's fields are passed positionally as sign, id converted with toInt(), description
     * and image.
     */
    suspend fun planetArticleDao(): List<ArticleModel> {
        return planetArticleDao.getPlanetArticles().map {
            ArticleModel(
                it.zodiacSign,
                it.id.toInt(),
                it.description,
                it.image
            )
        }
    }

    /**
     * Every row is built with id 0L, so the model's id is not carried into the cache.
     */
    suspend fun savePlanetArticleToDB(data: List<ArticleModel>) {
        try {
            val list = data.map {
                PlanetArticle(
                    0L,
                    it.zodiacSign,
                    it.description,
                    it.image
                )
            }
            planetArticleDao.insertPlanetArticle(list)
        } catch (e: Exception) {
            // Cache write failures are ignored
        }
    }

    /**
     * Read from preferences on each call, so network requests always use the sign stored at that
     * moment.
     */
    fun getZodiacSign(): String {
        return preferences.zodiacSign
    }

    /**
     * Read from preferences on each call and sent as the offset in TimeZoneRequest.
     */
    fun getTimeZoneOffset(): Float {
        return preferences.timeZone
    }

    suspend fun translate(message: String): String {
        // The call has two arguments, so it resolves to the imported top-level translate and not
        // to this one-argument member, which means the method does not call itself.
        return translate(translationApi, message)
    }

    // The names the home coroutines call these members by.
    val database: AppRoomDatabaseService get() = roomDatabase
    /**
     * The get prefix does not say where data comes from: getBiorhythmsDao reads the cache, while
     * getBiorhythms calls the network.
     */
    suspend fun getBiorhythmsDao() = biorhythmsDao()
    suspend fun getBiorhythms() = biorhythms()
    suspend fun saveBiorhythms(selvitecModel: SelvitecModel) = saveBiorhythmsToDB(selvitecModel)
    /**
     * For articles, get reads the cache and fetch calls the network.
     */
    suspend fun getPlanetArticles() = planetArticleDao()
    suspend fun fetchPlanetArticles() = planetArticle()
    suspend fun savePlanetArticles(data: List<ArticleModel>) = savePlanetArticleToDB(data)
    /**
     * Returns the cached reports from reportDao().
     */
    suspend fun getDormeNex() = reportDao()
    suspend fun getGeneralAscendantReport() = generalAscendantReportApi()
    suspend fun getPersonalityReport() = personalityReportApi()
    suspend fun getRomanticPersonalityReport() = romanticPersonalityReportApi()
    suspend fun getGeneralHouseReport() = generalHouseReportApi()
    suspend fun saveReports(data: List<ReportModel>) = saveReportToDB(data)
    /**
     * getDailyHoroscopes (plural) reads the cached list, while getDailyHoroscope (singular) and
     * its next and previous variants call the network.
     */
    suspend fun getDailyHoroscopes() = dailyHoroscopeDao()
    suspend fun saveDailyHoroscopes(data: List<DailyHoroscopeModel>) = savePeriodicHoroscopesToDB(data)
    suspend fun getDailyHoroscope() = dailyHoroscopeApi()
    suspend fun getNextDailyHoroscope() = nextDailyHoroscopeApi()
    suspend fun getPreviousDailyHoroscope() = previousDailyHoroscopeApi()
}
