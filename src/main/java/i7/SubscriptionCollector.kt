/*
 * Passes every emitted value straight to the wrapped collector; collectContext is only stored and
 * exposed, and this class never reads it.
 */
package i7

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * The collector a subscription action runs in (kotlinx.coroutines keeps its SafeCollector
 * internal): it wraps [collector] for [collectContext] and passes on what is emitted to it.
 */
class SubscriptionCollector<T>(@JvmField val collector: FlowCollector<T>, @JvmField val collectContext: CoroutineContext) : FlowCollector<T> {
    /**
     * Suspends until the wrapped emit returns, and its exceptions pass through.
     */
    override suspend fun emit(value: T) = collector.emit(value)

    /** Releases the intercepted continuation; this collector never takes one, so none is held. */
    fun releaseIntercepted() {}
}
