/*
 * Resizes bitmaps by their longer side, caps a longest side at 768, and saves a bitmap to a
 * temporary WebP file returned as a file URI.
 */
package app.ui

import android.graphics.Bitmap
import android.net.Uri

fun Bitmap.scaleTo512(): Bitmap {
    return scaleToMaxDimension(512)
}

fun Bitmap.cappedMaxDimension(): Int {
    val origMaxDimension = if (width > height) width else height
    return if (origMaxDimension >= 768) 768 else origMaxDimension
}

fun Bitmap.scaleToMaxDimension(maxDimension: Int): Bitmap {
    val newWidth: Int
    val newHeight: Int
    // The longer side becomes maxDimension and the other side keeps the aspect ratio, truncated.
    // 1024x768 at 512 gives factor 0.5, so 512x384, and smaller images are enlarged.
    if (width > height) {
        newWidth = maxDimension
        val factor: Float = maxDimension / width.toFloat()
        newHeight = (height * factor).toInt()
    } else {
        newHeight = maxDimension
        val factor: Float = maxDimension / height.toFloat()
        newWidth = (width * factor).toInt()
    }
    return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
}

fun Bitmap.saveToUri(quality: Int = 100): Uri {
    val imageFile = createTempWebpFile()
    val webpFile = imageFile.saveBitmap(this, quality)

    return Uri.fromFile(webpFile)
}
