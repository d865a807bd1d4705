/*
 * Runs a crop on the image Uri passed in the fragment arguments, shows a progress animation while
 * it runs, then displays the resulting file. CropViewModel drives the screen through LiveData:
 * processing toggles the animation, resultPath delivers the output file, and message shows a
 * snackbar and closes the screen. Produced files are registered with the shared
 * FileCleanupViewModel. Once a result exists, the next card opens AdditionalStuffFragment with it.
 */
package prinetix

import app.additional.AdditionalStuffFragment
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.sticker.ui2.FileCleanupViewModel
import com.bumptech.glide.Glide
import app.ui.loadImageInto
import app.ui.showSnackbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.ProVersionViewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import app.binding.PrineTixResultBinding
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.popBackFragment
import java.io.File
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty

class PrineTixFragment : Fragment(R.layout.fragment_magic_crop) {

    private val binding: PrineTixResultBinding by viewBinding(PrineTixResultBinding::bind)

    /**
     * The delegate looks up the argument by property name, so this name must stay equal to the
     * "inputImage" key used in newInstance.
     */
    private val inputImage: Uri by InputImageDelegate()

    private val cropViewModel: CropViewModel by viewModel()
    private val fileCleanupViewModel: FileCleanupViewModel by sharedViewModel()
    private val proVersionViewModel: ProVersionViewModel by sharedViewModel()

    /**
     * Stays null until ProVersionViewModel first emits a status.
     */
    private var proUser: Boolean? = null
    /**
     * Set only when a result path arrives; the next card ignores taps while it is null.
     */
    private var resultUri: Uri? = null

    private fun observeViewModels() {
        cropViewModel.cropDone.observe(viewLifecycleOwner) {
            onChanged()
        }
        proVersionViewModel.proStatusLiveData.observe(viewLifecycleOwner) {
            proUser = it.pro
            onChanged()
        }
    }

    private fun onChanged() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModels()

        // Passing addFile lets files the crop step hands back be registered with the shared
        // cleanup model.
        cropViewModel.cropImage(inputImage, fileCleanupViewModel::addFile)

        cropViewModel.resultPath.observe(viewLifecycleOwner) {
            // The path is wrapped as a file Uri, kept for the next card, registered for cleanup
            // and shown.
            val uri = Uri.fromFile(File(it))
            resultUri = uri
            fileCleanupViewModel.addFile(uri)
            binding.resultImage.loadImageInto(uri = uri)
        }

        cropViewModel.processing.observe(viewLifecycleOwner) {
            binding.animation.isVisible = it
            binding.explanationText.isVisible = it
            if (it) {
                // Clearing the view through Glide removes any earlier result while new processing
                // runs.
                Glide.with(this).clear(binding.resultImage)
                binding.animation.playAnimation()
            } else {
                binding.animation.cancelAnimation()
            }
        }

        cropViewModel.message.observe(viewLifecycleOwner) {
            // Any message ends the screen: the snackbar is shown, then the fragment is popped.
            requireView().showSnackbar(it)
            popBackFragment()
        }

        binding.closeIcon.setOnClickListener { popBackFragment() }

        binding.nextCard.setOnClickListener {
            resultUri?.let { uri -> add(AdditionalStuffFragment.newInstance(uri)) }
        }
    }

    companion object {
        fun newInstance(inputImage: Uri) = PrineTixFragment().apply {
            arguments = bundleOf(
                "inputImage" to inputImage,
            )
        }
    }
}

// Lazily reads the fragment argument stored under the property's name.
private class InputImageDelegate : PropertyDelegateProvider<Fragment, Lazy<Uri>> {
    /**
     * lazy defers the lookup until first access, because arguments are assigned only after
     * construction in newInstance. A missing or non-Uri argument throws IllegalStateException.
     */
    override fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<Uri> = lazy {
        thisRef.arguments?.get(property.name) as? Uri
            ?: error("Missing argument (${property.name}) in $thisRef")
    }
}
