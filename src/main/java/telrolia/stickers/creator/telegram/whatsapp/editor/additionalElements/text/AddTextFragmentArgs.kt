/*
 * Reads the text screen's optional stickerUid from its Bundle.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements.text

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of [AddTextFragment], as navigation's safe-args plugin generates them. */
data class AddTextFragmentArgs(val stickerUid: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddTextFragmentArgs {
            bundle.classLoader = AddTextFragmentArgs::class.java.classLoader
            // The key must be present even though its value may be null. actionToText always
            // writes it.
            require(bundle.containsKey("stickerUid")) { "Required argument \"stickerUid\" is missing and does not have an android:defaultValue" }
            return AddTextFragmentArgs(bundle.getString("stickerUid"))
        }
    }
}
