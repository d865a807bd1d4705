/*
 * Converts a count between Kotlin duration units through java.util.concurrent.TimeUnit, whose
 * convert clamps overflowing results to Long.MAX_VALUE or Long.MIN_VALUE.
 */
package app.duration

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

public fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}

public fun convertDurationUnitSaturated(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}
