/*
 * Translates English text into the language held by LanguageStore through the translator API, and
 * returns the input unchanged when that language is "en". A successful response yields the text of
 * the first translation entry, or an empty string if any step in that chain is null. Error
 * responses are mapped by status code to specific exceptions, but every Exception thrown inside
 * the try, these included, is logged and turned into an empty string, so callers get "" for any
 * failure.
 */
package translation

import com.zenronix.us.data.network.dto.translator.TranslatorResponse
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import retrofit2.Response
import timber.log.Timber
import app.network.TranslatorApi
import app.storage.LanguageStore
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage

suspend fun translate(api: TranslatorApi, text: String): String {
    if (LanguageStore.getLanguage() == "en") return text
    return try {
        val response: Response<TranslatorResponse> = api.translate(
            "en",
            LanguageStore.getLanguage(),
            text, "YOUR_API_KEY", "text"
        )
        if (response.isSuccessful) {
            // This throws only when both bodies are null; a null body with a non-null error body
            // falls through to the EmptyBodyException below.
            if (response.body() == null && response.errorBody() == null) {
                throw  RuntimeException("Response body is null")
            }
            response.body()?.let {
                return it.translatorData?.list?.firstOrNull()?.text.orEmpty()
            } ?: run {
                throw  EmptyBodyException("Response body is null")
            }
        } else {
            val errorBody = response.errorBody()
            val errorBodyString = errorBody?.string().orEmpty()
            val message = if (errorBodyString.isNotEmpty()) {
                parseErrorMessage(errorBodyString)
            } else {
                ""
            }
            // Example: a 404 with an error body becomes a NotFoundException carrying the parsed
            // message, which the catch below then logs and replaces with "".
            when (response.raw().code) {
                401, 403 -> {
                    throw UnauthorizedException()
                }

                404 -> throw NotFoundException(message)
                405, 406 -> {
                    throw MethodNotAllowedException()
                }

                413 -> {
                    throw PayloadTooLargeException()
                }

                422 -> {
                    throw UnprocessableEntityException()
                }

                500, 501, 502, 503, 504, 505 -> {
                    throw ServerErrorException()
                }

                else -> throw Exception(message)
            }
        }
    } catch (e: Exception) {
        Timber.e(e, "Error translate text")
        ""
    }
}
