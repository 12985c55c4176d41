/*
 * Capacity starts at 16, with head and tail both at 0; the class holds only the storage.
 */
package app.threadcontext

/** A ring buffer whose users add at [tail] and take at [head]; its size stays a power of two. */
open class ArrayQueue<T : Any> {
    @JvmField var elements = arrayOfNulls<Any>(16)
    @JvmField var head = 0
    @JvmField var tail = 0
}
