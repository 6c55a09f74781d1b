/*
 * Restarts the app from this fragment in a fixed order. It hands the analytics payload to its
 * handler, waits 300 ms, and starts SplashActivity with a transition. It then finishes the
 * questionnaire activity if one exists and ends the process with System.exit.
 */
package app.language

import com.zenronix.us.ui.splash.SplashActivity
import kotlinx.coroutines.delay
import app.horoscope.util.getQuestionnaireActivityOrNull
import app.horoscope.util.startActivityWithTransition

suspend fun LanguageFragment.restartApp() {
    val analytics = viewModel.analytics
    analytics.handler.handle(analytics.payload)
    delay(300L)
    requireContext().startActivityWithTransition(
        targetActivity = SplashActivity::class.java
    )
    getQuestionnaireActivityOrNull()?.finish()
    System.exit(0)
    throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
}
