/*
 * Shows one intro step, read from the fragment arguments, as a full-screen dialog with a result
 * image, icon, title and explanation, then fades in two groups of views one after the other. The
 * host registers dismiss and skip callbacks through the setters before the dialog closes.
 * onDismiss calls the dismiss callback and then clears both callbacks. Tapping the okay card, the
 * root view or skip all close the dialog. The fade-in runs in a coroutine tied to the view
 * lifecycle.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo.intro

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import telrolia.stickers.creator.telegram.whatsapp.R
import app.ui.launchOnViewLifecycle
import app.ui.resolveColor

class GardaNoIntroFragment : DialogFragment() {

  private var dismissCallback: (() -> Unit)? = null
  private var skipCallback: (() -> Unit)? = null

  /**
   * Read lazily on first use in onViewCreated; requireArguments throws if the fragment was shown
   * without arguments.
   */
  private val step: GardaNoIntroStep by lazy {
    GardaNoIntroArgs.fromBundle(requireArguments()).step
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_crop_way_intro, container, false)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    dismissCallback?.invoke()

    // Clearing both callbacks keeps them from running again on a later dismissal and drops the
    // fragment's references to the host's lambdas.
    dismissCallback = null
    skipCallback = null
  }

  override fun onStart() {
    super.onStart()
    // Stretches the dialog window to fill the screen each time the fragment starts.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.window?.setBackgroundDrawable(
      ColorDrawable(
        requireContext().resolveColor(
          R.color.dialog_backgound
        )
      )
    )

    requireView().findViewById<ImageView>(R.id.ivResult)!!
      .setImageResource(step.getResultImageRes())
    requireView().findViewById<ImageView>(R.id.ivIcon)!!
      .setImageResource(step.getIconRes())
    requireView().findViewById<TextView>(R.id.tvTitle)!!
      .setText(step.getTitleRes())
    requireView().findViewById<TextView>(R.id.tvExplanation)!!
      .setText(step.getExplanationRes())
    requireView().findViewById<CardView>(R.id.cvOkay)!!
      .setOnClickListener { dismiss() }
    // A tap anywhere on the root view closes the dialog, as the okay card does.
    requireView()
      .setOnClickListener { dismiss() }
    requireView().findViewById<TextView>(R.id.tvSkip)!!
      .setOnClickListener {
        // The skip callback runs before dismiss(), because onDismiss clears both callbacks.
        skipCallback?.invoke()
        dismiss()
      }

    launchOnViewLifecycle {
      delay(100)

      animateIn(
        listOf(
          requireView().findViewById<ImageView>(R.id.ivStep1)!!,
          requireView().findViewById<ImageView>(R.id.ivStep2)!!,
          requireView().findViewById<ImageView>(R.id.ivResult)!!
        )
      )

      // This group starts only after ivStep1 finishes fading, because animateIn resumes when the
      // view at index 0 ends.
      animateIn(
        listOf(
          requireView().findViewById<TextView>(R.id.tvExplanation)!!,
          requireView().findViewById<CardView>(R.id.cvOkay)!!
        )
      )
    }
  }

  /**
   * Passing null removes the listener.
   */
  fun setOnDismissListener(callback: (() -> Unit)?) {
    dismissCallback = callback
  }

  fun setOnSkipListener(callback: (() -> Unit)?) {
    skipCallback = callback
  }

  // Fades all views in at once and resumes when the first one's animation ends.
  private suspend fun animateIn(
    views: List<View>
  ) {
    suspendCancellableCoroutine { continuation ->
      views.forEachIndexed { index, view ->
        view.animate()
          .alpha(1F)
          .withEndAction(AnimationEndRunnable(index, continuation))
          .start()
      }
    }
  }

  private class AnimationEndRunnable(
    private val index: Int,
    private val continuation: CancellableContinuation<Unit>
  ) : Runnable {
    override fun run() {
      // Only the first view resumes the coroutine, since resuming the same continuation twice
      // throws.
      if (index == 0) {
        continuation.resume(Unit)
      }
    }
  }
}
