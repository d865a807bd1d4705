/*
 * Shows an input image from the navigation arguments, lets the user place text boxes and add a
 * border, then crops the composed frame, saves it and navigates to a result screen with the saved
 * URI. onViewCreated starts the GL renderer, reads and registers the URI, and calls setupEditors,
 * which starts the image load and wires StickerOverlay and TextBoxManager to each other. The Next,
 * text and border buttons get their handlers only in the load callback, after originalImage is
 * set. Text edits return through TextStickerViewModel LiveData, and border rendering runs on the
 * GL thread with its result posted back to the UI thread.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

import org.koin.androidx.viewmodel.ext.android.viewModel

import telrolia.stickers.creator.telegram.whatsapp.R
import app.additional.StickerOverlay
import app.additional.TextStickerViewModel
import app.border.toArgbCopy
import app.border.withBorder
import app.screen.editorImageSize
import app.sticker.ui2.FileCleanupViewModel
import app.textedit.TextBox
import app.textedit.TextBoxManager
import app.ui.createRenderer
import app.ui.launchOnViewLifecycle
import app.ui.loadImageForFragment
import app.ui.saveToUri
import app.ui.snapshot
import logging.ErrorLogger

class AdditionalStuffFragment : Fragment() {

    private val editorViewModel: TextStickerViewModel by viewModel()
    private val fileCleanupViewModel: FileCleanupViewModel by viewModel()

    /**
     * Both are set once per view: inputUri in onViewCreated and originalImage in the image-load
     * callback, which is also where every handler that reads it is installed.
     */
    private lateinit var inputUri: Uri
    private lateinit var originalImage: Bitmap

    private lateinit var movementController: StickerOverlay
    private lateinit var addTextController: TextBoxManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_additional_stuff, container, false)

    /**
     * Both controllers are cleared here, so a recreated view gets fresh ones from setupEditors.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        movementController.clear()
        addTextController.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setRenderer starts the GL thread that setBorder later queues work on.
        requireView().findViewById<GLSurfaceView>(R.id.glSurfaceView)!!.setRenderer(createRenderer())

        // requireArguments throws if the fragment was created without an argument bundle.
        inputUri = AdditionalStuffFragmentArgs.fromBundle(requireArguments()).imageUri
        fileCleanupViewModel.addFile(inputUri)


        // Must follow the inputUri assignment, because setupEditors passes it to loadInputImage.
        setupEditors()
    }

    private fun loadInputImage(uri: Uri) {
        val ivInputImage = requireView().findViewById<AppCompatImageView>(R.id.ivInputImage)!!
        val layoutParams = ivInputImage.layoutParams as FrameLayout.LayoutParams
        // The image view is forced to a square of editorImageSize; toInt truncates, so 720.6
        // becomes 720 for both sides.
        layoutParams.width  = editorImageSize().toInt()
        layoutParams.height = editorImageSize().toInt()
        ivInputImage.layoutParams = layoutParams

        // The callback can arrive after the view is destroyed; it then returns without storing the
        // bitmap or touching any view.
        loadImageForFragment(uri = uri, onLoaded = { bitmap ->
            if (view == null) return@loadImageForFragment
            originalImage = bitmap
            requireView().findViewById<AppCompatImageView>(R.id.ivInputImage)!!.setImageBitmap(bitmap)
            requireView().findViewById<AdditionalStuffView>(R.id.cropView)!!.invalidate()
            requireView().findViewById<CardView>(R.id.btnNext)!!.setOnClickListener {
                processImage()
            }
            setupTextEditing()
            setupBorderButtons()
        })
    }

    private fun processImage() {
        // Disabling Next first keeps a second tap from starting another save while this one runs.
        setProcessingState(true)
        movementController.deselectAll()

        // Posting defers the crop to a later UI-thread message, so changes made by deselectAll can
        // reach the views before they are snapshotted.
        requireView().post {
            launchOnViewLifecycle {
                // The views are read and drawn on the UI thread; only the save runs on IO.
                val bitmap = cropBitmap()
                val croppedUri = withContext(Dispatchers.IO) {
                    bitmap.saveToUri()
                }
                // Any navigation exception is swallowed, and the button is re-enabled either way.
                try {
                    findNavController().navigate(EditorNavDirections.actionToResult(croppedUri))
                } catch (e: Exception) { }
                setProcessingState(false)
            }
        }
    }

    private fun setupTextEditing() {
        requireView().findViewById<FrameLayout>(R.id.btnAddText)!!.setOnClickListener {
            openTextEditor(null)
        }
        // Non-empty text creates or updates a box and raises it; empty text removes the box with
        // that id and its sticker. The observer is tied to the view lifecycle, so it stops with
        // the view.
        editorViewModel.getTextElementEdits().observe(viewLifecycleOwner) { textState ->
            if (textState.text.isNotEmpty()) {
                movementController.bringToFront(addTextController.obtainTextBox(textState))
            } else {
                movementController.removeSticker(addTextController.removeTextBox(textState.textId))
            }
        }
    }

    private fun setupBorderButtons() {
        requireView().findViewById<FrameLayout>(R.id.btnBorder)!!.setOnClickListener {
            showBorderChooser(true)
        }
        requireView().findViewById<FrameLayout>(R.id.btnNoBorder)!!.setOnClickListener {
            // Showing originalImage discards any bordered bitmap; since setBorder always starts
            // from originalImage, borders never stack.
            requireView().findViewById<AppCompatImageView>(R.id.ivInputImage)!!.setImageBitmap(originalImage)
            showBorderChooser(false)
        }
        requireView().findViewById<FrameLayout>(R.id.btnBorderLarge)!!.setOnClickListener {
            // Buttons map to sizes: large is 3, small is 1 and medium is 2.
            setBorder(3)
        }
        requireView().findViewById<FrameLayout>(R.id.btnBorderSmall)!!.setOnClickListener {
            setBorder(1)
        }
        requireView().findViewById<FrameLayout>(R.id.btnBorderMedium)!!.setOnClickListener {
            setBorder(2)
        }
    }

    private fun showBorderChooser(visible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.llBorderChooser)!!.visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.llBorderChooser)!!.startAnimation(if (visible) enterAnimation() else slideOutAnimation())
    }

    private fun setProcessingState(isProcessing: Boolean) {
        // INVISIBLE keeps the label's space while the spinner shows, so the button keeps its size.
        requireView().findViewById<CardView>(R.id.btnNext)!!.isEnabled = !isProcessing
        requireView().findViewById<ProgressBar>(R.id.progressBarNext)!!.visibility = if (isProcessing) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvNext)!!.visibility = if (isProcessing) View.INVISIBLE else View.VISIBLE
    }

    private fun openTextEditor(textId: String?) {
        try {
            findNavController().navigate(EditorNavDirections.actionToText(textId))
        } catch (e: Exception) { }
    }

    private fun slideOutAnimation(): Animation {
        // X stays at 0 while Y goes from 0 to 1 parent height, moving the chooser down by the
        // parent's full height over 500 ms; enterAnimation runs the same path in reverse.
        val slideDown = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
            0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f
        )
        slideDown.duration = 500
        slideDown.interpolator = FastOutSlowInInterpolator()
        return slideDown
    }

    private fun enterAnimation(): Animation {
        val slideUp: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
            0f, Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        slideUp.duration = 500
        slideUp.interpolator = FastOutSlowInInterpolator()
        return slideUp
    }

    private fun cropBitmap(): Bitmap {
        val coords = requireView().findViewById<AdditionalStuffView>(R.id.cropView)!!.cropAreaCoordinates
        // The rect is rounded inward: left 10.3 becomes 11 and right 200.7 becomes 200, giving
        // width 189, so it never extends past the float crop area.
        val cropRect = Rect(ceil(coords.left).roundToInt(), ceil(coords.top).roundToInt(),
            floor(coords.right).roundToInt(), floor(coords.bottom).roundToInt())

        val rootFrame = requireView().findViewById<FrameLayout>(R.id.flRoot)!!
        // The snapshot is of flRoot, so it holds the image together with the overlays placed on
        // it.
        val bitmap = rootFrame.snapshot()
        try {
            // createBitmap throws IllegalArgumentException when the rect falls outside the
            // snapshot or has zero width or height; the values are logged and the exception is
            // rethrown.
            return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
        } catch (e: IllegalArgumentException) {
            ErrorLogger.log("Coor: $coords, cropArea: $cropRect, bitmap width: ${bitmap.width}", e)
            throw e
        }
    }

    private fun setBorder(borderSize: Int) {
        // The border is rendered on the GL thread, the result is shown on the UI thread
        requireView().findViewById<GLSurfaceView>(R.id.glSurfaceView)!!.queueEvent {
            // Each call copies originalImage, so sizes 1, 2 and 3 replace each other rather than
            // adding up.
            val bitmap = originalImage.toArgbCopy().withBorder(borderSize)
            // The fragment can be detached by the time the GL work is done; then nothing is shown.
            activity?.runOnUiThread {
                view?.findViewById<AppCompatImageView>(R.id.ivInputImage)?.setImageBitmap(bitmap)
            }
        }
        // The chooser closes at once, before the GL work has finished.
        showBorderChooser(false)
    }

    private fun setupEditors() {
        loadInputImage(inputUri)
        val context = requireContext()
        movementController = StickerOverlay(
            context,
            requireView().findViewById(R.id.ivInputImage)!!,
            requireView().findViewById(R.id.flRoot),
            onTap = ::handleTap,
        )

        // movementController must exist first, since its removeSticker is the delete callback; the
        // selection listener then links back, so selecting a sticker also raises its text box.
        addTextController = TextBoxManager(requireView().findViewById(R.id.flRoot)!!, onTextDelete = movementController::removeSticker)
        movementController.setOnStickerSelectedListener(addTextController::bringToFront)
    }

    /**
     * Only taps on a TextBox act: the box is hidden and the editor opens for its id, and the
     * result returns through the observer in setupTextEditing.
     */
    private fun handleTap(view: View) {
        if (view is TextBox) {
            addTextController.hideTextBox(view.textId)
            openTextEditor(view.textId)
        }
    }
}
