package util

/** The values remote config gives before the server has answered for a key. */
object RemoteConfigDefaults {
    fun get(): Map<String, Any?> = mapOf(
        "STICKERS_LIMIT" to 5L,
        "UPGRADE_FEATURE_ENABLED" to true,
        "PRO_IMAGES" to "[]",
        "AUTO_CROP_ENDPOINT" to "",
        "AUTO_CROP_BEARER_TOKEN" to "",
        "VIDEO_AD_REWARDED_ID" to "",
        "VIDEO_AD_REWARDED_STICKERS_COUNT" to 1L,
    )
}
