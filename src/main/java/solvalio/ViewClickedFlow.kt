/*
 * Turns a view's clicks into a conflated flow that installs a click listener when collected.
 */
package solvalio

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.horoscope.ui.ClickDispatcher
import kotlinx.coroutines.flow.conflate
import v7.AppUtilsKt.checkMainThread

fun View.clicks(): Flow<Unit> {
    return callbackFlow {
        checkMainThread()
        val listener = ClickDispatcher(this)
        setOnClickListener(listener)
        // Suspends until the flow closes, then clears the listener.
        awaitClose { setOnClickListener(null) }
    }.conflate()
}
