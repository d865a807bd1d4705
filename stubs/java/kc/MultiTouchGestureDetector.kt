// Stand-in for the multi-touch gesture detector the sticker editor was built with (package kc),
// outside code that Maven Central does not serve. A small working replacement with only the members
// the app calls: one finger drags, two fingers drag, pinch and rotate, and a tap that follows a tap
// closely in time and place is a double tap. Each gesture starts with onScaleBegin at the first
// finger.
package kc

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.atan2
import kotlin.math.hypot

class MultiTouchGestureDetector(context: Context, private val listener: OnMultiTouchGestureListener) {

    interface OnMultiTouchGestureListener {
        fun onScaleBegin(detector: MultiTouchGestureDetector): Boolean
        fun onScale(detector: MultiTouchGestureDetector)
        fun onScroll(detector: MultiTouchGestureDetector)
        fun onRotate(detector: MultiTouchGestureDetector)
        fun onDoubleTap(detector: MultiTouchGestureDetector)
    }

    /** Centre of the fingers on the screen, in the coordinates of the touched view. */
    var focusX = 0f
        private set
    var focusY = 0f
        private set

    /** Change since the last event: span ratio, focus movement and angle in degrees. */
    var scaleFactor = 1f
        private set
    var deltaX = 0f
        private set
    var deltaY = 0f
        private set
    var deltaAngle = 0f
        private set

    private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()
    private val doubleTapSlop = ViewConfiguration.get(context).scaledDoubleTapSlop.toFloat()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private var downX = 0f
    private var downY = 0f
    /** Whether the touch going on is still a tap: one finger that has not moved. */
    private var isTap = false
    private var lastTapUpTime = -1L
    private var lastTapX = 0f
    private var lastTapY = 0f
    private var span = 0f
    private var angle = 0f

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                readPointers(event)
                downX = focusX
                downY = focusY
                isTap = true
                val isDoubleTap = lastTapUpTime >= 0 &&
                    event.eventTime - lastTapUpTime <= doubleTapTimeout &&
                    hypot(focusX - lastTapX, focusY - lastTapY) <= doubleTapSlop
                listener.onScaleBegin(this)
                if (isDoubleTap) {
                    isTap = false
                    lastTapUpTime = -1L
                    listener.onDoubleTap(this)
                }
            }
            MotionEvent.ACTION_UP -> {
                lastTapUpTime = if (isTap) event.eventTime else -1L
                lastTapX = downX
                lastTapY = downY
            }
            // A finger more or less starts from the new positions, so nothing jumps.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                isTap = false
                readPointers(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val oldX = focusX
                val oldY = focusY
                val oldSpan = span
                val oldAngle = angle
                readPointers(event)
                if (hypot(focusX - downX, focusY - downY) > touchSlop) isTap = false
                deltaX = focusX - oldX
                deltaY = focusY - oldY
                listener.onScroll(this)
                if (event.pointerCount > 1) {
                    scaleFactor = if (oldSpan > 0f) span / oldSpan else 1f
                    listener.onScale(this)
                    deltaAngle = angle - oldAngle
                    if (deltaAngle > 180f) deltaAngle -= 360f
                    if (deltaAngle < -180f) deltaAngle += 360f
                    listener.onRotate(this)
                }
            }
        }
        return true
    }

    /** Reads focus, span and angle of the fingers that stay down (a lifting finger is left out). */
    private fun readPointers(event: MotionEvent) {
        val lifted = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        val indexes = (0 until event.pointerCount).filter { it != lifted }
        focusX = indexes.map { event.getX(it) }.average().toFloat()
        focusY = indexes.map { event.getY(it) }.average().toFloat()
        if (indexes.size > 1) {
            val dx = event.getX(indexes[1]) - event.getX(indexes[0])
            val dy = event.getY(indexes[1]) - event.getY(indexes[0])
            span = hypot(dx, dy)
            angle = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
        } else {
            span = 0f
            angle = 0f
        }
    }
}
