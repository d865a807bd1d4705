/*
 * Exercises the settings screen reached from the main screen. A new user sees Pro as unactive and
 * can open the Pro screen, with three plan prices and a purchase that ends in an error. Restoring
 * sticker sets opens Telegram with a request link; the test confirms that request on the server by
 * the id in the link and then waits for the restored set to reach the device and the main list. A
 * failing restore shows an error toast, and rotations must neither launch Telegram again nor
 * repeat the toast.
 */
package settings

import android.os.Looper
import android.view.View
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import main.MainFragment
import main.StickerSetAdapter
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.context.GlobalContext
import telrolia.local.StickersService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pro.ProFragment
import telrolia.stickers.creator.telegram.whatsapp.MainActivity
import telrolia.stickers.creator.telegram.whatsapp.R
import testing.AppTest

/** Settings from the main screen, the Pro screen it opens, and restoring the user's sets. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    /**
     * The texts are read only after the main screen has finished loading, which openSettings also
     * relies on before tapping the settings icon.
     */
    private fun MainActivity.mainScreenTexts(): List<String> {
        waitUntil("the main screen") { shown<MainFragment>()?.view?.findViewById<View>(R.id.progressBar)?.isShown == false }
        return visibleTexts(shown<MainFragment>()!!.requireView())
    }

    private fun openSettings(): MainActivity {
        val activity = launch()
        activity.mainScreenTexts()
        activity.findViewById<View>(R.id.ivSettings)!!.performClick()
        // The settings screen counts as ready once its Pro status row is shown.
        waitUntil("the Pro status") { activity.shown<SettingsFragment>()?.view?.findViewById<View>(R.id.tvProStatus)?.isShown == true }
        return activity
    }

    /** Another person's set on the server, made through the API as their own app would. */
    private fun setOfAnotherUser(title: String) {
        // Sends a JSON POST with the same header names the app uses. Authorization is added only
        // when a token is given, and the response body is returned as text.
        fun post(path: String, body: String, token: String? = null): String {
            val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("ClientSecret", SECRET)
            connection.setRequestProperty("Platform", "android")
            connection.setRequestProperty("Content-Type", "application/json")
            if (token != null) connection.setRequestProperty("Authorization", token)
            connection.outputStream.use { it.write(body.toByteArray()) }
            return connection.inputStream.use { it.readBytes().decodeToString() }
        }
        // The token is the first "token" string field in the init answer; the !! fails the test if
        // none is found.
        val token = Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(post("v1/init", "{}"))!!.groupValues[1]
        post("v1/createStickerSet", """{"title":"$title"}""", token)
    }

    @Test
    fun newUserSeesProUnactiveAndTheProScreenWithThreePlansThatStaysUnpaid() {
        val activity = openSettings()
        val settings = activity.shown<SettingsFragment>()!!.requireView()
        // A user who has never paid sees the status text "Unactive".
        assertTrue(visibleTexts(settings).contains("Unactive"))

        settings.findViewById<View>(R.id.llProStatus)!!.performClick()
        // The plans load after the screen opens, so the wait lasts until the yearly price is
        // visible.
        waitUntil("the plans") { activity.shown<ProFragment>()?.view?.let { visibleTexts(it).contains("$29.99") } == true }
        val texts = visibleTexts(activity.shown<ProFragment>()!!.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("$1.99", "$4.99", "$29.99")))

        activity.findViewById<View>(R.id.btnBuy)!!.performClick()
        // A purchase attempt ends in an error toast, so the user stays unpaid.
        waitUntil("the purchase answer") { ShadowToast.getTextOfLatestToast()?.startsWith("Error while purchasing") == true }
    }

    @Test
    fun restoreMyStickersOpensTheBotAndListsTheRestoredSetsOnceConfirmed() {
        setOfAnotherUser("Restored cats")
        var activity = openSettings()
        activity.findViewById<View>(R.id.llRestoreMyStickers)!!.performClick()
        waitUntil("Telegram") { shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity's data is the Telegram link, which ends in restoreReq- followed by
        // the request id.
        val link = shadowOf(activity).nextStartedActivity.dataString!!
        // A rotation builds the screen again and opens Telegram no second time.
        activity = rotate()
        waitUntil("the settings again") { activity.shown<SettingsFragment>()?.view?.findViewById<View>(R.id.tvProStatus)?.isShown == true }
        // No activity is pending after the rotation, so Telegram was not opened a second time.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        val id = Regex("restoreReq-(\\d+)$").find(link)!!.groupValues[1].toLong()
        // The server must accept the id taken from the link.
        assertTrue(server.confirmRestore(id))
        val stickers = GlobalContext.get().get<StickersService>()
        // The poll waits a second between asks on the main looper, whose clock the test moves on.
        waitUntil("the restore on the device") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); runBlocking { stickers.getMyStickerSets(false) }.any { it?.title == "Restored cats" } }

        activity.onBackPressedDispatcher.onBackPressed()
        // The stand-in moves every other user's sets too, so the list may run past the screen.
        waitUntil("the restored set") {
            val list = activity.shown<MainFragment>()?.view?.findViewById<RecyclerView>(R.id.stickerSetsRv)
            (list?.adapter as? StickerSetAdapter)?.currentList?.any { it.title == "Restored cats" } == true
        }
    }

    @Test
    fun restoreErrorShowsAToast() {
        val activity = openSettings()
        server.setFailing(true)
        activity.findViewById<View>(R.id.llRestoreMyStickers)!!.performClick()
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast()?.startsWith("Unable to restore") == true }
        // When the restore fails, no Telegram activity is started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        server.setFailing(false)
        val toasts = ShadowToast.shownToastCount()
        val rotated = rotate()
        waitUntil("the settings again") { rotated.shown<SettingsFragment>()?.view?.findViewById<View>(R.id.tvProStatus)?.isShown == true }
        // The toast count is unchanged after the rotation, so the error is not shown again.
        assertEquals(toasts, ShadowToast.shownToastCount())
    }
}
