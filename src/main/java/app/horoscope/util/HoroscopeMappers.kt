/*
 * Extension forms of HoroscopeUtilsKt's converters: a daily horoscope response becomes its model,
 * and a model becomes a horoscope.Daily entity.
 */
package app.horoscope.util

import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel
import com.zenronix.us.data.network.dto.home.prognosis.DailyHoroscopeResponse

fun DailyHoroscopeResponse.toHoroscopeModel(): DailyHoroscopeModel = HoroscopeUtilsKt.toHoroscopeModel(this)

fun DailyHoroscopeModel.toEntity(): horoscope.Daily = HoroscopeUtilsKt.toDaily(this)
