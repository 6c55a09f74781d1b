/*
 * Makes three startup network calls: fetching credentials, sending the device time zone, and
 * registering for a token. Each call turns a failed HTTP response into a typed exception chosen by
 * status code, reading the error body once for a message. A successful response with no body also
 * becomes an exception. Several stores and the database are exposed as public properties, while
 * the three calls touch only the two APIs.
 */
package repository

import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.network.PushApi
import app.network.StaticDataApi
import app.network.successMessage
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import app.storage.DeviceIdProvider
import app.storage.PushStore
import app.storage.RatingStore
import app.storage.StepStore
import app.storage.UserInfoStore
import com.zenronix.us.data.model.splash.CredentialModel
import com.zenronix.us.data.network.dto.pushes.register.TimeZoneIdRequest
import remoteconfig.AppDatabase
import translation.TimeZones

class SplashRepository(
    val splashApi: PushStore,
    private val credentialService: StaticDataApi,
    val splashCache: StepStore,
    @JvmField val userPrefs: UserInfoStore,
    val appDatabase: AppDatabase,
    val pushDataStore: RatingStore,
    private val pushesApi: PushApi,
    deviceIdProvider: DeviceIdProvider
) {
    /**
     * Read once from the provider when the repository is constructed, and never recomputed
     * afterwards.
     */
    val appId = deviceIdProvider.getAndroidId()

    /**
     * Returns the user id and API key, each replaced by an empty string when the body leaves it
     * null.
     */
    suspend fun credential(): CredentialModel {
        val response = credentialService.getCredentials()

        if (!response.isSuccessful()) {
            // The error body is read as text here and nowhere else in this branch; an absent or
            // empty body yields an empty message and skips parsing.
            val errorText = response.errorBody()?.string().orEmpty()
            val errorMessage = if (errorText.isNotEmpty()) {
                parseErrorMessage(errorText)
            } else {
                ""
            }
            // Only 404 and unlisted codes carry the parsed message; for example 418 throws a plain
            // Exception with it, while 503 throws ServerErrorException without it.
            when (response.code()) {
                401, 403 -> throw UnauthorizedException()
                404 -> throw NotFoundException(errorMessage)
                405, 406 -> throw MethodNotAllowedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(errorMessage)
            }
        }

        return response.body()?.let {
            CredentialModel(
                userId = it.userId.orEmpty(),
                apiKey = it.apiKey.orEmpty()
            )
        } ?: run {
            // A successful response can still have a null body; which exception is thrown depends
            // only on whether an error body is also present.
            if (response.errorBody() != null) {
                throw EmptyBodyException("Response body is null")
            }
            throw RuntimeException("Response body is null")
        }
    }

    /**
     * Sends the current time zone id and returns the success message taken from the body; failures
     * map to the same exceptions as in credential().
     */
    suspend fun sendUserTimezone(): String {
        val response = pushesApi.setTimezone(
            TimeZoneIdRequest(
                timeZoneId = TimeZones.currentTimeZoneId(),
            )
        )
        if (!response.isSuccessful()) {
            val errorText = response.errorBody()?.string().orEmpty()
            val errorMessage = if (errorText.isNotEmpty()) parseErrorMessage(errorText) else ""
            when (response.code()) {
                401, 403 -> throw UnauthorizedException()
                404 -> throw NotFoundException(errorMessage)
                405, 406 -> throw MethodNotAllowedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(errorMessage)
            }
        }
        return response.body()?.successMessage() ?: run {
            if (response.errorBody() != null) throw EmptyBodyException("Response body is null")
            throw RuntimeException("Response body is null")
        }
    }

    /**
     * Registers with the current time zone id and returns the token, or an empty string when the
     * body has no data or no token; a missing body throws as in credential().
     */
    suspend fun tokenRequest(): String {
        val response = pushesApi.registerUser(
            TimeZoneIdRequest(
                timeZoneId = TimeZones.currentTimeZoneId(),
            ),
        )
        if (!response.isSuccessful()) {
            val errorText = response.errorBody()?.string().orEmpty()
            val errorMessage = if (errorText.isNotEmpty()) {
                parseErrorMessage(errorText)
            } else {
                ""
            }
            when (response.code()) {
                401, 403 -> throw UnauthorizedException()
                404 -> throw NotFoundException(errorMessage)
                405, 406 -> throw MethodNotAllowedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(errorMessage)
            }
        }
        return response.body()?.let { it.data?.token.orEmpty() } ?: run {
            if (response.errorBody() != null) {
                throw EmptyBodyException("Response body is null")
            }
            throw RuntimeException("Response body is null")
        }
    }

    // Read by RatingScreenCollector.
    @JvmField val ratingStore: RatingStore = pushDataStore
}
