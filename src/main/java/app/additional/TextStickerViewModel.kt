/*
 * Keeps text elements by id for the life of the view model and emits each added element once as an
 * edit event to observers.
 */
package app.additional

import androidx.lifecycle.ViewModel
import app.livedata.SingleEventLiveData
import java.util.UUID

class TextStickerViewModel : ViewModel() {

    private val textElements = mutableMapOf<String, TextElement>()
    private val textElementEdits = SingleEventLiveData<TextElement>()

    /**
     * Each new element gets a random UUID id, empty text, a white border and no background, and it
     * is not stored until it is passed to addTextElement.
     */
    private fun createTextElement(textColor: Int, fontRes: Int, textSize: Float): TextElement {
        val textId = UUID.randomUUID().toString()
        val initialText = ""
        val borderColor = android.graphics.Color.WHITE
        val backgroundColor = null as Int?
        return TextElement(
            textId,
            initialText,
            textColor,
            textSize,
            fontRes,
            borderColor,
            backgroundColor
        )
    }



    fun addTextElement(textElement: TextElement) {
        // The first element stored for an id is kept and never replaced. The passed element is
        // still emitted as an edit.
        if (!textElements.keys.contains(textElement.textId)) {
            textElements[textElement.textId] = textElement
        }
        textElementEdits.setValue(
            textElement
        )
    }

    fun getOrCreateTextElement(
        textId: String?,
        textColor: Int,
        fontRes: Int,
        textSize: Float
    ): TextElement {
        // An unknown or null id yields a fresh element that is not stored, so repeated calls with
        // null each get a different id.
        return textElements[textId] ?: createTextElement(
            textColor,
            fontRes,
            textSize
        )
    }

    fun getTextElementEdits() = textElementEdits

}
