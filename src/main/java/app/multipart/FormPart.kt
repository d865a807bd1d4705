/*
 * Holds one multipart form field: its key, value and headers.
 */
package app.multipart

import io.ktor.http.Headers

data class FormPart<T : Any>(
    val key: String,
    val value: T,
    val headers: Headers,
)
