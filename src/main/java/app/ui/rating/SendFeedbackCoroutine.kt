package app.ui.rating

import com.zenronix.us.ui.rating.RatingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * After the feedback was sent (logged with the Send event), the thank-you message stays for a
 * moment and the dialog closes.
 */
class SendFeedbackCoroutine(private val dialog: RatingDialog, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500L)
        if (dialog.isAdded) dialog.dismiss()
    }
}
