/*
 * Implements Toggle around a single enabled value fixed at construction.
 */
package flags

import config.Toggle

class Flag(private val enabled: Boolean) : Toggle
