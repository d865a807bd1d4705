/*
 * A sticker set decoded from JSON; snake_case keys feed the animated and video flags, and every
 * field is required.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TelegramStickerSet(
    val name: String,
    val title: String,
    @SerialName("is_animated") val isAnimated: Boolean,
    @SerialName("is_video") val isVideo: Boolean,
    val stickers: List<TelegramSticker>
)
