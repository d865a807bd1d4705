/*
 * Shows emoji strings in a RecyclerView with one highlighted row. Each holder reports taps back to
 * selectEmoji, which moves the highlight by rebinding only the old and new rows and then passes
 * the emoji to onEmojiPicked.
 */
package app.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import telrolia.stickers.creator.telegram.whatsapp.R

class EmojiAdapter(
    private val onEmojiPicked: (String) -> Unit,
) : RecyclerView.Adapter<EmojiViewHolder>() {
    private var emojis: List<String> = emptyList()
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EmojiViewHolder = EmojiViewHolder(
        textView = LayoutInflater.from(parent.context).inflate(R.layout.view_emoji, parent, false) as TextView,
        onSelected = ::selectEmoji,
    )

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.bind(emoji = emojis[position], isSelected = selectedPosition == position)
    }

    override fun getItemCount(): Int = emojis.size

    /**
     * Replacing the list resets the highlight to the first row and rebinds every row.
     */
    fun setEmojis(emojis: List<String>) {
        this.emojis = emojis
        selectedPosition = 0
        notifyDataSetChanged()
    }

    /**
     * Example: with row 0 selected, tapping row 3 rebinds rows 0 and 3, so only row 3 draws the
     * filled background.
     */
    private fun selectEmoji(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
        onEmojiPicked(emojis[selectedPosition])
    }
}
