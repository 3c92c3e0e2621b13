/*
 * Holds two integers that default to zero, and only the first is readable from outside.
 */
package app.model

class IntPair(val first: Int = 0, private val second: Int = 0)
