package ui.picker

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import telrolia.stickers.creator.telegram.whatsapp.R

class ColorPickerAdapter(options: List<Int?>, onPicked: (Int?) -> Unit) :
    PickerAdapter<Int?>(options, onPicked) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder<Int?> {
        // bindItem casts the root of item_text_color to AppCompatImageView, so that layout's root
        // must stay one.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_color, parent, false)
        return ColorViewHolder(view)
    }

    inner class ColorViewHolder(view: View) : PickerViewHolder<Int?>(view) {

        override fun bindItem(color: Int?) {
            (itemView as AppCompatImageView).apply {
                // null is the "no colour" option: it is shown not activated, and as
                // an icon instead of a swatch.
                isActivated = color != null
                if (color == null) {
                    // Clearing first stops an earlier swatch load from replacing the icon later.
                    Glide.with(this).clear(this)
                    setImageResource(R.drawable.ic_baseline_not_interested_24)
                } else Glide.with(this).load(ColorDrawable(color)).transform(CircleCrop())
                    .into(this)
            }
        }
    }
}
