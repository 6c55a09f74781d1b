package homeui

import android.content.res.Resources
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsHub
import app.home.coroutines.HomeAction
import app.home.coroutines.HomeEffect
import app.home.coroutines.HomeState
import app.home.coroutines.LifeReportState
import app.home.coroutines.LoadBiorhythmsRoutine
import app.home.coroutines.LoadPlanetArticleJob
import app.home.coroutines.PrognosisState
import app.home.coroutines.ReportsLoaded
import app.home.coroutines.ReportsPending
import app.home.coroutines.UserFailure
import app.home.coroutines.UserInfoLoaded
import app.home.coroutines.UserProfileState
import app.home.coroutines.loadDormeNex
import app.home.coroutines.loadPeriodicHoroscopeCoroutine
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import app.storage.RatingStore
import app.storage.SelvelinPrefs
import kotlinx.coroutines.launch
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.home.coroutines.ClearDatabaseRoutine
import repository.HomeRepository
import zodiac2.ZodiacSignKt

/**
 * The home screen's loads and streams. Each stream has the name its writer uses and the name
 * HomeFragment observes it under; both are the same LiveData.
 */
class HomeViewModel : ViewModel() {
    private val component = ComponentHolder.appComponent as AppComponentImpl

    @JvmField val repository: HomeRepository = component.getHomeRepository()
    @JvmField val analytics: AnalyticsHub = component.analyticsHub()
    @JvmField val resources: Resources = repository.preferences.context.resources
    @JvmField val messages = HomeMessages(repository.preferences.context)
    @JvmField val ratingManager = HomeRatingManager(RatingStore(repository.preferences.context))
    private val selvelinPrefs = SelvelinPrefs(repository.preferences.context)

    /** The home layout variant from remote config (type_home_screen): 2, 3, 4 or the default. */
    @JvmField val layoutMode: Int = component.appDatabaseProvider.get().getHomeScreenType()
    @JvmField val tabIndex: Int = layoutMode

    private val dayDiagram = repository.progressDayDiagram()
    @JvmField val rateProgress: Int = dayDiagram.successRateOfDay
    @JvmField val loveProgress: Int = dayDiagram.loveRateOfDay
    @JvmField val healthProgress: Int = dayDiagram.healthRateOfDay
    @JvmField val businessProgress: Int = dayDiagram.businessRateOfDay

    @JvmField val userState = MutableLiveData<UserProfileState>()
    @JvmField val prognosisState = userState
    @JvmField val state = MutableLiveData<PrognosisState>()
    @JvmField val dormeNexState = state
    @JvmField val events = MutableLiveData<LifeReportState>()
    @JvmField val selvelinState = events
    @JvmField val effects = MutableLiveData<HomeEffect>()
    @JvmField val compatibilityState = effects
    @JvmField val homeState = MutableLiveData<HomeState>()
    @JvmField val planetState = homeState
    @JvmField val actions = MutableLiveData<HomeAction>()
    @JvmField val diagramState = actions

    init {
        state.value = ReportsLoaded(emptyList())
        events.value = ReportsPending(emptyList())
        userState.value = try {
            UserInfoLoaded(repository.getUserInfo())
        } catch (e: Exception) {
            UserFailure(e)
        }
        viewModelScope.launch { loadPeriodicHoroscopeCoroutine() }
        viewModelScope.launch { loadDormeNex() }
        viewModelScope.launch { LoadPlanetArticleJob(this@HomeViewModel).loadPlanetArticle(this) }
        viewModelScope.launch { LoadBiorhythmsRoutine(this@HomeViewModel).run() }
    }

    /** The one premium flag in sight: the stored subscription of the user. */
    fun isPremium(): Boolean = repository.preferences.isSubscribed()
    fun hasSubscription(): Boolean = isPremium()
    fun isSubscribed(): Boolean = isPremium()

    /** A stored hand analysis can be read; without one the card offers the scan. */
    fun isReadMoreAvailable(): Boolean = selvelinPrefs.existSelvelin()

    fun getSignIconRes(sign: String): Int = ZodiacSignKt.getSignInfo(sign).third

    fun onReadMoreClicked() = analytics.logEvent("readmore_show", "type_screen", "selvelin_scr")
    fun onScanClicked() = analytics.logEvent("readmore_show", "type_screen", "hand_scan_scr")
    fun onScanPlanClicked() = onScanClicked()

    /** Back to the first questionnaire step. */
    fun resetSurvey() {
        repository.userStore.setStepCount(0)
        // The cached days, reports, article and biorhythms belong to the old answers. The clear
        // outlives this screen, which closes as the questionnaire opens.
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.Main) { with(ClearDatabaseRoutine(this@HomeViewModel)) { run() } }
    }
}

class HomeMessages(private val context: android.content.Context) {
    fun show(resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

/** The rating-dialog conditions HomeStateObserver reads, from the rating counter store. */
class HomeRatingManager(store: RatingStore) {
    @JvmField val ratingPreferences = HomeRatingPreferences(store)
}

class HomeRatingPreferences(private val store: RatingStore) {
    /** The screen the rating dialog is offered on; 2 is home. */
    fun getRatingStatus(): Int = store.getTypeScreenForShow()
    fun getLaunchCount(): Int = store.getRatingShowCount()
    fun isRatingTriggered(): Boolean = store.resetEvaluationIfYearPassed()
    fun isRatingForced(): Boolean = store.isFirstEstimate()
}
