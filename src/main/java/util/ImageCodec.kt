package util

import android.util.Base64

/**
 * The automatic crop endpoint carries images as base64 text, both ways.
 */
object ImageCodec {
    fun decode(encoded: String): ByteArray = Base64.decode(encoded, Base64.DEFAULT)
}

/** The file's bytes as base64 text on one line. */
fun readEncoded(fileUrl: String): String = Base64.encodeToString(readBytes(fileUrl), Base64.NO_WRAP)
