package flowutil

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class ShareCollector<T>(): FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw NullPointerException()
    }

    suspend fun onSubscription() {
        val safeCollector = i7.l_2<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            // This runs on every exit, including when the try block throws.
            safeCollector.k()
        }
    }
}
