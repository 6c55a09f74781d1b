/*
 * Supplies zodiac sign display data and compatibility lookups. getZodiacSignInfo maps a sign name
 * and a theme number to a label, a day.month date range and a drawable. The suspend lookup calls
 * HoroscopeApi, builds a ZodiacCompatibilityModel from a successful body with defaults for missing
 * fields, and turns failed responses into exceptions chosen by HTTP status.
 * fetchZodiacCompatibility is a plain alias for that lookup.
 */
package repository

import app.network.HoroscopeApi
import app.network.TranslatorApi
import com.zenronix.us.R
import com.zenronix.us.data.model.compatibility.ZodiacCompatibilityModel
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import zodiac2.ZodiacSignKt.getSignInfo

class CompatibilityRepository(
    private val compatibilityApi: HoroscopeApi,
    val translatorApi: TranslatorApi
) {

    // Theme 1 uses violet icons, theme 2 red ones; unknown signs fall back to Capricorn
    fun getZodiacSignInfo(
        sign: String,
        zodiacTheme: Int,
        translateSign: String
    ) = when (zodiacTheme) {
        // For theme 1, a known sign returns the caller's translateSign with the violet icon, so
        // "Leo" gives (translateSign, "23.07-22.08", leo violet). Matching is case-sensitive:
        // "leo" falls to the Capricorn branch, which returns the literal "Capricorn" instead of
        // translateSign.
        1 -> when (sign) {
            "Aries" -> Triple(translateSign, "21.03-19.04", R.drawable.ic_sign_aries_violet)
            "Taurus" -> Triple(translateSign, "20.04-20.05", R.drawable.ic_sign_taurus_violet)
            "Gemini" -> Triple(translateSign, "21.05-20.06", R.drawable.ic_sign_gemini_violet)
            "Cancer" -> Triple(translateSign, "21.06-22.07", R.drawable.ic_sign_cancer_violet)
            "Leo" -> Triple(translateSign, "23.07-22.08", R.drawable.ic_sign_leo_violet)
            "Virgo" -> Triple(translateSign, "23.08-22.09", R.drawable.ic_sign_virgo_violet)
            "Libra" -> Triple(translateSign, "23.09-22.10", R.drawable.ic_sign_libra_violet)
            "Scorpio" -> Triple(translateSign, "23.10-21.11", R.drawable.ic_sign_scorpio_violet)
            "Sagittarius" -> Triple(translateSign, "22.11-21.12", R.drawable.ic_sign_sagittarius_violet)
            "Capricorn" -> Triple(translateSign, "22.12-19.01", R.drawable.ic_sign_capricorn_violet)
            "Aquarius" -> Triple(translateSign, "20.01-18.02", R.drawable.ic_sign_aquarius_violet)
            "Pisces" -> Triple(translateSign, "19.02-20.03", R.drawable.ic_sign_pisces_violet)
            else -> Triple("Capricorn", "22.12-19.01", R.drawable.ic_sign_capricorn_violet)
        }
        // Theme 2 mirrors theme 1 with red icons. Any other theme, including 0 or a negative
        // value, goes to getSignInfo, and the function's return type is inferred from all branches
        // together.
        2 -> when (sign) {
            "Aries" -> Triple(translateSign, "21.03-19.04", R.drawable.ic_sign_aries_red)
            "Taurus" -> Triple(translateSign, "20.04-20.05", R.drawable.ic_sign_taurus_red)
            "Gemini" -> Triple(translateSign, "21.05-20.06", R.drawable.ic_sign_gemini_red)
            "Cancer" -> Triple(translateSign, "21.06-22.07", R.drawable.ic_sign_cancer_red)
            "Leo" -> Triple(translateSign, "23.07-22.08", R.drawable.ic_sign_leo_red)
            "Virgo" -> Triple(translateSign, "23.08-22.09", R.drawable.ic_sign_virgo_red)
            "Libra" -> Triple(translateSign, "23.09-22.10", R.drawable.ic_sign_libra_red)
            "Scorpio" -> Triple(translateSign, "23.10-21.11", R.drawable.ic_sign_scorpio_red)
            "Sagittarius" -> Triple(translateSign, "22.11-21.12", R.drawable.ic_sign_sagittarius_red)
            "Capricorn" -> Triple(translateSign, "22.12-19.01", R.drawable.ic_sign_capricorn_red)
            "Aquarius" -> Triple(translateSign, "20.01-18.02", R.drawable.ic_sign_aquarius_red)
            "Pisces" -> Triple(translateSign, "19.02-20.03", R.drawable.ic_sign_pisces_red)
            else -> Triple("Capricorn", "22.12-19.01", R.drawable.ic_sign_capricorn_red)
        }
        else -> getSignInfo(sign)
    }

    /**
     * Returns only for a 2xx response that has a body. Every other outcome throws.
     */
    suspend fun zodiacCompatibilityApi(
        zodiacSign: String,
        partnerZodiacSign: String
    ): ZodiacCompatibilityModel {
        val response =
            compatibilityApi.getZodiacCompatibility(zodiacSign, partnerZodiacSign)
        if (response.isSuccessful) {
            val body = response.body()
            // A successful response with a null body throws EmptyBodyException if errorBody is
            // non-null and a plain RuntimeException otherwise. Both carry the same message, so
            // callers can tell them apart only by type.
            if (body != null || response.errorBody() != null) {
                if (body != null) {
                    // Missing string fields become "" and a missing percentage becomes 52.
                    return ZodiacCompatibilityModel(
                        zodiacSign = body.zodiacSign ?: "",
                        partnerSign = body.partnerZodiacSign ?: "",
                        compatibilityReport = body.compatibilityReport ?: "",
                        compatibilityPercentage = body.compatibilityPercentage ?: 52
                    )
                }
                throw EmptyBodyException("Response body is null")
            }
            throw RuntimeException("Response body is null")
        }
        var errorMessage = ""
        // string() consumes the error body, so it is read once here and reused below.
        val errorBodyString = response.errorBody()?.string() ?: ""
        if (errorBodyString.isNotEmpty()) {
            // Only a non-empty body is parsed. Otherwise errorMessage stays "", and only the 404
            // and fallback branches pass it on.
            errorMessage = parseErrorMessage(errorBodyString)
        }
        // Map HTTP status codes to typed exceptions
        when (response.code()) {
            // 401 and 403 both map to UnauthorizedException, so callers cannot distinguish them.
            401 -> throw UnauthorizedException()
            403 -> throw UnauthorizedException()
            404 -> throw NotFoundException(errorMessage)
            405, 406 -> throw MethodNotAllowedException()
            413 -> throw PayloadTooLargeException()
            422 -> throw UnprocessableEntityException()
            // Status codes not listed here, such as 429 or 400, fall to a generic Exception that
            // carries the parsed message, which may be empty.
            500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
            else -> throw Exception(errorMessage)
        }
    }

    /**
     * Passes the arguments straight through, so it returns the same model and throws the same
     * exceptions.
     */
    suspend fun fetchZodiacCompatibility(zodiacSign: String, partnerZodiacSign: String) =
        zodiacCompatibilityApi(zodiacSign, partnerZodiacSign)
}
