/*
 * A Callable whose result type V is the value it produces.
 */
package reflect

interface CallableValue<V> : Callable<V>
