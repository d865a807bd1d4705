package app.ui

import android.content.res.Resources

/** Sizes in screen pixels. */
object Dimens {
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
