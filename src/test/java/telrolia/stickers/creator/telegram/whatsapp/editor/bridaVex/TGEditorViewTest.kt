/*
 * Feeds synthetic touch gestures to TGEditorView under Robolectric's native graphics and checks
 * its state, crop readiness and crop result. The shared editor is laid out at 200 x 200 and holds
 * a red 100 x 100 bitmap, so a view coordinate halves into a photo pixel. stroke turns a point
 * list into one down-move-up gesture. crop registers a callback and pumps the main looper until
 * the editor delivers the cut bitmap.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class TGEditorViewTest {

    // A 100 x 100 photo fitted in a 200 x 200 view: one photo pixel per two view pixels.
    private val editor = TGEditorView(RuntimeEnvironment.getApplication()).apply {
        layout(0, 0, 200, 200)
        setInputBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
    }

    @Test
    fun tracingBackToTheStartClosesTheOutlineAndTheCropKeepsOnlyItsInside() {
        // A triangle in photo pixels (10,10), (90,10), (10,90), ending near where it began.
        stroke(20f to 20f, 180f to 20f, 20f to 180f, 24f to 24f)

        assertEquals(TGEditorView.STATE_CLOSED, editor.state)
        assertTrue(editor.isCropReady)
        val cut = crop()
        assertEquals(80, cut.width)
        assertEquals(80, cut.height)
        // The cut spans photo x and y 10..90, hence 80 x 80. Cut pixel (10,10) is photo (20,20),
        // inside the triangle. Cut pixel (70,70) is photo (80,80), where x+y=160 lies past the
        // edge x+y=100.
        assertEquals(Color.RED, cut.getPixel(10, 10))
        assertEquals(Color.TRANSPARENT, cut.getPixel(70, 70))
    }

    @Test
    fun anOutlineEndingAwayFromItsStartStaysOpenAndUndoReopensAClosedOne() {
        // The stroke ends at (180,180), far from its start at (20,20), so the outline stays open.
        stroke(20f to 20f, 180f to 20f, 180f to 180f)
        assertEquals(TGEditorView.STATE_OPEN, editor.state)
        assertFalse(editor.isCropReady)

        // This second stroke picks up where the first ended and finishes at (22,22), near the
        // first start, which closes the outline. Undo then removes it.
        stroke(180f to 180f, 20f to 180f, 22f to 22f)
        assertEquals(TGEditorView.STATE_CLOSED, editor.state)

        editor.undo()
        assertEquals(TGEditorView.STATE_OPEN, editor.state)
        assertFalse(editor.isCropReady)
    }

    private fun stroke(vararg points: Pair<Float, Float>) {
        val time = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                // The first point is the down event and the last is the up event. With a single
                // point, the when takes the first branch, so no up is sent.
                0 -> MotionEvent.ACTION_DOWN
                points.lastIndex -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // Every event shares the same down time, and each is stamped i milliseconds later so
            // the moves stay ordered.
            editor.onTouchEvent(MotionEvent.obtain(time, time + i, action, x, y, 0))
        }
    }

    private fun crop(): Bitmap {
        var result: Bitmap? = null
        editor.setCropCallback { result = it }
        // The sleep gives background work time to run, and idle delivers any callback it posted.
        // After 10 seconds without a result, the !! below throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }
}
