package telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex

import androidx.lifecycle.ViewModel
import app.livedata.SingleEventLiveData
import app.sticker.LocalPrefs

/** The hand-drawn crop screen's state: whether the intro shows, which it does on the first visit only. */
class BridaVexViewModel(
    private val localPrefs: LocalPrefs,
) : ViewModel() {

    /** Emits once when the intro is to be shown. */
    val introEvent = SingleEventLiveData<Unit>()

    init {
        // Posted, so the fragment that creates this view model observes it before it arrives.
        if (localPrefs.consumeBridaVexIntro()) introEvent.postValue(Unit)
    }
}
