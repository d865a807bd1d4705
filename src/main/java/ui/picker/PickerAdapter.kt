/*
 * Binds each list item by position and gives every holder the same pick callback. The list size
 * sets the row count.
 */
package ui.picker

import androidx.recyclerview.widget.RecyclerView

abstract class PickerAdapter<T>(
    private val items: List<T>,
    private val onItemPicked: (T) -> Unit,
) :
    RecyclerView.Adapter<PickerViewHolder<T>>() {
    override fun onBindViewHolder(holder: PickerViewHolder<T>, position: Int) = holder.bind(items[position], onItemPicked)
    override fun getItemCount(): Int = items.size
}
