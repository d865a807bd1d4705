package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sticker of a Telegram sticker set, as the Bot API names it.
 */
@Serializable
data class TelegramSticker(
    @SerialName("file_id") val fileId: String,
)
