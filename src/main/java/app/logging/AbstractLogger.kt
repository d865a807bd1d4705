package app.logging

import org.koin.core.logger.Level as LogLevel

/**
 * Base logger implementation that provides implementations for the core logging operations and
 * abstracts how/where the messages should be written.
 *
 * To use this class, you must call the constructor:
 *
 * ```
 * class Logger : AbstractLogger(logLevelOnCreation)
 * ```
 *
 * Then implement the [write] method as follows:
 *
 * ```
 * override fun write(level: LogLevel, msg: String) {
 *     when (level) {
 *         LogLevel.ERROR -> Log.e("TAG", msg)
 *         LogLevel.DEBUG -> Log.d("TAG", msg)
 *          ...
 *     }
 * }
 * ```
 *
 * You may omit cases to prevent writing that messages at those levels. For example if you do not wish
 * to write messages at the [LogLevel.INFO] level, you can use the default branch to do nothing:
 *
 * ```
 * when (level) {
 *     LogLevel.ERROR -> Log.e("TAG", msg)
 *     LogLevel.DEBUG -> Log.d("TAG", msg)
 *     else -> Unit
 * }
 * ```
 *
 * You may also filter our messages based on other criteria in the subclass's [write] method. For
 * example if you only wish to write messages that look like JSON, then you can use the following:
 *
 * ```
 * override fun write(level: LogLevel, msg: String) {
 *     val json = msg.trim()
 *     if (json.startsWith("{") || json.startsWith("[")) {
 *         Log.d(TAG, msg)
 *     }
 * }
 * ```
 *
 */
abstract class AbstractLogger(
        /**
         * The minimum log level this Logger should print. Log calls to levels that are more
         * severe than this level will be handled by [write] method, while other calls will not.
         *
         * For example if [minLevel] is [LogLevel.DEBUG] then log calls with a level of
         * [LogLevel.DEBUG] and more severe [LogLevel]s will be logged.
         */
        private var minLevel: LogLevel
) {

    /**
     * Checks if the provided [LogLevel] is enabled based off the [minLevel] of the current
     * logger.
     *
     * @param level The log level to check.
     * @return Returns `true` if the logger is enabled at the given
     * log level, `false` otherwise.
     */
    private fun isEnabled(level: LogLevel): Boolean {
        // Uses LogLevel's natural order: with minLevel DEBUG, DEBUG itself and every level ordered
        // after it pass.
        return minLevel <= level
    }

    /**
     * Logs the [msg] at the given [level].
     *
     *
     * If [level] is at least as severe as [minLevel] then the [msg] will
     * be emitted to [write].
     *
     * @param level The log level for the [msg].
     * @param msg The message to log.
     */
    private fun log(level: LogLevel, msg: String) {
        // Level filtering happens only here, so write never sees a level below minLevel;
        // subclasses may still drop more inside write.
        if (isEnabled(level)) {
            write(level, msg)
        }
    }

    /**
     * Controls how logging is performed. Intended as an abstract method to
     * allow flexible (platform specific) logging solutions, filtering, and
     * formatting.
     *
     * @param level The severity of the log event.
     * @param msg The message to log.
     */
    abstract fun write(level: LogLevel, msg: String)

    /**
     * Logs [msg] at the [LogLevel.DEBUG] level.
     *
     * @param msg The message to log.
     */
    fun debug(msg: String) {
        // debug, error and info all pass through the same minLevel check in log, so a NONE minimum
        // or a high one silences them alike.
        log(LogLevel.DEBUG, msg)
    }

    /**
     * Logs [msg] at the [LogLevel.ERROR] level.
     *
     * @param msg The message to log.
     */
    fun error(msg: String) {
        log(LogLevel.ERROR, msg)
    }

    /**
     * Logs [msg] at the [LogLevel.INFO] level.
     *
     * @param msg The message to log.
     */
    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    /**
     * Tells whether the result of calling [.log] with `lvl`
     * would do anything useful. This will return `true` for a lvl more severe
     * than or equal to [minLevel].
     *
     *
     * You can use this method to prevent the overhead of building strings or
     * other expensive debug operations that are only required if logging is
     * enabled at [lvl].
     *
     * For Kotlin you do not need to call this directly, you can just call
     * [.logLazy] and use a callback function to create the message only
     * if logging is enabled at the given level.
     *
     * @param lvl A [LogLevel] value
     * @return True if logging is enabled at the given Log Level
     */
    fun isLoggable(lvl: LogLevel): Boolean {
        // Same test as isEnabled. If the two ever differ, logLazy could build a message that log
        // then drops, or skip one log would have written.
        return minLevel <= lvl
    }

    /**
     * Logs the given [msg] at the given [lvl] level *if* that
     * level is loggable as specified by [.isLoggable].
     *
     * If [lvl] is less than [minLevel] then this method does
     * nothing and will not indirectly call [msg] to construct the message.
     *
     * @param lvl A [LogLevel] value.
     * @param msg Callback to get the message if the level will be logged.
     */
    fun logLazy(lvl: LogLevel, msg: () -> String) {
        // msg() runs only after the check, so a disabled level costs no string building. The check
        // then runs again inside log.
        if (isLoggable(lvl)) {
            log(lvl, msg())
        }
    }

}
