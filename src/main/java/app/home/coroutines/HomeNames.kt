package app.home.coroutines

import analytics.AnalyticsHub
import com.zenronix.us.data.model.article.ArticleModel

/** The home view model, which the files of this package name without a package. */
typealias HomeViewModel = homeui.HomeViewModel

/** The analytics call under the name the read-more routines use. */
fun AnalyticsHub.track(event: String, param: String, value: String) = logEvent(event, param, value)

/** The life-report states under the names LoadDormeNexCoroutine builds them by. */
object HomeEvent {
    fun ReportsMerged(reports: List<String>, titles: Array<String>) =
        app.home.coroutines.ReportsMerged(reports, titles.toList())

    fun EffectFailure(error: Throwable) = app.home.coroutines.EffectFailure(error)
}

/** The planet-article effects under the names LoadPlanetArticleJob builds them by. */
object HomeContract {
    object Effect {
        fun ArticleLoaded(article: ArticleModel) = app.home.coroutines.ArticleLoaded(article)
        fun ActionFailure(error: Throwable) = app.home.coroutines.ActionFailure(error)
    }
}

/** HomeFragment's static paywall opener under the member form the selvelin clicks use. */
fun com.zenronix.us.ui.home.HomeFragment.openSelvelinPaywall() =
    com.zenronix.us.ui.home.HomeFragment.openSelvelinPaywall(this)
