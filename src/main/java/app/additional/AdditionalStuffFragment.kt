/*
 * Shows the input image in a fixed-size square, lets the user add movable text boxes and a border,
 * then snapshots the composed frame, crops it to the crop view's area, saves it and opens the
 * emoji picker with the result. The image loads asynchronously, and the next, text and border
 * buttons are wired only once it arrives, so originalImage is set before any handler reads it.
 * StickerOverlay handles dragging, selection and taps, while TextBoxManager owns the text views
 * and gets text edits through a shared view model. Borders are drawn on the GL surface's thread
 * and the result is handed back to the UI thread.
 */
package app.additional

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.border.toArgbCopy
import app.border.withBorder
import app.emoji.EmojiPickerFragment
import logging.log
import app.screen.editorImageSize
import app.textedit.TextBoxManager
import app.textedit.AddTextFragment
import app.textedit.TextBox
import app.ui.createRenderer
import app.ui.launchOnViewLifecycle
import app.ui.loadImageForFragment
import app.ui.saveToUri
import app.ui.snapshot
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import app.binding.FragmentAdditionalStuffBinding
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add
import app.sticker.ui2.FileCleanupViewModel

class AdditionalStuffFragment : Fragment(R.layout.fragment_additional_stuff) {

    private val binding by viewBinding(FragmentAdditionalStuffBinding::bind)
    /**
     * Read from the bundle built by newInstance; throws if the key is missing or not a Uri. It is
     * first read in onViewCreated.
     */
    private val inputUri: Uri by lazy {
        arguments?.get("inputUri") as? Uri
            ?: throw IllegalStateException("Missing argument (inputUri) in $this")
    }
    private val textStickerViewModel by sharedViewModel<TextStickerViewModel>()
    private val fileCleanupViewModel by sharedViewModel<FileCleanupViewModel>()
    /**
     * Holds the unbordered image, so a reset and each new border start from it and borders never
     * stack. It is assigned only in the load callback.
     */
    private lateinit var originalImage: Bitmap
    private lateinit var movementController: StickerOverlay
    private lateinit var addTextController: TextBoxManager

    companion object {
        fun newInstance(inputUri: Uri) = AdditionalStuffFragment().apply {
            this.arguments = bundleOf(
                "inputUri" to inputUri
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting a renderer starts the GL thread that setBorder later queues work on.
        binding.glSurfaceView.setRenderer(createRenderer())
        fileCleanupViewModel.addFile(inputUri)
        setupImageEditor()
    }

    private fun setupImageEditor() {
        loadInputImage(inputUri)
        movementController = StickerOverlay(
            context = requireContext(),
            stickerView = binding.ivInputImage,
            overlayFrame = binding.flRoot,
            onTap = ::handleTap
        )
        // The overlay's removeSticker is passed in, so the text manager can detach its boxes from
        // the overlay.
        addTextController = TextBoxManager(binding.flRoot, movementController::removeSticker)

        // Selecting a sticker also raises the matching text box in the text manager's ordering.
        movementController.setOnStickerSelectedListener(addTextController::bringToFront)
    }

    private fun handleTap(view: View) {
        // Only text boxes react to taps; taps on any other view are ignored.
        when (view) {
            is TextBox -> onTextViewTapped(view)
        }
    }

    private fun loadInputImage(inputUri: Uri) {
        with(binding.ivInputImage) {
            // Assumes the image's parent is a FrameLayout and sizes the image as a square of
            // editorImageSize on each side.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = editorImageSize().toInt()
                height = editorImageSize().toInt()
            }
        }

        this.loadImageForFragment(
            uri = inputUri,
            onLoaded = { inputBitmap ->
                view?.apply {
                    originalImage = inputBitmap
                    binding.ivInputImage.setImageBitmap(inputBitmap)
                    binding.cropView.invalidate()
                    binding.btnNext.setOnClickListener { finishEditing() }
                    setupTextInput()
                    setupBorderButtons()
                }
            }
        )
    }

    private fun finishEditing() {
        toggleLoading(true)
        // Selection is cleared before the snapshot is taken. post moves the crop to a later
        // main-thread message, after the deselection has been handled.
        movementController.deselectAll()
        requireView().post { cropAndReturn() }
    }

    private fun cropAndReturn() = launchOnViewLifecycle {
        // The crop area and the snapshot are read on the main thread, before the IO hop.
        val cropArea = binding.cropView.cropAreaCoordinates
        // The snapshot is taken on the main thread; only cropping and saving run in the background
        val snapshot = binding.flRoot.snapshot()

        val resultUri = withContext(Dispatchers.IO) {
            snapshot
                .cropBitmap(cropArea)
                .saveToUri()
        }

        // The saved crop is passed on to the emoji picker screen.
        add(EmojiPickerFragment.newInstance(resultUri))

        toggleLoading(false)
    }

    private fun setupTextInput() {
        with(binding.btnAddText) {
            setOnClickListener { onAddTextClick() }
        }
        textStickerViewModel.getTextElementEdits().observe(viewLifecycleOwner) {
            // An edit with empty text deletes the box from both the text manager and the overlay;
            // any other edit returns the box for that edit and brings it to the front.
            if (it.text.isNotEmpty()) {
                movementController.bringToFront(addTextController.obtainTextBox(it))
            } else {
                movementController.removeSticker(addTextController.removeTextBox(it.textId))
            }
        }
    }

    private fun onAddTextClick() {
        // A null id asks the editor for a new text rather than an existing one.
        openEditor(null)
    }

    private fun setupBorderButtons() {
        with(binding) {
            btnBorder.setOnClickListener { onChooserOpenClick() }
            btnNoBorder.setOnClickListener { onBorderResetClick() }
            btnBorderLarge.setOnClickListener { onBorderLargeClick() }
            btnBorderSmall.setOnClickListener { onBorderSmallClick() }
            btnBorderMedium.setOnClickListener { onBorderMediumClick() }
        }
    }

    private fun onChooserOpenClick() {
        setBorderChooserVisible(true)
    }

    /**
     * Reset needs no GL work: it puts back the kept original bitmap.
     */
    private fun onBorderResetClick() = with(binding) {
        ivInputImage.setImageBitmap(originalImage)
        setBorderChooserVisible(false)
    }

    private fun onBorderLargeClick() {
        setBorder(3)
    }

    private fun onBorderSmallClick() {
        setBorder(1)
    }

    private fun onBorderMediumClick() {
        setBorder(2)
    }

    private fun setBorderChooserVisible(visible: Boolean) {
        with(binding.llBorderChooser) {
            isVisible = visible
            // The show animation slides the chooser up from one parent height below its place; the
            // hide animation slides it back down.
            this@AdditionalStuffFragment.binding.llBorderChooser.startAnimation(if (visible) createShowAnimation() else createHideAnimation())
        }
    }


    private fun setBorder(value: Int) = with(binding) {
        // The border is rendered on the GL thread, the result is shown on the UI thread
        glSurfaceView.queueEvent { drawBorder(value) }
        setBorderChooserVisible(false)
    }

    private fun drawBorder(value: Int) {
        // The border is drawn on an ARGB copy, so originalImage stays unchanged for later resets.
        val borderedBitmap = originalImage.toArgbCopy().withBorder(value)
        // Runs on the GL thread, so the view can only be updated by hopping back to the UI thread.
        // The screen may be gone by then: nothing is shown without the activity or the view.
        activity?.runOnUiThread { if (view != null) showBorderedBitmap(borderedBitmap) }
    }

    private fun showBorderedBitmap(borderedBitmap: Bitmap) {
        binding.ivInputImage.setImageBitmap(borderedBitmap)
    }

    private fun onTextViewTapped(view: TextBox) {
        // The tapped box is hidden while the editor is open for its id.
        addTextController.hideTextBox(view.textId)
        openEditor(view.textId)
    }

    private fun openEditor(textId: String?) {
        AddTextFragment.show(this, textId)
    }

    /**
     * While loading, the next button is disabled and its label is swapped for the progress bar.
     */
    private fun toggleLoading(isLoading: Boolean) {
        binding.btnNext.isEnabled = !isLoading
        binding.progressBarNext.isVisible = isLoading
        binding.tvNext.isInvisible = isLoading
    }

    /**
     * Rounds the area inward: left and top go up and right and bottom go down, so the rectangle
     * lies inside the area. For example, left 10.2 and right 110.8 become 11 and 110, a width of
     * 99. Bounds outside the bitmap make createBitmap throw; the exception is logged with the
     * coordinates and rethrown.
     */
    private fun Bitmap.cropBitmap(cropArea: RectF): Bitmap {
        val left = ceil(cropArea.left).roundToInt()
        val top = ceil(cropArea.top).roundToInt()
        val right = floor(cropArea.right).roundToInt()
        val bottom = floor(cropArea.bottom).roundToInt()
        val rect = Rect(left, top, right, bottom)
        return try {
            Bitmap.createBitmap(this, rect.left, rect.top, rect.width(), rect.height())
        } catch (ex: IllegalArgumentException) {
            "Coor: $cropArea, cropArea: $rect, bitmap width: $width".log(ex)
            throw ex
        }
    }

    private fun createShowAnimation(): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f,
            Animation.RELATIVE_TO_PARENT,
            0f,
        ).apply {
            // Both chooser animations run for 500 ms.
            duration = 500
            interpolator = FastOutSlowInInterpolator()
        }
    }

    private fun createHideAnimation(): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f,
        ).apply {
            duration = 500
            interpolator = FastOutSlowInInterpolator()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both controllers were created in setupImageEditor and are cleared along with the view
        // they work on.
        movementController.clear()
        addTextController.clear()
    }
}
