package extensions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.zenronix.us.ui.main.MainActivity
import v7.AppUtilsKt
import v7.ReportUtilsKt

// The Kotlin forms of the v7 helpers, under the names their Kotlin callers use.

fun getMainActivityOrNull(fragment: Fragment): MainActivity? = AppUtilsKt.getMainActivity(fragment)

fun NavController.navigateIfNotCurrent(actionId: Int, args: Bundle? = null) =
    AppUtilsKt.navigateSafe(this, actionId, args, null, null, 0)

fun View.setVisible(visible: Boolean = true) = ReportUtilsKt.setVisible(this, visible)
