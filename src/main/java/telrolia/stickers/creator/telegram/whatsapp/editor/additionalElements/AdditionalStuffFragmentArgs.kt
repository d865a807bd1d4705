/*
 * Reads the screen's one argument, a Uri under the key imageUri, back out of the fragment's
 * Bundle.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of [AdditionalStuffFragment], as navigation's safe-args plugin generates them. */
data class AdditionalStuffFragmentArgs(val imageUri: Uri) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdditionalStuffFragmentArgs {
            // The class loader is set first so the Bundle can unparcel the Uri.
            bundle.classLoader = AdditionalStuffFragmentArgs::class.java.classLoader
            require(bundle.containsKey("imageUri")) { "Required argument \"imageUri\" is missing and does not have an android:defaultValue" }
            // Handles a key that is present but holds null. An absent key has already failed at
            // require above.
            val imageUri = bundle.get("imageUri") as Uri?
                ?: throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
            return AdditionalStuffFragmentArgs(imageUri)
        }
    }
}
