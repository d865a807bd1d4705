/*
 * Hands FCM messages straight to FirebaseMessagingService's onMessageReceived and onNewToken, then
 * checks notifications, stored set state and the server's tokens. startedService launches the app
 * and waits for the main screen before it creates the service. exportThatNeededTheLogin prepares a
 * set whose export asked for a login and that the server then finished, which leaves an export
 * notification pending. receive builds a message carrying a type and an optional payload. The
 * shared server's failing flag also decides whether a token upload succeeds.
 */
package telrolia.stickers.creator.telegram.whatsapp.notifications

import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import kotlinx.coroutines.runBlocking
import main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import telrolia.local.StickersService
import telrolia.stickers.creator.telegram.whatsapp.R
import testing.AppTest

/** Push messages reach the started app's messaging service as the system hands them over. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    /**
     * The getter reads the notification manager each time, so waits see notifications posted
     * later.
     */
    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun startedService(): FirebaseMessagingService {
        val activity = launch()
        waitUntil("the main screen") { activity.shown<MainFragment>()?.view?.findViewById<View>(R.id.progressBar)?.isShown == false }
        return Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
    }

    /** A set with one sticker exported by a user not yet logged in with Telegram; Telegram finishes it. */
    private fun exportThatNeededTheLogin(stickers: StickersService): String = runBlocking {
        val name = stickers.createNewStickerSet("Dogs")!!.name
        val png = File.createTempFile("sticker", ".png").apply {
            writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10, 0))
        }
        stickers.addStickerToSet(name, "🐶", png.path, false) {}
        var loginRequest: Int? = null
        // A non-null login request from the export callback shows that the export stopped to ask
        // for a login.
        stickers.exportStickerSet(name) { loginRequest = it }
        assertTrue(loginRequest != null)
        // finishExport must report success, or the test stops before any message is sent.
        assertTrue(server.finishExport(name))
        name
    }

    private fun FirebaseMessagingService.receive(type: String, payload: String?) {
        val builder = RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", type)
        // A null payload leaves the key out entirely, which the bad-payload test uses.
        if (payload != null) builder.addData("payload", payload)
        onMessageReceived(builder.build())
    }

    @Test
    fun exportedMessageNotifiesOnceWithTheTelegramLink() {
        val service = startedService()
        val stickers = GlobalContext.get().get<StickersService>()
        val name = exportThatNeededTheLogin(stickers)

        service.receive("stickerSetExported", """{"sticker_set_name":"$name"}""")
        waitUntil("the notification") { notifications.isNotEmpty() }
        // The notification opens the Telegram add-stickers link built from the set's name.
        assertEquals("https://t.me/addstickers/$name", shadowOf(notifications[0].contentIntent).savedIntent.dataString)
        assertTrue(runBlocking { stickers.getStickerSet(name)!!.createdAtTelegram })

        service.receive("stickerSetExported", """{"sticker_set_name":"$name"}""")
        // The same message a second time must not post a second notification. The sleep gives it
        // time to appear if it would.
        Thread.sleep(1_500)
        assertEquals(1, notifications.size)
    }

    @Test
    fun badPayloadsChangeNothing() {
        val service = startedService()
        val stickers = GlobalContext.get().get<StickersService>()
        val name = exportThatNeededTheLogin(stickers)

        // Broken JSON, a payload without the set-name key, and another type with no payload: none
        // may post a notification or clear the pending flag.
        service.receive("stickerSetExported", "{not json")
        service.receive("stickerSetExported", """{"other":1}""")
        service.receive("authorizedAndExported", null)
        Thread.sleep(1_500)
        assertTrue(notifications.isEmpty())
        assertTrue(stickers.isExportNotificationPending())

        // The pending notification is still there for the good message.
        service.receive("stickerSetExported", """{"sticker_set_name":"$name"}""")
        waitUntil("the notification") { notifications.isNotEmpty() }
        assertFalse(stickers.isExportNotificationPending())
    }

    @Test
    fun newTokenReachesTheServerOnceItComesBack() {
        val service = startedService()
        server.setFailing(true)
        // The token arrives while the server fails. One second later it must still be absent.
        service.onNewToken("token-after-failures")
        Thread.sleep(1_000)
        assertFalse(server.fcmTokens().contains("token-after-failures"))

        server.setFailing(false)
        // No second onNewToken call is made, so the token must reach the server by retrying once
        // it recovers.
        waitUntil("the token on the server") { server.fcmTokens().contains("token-after-failures") }
    }
}
