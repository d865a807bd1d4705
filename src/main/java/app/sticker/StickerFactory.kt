/*
 * Builds sticker and sticker set models by passing the arguments by position to their
 * constructors, so the argument order must match those constructors.
 */
package app.sticker

import telrolia.app.lib.model.Sticker
import telrolia.app.lib.model.StickerSet

fun toStickerModel(
    id: String,
    stickerSetId: String,
    remoteImage: String,
    emoji: String,
    animated: Boolean,
    createdAt: Long,
    own: Boolean
): Sticker {
    return Sticker(
        id,
        stickerSetId,
        remoteImage,
        emoji,
        animated,
        createdAt,
        own
    )
}

fun toStickerSetModel(
    id: String,
    createdAt: Long,
    own: Boolean,
    title: String
): StickerSet {
    // A new set always starts with no stickers.
    return StickerSet(
        id,
        createdAt,
        own,
        title,
        emptyList()
    )
}
