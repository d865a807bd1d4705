/*
 * Binds each StickerSet to a row and calls onClick with that set when the row is tapped.
 * ListAdapter uses Diff to work out which rows changed on each submitList.
 */
package main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerSetItemBinding
import app.ui.loadImageInto
import telrolia.app.lib.model.StickerSet
import telrolia.stickers.creator.telegram.whatsapp.R

/** Rows of the main screen: each set's main sticker, title and sticker count. */
class StickerSetAdapter(
    private val onClick: (StickerSet) -> Unit
) : ListAdapter<StickerSet, StickerSetAdapter.Holder>(Diff) {

    class Holder(val binding: StickerSetItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(StickerSetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val set = getItem(position)
        nameText.text = set.title
        /**
         * The count is passed twice: once to pick the plural form and once as the format argument.
         */
        stickersCountText.text = root.resources.getQuantityString(
            R.plurals.stickers_count, set.getStickerCount(), set.getStickerCount()
        )
        /**
         * The local image is used when there is one, and the remote URL only when the local one is
         * null.
         */
        stickerSetIcon.loadImageInto(url = set.getMainStickerLocalUrl() ?: set.getMainStickerRemoteUrl())
        root.setOnClickListener { onClick(set) }
    }

    private object Diff : DiffUtil.ItemCallback<StickerSet>() {
        /**
         * Rows are matched by name, so a set whose name changes is treated as removed and
         * re-added. Contents are compared with ==.
         */
        override fun areItemsTheSame(old: StickerSet, new: StickerSet) = old.name == new.name
        override fun areContentsTheSame(old: StickerSet, new: StickerSet) = old == new
    }
}
