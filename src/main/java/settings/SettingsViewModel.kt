/*
 * Drives a settings screen that shows the pro plan flag and restores the user's stickers. At
 * creation it loads the flag into proStatusState and sends any failure message to errorEvent.
 * restoreMyStickers requests a restore, publishes the returned timestamp through restoreState,
 * then starts a job that polls until the service confirms the restore and then notifies the
 * account. The polling job lives in the companion, so each new restore cancels the one before it.
 */
package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleEventLiveData
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pro.PlanProvider
import telrolia.local.StickersService

class SettingsViewModel(
    private val stickersService: StickersService,
    private val proStatus: PlanProvider,
    override val coroutineContext: CoroutineContext,
) : ViewModel(), CoroutineScope {
    private companion object {
        /**
         * Polling budget in seconds: 15 * 60 = 900, so the loop makes up to 901 checks about one
         * second apart.
         */
        const val RESTORE_AWAIT_SECONDS = 15 * 60
        /**
         * Shared by every instance, so only the latest restore keeps polling.
         */
        var restoreJob: Job? = null
    }

    // One-time, so a rebuilt screen opens Telegram or shows an error no second time.
    val restoreState = SingleEventLiveData<RestoreState>()
    val proStatusState = MutableLiveData<Boolean>()
    val errorEvent = SingleEventLiveData<String>()

    init {
        fetchProStatus()
    }

    private fun fetchProStatus() = viewModelScope.launch(coroutineContext) {
        try {
            val pro = proStatus.isPro()
            proStatusState.value = pro
        } catch (e: Exception) {
            errorEvent.value = e.message
        }
    }

    private fun runRestorationAwaitJob(restoredAt: Long) {
        restoreJob?.cancel()
        restoreJob = GlobalScope.launch(coroutineContext) {
            // Polls once per second until the restore is confirmed, failures are retried.
            repeat(RESTORE_AWAIT_SECONDS + 1) {
                try {
                    // A false result or an exception both fall through to the next one-second
                    // wait.
                    val restored = stickersService.isRestoreConfirmed(restoredAt)
                    if (restored) {
                        stickersService.notifyStickersRestoreOnAccount()
                        return@launch
                    }
                } catch (ignored: Exception) {
                }
                try {
                    delay(1000)
                } catch (e: CancellationException) {
                    return@launch
                }
            }
        }
    }

    fun restoreMyStickers() {
        // Ignores repeat taps while a request is in flight.
        if (restoreState.value?.isLoading == true)
            return
        restoreState.value = RestoreState(isLoading = true)
        viewModelScope.launch(coroutineContext) {
            try {
                // A null request result throws here and ends in the error state.
                val restoredAt = stickersService.createRestoreRequest()!!
                restoreState.value = RestoreState(restoredAt = restoredAt, isLoading = false)
                runRestorationAwaitJob(restoredAt)
            } catch (e: Exception) {
                restoreState.value = RestoreState(errorMessage = "Unable to restore: ${e.message}")
            }
        }
    }

    class RestoreState(
        val restoredAt: Long? = null,
        val errorMessage: String? = null,
        val isLoading: Boolean = false,
    )
}
