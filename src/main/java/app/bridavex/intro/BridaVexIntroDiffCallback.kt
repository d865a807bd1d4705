package app.bridavex.intro

import androidx.recyclerview.widget.DiffUtil
import telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.intro.BridaVexIntroStep

/**
 * Both comparisons use BridaVexIntroStep equality, so two steps match only when they compare
 * equal.
 */
class BridaVexIntroDiffCallback : DiffUtil.ItemCallback<BridaVexIntroStep>() {

    override fun areContentsTheSame(
        oldItem: BridaVexIntroStep,
        newItem: BridaVexIntroStep
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: BridaVexIntroStep,
        newItem: BridaVexIntroStep
    ): Boolean {
        return oldItem == newItem
    }

}
