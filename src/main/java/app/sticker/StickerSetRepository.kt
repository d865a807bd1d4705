/*
 * Implements both a local data source and a sticker source over a sticker database and a
 * preferences store. Sticker sets and stickers are stored as separate rows linked by set name.
 * Reads rebuild each model set by attaching its stickers and filling each sticker's local URL from
 * the stored local image rows. Writes that touch several tables run inside a database transaction,
 * so the change lands whole or not at all. Sync, notification and the remaining sticker count live
 * in preferences, while login flags and the token live in the single user row.
 */
package app.sticker

import app.remote.StickerSource
import telrolia.app.lib.model.Sticker
import telrolia.app.lib.model.StickerSet
import telrolia.local.LocalImage
import telrolia.local.StickerDatabase
import telrolia.local.StickerLocal
import telrolia.local.StickerSetLocal
import telrolia.local.UserLocal

class StickerSetRepository(
    private val database: StickerDatabase,
    private val localPrefs: LocalPrefs
) : LocalDataSource, StickerSource {

    override fun isSyncEnabled(): Boolean {
        return localPrefs.isUserExportedStickersAndWasNotBack()
    }

    override fun getStickerLimit(): Int {
        return localPrefs.getStickersLeft()
    }

    override fun isUserLoggedIn(): Boolean {
        // Reads the single user row; when no row is stored, the user counts as not logged in.
        return database.userDao.selectUser().executeAsOneOrNull()?.isLoggedInWithTelegram ?: false
    }

    override fun setSyncActive(flag: Boolean) {
        // Writes the same preference as setSyncEnabled, so either setter changes what
        // isSyncEnabled returns.
        localPrefs.setUserExportedStickersAndWasNotBack(flag)
    }

    // No restore state is kept on the device: the settings screen polls the server for it.
    override fun isRestoreInProgress(): Boolean {
        return false
    }

    override val isInitialized: Boolean get() {
        // Reads the user's isLoggedIn flag, not the Telegram flag used by isUserLoggedIn.
        return isLoggedIn()
    }

    override fun setSyncEnabled(ready: Boolean) {
        localPrefs.setUserExportedStickersAndWasNotBack(ready)
    }

    override val authorization: String? get() {
        return database.userDao.selectUser()
            .executeAsOneOrNull()?.token
    }

    override fun loadStickerSet(stickerLocal: StickerLocal): StickerSet {
        database.stickerDao.insertSticker(stickerLocal)
        // The set row must already exist: findStickerSet throws when no set has this name.
        return findStickerSet(stickerLocal.stickerSetName)
    }

    override fun saveInit(userLocal: UserLocal) {
        database.transaction {
            // Deleting first leaves at most one user row, and the transaction rolls the delete
            // back if the insert fails.
            database.userDao.deleteUser()
            database.userDao.insertUser(
                userLocal.isLoggedInWithTelegram, userLocal.firstName,
                userLocal.lastName, userLocal.telegramUsername, userLocal.token
            )

        }
    }

    override fun setStickerLimit(amount: Int) {
        // Adds to the current count rather than replacing it: with 3 left, an amount of 5 gives 8,
        // and a negative amount lowers it.
        localPrefs.setStickersLeft(localPrefs.getStickersLeft() + amount)
    }

    override fun saveStickerSets(
        stickerSets: List<StickerSetLocal>,
        stickers: List<StickerLocal>
    ) {
        database.transaction {
            // Full replace: existing sets and stickers are wiped first, so any set missing from
            // the new lists is dropped.
            database.stickerSetDao.deleteAllStickerSets()
            database.stickerDao.deleteAllStickers()
            stickerSets.forEach {
                database.stickerSetDao.insertStickerSet(it)
            }
            stickers.forEach {
                database.stickerDao.insertSticker(it)
            }
        }
    }

    override fun notifyStickersChanged() {
        // Each call uses up one sticker; with 1 left the count becomes 0.
        localPrefs.setStickersLeft(localPrefs.getStickersLeft() - 1)
    }

    override fun isStickerLimitReached(count: Int): Boolean {
        // Only the first call seeds the count with the given value and returns true. For example,
        // a first call with 5 stores 5 and returns true, and later calls return false without
        // reading the count.
        if (!localPrefs.isTrialStickersWasSet()) {
            localPrefs.setStickersLeft(count)
            localPrefs.setTrialStickersWasSet(true)
            return true
        }
        return false
    }

    override fun saveStickerSet(stickerSetInfo: Pair<StickerSetLocal, List<StickerLocal>>): StickerSet {
        return database.transactionWithResult {
            database.stickerSetDao.insertStickerSet(stickerSetInfo.first)
            val stickerSetNameId = stickerSetInfo.first.name
            // Clearing the set's stickers before inserting drops stickers no longer in the set.
            // The findStickerSet call below runs in the same transaction and reads back the rows
            // just written.
            database.stickerDao.deleteStickersOfSet(stickerSetNameId)
            stickerSetInfo.second.forEach {
                database.stickerDao.insertSticker(it)
            }
            findStickerSet(stickerSetNameId)
        }
    }

    override fun setInitialized(active: Boolean) {
        database.userDao.updateLoggedIn(active)
    }

    override fun isLoggedIn(): Boolean {
        return database.userDao.selectUser().executeAsOneOrNull()?.isLoggedIn ?: false
    }

    override fun getStickerSets(): List<StickerSet> {
        return database.transactionWithResult {
            // Local images are loaded once and joined to stickers in memory by sticker id.
            val localImages = database.localImageDao.selectAllLocalImages().executeAsList()
            val stickers = database.stickerDao
                .selectAllStickers(::toStickerModel)
                .executeAsList().also { it.applyLocalUrlsFor(localImages) }
            // Stickers are grouped by their set id and matched to each set's name; a set with no
            // stickers gets an empty list.
            val stickersBySet = stickers.groupBy { it.stickerSetId }
            val stickerSets = database.stickerSetDao
                .selectAllStickerSets(::toStickerSetModel)
                .executeAsList().map {
                    it.apply {
                        this.stickers = stickersBySet[this.name] ?: emptyList()
                    }
                }
            return@transactionWithResult stickerSets
        }
    }

    override fun removeStickerSet(stickerSetName: String) {
        database.transaction {
            database.stickerSetDao.deleteStickerSet(stickerSetName)
            database.stickerDao.deleteStickersOfSet(stickerSetName)
        }
    }

    override fun findStickerSet(stickerSetName: String): StickerSet {
        return database.transactionWithResult {
            val localImages = database.localImageDao.selectAllLocalImages().executeAsList()
            val stickers = database.stickerDao
                .selectStickersOfSet(stickerSetName, ::toStickerModel)
                .executeAsList().also { it.applyLocalUrlsFor(localImages) }
            return@transactionWithResult database.stickerSetDao
                .selectStickerSetByName(stickerSetName, ::toStickerSetModel)
                .executeAsOne().apply {
                    this.stickers = stickers
                }
        }
    }

    override fun saveSticker(stickerId: String, imageLocalUrl: String) {
        // Stores where a sticker's image sits on the device; later set reads pick it up through
        // applyLocalUrlsFor.
        database.localImageDao.insertLocalImage(LocalImage(stickerId, imageLocalUrl))
    }

    override fun isNotifyMeWhenExported(): Boolean {
        return localPrefs.isNotifyMeWhenExported()
    }

    override fun setNotifyMeWhenExported(state: Boolean) {
        localPrefs.setNotifyMeWhenExported(state)
    }

}

// Sets each sticker's local URL from the stored local images, keyed by sticker id.
private fun List<Sticker>.applyLocalUrlsFor(localImages: List<LocalImage>) {
    // toMap keeps the last entry when a sticker id repeats, and stickers without an image get a
    // null URL.
    val map = localImages.map { it.stickerId to it.localImageUrl }.toMap()
    forEach {
        it.localUrl = map[it.id]
    }
}
