/*
 * Adds a jClass property, the backing Java Class, to the kc.d_2 contract.
 */
package kotlin.jvm.internal

interface d_2 : kc.d_2 {
    val jClass: Class<*>
}
