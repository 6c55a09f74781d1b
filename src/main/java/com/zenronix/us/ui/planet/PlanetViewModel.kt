/*
 * Loads the planet articles once per view model. It uses the stored list if that list has any
 * entries; otherwise it fetches the articles, translates their descriptions in parallel and saves
 * them. Results go out through articles, and any exception along the way goes out through error
 * instead.
 */
package com.zenronix.us.ui.planet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import com.zenronix.us.data.model.article.ArticleModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import repository.HomeRepository
import translation.applyTranslation

/**
 * The planet articles of the stored sign, as home's planet card loads them: the stored ones, else
 * fetched, translated and stored.
 */
class PlanetViewModel : ViewModel() {
    private val repository: HomeRepository = (ComponentHolder.appComponent as AppComponentImpl).homeRepository

    private val articlesData = MutableLiveData<List<ArticleModel>>()
    val articles: LiveData<List<ArticleModel>> = articlesData
    private val errorData = MutableLiveData<Exception>()
    val error: LiveData<Exception> = errorData

    init {
        viewModelScope.launch {
            try {
                val stored = repository.getPlanetArticles()
                // An empty stored list counts as nothing stored and leads to the fetch.
                if (stored.isNotEmpty()) {
                    articlesData.value = stored
                } else {
                    // Inside coroutineScope, the first failing translation cancels the others and
                    // rethrows here, landing in the catch; awaitAll keeps the fetched order.
                    val fetched = coroutineScope {
                        repository.fetchPlanetArticles().map { article ->
                            async { article.also { applyTranslation(repository.translate(it.description), it) } }
                        }.awaitAll()
                    }
                    // The list is published before the save, so the screen doesn't wait for it; a
                    // failing save still reports through error after the articles show.
                    articlesData.value = fetched
                    repository.savePlanetArticles(fetched)
                }
            } catch (e: Exception) {
                errorData.value = e
            }
        }
    }
}
