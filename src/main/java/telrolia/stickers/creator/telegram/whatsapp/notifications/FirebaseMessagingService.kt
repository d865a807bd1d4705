/*
 * Receives push messages, reads a "type" and a JSON "payload" from the message data, and sends
 * each known type to a handler that runs on a coroutine on the IO dispatcher. Each handler pulls
 * the sticker set name from the payload and reports an outcome to StickersService. Only the
 * successful-export path may show a notification, and only when the service reports an export
 * notification as pending. New device tokens go to the same service in a retry loop.
 */
package telrolia.stickers.creator.telegram.whatsapp.notifications

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.core.net.toUri

import com.google.firebase.messaging.RemoteMessage

import channels.NotificationChannels

import logging.ErrorLogger
import logging.Logger

import org.koin.android.ext.android.inject

import telrolia.local.StickersService

import telrolia.stickers.creator.telegram.whatsapp.R

import app.ui.resolveColor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService(), CoroutineScope {
    /**
     * The context is just Dispatchers.IO with no Job, so coroutines launched here are not
     * cancelled together by anything in this class.
     */
    override val coroutineContext = Dispatchers.IO

    // json
    private val json = Json

    // api
    private val api: StickersService by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Channels are created before any dispatch so they exist before a notification can be
        // posted later.
        NotificationChannels.init(this)

        // decode
        val data = message.data
        Logger.debug("FCM --> $data")

        // extract type & payload
        val (type, payload) = data["type"] to data["payload"]

        // dispatch by type
        when (type) {
            "stickerSetExportFailed" -> notifyStickerSetExportFail(payload)
            "authorizedAndExported" -> notifyAuthAndExport(payload)
            "stickerSetExported" -> notifyStickerSetExported(payload)
        }
    }

    /**
     * Returns null for a null payload or a missing "sticker_set_name" key, e.g.
     * {"sticker_set_name":"cats"} gives "cats". Malformed JSON or a non-object payload throws, and
     * the callers' try blocks log it.
     */
    private fun parseStickerSetName(payload: String?): String? {
        if (payload != null) {
            return json.parseToJsonElement(payload).jsonObject["sticker_set_name"]
                ?.jsonPrimitive
                ?.content
        }
        return null
    }

    // notify stickerset export failed
    private fun notifyStickerSetExportFail(payload: String?) {
        launch {
            try {
                val stickerSetName = parseStickerSetName(payload)
                // A missing name ends the coroutine without contacting the API.
                if (stickerSetName == null) return@launch
                api.notifyStickerSetExportedStatus(stickerSetName, success = false)
            } catch (e: Exception) {
                ErrorLogger.log("Unable to notifyStickerSetExportFail()", e)
            }
        }
    }

    // notify stickerset exported
    private fun notifyStickerSetExported(payload: String?) {
        launch {
            try {
                val stickerSetName = parseStickerSetName(payload)
                if (stickerSetName == null) return@launch
                api.notifyStickerSetExportedStatus(stickerSetName, success = true)

                val wasNotAuthorized = api.isExportNotificationPending()
                if (wasNotAuthorized) {
                    // The flag is cleared before posting, so a later success message does not show
                    // a second notification unless the flag is set again.
                    api.setExportNotificationPending(false)

                    showStickersReadyNotification(stickerSetName)
                }
            } catch (e: Exception) {
                ErrorLogger.log("Unable to notifyStickerSetExported()", e)
            }
        }
    }

    // notify authorization & stickerset export
    private fun notifyAuthAndExport(payload: String?) {
        launch {
            try {
                val stickerSetName = parseStickerSetName(payload)
                if (stickerSetName == null) return@launch
                api.notifyUserLoggedInAndExportedStickerSet(stickerSetName)
            } catch (e: Exception) {
                ErrorLogger.log("Unable to notifyUserLoggedInAndExportedStickerSet()", e)
            }
        }
    }

    // show notification for user
    private fun showStickersReadyNotification(stickerSetName: String) {
        // init notification channels
        NotificationChannels.init(this)

        // notification intent
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = "https://t.me/addstickers/$stickerSetName".toUri()
        // FLAG_ONE_SHOT lets the intent fire only once, and FLAG_IMMUTABLE keeps its contents
        // fixed.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // notification message
        val notificationMessage = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.your_stickers_ready))
            .setContentText(getString(R.string.tap_to_open_stickers))
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setColor(resolveColor(R.color.black))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .build()

        // post notification
        NotificationChannels.getManager(this).notify(0, notificationMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // register device token on API, retrying every 3 seconds until it succeeds
        launch {
            while (true) {
                try {
                    api.saveFcmToken(token)
                    break
                } catch (_: Exception) {
                    delay(3000L)
                }
            }
        }
    }

    companion object {
        /**
         * The Builder uses this id, which must match a channel registered by
         * NotificationChannels.init for the notification to appear on Android 8 and later.
         */
        private const val CHANNEL_ID = "Telrolia"
    }
}
