package app.multipart

import k8.l_2

/**
 * Holds a String or StreamProvider value, as added by MultipartBuilder.
 */
data class FormPart<T : Any>(
    val key: String,
    val value: T,
    val headers: l_2,
)
