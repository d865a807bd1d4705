/*
 * Drives the app end to end under Robolectric with native graphics. Each test starts as a user
 * with a chosen number of free stickers and creates the set "Cats". It then picks a generated
 * photo through the set screen's add button and reaches ChooseGardaNoFragment. From that chooser,
 * the shape, hand-drawn and automatic crop options are followed to AdditionalStuffFragment, and
 * the file named by its "inputUri" argument is decoded to check which pixels are transparent or
 * opaque. The helpers build on each other in order: startInSet, then pickPhoto or chooserReady,
 * then an option, then openedImage; further tests cover the intro, the Pro screen at zero
 * stickers, and rotations.
 */
package gardano

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.additional.AdditionalStuffFragment
import app.bridavex.intro.BridaVexIntroDialog
import app.gardano.intro.GardaNoIntroDialog
import app.sticker.ui2.StickerSetFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import pro.ProFragment
import telrolia.local.StickersService
import telrolia.stickers.creator.telegram.whatsapp.MainActivity
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.TGEditorView
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.popBack
import testing.AppTest

/** Jobs 6 to 9: a picked photo goes through the crop chooser and each crop way to the next screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropJobsTest : AppTest() {

    /**
     * The getter looks the service up in the Koin context on every read, so it is only used after
     * launch() has started the app.
     */
    private val service get() = GlobalContext.get().get<StickersService>()

    /** Starts the app as a user with [stickersLeft] free stickers and opens the set "Cats". */
    private fun startInSet(stickersLeft: Int): MainActivity {
        val activity = launch()
        // The main screen counts as loaded once its progress bar is no longer shown; changing the
        // limit or creating the set before that would overlap with the screen's own loading.
        waitUntil("the main screen") { activity.shown<MainFragment>()?.view?.findViewById<View>(R.id.progressBar)?.isShown == false }
        // The difference between the wanted count and the current limit is passed; for example, a
        // wanted count of 3 with a current limit of 5 passes -2.
        service.setStickerLimit(stickersLeft - service.stickerLimit)
        // createNewStickerSet suspends, so it runs in runBlocking; the !! makes the test fail at
        // once if no set comes back.
        val set = runBlocking { service.createNewStickerSet("Cats") }!!
        activity.shown<MainFragment>()!!.add(StickerSetFragment.newInstance(set.name))
        waitUntil("the set screen") { activity.shown<StickerSetFragment>() != null }
        return activity
    }

    /** An opaque white photo with a red disc in the middle, as a file Uri. */
    private fun MainActivity.photo(): Uri {
        // The photo is 200 by 200 and white, with a red disc of radius 60 centred at (100, 100). A
        // pixel such as (5, 5) lies outside the disc and the centre lies inside it, which the crop
        // assertions rely on.
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(bitmap).drawCircle(100f, 100f, 60f, Paint().apply { color = Color.RED })
        val file = File(cacheDir, "photo.png")
        // The file name is fixed, so each call overwrites the previous photo in the cache
        // directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Taps the set screen's add button and answers the picker with the photo. */
    private fun MainActivity.pickPhoto(): ChooseGardaNoFragment {
        waitUntil("the set screen") { shown<StickerSetFragment>() != null }
        shown<StickerSetFragment>()!!.requireView().findViewById<View>(R.id.addNewStickerSetFab)!!.performClick()
        // The add button starts an activity for a result; Robolectric records that request, and
        // receiveResult answers it as the picker would, with the photo's Uri as data.
        val request = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(photo()))
        // The chooser is found by its class-name tag, and waiting for it to be resumed makes sure
        // its view exists before requireView.
        waitUntil("the chooser") { supportFragmentManager.findFragmentByTag(ChooseGardaNoFragment::class.java.name)?.isResumed == true }
        return supportFragmentManager.findFragmentByTag(ChooseGardaNoFragment::class.java.name) as ChooseGardaNoFragment
    }

    /**
     * The intro dialog is looked up by its simple class name and is null while no intro step is
     * showing.
     */
    private fun MainActivity.introDialog() =
        supportFragmentManager.findFragmentByTag(GardaNoIntroDialog::class.java.simpleName) as DialogFragment?

    /** Skips the intro if it runs, then waits until the chooser knows the user is not Pro. */
    private fun MainActivity.chooserReady(): View {
        val view = pickPhoto().requireView()
        // On a first visit an intro dialog can appear before the stickers-left row, so either one
        // ends the wait.
        waitUntil("the stickers left") { view.findViewById<View>(R.id.llStickersLeft)!!.isShown || introDialog() != null }
        // Dismissing one intro step can bring up the next, so the loop repeats until no intro
        // dialog is found.
        while (introDialog() != null) {
            introDialog()!!.dismiss()
            waitUntil("the next intro step") { true }
        }
        waitUntil("the stickers left") { view.findViewById<View>(R.id.llStickersLeft)!!.isShown }
        return view
    }

    private fun MainActivity.openedImage(): Bitmap {
        // The next screen shows the image once loaded; the test ends only after that.
        waitUntil("the next screen") {
            shown<AdditionalStuffFragment>()?.view?.findViewById<ImageView>(R.id.ivInputImage)?.drawable != null
        }
        // The image is decoded from the file handed to the next screen in its "inputUri" argument,
        // not from the ImageView, so the test sees the crop result itself.
        val uri = shown<AdditionalStuffFragment>()!!.requireArguments().get("inputUri") as Uri
        return contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }

    @Test
    fun chooserShowsStickersLeftAndTheIntroOnlyOnce() {
        val activity = startInSet(stickersLeft = 3)
        val chooser = activity.pickPhoto().requireView()
        var steps = 0
        waitUntil("the intro") { activity.introDialog() != null }
        while (activity.introDialog() != null) {
            steps++
            activity.introDialog()!!.dismiss()
            waitUntil("the next intro step") { true }
        }
        // On the first visit the intro comes in three steps, each dismissed once.
        assertEquals(3, steps)
        waitUntil("the stickers left") { chooser.findViewById<View>(R.id.llStickersLeft)!!.isShown }
        assertEquals("3", chooser.findViewById<TextView>(R.id.tvStickersLeft)!!.text.toString())

        // Going back and opening the chooser again must show no intro, which proves it appears
        // only once.
        activity.popBack()
        activity.chooserReady()
        assertNull(activity.introDialog())
    }

    @Test
    fun shapeCropNextOpensTheNextScreenWithTheShapedImage() {
        val activity = startInSet(stickersLeft = 3)
        activity.chooserReady().findViewById<View>(R.id.tvShapeOption)!!.performClick()
        waitUntil("the shape screen") { activity.findViewById<View>(R.id.cvNext)?.isShown == true }
        // Next does nothing until the full photo is loaded, so it is tapped until the screen changes.
        waitUntil("the shaped image") {
            // performClick().let { false } taps Next but still yields false, so each check that
            // fails taps again, and the wait ends only when the next screen is shown.
            activity.shown<AdditionalStuffFragment>() != null || activity.findViewById<View>(R.id.cvNext)!!.performClick().let { false }
        }
        val image = activity.openedImage()
        // Pixel (1, 1) lies in the corner outside the shape, so the shaped image is transparent
        // there, while its centre stays fully opaque.
        assertEquals(Color.TRANSPARENT, image.getPixel(1, 1))
        assertEquals(255, Color.alpha(image.getPixel(image.width / 2, image.height / 2)))
    }

    @Test
    fun handDrawnCropNeedsAClosedOutline() {
        val activity = startInSet(stickersLeft = 3)
        activity.chooserReady().findViewById<View>(R.id.tvTraceOption)!!.performClick()
        waitUntil("the editor") { activity.findViewById<TGEditorView>(R.id.editorView)?.alpha == 1f }
        val editor = activity.findViewById<TGEditorView>(R.id.editorView)!!
        val next = activity.findViewById<View>(R.id.cvNext)!!
        val cx = editor.width / 2f
        val cy = editor.height / 2f
        // The square's half-side is 20% of the editor's shorter side, so the square is centred and
        // spans 40% of that side.
        val r = minOf(editor.width, editor.height) * 0.2f

        // These three points trace only the top edge and right edge, which leaves the outline
        // open. Next must then show the not-ready toast and must not open the next screen.
        editor.stroke(cx - r to cy - r, cx + r to cy - r, cx + r to cy + r)
        next.performClick()
        assertEquals(activity.getString(R.string.sticker_is_not_ready), ShadowToast.getTextOfLatestToast())
        assertNull(activity.shown<AdditionalStuffFragment>())

        // The second stroke runs along the bottom and left edges and ends 2 pixels inside the
        // starting corner, which closes the outline so that Next goes on.
        editor.stroke(cx + r to cy + r, cx - r to cy + r, cx - r + 2 to cy - r + 2)
        next.performClick()
        val image = activity.openedImage()
        assertEquals(255, Color.alpha(image.getPixel(image.width / 2, image.height / 2)))
    }

    @Test
    fun automaticCropMakesTheBackgroundTransparentAndGoesOn() {
        val activity = startInSet(stickersLeft = 3)
        activity.chooserReady().findViewById<View>(R.id.tvMagicOption)!!.performClick()
        waitUntil("the crop result") {
            // The safe call lets the condition run before Next exists, while the automatic crop is
            // still in progress.
            activity.shown<AdditionalStuffFragment>() != null || activity.findViewById<View>(R.id.cvNext)?.performClick().let { false }
        }
        val image = activity.openedImage()
        // The white corner at (5, 5) is made transparent, while the red centre at (100, 100) keeps
        // its exact colour.
        assertEquals(Color.TRANSPARENT, image.getPixel(5, 5))
        assertEquals(Color.RED, image.getPixel(100, 100))
    }

    @Test
    fun withNoStickersLeftAndNoProEveryOptionOpensTheProScreen() {
        val activity = startInSet(stickersLeft = 0)
        val chooser = activity.chooserReady()
        assertEquals("0", chooser.findViewById<TextView>(R.id.tvStickersLeft)!!.text.toString())
        // For each option in turn, the Pro screen must open. The wait after popBack makes sure the
        // next tap lands on the chooser again.
        for (option in listOf(R.id.tvShapeOption, R.id.tvTraceOption, R.id.tvMagicOption)) {
            chooser.findViewById<View>(option)!!.performClick()
            waitUntil("the Pro screen") { activity.shown<ProFragment>() != null }
            activity.popBack()
            waitUntil("the chooser again") { activity.shown<ProFragment>() == null }
        }
    }

    @Test
    fun aRotationClosesTheIntrosAndKeepsTheFilesTheScreensUse() {
        // rotate() returns the recreated activity, so the reference is replaced after every
        // rotation.
        var activity = startInSet(stickersLeft = 3)
        activity.pickPhoto()
        waitUntil("the intro") { activity.introDialog() != null }
        activity = rotate()
        // After a rotation the intro dialog is gone while the chooser itself is restored.
        waitUntil("the chooser without its intro") { activity.introDialog() == null && activity.shown<ChooseGardaNoFragment>() != null }
        val chooser = activity.shown<ChooseGardaNoFragment>()!!.requireView()
        waitUntil("the stickers left") { chooser.findViewById<View>(R.id.llStickersLeft)!!.isShown }

        chooser.findViewById<View>(R.id.tvTraceOption)!!.performClick()
        val traceIntro = { activity.supportFragmentManager.findFragmentByTag(BridaVexIntroDialog::class.java.simpleName) }
        // The intro shows half a second after the editor opens, on the main looper's clock.
        waitUntil("the hand-drawn intro") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); traceIntro() != null }
        activity = rotate()
        waitUntil("the editor without its intro") { traceIntro() == null && activity.findViewById<TGEditorView>(R.id.editorView) != null }

        activity.popBack()
        waitUntil("the chooser") { activity.shown<ChooseGardaNoFragment>() != null }
        activity.shown<ChooseGardaNoFragment>()!!.requireView().findViewById<View>(R.id.tvShapeOption)!!.performClick()
        waitUntil("the shaped image") {
            activity.shown<AdditionalStuffFragment>() != null || activity.findViewById<View>(R.id.cvNext)?.performClick().let { false }
        }
        // The path of the handed-on file is kept so that, after the next rotation, the test can
        // check that the file still exists.
        val shaped = File(activity.shown<AdditionalStuffFragment>()!!.requireArguments().get("inputUri").let { it as Uri }.path!!)
        activity = rotate()
        waitUntil("the next screen again") { activity.shown<AdditionalStuffFragment>() != null }
        assertTrue(shaped.exists())
        activity.openedImage()
    }

    /**
     * Sends one gesture: the first point is DOWN, the last is UP and any in between are MOVE, all
     * sharing one down time and spaced 1 ms apart. With a single point only DOWN is sent, because
     * index 0 matches the first branch.
     */
    private fun TGEditorView.stroke(vararg points: Pair<Float, Float>) {
        val time = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.lastIndex -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // The events go straight to onTouchEvent, without passing through the view hierarchy's
            // dispatch.
            onTouchEvent(MotionEvent.obtain(time, time + i, action, x, y, 0))
        }
    }
}
