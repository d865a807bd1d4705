/*
 * Loads the user's pro status on a background context and publishes it, with the rewarded-ad
 * settings, through LiveData for the UI. fetchProStatus asks the plan provider first. For a
 * non-pro user it launches a second coroutine that reads remote-config keys, posts the ad info and
 * may post a non-pro status with a clamped sticker count. Failures of the plan check go to
 * errorEvent and the error logger.
 */
package pro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import telrolia.local.StickersService
import util.RemoteConfigManager

class ProVersionViewModel(
  private val remoteConfig: RemoteConfigManager,
  private val stickersService: StickersService,
  private val proStatus: PlanProvider,
  override val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel(),
  CoroutineScope {

  /**
   * It starts as pro, so the UI shows pro until a non-pro result is posted.
   */
  val proStatusLiveData = MutableLiveData(ProStatusViewData(true))
  val rewardedVideoAdLiveData = MutableLiveData<RewardedVideoAd>()
  val errorEvent = SingleEventLiveData<String>()

  fun refresh() {
    fetchProStatus()
  }

  fun fetchProStatus() {
    viewModelScope.launch(coroutineContext) {
      try {
        if (proStatus.isPro()) proStatusLiveData.postValue(ProStatusViewData(true))
        else retrieveHowManyStickersLeft()
      } catch (e: Exception) {
        errorEvent.postValue(e.message)
        ErrorLogger.log("Enable to fetch Pro Status", e)
      }
    }
  }

  private fun retrieveHowManyStickersLeft() {
    viewModelScope.launch(coroutineContext) {
      val isUpgradeEnabled = remoteConfig.getBoolean("UPGRADE_FEATURE_ENABLED")
      val howManyFree = remoteConfig.getLong("STICKERS_LIMIT")
      provideRewardedVideoAdInfo()
      // If upgrades are disabled or the limit is zero or below, nothing is posted and the previous
      // status stays.
      if (isUpgradeEnabled && howManyFree > 0) {
        var count = stickersService.stickerLimit
        // This clamps negatives; for example, -3 becomes 0.
        if (count < 0) count = 0
        proStatusLiveData.postValue(
          ProStatusViewData(false, count))
      }
    }
  }

  private suspend fun provideRewardedVideoAdInfo() {
    val adId = remoteConfig.getString("VIDEO_AD_REWARDED_ID")
    val rewardedStickersCount = remoteConfig.getLong("VIDEO_AD_REWARDED_STICKERS_COUNT")
    rewardedVideoAdLiveData.postValue(
      RewardedVideoAd(adId, rewardedStickersCount.toInt()))
  }

  fun consumeStickers(count: Int) {
    // This passes the negated count, so 2 is sent as -2, then re-runs the status fetch.
    stickersService.setStickerLimit(-count)
    fetchProStatus()
  }
}
