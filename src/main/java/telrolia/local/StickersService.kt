/*
 * Declares the sticker operations the screens call. Most are suspend functions, so callers run
 * them in a coroutine, while the flags, the limit and the sync and notification setters are plain
 * calls. Calls that change a set return a nullable StickerSet.
 */
package telrolia.local

import telrolia.app.lib.model.StickerSet

/**
 * What the screens ask of the user's sticker sets; [TelroliaStickersService] does the work over the
 * local database and the API.
 */
interface StickersService {
    /**
     * Callbacks keyed by string, in a mutable map that callers add to or remove from directly.
     */
    val listeners: MutableMap<String, () -> Unit>
    val isInitialized: Boolean
    val stickerLimit: Int
    val isRestoreInProgress: Boolean
    val isUserLoggedIn: Boolean

    fun setSyncEnabled(enabled: Boolean)
    suspend fun exportStickerSet(name: String, onProgress: (Int) -> Unit): String?
    suspend fun isRestoreConfirmed(id: Long): Boolean
    suspend fun isStickerSetExported(name: String): Boolean
    suspend fun setStickerAsPrimary(id: String): StickerSet?
    suspend fun deleteSticker(id: String): StickerSet?
    fun setStickerLimit(stickerLimit: Int)
    suspend fun deleteStickerSet(name: String)
    suspend fun createRestoreRequest(): Long?
    suspend fun saveFcmToken(token: String)
    suspend fun setUserInfo(fcmToken: String?, userLocale: String?)
    suspend fun notifyUserLoggedInAndExportedStickerSet(name: String)
    suspend fun notifyStickerSetExportedStatus(name: String, success: Boolean)
    suspend fun notifyStickersRestoreOnAccount()
    /**
     * The returned list's elements are themselves nullable, so callers filter or check each one.
     */
    suspend fun getMyStickerSets(forceRefresh: Boolean): List<StickerSet?>
    suspend fun getStickerSet(name: String): StickerSet?
    suspend fun createNewStickerSet(name: String): StickerSet?
    suspend fun addStickerToSet(
        stickerSetName: String,
        emoji: String,
        filePath: String,
        setAsPrimary: Boolean,
        onProgress: (Int) -> Unit,
    ): StickerSet?
    fun disableSync()
    fun isExportNotificationPending(): Boolean
    fun setExportNotificationPending(pending: Boolean)
}
