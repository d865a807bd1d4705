/*
 * A full-screen editor where the user traces an outline around the image passed in as an argument,
 * then confirms to crop it and opens the next screen with the result. The URI is read lazily from
 * the fragment arguments and loaded asynchronously, and the loaded bitmap feeds the editor view.
 * The editor's state listener drives the help text, the confirm button's dimming and the switch
 * from the intro tutorial to the closing tutorial. A flag for whether the full intro is showing
 * decides when the closing step appears. The flag also decides whether the button bounce runs when
 * a tutorial dialog finishes.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import app.bridavex.intro.BridaVexIntroDialog
import kotlin.reflect.KProperty
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import app.binding.BridaVexEditorBinding
import telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.intro.BridaVexIntroStep
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.navigateTo
import app.ui.cappedMaxDimension
import app.ui.saveToUri
import app.ui.scaleToMaxDimension
import app.ui.launchOnViewLifecycle
import app.ui.loadImageForFragment
import app.ui.preloadImages
import app.args.withArguments
import app.additional.AdditionalStuffFragment

class BridaVexFragment: Fragment(R.layout.fragment_manual_crop) {

    private val viewModel by viewModel<BridaVexViewModel>()

    /**
     * True only while the full intro set is the last tutorial shown; reset when the closing step
     * is shown, so the closing step appears at most once per intro.
     */
    private var introActive = false

    /**
     * Resolved on first access from the arguments under the key "inputImage", the property's own
     * name, which matches the key newInstance writes.
     */
    private val inputImage: Uri by InputImageDelegateFactory()

    private val binding by viewBinding(BindingFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the editor and disables confirming until the bitmap arrives in showInputImage.
        setLoading(true)

        loadInputImage(inputImage)
        setupConfirmButton()
        setupStateListener()
        setupIntro()
    }

    /**
     * Puts the editor's surface above the window only while resumed and drops it on pause, so it
     * does not draw over whatever covers this fragment.
     */
    override fun onPause() {
        super.onPause()
        binding.editorView.setZOrderOnTop(false)
    }

    override fun onResume() {
        super.onResume()
        binding.editorView.setZOrderOnTop(true)
    }

    private fun setupIntro() {
        viewModel.introEvent.observe(viewLifecycleOwner) {
            // Waits half a second after each intro event before opening the dialog.
            launchOnViewLifecycle {
                delay(500)
                showIntro()
            }
        }
        binding.helpText.setOnClickListener {
            // Once the outline is closed, help shows only the single closing step; otherwise it
            // replays the full intro.
            when(binding.editorView.state) {
                TGEditorView.STATE_CLOSED -> showClosingSteps()
                else -> showIntro()
            }
        }
    }

    private fun setupConfirmButton() {
        binding.nextCard.setOnClickListener {
            // Confirming does nothing but show a toast until the editor reports the crop as ready.
            when(binding.editorView.isCropReady) {
                true -> cropImage()
                else -> showNotReady()
            }
        }
    }

    private fun showNotReady() {
        Toast.makeText(requireContext(), R.string.sticker_is_not_ready, Toast.LENGTH_SHORT).show()
    }

    private fun showClosingSteps() {
        introActive = false
        showSteps(closingSteps, false)
    }

    private fun showIntro() {
        introActive = true
        showSteps(introSteps, true)
    }

    private fun loadInputImage(inputImage: Uri) {
        loadImageForFragment(
            uri = inputImage,
            onLoaded = InputImageCallback(this)
        )
    }

    private fun showInputImage(bitmap: Bitmap) {
        // The load callback can arrive after the view is destroyed, and the binding would then
        // fail, so it is dropped.
        if (view == null) return

        binding.editorView.setInputBitmap(bitmap)
        binding.editorView.setStrokeWidth(1f)

        setLoading(false)

        binding.undoText.setOnClickListener {
            if (binding.editorView.canUndo()) binding.editorView.undo()
        }

        // Clearing puts the original bitmap back in the editor instead of undoing step by step.
        binding.cleanText.setOnClickListener {
            binding.editorView.setInputBitmap(bitmap)
        }
    }

    private fun cropImage() {
        setLoading(true)

        binding.editorView.apply {
            // Loading stays on until the editor delivers the cropped bitmap. The result is then
            // scaled with the cap from cappedMaxDimension, saved to a URI and handed to the next
            // screen, with STARTED passed as the minimum lifecycle state.
            setCropCallback {
                val bitmap = it.scaleToMaxDimension(it.cappedMaxDimension())

                navigateTo(
                    AdditionalStuffFragment.newInstance(bitmap.saveToUri()),
                    minState = Lifecycle.State.STARTED
                )

                setLoading(false)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.nextProgress.isVisible = loading
        binding.nextCard.isEnabled = !loading
        // Alpha 0 hides the editor while keeping its layout, and isInvisible keeps the button
        // text's space, so nothing shifts when loading ends.
        binding.editorView.alpha = if (loading) 0f else 1f
        binding.nextText.isInvisible = loading
    }

    private fun setupStateListener() {
        binding.editorView.setStateListener { state, _ ->
            if (view == null) return@setStateListener

            // For example, closing the outline during the intro sets the confirm alpha to 1, shows
            // the closing step (which clears introActive) and switches the help text. Later closes
            // only update the alpha and text.
            val isClosed = state == TGEditorView.STATE_CLOSED
            updateConfirmAlpha(isClosed)

            if (introActive && isClosed) {
                showClosingSteps()
            }

            updateHelpText(isClosed)
        }
    }

    private fun updateHelpText(isClosed: Boolean) {
        binding.helpNowText.setText(
            if (isClosed) R.string.manual_crop_help_closed
            else R.string.manual_crop_help_unclosed
        )
    }

    private fun updateConfirmAlpha(isClosed: Boolean) {
        binding.nextCard.alpha = if (isClosed) 1f else 0.3f
    }

    private fun View.animateViewUp() {
        // Lifts the view by half its height, then the end action moves it back by the same amount,
        // so it ends where it started.
        val translation = height.toFloat() / 2
        animate()
            .translationYBy(-translation)
            .withEndAction { animateViewDown(translation) }
            .start()
    }

    private fun View.animateViewDown(translation: Float) {
        animate()
            .translationYBy(translation)
            .start()
    }

    companion object {

        /**
         * Four steps, each a GIF address paired with its caption string, shown by showIntro.
         */
        private val introSteps = arrayOf(
            BridaVexIntroStep(
                "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/manual_tutorial%2Fmanual1.gif?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                R.string.manual_crop_intro_1
            ),
            BridaVexIntroStep(
                "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/manual_tutorial%2Fmanual2.gif?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                R.string.manual_crop_intro_2
            ),
            BridaVexIntroStep(
                "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/manual_tutorial%2Fmanual3.gif?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                R.string.manual_crop_intro_3
            ),
            BridaVexIntroStep(
                "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/manual_tutorial%2Fmanual4.gif?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                R.string.manual_crop_intro_4
            )
        )

        private val closingSteps = arrayOf(
            BridaVexIntroStep(
                "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/manual_tutorial%2Fmanual5.gif?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                R.string.manual_crop_intro_5
            )
        )

        fun newInstance(inputImage: Uri): BridaVexFragment {
            return BridaVexFragment().withArguments("inputImage" to inputImage)
        }

        /**
         * Passes all five GIF addresses, four intro and one closing, to preloading so the dialogs
         * can show them without waiting.
         */
        fun preloadImages(context: Context) {
            context.preloadImages(
                introSteps
                    .plus(closingSteps)
                    .map { it.gif }
            )
        }
    }

    private fun showSteps(steps: Array<BridaVexIntroStep>, wasOpenIntro: Boolean) {
        BridaVexIntroDialog.show(this,
            steps,
            IntroFinishedCallback(wasOpenIntro, this)
        )
    }

    private object BindingFactory: (Fragment) -> BridaVexEditorBinding {

        override fun invoke(fragment: Fragment): BridaVexEditorBinding {
            // Binds to the fragment's current view, so the binding is only usable between
            // onViewCreated and the view's destruction.
            return BridaVexEditorBinding.bind(fragment.requireView())
        }
    }

    private class InputImageDelegateFactory {

        operator fun <T> provideDelegate(
            thisRef: T,
            prop: KProperty<*>
        ): InputImageProvider {
            return InputImageProvider(thisRef, prop)
        }
    }

    private class InputImageProvider(
        private val owner: Any?,
        private val prop: KProperty<*>
    ) {

        val value: Uri by lazy {

            (owner as Fragment)
                .arguments
                ?.get(prop.name)
                ?.let { it as? Uri }
                ?: error("Missing argument (${prop.name}) in $owner")
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Uri = value
    }

    private class InputImageCallback(private val fragment: BridaVexFragment): (Bitmap) -> Unit {

        /**
         * Forwards the loaded bitmap to the fragment.
         */
        override fun invoke(bitmap: Bitmap) {
            fragment.showInputImage(bitmap)
        }
    }

    private class IntroFinishedCallback(private val introOpen: Boolean,
                                        private val fragment: BridaVexFragment
    ): () -> Unit {

        override fun invoke() {
            // Only finishing the full intro, not the closing step, bounces the buttons.
            if (introOpen) fragment.introButtonsAnimationStart()
        }
    }

    private fun introButtonsAnimationStart() {
        // After half a second the undo, clean and help buttons bounce in that order, each started
        // 200 ms after the previous one.
        launchOnViewLifecycle {
            delay(500)
            val duration = 200L
            binding.undoText.animateViewUp()
            delay(duration)
            binding.cleanText.animateViewUp()
            delay(duration)
            binding.helpText.animateViewUp()
        }
    }
}
