/*
 * Lists named font resources and reports the tapped entry. Each entry's key is the label and its
 * value is the font resource id. Each holder sets its label at once and applies the typeface when
 * ResourcesCompat delivers it. If retrieval fails, the holder logs the failure and leaves the
 * typeface unchanged.
 */
package ui.picker

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import logging.ErrorLogger
import telrolia.stickers.creator.telegram.whatsapp.R

class FontPickerAdapter(options: List<Map.Entry<String, Int>>, onPicked: (Map.Entry<String, Int>) -> Unit) :
    PickerAdapter<Map.Entry<String, Int>>(options, onPicked) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder<Map.Entry<String, Int>> {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_text_font,
                parent,
                false
        )
        return FontViewHolder(view)
    }

    inner class FontViewHolder(view: View) : PickerViewHolder<Map.Entry<String, Int>>(view) {

        override fun bindItem(item: Map.Entry<String, Int>) {
            (itemView as TextView).apply {
                // A null handler makes getFont deliver the callback on the main thread, where the
                // view's typeface can be set.
                ResourcesCompat.getFont(
                        context,
                        item.value,
                        object : ResourcesCompat.FontCallback() {

                            override fun onFontRetrieved(typeface: Typeface) {
                                this@apply.typeface = typeface
                            }

                            override fun onFontRetrievalFailed(reason: Int) {
                                // The failure reason code goes into the exception message, and the
                                // font resource id goes into the log text.
                                ErrorLogger.log("Unable to retrieve font " + item.value, Exception("Reason: $reason"))
                            }
                        },
                        null
                )
                text = item.key
            }
        }

    }
}
