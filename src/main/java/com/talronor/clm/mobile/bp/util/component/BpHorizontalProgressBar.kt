/*
 * Draws a horizontal bar of equal line segments, where the first selectedProgress segments get one
 * color and the rest get another. The attributes set both colors and the segment count.
 * prepareColors rebuilds the color list whenever either count changes, and onDraw reads that list
 * together with the size stored by onMeasure.
 */
package com.talronor.clm.mobile.bp.util.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talronor.clm.mobile.bp.R

class BpHorizontalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    /**
     * Holds a color value read with getColor, not a resource id.
     */
    private var selectedColorResource = 0
    private var unselectedColorResource = 0
    /**
     * Starts at 1, so the first segment is selected from the start.
     */
    private var selectedProgress = 1
    private var unselectedProgress = 1
    private var parentWidth = 0 //measured width of this view
    private var parentHeight = 0 //measured height of this view
    private val colors = mutableListOf<Int>()
    private var paint = Paint()
    private var elementsNumber = 2

    init {
        getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BpHorizontalProgressBar, defStyle, 0)
        unselectedColorResource = typedArray.getColor(R.styleable.BpHorizontalProgressBar_unselectedColor, 0)
        selectedColorResource = typedArray.getColor(R.styleable.BpHorizontalProgressBar_selectedColor, 0)
        elementsNumber = typedArray.getInteger(R.styleable.BpHorizontalProgressBar_progress, 2)
        prepareColors()
        paint.strokeWidth = 20f
        typedArray.recycle()
    }

    private fun prepareColors() {
        colors.clear()
        // When selectedProgress is above the segment count, every segment gets the selected color;
        // when it is below 1, none do.
        for (i in 1..elementsNumber) {
            if (i <= selectedProgress)
                colors.add(selectedColorResource)
            else
                colors.add(unselectedColorResource)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val cy = parentHeight / 2
        // For example, width 300 with 3 segments gives segmentLength 100, margin 10 and
        // visibleLine 80, so the lines run 10–90, 100–190 and 200–280, each drawn with a 20-pixel
        // stroke.
        val segmentLength = parentWidth / elementsNumber
        val margin = segmentLength / 10
        val visibleLine = segmentLength - margin * 2
        var startX = margin.toFloat()
        var stopX = (margin + visibleLine).toFloat()

        for (i in 1..elementsNumber) {
            paint.color = colors[i - 1]
            canvas.drawLine(startX, cy.toFloat(), stopX, cy.toFloat(), paint)
            startX = margin + stopX
            stopX = (margin + visibleLine) + startX
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        parentHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    var progress: Int
        get() = elementsNumber
        set(value) {
            elementsNumber = value
            prepareColors()
        }

    fun getSelectedProgress(): Int = selectedProgress

    fun setSelectedProgress(selectProgress: Int) {
        selectedProgress = selectProgress
        prepareColors()
        invalidate()
    }

    fun select() {
        val selected = selectedProgress + 1
        // Advances only while fewer segments than the total are selected, so 3 of 3 stays at 3.
        if (selected - 1 < elementsNumber) {
            selectedProgress = selected
            unselectedProgress = elementsNumber - selectedProgress
            prepareColors()
            invalidate()
        }
    }

    fun decline() {
        val selected = selectedProgress - 1
        // Never goes below one selected segment.
        if (selected >= 1) {
            selectedProgress = selected
            unselectedProgress = elementsNumber - selectedProgress
            prepareColors()
            invalidate()
        }
    }

}
