/*
 * Packs a duration into a single Long whose low bit records the unit. Values that fit within
 * MAX_NANOS nanoseconds are stored as nanoseconds. Larger values fall back to milliseconds,
 * clamped to MAX_MILLIS.
 */
package nc

// The lowest bit of a raw value marks its unit: 0 for nanoseconds, 1 for milliseconds.

// Max range before switching to MILLIS
private const val MAX_NANOS = 4_611_686_018_426_999_999L

private const val MAX_NANOS_IN_MILLIS = MAX_NANOS / 1_000_000
/**
 * MAX_MILLIS is 2^62 - 1, so shifting it left and adding the flag gives at most Long.MAX_VALUE.
 */
private const val MAX_MILLIS = 4_611_686_018_427_387_903L

// Number of nanoseconds in millisecond
private const val MILLIS_TO_NANOS = 1_000_000L

internal fun Long.rawWithIntFlag(bits: Int): Long {
    return DurationRaw.of((this shl 1) + bits)
}

internal fun Long.rawOddFlag() = DurationRaw.of((this shl 1) + 1L)

internal fun Long.ofMillisImpl(): Long {
    // For example, 5 ms is within range, so it becomes 5_000_000 ns and is shifted to 10_000_000.
    return if (this in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
        this.millisToNanosImpl().rawShifted()
    } else {
        coerceIn(-MAX_MILLIS, MAX_MILLIS).rawOddFlag()
    }
}

internal fun Long.rawShifted() = DurationRaw.of(this shl 1)

internal fun Long.ofNanosImpl(): Long =
    if (this in -MAX_NANOS..MAX_NANOS) rawShifted() else nanosToMillisImpl().rawOddFlag()

internal fun Long.millisToNanosImpl(): Long = this * MILLIS_TO_NANOS

internal fun Long.nanosToMillisImpl(): Long = this / MILLIS_TO_NANOS

fun Int.ofUnitInt(unit: DurationUnit): Long =
    if (unit <= DurationUnit.SECONDS) {
        // For units up to seconds, any Int fits in nanoseconds: Int.MAX_VALUE seconds is about
        // 2.1e18 ns, below MAX_NANOS.
        convertUnit(toLong(), unit, DurationUnit.NANOSECONDS).rawShifted()
    } else {
        toLong().ofUnitLong(unit)
    }

fun Long.ofUnitLong(unit: DurationUnit): Long {
    // For SECONDS this is 4_611_686_018. Any value within that bound converts to nanoseconds
    // without exceeding MAX_NANOS.
    val maxNanosInUnit = convertUnit(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
    return if (this in -maxNanosInUnit..maxNanosInUnit) {
        convertUnit(this, unit, DurationUnit.NANOSECONDS).rawShifted()
    } else {
        convertSaturating(this, unit, DurationUnit.MILLISECONDS)
            .coerceIn(-MAX_MILLIS, MAX_MILLIS).rawOddFlag()
    }
}
