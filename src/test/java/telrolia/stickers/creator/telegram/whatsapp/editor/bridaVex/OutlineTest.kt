/*
 * Checks Outline's closing rule: start, then lineTo calls, then finish(closeDistance) reports
 * whether the path closed. A closed outline refuses a new start.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OutlineTest {

    @Test
    fun aSmallScribbleAroundTheStartDoesNotClose() {
        val outline = Outline()
        outline.start(50f, 50f)
        outline.lineTo(55f, 52f)
        outline.lineTo(52f, 55f)
        outline.lineTo(51f, 51f)

        // The end (51,51) lies within 10 of the start, yet finish is false: an end near the start
        // does not close a path whose points all stay near it.
        assertFalse(outline.finish(closeDistance = 10f))
    }

    @Test
    fun aClosedOutlineTakesNoMoreStrokes() {
        val outline = Outline()
        outline.start(0f, 0f)
        outline.lineTo(100f, 0f)
        outline.lineTo(0f, 100f)
        outline.lineTo(5f, 5f)
        assertTrue(outline.finish(closeDistance = 10f))

        assertFalse(outline.start(50f, 50f))
        assertTrue(outline.isClosed)
    }
}
