package app.compare

/**
 * Compares two nullable [Comparable] values in their natural order,
 * with `null` sorting as less than any non-null value.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(first: T?, second: T?): Int {
    // Identical references, including two nulls, compare equal before any null check.
    return when {
	    first === second -> 0
	    first == null -> -1
	    second == null -> 1
	    else -> (first as Comparable<Any>).compareTo(second)
	}
}



/**
 * A comparator that compares [Comparable] objects in their natural order.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T>
    = NaturalOrderComparator as Comparator<T>
