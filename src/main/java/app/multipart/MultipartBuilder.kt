package app.multipart

import k8.l_2
import y8.o_2

/*
 * Collects the parts of a multipart form.
 */
class MultipartBuilder {
    private val parts = mutableListOf<FormPart<*>>()

    @Suppress("unused")
    fun addPart(key: String, value: String, headers: l_2 = l_2.a.a()) {
        parts += FormPart(key, value, headers)
    }

    /**
     * The block is stored, not run; contentLength may be null.
     */
    fun addStreamPart(
        key: String,
        headers: l_2,
        contentLength: Long?,
        block: () -> o_2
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
