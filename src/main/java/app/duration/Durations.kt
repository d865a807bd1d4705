package app.duration

public fun durationOfMillis(normalMillis: Long): Duration = encodeMillis(normalMillis)

/**
 * The low bit is 0 for a nanosecond count. For example, 5 ns is stored as 10.
 */
private fun encodeNanos(nanos: Long): Duration {
    return Duration(nanos shl 1)
}

/**
 * The low bit 1 marks a millisecond count. For example, 3 ms is stored as 7.
 */
private fun encodeMillis(millis: Long): Duration {
    // Result cannot be represented as Long nanos
    return Duration((millis shl 1) + 1)
}

public fun Long.toDuration(unit: DurationUnit): Duration {
    // Largest nanosecond count that fits, expressed in the given unit
    val maxNsInUnit = convertDurationUnitSaturated(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    if (this in -maxNsInUnit..maxNsInUnit) {
        return encodeNanos(convertDurationUnitSaturated(this, unit, DurationUnit.NANOSECONDS))
    } else {
        return encodeMillis(
            convertDurationUnit(this, unit, DurationUnit.MILLISECONDS)
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
        )
    }
}
