/*
 * Draws a tinted mask over the image with a hole in the chosen shape, and crops a bitmap to that
 * same shape. onSizeChanged must run before onDraw, because it creates the offscreen frame bitmap
 * and the crop square centred in the view. Each draw clears that frame, fills it with the outside
 * colour, strokes the shape, cuts the shape out, and then paints the frame over the image.
 * renderShapedBitmap rebuilds the same shape at output resolution. It then draws the source bitmap
 * inside that shape, using the caller's scale, rotation and pivot.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.shapeCrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.PathParser

import shape.ShapeOption

import crop.CropSizes

import app.ui.Dimens
import app.ui.cappedMaxDimension
import app.ui.resolveColor

import telrolia.stickers.creator.telegram.whatsapp.R

internal class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   @AttrRes defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
  companion object {
    private val defaultShapeOption = ShapeCropFragment.shapeOptions[0]
    /**
     * Integer division happens before the conversion, so an odd crop size loses half a pixel: 301
     * gives 150f.
     */
    private val cropRadius = (CropSizes.cropAreaSize() / 2).toFloat()
    private val strokeWidth = Dimens.dpToPx(1).toFloat()
    private val cornerRadius = Dimens.dpToPx(20).toFloat()
  }

  private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = ShapeView.strokeWidth
    color = context.resolveColor(R.color.shape_element_border)
  }
  private val outsidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = context.resolveColor(R.color.shape_element_outside)
  }
  private val insidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    // With SRC_OUT the result alpha is the source alpha times one minus the destination alpha.
    // Over a fully opaque outside fill, the shape therefore becomes a clear hole.
    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    color = context.resolveColor(R.color.shape_element_inside)
  }
  /**
   * Created in onSizeChanged; calling onDraw before that throws.
   */
  private lateinit var windowFrame: Bitmap
  private val maskCanvas = Canvas()
  private lateinit var center: PointF
  /**
   * A square of side cropAreaSize, centred in the view.
   */
  internal lateinit var cropAreaCoordinates: RectF

  /**
   * Setting this invalidates the view, so the mask is redrawn with the new shape.
   */
  internal var shapeOption: Pair<ShapeOption, Int> =
    defaultShapeOption
    set(value) {
      field = value
      invalidate()
    }

  /**
   * Parses path data stored in a string resource and scales it into the square with top-left
   * corner (left, top) and side width.
   */
  private fun addResourcePath(path: Path, left: Float, top: Float, width: Float,
                              @StringRes resID: Int) {
    val shapePath = PathParser.createPathFromPathData(resources.getString(resID))
    val targetRect = RectF(left, top, left + width, top + width)

    val pathBounds = RectF()
    shapePath.computeBounds(pathBounds, true)
    // The bounds are grown by their own left inset on every side. For example, (2,3,22,21) becomes
    // (0,1,24,23), so the left margin of the path data is kept as blank space around the shape.
    padRect(pathBounds)
    val matrix = Matrix()
    // X and Y are scaled separately, so padded bounds that are not square are stretched to fill
    // the square.
    matrix.setScale(targetRect.width() / pathBounds.width(), targetRect.height() / pathBounds.height())
    matrix.postTranslate(left, top)
    path.addPath(shapePath, matrix)
  }


  /**
   * The fill is drawn after the stroke, so it also composites over the inner half of the stroke.
   */
  private fun drawOutline(canvas: Canvas, path: Path) {
    canvas.drawPath(path, borderPaint)
    canvas.drawPath(path, insidePaint)

  }

  private fun createShapePath(
    shapeOption: ShapeOption, left: Float, top: Float,
    width: Float,
  ): Path {

    return Path()
      .apply {
        when (shapeOption) {
          ShapeOption.CIRCLE -> {
            // left and top are the square's top-left corner, so the circle's centre is
            // offset by half the width.
            addCircle(left + width / 2, top + width / 2, width / 2, Path.Direction.CW)
          }
          ShapeOption.SQUARE -> {
            addRect(left, top, left + width, top + width, Path.Direction.CW)
          }
          // The corner radius is a fixed 20dp, whatever the width.
          ShapeOption.SQUIRCLE -> {
            addRoundRect(left, top, left + width, top + width, cornerRadius,
                         cornerRadius, Path.Direction.CW)
          }
          ShapeOption.HEART -> {
            addResourcePath(this, left, top, width, R.string.heart_path_data)
          }
          ShapeOption.POOP -> {
            addResourcePath(this, left, top, width, R.string.poop_path_data)
          }
          ShapeOption.STAR -> {
            addResourcePath(this, left, top, width, R.string.star_path_data)
          }
          ShapeOption.DIAMOND -> {
            addResourcePath(this, left, top, width, R.string.diamond_path_data)
          }
          ShapeOption.FIRE -> {
            addResourcePath(this, left, top, width, R.string.fire_path_data)
          }
          ShapeOption.FLOWER -> {
            addResourcePath(this, left, top, width, R.string.flower_path_data)
          }
          ShapeOption.DIALOG -> {
            addResourcePath(this, left, top, width, R.string.dialog_path_data)
          }
        }
      }
  }

  private fun padRect(rect: RectF) {
    val padding = rect.left
    rect.left -= padding
    rect.right += padding
    rect.top -= padding
    rect.bottom += padding
  }

  fun renderShapedBitmap(bitmap: Bitmap, bitmapCoordinates: RectF, scale: Float, rotation: Float,
                         pivotX: Float, pivotY: Float): Bitmap {
    // The output is a square whose side comes from the bitmap's capped largest dimension.
    val width = bitmap.cappedMaxDimension()
    // Converts crop-area units to output pixels. A 1024 px output with a 512 px crop area gives 2.
    val scalingRatio = width / CropSizes.cropAreaSize().toFloat()
    val path = createShapePath(shapeOption.first, 0f, 0f, width.toFloat())

    val out = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    // The clip is set before any transform, so the shape stays upright and fills the output.
    canvas.clipPath(path)
    val scaleSave: Int = canvas.save() // save the current matrix

    // Canvas transforms compose in reverse. The bitmap is scaled about the pivot first, then
    // rotated, and then enlarged by scalingRatio.
    canvas.scale(scalingRatio, scalingRatio, 0f, 0f)
    try {
      val rotateSave: Int = canvas.save() // save the current matrix
      canvas.rotate(rotation, pivotX, pivotY)
      try {
        val matrixSave: Int = canvas.save() // save the current matrix
        canvas.scale(scale, scale, pivotX, pivotY)
        try {
          // A null source rectangle stretches the whole bitmap into bitmapCoordinates.
          canvas.drawBitmap(bitmap, null, bitmapCoordinates, Paint(Paint.ANTI_ALIAS_FLAG))
        } finally {
          canvas.restoreToCount(matrixSave) // return to last matrix
        }
      } finally {
        canvas.restoreToCount(rotateSave)
      }
    } finally {
      canvas.restoreToCount(scaleSave)
    }

    return out
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Clearing the frame first stops a translucent outside fill from building up across redraws.
    windowFrame.eraseColor(Color.TRANSPARENT)

    // The path is rebuilt on every draw at the crop square's position.
    val path = createShapePath(shapeOption.first, cropAreaCoordinates.left,
                               cropAreaCoordinates.top, CropSizes.cropAreaSize().toFloat())
    //fill in shape surroundings
    maskCanvas.apply {
      drawPaint(outsidePaint)
      drawOutline(this, path)
    }
    canvas.drawBitmap(windowFrame, 0f, 0f, null)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // A new frame bitmap is allocated on every size change.
    windowFrame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    maskCanvas.setBitmap(windowFrame)
    // For a 1080×1920 view with a 256 radius, the crop square is (284,704,796,1216).
    center = PointF(w / 2f, h / 2f)
    cropAreaCoordinates =
      RectF(center.x - cropRadius, center.y - cropRadius, center.x + cropRadius,
            center.y + cropRadius)

  }
}
