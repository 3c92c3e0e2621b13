package viewmodel

/**
 * [CreationExtras] implementation that allows to update data.
 */
public class MutableCreationExtras(
    initialExtras: CreationExtras
) : CreationExtras() {
    init {
        // Entries are copied once, so later changes to initialExtras are not seen here.
        extras.putAll(initialExtras.extras)
    }

    /**
     * Retrieve information added to [CreationExtras] with [key].
     *
     * If there is no information in [CreationExtras] associated with [key],
     * this method returns `null`.
     */
    override operator fun <T> get(key: Key<T>): T? {
        // This cast is unchecked; set() is what ties each stored value's type to its key.
        return extras[key] as T?
    }

    /**
     * Adds passed [value] to [CreationExtras] and associates [key] with it.
     */
    public operator fun <T> set(key: Key<T>, value: T) {
        // Replaces any earlier value for the key, and a null value is stored as an entry.
        extras[key] = value
    }
}
