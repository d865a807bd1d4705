/*
 * Pairs a view with the intro step it belongs to and exposes both as read-only properties.
 */
package app.gardano.intro

import android.view.View
import telrolia.stickers.creator.telegram.whatsapp.editor.gardaNo.intro.GardaNoIntroStep

class IntroAnimationTarget(
    private val viewToAnimate: View,
    private val gardaNo: GardaNoIntroStep,
) {
    val view: View
        get() = viewToAnimate

    val introStep: GardaNoIntroStep
        get() = gardaNo
}
