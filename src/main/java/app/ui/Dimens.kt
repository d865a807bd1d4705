package app.ui

import android.content.res.Resources

/** Sizes in dp turned into pixels of the screen's density. */
object Dimens {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
