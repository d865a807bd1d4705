package telrolia.app.lib.remote

import kotlinx.serialization.Serializable

/**
 * JSON keys must match these camelCase names, as in StickerRemote.
 */
@Serializable
data class StickerSetRemote(
    val name: String,
    val title: String,
    val createdAt: Long,
    val createdAtTelegram: Boolean,
    val stickers: List<StickerRemote>
)
