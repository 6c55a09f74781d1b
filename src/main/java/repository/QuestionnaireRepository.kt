/*
 * Holds the questionnaire flow's dependencies and exposes prediction and saveLanguage. prediction
 * requests predictions from StaticDataApi, converts HTTP failures into typed exceptions and maps
 * the body with a random index. saveLanguage forwards to LanguageStore. Several stores are public
 * fields so callers can use them directly. stringResolver is the same object passed in as
 * questionnaireCache.
 */
package repository

import com.zenronix.us.data.model.prediction.PredictionModel
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.network.HoroscopeApi
import app.network.StaticDataApi
import app.network.TranslatorApi
import app.resources.StringResolver
import app.storage.LanguageStore
import app.storage.RatingStore
import app.storage.StepStore
import app.storage.UserInfoStore
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import remoteconfig.AppDatabase
import kotlin.random.Random
import utils.toPredictionModel

class QuestionnaireRepository(
    private val api: HoroscopeApi,
    @JvmField val preferences: UserInfoStore,
    private val questionnaireDao: AppDatabase,
    @JvmField val stepStorage: StepStore,
    private val localStore: RatingStore,
    private val staticDataApi: StaticDataApi,
    val secondaryApi: TranslatorApi,
    private val questionnaireCache: StringResolver


) {


    /**
     * Loads predictions from the StaticDataApi (staticDataApi), not the HoroscopeApi, and maps them with a
     * random index.
     */
    suspend fun prediction(): PredictionModel {
        val index = try {
            // Random.nextInt(0, 35) yields 0 to 34, and the result goes to toPredictionModel after
            // the response is checked.
            Random.nextInt(0, 35)
        } catch (e: Exception) {
            1
        }
        val response = staticDataApi.getPredictions()

        if (!response.isSuccessful) {
            val errorBody = response.errorBody()?.string().orEmpty()
            val errorMessage = if (errorBody.isNotEmpty()) parseErrorMessage(errorBody) else ""
            // 401 and 403 both give UnauthorizedException, and 405 and 406 share
            // MethodNotAllowedException. Codes 500 to 505 give ServerErrorException. Any other
            // non-success code, such as 409, throws a plain Exception with the parsed message, or
            // an empty message when the error body was empty.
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

        // A missing body with no error body throws RuntimeException. A missing body alongside an
        // error body falls through to EmptyBodyException.
        if (responseBody == null && response.errorBody() == null) throw RuntimeException("Response body is null")
        val textPrediction = responseBody ?: throw EmptyBodyException("Response body is null")

        return textPrediction.toPredictionModel(index)
    }


    /**
     * This delegates to the LanguageStore object rather than to any store held by this instance.
     */
    fun saveLanguage(language: String) = LanguageStore.saveLanguage(language)



    // Read by LanguageFragment.
    @JvmField val stringResolver: StringResolver = questionnaireCache
}
