/*
 * Runs the splash startup work and publishes its progress as LiveData. Dependencies are taken from
 * the app component when the view model is built. initCredential makes sure a user token exists,
 * stores a Basic credential and then syncs the time zone. Ready is published before the time zone
 * sync runs. Errors in the token or credential steps become Failure, while time zone errors are
 * dropped. writeTypeScreenForShowRating always ends with RatingScreenChecked, and the remaining
 * methods write preferences or pass values to the repository.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.splash

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsHub
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import timber.log.Timber
import com.kochava.base.Tracker
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch
import okhttp3.Credentials
import remoteconfig.RemoteSource
import repository.RatingScreenCollector
import repository.SplashRepository
import repository.SyncScheduler
import translation.TimeZones

class SplashViewModel : ViewModel() {

    private val deviceInfo: AnalyticsHub
    @JvmField val storage: SyncScheduler
    @JvmField val repository: SplashRepository
    private val tracker: RemoteSource

    private val mutableState = MutableLiveData<SplashState>()
    val state: LiveData<SplashState> = mutableState

    init {
        // Each cast assumes the holder contains an AppComponentImpl; any other component type
        // throws ClassCastException while the view model is being constructed.
        deviceInfo = (ComponentHolder.appComponent as AppComponentImpl).getAnalyticsHub()

        storage = (ComponentHolder.appComponent as AppComponentImpl).getPushService()

        repository = (ComponentHolder.appComponent as AppComponentImpl).getSplashRepository()

        tracker = (ComponentHolder.appComponent as AppComponentImpl).remoteSource.get()
    }

    private suspend fun fetchAndSaveCredential() {
        val response = repository.credential()
        // OkHttp encodes "keyApi:valueApi" in ISO-8859-1, Base64-encodes it and prefixes "Basic ".
        // The stored value can then be sent unchanged as an Authorization header.
        val builtValue = Credentials.basic(
            response.keyApi,
            response.valueApi,
            StandardCharsets.ISO_8859_1,
        )
        repository.splashApi.getPreferences().edit { putString("PREF_KEY_HORO_API", builtValue) }
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed here.
        mutableState.value = Ready
    }

    fun initCredential() {
        viewModelScope.launch {
            try {
                // A token is requested only when none is stored. The identity link is therefore
                // sent only on a launch that had to fetch a token.
                if (repository.splashApi.getUserToken().isEmpty()) {
                    repository.tokenRequest().also {
                        repository.splashApi.getPreferences().edit { putString("PREF_KEY_USER_TOKEN", it) }
                    }

                    Tracker.setIdentityLink(Tracker.IdentityLink().add("Identity User ID", repository.appId))
                }

                // The credential must be saved before Ready is emitted. The time zone sync runs
                // after Ready, and its outcome cannot change the state.
                fetchAndSaveCredential()
                syncTimeZone()
            } catch (throwable: Exception) {
                mutableState.value = Failure(throwable)
            }
        }
    }

    fun writeTypeScreenForShowRating() {
        viewModelScope.launch {
            try {
                with(repository) {
                    // Ratings are collected unless the first estimate is past and an evaluation time
                    // is stored; in that case nothing runs.
                    if (!pushDataStore.isFirstEstimate() && pushDataStore.getLastEvaluationTime() != 0L) Unit
                    else appDatabase.typeScreenForRating().collect(RatingScreenCollector(repository))
                }
            } catch (t: Throwable) {
                // Any failure is ignored; the state below is published regardless.
            } finally {
                mutableState.value = RatingScreenChecked
            }
        }
    }

    private suspend fun syncTimeZone() {
        try {
            val previous =
                repository.splashApi.getPreferences().getString("PREF_KEY_PUSH_TIME_ZONE", "")
                    .orEmpty()
            val current = TimeZones.current()
            // An unchanged zone skips the network call. On first launch the stored value is "", so
            // the request runs.
            if (previous == current) return

            var codeZone = repository.sendUserTimezone()
            // The zone is saved only when the server returns a non-empty code. After an empty
            // reply, the next launch tries again.
            if (codeZone.isNotEmpty()) {
                repository.splashApi.getPreferences().edit { putString("PREF_KEY_PUSH_TIME_ZONE", TimeZones.current()) }
            }
        } catch (exception: Exception) {
            // Time zone sync is best effort; failures are ignored.
        }
    }

    fun saveSubscriptionState(isSubscribed: Boolean) {
        // Timber applies this tag only to the next log call on this thread, which is the debug
        // line below.
        Timber.tag("--SUB-49")

        Timber.d("--SplashViewModel----------------$isSubscribed")
        repository.userPrefs.getPreferences().edit {
            putBoolean("PREF_IS_SUBSCRIBED_USER", isSubscribed)
        }
    }

    /** The questionnaire's stored step: below 9 the questionnaire is not done yet. */
    fun storedStep(): Int = repository.splashCache.getStepCount()

    /** The screen a tapped push names, for the main screen's start destination ("" for none). */
    fun saveTypeScreenFromPush(typeScreenLink: String) {
        repository.splashApi.setTypeScreenFromPush(typeScreenLink)
    }
}
