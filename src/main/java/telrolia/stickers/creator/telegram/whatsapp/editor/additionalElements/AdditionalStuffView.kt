/*
 * Draws a dimmed overlay with a clear square window and a thin border, centred in the view.
 * onSizeChanged must run before onDraw: it allocates an offscreen bitmap the size of the view,
 * binds maskCanvas to it and works out the centred square in cropAreaCoordinates. Each onDraw
 * clears that bitmap, fills it with the outside colour, strokes the border, cuts the square with
 * the inside paint, and then copies the bitmap onto the view's canvas.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import crop.CropSizes
import app.ui.dp
import app.ui.resolveColor

import telrolia.stickers.creator.telegram.whatsapp.R

class AdditionalStuffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * The mask is built offscreen so the SRC_OUT paint blends only with the mask pixels, not with
     * whatever is drawn beneath this view; a new bitmap replaces it on every size change.
     */
    private lateinit var windowFrame: Bitmap
    private var maskCanvas: Canvas
    private lateinit var center: PointF
    /**
     * Side is 2 × halfCropSize around the view centre; e.g. a 1080×1920 view with halfCropSize 400
     * gives (140, 560, 940, 1360).
     */
    internal lateinit var cropAreaCoordinates: RectF
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        color = context.resolveColor(R.color.shape_element_border)
    }
    private val outsidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resolveColor(R.color.shape_element_outside)
    }
    private val insidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        color = context.resolveColor(R.color.shape_element_inside)
    }

    init {
        maskCanvas = Canvas()
    }
    private fun drawCropShape(canvas: Canvas, path: Path) {
        canvas.drawPath(path, borderPaint)
        // SRC_OUT replaces the mask inside the shape, leaving only the outer half of the border
        canvas.drawPath(path, insidePaint)
    }

    private fun createCropPath(left: Float, top: Float, size: Float): Path {
        val path = Path()
        path.addRect(left, top, left + size, top + size, Path.Direction.CW)

        return path
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The bitmap keeps its pixels between frames, and SRC_OUT depends on the destination, so
        // it is cleared before the mask is rebuilt.
        windowFrame.eraseColor(Color.TRANSPARENT)
        val path =
                createCropPath(cropAreaCoordinates.left, cropAreaCoordinates.top, CropSizes.cropAreaSize().toFloat())
        // Covers the whole bitmap first, giving the later SRC_OUT pass a destination to cut the
        // window out of.
        maskCanvas.drawPaint(outsidePaint)
        drawCropShape(maskCanvas, path)
        canvas.drawBitmap(windowFrame, 0F, 0F, null)
    }

    /**
     * Reading the lateinit fields in onDraw before this has run throws
     * UninitializedPropertyAccessException.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        windowFrame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        maskCanvas.setBitmap(windowFrame)
        center = PointF(w / 2f, h / 2f)
        cropAreaCoordinates =
            RectF(center.x - halfCropSize, center.y - halfCropSize,
                    center.x + halfCropSize, center.y + halfCropSize)
    }

    private companion object {
        /**
         * Half crop size
         */
        private val halfCropSize = (CropSizes.cropAreaSize() / 2).toFloat()

        /**
         * How wide should crop frame border be
         */
        private val borderWidth = 1.dp.toFloat()
    }
}
