package http2

/** Setting values stored by id, with a bitmask of the ids that have been set.  */
class Settings2 {
    /**
     * Bit i is 1 when values[i] holds an assigned value. For example, after set(4, x) and set(7,
     * y) it is 0x90 and size() is 2.
     */
    private var set = 0
    private val values = IntArray(Settings2.COUNT)

    /**
     * Writes `value` to `id`. Ids outside the table are ignored.
     */
    fun set(
        id: Int,
        value: Int
    ): Settings2 {
        // Ids outside 0 until COUNT are dropped before the shift, so the mask never uses a bit at
        // or above COUNT.
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }
        val bit = 1 shl id
        set = set or bit
        values[id] = value
        return this
    }

    /** Returns the total number of settings that are set.  */
    fun size(): Int {
        return Integer.bitCount(set)
    }

    /** Returns the value at `id`, or 0 if `id` is not set.  */
    fun valueAt(id: Int): Int {
        // An unset id reads 0 from the array. Callers must pass an id in 0 until COUNT, or the
        // array access throws.
        return values[id]
    }

    /** Returns the header table size in bytes, or -1 if unset.  */
    fun getHeaderTableSize(): Int {
        return if (set and (1 shl 1) != 0) values[1] else -1
    }

    /** Writes every setting that is set in `other` into this.  */
    fun merge(
        other: Settings2
    ) {
        // Only ids set in other are copied. Ids unset there keep this object's values.
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other.valueAt(i))
        }
    }

    /** Returns true if a value has been assigned for `id`.  */
    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return set and bit != 0
    }

    /** Returns the initial size in bytes of all new streams, or the default `65535` if unset.  */
    fun getInitialWindowSize(): Int {
        return if (set and (1 shl 7) != 0) values[7] else 65535
    }

    /**
     * Returns the maximum number of streams the server will allow to be concurrently active for
     * this connection, or [Integer.MAX_VALUE] if it is unset.
     */
    fun getMaxConcurrentStreams(): Int {
        return if (set and (1 shl 4) != 0) values[4] else Int.MAX_VALUE
    }

    /**
     * Returns the maximum frame size in bytes to be initially sent, or `defaultValue` if unset.
     */
    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (set and (1 shl 5) != 0) values[5] else defaultValue
    }

    companion object {
        /**
         * COUNT bounds both the value table and the bits used in the mask.
         */
        private val COUNT = 10
    }
}
