/*
 * Stores sticker flags and a sticker count in SharedPreferences, with one fixed string key per
 * value. Each setter writes through apply, which updates the in-memory values at once and saves to
 * disk in the background. The two consume methods are one-shot checks: each returns true until its
 * first call and false after that. Renaming a key string leaves the stored value unreadable, and
 * reads then fall back to the getter defaults.
 */
package app.sticker

import android.content.SharedPreferences

class SharedPrefsStickerPrefs(
    private val sharedPreferences: SharedPreferences
) : LocalPrefs {

    override fun setNotifyMeWhenExported(state: Boolean) {
        sharedPreferences.edit()
            .putBoolean("NOTIFY_ME_WHEN_EXPORTED_KEY", state)
            .apply()
    }

    override fun isNotifyMeWhenExported(): Boolean {
        return sharedPreferences.getBoolean("NOTIFY_ME_WHEN_EXPORTED_KEY", false)
    }

    override fun setStickersLeft(left: Int) {
        sharedPreferences.edit()
            .putInt("STICKERS_LEFT_KEY", left)
            .apply()
    }

    override fun getStickersLeft(): Int {
        // Returns 0 until a count has been stored.
        return sharedPreferences.getInt("STICKERS_LEFT_KEY", 0)
    }

    override fun setTrialStickersWasSet(state: Boolean) {
        sharedPreferences.edit()
            .putBoolean("TRIAL_STICKERS_WAS_SET_KEY", state)
            .apply()
    }

    override fun isTrialStickersWasSet(): Boolean {
        return sharedPreferences.getBoolean("TRIAL_STICKERS_WAS_SET_KEY", false)
    }

    override fun consumeBridaVexIntro(): Boolean {
        // The default of true makes a key that was never written read as the first time, and the
        // false written below makes every later call return false.
        val firstTime = sharedPreferences.getBoolean("MANUAL_CROP_INTRO_KEY", true)
        sharedPreferences.edit()
            .putBoolean("MANUAL_CROP_INTRO_KEY", false)
            .apply()
        return firstTime
    }

    override fun consumeGardaNoIntro(): Boolean {
        val firstTime = sharedPreferences.getBoolean("CROP_WAY_INTRO_KEY", true)
        sharedPreferences.edit()
            .putBoolean("CROP_WAY_INTRO_KEY", false)
            .apply()
        return firstTime
    }

    override fun setUserExportedStickersAndWasNotBack(value: Boolean) {
        sharedPreferences.edit()
            .putBoolean("USER_EXPORTED_STICKERS_AND_WAS_NOT_BACK", value)
            .apply()
    }

    override fun isUserExportedStickersAndWasNotBack(): Boolean {
        return sharedPreferences.getBoolean("USER_EXPORTED_STICKERS_AND_WAS_NOT_BACK", false)
    }
}
