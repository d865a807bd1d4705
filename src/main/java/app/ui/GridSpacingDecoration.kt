/*
 * Gives grid items spacing. Every item gets half the vertical gap above and below it. Column 0
 * takes the outer margin on its left and half the horizontal gap on its right, and every other
 * column mirrors that. Extra edge spacing goes above first-row items and below the final item.
 */
package app.ui

import android.graphics.Rect
import app.ui.Dimens.dpToPx
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private var spanCount: Int = 2,
    halfVerticalDp: Int,
    halfHorizontalDp: Int,
    outerDp: Int = 0,
    topEdgeDp: Int = 0,
    bottomEdgeDp: Int = 0
) : RecyclerView.ItemDecoration() {
    /**
     * Halving means two neighbouring items together make the full gap. If dpToPx yields 16, each
     * side gets 8, and integer division drops an odd pixel.
     */
    private val halfVerticalSpacing = dpToPx(halfVerticalDp) / 2
    private val halfHorizontalSpacing = dpToPx(halfHorizontalDp) / 2
    private val outerSpacing = dpToPx(outerDp)
    private val topEdgeSpacing = dpToPx(topEdgeDp)
    private val bottomEdgeSpacing = dpToPx(bottomEdgeDp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // NO_POSITION (-1) gives column -1 here, so such views take the else branch.
        val column = position % spanCount
        outRect.top = halfVerticalSpacing
        outRect.bottom = halfVerticalSpacing
        if (column == 0) {
            outRect.right = halfHorizontalSpacing
            outRect.left = outerSpacing
            // The first row is the first spanCount positions. isLastRow matches only the final item.
            val isFirstRow = position == 0
            val isLastRow = position == itemCount - 1
            if (isFirstRow)
                outRect.top = halfVerticalSpacing + topEdgeSpacing
            else if (isLastRow)
                outRect.bottom = halfVerticalSpacing + bottomEdgeSpacing
        } else {
            outRect.right = outerSpacing
            outRect.left = halfHorizontalSpacing
            val isFirstRow = position < spanCount
            val isLastRow = position == itemCount - 1
            if (isFirstRow)
                outRect.top = halfVerticalSpacing + topEdgeSpacing
            else if (isLastRow)
                outRect.bottom = halfVerticalSpacing + bottomEdgeSpacing
        }
    }
}
