package notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import java.lang.reflect.Proxy
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telrolia.local.StickersService
import telrolia.stickers.creator.telegram.whatsapp.notifications.FirebaseMessagingService

/**
 * The push-message rules of FirebaseMessagingService over a recording StickersService (the real one
 * and the API stand-in come with the job tests).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseMessagingServiceTest {
    private val calls = Collections.synchronizedList(mutableListOf<String>())
    @Volatile
    private var pending = true
    private val stickersService = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(StickersService::class.java)
    ) { _, method, args ->
        calls += "${method.name}${args.orEmpty().filter { it !is kotlin.coroutines.Continuation<*> }.toList()}"
        when (method.name) {
            "isExportNotificationPending" -> pending
            "setExportNotificationPending" -> { pending = args[0] as Boolean; Unit }
            else -> Unit
        }
    } as StickersService

    private val service = Robolectric.setupService(FirebaseMessagingService::class.java)
    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun koin() {
        startKoin { modules(module { single { stickersService } }) }
    }

    @After
    fun noKoin() = stopKoin()

    private fun receive(type: String, payload: String?) {
        val builder = RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", type)
        if (payload != null) builder.addData("payload", payload)
        service.onMessageReceived(builder.build())
    }

    /** The service works on its own threads: waits until [done] holds, then a little more. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(10)
        Thread.sleep(300)
    }

    @Test
    fun aPendingExportNotifiesOnce() {
        receive("stickerSetExported", """{"sticker_set_name":"cats_by_bot"}""")
        await { notifications.isNotEmpty() }
        receive("stickerSetExported", """{"sticker_set_name":"cats_by_bot"}""")
        await { calls.size >= 5 }

        assertEquals(
            listOf(
                "notifyStickerSetExportedStatus[cats_by_bot, true]", "isExportNotificationPending[]",
                "setExportNotificationPending[false]",
                "notifyStickerSetExportedStatus[cats_by_bot, true]", "isExportNotificationPending[]",
            ),
            calls
        )
        assertEquals(1, notifications.size)
        val intent = shadowOf(notifications[0].contentIntent).savedIntent
        assertEquals("https://t.me/addstickers/cats_by_bot", intent.dataString)
    }

    @Test
    fun aBadPayloadChangesNothing() {
        receive("stickerSetExported", "{not json")
        receive("authorizedAndExported", """{"other":1}""")
        receive("stickerSetExportFailed", null)
        // A good message after the bad ones: once it has arrived, the bad ones are done too.
        receive("stickerSetExportFailed", """{"sticker_set_name":"cats_by_bot"}""")
        await { calls.isNotEmpty() }

        assertEquals(listOf("notifyStickerSetExportedStatus[cats_by_bot, false]"), calls)
        assertTrue(notifications.isEmpty())
    }
}
