package app.textedit

import android.content.Context
import android.widget.FrameLayout

/** A view laid over the sticker image that the editor's overlay selects, moves and scales. */
abstract class StickerView(context: Context) : FrameLayout(context) {

    /** Shows the view as the one being edited. */
    abstract fun activate()

    /** Shows the view as it will be saved. */
    abstract fun deselect()
}
