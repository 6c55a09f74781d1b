/*
 * Loads Selvelin data for the screen and exposes each phase as a SelvelinState through state.
 * Construction sets a preference flag, starts loading and logs a screen-show event. Loading posts
 * the diagram first and then the articles. Articles come from storage, or, if none are stored,
 * they are fetched, translated concurrently and saved. Any exception becomes LoadFailed.
 */
package selvelin

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import translation.applyTranslation
import app.inject.ComponentHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import translation.pickDescription
import translation.translate

class SelvelinViewModel : ViewModel() {
    private val repository = ComponentHolder.appComponent.getSelvelinRepository()
    private val analytics = ComponentHolder.appComponent.getAnalyticsHub()
    private val _state = MutableLiveData<SelvelinState>()
    /**
     * Set from pickDescription whenever articles load, and stays empty until then.
     */
    var summary: String = ""

    @JvmField val state: LiveData<SelvelinState> = _state

    fun loadSelvelinArticle() {
        // Posted before launch, so observers see Loading first.
        _state.value = Loading
        viewModelScope.launch {
            try {
                val ans = repository.selvelinDiagram()
                // Posted before the articles are read, so the diagram can show while they load.
                _state.value = DiagramLoaded(ans)
                val articleList = repository.selvelinArticleDao()
                if (articleList.isNotEmpty()) {
                    summary = articleList.pickDescription()
                    _state.value = ArticlesLoaded(articleList)
                } else {
                    // Nothing stored yet: fetch the articles and translate their descriptions in parallel
                    val ans =  repository.selvelinArticle()
                    // awaitAll keeps the list order; if any translation throws, the catch posts
                    // LoadFailed and nothing is saved.
                    val data = ans.map {
                    async {
                        val description =
                            repository.secondaryApi.translate(it.description)
                        applyTranslation(description, it)
                        return@async it
                    }
                }.awaitAll()
                    _state.value = ArticlesLoaded(data)
                    summary = data.pickDescription()
                    // Runs after ArticlesLoaded is posted, so a failed save replaces it with
                    // LoadFailed.
                    repository.saveSelvelinArticleToDB(data)
                }
            } catch (ex: Exception) {
                _state.value = LoadFailed(ex)
            }
        }
    }

    init {
        // The flag is written before the first load begins.
        repository.appSettings.preferences.edit {
            putBoolean("PREF_PASSED_HAND_ANALYSIS_PROFILE", true)
        }
        loadSelvelinArticle()
        analytics.logEvent("inner_scr_show", "type_screen", "selvelin_scr")
    }
}
