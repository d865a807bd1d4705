package teltatix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleEventLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import telrolia.app.lib.model.StickerSet
import telrolia.local.StickersService
import telrolia.stickers.creator.telegram.whatsapp.R
import kotlin.coroutines.CoroutineContext

class TeltaTixViewModel(
    private val stickersService: StickersService,
    override val coroutineContext: CoroutineContext
) : ViewModel(), CoroutineScope {

    // One-time: the form stays under the set screen, and a kept value would reopen the set on back.
    val stickerSet = SingleEventLiveData<StickerSet>()

    /**
     * Holds a string resource id, which the observer resolves. One-time, so a rebuilt form shows
     * the error no second time.
     */
    val errorMessage = SingleEventLiveData<Int>()

    fun createStickerPack(stickerSetTitle: String) {
        viewModelScope.launch(coroutineContext) {
            try {
                val createdSet = stickersService.createNewStickerSet(stickerSetTitle)
                // postValue lets the result be published from whatever dispatcher coroutineContext
                // selects.
                stickerSet.postValue(createdSet)
            } catch (e: Exception) {
                // Every failure, not only a network one, is shown as the no-internet message.
                Logger.e(e)
                errorMessage.postValue(R.string.no_internet)
            }
        }
    }
}
