/*
 * Returns the repository's current daily horoscope without changing it.
 */
package app.home.coroutines

import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel

internal suspend fun HomeViewModel.fetchCurrentHoroscope(): DailyHoroscopeModel {
    return repository.getDailyHoroscope()
}
