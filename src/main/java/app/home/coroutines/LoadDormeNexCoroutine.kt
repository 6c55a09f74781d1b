/*
 * Either replays the stored reports or rebuilds them, as an extension on HomeViewModel. Stored
 * reports are reduced to their text. If that text is unusable, four report fetches run
 * concurrently, then four translations, each merged back into its report. The rebuilt list is
 * posted and then saved. Any exception becomes an EffectFailure event.
 */
package app.home.coroutines

import com.zenronix.us.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import util.applyTranslation

/**
 * Loads the life reports. When none are stored or one is blank, fetches and translates
 * all four reports, posts them and saves them.
 */
suspend fun HomeViewModel.loadDormeNex() {
    try {
        // coroutineScope makes a failure in one async child cancel its siblings and rethrow here,
        // so the catch below sees it.
        coroutineScope {
            val reports = repository.getDormeNex()
            val reportsStrings = reports.map { it.report }

            // One blank entry triggers a full refetch, e.g. three stored reports with one "" still
            // refetch all four.
            if (reports.isEmpty() || reportsStrings.contains("")) {
                val generalAscendant = async { repository.getGeneralAscendantReport() }
                val personality = async { repository.getPersonalityReport() }
                val romanticPersonality = async { repository.getRomanticPersonalityReport() }
                val generalHouseReport = async { repository.getGeneralHouseReport() }

                // The fetches already run in parallel, so awaiting them in order costs only the
                // slowest one.
                val generalAscendantRes = generalAscendant.await()
                val personalityRes = personality.await()
                val romanticPersonalityRes = romanticPersonality.await()
                val generalHouseReportRes = generalHouseReport.await()

                // All four translations run concurrently before being awaited in order
                val translateGaReport = async { repository.translate(generalAscendantRes.report) }
                val translatePReport = async { repository.translate(personalityRes.report) }
                val translateRpReport = async { repository.translate(romanticPersonalityRes.report) }
                val translateGhReport = async { repository.translate(generalHouseReportRes.report) }

                val translatedGa = translateGaReport.await()
                val translatedP = translatePReport.await()
                val translatedRp = translateRpReport.await()
                val translatedGh = translateGhReport.await()

                applyTranslation(generalAscendantRes, translatedGa)
                applyTranslation(personalityRes, translatedP)
                applyTranslation(romanticPersonalityRes, translatedRp)
                applyTranslation(generalHouseReportRes, translatedGh)

                // This order fixes the order of the strings posted next to the reportTitles array.
                val reportList = listOf(
                    generalAscendantRes,
                    personalityRes,
                    romanticPersonalityRes,
                    generalHouseReportRes
                )

                events.postValue(HomeEvent.ReportsMerged(
                    reportList.map { it.report },
                    resources.getStringArray(R.array.reportTitles)
                ))
                // Saving comes after posting, so if saving throws, ReportsMerged has already been
                // sent and EffectFailure follows.
                repository.saveReports(reportList)
            } else {
                // Stored text is posted unchanged, with no translation and no save.
                events.postValue(HomeEvent.ReportsMerged(reportsStrings, resources.getStringArray(R.array.reportTitles)))
            }
        }
    } catch (e: Exception) {
        events.postValue(HomeEvent.EffectFailure(e))
    }
}
