/*
 * Fold step that, for each ThreadContextElement in the context, applies its thread state and
 * records the element with its returned prior value in the shared ThreadState.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object UpdateThreadStateFunction :
    Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(
        state: ThreadState,
        element: CoroutineContext.Element
    ): ThreadState {
        if (element is ThreadContextElement<*>) {
            val el = element as ThreadContextElement<Any?> // Unchecked cast
            val oldValue = el.updateThreadContext(state.context)
            // Slots fill in fold order, starting at 0.
            val index = state.size
            state.values[index] = oldValue
            state.size = index + 1
            state.elements[index] = el
        }
        return state
    }
}
