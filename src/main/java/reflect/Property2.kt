/*
 * A value read from two receivers, D and E, with an Accessor as its setter.
 */
package reflect

interface Property2<D, E, V> : CallableValue<V>, (D, E) -> V {
    
    fun get(d: D, e: E): V
    
    val setter: Accessor<D, E, V>
    
    interface Accessor<D, E, V> : FunctionCallable<V>, (D, E) -> V
}
