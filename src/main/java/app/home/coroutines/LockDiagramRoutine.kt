/*
 * Waits half a second, then opens the paywall from the home screen with no arguments.
 */
package app.home.coroutines

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import v7.AppUtilsKt.navigateSafe

suspend fun HomeFragment.lockDiagramRoutine() {
    delay(500L)
    navigateSafe(findNavController(), R.id.action_home_to_paywall, null, null, null, 14)
}
