package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import telrolia.stickers.creator.telegram.whatsapp.R

/** The app's notification channel, which notifications must name from Android 8 on. */
object NotificationChannels {
    /** The channel id that FirebaseMessagingService posts to. */
    private const val CHANNEL_ID = "Telrolia"

    /** Creates the channel; creating it again changes nothing. */
    fun init(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getManager(context).createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }

    fun getManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
