/*
 * Shows the picked image with three cropping options, and sends each tap either to that option's
 * editor or to the pro screen, depending on pro status. Pro status is fetched when the view is
 * created. Each emission of proStatusLiveData shows the stickers-left counter to non-pro users and
 * rebinds all three option buttons, so the latest state decides where a tap goes. An intro event
 * from the screen's own view model plays a tour over the same three buttons. Views are looked up
 * through a map that is cleared with each destroyed view.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import intro.CropWayIntro
import pro.ProVersionViewModel
import app.sticker.ui2.FileCleanupViewModel
import app.ui.launchOnViewLifecycle
import app.ui.loadImageInto
import analytics.Analytics
import analytics.CropType
import gardano.GardaNoViewModel

class ChooseGardaNoFragment : Fragment() {
    private val fileCleanupVm: FileCleanupViewModel by sharedViewModel()
    private val proVm: ProVersionViewModel by sharedViewModel()

    private val gardaNoVm: GardaNoViewModel by viewModel()
    /**
     * Read first in onViewCreated; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val selectedImageUri by lazy { GardaNoArgs.fromBundle(requireArguments()).selectedImageUri }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_choose_crop_way, container, false)
    }

    /**
     * The file-cleanup model is shared with other screens, so it is released when the fragment
     * itself goes away, not merely its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A configuration change destroys it too, while the screens still use the files.
        if (!requireActivity().isChangingConfigurations) fileCleanupVm.deleteFiles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; without clearing, a view recreated after
        // returning from the back stack would get stale references.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        proVm.fetchProStatus()
        (findCachedView(R.id.ivSelectedImage) as ImageView).loadImageInto(uri = selectedImageUri)

        (findCachedView(R.id.btnEditImage) as TextView).setOnClickListener {
            try {
                // A failed navigation is swallowed, for example when a second quick tap finds the
                // destination already changed.
                findNavController().navigate(GardaNoDirections.GardaNoActions.toPro())
            } catch (e: Exception) {
            }
        }
        proVm.proStatusLiveData.observe(viewLifecycleOwner) { state ->
            (findCachedView(R.id.llStickersLeft) as LinearLayout).isVisible = !state.pro
            (findCachedView(R.id.tvStickersLeft) as TextView).text = state.stickerLeft.toString()
            // setOnClickListener replaces the previous listener, so each state fully rebinds. Pro
            // false with 0 left binds the pro screen; pro false with 3 left, or pro true with 0,
            // binds the editors.
            if (state.pro || state.stickerLeft > 0) {
                bindOptionClicks()
            } else {
                bindProClicks()
            }
        }
        gardaNoVm.introEvent.observe(viewLifecycleOwner) {
            playIntroTour()
        }
    }

    private fun bindOptionClicks() {
        (findCachedView(R.id.tvShapeOption) as TextView).setOnClickListener {
            // Tracked before navigating, so the event is recorded even when navigation fails.
            Analytics.track(CropType.SHAPE)
            try {
                findNavController().navigate(GardaNoDirections.GardaNoActions.toShape(selectedImageUri))
            } catch (e: Exception) {
            }
        }
        (findCachedView(R.id.tvTraceOption) as TextView).setOnClickListener {
            Analytics.track(CropType.TRACE)
            try {
                findNavController().navigate(GardaNoDirections.GardaNoActions.toTrace(selectedImageUri))
            } catch (e: Exception) {
            }
        }
        (findCachedView(R.id.tvMagicOption) as TextView).setOnClickListener {
            Analytics.track(CropType.MAGIC)
            try {
                findNavController().navigate(GardaNoDirections.GardaNoActions.toMagic(selectedImageUri))
            } catch (e: Exception) {
            }
        }
    }

    private fun bindProClicks() {
        // One listener serves all three options, so every option leads to the pro screen while no
        // stickers remain.
        val onClickListener = View.OnClickListener {
            try {
                findNavController().navigate(GardaNoDirections.GardaNoActions.toPro())
            } catch (e: Exception) {
            }
        }

        (findCachedView(R.id.tvTraceOption) as TextView).setOnClickListener(onClickListener)
        (findCachedView(R.id.tvShapeOption) as TextView).setOnClickListener(onClickListener)
        (findCachedView(R.id.tvMagicOption) as TextView).setOnClickListener(onClickListener)
    }

    private fun playIntroTour() {
        launchOnViewLifecycle {
            val shapeButton = findCachedView(R.id.tvShapeOption) as TextView
            val traceButton = findCachedView(R.id.tvTraceOption) as TextView
            val magicButton = findCachedView(R.id.tvMagicOption) as TextView

            CropWayIntro.show(this@ChooseGardaNoFragment, shapeButton, traceButton, magicButton)
        }
    }

    /* view cache */

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Called from onDestroyView so the next view starts with an empty cache.
     */
    fun clearViewCache() = viewCache.clear()

    /**
     * Returns a cached view, else searches the current view and caches only a non-null result.
     * With no view or an unknown id it returns null, and the callers' casts then throw, so call it
     * only while the view exists.
     */
    fun findCachedView(id: Int): View? =
            viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
}
