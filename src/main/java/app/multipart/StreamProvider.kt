/*
 * Pairs a nullable content length with a function that produces the part's Input.
 */
package app.multipart

import io.ktor.utils.io.core.Input

class StreamProvider(
    val contentLength: Long?,
    val block: () -> Input,
)
