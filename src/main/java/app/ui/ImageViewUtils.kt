/*
 * Computes where the displayed image sits inside the view, from the scale in the image matrix and
 * the drawable's intrinsic size.
 */
package app.ui

import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView

fun AppCompatImageView.getImageBounds(): RectF {
    val matrix: Matrix = this.imageMatrix
    val values = FloatArray(9)
    matrix.getValues(values)

    val scaleX: Float = values[Matrix.MSCALE_X]
    val scaleY: Float = values[Matrix.MSCALE_Y]

    val drawable: Drawable = this.drawable
    val intrinsicWidth: Int = drawable.intrinsicWidth
    val intrinsicHeight: Int = drawable.intrinsicHeight

    // Translation in the matrix is ignored. A 200x100 drawable at scale 2 in a 500x300 view is
    // 400x200 on screen, which gives RectF(50, 50, 450, 250). A drawable must be set.
    val scaledWidth = intrinsicWidth * scaleX
    val scaledHeight = intrinsicHeight * scaleY

    val viewWidth = width.toFloat()
    val viewHeight = height.toFloat()

    // The image is assumed to be centered inside the view
    val imageStartY: Float = (viewHeight - scaledHeight) / 2
    val imageLeftX: Float = (viewWidth - scaledWidth) / 2

    return RectF(imageLeftX, imageStartY, imageLeftX + scaledWidth, imageStartY + scaledHeight)
}
