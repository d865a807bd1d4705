/*
 * Rebuilds the emoji picker's one argument from a navigation Bundle: the Parcelable Uri under
 * "uri". A missing key or a null value throws IllegalArgumentException. A value of another type
 * under that key throws ClassCastException from the cast.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.emojiPicker

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of [EmojiPickerFragment], as navigation's safe-args plugin generates them. */
data class EmojiPickerFragmentArgs(val uri: Uri) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmojiPickerFragmentArgs {
            bundle.classLoader = EmojiPickerFragmentArgs::class.java.classLoader
            require(bundle.containsKey("uri")) { "Required argument \"uri\" is missing and does not have an android:defaultValue" }
            val uri = bundle.get("uri") as Uri?
                ?: throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
            return EmojiPickerFragmentArgs(uri)
        }
    }
}
