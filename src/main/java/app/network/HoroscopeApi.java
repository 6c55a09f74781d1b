/*
 * Retrofit service for the horoscope prediction, compatibility and report endpoints, all sent as
 * POST. Each method ends with a Kotlin Continuation and returns Object, which is how a Kotlin
 * suspend function looks when called from Java. A caller inside a coroutine gets back a Retrofit
 * Response that wraps the typed body, with the HTTP status and error body still available instead
 * of thrown. Placeholders in braces are filled from the matching @Path arguments, and bodies are
 * serialized from the @Body argument.
 */
package app.network;

import retrofit2.Response;

import com.zenronix.us.data.network.dto.base.BaseRequest;
import com.zenronix.us.data.network.dto.base.TimeZoneRequest;
import com.zenronix.us.data.network.dto.biorhythms.SelvitecResponse;
import com.zenronix.us.data.network.dto.compatibility.ZodiacCompatibilityResponse;
import com.zenronix.us.data.network.dto.description_zodiac.ZodiacSignResponse;
import com.zenronix.us.data.network.dto.home.prognosis.DailyHoroscopeResponse;
import com.zenronix.us.data.network.dto.home.report.AscendantReportResponse;
import com.zenronix.us.data.network.dto.home.report.GeneralHouseReportResponse;
import com.zenronix.us.data.network.dto.home.report.PersonalityReportResponse;
import com.zenronix.us.data.network.dto.home.report.RomanticReportResponse;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface HoroscopeApi {
    /**
     * Set once when the interface is initialized; initialValue returns 0, so this constant is
     * always 0.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /**
     * The three daily calls share one shape and differ only in path prefix (daily, daily/previous,
     * daily/next), and all decode into DailyHoroscopeResponse. Each sends the time-zone body
     * together with the sign name in the path.
     */
    @POST("horoscope_prediction/daily/{zodiacName}")
    Object getDailyHoroscope(@Body TimeZoneRequest timeZoneRequest,
                             @Path("zodiacName") String zodiacName,
                             Continuation<? super Response<DailyHoroscopeResponse>> continuation);

    @POST("horoscope_prediction/daily/previous/{zodiacName}")
    Object getPreviousDailyHoroscope(@Body TimeZoneRequest timeZoneRequest,
                                     @Path("zodiacName") String zodiacName,
                                     Continuation<? super Response<DailyHoroscopeResponse>> continuation);

    @POST("horoscope_prediction/daily/next/{zodiacName}")
    Object getNextDailyHoroscope(@Body TimeZoneRequest timeZoneRequest,
                                 @Path("zodiacName") String zodiacName,
                                 Continuation<? super Response<DailyHoroscopeResponse>> continuation);

    /**
     * This is the only POST here with no body; both sign names travel in the path. For example,
     * "aries" and "leo" produce zodiac_compatibility/aries/leo.
     */
    @POST("zodiac_compatibility/{zodiacName}/{partnerZodiacName}")
    Object getZodiacCompatibility(@Path("zodiacName") String zodiacName,
                                  @Path("partnerZodiacName") String partnerZodiacName,
                                  Continuation<? super Response<ZodiacCompatibilityResponse>> continuation);

    @POST("personality_report/tropical")
    Object getPersonalityReport(@Body BaseRequest baseRequest,
                                Continuation<? super Response<PersonalityReportResponse>> continuation);

    @POST("romantic_personality_report/tropical")
    Object getRomanticReport(@Body BaseRequest baseRequest,
                             Continuation<? super Response<RomanticReportResponse>> continuation);

    @POST("selvitec")
    Object getSelvitec(@Body BaseRequest baseRequest,
                        Continuation<? super Response<SelvitecResponse>> continuation);

    @POST("general_ascendant_report/tropical")
    Object getAscendantReport(@Body BaseRequest baseRequest,
                              Continuation<? super Response<AscendantReportResponse>> continuation);

    /**
     * Takes the same BaseRequest body as the personality reports plus a planet path segment.
     * Retrofit URL-encodes the planetName value and refuses a null one before sending.
     */
    @POST("general_sign_report/tropical/{planetName}")
    Object getGeneralSignReport(@Body BaseRequest baseRequest,
                                @Path("planetName") String planetName,
                                Continuation<? super Response<ZodiacSignResponse>> continuation);

    @POST("general_house_report/tropical/{planetName}")
    Object getGeneralHouseReport(@Body BaseRequest baseRequest,
                                 @Path("planetName") String planetName,
                                 Continuation<? super Response<GeneralHouseReportResponse>> continuation);
}
