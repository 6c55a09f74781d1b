/*
 * Loads four life reports, taking the repository's cached copies when they are complete and
 * otherwise fetching them concurrently. It then splits each text into a description and a body and
 * publishes the pages through LiveData. Loading starts in init, and the state moves from
 * ReportsLoading to either ReportPages or ReportsError. publishReports stores the unsplit texts
 * that getSelectedReport reads with selectedIndex. Titles, images and texts are matched only by
 * list position.
 */
package app.dormenex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenronix.us.R
import com.zenronix.us.data.model.home.report.LifeReportModel
import com.zenronix.us.data.model.home.report.ReportModel
import dagger.internal.DoubleCheck
import factories.LifeReportsRepositoryFactory
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import modules.ReportsModule
import repository.DormeNexRepository
import zodiac2.ZodiacSignKt.getSignInfo

class DormeNexViewModel : ViewModel() {
    private val analyticsHub = ComponentHolder.appComponent.analyticsHub
    private val resourceProvider = ComponentHolder.appComponent.resourceProvider
    private val repository: DormeNexRepository = (ComponentHolder.appComponent as AppComponentImpl).appComponentImpl.let { component ->
        DoubleCheck.provider(
            LifeReportsRepositoryFactory(
                ReportsModule(9),
                component.repositoryProvider,
                component.apiServiceProvider,
                component.reportDaoProvider
            )
        ).get()
    }

    private val _reports = MutableLiveData<ReportsState>()

    val reports: LiveData<ReportsState> = _reports

    private val reportTitles = resourceProvider.getStringList(R.array.reportTitles)

    private val reportImages = resourceProvider.getStringList(R.array.reportImages)

    private var reportTexts = listOf<String>()

    /**
     * Set by callers; an index past either list makes getSelectedReport return an empty pair.
     */
    var selectedIndex = 0

    init {
        loadDormeNex()
        analyticsHub.logEvent("inner_scr_show", "type_screen", "report_scr")
    }

    /**
     * Returns the title and the full unsplit text at selectedIndex, or ("", "") when either is
     * missing, e.g. index 4 with four reports or any index before a load succeeds.
     */
    fun getSelectedReport(): Pair<String, String> {
        val title = reportTitles.getOrNull(selectedIndex)
        val content = reportTexts.getOrNull(selectedIndex)
        return if (title != null && content != null) {
            Pair(title, content)
        } else {
            Pair("", "")
        }
    }

    fun loadDormeNex() {
        // Set before launching, so observers see loading at once; viewModelScope runs on the main
        // dispatcher, so the later assignments also happen on the main thread.
        _reports.value = ReportsLoading
        viewModelScope.launch {
            try {
                // coroutineScope makes a failure in any async child cancel the others and rethrow
                // here, where it becomes ReportsError.
                coroutineScope {
                    val cachedReports = repository.getReports()
                    val cachedTexts = cachedReports.map { it.report }
                    // The third component of getSignInfo for the user's stored sign is passed
                    // unchanged to ReportPages.
                    val zodiacSignIndex = getSignInfo(repository.settings.getUserSign()).third

                    // The cache is used only when it has entries and none is empty; four cached
                    // reports with one "" trigger a refetch of all four.
                    if (cachedReports.isNotEmpty() && !cachedTexts.contains("")) {
                        publishReports(cachedTexts, zodiacSignIndex)
                        // Leaves only the coroutineScope block, skipping the requests and the
                        // save.
                        return@coroutineScope
                    }
                    // The four requests start together and run concurrently; awaiting them in a
                    // fixed order keeps the list aligned with reportTitles and reportImages.
                    val deferredAscendant = async {
                        repository.getGeneralAscendantReport()
                    }
                    val deferredPersonality = async {
                        repository.getPersonalityReport()
                    }
                    val deferredRomantic = async {
                        repository.getRomanticPersonalityReport()
                    }
                    val deferredHouse = async {
                        repository.getGeneralHouseReport()
                    }

                    val ascendantReport = deferredAscendant.await()
                    val personalityReport = deferredPersonality.await()
                    val romanticReport = deferredRomantic.await()
                    val houseReport = deferredHouse.await()
                    val reports: List<ReportModel> = listOf(ascendantReport, personalityReport, romanticReport, houseReport)
                    val reportTexts = reports.map { it.report }

                    publishReports(reportTexts, zodiacSignIndex)
                    // Saving after publishing lets the next load take the cache path.
                    repository.saveReports(reports)
                }
            } catch (e: Exception) {
                _reports.value = ReportsError(e)
            }
        }
    }

    private fun publishReports(texts: List<String>, zodiacSignIndex: Int) {
        reportTexts = texts
        val dormeNex = texts.mapIndexed { index, report ->
            val title = reportTitles.getOrNull(index) ?: ""
            val image = reportImages.getOrNull(index) ?: ""
            // Splits the report after the first period past its middle into a description and a body.
            val description = runCatching {
                // For "Ab. Cd. Ef." the center is 5 and the next period is at 6, so "#" goes in at
                // 7, giving ("Ab. Cd.", "Ef.") once the leading space is dropped. With no period,
                // indexOf gives -1, "#" goes at 0, and the pair is ("", whole text).
                val center = report.length / 2
                val periodIndex = report.indexOf('.', center)
                val parts = report.replaceRange(
                    periodIndex + 1,
                    periodIndex + 1,
                    "#"
                ).split("#")
                var desc = parts.getOrElse(1) { "" }
                if (desc.isNotEmpty()) {
                    // A leading space or a stray leading period is dropped, the rest of the body kept.
                    if (desc.firstOrNull() == ' ') {
                        desc = desc.substring(1)
                    }
                    if (desc.firstOrNull() == '.') {
                        desc = desc.substring(1)
                    }
                }
                parts.getOrElse(0) { "" } to desc
            }.getOrDefault("" to "")
            // A report that can't be split keeps its whole text in the half that holds it.
            if (description.first.isNotEmpty() || description.second.isNotEmpty()) {
                LifeReportModel(
                    itemTitle = title,
                    itemDescription = description.first,
                    itemImage = image,
                    itemBody = description.second
                )
            } else {
                // An empty report reaches this branch with a blank description and body but keeps
                // its title and image.
                LifeReportModel(
                    itemTitle = title,
                    itemDescription = "",
                    itemImage = image,
                    itemBody = ""
                )
            }
        }

        // Replaces any earlier loading or error state with the full page list.
        _reports.value = ReportPages(dormeNex, zodiacSignIndex)
    }
}
