/*
 * Passes emitted values straight to the wrapped collector and runs the supplied action against a
 * subscription collector built from the caller's coroutine context.
 */
package flowutil

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class ShareCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend FlowCollector<T>.() -> Unit
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }

    suspend fun onSubscription() {
        val safeCollector = i7.SubscriptionCollector<T>(collector, coroutineContext)
        try {
            safeCollector.action()
        } finally {
            // In finally, so releaseIntercepted runs even when the action throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
