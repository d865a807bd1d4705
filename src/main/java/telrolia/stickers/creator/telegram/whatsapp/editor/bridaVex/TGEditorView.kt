package telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.ContextCompat
import telrolia.stickers.creator.telegram.whatsapp.R

/**
 * The hand-drawn crop editor: shows the photo fitted in the view and lets the user trace an
 * [Outline] over it with a finger. [state] is [STATE_EMPTY], [STATE_OPEN] or [STATE_CLOSED]; once
 * the outline is closed, [setCropCallback] hands over the photo cut to it.
 */
class TGEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    private val density = resources.displayMetrics.density
    private val outline = Outline()
    private var inputBitmap: Bitmap? = null
    private var stateListener: ((state: Int, previousState: Int) -> Unit)? = null
    private var surfaceReady = false
    private val mainHandler = Handler(Looper.getMainLooper())

    // The photo is drawn at imageScale, its top-left corner at (imageLeft, imageTop).
    private var imageScale = 1f
    private var imageLeft = 0f
    private var imageTop = 0f

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.manual_crop_outline)
        strokeWidth = density
    }
    private val startPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.manual_crop_outline)
        alpha = 0x60
    }
    private val outsidePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.manual_crop_outside)
    }

    /** The outline's state: [STATE_EMPTY], [STATE_OPEN] or [STATE_CLOSED]. */
    var state = STATE_EMPTY
        private set

    val isCropReady: Boolean
        get() = state == STATE_CLOSED && inputBitmap != null

    init {
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSLUCENT)
    }

    /** Shows [bitmap] with no outline, dropping any outline drawn before. */
    fun setInputBitmap(bitmap: Bitmap) {
        // Hardware bitmaps cannot be drawn on the surface's canvas nor read when cropping.
        inputBitmap = if (Build.VERSION.SDK_INT >= 26 && bitmap.config == Bitmap.Config.HARDWARE)
            bitmap.copy(Bitmap.Config.ARGB_8888, false) else bitmap
        outline.clear()
        fitImage()
        onOutlineChanged()
    }

    /** The outline's line width, in dp. */
    fun setStrokeWidth(width: Float) {
        outlinePaint.strokeWidth = width * density
        redraw()
    }

    fun canUndo(): Boolean = !outline.isEmpty

    fun undo() {
        if (outline.undo()) onOutlineChanged()
    }

    /** [listener] gets the new and the previous state on every change, and the current one now. */
    fun setStateListener(listener: (state: Int, previousState: Int) -> Unit) {
        stateListener = listener
        listener(state, state)
    }

    /**
     * Cuts the photo to the closed outline off the main thread and hands the result to [callback]
     * on the main thread: the outline's bounds, transparent outside it. Nothing happens while the
     * crop is not ready.
     */
    fun setCropCallback(callback: (Bitmap) -> Unit) {
        val bitmap = inputBitmap ?: return
        if (state != STATE_CLOSED) return
        val points = outline.points
        Thread {
            val result = cropToOutline(bitmap, points)
            mainHandler.post { callback(result) }
        }.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (inputBitmap == null || !isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!outline.start(toImageX(event.x), toImageY(event.y))) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                onOutlineChanged()
            }
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.historySize) {
                    outline.lineTo(toImageX(event.getHistoricalX(i)), toImageY(event.getHistoricalY(i)))
                }
                outline.lineTo(toImageX(event.x), toImageY(event.y))
                redraw()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                outline.lineTo(toImageX(event.x), toImageY(event.y))
                outline.finish(CLOSE_DISTANCE_DP * density / imageScale)
                onOutlineChanged()
            }
        }
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
        redraw()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        redraw()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        redraw()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
    }

    private fun toImageX(x: Float) = ((x - imageLeft) / imageScale).coerceIn(0f, inputBitmap!!.width.toFloat())

    private fun toImageY(y: Float) = ((y - imageTop) / imageScale).coerceIn(0f, inputBitmap!!.height.toFloat())

    /** Fits the photo in the view, centred, keeping its aspect ratio. */
    private fun fitImage() {
        val bitmap = inputBitmap ?: return
        if (width == 0 || height == 0) return
        imageScale = minOf(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        imageLeft = (width - bitmap.width * imageScale) / 2
        imageTop = (height - bitmap.height * imageScale) / 2
    }

    private fun onOutlineChanged() {
        val previous = state
        state = when {
            outline.isClosed -> STATE_CLOSED
            outline.isEmpty -> STATE_EMPTY
            else -> STATE_OPEN
        }
        if (state != previous) stateListener?.invoke(state, previous)
        redraw()
    }

    private fun redraw() {
        if (!surfaceReady) return
        val canvas = holder.lockCanvas() ?: return
        try {
            drawEditor(canvas)
        } finally {
            holder.unlockCanvasAndPost(canvas)
        }
    }

    private fun drawEditor(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val bitmap = inputBitmap ?: return
        canvas.save()
        canvas.translate(imageLeft, imageTop)
        canvas.scale(imageScale, imageScale)
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
        val points = outline.points
        if (points.isNotEmpty()) {
            val path = if (outline.isClosed) outlinePath(points) else openPath(points)
            if (outline.isClosed) {
                // Dims the photo outside the closed outline.
                canvas.save()
                canvas.clipRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                path.fillType = Path.FillType.INVERSE_WINDING
                canvas.drawPath(path, outsidePaint)
                path.fillType = Path.FillType.WINDING
                canvas.restore()
            } else {
                // Marks where the outline began, the spot to come back to.
                canvas.drawCircle(points[0].x, points[0].y, CLOSE_DISTANCE_DP * density / imageScale, startPaint)
            }
            val lineWidth = outlinePaint.strokeWidth
            outlinePaint.strokeWidth = lineWidth / imageScale
            canvas.drawPath(path, outlinePaint)
            outlinePaint.strokeWidth = lineWidth
        }
        canvas.restore()
    }

    private fun openPath(points: List<OutlinePoint>) = Path().apply {
        points.forEachIndexed { i, point -> if (i == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y) }
    }

    companion object {
        const val STATE_EMPTY = 0
        const val STATE_OPEN = 1
        const val STATE_CLOSED = 2

        /** How near the outline's start, in dp, a stroke must end to close it. */
        private const val CLOSE_DISTANCE_DP = 24f
    }
}
