/*
 * Forwards each element received from the channel to this collector in receive order, suspending
 * at each receive and emit, until the channel closes or emit fails.
 */
package flowutil

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

public suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>, consume: Boolean) {
    var cause: Throwable? = null
    try {
        while (true) {
            // A normal close ends the loop. A close with a cause rethrows that cause.
            val result = channel.receiveCatching()
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        // The failure is kept for the finally block and rethrown unchanged, so this function's
        // caller still sees it.
        cause = e
        throw e
    } finally {
        // On any exit the channel is cancelled, with the thrown failure as the cause if there was
        // one.
        if (consume) channel.cancel(cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it) })
    }
}
