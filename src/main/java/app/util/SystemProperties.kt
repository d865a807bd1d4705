package app.util

fun getIntProperty(name: String, auto: Int): Int {
    var system: String? = null
    try {
        system = System.getProperty("io.ktor.utils.io.$name")
    } catch (ignore: SecurityException) {
        // security sandbox may prohibit getting properties
    }

    // A missing, blocked or non-integer property falls back to auto.
    return system?.toIntOrNull() ?: auto
}
