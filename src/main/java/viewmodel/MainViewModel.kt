package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import telrolia.app.lib.model.StickerSet
import telrolia.local.StickersService

/** The user's sticker sets for the main screen, shared by MainActivity and MainFragment. */
class MainViewModel(private val service: StickersService) : ViewModel() {

    sealed class State {
        object Loading : State()
        class Loaded(val stickerSets: List<StickerSet>) : State()
        object Error : State()
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val _loading = MutableLiveData(false)

    /** True while sets already on screen are reloaded; MainActivity covers the screen meanwhile. */
    val loading: LiveData<Boolean> = _loading

    fun refresh() {
        // Before the first sign-in the splash screen registers the user; nothing to show yet.
        if (!service.isInitialized) return
        val shown = _state.value is State.Loaded
        if (!shown) _state.value = State.Loading
        _loading.postValue(shown)
        viewModelScope.launch {
            _state.value = try {
                State.Loaded(service.getMyStickerSets(forceRefresh = true).filterNotNull())
            } catch (e: Exception) {
                Logger.error(e, "Unable to load sticker sets")
                State.Error
            }
            _loading.postValue(false)
        }
    }
}
