/*
 * Draws a row of dot page indicators along the bottom of a RecyclerView, with one dot in the
 * active colour that slides between positions as the user scrolls. Each frame, onDrawOver centres
 * the row horizontally and paints every dot in the inactive colour. It then works out which page
 * is current and how far the swipe has moved, and paints the active dot offset by that fraction.
 * getItemOffsets reserves space under each item so the dots sit below the content. Dot sizes are
 * fixed in dp using the system display density.
 */
package com.talronor.clm.mobile.bp.home.presentation

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Colours are ARGB ints passed straight to Paint.color.
 */
class CirclePagerIndicatorDecoration (
    val colorActive: Int = 0xDE000000.toInt(),
    val colorInactive: Int = 0x33000000
) : RecyclerView.ItemDecoration() {

    private val TAG = CirclePagerIndicatorDecoration::class.java.simpleName

    companion object {
        /**
         * Density from the system resources; it scales every dp size below into pixels once, when
         * the class loads.
         */
        private val DP = Resources.getSystem().displayMetrics.density
    }

    /**
     * Height of the bottom strip whose vertical centre holds the dots.
     */
    private val mIndicatorHeight: Int = (16 * DP).toInt()

    /**
     * Indicator stroke width.
     */
    private val mIndicatorStrokeWidth: Float = 4 * DP

    /**
     * Indicator width.
     */
    private val mIndicatorItemLength: Float = 4 * DP
    /**
     * Padding between indicators.
     */
    private val mIndicatorItemPadding: Float = 8 * DP

    /**
     * Some more natural animation interpolation
     */
    private val mInterpolator: AccelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

    private val mPaint: Paint

    init {
        mPaint = Paint()
        mPaint.strokeWidth = mIndicatorStrokeWidth
        // With radius 2dp and a 4dp stroke centred on the outline, each circle draws as a filled
        // disc 4dp in radius.
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.adapter?.itemCount ?: 0

        // center horizontally, calculate width and subtract half from center
        val indiActiveOffsetWidth = (mIndicatorItemLength * itemCount + mIndicatorItemPadding * max(0, itemCount - 1)).toFloat()

        val indicatorStartX = (parent.width - indiActiveOffsetWidth) / 2F

        // center vertically in the allotted space
        val poY = (parent.height - mIndicatorHeight / 2F)

        drawInactiveIndicators(c, indicatorStartX, poY, itemCount)


        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        // With no visible item only the inactive dots are drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild?.left ?: 0

        val width = activeChild?.width ?: 0

        val centerPosition = (parent.width - width) / 2F
        val positionAfterActive = activePosition + 1
        val nextChild = layoutManager.findViewByPosition(positionAfterActive)

        // The next page counts as current once its left edge reaches the spot where a centred item
        // would start.
        val itemFullCentered = nextChild != null && nextChild.left <= centerPosition
        val nextPosition = if(itemFullCentered) positionAfterActive else activePosition

        var progress = 0f

        if(activePosition==0 && !itemFullCentered){
            // For a full-width first page centerPosition is 0, so progress is the scrolled
            // fraction: left -100 on a 400px page gives 0.25, which the interpolator eases to
            // about 0.15.
            progress = mInterpolator.getInterpolation(left * -1 / (width - centerPosition.toFloat()))
        } else {
            // The second-to-last position skips this branch and uses the formula with the centring
            // offset below.
            if (itemFullCentered && nextPosition != itemCount - 2) {
                progress = mInterpolator.getInterpolation(((nextChild?.left ?: 0) - centerPosition) * -1 / width)
            } else {
                val child = layoutManager.findViewByPosition(nextPosition)

                progress = mInterpolator.getInterpolation(((child?.left ?: 0) - centerPosition) * -1 / (width - centerPosition))
            }
        }

            drawHighlights(c, indicatorStartX, poY, nextPosition, progress);

    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        // width of item indicator including padding
        val itemWidth: Float = mIndicatorItemLength + mIndicatorItemPadding

        var start: Float = indicatorStartX
        mPaint.color = colorInactive
        for (i in 0 until itemCount) {
            // draw the circle for every item
            c.drawCircle(
                start, indicatorPosY,
                mIndicatorItemLength / 2,
                mPaint
            )
            start += itemWidth
        }
    }

    private fun drawHighlights(
        c: Canvas, indicatorStartX: Float, indicatorPosY: Float,
        highlightPosition: Int, progress: Float
    ) {
        mPaint.color = colorActive

        // width of item indicator including padding
        val itemWidth: Float = mIndicatorItemLength + mIndicatorItemPadding

        // Both branches place the dot at start + itemWidth * (position + progress), so a progress
        // of 0 lands on the same spot either way.
        if (progress == 0f) {
            // no swipe, draw a normal indicator
            val highlightStart: Float = indicatorStartX + itemWidth * highlightPosition
            c.drawCircle(
                highlightStart, indicatorPosY,
                mIndicatorItemLength / 2,
                mPaint
            )
        } else {
            val highlightStart = (indicatorStartX + itemWidth * highlightPosition
                    + (mIndicatorItemLength + mIndicatorItemPadding) * progress)

            c.drawCircle(
                highlightStart, indicatorPosY,
                mIndicatorItemLength / 2,
                mPaint
            )
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        //set bottom margin to our indicator bar
        outRect.bottom = 100
    }
}
