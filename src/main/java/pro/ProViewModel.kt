/*
 * Loads the subscription plans and the promo sticker images as soon as the view model is created.
 * Each load runs in its own coroutine on the injected dispatcher, and its result is posted to
 * LiveData.
 */
package pro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import logging.Logger
import util.RemoteConfigManager

class ProViewModel(
  private val planProvider: PlanProvider,
  private val remoteConfigManager: RemoteConfigManager,
  private val ioDispatcher: CoroutineContext
) : ViewModel() {

  val plansLiveData = MutableLiveData<List<SubscriptionPlan>>()
  val stickerImagesLiveData = MutableLiveData<List<String>>()
  /**
   * Only plan-loading failures reach this event; image failures are only logged.
   */
  val errorMessage = SingleEventLiveData<String>()

  /**
   * Both loads start at construction, so observers that attach later still get the last posted
   * value.
   */
  init {
    fetchPlans()
    fetchStickerImages()
  }

  private fun fetchPlans() {
    viewModelScope.launch(ioDispatcher) {
      try {
        plansLiveData.postValue(planProvider.getPlans())
      } catch (e: Exception) {
        errorMessage.postValue(e.message)
        Logger.error(e)
      }
    }
  }

  private fun fetchStickerImages() = viewModelScope.launch(ioDispatcher) {
    try {
      stickerImagesLiveData.postValue(remoteConfigManager.getImagesForProFragment())
    } catch (e: Exception) {
      Logger.error(e)
    }
  }
}
