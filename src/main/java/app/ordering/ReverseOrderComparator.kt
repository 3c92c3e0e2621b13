/*
 * Descending comparator singleton that swaps its arguments; reversed() returns
 * NaturalOrderComparator.
 */
package app.ordering

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed() = app.ordering.NaturalOrderComparator as Comparator<Comparable<Any>>
}
