/*
 * Builds the NavDirections for leaving the GardaNo chooser. toPro carries only an action id.
 * toShape, toTrace and toMagic all use ToCropWay, which pairs one of three action ids with the
 * image Uri. The private constructor leaves GardaNoActions as the only way in.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo

import android.net.Uri
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import telrolia.stickers.creator.telegram.whatsapp.R

/** The actions from [ChooseGardaNoFragment], as navigation's safe-args plugin generates them. */
class GardaNoDirections private constructor() {
    private data class ToCropWay(val action: Int, val selectedImageUri: Uri) : NavDirections {
        override fun getActionId(): Int = action

        /**
         * The key must stay "selectedImageUri", which GardaNoArgs.fromBundle reads.
         */
        override fun getArguments(): Bundle = Bundle().apply { putParcelable("selectedImageUri", selectedImageUri) }
    }

    object GardaNoActions {
        fun toPro(): NavDirections = ActionOnlyNavDirections(R.id.action_gardaNo_to_pro)

        fun toShape(selectedImageUri: Uri): NavDirections = ToCropWay(R.id.action_gardaNo_to_shape, selectedImageUri)

        fun toTrace(selectedImageUri: Uri): NavDirections = ToCropWay(R.id.action_gardaNo_to_trace, selectedImageUri)

        fun toMagic(selectedImageUri: Uri): NavDirections = ToCropWay(R.id.action_gardaNo_to_magic, selectedImageUri)
    }
}
