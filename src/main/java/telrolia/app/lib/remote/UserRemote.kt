/*
 * A user profile decoded from JSON; the three name fields read prefixed keys and become null when
 * absent, but loggedInWithTelegram must be present.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserRemote(
    @SerialName("telegram_first_name") val firstName: String? = null,
    @SerialName("telegram_last_name") val lastName: String? = null,
    @SerialName("telegram_username") val telegramUsername: String? = null,
    val loggedInWithTelegram: Boolean
)
