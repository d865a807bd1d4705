/*
 * Writes bitmaps to files as WebP or PNG, makes uniquely named temporary .webp files, and
 * re-encodes an image file as PNG in place.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Any existing content is overwritten. When useWebp is false the output is PNG. WEBP_LOSSLESS is
 * used only above API 30.
 */
fun File.saveBitmap(bitmap: Bitmap, quality: Int = 100, useWebp: Boolean = true): File {
    if (!exists()) createNewFile()
    val format: Bitmap.CompressFormat = when {
        !useWebp -> Bitmap.CompressFormat.PNG
        Build.VERSION.SDK_INT > 30 -> Bitmap.CompressFormat.WEBP_LOSSLESS
        else -> Bitmap.CompressFormat.WEBP
    }
    FileOutputStream(this).use {
        bitmap.compress(format, quality, it)
    }
    return this
}

fun createTempWebpFile(): File {
    // A random UUID prefix keeps names distinct, and the file lands in the default temp directory.
    return File.createTempFile(UUID.randomUUID().toString(), ".webp")
}

fun File.compressPngInPlace(): File {
    // Decoding must finish before the stream opens, because opening a FileOutputStream truncates
    // the file.
    var bitmap = BitmapFactory.decodeFile(absolutePath)
    FileOutputStream(this).use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, it)
    }
    return this
}
