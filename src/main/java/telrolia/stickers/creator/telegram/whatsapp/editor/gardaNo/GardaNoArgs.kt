/*
 * Rebuilds the GardaNo chooser's one argument, the Uri under "selectedImageUri", which is the same
 * key GardaNoDirections writes for its crop actions. The class loader is set before reading so
 * that the Parcelable can be unmarshalled. A missing key or a null value throws
 * IllegalArgumentException.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of [ChooseGardaNoFragment], as navigation's safe-args plugin generates them. */
data class GardaNoArgs(val selectedImageUri: Uri) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GardaNoArgs {
            bundle.classLoader = GardaNoArgs::class.java.classLoader
            require(bundle.containsKey("selectedImageUri")) { "Required argument \"selectedImageUri\" is missing and does not have an android:defaultValue" }
            val selectedImageUri = bundle.get("selectedImageUri") as Uri?
                ?: throw IllegalArgumentException("Argument \"selectedImageUri\" is marked as non-null but was passed a null value.")
            return GardaNoArgs(selectedImageUri)
        }
    }
}
