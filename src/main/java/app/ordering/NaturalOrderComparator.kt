/*
 * Ascending comparator singleton; reversed() returns ReverseOrderComparator rather than building a
 * new comparator.
 */
package app.ordering

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed() = app.ordering.ReverseOrderComparator as Comparator<Comparable<Any>>
}
