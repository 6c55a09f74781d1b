/*
 * Fold step that keeps the first ThreadContextElement found in a coroutine context and passes that
 * same result through for every later element.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object FindElementFunction :
    Function2<ThreadContextElement<Any?>?, CoroutineContext.Element, ThreadContextElement<Any?>?> {
    override fun invoke(
        result: ThreadContextElement<Any?>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<Any?>? {
        return result ?: element as? ThreadContextElement<Any?>
    }
}
