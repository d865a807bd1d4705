/*
 * Pairs setters and getters for three Boolean flags and the Int stickers-left count; the two
 * consume calls take no argument and only return a Boolean.
 */
package app.sticker

/** Small settings of the app kept on the device ([SharedPrefsStickerPrefs]). */
interface LocalPrefs {
    fun setNotifyMeWhenExported(state: Boolean)
    fun isNotifyMeWhenExported(): Boolean
    fun setStickersLeft(left: Int)
    fun getStickersLeft(): Int
    fun setTrialStickersWasSet(state: Boolean)
    fun isTrialStickersWasSet(): Boolean
    fun consumeBridaVexIntro(): Boolean
    fun consumeGardaNoIntro(): Boolean
    fun setUserExportedStickersAndWasNotBack(value: Boolean)
    fun isUserExportedStickersAndWasNotBack(): Boolean
}
