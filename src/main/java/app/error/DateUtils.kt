/*
 * Groups date helpers, request building and report mapping in one object; @JvmStatic lets Java
 * call them statically, and the extension functions at the end give Kotlin callers member forms.
 * Requests are built from the user's stored birth data. Each API report response becomes a
 * ReportModel stamped with today's day of month, and ReportModel converts to and from the Report
 * entity.
 */
package app.error

import app.storage.UserInfoStore
import com.zenronix.us.data.model.home.report.ReportModel
import com.zenronix.us.data.network.dto.base.BaseRequest
import com.zenronix.us.data.network.dto.home.report.AscendantReportResponse
import com.zenronix.us.data.network.dto.home.report.GeneralHouseReportResponse
import com.zenronix.us.data.network.dto.home.report.PersonalityReportResponse
import com.zenronix.us.data.network.dto.home.report.RomanticReportResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import report.Report

/**
 * Day numbers, request building and report mapping. The "day" numbers are all the day of the
 * month, the same number that DailyHoroscopeModel.date holds, so cached rows compare with today.
 */
object DateUtils {
    @JvmStatic
    fun today(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /**
     * currentDay and todayNumber both return today() unchanged.
     */
    @JvmStatic
    fun currentDay(): Int = today()

    @JvmStatic
    fun todayNumber(): Int = today()

    /** UTC time as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatDate(timeMillis: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // Without the UTC zone the formatter would use the device zone; a timeMillis of 0 formats
        // as "1970-01-01 00:00:00".
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(timeMillis))
    }

    /** Birth data of the user; birth time 12:00 and New York when none is stored. */
    @JvmStatic
    fun createBaseRequest(store: UserInfoStore): BaseRequest {
        val prefs = store.preferences
        // The birth date and time zone come from the store's properties; hour, minute and
        // coordinates are read from preferences with the defaults shown.
        return BaseRequest(
            store.birthDay, store.birthMonth, store.birthYear,
            prefs.getInt("PREF_BIRTH_HOUR_USER", 12), prefs.getInt("PREF_BIRTH_MINUTE_USER", 0),
            prefs.getFloat("PREF_PLACE_BIRTH_LATITUDE_USER", 40.71427f),
            prefs.getFloat("PREF_PLACE_BIRTH_LONGITUDE_USER", -74.00597f),
            store.timeZone
        )
    }

    @JvmStatic
    fun buildBaseRequest(store: UserInfoStore): BaseRequest = createBaseRequest(store)

    @JvmStatic
    fun toAscendantReportModel(response: AscendantReportResponse) =
        ReportModel("ascendant", today(), response.report.orEmpty(), response.ascendant.orEmpty(), 0)

    @JvmStatic
    fun toPersonalityReportModel(response: PersonalityReportResponse) =
        ReportModel("personality", today(), response.report.orEmpty().joinToString(" "), response.keyQuality.orEmpty(), 0)

    @JvmStatic
    fun toRomanticReportModel(response: RomanticReportResponse) =
        ReportModel("romantic", today(), response.report.orEmpty().joinToString(" "), "", 0)

    @JvmStatic
    fun toGeneralHouseReportModel(response: GeneralHouseReportResponse) =
        ReportModel("house", today(), response.report.orEmpty(), response.planetName.orEmpty(), response.house ?: 0)

    @JvmStatic
    fun toReportEntity(model: ReportModel) = Report(0, model.date, model.typeReport, model.report, model.other, model.etc)

    @JvmStatic
    fun toReportModel(entity: Report) = ReportModel(entity.typeReport, entity.number, entity.report, entity.other, entity.etc)
}

/**
 * Each extension delegates to the DateUtils function of the same name.
 */
fun AscendantReportResponse.toAscendantReportModel() = DateUtils.toAscendantReportModel(this)
fun PersonalityReportResponse.toPersonalityReportModel() = DateUtils.toPersonalityReportModel(this)
fun RomanticReportResponse.toRomanticReportModel() = DateUtils.toRomanticReportModel(this)
fun GeneralHouseReportResponse.toGeneralHouseReportModel() = DateUtils.toGeneralHouseReportModel(this)
fun ReportModel.toReportEntity() = DateUtils.toReportEntity(this)
fun Report.toReportModel() = DateUtils.toReportModel(this)
