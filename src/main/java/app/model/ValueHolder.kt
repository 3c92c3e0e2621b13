/*
 * Wraps a single nullable Int in an immutable holder.
 */
package app.model

class ValueHolder(val value: Int?)
