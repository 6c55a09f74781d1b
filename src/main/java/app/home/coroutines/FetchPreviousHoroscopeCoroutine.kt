/*
 * Returns the repository's previous daily horoscope as given, with no extra processing.
 */
package app.home.coroutines

import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel

internal suspend fun HomeViewModel.fetchPreviousHoroscope(): DailyHoroscopeModel {
    return repository.getPreviousDailyHoroscope()
}
