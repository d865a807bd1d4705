package util

/** Debug switches; the setting "app.debug" turns debug mode on. */
object DebugFlags {
    fun debugMode(): Boolean = System.getProperty("app.debug").toBoolean()
}
