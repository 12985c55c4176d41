package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Marks a context that holds no [ThreadContextElement]s. */
@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

@JvmField
val COUNT_ELEMENTS: (Any?, CoroutineContext.Element) -> Any? = CountElements

@JvmField
val FIND_THREAD_ELEMENT: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    FindThreadElement

@JvmField
val COPY_THREAD_ELEMENTS: (ThreadState, CoroutineContext.Element) -> ThreadState = CopyThreadElements

/**
 * Applies all [ThreadContextElement]s of [context] and returns the state to pass to [restoreThreadContext].
 */
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var state = oldState
    // Counting yields 0, the lone element itself, or an Int of at least 2.
    if (state == null) state = context.fold( /* initial = */0, COUNT_ELEMENTS)!!
    // A single element is updated directly, so its own old value becomes the state.
    return if (state === 0) NO_THREAD_ELEMENTS else if (state is Int) context.fold(
        /* initial = */
        ThreadState(context, state as Int),
        COPY_THREAD_ELEMENTS
    ) else (state as ThreadContextElement<Any?>).updateThreadContext(context)
}

/** Restores the thread state saved by [updateThreadContext], last element first. */
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        val elements = oldState.elements
        // Elements are undone in the reverse of the order they were applied.
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // Any other state belongs to the one element, which is found again as the first match.
        val element = context.fold( /* initial = */null, FIND_THREAD_ELEMENT) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}
