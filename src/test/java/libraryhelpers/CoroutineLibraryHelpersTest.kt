/*
 * Exercises coroutine internals: installing and restoring ThreadLocal values carried by context
 * elements, the EventLoop's task queue and use counts, emitting a channel into a flow, combining
 * values, and a collector that runs a subscription action before passing values on.
 * updateThreadContext returns a state that must be handed back to restoreThreadContext with the
 * same context, so that exactly what it changed is undone.
 */
package libraryhelpers

import app.eventloop.DispatchedTask
import app.eventloop.EventLoop
import app.threadcontext.restoreThreadContext
import app.threadcontext.updateThreadContext
import flowutil.ShareCollector
import flowutil.combineCoroutine
import flowutil.emitAll
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class CoroutineLibraryHelpersTest {
    @Test
    fun threadContextIsUpdatedAndRestored() {
        val a = ThreadLocal<String>()
        val b = ThreadLocal<String>()
        a.set("old")
        val one = a.asContextElement("A")
        // The returned state holds the previous value, old, which restore puts back.
        val oneState = updateThreadContext(one, null)
        assertEquals("A", a.get())
        restoreThreadContext(one, oneState)
        assertEquals("old", a.get())
        val two = one + b.asContextElement("B")
        val twoState = updateThreadContext(two, null)
        assertEquals(listOf("A", "B"), listOf(a.get(), b.get()))
        restoreThreadContext(two, twoState)
        // b had no value before, so restoring leaves it null again.
        assertEquals(listOf("old", null), listOf(a.get(), b.get()))
        // A context without thread elements yields a marker instead of a state, so there is
        // nothing to restore.
        assertEquals("<NO_THREAD_ELEMENTS>", updateThreadContext(EmptyCoroutineContext, null).toString())
    }

    @Test
    fun eventLoopRunsQueuedTasksInOrderAndCountsUses() {
        var shutdowns = 0
        val loop = object : EventLoop() {
            // Counts shutdown calls instead of stopping anything.
            override fun shutdown() { shutdowns++ }
        }
        val ran = mutableListOf<Int>()
        fun add(range: IntRange) = range.forEach { i -> loop.enqueue(object : DispatchedTask<Unit>() { override fun run() { ran += i } }) }
        add(0..9)
        // Five tasks run, which moves the ring's head to 5 while 5 tasks stay queued.
        repeat(5) { assertTrue(loop.processNextTask()) }
        add(10..29) // fills the 16-slot ring while its head is not at 0, so it grows
        // processNextTask returns false once the queue is empty.
        while (loop.processNextTask()) {}
        // Growing the ring keeps FIFO order across the wrapped slots.
        assertEquals((0..29).toList(), ran)
        loop.incrementUseCount(true)
        loop.incrementUseCount(false)
        // Unconfined use is tracked separately from the total use count.
        assertTrue(loop.isUnconfinedActive)
        loop.decrementUseCount(true)
        assertFalse(loop.isUnconfinedActive)
        // One regular use is still open, so there is no shutdown yet.
        assertEquals(0, shutdowns)
        loop.decrementUseCount(false)
        // Releasing the last use triggers shutdown once.
        assertEquals(1, shutdowns)
    }

    @Test
    fun channelIsEmittedIntoTheCollectorAndValuesCombined() = runBlocking {
        val closed = Channel<Int>(Channel.UNLIMITED)
        closed.send(1); closed.send(2); closed.close()
        // With consume true on a closed channel, the flow emits the buffered 1 and 2 and then
        // completes.
        assertEquals(listOf(1, 2), flow { emitAll(closed, true) }.toList())
        val open = Channel<Int>(Channel.UNLIMITED)
        open.send(3); open.send(4)
        // first() stops after 3 and leaves 4 unread in the channel.
        assertEquals(3, flow { emitAll(open, true) }.first())
        assertTrue(open.isClosedForReceive) // consumed: cancelled once the collector stopped
        // The transform gets the array's two values in order.
        assertEquals(listOf("xy"), flow<String> { combineCoroutine(arrayOf("x", "y")) { x, y -> "$x$y" } }.toList())
    }

    @Test
    fun shareCollectorRunsTheSubscriptionActionOnceThenPassesValuesOn() = runBlocking {
        val seen = mutableListOf<Int>()
        var runs = 0
        // The action emits 0 through the same downstream collector, so 0 appears before the
        // collected values.
        val share = ShareCollector(FlowCollector<Int> { seen += it }) { runs++; emit(0) }
        share.onSubscription()
        flowOf(4, 5, 6).collect(share)
        // Collecting did not rerun the action; only onSubscription ran it.
        assertEquals(1, runs)
        assertEquals(listOf(0, 4, 5, 6), seen)
    }
}
