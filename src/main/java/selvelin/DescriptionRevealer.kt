/*
 * Delays the fragment's showProgress(true, false) call by one second while the caller suspends.
 */
package selvelin

import com.zenronix.us.ui.selvelin.SelvelinFragment
import kotlinx.coroutines.delay

suspend inline fun SelvelinFragment.DescriptionRevealer() {
    delay(1000L)
    showProgress(true, false)
}
