/*
 * Shows one sticker from a named sticker set in a full-screen dialog, with actions to delete it,
 * make it primary, share it, or close. The set name and sticker id travel as fragment arguments.
 * On view creation the per-dialog StickerViewModel loads the sticker, and its LiveData drives
 * image loading and click-handler setup. Delete and set-primary go to the StickerSetViewModel
 * shared with the host, so the host screen sees the change after the dialog dismisses. The
 * companion show() attaches the dialog to the host's child fragment manager, waiting until the
 * host view is STARTED.
 */
package app.sticker.ui

import analytics.Analytics
import analytics.logStickerShared
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.whenStateAtLeast
import app.binding.StickerFragmentBinding
import app.sticker.ui2.StickerSetViewModel
import app.ui.loadImageInto
import app.ui.resolveColor
import app.ui.shareImage
import app.ui.showToast
import app.args.withArguments
import com.bumptech.glide.load.resource.bitmap.CenterInside
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import telrolia.stickers.creator.telegram.whatsapp.R

class StickerDialogFragment : DialogFragment() {

    private val sharedViewModel: StickerSetViewModel by sharedViewModel()
    private val stickerViewModel: StickerViewModel by viewModel()

    /**
     * Lazy, so the argument is first read in onViewCreated, after withArguments has filled it; a
     * missing or non-String value throws IllegalStateException.
     */
    private val stickerSetName: String by lazy {
        arguments?.get("stickerSetName") as? String
            ?: throw IllegalStateException("Missing argument (stickerSetName) in $this")
    }
    private val stickerId: String by lazy {
        arguments?.get("stickerId") as? String
            ?: throw IllegalStateException("Missing argument (stickerId) in $this")
    }
    /**
     * Inflated once with no parent and returned from onCreateView; lazy because requireContext
     * only works once the fragment is attached.
     */
    private val binding by lazy { StickerFragmentBinding.inflate(LayoutInflater.from(requireContext())) }

    /**
     * Window size is set here because the dialog window exists by onStart; MATCH_PARENT in both
     * directions makes the dialog fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(requireContext().resolveColor(R.color.dialog_backgound)))
        }

        // Runs on every view creation, for example after a configuration change, so the sticker is
        // fetched from the service again each time.
        stickerViewModel.loadSticker(stickerSetName = stickerSetName, stickerId = stickerId)
        // Click listeners are reassigned on every emission so each handler captures the latest
        // sticker value.
        stickerViewModel.selectedSticker.observe(viewLifecycleOwner) { sticker ->
            binding.stickerImage.loadImageInto(
                url = sticker.localUrl,
                transformations = arrayOf(CenterInside()),
                thumbnailUrl = sticker.remoteUrl
            )

            binding.deleteText.setOnClickListener {
                // The change is handed to the shared view model and the dialog closes at once
                // without waiting for the result.
                sharedViewModel.deleteSticker(sticker)
                dismiss()
            }

            binding.setPrimaryText.setOnClickListener {
                sharedViewModel.setStickerAsPrimary(sticker)
                dismiss()
            }

            binding.stickerContainer.setOnClickListener {
                dismiss()
            }

            binding.shareIcon.setOnClickListener {
                // Sharing happens only when the sticker has a local file url.
                sticker.localUrl?.let { url -> requireContext().shareImage(url) }
                Analytics.logStickerShared()
            }
        }

        // Single-event LiveData, so the toast and dismiss fire once per error rather than again
        // when the observer re-attaches.
        stickerViewModel.unknownErrorEvent.observe(viewLifecycleOwner) {
            showToast(getString(R.string.unknown_error))
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = binding.root

    companion object {
        fun show(
            fragment: Fragment,
            stickerSetName: String,
            stickerId: String
        ) {
            // Uses the host fragment's view lifecycle, so the host must currently have a view.
            val lifecycleOwner = fragment.viewLifecycleOwner
            // Already STARTED means the child fragment manager can show the dialog now; otherwise
            // it goes to the deferred path below.
            when (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                true -> StickerDialogFragment().withArguments(
                    "stickerSetName" to stickerSetName,
                    "stickerId" to stickerId
                ).show(fragment.childFragmentManager, StickerDialogFragment::class.java.simpleName)

                false -> {
                    // Defer showing the dialog until the view lifecycle has reached STARTED
                    // whenStateAtLeast suspends until STARTED; if the lifecycle is destroyed
                    // first, the coroutine is cancelled and the dialog never shows.
                    lifecycleOwner.lifecycle.coroutineScope.launch {
                        lifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                            StickerDialogFragment().withArguments(
                                "stickerSetName" to stickerSetName,
                                "stickerId" to stickerId
                            ).show(fragment.childFragmentManager, StickerDialogFragment::class.java.simpleName)
                        }
                    }
                }
            }
        }
    }
}
