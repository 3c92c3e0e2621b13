/*
 * Compares nullable values with null sorted first, and exposes the shared natural-order comparator
 * cast to any type.
 */
package app.ordering

inline fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int =
    if (a === b) 0
    else if (a == null) -1
    else if (b == null) 1
    else (a as Comparable<Any>).compareTo(b)

fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
    app.ordering.NaturalOrderComparator as Comparator<T>
