package selvitec

import app.horoscope.ui.BaseHoroscopeFragment
import com.zenronix.us.R
import com.zenronix.us.ui.biorhythms.BiorhythmsFragment
import com.zenronix.us.ui.custom_view.BiorhythmsView

/** Renders the biorhythms state: the three cycles on success, the error dialog otherwise. */
fun BiorhythmsFragment.showBiorhythms(resource: Resource) {
    if (view == null) return
    when (resource) {
        is Resource.Success -> (findCachedView(R.id.biorhythmsView) as BiorhythmsView).setSelvitecValue(resource.data)
        is Resource.Error -> BaseHoroscopeFragment.handleError(this, resource.error, false, false, 0, null)
    }
}
