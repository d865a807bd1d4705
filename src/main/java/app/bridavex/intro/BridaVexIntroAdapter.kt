/*
 * Shows each intro step as one page. The ListAdapter diffs submitted lists with
 * BridaVexIntroDiffCallback, onCreateViewHolder inflates one step layout per holder, and bind
 * fills that layout with the step's text and animated GIF.
 */
package app.bridavex.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BridaVexIntroStepBinding
import com.bumptech.glide.Glide
import telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.intro.BridaVexIntroStep

class BridaVexIntroAdapter : ListAdapter<BridaVexIntroStep, BridaVexIntroAdapter.ViewHolder>(
    BridaVexIntroDiffCallback()
) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        val binding = BridaVexIntroStepBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        private val binding: BridaVexIntroStepBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: BridaVexIntroStep) {
            binding.explanationText.setText(data.text)
            // Glide ties the request to this view, so loading into a recycled holder replaces the
            // GIF it showed for its earlier step.
            Glide.with(binding.explainingGif)
                .asGif()
                .load(data.gif)
                .into(binding.explainingGif)
        }

    }

}
