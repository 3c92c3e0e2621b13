package properties

import kotlin.reflect.KProperty

/**
 * A property whose value is read without any arguments.
 */
interface Property0<out V> : KProperty<V>, () -> V {
    /**
     * Reads the current value; the property can also be invoked as a no-argument function.
     */
    fun get(): V
}
