/*
 * Saves and restores per-thread state for the ThreadContextElement entries of a coroutine context.
 * updateThreadContext takes a count or element passed as oldState, or else counts the elements
 * with a fold. Zero yields a marker, one element is updated directly, and more are gathered into a
 * ThreadState. restoreThreadContext takes what updateThreadContext returned and undoes it: nothing
 * for the marker, each saved element for a ThreadState, or the single element found by a second
 * fold.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

private val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")
private val findElementFunction =
    FindElementFunction
private val updateStateFunction =
    UpdateThreadStateFunction

private val countElementsFunction =
    CountElementsFunction

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // No elements to restore
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Elements are restored from last to first, the reverse of the order in which they were
        // updated.
        var i = oldState.elements.size - 1
        if (i >= 0) {
            while (true) {
                val element = oldState.elements[i]!!
                element.restoreThreadContext(context, oldState.values[i])
                if (--i < 0) break
            }
        }
    } else {
        // Slow-path, fold over all elements
        @Suppress("UNCHECKED_CAST")
        val element = context.fold(
            null,
            findElementFunction
        ) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

// Yields 0, the single thread context element, or the number of such elements
internal fun threadContextSize(context: CoroutineContext): Any {
    return context.fold(0, countElementsFunction)!!
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val countOrElement = oldState ?: threadContextSize(context)
    return when {
        countOrElement === 0 -> NO_THREAD_ELEMENTS

        countOrElement is Int -> {
            context.fold(ThreadState(context, countOrElement), updateStateFunction)
        }
        else -> (countOrElement as ThreadContextElement<Any?>)
            .updateThreadContext(context)
    }
}
