/*
 * Binds one emoji into its TextView, with a filled background when selected and an outline
 * otherwise, and forwards taps to the adapter.
 */
package app.emoji

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import telrolia.stickers.creator.telegram.whatsapp.R

class EmojiViewHolder(
    private val textView: TextView,
    private val onSelected: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(textView) {
    fun bind(emoji: String, isSelected: Boolean) {
        textView.setBackgroundResource(
            if (isSelected) R.drawable.bg_rounded_rectangle_black_fill else R.drawable.bg_black_outline
        )
        textView.text = emoji
        textView.setOnClickListener {
            // The position is read at tap time, not bind time. It is NO_POSITION when the holder
            // is no longer bound.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onSelected(bindingAdapterPosition)
            }
        }
    }
}
