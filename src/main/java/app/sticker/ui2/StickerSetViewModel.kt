/*
 * Backs a screen for one named sticker set: open stores the name, starts loading the set and
 * checking its export status, tags error reports with the name, and registers a reload callback
 * with the stickers service. Each user action launches a coroutine that calls the service and
 * publishes the returned set or an event through LiveData, turning most failures into text on
 * errorMessages. A mutex guards writes to the shared loading flag, and onCleared unregisters the
 * callback. open must run first, because every path reads the lateinit stickerSetName.
 */
package app.sticker.ui2

import analytics.Analytics
import analytics.logExportToTelegram
import analytics.logStickerDeleted
import analytics.logStickerPackDeleted
import analytics.logStickerPrimary
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleEventLiveData
import app.ui.StickerPackImport
import app.ui.compressPngInPlace
import app.ui.saveBitmap
import app.ui.scaleTo512
import com.bumptech.glide.RequestManager
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import java.io.File
import java.io.IOException
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import logging.ErrorLogger
import telrolia.app.lib.error.SetPrimaryStickerExportingException
import telrolia.app.lib.error.StickerSetAlreadyExporting
import telrolia.app.lib.model.Sticker
import telrolia.app.lib.model.StickerSet
import telrolia.local.StickersService
import telrolia.stickers.creator.telegram.whatsapp.util.TooLargeStickerException
import util.RemoteConfigManager

/**
 * The class is its own CoroutineScope over the injected context, and every launch passes that
 * context to viewModelScope.launch, so its elements override the matching ones from
 * viewModelScope.
 */
class StickerSetViewModel(
    private val stickersService: StickersService,
    private val requestManager: RequestManager,
    private val remoteConfig: RemoteConfigManager,
    override val coroutineContext: CoroutineContext,
) : ViewModel(), CoroutineScope {
    private lateinit var stickerSetName: String
    /**
     * Keeps the function reference that is stored in stickersService.listeners; when invoked, it
     * reloads the set from the service.
     */
    private lateinit var stickerSetExportCallback: () -> Unit

    /**
     * Serializes only the writes to loadingState; the flag keeps whichever value was written last.
     */
    private val mutex = Mutex()

    private val stickerSetLiveData = MutableLiveData<StickerSet>()
    val stickerSet: MutableLiveData<StickerSet>
        get() = stickerSetLiveData

    private val loadingState = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean>
        get() = loadingState

    val errorMessages = SingleEventLiveData<String>()

    val messages = SingleEventLiveData<String>()

    val exportProgress = SingleEventLiveData<Int>()

    val exportResult = SingleEventLiveData<StickerPackImport>()

    val exportStarted = SingleEventLiveData<Unit>()
    val exportFinished = SingleEventLiveData<Unit>()

    val stickerPackDeleted = SingleEventLiveData<Unit>()

    /**
     * The name is assigned before the two launches, since both coroutines and the listener key
     * read it.
     */
    fun open(stickerSetName: String) {
        this.stickerSetName = stickerSetName

        loadStickerSet()
        fetchExportingStatus()

        ErrorLogger.setStickerSetName(stickerSetName)
        registerExportCallback()
    }

    private fun loadStickerSet() {
        viewModelScope.launch(coroutineContext) {
            try {
                postLoadingState(true)
                // stickerSet exposes the same object as stickerSetLiveData, so this publishes the
                // fetched set to observers.
                stickerSet.value = stickersService.getStickerSet(stickerSetName)
            } catch (ex: Exception) {
                errorMessages.value = "Unable to load ${ex.message}"
                Logger.error(ex, "Unable to load sticker set")
            } finally {
                postLoadingState(false)
            }
        }
    }

    private suspend fun postLoadingState(loading: Boolean) {
        mutex.withLock {
            loadingState.value = loading
        }
    }

    private fun registerExportCallback() {
        stickerSetExportCallback = ::loadStickerSet
        // The map is keyed by set name, so another registration under the same name replaces this
        // callback.
        stickersService.listeners[stickerSetName] = stickerSetExportCallback
    }

    private fun fetchExportingStatus() {
        viewModelScope.launch(coroutineContext) {
            try {
                // Only a positive answer emits exportFinished; false or an exception leaves every
                // LiveData unchanged.
                if (stickersService.isStickerSetExported(stickerSetName)) {
                    exportFinished.value = Unit
                }
            } catch (ex: Exception) {
                // a failed status check is ignored
            }
        }
    }

    @Throws(IOException::class, TooLargeStickerException::class)
    private fun compressSticker(bitmap: Bitmap, picturesFolder: File, quality: Int = 90): File {
        if (quality < 0) {
            throw TooLargeStickerException("Unable to reduce file size")
        }

        val scaledBitmap = bitmap.scaleTo512()
        // The name embeds Date().toString(), and each retry writes a new file rather than
        // overwriting the previous attempt.
        val file = File(picturesFolder, "sticker_${Date()}.png").saveBitmap(scaledBitmap, quality)
        val compressedFile = file.compressPngInPlace()

        // 500 kB
        val fileSizeLimit = 500 * 1000
        val fileLength = compressedFile.length()
        // The limit is in decimal kilobytes, so a 512,000-byte file still triggers a retry.
        if (fileLength > fileSizeLimit) {
            Logger.debug("File size is $fileLength. Decreaseing quality to $quality")
            // The original bitmap is passed again, so each attempt rescales from the source rather
            // than from the previous output.
            return compressSticker(bitmap, picturesFolder, quality - 5)
        }

        return compressedFile
    }

    fun setStickerAsPrimary(sticker: Sticker) {
        viewModelScope.launch(coroutineContext) {
            try {
                postLoadingState(true)
                // The service returns the updated set, which replaces the displayed one directly
                // without a reload.
                stickerSet.value = stickersService.setStickerAsPrimary(sticker.id)

                Analytics.logStickerPrimary()
            } catch (ex: SetPrimaryStickerExportingException) {
                errorMessages.value = "Sticker is not exported! Export sticker set and then try again"
            } catch (ex: ClientRequestException) {
                // For a Ktor client error, the response body is read as text and shown to the user
                // as is.
                errorMessages.value = ex.response.body<String>()
            } catch (ex: Exception) {
                errorMessages.value = "Failed to set as primary ${ex.message}"
                ErrorLogger.logError("Failed setStickerAsPrimary", ex)
            } finally {
                postLoadingState(false)
            }
        }
    }

    fun addNewSticker(bitmap: Bitmap, picturesFolder: File, emoji: String) {
        viewModelScope.launch(coroutineContext) {
            try {
                postLoadingState(true)

                // Scaling, writing and compression run on Dispatchers.IO; the LiveData writes
                // happen only after withContext returns to the launch context.
                val transformedBitmap = withContext(Dispatchers.IO) { compressSticker(bitmap, picturesFolder) }
                // This remote-config flag is what decides the setAsPrimary argument for the new
                // sticker.
                val removeBackgroundEnabled = remoteConfig.getBoolean("UPGRADE_FEATURE_ENABLED")
                stickerSet.value = stickersService.addStickerToSet(
                    stickerSetName = stickerSetName,
                    filePath = transformedBitmap.absolutePath,
                    emoji = emoji,
                    setAsPrimary = removeBackgroundEnabled,
                    onProgress = {}
                )
            } catch (ex: Exception) {
                errorMessages.value = "Unable to add sticker ${ex.message}"
                ErrorLogger.logError("Failed add new sticker:", ex)
            } finally {
                postLoadingState(false)
            }
        }
    }

    fun deleteSticker(sticker: Sticker) {
        viewModelScope.launch(coroutineContext) {
            try {
                postLoadingState(true)
                // As with setting the primary sticker, the service's returned set becomes the
                // shown set, and analytics is logged only after success.
                stickerSet.value = stickersService.deleteSticker(sticker.id)

                Analytics.logStickerDeleted()
            } catch (ex: ClientRequestException) {
                errorMessages.value = ex.response.body<String>()
            } catch (ex: Exception) {
                errorMessages.value = "Failed to delete ${ex.message}"
                ErrorLogger.logError("Failed delete sticker", ex)
            } finally {
                postLoadingState(false)
            }
        }
    }

    fun deleteStickerPack() {
        viewModelScope.launch(coroutineContext) {
            try {
                // This action does not touch the loading flag, and stickerPackDeleted fires only
                // if the service call returns normally.
                stickersService.deleteStickerSet(stickerSetName)
                stickerPackDeleted.value = Unit

                Analytics.logStickerPackDeleted()
            } catch (ex: Exception) {
                errorMessages.value = ex.message
            }
        }
    }

    fun exportToTelegram() {
        viewModelScope.launch(coroutineContext) {
            try {
                var loginNeeded = false
                postLoadingState(true)

                exportStarted.value = Unit

                // The callback only runs when the service reports progress. If it never runs,
                // loginNeeded stays false and exportFinished is emitted here.
                stickersService.exportStickerSet(stickerSetName) {
                    exportProgress.value = it
                    loginNeeded = true
                }

                // The sticker count is null when the set has not finished loading.
                Analytics.logExportToTelegram(loginNeeded, stickerSet.value?.getStickerCount())
                if (!loginNeeded) {
                    exportFinished.value = Unit
                }
            } catch (ex: StickerSetAlreadyExporting) {
                // If an export of this set is already in progress, the UI gets the same finished
                // signal as a completed export.
                exportFinished.value = Unit
            } catch (ex: ClientRequestException) {
                errorMessages.value = ex.response.body<String>()
            } catch (ex: Exception) {
                errorMessages.value = ex.message
                ErrorLogger.logError("Failed to export to Telegram", ex)
            } finally {
                postLoadingState(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only this set's entry is removed from the shared listener map.
        stickersService.listeners.remove(stickerSetName)
    }
}
