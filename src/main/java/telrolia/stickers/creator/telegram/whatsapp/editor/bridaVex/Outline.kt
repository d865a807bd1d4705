package telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.hypot

/** A point of an outline, in the photo's pixels. */
data class OutlinePoint(val x: Float, val y: Float)

/**
 * The outline the user traces over the photo. Each touch, from finger down to finger up, adds one
 * stroke, joined to the one before; undo takes the last stroke away. The outline closes when a
 * stroke ends near its first point after having gone well away from it; a closed outline takes no
 * more strokes.
 */
class Outline {
    private val strokes = mutableListOf<MutableList<OutlinePoint>>()

    var isClosed = false
        private set

    val isEmpty: Boolean
        get() = strokes.isEmpty()

    val points: List<OutlinePoint>
        get() = strokes.flatten()

    /** Begins a stroke at (x, y); false when the outline is already closed. */
    fun start(x: Float, y: Float): Boolean {
        if (isClosed) return false
        strokes += mutableListOf(OutlinePoint(x, y))
        return true
    }

    fun lineTo(x: Float, y: Float) {
        if (!isClosed) strokes.lastOrNull()?.add(OutlinePoint(x, y))
    }

    /**
     * Ends the current stroke. The outline closes when its last point lies within [closeDistance]
     * of its first one and some point lies more than twice that distance away from the first.
     */
    fun finish(closeDistance: Float): Boolean {
        val all = points
        if (all.size < 3) return false
        val first = all.first()
        val farthest = all.maxOf { distance(it, first) }
        isClosed = distance(all.last(), first) <= closeDistance && farthest > 2 * closeDistance
        return isClosed
    }

    /** Takes the last stroke away, which reopens a closed outline; false when there is none. */
    fun undo(): Boolean {
        if (strokes.isEmpty()) return false
        strokes.removeAt(strokes.lastIndex)
        isClosed = false
        return true
    }

    fun clear() {
        strokes.clear()
        isClosed = false
    }

    private fun distance(a: OutlinePoint, b: OutlinePoint) = hypot(a.x - b.x, a.y - b.y)
}

/** The closed path through [points]. */
fun outlinePath(points: List<OutlinePoint>): Path = Path().apply {
    points.forEachIndexed { i, point -> if (i == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y) }
    close()
}

/**
 * Cuts [bitmap] to the closed outline through [points] (in the bitmap's pixels): the result covers
 * the outline's bounds within the bitmap, and every pixel outside the outline is transparent.
 */
fun cropToOutline(bitmap: Bitmap, points: List<OutlinePoint>): Bitmap {
    val path = outlinePath(points)
    val bounds = RectF()
    path.computeBounds(bounds, true)
    val area = Rect(
        floor(bounds.left).toInt().coerceIn(0, bitmap.width - 1),
        floor(bounds.top).toInt().coerceIn(0, bitmap.height - 1),
        ceil(bounds.right).toInt().coerceIn(1, bitmap.width),
        ceil(bounds.bottom).toInt().coerceIn(1, bitmap.height),
    )
    val out = Bitmap.createBitmap(
        (area.right - area.left).coerceAtLeast(1),
        (area.bottom - area.top).coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(out)
    canvas.translate(-area.left.toFloat(), -area.top.toFloat())
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    canvas.drawPath(path, paint)
    // SRC_IN keeps the photo only where the outline's fill left the canvas opaque.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    return out
}
