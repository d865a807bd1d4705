/*
 * Walks the cause links to the innermost throwable; a throwable with no cause returns itself.
 */
package throwable

fun Throwable.rootCause(): Throwable {
    var e = this
    while (e.cause != null) {
        e = e.cause!!
    }
    return e
}
