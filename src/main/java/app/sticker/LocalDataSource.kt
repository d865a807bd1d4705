/*
 * Declares the device-side store for the user, sticker sets, stickers, the sticker limit, and sync
 * and export flags. Every call is synchronous, unlike the suspending remote calls.
 */
package app.sticker

import telrolia.app.lib.model.StickerSet
import telrolia.local.StickerLocal
import telrolia.local.StickerSetLocal
import telrolia.local.UserLocal

interface LocalDataSource {
    val isInitialized: Boolean
    fun getStickerLimit(): Int
    fun setStickerLimit(amount: Int)
    fun isStickerLimitReached(count: Int): Boolean
    fun notifyStickersChanged()
    fun isSyncEnabled(): Boolean
    fun setSyncEnabled(ready: Boolean)
    fun setSyncActive(flag: Boolean)
    fun isRestoreInProgress(): Boolean
    fun isUserLoggedIn(): Boolean
    fun isLoggedIn(): Boolean
    fun setInitialized(active: Boolean)
    fun saveInit(userLocal: UserLocal)
    fun saveStickerSets(stickerSets: List<StickerSetLocal>, stickers: List<StickerLocal>)
    /**
     * Takes a set and its stickers as one pair and returns them as a StickerSet model;
     * saveStickerSets takes the two as separate lists.
     */
    fun saveStickerSet(stickerSetInfo: Pair<StickerSetLocal, List<StickerLocal>>): StickerSet
    fun getStickerSets(): List<StickerSet>
    fun findStickerSet(stickerSetName: String): StickerSet
    fun loadStickerSet(stickerLocal: StickerLocal): StickerSet
    fun removeStickerSet(stickerSetName: String)
    fun saveSticker(stickerId: String, imageLocalUrl: String)
    fun isNotifyMeWhenExported(): Boolean
    fun setNotifyMeWhenExported(state: Boolean)
}
