/*
 * Calendar fields of one GMT moment. Ordering uses only the millisecond timestamp.
 */
package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GMTDate> {
    override fun compareTo(other: GMTDate): Int {
        return timestamp.compareTo(other.timestamp)
    }

    companion object {
        /**
         * The epoch, built from timestamp 0.
         */
        private val EPOCH: GMTDate = gmtDate(0L)
    }
}
