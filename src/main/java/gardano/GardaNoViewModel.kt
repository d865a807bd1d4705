/*
 * Posts one intro event when created, and only if the stickers service reports a sticker limit
 * above zero; the choose-crop screen observes it to show its intro.
 */
package gardano

import androidx.lifecycle.ViewModel
import app.livedata.SingleEventLiveData
import telrolia.local.StickersService

class GardaNoViewModel(
    private val stickersService: StickersService,
) : ViewModel() {

    private val introEventLiveData = SingleEventLiveData<Unit>()
    val introEvent: SingleEventLiveData<Unit> get() = introEventLiveData

    init {
        publishIntroEvent()
    }

    private fun publishIntroEvent() {
        if (stickersService.stickerLimit > 0) {
            introEventLiveData.postValue(Unit)
        }
    }
}
