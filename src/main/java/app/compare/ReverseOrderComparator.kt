/*
 * Swaps the arguments by calling b.compareTo(a), and reversed() returns the shared
 * NaturalOrderComparator singleton.
 */
package app.compare

internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int{
		return b.compareTo(a)
	}

    override fun reversed(): Comparator<Comparable<Any?>>{ 
		return NaturalOrderComparator
	}
}
