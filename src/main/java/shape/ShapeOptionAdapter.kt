/*
 * Binds each (shape, icon resource) pair to a row showing its icon. The picked row's index is kept
 * in one field, which every bind compares against to show or hide the mark. A click stores the new
 * index, rebinds all rows, then reports the pair.
 */
package shape

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShapeCropOptionBinding

/**
 * The shape crop's options list: one icon per shape, the picked one marked. The first option
 * starts picked, as ShapeView starts with it.
 */
class ShapeOptionAdapter(
    private val options: List<Pair<ShapeOption, Int>>,
    private val onOptionPicked: (Pair<ShapeOption, Int>) -> Unit,
) : RecyclerView.Adapter<ShapeOptionAdapter.ViewHolder>() {

    private var picked = 0

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ShapeCropOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.shapeIcon.setImageResource(options[position].second)
        holder.binding.selectedIcon.isInvisible = position != picked
        holder.binding.root.setOnClickListener { pick(holder.bindingAdapterPosition) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun pick(position: Int) {
        // Clicks on a holder that no longer has an adapter position are dropped.
        if (position == RecyclerView.NO_POSITION) return
        picked = position
        // Rebinding every row clears the old mark and sets the new one in one pass.
        notifyDataSetChanged()
        onOptionPicked(options[position])
    }

    class ViewHolder(val binding: ShapeCropOptionBinding) : RecyclerView.ViewHolder(binding.root)
}
