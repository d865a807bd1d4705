package app.textedit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import app.additional.TextElement
import app.binding.StickerTextBinding

/**
 * One text over the sticker image, centred at first. While active it shows the delete icon, which
 * hands [textId] to [onDelete].
 */
class TextBox(
    context: Context,
    val textId: String,
    private val onDelete: (String) -> Unit
) : StickerView(context) {

    private val binding = StickerTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
        binding.deleteIcon.setOnClickListener { onDelete(textId) }
        deselect()
    }

    fun bind(textElement: TextElement) {
        binding.stickerText.bindTo(textElement)
    }

    override fun activate() {
        binding.deleteIcon.isInvisible = false
    }

    override fun deselect() {
        binding.deleteIcon.isInvisible = true
    }
}
