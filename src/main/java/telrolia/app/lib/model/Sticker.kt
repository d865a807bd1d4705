/*
 * A plain sticker record in which localUrl alone is mutable and nullable, defaulting to null.
 */
package telrolia.app.lib.model

data class Sticker(
    val id: String,
    val stickerSetId: String,
    val remoteUrl: String,
    val emoji: String,
    val createdAtTelegram: Boolean,
    val createdAt: Long,
    val primary: Boolean,
    var localUrl: String? = null,
)
