/*
 * Wraps a sequence so its iterator can be obtained once; getAndSet(null) makes any second call
 * throw IllegalStateException.
 */
package sequences

import java.util.concurrent.atomic.AtomicReference

internal class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {

    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> =
        sequenceRef.getAndSet(null)?.iterator()
                ?: throw IllegalStateException("This sequence can be consumed only once.")
}
