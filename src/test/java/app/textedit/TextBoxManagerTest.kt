/*
 * Checks that TextBoxManager keeps one box per text id inside its FrameLayout parent. Asking again
 * for a hidden id brings back the same view, visible and with its scale reset to 1, while a new id
 * adds a second child. It also checks that tapping a box's delete icon passes that box to the
 * callback and removes it from the parent.
 */
package app.textedit

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import app.additional.TextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import telrolia.stickers.creator.telegram.whatsapp.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextBoxManagerTest {
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())
    private val deleted = mutableListOf<TextBox?>()
    /**
     * The callback records each box the manager reports as deleted, so a test can compare the list
     * afterwards.
     */
    private val manager = TextBoxManager(parent) { deleted += it }

    private fun element(id: String, text: String) =
        TextElement(id, text, 0xFFFF0000.toInt(), 24f, R.font.russo_one, 0, null)

    @Test
    fun aBoxIsReusedForTheSameTextIdAndShownAgain() {
        val first = manager.obtainTextBox(element("a", "Hi"))
        // The scale is changed before hiding so that the later check can show that reuse resets
        // it.
        first.scaleX = 3f
        manager.hideTextBox("a")
        val again = manager.obtainTextBox(element("a", "Hello"))

        assertSame(first, again)
        assertEquals(View.VISIBLE, again.visibility)
        assertEquals(1f, again.scaleX)
        assertEquals(1, parent.childCount)

        // A different id gets its own box, so the parent then holds two children.
        assertNotSame(first, manager.obtainTextBox(element("b", "Bye")))
        assertEquals(2, parent.childCount)
    }

    @Test
    fun theDeleteIconRemovesItsBox() {
        val box = manager.obtainTextBox(element("a", "Hi"))
        box.findViewById<View>(R.id.ivDelete)!!.performClick()

        assertEquals(listOf(box), deleted)
        assertEquals(0, parent.childCount)
    }
}
