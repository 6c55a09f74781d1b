/*
 * Returns the repository's next daily horoscope without changing it.
 */
package app.home.coroutines

import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel

internal suspend fun HomeViewModel.fetchNextHoroscope(): DailyHoroscopeModel {
    return repository.getNextDailyHoroscope()
}
