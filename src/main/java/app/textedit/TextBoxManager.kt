/*
 * Keeps a pool of TextBox views inside parentView, keyed by textId. obtainTextBox reuses the box
 * whose id matches and creates a new one otherwise. A box's own delete action removes it from both
 * the list and the parent, then passes it to onTextDelete. hideTextBox only sets a box to GONE, so
 * the box can be reused later.
 */
package app.textedit

import android.view.View
import android.view.ViewGroup
import app.additional.TextElement

class TextBoxManager(
    private val parentView: ViewGroup,
    private val onTextDelete: (TextBox?) -> Unit
) {
    private val textBoxes = mutableListOf<TextBox>()

    private fun handleDelete(textId: String) {
        val textBox = removeTextBox(textId)
        onTextDelete(textBox)
    }

    private fun addTextBox(textElement: TextElement): TextBox {
        val textBox = TextBox(parentView.context, textElement.textId, ::handleDelete).apply {
            bind(textElement)
        }

        parentView.addView(textBox)

        textBoxes.add(textBox)

        return textBox
    }

    private fun reuseTextBox(index: Int, text: TextElement) = textBoxes[index].apply {
        visibility = View.VISIBLE
        bind(text)

        scaleX = 1f
        scaleY = 1f

        // Removing and re-adding makes this box the parent's last child, so it draws above the
        // others. The scale reset above undoes any earlier resize.
        parentView.removeView(this)
        parentView.addView(this)
    }

    fun obtainTextBox(textElement: TextElement): TextBox {
        val textIndex = textBoxes.indexOfFirst { it.textId == textElement.textId }

        return if (textIndex == -1) addTextBox(textElement) else reuseTextBox(textIndex, textElement)
    }

    fun bringToFront(view: View?) {
        if (view == null || view !is TextBox) return

        val index = parentView.indexOfChild(view)
        val boxIndex = textBoxes.indexOfFirst { it == view }

        if (index != -1) {
            parentView.removeViewAt(index)
            parentView.addView(view)
        }

        if (boxIndex != -1) {
            textBoxes.removeAt(boxIndex)
            // Moving the box to the end keeps the list order matching the drawing order.
            textBoxes.add(view)
        }
    }

    fun hideTextBox(textId: String) {
        textBoxes.firstOrNull { it.textId == textId }?.visibility = View.GONE
    }

    fun clear() {
        // Only the list is emptied and the views stay in parentView. Later calls for the same ids
        // will add new boxes.
        textBoxes.clear()
    }

    fun removeTextBox(textId: String): TextBox? {
        // Returns null when no box has this id.
        val textBox = textBoxes.firstOrNull { it.textId == textId }

        textBoxes.remove(textBox)
        parentView.removeView(textBox)

        return textBox
    }
}
