/*
 * Runs the horoscope load in a child coroutine scope and turns any thrown exception into a failure
 * state.
 */
package app.home.coroutines

import kotlinx.coroutines.coroutineScope

internal suspend fun HomeViewModel.loadPeriodicHoroscopeCoroutine() {
    try {
        coroutineScope {
            fetchHoroscopes(this@loadPeriodicHoroscopeCoroutine)
        }
    } catch (e: Exception) {
        state.value = ReportFailure(e)
    }
}
