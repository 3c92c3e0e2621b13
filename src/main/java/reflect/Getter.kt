/*
 * A value callable that can be read through get() or by invoking it directly.
 */
package reflect

interface Getter<V> : CallableValue<V>, () -> V {
    
    fun get(): V
}
