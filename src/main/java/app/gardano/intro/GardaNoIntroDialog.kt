/*
 * Shows one intro step full-screen, with its result image, icon, title and explanation taken from
 * the step in the fragment arguments. Once the view exists, a coroutine waits 100 ms, fades in the
 * two step images and the result, and then the explanation and okay card. Every card dismisses the
 * dialog, and skip calls onSkipTutorial first; onDismiss then calls onDismissCallback. The
 * companion's show waits until the host's view lifecycle is at least STARTED.
 */
package app.gardano.intro

import android.content.DialogInterface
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
import app.args.newInstance
import app.binding.IntroBinding
import app.ui.launchOnViewLifecycle
import app.ui.resolveColor
import kotlin.coroutines.resume
import kotlin.properties.PropertyDelegateProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo.intro.GardaNoIntroStep

// The defaults give the no-argument constructor that a restore needs; a restored dialog closes at once.
class GardaNoIntroDialog(
    private val onDismissCallback: () -> Unit = {},
    private val onSkipTutorial: () -> Unit = {},
) : DialogFragment() {

    // Inflated once, on first use, which needs an attached context; onCreateView returns its root
    // and onViewCreated fills it in.
    private val binding by lazy { IntroBinding.inflate(LayoutInflater.from(requireContext())) }

    // Read from the fragment arguments under the property's name.
    private val data: GardaNoIntroStep by PropertyDelegateProvider<Fragment, Lazy<GardaNoIntroStep>> { thisRef, prop ->
        lazy {
            // Evaluated on first access in onViewCreated; show stores the step under the key
            // "data", which matches this property's name.
            thisRef.arguments?.get(prop.name) as? GardaNoIntroStep
                ?: throw IllegalStateException("Missing argument (${prop.name}) in $thisRef")
        }
    }

    override fun onStart() {
        super.onStart()

        // Makes the window fill the screen in both directions; both dialog and window are
        // null-checked, so nothing happens if either is absent.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(requireContext().resolveColor(R.color.dialog_backgound))
        )

        with(binding) {

            with(data) {
                ivResult.setImageResource(getResultImageRes())

                ivIcon.setImageResource(getIconRes())

                tvTitle.setText(getTitleRes())

                tvExplanation.setText(getExplanationRes())
            }

            cvOkay.setOnClickListener { onGotItClicked(it) }
            cvNext.setOnClickListener { onNextCardClicked(it) }
            tvSkip.setOnClickListener { onSkipClicked(it) }
        }

        launchOnViewLifecycle {

            // Fading starts only after this pause; the second call begins once the first group's
            // first view, ivStep1, finishes.
            delay(100)
            animateViewsSequentially(listOf(binding.ivStep1, binding.ivStep2, binding.ivResult))
            animateViewsSequentially(listOf(binding.tvExplanation, binding.cvOkay))
        }
    }

    private fun onGotItClicked(v: View) {
        dismiss()
    }

    private fun onNextCardClicked(v: View) {
        dismiss()
    }

    private fun onSkipClicked(v: View) {
        onSkipTutorial()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null)
            dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    // Runs for each dismissal, whether from a card or from cancelling the dialog, and calls the
    // caller's callback before removing the fragment even after state is saved.
    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback()
        dismissAllowingStateLoss()
    }

    // Starts every view's fade to full opacity at once and suspends until the end action of the
    // view at index 0 runs, so it returns when the first view is opaque, not the last; with an
    // empty list it never resumes.
    private suspend fun animateViewsSequentially(views: List<View>) =
        suspendCancellableCoroutine<Unit> { cont ->
            views.forEachIndexed { i, view ->
                view.animate()
                    .alpha(1f)
                    .withEndAction(AnimationEndRunnable(i, cont))
                    .start()
            }
        }

    private class AnimationEndRunnable(
        private val index: Int,
        private val continuation: CancellableContinuation<Unit>
    ) : Runnable {
        override fun run() {
            // Only the first view's end action resumes, so each call resumes its continuation at
            // most once.
            if (index == 0)
                continuation.resume(Unit)
        }

    }

    companion object {
        fun show(
            fragment: Fragment,
            data: GardaNoIntroStep,
            onDismissCallback: () -> Unit,
            onSkipTutorial: () -> Unit
        ) {
            // Requires the host fragment to have a view; viewLifecycleOwner throws otherwise.
            val lifecycleOwner = fragment.viewLifecycleOwner
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
                newInstance(
                    GardaNoIntroDialog(onDismissCallback, onSkipTutorial),
                    "data" to data
                ).show(fragment.parentFragmentManager, GardaNoIntroDialog::class.java.simpleName)
            else
                lifecycleOwner.lifecycle.coroutineScope.launch {
                    // Suspends until STARTED; the lifecycle's scope is cancelled on destroy, and
                    // then no dialog is shown.
                    lifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                        newInstance(
                            GardaNoIntroDialog(onDismissCallback, onSkipTutorial),
                            "data" to data
                        ).show(
                            fragment.parentFragmentManager,
                            GardaNoIntroDialog::class.java.simpleName
                        )
                    }
                }
        }
    }

}
