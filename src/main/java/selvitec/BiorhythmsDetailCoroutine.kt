package selvitec

import lifecycle.viewModelScope
import v7.async

fun BiorhythmsViewModel.loadBiorhythmsDetail() {
    viewModelScope.async {
        try {
            // Any exception from loading is caught and posted as Resource.Error instead of
            // escaping the coroutine.
            val report = repository.loadSelvitec()
            liveData.j(Resource.Success(report))
        } catch (e: Exception) {
            liveData.j(Resource.Error(e))
        }
    }
}
