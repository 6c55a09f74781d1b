package app.home.coroutines

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import v7.navigateIfNotCurrent

suspend fun HomeFragment.lockDiagramRoutine() {
    delay(500L)
    // No bundle is passed, so no source flag is set, unlike the read-more paywall entries.
    findNavController().navigateIfNotCurrent(R.id.action_home_to_paywall)
}
