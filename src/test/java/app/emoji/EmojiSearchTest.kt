/*
 * Tests the emoji picker's search inside a bare AppCompatActivity, with Koin started by hand and
 * holding only a FileCleanupViewModel. Typing into the search field inside the grid must cut the
 * emoji adapter down to the emojis whose names contain the typed text. It must also move the
 * selection to the first of them.
 */
package app.emoji

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sticker.ui2.FileCleanupViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telrolia.stickers.creator.telegram.whatsapp.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmojiSearchTest {
    /**
     * Koin refuses a second start while one is running, so it is stopped after each test.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun typingNarrowsTheGridToMatchingNamesAndSelectsTheFirst() {
        startKoin { modules(module { viewModel { FileCleanupViewModel() } }) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = EmojiPickerFragment.newInstance(Uri.parse("file:///none.png"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.rvEmojis)!!
        // The grid's ConcatAdapter holds the emojis in its second adapter, and all counts are
        // taken from that adapter alone.
        val emojis = (grid.adapter as ConcatAdapter).adapters[1]
        val all = emojis.itemCount

        // The search field is looked up inside the grid, so the grid is measured and laid out
        // first to make its items exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0)
        grid.layout(0, 0, 600, 2000)
        grid.findViewById<EditText>(R.id.etEmojiSearch)!!.setText("heart")
        // Runs the work that the text change posted to the main looper before anything is counted.
        shadowOf(Looper.getMainLooper()).idle()

        val hearts = EmojiShortcodes.getEmojiByName().filterKeys { "heart" in it }.values.toList()
        assertEquals(hearts.size, emojis.itemCount)
        // At least two and fewer than all, so the filter really narrows the list.
        assertTrue(hearts.size in 2 until all)
        assertEquals("\u2764", fragment.requireView().findViewById<TextView>(R.id.tvEmoji)!!.text)
    }
}
