/*
 * Fetches the current, next and previous daily horoscope from HoroscopeApi, stores horoscope lists
 * through DailyHoroscopeDao and reads them back as DailyHoroscopeModel values. The three fetch
 * methods share one path: resolve the string argument, wrap the stored float offset in a
 * TimeZoneRequest, call the endpoint, map a failed status to a typed exception, reject a missing
 * body and convert the body with toHoroscopeModel. Both request values are read from UserInfoStore
 * through getTimeZoneOffset and getTimeZoneId, so they reflect the preferences at the moment of
 * the call. Translation is a separate call that forwards text to TranslatorApi.
 */
package repository

import app.dao.DailyHoroscopeDao
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.horoscope.util.toEntity
import app.horoscope.util.toHoroscopeModel
import app.network.HoroscopeApi
import app.network.TranslatorApi
import app.storage.UserInfoStore
import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel
import com.zenronix.us.data.network.dto.base.TimeZoneRequest
import translation.translate

/**
 * Repository responsible for retrieving, caching, and converting horoscope data.
 *
 * Responsibilities:
 * - Fetch horoscopes from API using current user info and date window.
 * - Translate and parse API responses.
 * - Store parsed horoscopes into the local database.
 * - Load horoscopes from local database.
 */
class HoroscopeRepository(
    private val api: HoroscopeApi,                  // remote API service
    val preferences: UserInfoStore,         // user preferences (selected planet, etc.)
    private val dao: DailyHoroscopeDao,              // local database for persistence
    private val translatorApi: TranslatorApi
) {

    /**
     * Never returns null: every path returns a mapped model or throws.
     */
    suspend fun fetchNextDailyHoroscopeFromApi(
        timeZone: String? = null
    ): DailyHoroscopeModel {
        // A null argument falls back to getTimeZoneId, which returns preferences.zodiacSign, and
        // that string is sent as nextTimeZone while the offset goes in the request body.
        val timeZoneValue = timeZone ?: getTimeZoneId()
        val request = TimeZoneRequest(getTimeZoneOffset())

        val response = api.getNextDailyHoroscope(
            timeZone = request,
            nextTimeZone = timeZoneValue
        )
        if (!response.isSuccessful) {
            val errorBodyString = response.errorBody()?.string() ?: ""
            val message = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            // Status mapping: 401 or 403 become UnauthorizedException and 404 becomes
            // NotFoundException with the parsed message. 405 or 406, 413 and 422 map to their own
            // types without a message, and 500 through 505 become ServerErrorException. Anything
            // else, such as 429, becomes a plain Exception carrying the message, which is empty
            // when the error body was.
            throw when (response.raw().code) {
                401, 403 -> UnauthorizedException()
                404 -> NotFoundException(message)
                405, 406 -> MethodNotAllowedException()
                413 -> PayloadTooLargeException()
                422 -> UnprocessableEntityException()
                in 500..505 -> ServerErrorException()
                else -> Exception(message)
            }
        }

        val body = response.body()
        // This check is reached only after a successful status; a null body throws
        // RuntimeException if errorBody is also null and EmptyBodyException otherwise.
        if (body == null && response.errorBody() == null)
            throw RuntimeException("Response body is null")
        if (body == null) {
            throw EmptyBodyException("Response body is null")
        }
        return body.toHoroscopeModel()
    }

    suspend fun fetchPreviousDailyHoroscopeFromApi(
        timeZone: String? = null
    ): DailyHoroscopeModel {
        // Uses the same fallback and request shape as the next-day fetch, but the resolved string
        // goes in previousTimeZone.
        val timeZoneValue = timeZone ?: getTimeZoneId()
        val request = TimeZoneRequest(getTimeZoneOffset())

        val response = api.getPreviousDailyHoroscope(
            timeZone = request,
            previousTimeZone = timeZoneValue
        )
        if (!response.isSuccessful) {
            val errorBodyString = response.errorBody()?.string() ?: ""
            val message = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            throw when (response.raw().code) {
                401, 403 -> UnauthorizedException()
                404 -> NotFoundException(message)
                405, 406 -> MethodNotAllowedException()
                413 -> PayloadTooLargeException()
                422 -> UnprocessableEntityException()
                in 500..505 -> ServerErrorException()
                else -> Exception(message)
            }
        }

        val body = response.body()
        if (body == null && response.errorBody() == null)
            throw RuntimeException("Response body is null")
        if (body == null) {
            throw EmptyBodyException("Response body is null")
        }
        return body.toHoroscopeModel()
    }

    /**
     * Like the next and previous fetches, the return type is non-null. Argument fallback and
     * error handling are identical.
     */
    suspend fun fetchDailyHoroscopeFromApi(
        timeZone: String? = null
    ): DailyHoroscopeModel {
        val timeZoneValue = timeZone ?: getTimeZoneId()
        val request = TimeZoneRequest(getTimeZoneOffset())

        // The resolved string is sent as currentTimeZone, and the failure mapping and body checks
        // match the other two fetches.
        val response = api.getDailyHoroscope(
            timeZone = request,
            currentTimeZone = timeZoneValue
        )
        if (!response.isSuccessful) {
            val errorBodyString = response.errorBody()?.string() ?: ""
            val message = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            throw when (response.raw().code) {
                401, 403 -> UnauthorizedException()
                404 -> NotFoundException(message)
                405, 406 -> MethodNotAllowedException()
                413 -> PayloadTooLargeException()
                422 -> UnprocessableEntityException()
                in 500..505 -> ServerErrorException()
                else -> Exception(message)
            }
        }

        val body = response.body()
        if (body == null && response.errorBody() == null)
            throw RuntimeException("Response body is null")
        if (body == null) {
            throw EmptyBodyException("Response body is null")
        }
        return body.toHoroscopeModel()
    }

    suspend fun savePeriodicHoroscopesToDB(periodicHoroscopelList: List<DailyHoroscopeModel>) {
        try {
            // The whole list is converted before the single batch insert, so a conversion failure
            // stores nothing; every exception is caught and dropped, and an empty list is passed
            // on as an empty insert.
            val entities = periodicHoroscopelList.map { it.toEntity() }
            dao.insertDailyHoroscope(entities)
        } catch (e: Exception) {
        }
    }

    /**
     * Delegates to the translate extension on TranslatorApi, and this method neither caches nor
     * stores the result.
     */
    suspend fun fetchTranslatedText(text: String): String = translatorApi.translate(text)

    /**
     * Each entity becomes a model with entity.number as date and entity.date as fullDate, keeping
     * the DAO's order, so an empty table gives an empty list.
     */
    suspend fun loadDailyHoroscopesFromDao() =
        dao.getDailyHoroscopes().map { entity ->
            DailyHoroscopeModel(
                date = entity.number,
                prediction = entity.prediction,
                fullDate = entity.date,
                zodiacSign = entity.zodiacSign
            )
        }

    fun getTimeZoneOffset(): Float {
        return preferences.timeZone
    }

    fun getTimeZoneId(): String {
        return preferences.zodiacSign
    }
}
