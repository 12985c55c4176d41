/*
 * This fold step returns the first ThreadContextElement in a context. Once one is found, later
 * elements are ignored, and a context with none yields null.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Selects a single [ThreadContextElement].  */
object FindThreadElement : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
        var found = found
        if (found == null) found =
            if (element is ThreadContextElement<*>) element else null
        return found
    }
}
