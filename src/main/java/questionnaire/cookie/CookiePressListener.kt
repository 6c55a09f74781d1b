package questionnaire.cookie

import android.view.View

/**
 * A cookie's click listener in the questionnaire: runs the press action whatever the cookie's
 * number (app.ui.prediction.CookieClickListener does the same, and joins the build with the
 * prediction screen that it also names).
 */
class CookiePressListener(private val onPress: () -> Unit, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) = onPress()
}
