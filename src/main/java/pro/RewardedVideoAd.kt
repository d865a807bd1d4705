/*
 * Holds the rewarded-video ad id and its rewarded sticker count, read from remote config.
 */
package pro

data class RewardedVideoAd(val adId: String, val rewardedStickersCount: Int)
