/*
 * Keeps a single zodiac sign description in step between HoroscopeApi and the local ForecastDao
 * store. A remote fetch builds its request from UserInfoStore, maps a failed HTTP status to a
 * typed exception and turns a successful body into a ZodiacSignModel. A caller can then pass that
 * model to the insert method and later read it back through the DAO load. The three members at the
 * end only forward to these methods under other names, and the translator property exposes the
 * injected TranslatorApi.
 */
package repository

import app.dao.ForecastDao
import app.error.DateUtils
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.network.HoroscopeApi
import app.network.TranslatorApi
import app.storage.UserInfoStore
import com.zenronix.us.data.model.description_zodiac.ZodiacSignModel
import zodiac.ZodiacSignEntity

/**
 * Repository responsible for retrieving and caching ZodiacSign data.
 *
 * Responsibilities:
 * - Fetch ZodiacSigns from API using current user info and date window.
 * - Store fetched ZodiacSigns into the local database.
 * - Load ZodiacSigns from local database.
 */
class DescriptionZodiacSignsRepository(
    private val api: HoroscopeApi,                  // remote API service
    val preferences: UserInfoStore,         // user preferences (selected planet, etc.)
    private val dao: ForecastDao,              // local database for persistence
    private val translatorApi: TranslatorApi
) {

    suspend fun insertZodiacSignDescription(description: ZodiacSignModel) {
        try {
            // Blank descriptions are never written, and any exception from the insert is caught
            // and dropped, so the caller cannot tell whether a row was stored.
            if (description.description.isNotEmpty()) {
                dao.insert(
                    ZodiacSignEntity(
                        description = description.description
                    )
                )
            }
        } catch (e: Exception) {
        }
    }

    suspend fun loadZodiacSignsFromDao(): ZodiacSignModel? {
        val entities = dao.getAll()
        // Every stored row is mapped but only the first is returned, so an empty table yields
        // null.
        return entities.map { entity ->
            ZodiacSignModel(
                description = entity.description
            )
        }.firstOrNull()
    }

    // Fetch general sign text from API for current user + window
    suspend fun fetchZodiacSignDescriptionFromApi(): ZodiacSignModel {
        val request = DateUtils.buildBaseRequest(preferences)
        val planet = preferences.planet

        val response = api.getGeneralSignReport(
            timeZone = request,
            planet = planet
        )
        // On failure the error body is read once and passed to parseErrorMessage only when it is
        // non-empty; only the 404 and fallback branches carry that message, so a 418, for example,
        // becomes a plain Exception with the parsed text.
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
        // A successful response with no body throws RuntimeException when errorBody is also null
        // and EmptyBodyException otherwise, while a present body with a null report yields an
        // empty description.
        if (body == null && response.errorBody() == null)
            throw RuntimeException("Response body is null")
        if (body == null) {
            throw EmptyBodyException("Response body is null")
        }
        return ZodiacSignModel(
            description = body.report ?: "",
        )
    }

    // The names ZodiacSignsViewModel calls these members by.
    val translator: TranslatorApi get() = translatorApi
    suspend fun getLocalDescription() = loadZodiacSignsFromDao()
    suspend fun getRemoteDescription() = fetchZodiacSignDescriptionFromApi()
    suspend fun saveDescription(description: ZodiacSignModel) = insertZodiacSignDescription(description)
}
