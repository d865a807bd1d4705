/*
 * Shows a list of sticker image strings in a RecyclerView that repeats them endlessly. Each holder
 * wraps one inflated ImageView and loads its image from the string.
 */
package pro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadImageInto
import telrolia.stickers.creator.telegram.whatsapp.R

class StickerAdapter(private val stickers: List<String>) :
  RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
    // The layout's root must be an ImageView, or the cast throws.
    val iv = LayoutInflater.from(parent.context)
      .inflate(R.layout.view_sticker_pro, parent, false) as ImageView
    return StickerViewHolder(iv)
  }

  // Practically endless list; positions wrap around the stickers
  override fun getItemCount(): Int = if (stickers.isEmpty()) 0 else Int.MAX_VALUE

  override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
    // The position wraps around the list; with 3 stickers, position 7 binds index 1.
    holder.bind(stickers[position % stickers.size])
  }

  inner class StickerViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
    fun bind(image: String) {
      imageView.loadImageInto(image)
    }
  }
}
