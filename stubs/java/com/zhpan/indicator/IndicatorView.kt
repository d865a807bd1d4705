// Stand-in for com.github.zhpan-toast:viewpagerindicator's IndicatorView, which Maven Central does
// not serve: a row of dots under a ViewPager2, the current page's dot in the checked colour; only
// the members the app calls.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dot = RectF()
    private var normalColor = 0x80FFFFFF.toInt()
    private var checkedColor = 0xFFFFFFFF.toInt()
    private var sliderWidth = 16f
    private var sliderHeight = 16f
    private var sliderGap = 8f
    private var slideMode = 0
    private var indicatorStyle = 0
    private var pageCount = 0
    private var currentPage = 0

    fun setSliderColor(normalColor: Int, checkedColor: Int) = apply {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
    }

    fun setSliderWidth(sliderWidth: Float) = apply { this.sliderWidth = sliderWidth }

    fun setSliderHeight(sliderHeight: Float) = apply { this.sliderHeight = sliderHeight }

    fun setSliderGap(sliderGap: Float) = apply { this.sliderGap = sliderGap }

    /** Kept for the caller; the stand-in always moves the checked dot at once. */
    fun setSlideMode(slideMode: Int) = apply { this.slideMode = slideMode }

    /** 0 draws circles, any other style rounded bars. */
    fun setIndicatorStyle(indicatorStyle: Int) = apply { this.indicatorStyle = indicatorStyle }

    fun setupWithViewPager(viewPager: ViewPager2) {
        pageCount = viewPager.adapter?.itemCount ?: 0
        currentPage = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageCount = viewPager.adapter?.itemCount ?: 0
                currentPage = position
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = pageCount * sliderWidth + (pageCount - 1).coerceAtLeast(0) * sliderGap
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(sliderHeight.toInt() + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = pageCount * sliderWidth + (pageCount - 1).coerceAtLeast(0) * sliderGap
        var left = (width - total) / 2
        val top = (height - sliderHeight) / 2
        for (page in 0 until pageCount) {
            paint.color = if (page == currentPage) checkedColor else normalColor
            dot.set(left, top, left + sliderWidth, top + sliderHeight)
            if (indicatorStyle == 0) {
                canvas.drawCircle(dot.centerX(), dot.centerY(), minOf(sliderWidth, sliderHeight) / 2, paint)
            } else {
                canvas.drawRoundRect(dot, sliderHeight / 2, sliderHeight / 2, paint)
            }
            left += sliderWidth + sliderGap
        }
    }
}
