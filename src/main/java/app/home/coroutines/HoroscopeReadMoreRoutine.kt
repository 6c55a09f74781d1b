/*
 * Tracks each tap on the inner read-more button and tints it. After a short pause it asks the host
 * to switch tabs using userSignIndex.
 */
package app.home.coroutines

import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay
import reactivecircus.flowbinding.android.view.clicks
import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import kotlinx.coroutines.flow.collect

suspend fun HomeFragment.horoscopeReadMoreRoutine() {
    val btn = requireView().findViewById<MaterialButton>(R.id.innerReadMoreHomeButton)
    btn.clicks().collect {
        viewModel.analytics.track("readmore_show", "type_screen", "horosc_scr")
        btn.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.azureRadiance)
        delay(350L)
        // Without a subscription, userSignIndex is set to 0 before the tab change.
        if (!viewModel.hasSubscription()) userSignIndex = 0
        hostCallbacks?.onTabChanged(userSignIndex)
    }
}
