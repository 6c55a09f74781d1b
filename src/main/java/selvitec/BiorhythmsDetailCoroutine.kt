/*
 * Loads the report from the repository in the view model's scope and posts it, or the caught
 * exception, to liveData.
 */
package selvitec

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async

fun BiorhythmsViewModel.loadBiorhythmsDetail() {
    viewModelScope.async {
        try {
            val report = repository.loadSelvitec()
            liveData.setValue(Resource.Success(report))
        } catch (e: Exception) {
            liveData.setValue(Resource.Error(e))
        }
    }
}
