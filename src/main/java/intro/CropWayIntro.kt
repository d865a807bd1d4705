package intro

import android.view.View
import androidx.fragment.app.Fragment
import app.gardano.intro.GardaNoIntroDialog
import app.gardano.intro.IntroAnimationTarget
import app.sticker.LocalPrefs
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.get
import telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo.intro.GardaNoIntroStep

/**
 * The crop chooser's intro tour: each crop way in turn is pulsed and explained in a dialog, the
 * next one once the dialog closes; Skip ends the tour. It runs once per install.
 */
object CropWayIntro {

    suspend fun show(fragment: Fragment, shapeOption: View, traceOption: View, magicOption: View) {
        if (!fragment.get<LocalPrefs>().consumeGardaNoIntro()) return
        val targets = listOf(
            IntroAnimationTarget(shapeOption, GardaNoIntroStep.SHAPE),
            IntroAnimationTarget(traceOption, GardaNoIntroStep.MANUAL),
            IntroAnimationTarget(magicOption, GardaNoIntroStep.MAGIC),
        )
        for (target in targets) {
            if (showStep(fragment, target)) break
        }
    }

    /** Shows one step and waits until its dialog closes; true when the user skipped the tour. */
    private suspend fun showStep(fragment: Fragment, target: IntroAnimationTarget): Boolean {
        pulse(target.view)
        return suspendCancellableCoroutine { continuation ->
            var skipped = false
            GardaNoIntroDialog.show(
                fragment = fragment,
                data = target.introStep,
                onDismissCallback = { if (continuation.isActive) continuation.resume(skipped) },
                onSkipTutorial = { skipped = true },
            )
        }
    }

    private fun pulse(view: View) {
        view.animate()
            .scaleX(PULSE_SCALE)
            .scaleY(PULSE_SCALE)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).start() }
            .start()
    }

    private const val PULSE_SCALE = 1.1f
}
