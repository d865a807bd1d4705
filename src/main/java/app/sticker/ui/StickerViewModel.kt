/*
 * Finds one sticker by id inside a named set through StickersService and publishes it on
 * selectedSticker. If the set, its sticker list or the matching id is missing, or the lookup
 * throws, the error is logged and unknownErrorEvent fires once instead.
 */
package app.sticker.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleEventLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import telrolia.app.lib.model.Sticker
import telrolia.local.StickersService

class StickerViewModel(private val stickersService: StickersService) : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineDispatcher = Dispatchers.IO

    val selectedSticker = MutableLiveData<Sticker>()
    val unknownErrorEvent = SingleEventLiveData<Unit>()

    fun loadSticker(stickerSetName: String, stickerId: String) {
        ErrorLogger.log(stickerId)
        // viewModelScope cancels the lookup when the view model is cleared; postValue is used so
        // delivery works from any thread.
        viewModelScope.launch {
            try {
                // A null set, a null sticker list and no matching id all become the same
                // exception; with duplicate ids the first match is used.
                val selectedSticker = stickersService.getStickerSet(stickerSetName)
                    ?.stickers?.find { it.id == stickerId }
                    ?: throw Exception("Sticker $stickerId not found in sticker set $stickerSetName")
                this@StickerViewModel.selectedSticker.postValue(selectedSticker)
            } catch (e: Exception) {
                ErrorLogger.logError("Failed to show sticker", e)
                unknownErrorEvent.postValue(Unit)
            }
        }
    }
}
