/*
 * After a half-second pause, shows the selected emotion on the home emotion view. Any state other
 * than EmotionSelected makes the cast throw.
 */
package app.home.coroutines

import com.zenronix.us.R
import com.zenronix.us.ui.custom_view.EmotionView
import com.zenronix.us.ui.home.HomeFragment
import kotlinx.coroutines.delay

suspend fun HomeFragment.emotionStateRoutine(state: HomeAction) {
    delay(500L)
    val view = requireView().findViewById<EmotionView>(R.id.homeEmotionView)
    view.setEmotionState((state as EmotionSelected).emotion)
}
