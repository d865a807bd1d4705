package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val GMT_ZONE: TimeZone = TimeZone.getTimeZone("GMT")

/**
 * return [GMTDate] for timestamp.
 * If timestamp == null then current system UTC time will be used.
 */
fun gmtDate(timestamp: Long? = null): GMTDate {
    return Calendar.getInstance(GMT_ZONE, Locale.ROOT).toGmtDate(timestamp)
}

/**
 * return [GMTDate] for timestamp.
 * If timestamp == null then the calendar's current time will be used.
 */
fun Calendar.toGmtDate(timestamp: Long?): GMTDate {
    // This sets the receiver calendar's time, so callers see it changed.
    if (timestamp != null) this.timeInMillis = timestamp

    // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so the shift makes Monday 0 and Sunday
    // (1+5)%7=6; MONTH is already zero-based.
    return GMTDate(
        get(Calendar.SECOND),
        get(Calendar.MINUTE),
        get(Calendar.HOUR_OF_DAY),
        WeekDay.from((get(Calendar.DAY_OF_WEEK) + 7 - 2) % 7),
        get(Calendar.DAY_OF_MONTH),
        get(Calendar.DAY_OF_YEAR),
        Month.from(get(Calendar.MONTH)),
        get(Calendar.YEAR),
        timeInMillis
    )
}
