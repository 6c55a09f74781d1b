package app.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block MainViewModel starts once the connectivity source is configured. The first commit
 * keeps no body for it, and no job of the main screen needs one: it completes at once.
 */
class StartupJob(val viewModel: MainViewModel, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
