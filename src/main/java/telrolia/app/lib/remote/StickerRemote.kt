/*
 * Serializable sticker record whose six properties have no defaults, so decoding requires every
 * key.
 */
package telrolia.app.lib.remote

import kotlinx.serialization.Serializable

@Serializable
data class StickerRemote(
    val id: String,
    val createdAt: Long,
    val createdAtTelegram: Boolean,
    val emoji: String,
    val imageUrl: String,
    val primary: Boolean
)
