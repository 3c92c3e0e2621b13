/*
 * Wraps a Java class as a d_2. Equality and hash use only jClass, so moduleName never affects
 * them.
 */
package kotlin.jvm.internal

class p_2(override val jClass: Class<*>, private val moduleName: String) : d_2 {
    override fun equals(other: Any?) =
        other is p_2 &&
                jClass == other.jClass

    override fun hashCode() =
        jClass.hashCode()

    override fun toString() =
        "$jClass${" (Kotlin reflection is not available)"}"
}
