/*
 * A property read from one receiver, also invokable as a function of that receiver.
 */
package properties

import kotlin.reflect.KProperty

interface Property1<T, out V> : KProperty<V>, (T) -> V {
    override val getter: Getter1<T, V>

    fun get(receiver: T): V

    interface Getter1<T, out V> : KProperty.Getter<V>, (T) -> V
}
