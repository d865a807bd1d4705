/*
 * Rebuilds the intro screen's one argument, a GardaNoIntroStep read with Bundle.get and then cast.
 * A missing key or a null value throws IllegalArgumentException. A value of any other type under
 * "step" throws ClassCastException from the cast.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo.intro

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of [GardaNoIntroFragment], as navigation's safe-args plugin generates them. */
data class GardaNoIntroArgs(val step: GardaNoIntroStep) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GardaNoIntroArgs {
            bundle.classLoader = GardaNoIntroArgs::class.java.classLoader
            require(bundle.containsKey("step")) { "Required argument \"step\" is missing and does not have an android:defaultValue" }
            val step = bundle.get("step") as GardaNoIntroStep?
                ?: throw IllegalArgumentException("Argument \"step\" is marked as non-null but was passed a null value.")
            return GardaNoIntroArgs(step)
        }
    }
}
