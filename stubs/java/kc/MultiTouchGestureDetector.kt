// Stand-in for the multi-touch gesture detector the sticker editor was built with (package kc),
// outside code that Maven Central does not serve. A small working replacement with only the members
// the app calls: one finger drags, two fingers drag, pinch and rotate, and a second tap close in
// time and place is a double tap. Each gesture starts with onScaleBegin at the first finger.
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
    private var lastDownTime = -1L
    private var lastDownX = 0f
    private var lastDownY = 0f
    private var span = 0f
    private var angle = 0f

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                readPointers(event)
                val isDoubleTap = lastDownTime >= 0 &&
                    event.eventTime - lastDownTime <= doubleTapTimeout &&
                    hypot(focusX - lastDownX, focusY - lastDownY) <= doubleTapSlop
                lastDownTime = if (isDoubleTap) -1L else event.eventTime
                lastDownX = focusX
                lastDownY = focusY
                listener.onScaleBegin(this)
                if (isDoubleTap) listener.onDoubleTap(this)
            }
            // A finger more or less starts from the new positions, so nothing jumps.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> readPointers(event)
            MotionEvent.ACTION_MOVE -> {
                val oldX = focusX
                val oldY = focusY
                val oldSpan = span
                val oldAngle = angle
                readPointers(event)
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
