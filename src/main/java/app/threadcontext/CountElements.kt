/*
 * This fold step counts ThreadContextElements starting from 0. No elements gives 0, exactly one
 * gives that element itself, and more give a number; for example, three elements go 0 → element →
 * 2 → 3.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Updates [ThreadState] counter and continues iteration.
 */
object CountElements : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        var countOrElement = countOrElement
        if (element is ThreadContextElement<*>) {
            val n = (countOrElement as? Int) ?: 1
            countOrElement = if (n == 0) element else n + 1
        }
        return countOrElement
    }
}
