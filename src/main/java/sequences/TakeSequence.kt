/*
 * Yields the elements of a sequence after skipping its first count, doing the skipping lazily on
 * the first hasNext or next call; take(n) folds further skips into one count.
 */
package sequences

/**
 * Skips the first [count] elements of the underlying [sequence].
 */
internal class TakeSequence<T>(private val sequence: Sequence<T>, private val count: Int) : Sequence<T>, TakeableSequence<T> {

    init {
        if (count < 0) {
            throw IllegalArgumentException("count must be non-negative, but was $count.")
        }
    }

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private var left = count
            private val iterator = sequence.iterator()

            private fun drop() {
                while (left > 0 && iterator.hasNext()) {
                    iterator.next()
                    left--
                }
            }

            override fun hasNext(): Boolean {
                drop()
                return iterator.hasNext()
            }

            override fun next(): T {
                drop()
                return iterator.next()
            }
        }
    }

    /**
     * Adds n to the skip count, so count 3 followed by take(2) skips 5. A sum that overflows to a
     * negative value nests this sequence instead.
     */
    override fun take(n: Int): Sequence<T> {
        val count = this.count + n
        // On overflow wrap this sequence instead of merging the counts
        return if (count < 0) TakeSequence(this, n) else TakeSequence(sequence, count)
    }
}
