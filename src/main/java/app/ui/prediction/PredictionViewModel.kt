/*
 * Exposes a prediction load as LiveData states: idle while the request runs, then either a model
 * state built from the repository response once its text has been translated, or an error state
 * for any exception. The first load starts during construction, and later calls to loadPrediction
 * reset the state to idle and run the same sequence again.
 */
package app.ui.prediction

import analytics.AnalyticsHub
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inject.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.async
import repository.PredictionRepository
import translation.translate
import app.common.setTranslatedPrediction
import app.ui.prediction.IdleState.INSTANCE as IdleState

class PredictionViewModel : ViewModel() {

    @Inject
    lateinit var repository: PredictionRepository

    lateinit var userPreferences: AnalyticsHub

    init {
        // Injection must run before the property initializers below, because isPremium reads the
        // lateinit repository and would throw if it were still unset.
        ComponentHolder.appComponent.predictionComponent().inject(this)
        userPreferences = ComponentHolder.appComponent.analyticsHub()
    }

    private val mutablePrediction = MutableLiveData<PredictionState>()
    val prediction: LiveData<PredictionState> = mutablePrediction

    val isPremium = repository.isPremium

    init {
        // This block must stay after mutablePrediction is initialized, since init blocks and
        // property initializers run in declaration order and loadPrediction writes to that field.
        loadPrediction()
    }

    fun loadPrediction() {
        mutablePrediction.value = IdleState
        viewModelScope.async {
            try {
                val response = repository.prediction()
                val text = translate(repository.secondaryApi, response.prediction)
                // setTranslatedPrediction runs with the response and the translated text before
                // the model state is published, so observers receive the state only after that
                // step.
                setTranslatedPrediction(response, text)
                mutablePrediction.value = PredictionModelState(response)
            } catch (e: Exception) {
                mutablePrediction.value = ErrorState(e)
            }
        }
    }

}
