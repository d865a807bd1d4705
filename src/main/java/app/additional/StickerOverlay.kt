/*
 * Keeps a stack of sticker views over a frame and turns multi-touch gestures on that frame into
 * selecting, scaling, moving and rotating the touched sticker. Touches reach the gesture detector
 * through the frame's touch listener. A scale gesture starts by hit-testing its focus point to
 * choose the selected view, and later scale, scroll and rotate callbacks change only that view.
 * The list order is the stacking order, with the last entry on top, so bringing a view to front
 * moves it to the end and hit tests search from the end.
 */
package app.additional

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import app.textedit.StickerView
import kc.MultiTouchGestureDetector

private typealias OnStickerListener = ((View) -> Unit)

/**
 * The view passed in starts as the only entry of the stack, and onTap receives the topmost view
 * under a double tap.
 */
internal class StickerOverlay(
        context: Context,
        stickerView: View,
        private var overlayFrame: FrameLayout?,
        onTap: OnStickerListener
) {

    private var onSelectListener: OnStickerListener? = null

    private var selectedView: View? = null
    private val stickerViews = mutableListOf(stickerView)
    private val gestureListener = object : MultiTouchGestureDetector.OnMultiTouchGestureListener {

        // Selection changes only here, at the start of a scale gesture, and the returned flag
        // tells whether a view lies under the focus point.
        override fun onScaleBegin(detector: MultiTouchGestureDetector) = with(detector) {
            selectStickerAt(focusX.toInt(), focusY.toInt())
        }

        // Scale factors multiply, so two steps of 1.1 leave a view at 1.21 times its size; nothing
        // happens while no view is selected.
        override fun onScale(detector: MultiTouchGestureDetector) {
            selectedView?.also {
                it.scaleX *= detector.scaleFactor
                it.scaleY *= detector.scaleFactor
            }?.also {
                it.activateIfSticker()
            }
        }

        override fun onScroll(detector: MultiTouchGestureDetector) {
            selectedView?.also {
                it.translationX += detector.deltaX
                it.translationY += detector.deltaY
            }?.also {
                it.activateIfSticker()
            }
        }

        override fun onRotate(detector: MultiTouchGestureDetector) {
            selectedView?.also {
                it.rotation = it.rotation + detector.deltaAngle
            }?.also {
                it.activateIfSticker()
            }

        }

        override fun onDoubleTap(detector: MultiTouchGestureDetector) {
            val stickerView = findTopStickerAt(detector.focusX.toInt(), detector.focusY.toInt())
            stickerView?.let {
                onTap(it)
            }
        }

    }

    private val gestureDetector = MultiTouchGestureDetector(context, this.gestureListener)
    // Reused by every hit test so that none allocates a rectangle.
    private val hitRect = Rect()

    init {
        setupTouchListener()
    }

    private fun selectStickerAt(x: Int, y: Int): Boolean {
        findTopStickerAt(x, y).also {
            switchSelection(selectedView, it)
            selectedView = it
        }
        return selectedView != null
    }

    private fun hitTest(v: View, x: Int, y: Int): Boolean {
        v.getHitRect(hitRect)
        return hitRect.contains(x, y)
    }

    private fun findTopStickerAt(x: Int, y: Int): View? {
        // Searches from the top of the stack: if A and B, stored as [A, B], both contain the
        // point, B is returned.
        for (ix in stickerViews.lastIndex downTo 0) {
            val curView = stickerViews[ix]
            if (hitTest(curView, x, y)) {
                return curView
            }
        }
        return null
    }

    private fun switchSelection(prevView: View?, newView: View?) {
        // The listener fires only when the selection changes to a non-null view, and before that
        // view is brought to front.
        if (newView != prevView) {
            prevView?.run {
                deselectSticker(this)
            }
            newView?.let { nonNullView ->
                onSelectListener?.invoke(nonNullView)
                selectSticker(nonNullView)
            }
        }
    }

    private fun deselectSticker(view: View) {
        (view as? StickerView)?.deselect()
    }

    private fun selectSticker(view: View) {
        (view as? StickerView)?.let {
            bringToFront(view)
        }
    }

    private fun View.activateIfSticker() {
        (this as? StickerView)?.activate()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        overlayFrame?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    // The view is appended whether or not remove found it, so an unknown view joins the stack on
    // top.
    fun bringToFront(view: View) {
        stickerViews
                .remove(view)
                .also {
                    stickerViews += view
                }
                .also {
                    view.activateIfSticker()
                }
    }

    fun deselectAll() {
        stickerViews.forEach {
            deselectSticker(it)
        }
    }

    fun clear() {
        overlayFrame = null
        stickerViews.clear()
        selectedView = null
    }

    fun removeSticker(view: View?) {
        stickerViews.remove(view)
    }

    fun setOnStickerSelectedListener(listener: OnStickerListener?) {
        this.onSelectListener = listener
    }

}
