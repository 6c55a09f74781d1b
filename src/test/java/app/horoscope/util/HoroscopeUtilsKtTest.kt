/*
 * Checks the horoscope helpers: error-body parsing, the drop-oldest flow wrapper, and the mapping
 * of a daily horoscope response to the model, with and without a date.
 */
package app.horoscope.util

import com.zenronix.us.data.network.dto.home.prognosis.DailyHoroscopeResponse
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HoroscopeUtilsKtTest {
    @Test
    fun parseErrorMessageReadsTheServerMessageAndGivesEmptyOnBadJson() {
        assertEquals("Sign not found", HoroscopeUtilsKt.parseErrorMessage("{\"status\":false,\"msg\":\"Sign not found\"}"))
        // A body that is not JSON yields an empty message instead of throwing.
        assertEquals("", HoroscopeUtilsKt.parseErrorMessage("<html>502</html>"))
    }

    @Test
    fun dropOldestFlowBuffersAFlowThatCannotFuse() {
        // The newest value is never the one dropped, so last() still sees 3.
        assertEquals(3, runBlocking { HoroscopeUtilsKt.dropOldestFlow(flowOf(1, 2, 3)).last() })
    }

    @Test
    fun toHoroscopeModelTakesDayAndFormatsTheDate() {
        // The date string is read day first: 7-3-2026 gives day 7 in March, formatted as MAR 7,
        // 2026.
        val model = HoroscopeUtilsKt.toHoroscopeModel(DailyHoroscopeResponse(true, "Leo", "7-3-2026", "A calm day."))
        assertEquals(7, model.date)
        assertEquals("MAR 7, 2026", model.fullDate)
        assertEquals("Leo", model.zodiacSign)
    }

    @Test
    fun toHoroscopeModelWithoutDateLeavesItEmpty() {
        val model = HoroscopeUtilsKt.toHoroscopeModel(DailyHoroscopeResponse(sunSign = "Leo", prediction = "x"))
        assertEquals(0, model.date)
        assertEquals("", model.fullDate)
    }
}
