package logging

import android.util.Log

/** Where the app's log lines go; [AndroidLogger] writes them to logcat. */
interface LogWriter {
    fun write(priority: Int, message: String?, error: Throwable?)
}

class AndroidLogger(private val tag: String = "Telrolia") : LogWriter {
    override fun write(priority: Int, message: String?, error: Throwable?) {
        Log.println(priority, tag, listOfNotNull(message, error?.let(Log::getStackTraceString)).joinToString("\n"))
    }
}

/** The app's logger; App sets its writer at start. */
object Logger {
    private var writer: LogWriter = AndroidLogger()

    fun setLogger(logger: LogWriter) {
        writer = logger
    }

    fun e(error: Throwable) = writer.write(Log.ERROR, error.message, error)

    fun error(error: Throwable, message: String? = null) = writer.write(Log.ERROR, message, error)

    fun debug(message: String) = writer.write(Log.DEBUG, message, null)
}

/** Errors worth reporting, with the context of the sticker set they happened in. */
object ErrorLogger {
    private var stickerSetName: String? = null

    fun setStickerSetName(name: String?) {
        stickerSetName = name
    }

    fun log(message: String, error: Throwable? = null) =
        Logger.error(error ?: Exception(message), listOfNotNull(message, stickerSetName?.let { "set: $it" }).joinToString(", "))

    fun logError(message: String, error: Throwable) = log(message, error)

    fun e(message: String, error: Throwable) = log(message, error)
}

/** Logs this message with the error. */
fun String.log(error: Throwable) = ErrorLogger.log(this, error)
