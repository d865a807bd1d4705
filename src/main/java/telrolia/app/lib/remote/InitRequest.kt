package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both tokens default to null, so callers send only their own platform's token.
 */
@Serializable
internal data class InitRequest(
    // (FCM, Firebase Cloud Messaging) 推播服務憑證
    @SerialName("fcm_token") val fcmToken: String? = null,

    // (APNs, Apple Push Notification Service) 推播服務憑證
    @SerialName("apns_token") val apnsToken: String? = null
)
