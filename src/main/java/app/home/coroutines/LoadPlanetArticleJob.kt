/*
 * Loads the planet article for the home screen and reports it through the view model's effects.
 * Stored articles are used when there are any. Otherwise they are fetched, each description is
 * translated in parallel with async in the given scope, and the results are posted and saved. Any
 * exception on the way is posted as an ActionFailure effect instead.
 */
package app.home.coroutines

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import translation.applyTranslation

class LoadPlanetArticleJob(private val viewModel: HomeViewModel) {
    suspend fun loadPlanetArticle(scope: CoroutineScope) {
        val repository = viewModel.repository
        try {
            val articleList = repository.getPlanetArticles()
            if (articleList.isNotEmpty()) {
                // The tag applies only to the next Timber call.
                Timber.tag("--ARTICLE-235")
                Timber.d("FROM DATABASE")
                articleList.firstOrNull()?.let {
                    viewModel.effects.postValue(HomeContract.Effect.ArticleLoaded(it))
                }
            } else {
                Timber.tag("--ARTICLE-219")
                Timber.d("FROM API")
                val firstArticle = repository.fetchPlanetArticles()
                // awaitAll returns results in the order of the fetched list, so the article posted
                // is the first one fetched, and one failed translation makes it throw into the
                // catch.
                val awaitAll = firstArticle.map { dto ->
                    scope.async {
                        val translateArticle =
                            repository.translate(dto.description)
                        applyTranslation(translateArticle, dto)
                        dto
                    }
                }.awaitAll()
                // Translated articles are only saved when there is one to show
                awaitAll.firstOrNull()?.let {
                    viewModel.effects.postValue(HomeContract.Effect.ArticleLoaded(it))
                    repository.savePlanetArticles(awaitAll)
                }
            }
        } catch (e: Exception) {
            viewModel.effects.postValue(HomeContract.Effect.ActionFailure(e))
        }
    }
}
