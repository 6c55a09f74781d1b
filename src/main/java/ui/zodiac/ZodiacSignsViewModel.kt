/*
 * Exposes the user's zodiac sign description to a screen as LiveData states. Each load emits
 * Loading, then runs a coroutine in viewModelScope. The coroutine resolves the sign info and takes
 * the description from the repository's stored copy, or else from the remote source. It then emits
 * Success, or Error if any step throws. Construction triggers the first load and logs a
 * screen-show analytics event.
 */
package ui.zodiac

import analytics.AnalyticsHub
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import kotlinx.coroutines.launch
import repository.DescriptionZodiacSignsRepository
import translation.translate
import zodiac2.ZodiacSignKt.getSignInfo

class ZodiacSignsViewModel : ViewModel() {

    private val repository:DescriptionZodiacSignsRepository
    private val analytics:AnalyticsHub

    private val mutableState = MutableLiveData<ZodiacSignState>()
    val state: LiveData<ZodiacSignState> = mutableState

    /**
     * Both fields are assigned before loadDescriptionUserZodiacSign runs, since the load reads the
     * repository.
     */
    init {
        val appComponent = ComponentHolder.appComponent
        analytics = appComponent.analyticsHub
        repository = (appComponent as AppComponentImpl).descriptionRepository

        loadDescriptionUserZodiacSign()
        analytics.logEvent("inner_scr_show", "type_screen", "zodiac_scr")
    }

    fun loadDescriptionUserZodiacSign() {
        // Set synchronously, so observers see Loading before the coroutine starts any work.
        mutableState.value = ZodiacSignState.Loading
        viewModelScope.launch {
            try {
                // The sign is resolved first, so a failure here ends in Error before any
                // description lookup.
                val userSign = getSignInfo(repository.preferences.getUserSign())
                // A stored description is used as is; otherwise it is fetched, translated and stored.
                val cached = repository.getLocalDescription()
                // A stored row with an empty description counts as missing and falls through to
                // the remote fetch.
                if (cached != null && cached.description.isNotEmpty()) {
                    mutableState.value = ZodiacSignState.Success(cached.description, userSign)
                    return@launch
                }
                val remote = repository.getRemoteDescription()
                val translated = repository.translator.translate(remote.description)
                // An empty translation keeps the original remote text.
                if (translated.isNotEmpty()) {
                    remote.description = translated
                }
                mutableState.value = ZodiacSignState.Success(remote.description, userSign)
                // Success is emitted before saving, so if saveDescription throws, the catch
                // replaces the shown Success with Error.
                repository.saveDescription(remote)
            } catch (cause: Exception) {
                mutableState.value = ZodiacSignState.Error(cause)
            }
        }
    }
}
