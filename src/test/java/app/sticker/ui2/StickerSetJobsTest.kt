/*
 * Robolectric tests that run MainActivity against the test server and walk through the sticker set
 * jobs a user performs. These are creating a set, viewing it, deleting, sharing or making main one
 * sticker, exporting to Telegram and deleting the set. Most tests start from openSetWithSticker,
 * which makes the set and its sticker through the stickers service and then opens the set by
 * clicking its row. Screens are found with shown and waited for with waitUntil on texts such as "1
 * sticker". The server's own records are checked through registrations and finishExport.
 */
package app.sticker.ui2

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Color
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.sticker.ui.StickerDialogFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import main.MainFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import teltatix.TeltaTixFragment
import telrolia.local.StickersService
import telrolia.stickers.creator.telegram.whatsapp.MainActivity
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.SplashFragment
import testing.AppTest

/** Create a set, the set screen, one sticker, export to Telegram, delete the set. */
@RunWith(RobolectricTestRunner::class)
class StickerSetJobsTest : AppTest() {

    /**
     * A getter, so the service comes from the global Koin context at each use rather than when the
     * test object is built.
     */
    private val service get() = GlobalContext.get().get<StickersService>()

    private fun MainActivity.mainScreen(): View {
        // The main screen counts as loaded once its progress bar is no longer shown.
        waitUntil("the main screen") { shown<MainFragment>()?.view?.findViewById<View>(R.id.progressBar)?.isShown == false }
        return shown<MainFragment>()!!.requireView()
    }

    /**
     * Waits until the set screen shows the given count text, "1 sticker" or "0 stickers", which is
     * then the sign that its data has loaded.
     */
    private fun MainActivity.setScreen(count: String): View {
        waitUntil("the set screen with $count") {
            shown<StickerSetFragment>()?.view?.let { count in visibleTexts(it) } == true
        }
        return shown<StickerSetFragment>()!!.requireView()
    }

    /** A signed-in user with set "Cats" holding one sticker, on that set's screen. */
    private fun openSetWithSticker(): Pair<MainActivity, String> {
        // The first launch is only waited through to the main screen. Its cache dir holds an 8 by
        // 8 red PNG that is used as the sticker.
        val png = File(launch().apply { mainScreen() }.cacheDir, "cat.png")
        png.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val name = runBlocking {
            val set = service.createNewStickerSet("Cats")!!
            service.addStickerToSet(set.name, "😺", png.absolutePath, false) {}
            set.name
        }
        // A second launch builds a main screen that loads after the set exists, so the set shows
        // up as its first row.
        val activity = launch()
        val list = activity.mainScreen().findViewById<RecyclerView>(R.id.stickerSetsRv)!!
        waitUntil("the set on the main screen") { list.childCount > 0 }
        list.getChildAt(0).performClick()
        activity.setScreen("1 sticker")
        return activity to name
    }

    private fun MainActivity.openFirstSticker(): View {
        val list = setScreen("1 sticker").findViewById<RecyclerView>(R.id.stickersRv)!!
        waitUntil("the sticker in the list") { list.childCount > 0 }
        list.getChildAt(0).performClick()
        // A lambda, so each poll looks the dialog up again by its tag among the set screen's child
        // fragments. The dialog appears only after the click.
        val dialog = { shown<StickerSetFragment>()!!.childFragmentManager
            .findFragmentByTag(StickerDialogFragment::class.java.simpleName)?.view }
        // Waiting for tvDelete's click listener, and not just the view, means the dialog is ready
        // to take clicks.
        waitUntil("the sticker dialog") { dialog()?.findViewById<View>(R.id.tvDelete)?.hasOnClickListeners() == true }
        return dialog()!!
    }

    @Test
    fun createSetFromTheMainScreenOpensItsScreen() {
        val activity = launch()
        activity.mainScreen().findViewById<View>(R.id.addNewStickerSetFab)!!.performClick()
        waitUntil("the new set form") { activity.shown<TeltaTixFragment>() != null }
        val form = activity.shown<TeltaTixFragment>()!!.requireView()
        val create = form.findViewById<View>(R.id.btnCreate)!!
        assertFalse(create.isEnabled)
        // The form pans above the keyboard; the screens after it resize, and neither forces the keyboard.
        assertEquals(SOFT_INPUT_ADJUST_PAN, activity.window.attributes.softInputMode)

        form.findViewById<EditText>(R.id.stickerSetNameTiet)!!.setText("Dogs")
        assertTrue(create.isEnabled)
        create.performClick()

        // A new set shows "0 stickers", and its screen must show the typed name as well.
        val texts = visibleTexts(activity.setScreen("0 stickers"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Dogs", "0 stickers")))
        assertEquals(SOFT_INPUT_ADJUST_RESIZE, activity.window.attributes.softInputMode)

        // Back brings the screens the set screen replaced, with no second sign-in or main screen.
        val users = server.registrations()
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the new set form again") { activity.shown<TeltaTixFragment>() != null }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the main screen again") { activity.shown<MainFragment>() != null }
        assertEquals(users, server.registrations())
        val screens = activity.supportFragmentManager.fragments
        assertEquals(1, screens.count { it is MainFragment })
        assertTrue(screens.none { it is SplashFragment || it is TeltaTixFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun setScreenShowsTitleCountAndStickers() {
        val (activity, _) = openSetWithSticker()
        val screen = activity.setScreen("1 sticker")
        assertTrue(visibleTexts(screen).contains("Cats"))
        // The empty-list view is hidden while the set holds a sticker.
        assertFalse(screen.findViewById<View>(R.id.llNoStickers)!!.isShown)
        waitUntil("the sticker in the list") { screen.findViewById<RecyclerView>(R.id.stickersRv)!!.childCount > 0 }
    }

    @Test
    fun deleteOneStickerUpdatesTheList() {
        val (activity, _) = openSetWithSticker()
        // Deleting the only sticker brings the count to "0 stickers" and shows the empty-list
        // view.
        activity.openFirstSticker().findViewById<View>(R.id.tvDelete)!!.performClick()
        val screen = activity.setScreen("0 stickers")
        assertTrue(screen.findViewById<View>(R.id.llNoStickers)!!.isShown)
    }

    @Test
    fun shareSendsTheStickerFileThroughTheFileProvider() {
        val (activity, _) = openSetWithSticker()
        activity.openFirstSticker().findViewById<View>(R.id.ivShare)!!.performClick()
        // The started activity is a chooser, and the ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("telrolia.stickers.creator.telegram.whatsapp.fileProvider", uri.authority)
        // Reading the shared content uri through the resolver must give exactly the bytes of the
        // original cat.png.
        assertArrayEquals(File(activity.cacheDir, "cat.png").readBytes(), activity.contentResolver.openInputStream(uri)!!.readBytes())
    }

    @Test
    fun setAsMainOnAnUnexportedSetSaysItIsNotExported() {
        val (activity, _) = openSetWithSticker()
        // The set was never exported, so making the sticker main is refused with a toast.
        activity.openFirstSticker().findViewById<View>(R.id.tvSetPrimary)!!.performClick()
        waitUntil("the not-exported message") {
            ShadowToast.getTextOfLatestToast() == "Sticker is not exported! Export sticker set and then try again"
        }
    }

    @Test
    fun exportOpensTheTelegramLoginLinkAndASecondExportShowsItRuns() {
        val (activity, _) = openSetWithSticker()
        val screen = activity.setScreen("1 sticker")
        screen.findViewById<View>(R.id.cvExportToTelegram)!!.performClick()
        // peek leaves the started activity in place for nextStartedActivity to take on the next
        // line.
        waitUntil("the login link") { shadowOf(activity).peekNextStartedActivity() != null }
        val link = shadowOf(activity).nextStartedActivity.data.toString()
        // The export begins by opening a login link whose start parameter begins with loginReq-.
        assertTrue(link, link.contains("?start=loginReq-"))

        // A second click while the export is pending must show the export_running text.
        screen.findViewById<View>(R.id.cvExportToTelegram)!!.performClick()
        waitUntil("the export shown as running") {
            visibleTexts(screen).contains(activity.getString(R.string.export_running))
        }
    }

    @Test
    fun deleteSetFromTheMenuRemovesItFromServerAndMainScreen() {
        val (activity, name) = openSetWithSticker()
        activity.setScreen("1 sticker").findViewById<View>(R.id.ibMenu)!!.performClick()
        // The menu is the latest dialog Robolectric recorded, and its only option must be the
        // delete entry.
        val menu = ShadowDialog.getLatestDialog()
        val option = menu.findViewById<View>(R.id.llOption)!!
        assertEquals(activity.getString(R.string.delete_sticker_set), visibleTexts(option).single())
        option.performClick()

        waitUntil("the main screen without the set") {
            activity.shown<MainFragment>()?.view?.let { "Cats" !in visibleTexts(it) && it.findViewById<View>(R.id.llEmptyList)!!.isShown } == true
        }
        // The test server then has no export it could finish under the deleted set's name.
        assertFalse(server.finishExport(name))
    }

    @Test
    fun createWithTheServerDownShowsNoInternetAndTheFormComesBack() {
        val activity = launch()
        activity.mainScreen().findViewById<View>(R.id.addNewStickerSetFab)!!.performClick()
        waitUntil("the new set form") { activity.shown<TeltaTixFragment>() != null }
        val form = activity.shown<TeltaTixFragment>()!!.requireView()
        val name = form.findViewById<EditText>(R.id.stickerSetNameTiet)!!
        name.setText("Dogs")
        // The server fails from here on, so creating the set cannot succeed.
        server.setFailing(true)
        form.findViewById<View>(R.id.btnCreate)!!.performClick()

        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_internet) }
        // After the error, the name field and the create button are enabled again and the form
        // stays on screen.
        assertTrue(name.isEnabled && form.findViewById<View>(R.id.btnCreate)!!.isEnabled)
        assertTrue(activity.shown<TeltaTixFragment>() != null)

        // A rotation builds the form again and shows the error no second time.
        server.setFailing(false)
        val toasts = ShadowToast.shownToastCount()
        val rotated = rotate()
        waitUntil("the form again") { rotated.shown<TeltaTixFragment>()?.view != null }
        // The toast count is compared rather than the latest text, since the latest toast would
        // still be the earlier error.
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun exportReportedDoneReloadsTheSetScreen() {
        val (activity, name) = openSetWithSticker()
        val screen = activity.setScreen("1 sticker")
        screen.findViewById<View>(R.id.cvExportToTelegram)!!.performClick()
        waitUntil("the login link") { shadowOf(activity).peekNextStartedActivity() != null }
        // The sticker row's exported icon is hidden while the export has only been started.
        val exportedIcon = screen.findViewById<RecyclerView>(R.id.stickersRv)!!.getChildAt(0)
            .findViewById<View>(R.id.ivExportedToTelegram)!!
        assertFalse(exportedIcon.isShown)

        // Ends the export on the test server and then tells the service, which the set screen must
        // react to by reloading.
        assertTrue(server.finishExport(name))
        runBlocking { service.notifyStickerSetExportedStatus(name, true) }
        // The row is looked up again on each poll, since the reload may bind a different view.
        waitUntil("the sticker shown as exported") {
            screen.findViewById<RecyclerView>(R.id.stickersRv)!!.getChildAt(0)
                .findViewById<View>(R.id.ivExportedToTelegram)!!.isShown
        }
    }
}
