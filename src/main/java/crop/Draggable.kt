package crop

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Lets the user move [target] with one finger and scale it with two (pinch), by touches anywhere
 * on [container]. Only the view's translation and scale change.
 */
@SuppressLint("ClickableViewAccessibility")
fun makeDraggable(target: View, container: View) {
    container.setOnTouchListener(DragAndPinchListener(target))
}

private class DragAndPinchListener(private val target: View) : View.OnTouchListener {
    private var focusX = 0f
    private var focusY = 0f
    private var span = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> track(event, skip = -1)
            // The gesture goes on with the fingers that stay down.
            MotionEvent.ACTION_POINTER_DOWN -> track(event, skip = -1)
            MotionEvent.ACTION_POINTER_UP -> track(event, skip = event.actionIndex)
            MotionEvent.ACTION_MOVE -> {
                val lastX = focusX
                val lastY = focusY
                val lastSpan = span
                track(event, skip = -1)
                target.translationX += focusX - lastX
                target.translationY += focusY - lastY
                if (event.pointerCount > 1 && lastSpan > 0f && span > 0f) {
                    val scale = (target.scaleX * span / lastSpan).coerceIn(MIN_SCALE, MAX_SCALE)
                    target.scaleX = scale
                    target.scaleY = scale
                }
            }
        }
        return true
    }

    /** Reads the fingers' centre and spread, leaving out the finger at [skip] (one being lifted). */
    private fun track(event: MotionEvent, skip: Int) {
        var sumX = 0f
        var sumY = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == skip) continue
            sumX += event.getX(i)
            sumY += event.getY(i)
            count++
        }
        if (count == 0) return
        focusX = sumX / count
        focusY = sumY / count
        var spread = 0f
        for (i in 0 until event.pointerCount) {
            if (i == skip) continue
            spread += hypot(event.getX(i) - focusX, event.getY(i) - focusY)
        }
        span = if (count > 1) spread / count else 0f
    }

    companion object {
        const val MIN_SCALE = 0.2f
        const val MAX_SCALE = 8f
    }
}
