package crop

import android.content.Context
import androidx.annotation.DimenRes

/** The side of the square crop area of the editors: the screen width less a margin on each side. */
object CropSizes {
    private var cropAreaSize = 0

    fun configure(context: Context, @DimenRes marginRes: Int) {
        val resources = context.resources
        cropAreaSize = resources.displayMetrics.widthPixels - 2 * resources.getDimensionPixelSize(marginRes)
    }

    fun cropAreaSize(): Int = cropAreaSize
}

/** The side of the square crop area in pixels. */
fun cropSize(): Int = CropSizes.cropAreaSize()
