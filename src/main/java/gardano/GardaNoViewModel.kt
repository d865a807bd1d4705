package gardano

import androidx.lifecycle.ViewModel
import app.livedata.SingleEventLiveData
import telrolia.local.StickersService

class GardaNoViewModel(
    private val stickersService: StickersService,
) : ViewModel() {

    private val stickerCountLiveData = SingleEventLiveData<Unit>()
    val stickerCount: SingleEventLiveData<Unit> get() = stickerCountLiveData

    /**
     * Checked once per view model instance, not each time the fragment's view is recreated.
     */
    init {
        publishStickerCount()
    }

    private fun publishStickerCount() {
        if (stickersService.stickerLimit > 0) {
            stickerCountLiveData.postValue(Unit)
        }
    }
}
