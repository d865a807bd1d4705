/*
 * Groups stickers into a set; when the set has no stickers, both main-sticker URL getters return
 * null.
 */
package telrolia.app.lib.model

data class StickerSet(
    val name: String,
    val createdAt: Long,
    val createdAtTelegram: Boolean,
    val title: String,
    var stickers: List<Sticker>
) {

    // The first primary sticker, else the first sticker.
    fun getMainStickerLocalUrl(): String? = stickers.maxByOrNull { it.primary }?.localUrl

    /**
     * Picks the same sticker as the local-URL getter above.
     */
    fun getMainStickerRemoteUrl(): String? = stickers.maxByOrNull { it.primary }?.remoteUrl

    fun getStickerCount(): Int = stickers.size
}
