/*
 * Robolectric tests that drive the sticker editor, the emoji picker and the upload through the
 * running app. Native graphics mode is on, so bitmaps are really drawn, compressed and read back
 * pixel by pixel. Each test starts with openSetScreen, puts the screen under test on top with
 * open, and gives it a PNG made by png. It then polls the views with waitUntil and checks the
 * result against the stickers service.
 */
package app.additional

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.emoji.EmojiPickerFragment
import app.sticker.ui2.StickerSetFragment
import app.textedit.AddTextFragment
import app.textedit.TextBox
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import main.MainFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import telrolia.local.StickersService
import telrolia.stickers.creator.telegram.whatsapp.MainActivity
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add
import testing.AppTest

/** The text and border editor, the emoji screen and saving, the upload. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorScreensTest : AppTest() {

    /**
     * A getter, so the stickers service is fetched from the global Koin context on every read
     * rather than when the test object is built.
     */
    private val service get() = GlobalContext.get().get<StickersService>()

    /**
     * Set by openSetScreen. Reading it before that call fails on the uninitialised lateinit.
     */
    private lateinit var setName: String

    /** The app started, the set "Cats" made and its screen open. */
    private fun openSetScreen(): MainActivity {
        val activity = launch()
        // The main screen has loaded once its progress bar is hidden. While the fragment or its
        // view is missing, the chain gives null, which is not false, so the wait goes on.
        waitUntil("the main screen") { activity.shown<MainFragment>()?.view?.findViewById<View>(R.id.progressBar)?.isShown == false }
        // Later getStickerSet calls look the set up by its name, not by the title "Cats". The !!
        // fails the test if creation returned null.
        setName = runBlocking { service.createNewStickerSet("Cats") }!!.name
        activity.shown<MainFragment>()!!.add(StickerSetFragment.newInstance(setName))
        waitUntil("the set screen") { activity.shown<StickerSetFragment>()?.view?.let { "Cats" in visibleTexts(it) } == true }
        return activity
    }

    /**
     * Adds the fragment above whichever fragment shown returns. It then waits until that fragment
     * is resumed and has a view, so its widgets can be found right after.
     */
    private fun MainActivity.open(fragment: Fragment) {
        shown<Fragment>()!!.add(fragment)
        waitUntil("${fragment::class.simpleName}") { fragment.isResumed && fragment.view != null }
    }

    private fun png(name: String, fill: (Bitmap) -> Unit): Uri {
        val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).also(fill)
        val file = File(GlobalContext.get().get<android.content.Context>().cacheDir, "$name.png")
        // PNG is lossless and ignores the quality of 100. Each call with the same name overwrites
        // the same cache file.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** A red square in the middle of a transparent picture. */
    private fun opaquePng() = png("cut") { b -> for (x in 128 until 384) for (y in 128 until 384) b.setPixel(x, y, Color.RED) }

    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!

    /**
     * Counts the fully opaque pixels. For opaquePng that is the 256 by 256 red square, which is
     * 65,536 pixels.
     */
    private fun opaque(b: Bitmap) =
        IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }.count { Color.alpha(it) == 255 }

    private fun shownBitmap(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap

    /**
     * Null until the grid has bound a view holder at that adapter position, which makes it usable
     * as a wait condition.
     */
    private fun MainActivity.emojiCell(position: Int): View? =
        shown<EmojiPickerFragment>()?.view?.findViewById<RecyclerView>(R.id.rvEmojis)
            ?.findViewHolderForAdapterPosition(position)?.itemView

    @Test
    fun textAndMediumBorderThenNextOpensTheEmojiScreen() {
        val activity = openSetScreen()
        val editor = AdditionalStuffFragment.newInstance(opaquePng())
        activity.open(editor)
        val image = editor.find<ImageView>(R.id.ivInputImage)
        waitUntil("the image") { shownBitmap(image) != null }
        // Kept by reference. The border wait below looks for a different bitmap object, so drawing
        // the border must produce a new Bitmap rather than change this one.
        val original = shownBitmap(image)

        editor.find<View>(R.id.btnAddText).performClick()
        // The text editor is a child fragment of the editor, and it counts as open once it has a
        // view.
        waitUntil("the text editor") { editor.childFragmentManager.fragments.any { it is AddTextFragment && it.view != null } }
        val dialog = editor.childFragmentManager.fragments.first { it is AddTextFragment } as AddTextFragment
        dialog.find<EditText>(R.id.etText).setText("Meow")
        dialog.find<View>(R.id.btnDone).performClick()
        val root = editor.find<android.view.ViewGroup>(R.id.flRoot)
        waitUntil("the text box") { (0 until root.childCount).any { root.getChildAt(it) is TextBox } }
        assertTrue(visibleTexts(root).toString(), "Meow" in visibleTexts(root))

        editor.find<View>(R.id.btnBorder).performClick()
        editor.find<View>(R.id.btnBorderMedium).performClick()
        waitUntil("the border") { shownBitmap(image).let { it != null && it !== original } }
        // The outline makes more pixels opaque around the square; the corner stays clear.
        val bordered = shownBitmap(image)!!
        assertTrue(opaque(bordered) > opaque(original!!))
        assertEquals(0, Color.alpha(bordered.getPixel(0, 0)))

        editor.find<View>(R.id.btnNext).performClick()
        waitUntil("the emoji screen") { activity.shown<EmojiPickerFragment>()?.isResumed == true }
    }

    @Test
    fun pickedEmojiIsSavedUploadedAndListedOnTheSetScreen() {
        val activity = openSetScreen()
        // Read before saving, because a successful save must lower it by exactly one.
        val stickersLeft = service.stickerLimit
        val picker = EmojiPickerFragment.newInstance(opaquePng())
        activity.open(picker)
        waitUntil("the emoji grid") { activity.emojiCell(3) != null && picker.find<View>(R.id.cvDone).isEnabled }
        activity.emojiCell(3)!!.performClick()
        // The emoji shown after the click is the one the saved sticker must carry.
        val emoji = picker.find<android.widget.TextView>(R.id.tvEmoji).text.toString()
        picker.find<View>(R.id.cvDone).performClick()

        // The set screen showing "1 sticker" is the sign that saving, uploading and returning have
        // all finished.
        waitUntil("the set screen with the sticker") {
            activity.shown<StickerSetFragment>()?.view?.let { "1 sticker" in visibleTexts(it) } == true
        }
        val sticker = runBlocking { service.getStickerSet(setName) }!!.stickers.single()
        assertEquals(emoji, sticker.emoji)
        assertEquals(stickersLeft - 1, service.stickerLimit)
        // The upload's parts: the emoji and the PNG the app wrote, served back at the sticker's url.
        val served = URL(sticker.remoteUrl).readBytes()
        // The first four served bytes are compared with the four listed here before the whole file
        // is compared.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), served.copyOf(4))
        assertArrayEquals(File(sticker.localUrl!!.removePrefix("file://")).readBytes(), served)
    }

    @Test
    fun saveWithTheServerFailingShowsTheErrorAndAddsNothing() {
        val activity = openSetScreen()
        val picker = EmojiPickerFragment.newInstance(opaquePng())
        activity.open(picker)
        waitUntil("the save button") { picker.find<View>(R.id.cvDone).isEnabled }
        // From here the test server fails requests until it is switched back.
        server.setFailing(true)
        picker.find<View>(R.id.cvDone).performClick()
        waitUntil("the error") { ShadowToast.getTextOfLatestToast()?.startsWith("Unable to add sticker") == true }

        server.setFailing(false)
        assertTrue(runBlocking { service.getStickerSet(setName) }!!.stickers.isEmpty())
    }

    @Test
    fun stickerThatStaysOver500kBAtEveryQualityIsRefused() {
        val activity = openSetScreen()
        val random = java.util.Random(1)
        // Seed 1 makes the same noise on every run, and OR-ing 0xFF000000 sets each pixel's alpha
        // byte so every pixel is opaque. Random colours barely compress: 262,144 pixels with three
        // random colour bytes each come to about 786 kB, which is over the 500 kB in the test's
        // name.
        val noise = png("noise") { b -> b.setPixels(IntArray(512 * 512) { random.nextInt() or 0xFF000000.toInt() }, 0, 512, 0, 0, 512, 512) }
        val picker = EmojiPickerFragment.newInstance(noise)
        activity.open(picker)
        waitUntil("the save button") { picker.find<View>(R.id.cvDone).isEnabled }
        picker.find<View>(R.id.cvDone).performClick()
        // The wait gets 60,000 as its limit, since per the test's name every quality is tried
        // before the sticker is refused. The full toast text must match.
        waitUntil("the error", 60_000) { ShadowToast.getTextOfLatestToast() == "Unable to add sticker Unable to reduce file size" }
        assertTrue(runBlocking { service.getStickerSet(setName) }!!.stickers.isEmpty())
    }
}
