/*
 * Sets a throwable's cause through the standard initCause call.
 */
package app.error

public fun Throwable.attachCause(cause: Throwable) {
    initCause(cause)
}
