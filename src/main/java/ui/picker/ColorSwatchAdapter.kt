/*
 * Shows a list of colour ints as round swatches and reports the tapped colour through
 * PickerAdapter's click callback. Each holder inflates the shared colour item layout and draws its
 * colour with Glide.
 */
package ui.picker

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import telrolia.stickers.creator.telegram.whatsapp.R

class ColorSwatchAdapter(options: List<Int>, onPicked: (Int) -> Unit) :
    PickerAdapter<Int>(options, onPicked) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder<Int> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_color, parent, false)
        return ColorSwatchViewHolder(view)
    }

    inner class ColorSwatchViewHolder(view: View) : PickerViewHolder<Int>(view) {

        override fun bindItem(item: Int) {
            bindColor(item)
        }

        fun bindColor(color: Int) {
            (itemView as AppCompatImageView).apply {
                // Glide loads a solid ColorDrawable and crops it to a circle. The layout's root
                // view must be an AppCompatImageView, or the cast above fails.
                Glide.with(this).load(ColorDrawable(color)).transform(CircleCrop())
                    .into(this)
            }
        }
    }
}
