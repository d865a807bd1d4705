/*
 * Converts dp sizes to pixels and places indicator items along a row.
 */
package indicator

import android.content.res.Resources
import indicator.option.IndicatorOptions

object IndicatorMeasures {
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f).toInt()
    }

    fun itemOffset(indicatorOptions: IndicatorOptions, diameter: Float, index: Int): Float {
        // Gives the centre of item index: with diameter 8, gap 4, width 8 and index 2 it returns 4
        // + 12 * 2 = 28.
        return (diameter / 2) + ((indicatorOptions.sliderGap + indicatorOptions.sliderWidth) * index)
    }

    fun halfSize(size: Float): Float {
        return size / 2
    }
}
