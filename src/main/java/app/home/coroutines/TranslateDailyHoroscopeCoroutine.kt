/*
 * Sends the current horoscope's prediction text to the repository and returns the translation.
 */
package app.home.coroutines

import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel

internal suspend fun HomeViewModel.translateDailyHoroscope(model: DailyHoroscopeModel): String {
    return repository.translate(model.prediction)
}
