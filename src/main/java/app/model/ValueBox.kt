/*
 * Immutable wrapper around one nullable Int that is fixed at construction.
 */
package app.model

class ValueBox(val value: Int?)
