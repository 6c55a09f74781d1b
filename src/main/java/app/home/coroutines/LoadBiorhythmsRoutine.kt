/*
 * Puts biorhythm values into the home state, reusing the repository's stored copy if it was saved
 * today. Otherwise it fetches a new model, shows it, stamps today's day in shared preferences and
 * stores the model for later calls that day. Any exception becomes LoadFailure.
 */
package app.home.coroutines

import android.content.Context
import app.error.DateUtils

class LoadBiorhythmsRoutine(private val viewModel: HomeViewModel) {
    suspend fun run() {
        val repository = viewModel.repository
        try {
            val cached = repository.getBiorhythmsDao()
            val today = DateUtils.currentDay()
            val preferences = repository.preferences.context
                .getSharedPreferences("PREF_SELVITEC", Context.MODE_PRIVATE)
            // An absent key reads as 0, so it matches today only if currentDay also returns 0.
            val updateDay = preferences.getInt("PREF_SELVITEC_UPDATE_DAY", 0)
            // A stored model is reused only if it was saved today and holds at least one non-zero value
            val hasCache = cached != null && cached.run {
                emotionalValue != 0 || physicalValue != 0 || intellectualValue != 0 || averageValue != 0
            }
            if (today == updateDay && hasCache) {
                viewModel.homeState.value = SelvitecLoaded(cached)
                return
            }
            val model = repository.getBiorhythms()
            viewModel.homeState.value = SelvitecLoaded(model)
            val editor = repository.preferences.context
                .getSharedPreferences("PREF_SELVITEC", Context.MODE_PRIVATE).edit()
            editor.putInt("PREF_SELVITEC_UPDATE_DAY", DateUtils.currentDay())
            editor.apply()
            // A failure here still reaches the catch and replaces the loaded state already shown
            // with LoadFailure.
            repository.saveBiorhythms(model)
        } catch (e: Exception) {
            viewModel.homeState.value = LoadFailure(e)
        }
    }
}
