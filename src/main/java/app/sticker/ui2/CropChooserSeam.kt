package app.sticker.ui2

import android.net.Uri
import androidx.fragment.app.Fragment
import app.args.withArguments
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add

/**
 * Opens the crop chooser (`gardano.ChooseGardaNoFragment`) for the picked image. Seam while that
 * screen is outside the build (issue 4): once it compiles, this body becomes
 * `add(ChooseGardaNoFragment.newInstance(image))` (or StickerSetFragment calls that directly and
 * this file goes). Until then the class is looked up by name, with the argument its newInstance
 * sets.
 */
internal fun Fragment.openCropChooser(image: Uri) {
    val chooser = parentFragmentManager.fragmentFactory
        .instantiate(requireContext().classLoader, "gardano.ChooseGardaNoFragment")
    add(chooser.withArguments("inputImageUri" to image))
}
