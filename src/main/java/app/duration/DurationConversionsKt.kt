package app.duration

public fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // Truncates toward zero into coarser units and clamps to the Long bounds on overflow.
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

public fun convertDurationUnitSaturated(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}
