/*
 * Coordinates sticker operations between a local store and a remote service, registering the user
 * before most remote calls. Each such operation first calls checkIfLoggedIn, which runs doInit
 * under a mutex when the local store reports no login. doInit sends the held token and locale to
 * the remote service, then saves the returned init data and sticker sets locally. Remote results
 * pass through StickerMapper and are saved locally, so callers get the stored StickerSet. The
 * notify methods rerun doInit directly and then invoke every registered listener.
 */
package telrolia.local

import app.remote.RemoteDataSource
import app.remote.StickerMapper
import app.sticker.LocalDataSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import telrolia.app.lib.model.StickerSet
import util.RemoteConfigManager

class TelroliaStickersService(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val remoteConfigManager: RemoteConfigManager,
) : StickersService {

    /**
     * Kept in memory only, until doInit sends them; setUserInfo overwrites them only with non-null
     * values, so passing null keeps the earlier value.
     */
    private var fcmToken: String? = null
    private var userLocale: String? = null

    /**
     * Serializes checkIfLoggedIn so that concurrent callers wait instead of registering in
     * parallel; the notify methods call doInit outside this lock.
     */
    private val mutex = Mutex()
    /**
     * Callbacks invoked, in map iteration order, after each notify method finishes doInit.
     */
    override val listeners = mutableMapOf<String, () -> Unit>()

    override val isInitialized: Boolean
        get() = localDataSource.isInitialized
    override val stickerLimit: Int
        get() = localDataSource.getStickerLimit()
    val isSyncEnabled: Boolean
        get() = localDataSource.isSyncEnabled()
    override val isRestoreInProgress: Boolean
        get() = localDataSource.isRestoreInProgress()
    override val isUserLoggedIn: Boolean
        get() = localDataSource.isUserLoggedIn()


    // Runs the initial registration under the mutex if it has not completed yet.
    private suspend fun checkIfLoggedIn() {
        mutex.withLock {
            // doInit runs while the lock is held, so a waiting caller re-reads isLoggedIn only
            // after the first registration has completed.
            if (!localDataSource.isLoggedIn()) {
                doInit()
                return
            }
        }
    }

    private suspend fun doInit() {
        val stickerLimit = remoteConfigManager.getLong("STICKERS_LIMIT").toInt()
        localDataSource.isStickerLimitReached(count = stickerLimit)

        // Sends whatever token and locale are held at this moment, either of which may still be
        // null.
        val initResponse = remoteDataSource.setUserInfo(fcmToken, userLocale)
        localDataSource.saveInit(StickerMapper.mapInit(initResponse))
        val (stickerSets, stickers) = StickerMapper.mapStickerSets(initResponse.stickerSets)
        localDataSource.saveStickerSets(stickerSets, stickers)
        // Set last, so isInitialized turns true only after init data and sets are saved; an
        // exception earlier leaves it unchanged.
        localDataSource.setInitialized(true)
    }

    fun isStickerLimitReached(count: Int): Boolean {
        return localDataSource.isStickerLimitReached(count)
    }

    override fun setSyncEnabled(enabled: Boolean) {
        localDataSource.setSyncEnabled(enabled)
    }

    override suspend fun exportStickerSet(
        name: String,
        onProgress: (Int) -> Unit,
    ): String? {
        checkIfLoggedIn()
        // Every progress report marks sync active before forwarding the value; the remote result,
        // possibly null, is returned as is.
        return remoteDataSource.exportStickerSet(name) {
            localDataSource.setSyncActive(true)
            onProgress.invoke(it)
        }
    }

    /**
     * No login check here or in isStickerSetExported; both go straight to the remote service.
     */
    override suspend fun isRestoreConfirmed(id: Long): Boolean {
        return remoteDataSource.isRestoreConfirmed(id)
    }

    override suspend fun isStickerSetExported(name: String): Boolean {
        return remoteDataSource.isStickerSetExported(name)
    }

    override suspend fun setStickerAsPrimary(id: String): StickerSet? {
        checkIfLoggedIn()
        // Remote response is mapped and saved; the caller receives whatever saveStickerSet
        // returns.
        val response = remoteDataSource.setStickerAsPrimary(id)
        return localDataSource.saveStickerSet(StickerMapper.mapStickerSet(response))
    }

    override suspend fun deleteSticker(id: String): StickerSet? {
        checkIfLoggedIn()
        val response = remoteDataSource.deleteSticker(id)
        return localDataSource.saveStickerSet(StickerMapper.mapStickerSet(response))
    }

    override fun setStickerLimit(stickerLimit: Int) {
        localDataSource.setStickerLimit(stickerLimit)
    }

    override suspend fun deleteStickerSet(name: String) {
        checkIfLoggedIn()
        // Remote delete happens first, so if it throws, the local set is left in place.
        remoteDataSource.deleteStickerSet(name)
        localDataSource.removeStickerSet(name)
    }

    override suspend fun createRestoreRequest(): Long? {
        checkIfLoggedIn()
        return remoteDataSource.createRestoreRequest()
    }

    override suspend fun saveFcmToken(token: String) {
        // Stored before the check so that a doInit triggered by this call already includes the
        // token.
        fcmToken = token
        checkIfLoggedIn()
        // If the login still fails, the token is only kept in memory for a later doInit.
        if (!localDataSource.isLoggedIn()) {
            return
        }
        remoteDataSource.saveFcmToken(token)
    }

    override suspend fun setUserInfo(
        fcmToken: String?,
        userLocale: String?,
    ) {
        if (fcmToken != null) {
            this.fcmToken = fcmToken
        }
        if (userLocale != null) {
            this.userLocale = userLocale
        }
        checkIfLoggedIn()
    }

    override suspend fun notifyUserLoggedInAndExportedStickerSet(name: String) {
        // Refreshes init data and sticker sets regardless of login state, before listeners see the
        // change.
        doInit()
        localDataSource.setSyncActive(true)
        listeners.forEach {
            it.value.invoke()
        }
    }

    override suspend fun notifyStickerSetExportedStatus(
        name: String,
        success: Boolean,
    ) {
        doInit()
        listeners.forEach {
            it.value.invoke()
        }
    }

    override suspend fun notifyStickersRestoreOnAccount() {
        doInit()
        listeners.forEach {
            it.value.invoke()
        }
    }

    /**
     * Reads only the local store after the login check; no remote fetch happens here.
     */
    override suspend fun getMyStickerSets(forceRefresh: Boolean): List<StickerSet?> {
        checkIfLoggedIn()
        return localDataSource.getStickerSets()
    }

    override suspend fun getStickerSet(name: String): StickerSet? {
        checkIfLoggedIn()
        return localDataSource.findStickerSet(name)
    }

    override suspend fun createNewStickerSet(name: String): StickerSet? {
        checkIfLoggedIn()
        val response = remoteDataSource.createNewStickerSet(name)
        return localDataSource.saveStickerSet(StickerMapper.mapStickerSet(response))
    }

    override suspend fun addStickerToSet(
        stickerSetName: String,
        emoji: String,
        filePath: String,
        setAsPrimary: Boolean,
        onProgress: (Int) -> Unit,
    ): StickerSet? {
        checkIfLoggedIn()
        val sticker = remoteDataSource.addStickerToSet(stickerSetName, emoji, filePath, onProgress)
        // Links the id returned by the upload to the local source file path.
        localDataSource.saveSticker(sticker.id, filePath)
        if (setAsPrimary) {
            localDataSource.notifyStickersChanged()
        }
        return localDataSource.loadStickerSet(StickerMapper.mapSticker(stickerSetName, sticker))
    }

    /**
     * Clears the same sync-active flag that setExportNotificationPending writes.
     */
    override fun disableSync() {
        localDataSource.setSyncActive(false)
    }

    // Pending while an export that needed the Telegram login waits for its push message.
    override fun isExportNotificationPending(): Boolean = localDataSource.isSyncEnabled()

    override fun setExportNotificationPending(pending: Boolean) {
        localDataSource.setSyncActive(pending)
    }
}
