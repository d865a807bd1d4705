/*
 * Converts a file-scheme Uri to a File built from its path, and throws IllegalArgumentException
 * for any other scheme or a null path.
 */
package app.file

import android.net.Uri
import java.io.File

fun Uri.toFile(): File =
    if (scheme != "file") {
        throw IllegalArgumentException("Uri lacks 'file' scheme: $this")
    } else {
        val name = this.path
        if (name == null) {
            throw IllegalArgumentException("Uri path is null: $this")
        } else {
            File(name)
        }
    }
