package prognosis

import app.horoscope.util.HoroscopeUtilsKt
import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel

/** Puts the translated text in place of the prediction (HoroscopeUtilsKt.withTranslatedPrediction). */
fun DailyHoroscopeModel.withTranslatedPrediction(translated: String): DailyHoroscopeModel =
    HoroscopeUtilsKt.withTranslatedPrediction(this, translated)
