/*
 * Stores form parts in the order they are added. Stream parts hold a StreamProvider, so their
 * Input is only created when its block is invoked.
 */
package app.multipart

import io.ktor.http.Headers
import io.ktor.utils.io.core.Input

/*
 * Collects the parts of a multipart form.
 */
class MultipartBuilder {
    private val parts = mutableListOf<FormPart<*>>()

    @Suppress("unused")
    fun addPart(key: String, value: String, headers: Headers = Headers.Empty) {
        parts += FormPart(key, value, headers)
    }

    fun addStreamPart(
        key: String,
        headers: Headers,
        contentLength: Long?,
        block: () -> Input
    ) {
        parts += FormPart(
            key,
            StreamProvider(contentLength, block),
            headers,
        )
    }

    @Suppress("unused")
    fun getParts(): List<FormPart<*>> = parts
}
