/*
 * Loads and publishes daily horoscope predictions for the user's saved zodiac sign through
 * LiveData. Construction takes analytics, string resources and a repository from the app
 * component, maps the saved sign name to a SIGN value, publishes a loading state with placeholders
 * and starts the first load. Each load fetches yesterday, today and tomorrow concurrently and
 * translates the three predictions concurrently. It then publishes a SuccessState, or an
 * ErrorState on any failure.
 */
package app.horoscope

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import app.resources.StringResolver
import com.zenronix.us.R
import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel
import factories.HoroscopeRepositoryFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import module.AppModule
import prognosis.withTranslatedPrediction
import javax.inject.Provider
import repository.HoroscopeRepository
import dagger.internal.DoubleCheck
import analytics.AnalyticsHub
import zodiac2.ZodiacSignKt.getSignInfo

class HoroscopeViewModel : ViewModel() {

    /**
     * True after a load fails and false after one succeeds; starting a new load does not reset it.
     */
    var hasError = false

    val analytics : AnalyticsHub
    val resources : StringResolver

    var repository: HoroscopeRepository

    init {

        // The cast is a precondition: if the holder contains another component implementation,
        // construction fails with a ClassCastException.
        val component = ComponentHolder.appComponent as AppComponentImpl
        analytics = component.analyticsHub()
        resources = component.stringResolver()

        // The repository is created through a single-instance wrapper around its factory
        val componentImpl = component.appComponentImpl
        // The factory combines an AppModule with the component's cache, network client, daily DAO
        // and sync providers.
        val factory: Provider<HoroscopeRepository> = HoroscopeRepositoryFactory(
            AppModule(7),
            componentImpl.cacheRepositoryProvider,
            componentImpl.networkClientProvider,
            componentImpl.dailyDaoProvider,
            componentImpl.syncRepositoryProvider
        )
        // A new DoubleCheck is made for every ViewModel and read once, so each instance gets its
        // own repository rather than sharing one.
        repository = DoubleCheck.provider(factory).get()
    }

    val horoscopeData = MutableLiveData<HoroscopeState>()
    /**
     * Observers get this read-only view; only this class writes through horoscopeData.
     */
    val horoscopes: LiveData<HoroscopeState> = horoscopeData

    /**
     * Initializers run in declaration order, so this works only because the first init block has
     * already set repository. Matching is exact and case-sensitive: "Leo" gives SIGN.LEO, while
     * "leo" or any unlisted value falls back to SIGN.ARIES.
     */
    var signIndex = when(repository.preferences.zodiacSign) {
        "Aries" -> SIGN.ARIES
        "Taurus" -> SIGN.TAURUS
        "Gemini" -> SIGN.GEMINI
        "Cancer" -> SIGN.CANCER
        "Leo" -> SIGN.LEO
        "Virgo" -> SIGN.VIRGO
        "Libra" -> SIGN.LIBRA
        "Scorpio" -> SIGN.SCORPIO
        "Sagittarius" -> SIGN.SAGITTARIUS
        "Capricorn" -> SIGN.CAPRICORN
        "Aquarius" -> SIGN.AQUARIUS
        "Pisces" -> SIGN.PISCES
        else -> SIGN.ARIES
    }

    /**
     * This block must come after the horoscopeData and signIndex declarations, since it reads both
     * and they would still be uninitialized if it came earlier.
     */
    init {

        // Show loading state immediately
        horoscopeData.setValue(LoadingState(placeholderHoroscopes()))

        // Load user's periodic horoscope on ViewModel creation
        viewModelScope.launch {
            // Only exceptions thrown before loadPeriodicHoroscope launches its own coroutine reach
            // this catch; failures during fetching are handled inside that method.
            try {
                loadPeriodicHoroscope(signIndex)
            } catch (e: Exception) {
                horoscopeData.setValue(ErrorState(e))
            }
        }

        // Logged once per ViewModel creation, not on each reload.
        analytics.logEvent(
            "inner_scr_show",
            "type_screen",
            "horosc_scr"
        )
    }

    /**
     * One placeholder per entry of the emptyPrognosis array, with the entry as the third
     * constructor argument and blank or zero values elsewhere; a three-entry array yields three
     * placeholders.
     */
    fun placeholderHoroscopes(): List<DailyHoroscopeModel> {
        return resources.getStringArray(R.array.emptyPrognosis).map {
            DailyHoroscopeModel("", 0, it, "")
        }
    }

    fun loadPeriodicHoroscope(sign : SIGN) {

        // Set synchronously, before any network work starts, so the caller must be on the main
        // thread because setValue requires it.
        horoscopeData.setValue(LoadingState(
            placeholderHoroscopes()
        ))

        viewModelScope.launch {
            try {
                // coroutineScope ties the async children together: if any fetch or translation
                // throws, the others are cancelled and the exception reaches the catch below.
                coroutineScope {
                    // Resolve the sign's name and id
                    val signName = when (sign) {
                        SIGN.TAURUS -> "Taurus"
                        SIGN.GEMINI -> "Gemini"
                        SIGN.CANCER -> "Cancer"
                        SIGN.LEO -> "Leo"
                        SIGN.VIRGO -> "Virgo"
                        SIGN.LIBRA -> "Libra"
                        SIGN.SCORPIO -> "Scorpio"
                        SIGN.SAGITTARIUS -> "Sagittarius"
                        SIGN.CAPRICORN -> "Capricorn"
                        SIGN.AQUARIUS -> "Aquarius"
                        SIGN.PISCES -> "Pisces"
                        else -> "Aries"
                    }
                    val signId = getSignInfo(signName).third

                    // Fetch all three (yesterday, today, tomorrow) in parallel
                    val todayDeferred = async {
                        repository.fetchDailyHoroscopeFromApi(signName)
                    }
                    val yesterdayDeferred = async {
                        repository.fetchPreviousDailyHoroscopeFromApi(signName)
                    }
                    val tomorrowDeferred = async {
                        repository.fetchNextDailyHoroscopeFromApi(signName)
                    }

                    // Wait for all API calls
                    val today = todayDeferred.await()
                    // Awaiting in sequence still lets all three requests run at once, so the total
                    // wait is roughly that of the slowest one.
                    val yesterday = yesterdayDeferred.await()
                    val tomorrow = tomorrowDeferred.await()

                    // Translate the predictions (in parallel)
                    val todayTranslatedDeferred = async {
                        // Translation starts only after all three fetches finish, because each
                        // needs its fetched prediction.
                        repository.fetchTranslatedText(today.prediction)
                    }
                    val yesterdayTranslatedDeferred = async {
                        repository.fetchTranslatedText(yesterday.prediction)
                    }
                    val tomorrowTranslatedDeferred = async {
                        repository.fetchTranslatedText(tomorrow.prediction)
                    }

                    val todayTranslated = todayTranslatedDeferred.await()
                    val yesterdayTranslated = yesterdayTranslatedDeferred.await()
                    val tomorrowTranslated = tomorrowTranslatedDeferred.await()

                    today.withTranslatedPrediction(todayTranslated)
                    yesterday.withTranslatedPrediction(yesterdayTranslated)
                    tomorrow.withTranslatedPrediction(tomorrowTranslated)
                    // The list order is today, yesterday, tomorrow rather than chronological.
                    val newPrognosis = listOf(
                        today,
                        yesterday,
                        tomorrow
                    )

                    horoscopeData.setValue(SuccessState(
                        newPrognosis, signId
                    ))
                    hasError = false
                }

            } catch (e: Exception) {
                // The flag is set before publishing, so an observer reacting to ErrorState already
                // reads hasError as true.
                hasError = true
                horoscopeData.setValue(ErrorState(e))
            }
        }
    }
}
