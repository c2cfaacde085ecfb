/*
 * Tracks how many users hold an event loop and keeps a queue of tasks for it. d0 appends a task to
 * a ring buffer that is created on first use and doubled when it fills, and g0 takes one task from
 * the head and runs it. incrementUseCount and decrementUseCount adjust useCount by the weight from
 * c0, and shutdown runs once the count drops to zero or below, provided l has been set.
 */
package app.eventloop

import ta.ArrayQueue

abstract class EventLoop : o() {
    @JvmField
    var useCount = 0L
    @JvmField
    var l = false
    @JvmField
    var m: ArrayQueue<b0_2<*>>? = null

    open fun shutdown() {}

    fun d0(task: b0_2<*>) {
        var queue = m
        if (queue == null) {
            queue = ArrayQueue()
            m = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // Masking with size minus one wraps the index only while the capacity is a power of two,
        // e.g. size 16 and tail 15 give next 0.
        val next = (elements.size - 1) and (tail + 1)
        queue.c = next
        val head = queue.b
        // The ring buffer is full: double its capacity and unwrap the elements
        if (next == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            aa.e_2.B(elements, grown, 0, head, elements.size)
            val current = queue.a
            aa.e_2.B(current, grown, current.size - queue.b, 0, queue.b)
            queue.a = grown
            queue.b = 0
            // After growing, head is 0 and tail equals the old capacity, the count of stored
            // tasks.
            queue.c = size
        }
    }

    fun g0(): Boolean {
        val queue = m ?: return false
        val head = queue.b
        var first: Any? = null
        if (head != queue.c) {
            val elements = queue.a
            first = elements[head]
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
        }
        // An empty queue (head equals tail) or a null slot makes g0 return false without running
        // anything.
        val task = first as b0_2<*>? ?: return false
        task.run()
        return true
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= c0(unconfined)
        if (useCount > 0) return
        if (l) {
            shutdown()
        }
    }

    // Queued tasks count 2^32 against the use count, every other user counts 1
    fun c0(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += c0(unconfined)
        // l stays true once any weight-1 user has registered, even after later decrements.
        if (!unconfined) l = true
    }

    /**
     * True only while the count is at least 2^32.
     */
    fun f0() = useCount >= c0(true)
}
