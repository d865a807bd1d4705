/*
 * Base holder that draws an item through bindItem and reports that item when its row is tapped.
 */
package ui.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class PickerViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: T, onPicked: (T) -> Unit) {
        bindItem(item)
        // The listener is replaced on each bind, so a recycled row reports its newest item.
        itemView.setOnClickListener {
            onPicked(item)
        }
    }

    abstract fun bindItem(item: T)
}
