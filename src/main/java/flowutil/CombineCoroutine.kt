/*
 * Emits the transform of the array's first two entries to this collector.
 */
package flowutil

import kotlinx.coroutines.flow.FlowCollector

suspend fun <R> FlowCollector<R>.combineCoroutine(values: Array<Any?>, transform: suspend (Any?, Any?) -> R) {
    emit(transform(values[0], values[1]))
}
