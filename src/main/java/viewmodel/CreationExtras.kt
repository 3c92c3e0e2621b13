package viewmodel

/**
 * The constructor is internal, so subclasses can only be declared inside this module.
 */
public abstract class CreationExtras internal constructor() {
    /**
     * Key for retrieving elements from [CreationExtras].
     */
    public interface Key<T>

    /**
     * Retrieve information added to [CreationExtras] with [key].
     *
     * If there is no information in [CreationExtras] associated with [key],
     * this method returns `null`.
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * An empty [CreationExtras] implementation with no values.
     */
    public object Empty : CreationExtras() {
        /**
         * Holds nothing, so every lookup returns null whatever the key.
         */
        override fun <T> get(key: Key<T>): T? = null
    }

    /**
     * Internal map implementation of [CreationExtras].
     */
    internal val extras = mutableMapOf<Key<*>, Any?>()
}
