package app.border

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.max
import kotlin.math.roundToInt

/** The outline's colour. */
const val BORDER_COLOR = Color.WHITE

/** A pixel at least this opaque is part of the image that gets the outline. */
private const val OPAQUE_ALPHA = 128

/** A mutable ARGB_8888 copy, so drawing the border never touches the original bitmap. */
fun Bitmap.toArgbCopy(): Bitmap = copy(Bitmap.Config.ARGB_8888, true)

/**
 * Draws a [BORDER_COLOR] outline around the opaque pixels of this mutable bitmap and returns it.
 * [size] 1, 2 and 3 are the small, medium and large outline (see [borderWidth]).
 */
fun Bitmap.withBorder(size: Int): Bitmap {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    outline(pixels, width, height, borderWidth(size, width, height), BORDER_COLOR)
    setPixels(pixels, 0, width, 0, 0, width, height)
    return this
}

/** Outline width in pixels: 1.5 % of the longer side per size step, at least one pixel. */
fun borderWidth(size: Int, width: Int, height: Int): Int =
    max(1, (max(width, height) * size * 0.015f).roundToInt())

/**
 * Every pixel closer than [radius] (Euclidean, in pixels) to an opaque pixel is put over [color]
 * (an opaque colour); pixels farther away stay as they are. [pixels] are ARGB, row by row.
 */
fun outline(pixels: IntArray, width: Int, height: Int, radius: Int, color: Int) {
    // Distance along its row from each pixel to the nearest opaque pixel in that row.
    val none = Int.MAX_VALUE / 4
    val rowDistance = IntArray(pixels.size)
    for (y in 0 until height) {
        val row = y * width
        var last = -none
        for (x in 0 until width) {
            if (Color.alpha(pixels[row + x]) >= OPAQUE_ALPHA) last = x
            rowDistance[row + x] = x - last
        }
        last = none + width
        for (x in width - 1 downTo 0) {
            if (Color.alpha(pixels[row + x]) >= OPAQUE_ALPHA) last = x
            rowDistance[row + x] = minOf(rowDistance[row + x], last - x)
        }
    }
    val radius2 = radius * radius
    val result = pixels.copyOf()
    for (y in 0 until height) {
        for (x in 0 until width) {
            val pixel = pixels[y * width + x]
            if (Color.alpha(pixel) == 255) continue
            var near = false
            for (dy in -radius..radius) {
                val yy = y + dy
                if (yy < 0 || yy >= height) continue
                val dx = rowDistance[yy * width + x]
                if (dx <= radius && dx * dx + dy * dy <= radius2) {
                    near = true
                    break
                }
            }
            if (near) result[y * width + x] = over(pixel, color)
        }
    }
    result.copyInto(pixels)
}

/** [pixel] drawn over the opaque [background]. */
private fun over(pixel: Int, background: Int): Int {
    val a = Color.alpha(pixel)
    fun mix(top: Int, bottom: Int) = (top * a + bottom * (255 - a)) / 255
    return Color.argb(
        255,
        mix(Color.red(pixel), Color.red(background)),
        mix(Color.green(pixel), Color.green(background)),
        mix(Color.blue(pixel), Color.blue(background))
    )
}
