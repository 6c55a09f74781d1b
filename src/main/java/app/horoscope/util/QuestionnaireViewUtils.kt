/*
 * Extension helpers for questionnaire screens. The host lookup and activity opening forward to
 * AppUtilsKt, and the keyboard helpers go through the system InputMethodManager.
 */
package app.horoscope.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity
import v7.AppUtilsKt

/** The host when it is the questionnaire activity, else null. */
fun Fragment.getQuestionnaireActivityOrNull(): QuestionnaireActivity? = AppUtilsKt.getQuestionnaireActivity(this)

fun Context.startActivityWithTransition(targetActivity: Class<*>) =
    AppUtilsKt.openActivity(this, targetActivity, null, 0, 0, 14)

fun Activity.hideKeyboard() {
    // With nothing focused, the decor view's window token is used, so the call still reaches the
    // window's keyboard.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showSoftInput(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Shows the view enabled: visible and fully opaque. */
fun View.setViewEnabled() {
    // Sets visibility, enabled state and alpha together, undoing a hidden, disabled or faded view
    // in one call.
    visibility = View.VISIBLE
    isEnabled = true
    alpha = 1f
}
