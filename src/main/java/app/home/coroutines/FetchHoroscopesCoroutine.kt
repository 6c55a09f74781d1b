/*
 * Fills the view model's state with three daily horoscopes, reusing the cached list when its first
 * entry is dated today. Otherwise it fetches the previous, current and next horoscopes
 * concurrently, then translates their predictions concurrently. It merges each translation back,
 * publishes the list and caches it. A failure in any child propagates to the caller's scope.
 */
package app.home.coroutines

import app.error.DateUtils
import app.horoscope.util.HoroscopeUtilsKt.withTranslatedPrediction
import com.zenronix.us.data.model.home.prognosis.PeriodicHoroscopeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchHoroscopes(viewModel: HomeViewModel) {
    val horoscopeModel = PeriodicHoroscopeModel()
    val cached = viewModel.repository.getDailyHoroscopes()
    // Stored horoscopes are reused while they still belong to today
    if (cached.isNotEmpty() && cached.firstOrNull()?.date == DateUtils.today()) {
        horoscopeModel.dailyList = cached
        viewModel.state.value = PeriodicHoroscopeLoaded(horoscopeModel)
        return
    }
    // All three requests start before any await, so they run at the same time.
    val previousDeferred = async { viewModel.fetchPreviousHoroscope() }
    val currentDeferred = async { viewModel.fetchCurrentHoroscope() }
    val nextDeferred = async { viewModel.fetchNextHoroscope() }
    val currentHoroscope = currentDeferred.await()
    val previousHoroscope = previousDeferred.await()
    val nextHoroscope = nextDeferred.await()
    // Translation starts only after all three fetches finish, since each needs its model's
    // prediction.
    val translatedCurrentDeferred = async { viewModel.translateDailyHoroscope(currentHoroscope) }
    val translatedPreviousDeferred = async { viewModel.translatePreviousHoroscope(previousHoroscope) }
    val translatedNextDeferred = async { viewModel.translateNextHoroscope(nextHoroscope) }
    val translatedCurrent = translatedCurrentDeferred.await()
    val translatedPrevious = translatedPreviousDeferred.await()
    val translatedNext = translatedNextDeferred.await()

    withTranslatedPrediction(currentHoroscope, translatedCurrent)
    withTranslatedPrediction(previousHoroscope, translatedPrevious)
    withTranslatedPrediction(nextHoroscope, translatedNext)

    // The list keeps this order, so its first entry, the current horoscope, is what the next
    // call's date check compares with today.
    val list = listOf(currentHoroscope, previousHoroscope, nextHoroscope)
    horoscopeModel.dailyList = list
    viewModel.state.value = PeriodicHoroscopeLoaded(horoscopeModel)
    // Saving comes after publishing, so a save error replaces the loaded state with the caller's
    // failure state.
    viewModel.repository.saveDailyHoroscopes(list)
}
