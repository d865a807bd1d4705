/*
 * Copies a TextElement's text, color, font, size and optional background onto a TextView. The font
 * is loaded through a callback, so the typeface may be applied after the function returns.
 */
package app.textedit

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.additional.TextElement
import logging.log

fun TextView.bindTo(textElement: TextElement) {
    // Text is only replaced when it differs, so repeated binds keep the caret and do not fire text
    // watchers.
    if (text.toString() != textElement.text) {
        text = textElement.text
    }
    setTextColor(textElement.textColor)
    ResourcesCompat.getFont(
        context,
        textElement.fontRes,
        object : ResourcesCompat.FontCallback() {

            override fun onFontRetrieved(typeface: Typeface) {
                setTypeface(typeface)
            }

            override fun onFontRetrievalFailed(reason: Int) {
                "Unable to retrieve font ${textElement.fontRes}".log(Exception("Reason: $reason"))
            }
        },
        null
    )
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textElement.textSize)
    // A null color clears the background; any other color gives a filled rectangle with 10-pixel
    // corners.
    background = textElement.backgroundColor?.let {
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.setColor(it)
        backgroundDrawable.cornerRadius = 10f
        backgroundDrawable
    }
}
