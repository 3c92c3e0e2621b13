package nc

// TimeUnit.convert clamps to Long.MIN_VALUE or Long.MAX_VALUE on overflow
fun convertSaturating(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

/**
 * Same as convertSaturating; the shown callers pass only values already range-checked to fit.
 */
fun convertUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}
