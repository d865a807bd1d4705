/*
 * Reads and writes whole files as byte arrays, addressed by path.
 */
package util

import java.io.File
import java.io.FileOutputStream

fun writeBytes(bytes: ByteArray, fileUrl: String) {
    val file = File(fileUrl)
    if (!file.exists()) file.createNewFile()
    // The stream replaces any existing contents, and use closes it even if the write fails.
    FileOutputStream(file).use {
        it.write(bytes)
    }
}

fun readBytes(fileUrl: String): ByteArray = File(fileUrl).readBytes()
