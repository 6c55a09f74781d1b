/*
 * Loads the user's daily horoscopes on the IO dispatcher and publishes them through horoscopeData
 * as a SuccessState paired with the saved sign's id. Any exception instead posts an ErrorState,
 * and hasError is set to match. Entries already stored in the DAO are used when present. Otherwise
 * three API fetches run concurrently, and their results are posted and then saved.
 */
package app.horoscope

import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import zodiac2.getSignInfo

suspend fun HoroscopeViewModel.loadUserPeriodicHoroscope() {
    try {
        kotlinx.coroutines.withContext(Dispatchers.IO) {
            val horoscopeRequests = repository.loadDailyHoroscopesFromDao()
            val signId = repository.preferences.getSavedSign().getSignInfo().third
            if (horoscopeRequests.isNotEmpty()) {
                horoscopeData.postValue(SuccessState(horoscopeRequests, signId))
                hasError = false
            } else {
                // Nothing stored yet: fetch the three days concurrently and store them.
                val currentDailyHoroscope =
                    async { repository.fetchDailyHoroscopeFromApi(null) }
                val previousDailyHoroscope =
                    async { repository.fetchPreviousDailyHoroscopeFromApi(null) }
                val nextDailyHoroscope =
                    async { repository.fetchNextDailyHoroscopeFromApi(null) }
                // Awaiting in this order fixes the list as current, previous, next, whichever
                // request finishes first.
                val requests = listOf(
                    currentDailyHoroscope.await(),
                    previousDailyHoroscope.await(),
                    nextDailyHoroscope.await(),
                )
                horoscopeData.postValue(SuccessState(requests, signId))
                // Saving follows the post, so if saving throws, the catch block posts an
                // ErrorState over this SuccessState.
                repository.savePeriodicHoroscopesToDB(requests)
                hasError = false
            }
        }
    } catch (e: Exception) {
        hasError = true
        horoscopeData.postValue(ErrorState(e))
    }
}
