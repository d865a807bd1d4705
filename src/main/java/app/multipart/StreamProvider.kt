package app.multipart

import y8.o_2

/**
 * Stores the block without calling it; each invocation produces a fresh result.
 */
class StreamProvider(
    val contentLength: Long?,
    val block: () -> o_2,
)
