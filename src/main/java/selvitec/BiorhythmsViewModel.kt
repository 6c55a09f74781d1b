package selvitec

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import repository.BiorhythmsRepository

/** The biorhythms screen: today's values as the home screen stored them for the user's birth date. */
class BiorhythmsViewModel : ViewModel() {
    val repository = BiorhythmsRepository((ComponentHolder.appComponent as AppComponentImpl).biorhythmsDao.get())
    val liveData = MutableLiveData<Resource>()
    @JvmField
    val biorhythms: LiveData<Resource> = liveData

    init {
        loadBiorhythmsDetail()
    }
}

/** The name the detail load calls the repository's read of the stored values by. */
suspend fun BiorhythmsRepository.loadSelvitec() = biorhythms()
