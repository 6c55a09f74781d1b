package selvelin

import androidx.activity.OnBackPressedCallback
import com.zenronix.us.ui.selvelin.SelvelinFragment
import v7.AppUtilsKt

/** Back from the hand analysis returns home, as the back arrow does. */
class SelvelinBackCallback(private val fragment: SelvelinFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        AppUtilsKt.getMainActivity(fragment)?.navigateToHome()
    }
}
