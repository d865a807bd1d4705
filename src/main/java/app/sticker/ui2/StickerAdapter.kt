/*
 * Shows stickers in a RecyclerView followed by two blank cells of fixed size. updateStickers diffs
 * the old and new lists by id and by content, then stores a copy and dispatches the changes. The
 * view type comes from the position alone, and only sticker holders are bound. A click on a
 * sticker passes that sticker to the constructor's callback.
 */
package app.sticker.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import telrolia.app.lib.model.Sticker
import telrolia.stickers.creator.telegram.whatsapp.R
import app.ui.Dimens

class StickerAdapter(
    private var stickers: List<Sticker> = emptyList(),
    private val onStickerClick: (Sticker) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun updateStickers(stickers: List<Sticker>) {
        // The diff has to be computed against the old list before it is replaced below.
        val diffResult = DiffUtil.calculateDiff(
            StickerDiffCallback(
                oldList = this.stickers,
                newList = stickers
            )
        )
        // Keeps its own copy, so later changes to the caller's list don't alter what the adapter
        // shows.
        this.stickers = stickers.toList()
        diffResult.dispatchUpdatesTo(this)
    }

    // Two empty placeholder items follow the stickers.
    override fun getItemCount(): Int {
        return stickers.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 stickers, positions 0 to 2 are stickers and positions 3 and 4 are
        // placeholders.
        return if (position < stickers.size) VIEW_TYPE_STICKER else VIEW_TYPE_PLACEHOLDER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The sticker list is indexed only for sticker holders, whose positions are always below
        // stickers.size.
        if (holder is StickerViewHolder) {
            holder.bind(stickers[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_STICKER) {
            val binding = StickerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            StickerViewHolder(binding, onStickerClick)
        } else {
            val view = View(parent.context)
            PlaceholderViewHolder(view)
        }
    }

    class StickerViewHolder(
        private val binding: StickerItemBinding,
        private val onStickerClick: (Sticker) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(sticker: Sticker) {
            // The listener is reset on every bind, so a recycled holder never reports the sticker
            // it showed before.
            itemView.setOnClickListener { onStickerClick(sticker) }

            // Loads the local file first and falls back to the remote URL if that fails, rounding
            // corners by 10 pixels.
            Glide.with(itemView)
                .load(sticker.localUrl)
                .error(
                    Glide.with(itemView)
                        .load(sticker.remoteUrl)
                )
                .transform(RoundedCorners(10))
                .dontAnimate()
                .into(binding.stickerImage)

            binding.exportedIcon.isVisible = sticker.createdAtTelegram

            // Both branches set a background, so a recycled holder never keeps the primary look.
            if (sticker.primary) binding.container.setBackgroundResource(R.drawable.bg_primary_sticker_image)
            else binding.container.setBackgroundResource(R.drawable.bg_sticker_image)
        }
    }

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.layoutParams = ViewGroup.LayoutParams(
                Dimens.dpToPx(140),
                Dimens.dpToPx(140)
            )
        }
    }

    private class StickerDiffCallback(
        private val oldList: List<Sticker>,
        private val newList: List<Sticker>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is by id alone, so an edited sticker with the same id shows up as a change,
            // not a move.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Data-class equality, including localUrl, decides whether the item is rebound.
            return newList[newItemPosition] == oldList[oldItemPosition]
        }
    }

    private companion object {
        const val VIEW_TYPE_STICKER = 1
        const val VIEW_TYPE_PLACEHOLDER = 2
    }
}
