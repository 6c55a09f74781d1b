package app.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block MainActivity starts in the main view model's scope on each onCreate. It has no
 * work of its own: it completes at once.
 */
class MainLoadCoroutine(val viewModel: MainViewModel, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
