package common

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.zenronix.us.ui.main.MainActivity
import v7.AppUtilsKt

/** The fragment's MainActivity, or null when it sits in another activity. */
fun getMainActivityOrNull(fragment: Fragment): MainActivity? = AppUtilsKt.getMainActivityOrNull(fragment)

/** Follows the action unless the current destination can't (AppUtilsKt.navigateIfNotCurrent). */
fun NavController.navigateIfNotCurrent(actionId: Int) =
    AppUtilsKt.navigateIfNotCurrent(this, actionId, null, null, null, 14)
