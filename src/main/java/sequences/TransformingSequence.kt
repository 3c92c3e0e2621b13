package sequences

/**
 * A sequence which returns the results of applying the given [transformer] function to the values
 * in the underlying [sequence]
 */
internal class TransformingSequence<T, R>(
        private val sequence: Sequence<T>,
        private val transformer: (T) -> R)
    : Sequence<R> {

    /**
     * The transformer runs lazily, once per next() call. hasNext() never invokes it, so repeated
     * checks do not transform anything.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R = transformer(iterator.next())
        override fun hasNext(): Boolean = iterator.hasNext()
    }

}
