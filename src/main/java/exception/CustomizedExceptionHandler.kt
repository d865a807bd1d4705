package exception

import android.util.Log

/**
 * Writes the stack trace of an uncaught exception to the log under [tag], then hands the exception
 * on to the handler that was installed before, which ends the process.
 */
class CustomizedExceptionHandler(private val tag: String) : Thread.UncaughtExceptionHandler {
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, error: Throwable) {
        Log.e(tag, "Uncaught in ${thread.name}", error)
        previous?.uncaughtException(thread, error)
    }
}
