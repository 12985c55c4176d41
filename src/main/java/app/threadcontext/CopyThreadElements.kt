/*
 * This fold step applies each ThreadContextElement to the current thread. It records the previous
 * value that element returns, together with the element, at the next ThreadState index, so both
 * can be restored in reverse order.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Copies values of a particular [ThreadContextElement]s.  */
object CopyThreadElements : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val value = element.updateThreadContext(state.context)
            val i = state.index++
            state.values[i] = value
            state.elements[i] = element as ThreadContextElement<Any?>
        }
        return state
    }
}
