/*
 * These wrappers forward each receiver to a static AppUtilsKt helper as its first argument. The
 * remaining arguments, including the fixed trailing integers, are passed through unchanged.
 */
@file:JvmName("ClickDispatcherForms")
package v7

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.zenronix.us.ui.main.MainActivity

// The extension forms ClickDispatcher calls the AppUtilsKt helpers by.

fun Fragment.getMainActivityOrNull(): MainActivity? = AppUtilsKt.getMainActivityOrNull(this)

fun NavController.navigateIfNotCurrent(actionId: Int, args: Bundle?) =
    AppUtilsKt.navigateIfNotCurrent(this, actionId, args, null, null, 12)

fun Context.startActivityWithTransition(target: Class<*>) =
    AppUtilsKt.startActivityWithTransition(this, target, null, 0, 0, 14)
