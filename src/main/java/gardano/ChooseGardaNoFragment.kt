/*
 * Shows the chosen image and lets the user open one of three crop editors, each given the same
 * image Uri from the fragment arguments. The Pro status from a shared view model decides whether
 * the three options open the editors or the Pro screen. It also decides whether a counter of
 * stickers left is shown: only users without Pro see it. An intro over the three options is shown
 * when this fragment's own view model posts its event. When the view is torn down outside a
 * configuration change, the shared cleanup view model deletes files.
 */
package gardano

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.sticker.ui2.FileCleanupViewModel
import app.args.DelegateProvider
import app.args.withArguments
import intro.CropWayIntro
import prinetix.PrineTixFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.ProFragment
import pro.ProVersionViewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import app.binding.FragmentChooseGardaNoBinding
import telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.BridaVexFragment
import telrolia.stickers.creator.telegram.whatsapp.editor.shapeCrop.ShapeCropFragment
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add
import analytics.Analytics
import analytics.CropType
import app.ui.launchOnViewLifecycle
import app.ui.loadImageInto
import app.ui.setLightStatusBar
import kotlin.reflect.KProperty

class ChooseGardaNoFragment : Fragment(R.layout.fragment_choose_crop_way) {

    /**
     * sharedViewModel scopes these two to the hosting activity, so other screens of the same
     * activity share them, unlike gardaNoViewModel, which belongs to this fragment.
     */
    private val fileCleanupViewModel by sharedViewModel<FileCleanupViewModel>()
    private val proVersionViewModel by sharedViewModel<ProVersionViewModel>()
    private val gardaNoViewModel by viewModel<GardaNoViewModel>()

    private val binding by viewBinding(FragmentChooseGardaNoBinding::bind)

    // Reads the fragment argument stored under the property's name.
    private val inputImageUri: Uri by object : DelegateProvider<Any?, Uri> {
        // The key is the property name, which matches the "inputImageUri" key written by
        // newInstance; renaming the property without changing that key makes the first read fail.
        override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Uri> = lazy {
            val argument = (thisRef as Fragment).arguments?.get(prop.name)
            // A missing argument, or a value that is not a Uri, throws IllegalStateException on
            // first access, not when the fragment is created.
            argument as? Uri ?: error("Missing argument (${prop.name}) in $thisRef")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_choose_crop_way, container, false)

    private fun setupProClicks() {
        // One shared listener sends all three options to the Pro screen.
        val openProClickListener = View.OnClickListener { openPro(it) }
        binding.tvTraceOption.setOnClickListener(openProClickListener)
        binding.tvShapeOption.setOnClickListener(openProClickListener)
        binding.tvMagicOption.setOnClickListener(openProClickListener)
    }

    private fun openPro(view: View) {
        add(ProFragment.newInstance())
    }

    private fun openProFromImage(view: View) {
        add(ProFragment.newInstance())
    }

    private fun setupOptionClicks() {
        binding.tvShapeOption.setOnClickListener { openShapeCrop(it) }
        binding.tvTraceOption.setOnClickListener { openTraceCrop(it) }
        binding.tvMagicOption.setOnClickListener { openPrineTix(it) }
    }

    private fun openShapeCrop(view: View) {
        Analytics.track(CropType.SHAPE)
        add(ShapeCropFragment.newInstance(inputImageUri))
    }

    private fun openTraceCrop(view: View) {
        Analytics.track(CropType.TRACE)
        add(BridaVexFragment.newInstance(inputImageUri))
    }

    private fun openPrineTix(view: View) {
        Analytics.track(CropType.MAGIC)
        add(PrineTixFragment.newInstance(inputImageUri))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for a fresh status; the observer below applies it when proStatusLiveData emits.
        proVersionViewModel.fetchProStatus()

        binding.ivSelectedImage.loadImageInto(uri = inputImageUri)
        binding.btnEditImage.setOnClickListener { openProFromImage(it) }

        // Runs on every status emission, and each run sets new click listeners that replace the
        // previous ones, so a status change swaps what the options open.
        proVersionViewModel.proStatusLiveData.observe(viewLifecycleOwner) {
            binding.llStickersLeft.isVisible = !it.pro
            binding.tvStickersLeft.text = it.stickerLeft.toString()
            // Example: pro false with 3 stickers left shows the counter "3" and opens the editors;
            // pro false with 0 left shows "0" and opens the Pro screen; pro true hides the counter
            // and opens the editors.
            if (it.pro || it.stickerLeft > 0) {
                setupOptionClicks()
            } else {
                setupProClicks()
            }
        }

        gardaNoViewModel.introEvent.observe(viewLifecycleOwner) {
            launchOnViewLifecycle {
                CropWayIntro.show(
                    fragment = this@ChooseGardaNoFragment,
                    shapeOption = binding.tvShapeOption,
                    traceOption = binding.tvTraceOption,
                    magicOption = binding.tvMagicOption,
                )
            }
        }
    }

    /**
     * Runs on every view teardown but a configuration change, when the screens still use the files.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!requireActivity().isChangingConfigurations) fileCleanupViewModel.deleteFiles()
    }

    companion object {

        /**
         * Stores the Uri under "inputImageUri", the exact key the inputImageUri delegate reads.
         */
        fun newInstance(image: Uri) = ChooseGardaNoFragment().withArguments("inputImageUri" to image)
    }
}
