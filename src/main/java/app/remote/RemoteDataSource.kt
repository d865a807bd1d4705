/*
 * Declares the suspending remote calls for user setup, stickers, sticker sets, Telegram export and
 * restore, so each must be called from a coroutine.
 */
package app.remote

import telrolia.app.lib.remote.InitRemote
import telrolia.app.lib.remote.StickerRemote
import telrolia.app.lib.remote.StickerSetRemote

/**
 * The app's HTTP API, as the stickers service calls it.
 */
interface RemoteDataSource {
    suspend fun setUserInfo(fcmToken: String?, userLocale: String?): InitRemote

    suspend fun addStickerToSet(
        stickerSetName: String,
        emoji: String,
        pngPath: String,
        callback: (Int) -> Unit
    ): StickerRemote

    suspend fun createNewStickerSet(title: String): StickerSetRemote

    suspend fun deleteSticker(stickerId: String): StickerSetRemote

    /**
     * Returns nothing, unlike deleteSticker, which returns a StickerSetRemote.
     */
    suspend fun deleteStickerSet(stickerSetName: String)

    suspend fun setStickerAsPrimary(stickerId: String): StickerSetRemote

    suspend fun isStickerSetExported(stickerSetName: String): Boolean

    suspend fun exportStickerSet(stickerSetName: String, callback: (Int) -> Unit): String

    /**
     * Returns a Long, the type isRestoreConfirmed takes as restoreId.
     */
    suspend fun createRestoreRequest(): Long

    suspend fun isRestoreConfirmed(restoreId: Long): Boolean

    suspend fun saveFcmToken(token: String)
}
