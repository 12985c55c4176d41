/*
 * Keeps a use count for the loop and a lazily created ring buffer of dispatched tasks. enqueue
 * appends at the tail and doubles the buffer when it fills, and processNextTask takes one task
 * from the head and runs it. decrementUseCount calls shutdown once the count falls to zero or
 * below while a shutdown is flagged.
 */
package app.eventloop

import app.threadcontext.ArrayQueue

abstract class EventLoop : EventLoopBase() {
    @JvmField
    var useCount = 0L
    @JvmField
    var shutdownRequested = false

    /**
     * True once at least one unconfined use, which is worth 2^32, is counted.
     */
    val isUnconfinedActive: Boolean
        get() = useCount >= delta(true)

    open fun shutdown() {
    }

    @JvmField
    var queue: ArrayQueue<DispatchedTask<*>>? = null

    fun enqueue(task: DispatchedTask<*>) {
        val queue = queue ?: ArrayQueue<DispatchedTask<*>>().also { queue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking wraps the index and needs a power-of-two size: with 16 slots, tail 15 becomes 16
        // and 15 = 0.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        if (queue.tail == head) {
            // Ring buffer is full: double it and move the head to index 0
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // Slots from head to the end go first and slots 0 to head follow them, so task order
            // survives the resize.
            elements.copyInto(newElements, startIndex = head)
            queue.elements.copyInto(newElements, destinationOffset = queue.elements.size - queue.head, endIndex = queue.head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    // Runs a single queued task; returns false if there was none
    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        if (head == queue.tail) return false
        val elements = queue.elements
        val task = elements[head]
        elements[head] = null
        queue.head = (head + 1) and (elements.size - 1)
        (task as DispatchedTask<*>).run()
        return true
    }

    // Unconfined uses are counted in the upper 32 bits
    fun delta(unconfined: Boolean): Long = if (unconfined) 4294967296L else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        if (useCount > 0) return
        if (shutdownRequested) {
            shutdown()
        }
    }

}
