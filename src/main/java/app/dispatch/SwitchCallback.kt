/*
 * One callback class serves several owners, both as a Play services task listener and as a
 * LiveData observer, choosing its work by the owner's runtime type. onComplete activates remote
 * config for the config service, or hands the task result to a function owner. onChanged forwards
 * each screen state to the matching fragment's render or update code. States of other types, and
 * owners not listed, are dropped without effect.
 */
package app.dispatch

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import remoteconfig.FirebaseRemoteConfigServiceImpl
import androidx.lifecycle.Observer
import app.language.LanguageFragment
import app.language.LanguagesLoaded
import app.questionnaire.username.BooleanState
import app.questionnaire.username.UserNameFragment
import app.ui.prediction.ErrorState
import app.ui.prediction.PredictionModelState
import app.horoscope.ui.BaseHoroscopeFragment
import questionnaire.cookie.CookieFragment
import questionnaire.cookie.showPrediction
import com.zenronix.us.ui.biorhythms.BiorhythmsFragment
import com.zenronix.us.ui.compatibility.ZodiacCompatibilityFragment
import selvitec.Resource
import selvitec.showBiorhythms
import zodiac3.ReportState
import zodiac3.showReportState
import com.zenronix.us.ui.selvelin.SelvelinFragment
import selvelin.render

/**
 * Completion listener that dispatches on its owner: a finished remote-config fetch is activated,
 * and a function owner (e.g. TokenUpdateCallback) gets the task's result when it succeeded.
 */
class SwitchCallback<T>(private val owner: Any) : OnCompleteListener<T>, Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<T>) {
        // A failed or cancelled task returns here, so neither config activation nor the function
        // ever sees it.
        if (!task.isSuccessful) return
        when (owner) {
            is FirebaseRemoteConfigServiceImpl -> owner.config.activate()
            is Function1<*, *> -> (owner as Function1<Any?, Any?>).invoke(task.result)
        }
    }

    /** A screen's state, rendered by the screen that observes it. */
    override fun onChanged(value: T) {
        // SelvelinFragment is checked first and receives every value unfiltered, unlike the other
        // owners, which act only on their own state types.
        if (owner is SelvelinFragment) return owner.render(value)
        when (owner) {
            is LanguageFragment -> if (value is LanguagesLoaded) {
                val adapter = owner.adapter
                // The items are copied before languages is cleared, so they survive even if
                // value.items is the adapter's own list.
                val items = ArrayList(value.items)
                adapter.languages.clear()
                adapter.languages.addAll(items)
                adapter.notifyDataSetChanged()
            }
            is UserNameFragment -> if (value is BooleanState) owner.checkNetworkThenNavigate(value.value)
            is CookieFragment -> when (value) {
                is PredictionModelState -> owner.showPrediction(value.model.prediction)
                is ErrorState -> BaseHoroscopeFragment.handleError(owner, value.error, true, true, 0, null)
            }
            is ZodiacCompatibilityFragment -> if (value is ReportState) owner.showReportState(value)
            is BiorhythmsFragment -> if (value is Resource) owner.showBiorhythms(value)
        }
    }
}
