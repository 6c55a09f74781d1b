/*
 * Fetches predictions from StaticDataApi and turns failed HTTP responses into typed exceptions. It
 * maps a successful body to a PredictionModel using a random index. The subscription flag is
 * captured once at construction and exposed through isPremium. Each call to prediction draws a new
 * index and makes a new request.
 */
package repository

import com.zenronix.us.data.model.prediction.PredictionModel
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.network.StaticDataApi
import app.network.TranslatorApi
import app.storage.UserInfoStore
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import kotlin.random.Random
import utils.toPredictionModel

class PredictionRepository(
    private val api: StaticDataApi,
    appSettings: UserInfoStore,
    val secondaryApi: TranslatorApi
) {
    /**
     * This is read once when the repository is built, so isPremium does not reflect later
     * subscription changes.
     */
    private val enabled = appSettings.isSubscribed()

    suspend fun prediction(): PredictionModel {
        val index = try {
            // The upper bound is exclusive, so the index is 0 to 34; it is passed to
            // toPredictionModel at the end.
            Random.nextInt(0, 35)
        } catch (e: Exception) {
            1
        }
        val response = api.getPredictions()

        if (!response.isSuccessful) {
            val errorBody = response.errorBody()?.string().orEmpty()
            val errorMessage = if (errorBody.isNotEmpty()) parseErrorMessage(errorBody) else ""
            // Only 404 and the fallback carry the parsed message; for example, a 418 throws a
            // plain Exception with that message.
            when (response.raw().code) {
                404 -> throw NotFoundException(errorMessage)
                405, 406 -> throw MethodNotAllowedException()
                403 -> throw UnauthorizedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                401 -> throw UnauthorizedException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(errorMessage)
            }
        }
        val responseBody = response.body()

        // On a successful call with no body, the error body is normally absent too, so this
        // RuntimeException fires before EmptyBodyException.
        if (responseBody == null && response.errorBody() == null) throw RuntimeException("Response body is null")
        val textPrediction = responseBody ?: throw EmptyBodyException("Response body is null")

        return textPrediction.toPredictionModel(index)
    }



    /** Read by PredictionViewModel: whether the user is subscribed. */
    val isPremium: Boolean get() = enabled
}
