/*
 * Walks an array from front to back, one element per next call.
 */
package kotlin.jvm.internal

internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed next call leaves the position unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
