package app.sticker.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.args.withArguments
import app.binding.StickerSetFragmentBinding
import app.sticker.ui.StickerDialogFragment
import app.ui.ActionDialogOption
import app.ui.loadImageInto
import app.ui.loginLink
import app.ui.makeIndeterminate
import app.ui.openTelegram
import app.ui.pickImage
import app.ui.showActionDialog
import app.ui.showToast
import by.kirich1409.viewbindingdelegate.viewBinding
import main.MainFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import telrolia.app.lib.model.StickerSet
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.navigateTo
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.popBackFragment

/**
 * One sticker set: its stickers, adding a sticker, deleting the set and exporting it to Telegram.
 * The view model is the activity's, so the sticker dialog and the editor screens act on the same
 * set.
 */
class StickerSetFragment : Fragment(R.layout.fragment_sticker_set) {

    private val viewModel: StickerSetViewModel by sharedViewModel()

    private val binding by viewBinding(StickerSetFragmentBinding::bind)

    private val stickerSetName: String by lazy {
        requireArguments().getString(ARG_NAME)
            ?: throw IllegalStateException("Missing argument ($ARG_NAME) in $this")
    }

    private val adapter = StickerAdapter { sticker ->
        StickerDialogFragment.show(this, stickerSetName, sticker.id)
    }

    /** Set once the server reports the export as running; errors then leave the export card as is. */
    private var exportRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.open(stickerSetName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stickersList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.stickersList.adapter = adapter
        binding.exportProgressBar.makeIndeterminate()

        binding.backButton.setOnClickListener { popBackFragment() }
        binding.menuButton.setOnClickListener { showMenu() }
        binding.addStickerSetFab.setOnClickListener { pickImage() }
        binding.exportToTelegramCard.setOnClickListener { viewModel.exportToTelegram() }

        viewModel.stickerSet.observe(viewLifecycleOwner) { stickerSet: StickerSet? ->
            // The view model is shared, so it may still hold the set opened before this one.
            if (stickerSet?.name == stickerSetName) showStickerSet(stickerSet)
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.isVisible = loading
            binding.loadingText.isVisible = loading
        }
        viewModel.errorMessages.observe(viewLifecycleOwner) { message: String? ->
            showToast(message ?: getString(R.string.unknown_error))
            if (!exportRunning) showExportIdle()
        }
        viewModel.exportStarted.observe(viewLifecycleOwner) { showExporting(R.string.exporting_to_telegram) }
        // The server answered a login request: the user signs in with the bot in Telegram, and the
        // export goes on from there.
        viewModel.exportProgress.observe(viewLifecycleOwner) { loginRequestId ->
            requireContext().openTelegram(loginLink(loginRequestId))
        }
        viewModel.exportFinished.observe(viewLifecycleOwner) {
            exportRunning = true
            showExporting(R.string.export_running)
        }
        viewModel.stickerPackDeleted.observe(viewLifecycleOwner) { navigateTo(MainFragment::class) }
    }

    private fun showStickerSet(stickerSet: StickerSet) = with(binding) {
        stickerSetTitleText.text = stickerSet.title
        stickerCountText.text = resources.getQuantityString(
            R.plurals.stickers_count, stickerSet.getStickerCount(), stickerSet.getStickerCount()
        )
        previewImage.loadImageInto(url = stickerSet.getMainStickerLocalUrl() ?: stickerSet.getMainStickerRemoteUrl())
        noStickersLayout.isVisible = stickerSet.stickers.isEmpty()
        adapter.updateStickers(stickerSet.stickers)
    }

    private fun showExporting(text: Int) = with(binding) {
        exportProgressBar.isVisible = true
        exportToTelegramText.setText(text)
    }

    private fun showExportIdle() = with(binding) {
        exportProgressBar.isVisible = false
        exportToTelegramText.setText(R.string.export_to_telegram)
    }

    private fun showMenu() {
        requireContext().showActionDialog(
            arrayOf(ActionDialogOption(R.string.delete_sticker_set, { viewModel.deleteStickerPack() }))
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 346 is the request code of pickImage.
        val image = data?.data
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && image != null) {
            openCropChooser(image)
        }
    }

    companion object {
        private const val ARG_NAME = "stickerSetName"
        private const val PICK_IMAGE_REQUEST = 346

        fun newInstance(name: String): StickerSetFragment =
            StickerSetFragment().withArguments(ARG_NAME to name)
    }
}
