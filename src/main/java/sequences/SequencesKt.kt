/*
 * Helpers that wrap sequences so they can be iterated only once.
 */
package sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    return if (this is OnceSequence) this else OnceSequence(this)
}
