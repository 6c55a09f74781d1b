package app.network;

import http.ApiResponse;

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

import annotation.HttpBody;
import annotation.HttpPath;
import annotation.HttpPost;

import async.SuspendCallback;

public interface HoroscopeApi {
    /**
     * This is always 0, because initialValue() returns a constant.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    @HttpPost("horoscope_prediction/daily/{zodiacName}")
    Object getDailyHoroscope(@HttpBody TimeZoneRequest timeZoneRequest,
                             @HttpPath("zodiacName") String zodiacName,
                             SuspendCallback<? super ApiResponse<DailyHoroscopeResponse>> continuation);

    /**
     * The previous, current and next daily calls share the same body and response type. Only the
     * path segment differs.
     */
    @HttpPost("horoscope_prediction/daily/previous/{zodiacName}")
    Object getPreviousDailyHoroscope(@HttpBody TimeZoneRequest timeZoneRequest,
                                     @HttpPath("zodiacName") String zodiacName,
                                     SuspendCallback<? super ApiResponse<DailyHoroscopeResponse>> continuation);

    @HttpPost("horoscope_prediction/daily/next/{zodiacName}")
    Object getNextDailyHoroscope(@HttpBody TimeZoneRequest timeZoneRequest,
                                 @HttpPath("zodiacName") String zodiacName,
                                 SuspendCallback<? super ApiResponse<DailyHoroscopeResponse>> continuation);

    /**
     * This is the only call here with no request body. Both zodiac names travel in the path.
     */
    @HttpPost("zodiac_compatibility/{zodiacName}/{partnerZodiacName}")
    Object getZodiacCompatibility(@HttpPath("zodiacName") String zodiacName,
                                  @HttpPath("partnerZodiacName") String partnerZodiacName,
                                  SuspendCallback<? super ApiResponse<ZodiacCompatibilityResponse>> continuation);

    /**
     * The tropical report calls all post the same BaseRequest body.
     */
    @HttpPost("personality_report/tropical")
    Object getPersonalityReport(@HttpBody BaseRequest baseRequest,
                                SuspendCallback<? super ApiResponse<PersonalityReportResponse>> continuation);

    @HttpPost("romantic_personality_report/tropical")
    Object getRomanticReport(@HttpBody BaseRequest baseRequest,
                             SuspendCallback<? super ApiResponse<RomanticReportResponse>> continuation);

    @HttpPost("selvitec")
    Object getSelvitec(@HttpBody BaseRequest baseRequest,
                        SuspendCallback<? super ApiResponse<SelvitecResponse>> continuation);

    @HttpPost("general_ascendant_report/tropical")
    Object getAscendantReport(@HttpBody BaseRequest baseRequest,
                              SuspendCallback<? super ApiResponse<AscendantReportResponse>> continuation);

    /**
     * planetName fills the last path segment. The sign and house reports share the same
     * BaseRequest body.
     */
    @HttpPost("general_sign_report/tropical/{planetName}")
    Object getGeneralSignReport(@HttpBody BaseRequest baseRequest,
                                @HttpPath("planetName") String planetName,
                                SuspendCallback<? super ApiResponse<ZodiacSignResponse>> continuation);

    @HttpPost("general_house_report/tropical/{planetName}")
    Object getGeneralHouseReport(@HttpBody BaseRequest baseRequest,
                                 @HttpPath("planetName") String planetName,
                                 SuspendCallback<? super ApiResponse<GeneralHouseReportResponse>> continuation);
}
