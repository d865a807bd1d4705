package app.logging

import org.koin.core.logger.Level as LogLevel

/**
 * An [AbstractLogger] implementation that logs nothing.
 *
 * A simple logger may be created by creating a subclass of [AbstractLogger]
 * and overriding the [AbstractLogger.write] method. For example:
 *
 * ```
 * class DemoLogger : AbstractLogger(LogLevel.ERROR) {
 *
 *     override fun write(level: LogLevel, msg: String) {
 *         if (level == LogLevel.ERROR) {
 *             print(msg) // OR Log.e(TAG, msg) if on Android.
 *         }
 *     }
 * }
 * ```
 */
class NoOpLogger : AbstractLogger(LogLevel.NONE) {

    /**
     * Discards every message, so nothing is written whatever level passes the minLevel check.
     */
    override fun write(level: LogLevel, msg: String) {
        // do nothing, no-op
    }
}
