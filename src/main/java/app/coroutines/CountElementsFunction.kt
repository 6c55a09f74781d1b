package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object CountElementsFunction :
    Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(
        count: Any?,
        element: CoroutineContext.Element
    ): Any? {
        if (element is ThreadContextElement<*>) {
            // A lone element is kept as itself; further ones turn it into a count
            val c = if (count is Int) count else 1
            // Example: 0 becomes the element, the element becomes 2, and 2 becomes 3.
            return if (c == 0) element else c + 1
        }
        return count
    }
}
