/*
 * Rebuilds the sticker screen's two String arguments from a navigation Bundle, checking
 * stickerSetId first and then stickerId. When both are missing, the error therefore names
 * stickerSetId. Bundle.getString gives null both for a stored null and for a value of the wrong
 * type, and either case throws IllegalArgumentException.
 */
package telrolia.stickers.creator.telegram.whatsapp.sticker

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of [StickerFragment], as navigation's safe-args plugin generates them. */
data class StickerFragmentArgs(val stickerSetId: String, val stickerId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StickerFragmentArgs {
            bundle.classLoader = StickerFragmentArgs::class.java.classLoader
            require(bundle.containsKey("stickerSetId")) { "Required argument \"stickerSetId\" is missing and does not have an android:defaultValue" }
            val stickerSetId = bundle.getString("stickerSetId")
                ?: throw IllegalArgumentException("Argument \"stickerSetId\" is marked as non-null but was passed a null value.")
            require(bundle.containsKey("stickerId")) { "Required argument \"stickerId\" is missing and does not have an android:defaultValue" }
            val stickerId = bundle.getString("stickerId")
                ?: throw IllegalArgumentException("Argument \"stickerId\" is marked as non-null but was passed a null value.")
            return StickerFragmentArgs(stickerSetId, stickerId)
        }
    }
}
