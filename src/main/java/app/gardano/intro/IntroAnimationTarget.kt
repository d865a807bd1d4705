package app.gardano.intro

import android.view.View
import telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo.intro.GardaNoIntroStep

/**
 * Pairs the view to animate with the intro step it belongs to.
 */
class IntroAnimationTarget(
    private val shapeViewToAnimate: View,
    private val gardaNo: GardaNoIntroStep,
) {
    val shapeView: View
        get() = shapeViewToAnimate

    val introStep: GardaNoIntroStep
        get() = gardaNo
}
