/*
 * A property read from two receivers, also invokable as a two-argument function, with a matching
 * getter type.
 */
package properties

import kotlin.reflect.KProperty

interface Property2<D, E, out V> : KProperty<V>, (D, E) -> V {
    override val getter: Getter2<D, E, V>

    fun get(first: D, second: E): V

    interface Getter2<D, E, out V> : KProperty.Getter<V>, (D, E) -> V
}
