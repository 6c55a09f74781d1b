/*
 * Holds the inputs for a two-person zodiac compatibility check and publishes the outcome through
 * report as Loading, Success or Error states. Callers set the two names and signs before calling
 * loadCompatibilityReport. That method fetches the report, swaps in a translation when one comes
 * back, then gathers sign info for both people. The repository is built once per view model from
 * the app component's API providers.
 */
package zodiac3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.internal.DoubleCheck
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import androidx.lifecycle.viewModelScope
import module.RepositoryModule
import javax.inject.Provider
import repository.CompatibilityRepository
import translation.translate
import kotlinx.coroutines.async

class ZodiacCompatibilityViewModel : ViewModel() {
    private val analytics =
        (ComponentHolder.appComponent as AppComponentImpl).analyticsHub()
    private val compatibilityRepository: CompatibilityRepository = run {
        val component = (ComponentHolder.appComponent as AppComponentImpl).appComponentImpl
        val factory: Provider<*> = CompatibilityRepositoryFactory(
            RepositoryModule(8),
            component.horoscopeApiProvider,
            component.translatorApiProvider
        )
        // Wrap the factory so the repository comes from a caching provider
        DoubleCheck.provider(factory).get() as CompatibilityRepository
    }
    private val reportLiveData = MutableLiveData<ReportState>()
    @JvmField
    val report: LiveData<ReportState> = reportLiveData

    @JvmField
    var loading: Boolean = false

    @JvmField
    var firstName: String = ""
    @JvmField
    var secondName: String = ""
    @JvmField
    var firstSign: String = ""
    @JvmField
    var secondSign: String = ""

    fun loadCompatibilityReport() {
        // Loading is posted before the coroutine is launched, so observers see it even if the work
        // fails at once.
        reportLiveData.setValue(ReportState.Loading)
        viewModelScope.async {
            try {
                val response = compatibilityRepository.fetchZodiacCompatibility(firstName, secondName)
                val translatedReport = translate(
                    compatibilityRepository.translatorApi,
                    response.compatibilityReport
                )
                // translate returns "" both on failure and when no translation exists, so an empty
                // result keeps the untranslated report.
                if (translatedReport.isNotEmpty()) {
                    response.compatibilityReport = translatedReport
                }
                // The two lookups run one after the other and after translation; a failure in
                // either discards the fetched report and posts Error instead.
                val firstInfo = compatibilityRepository.getZodiacSignInfo(firstName, 1, firstSign)
                val secondInfo = compatibilityRepository.getZodiacSignInfo(secondName, 2, secondSign)
                reportLiveData.setValue(
                    ReportState.Success(
                        response.compatibilityReport,
                        response.compatibilityPercentage,
                        firstInfo,
                        secondInfo
                    )
                )
            } catch (e: Exception) {
                reportLiveData.setValue(ReportState.Error(e))
            }
        }
    }
}
