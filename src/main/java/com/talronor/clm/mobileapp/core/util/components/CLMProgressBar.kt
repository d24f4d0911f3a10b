/*
 * Provides a progress bar that can draw its progress as a row of separate rounded segments instead
 * of the platform drawable. A style key comes from the clmProgressBarStyle attribute or from a
 * setStyle call, and is looked up in the injected style container. Only a style flagged as
 * separated swaps in the inner segmented drawable, with its two colour keys resolved to colours.
 * That drawable then repaints whenever its level changes.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

open class CLMProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) 
    : ProgressBar(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CLMProgressBar, 0, 0).apply {
            // Without the attribute, the bar keeps whatever progress drawable the theme gives it.
            if (hasValue(R.styleable.CLMProgressBar_clmProgressBarStyle)) {
                setStyle(styleContainer.fromKey(getResourceId(R.styleable.CLMProgressBar_clmProgressBarStyle, 
                    R.string.styles_progressbar_primary)))
            }
        }.recycle()
    }
    /*
    Drawable used as separated progress bar.
     */
    inner class CLMProgressDrawable(val backgroundColor: Int, val progressColor: Int) : Drawable() {

        override fun draw(canvas: Canvas) {
            val width = bounds.width()
            for (i in 0..segmentCount) {
                // Each segment starts at an even fraction of the width and covers 90% of its slot,
                // leaving a gap. With width 200 and i = 3, it spans 60 to 78.
                val startPosition = (width * i / segmentCount).toFloat()
                val endPosition =  startPosition + width * 0.9f / segmentCount
                // Drawable level runs from 0 to 10,000, and segment i is filled once the level
                // reaches (i + 1) tenths of that. For example, level 5,000 fills i = 0 to 4.
                paint.color = if ((i + 1) * 10_000 / segmentCount <= level) progressColor else backgroundColor
                canvas.drawRoundRect(startPosition, bounds.top.toFloat(), endPosition, bounds.bottom.toFloat(), 6f, 6f, paint)
            }
        }

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        /**
         * Returning true after invalidating makes each level change redraw the segment colours.
         */
        override fun onLevelChange(level: Int): Boolean {
            invalidateSelf()
            return true
        }

        private val segmentCount = 10

        private var paint = Paint()

    }

    fun setStyle(styleKey: Int) = setStyle(styleContainer.fromKey(styleKey))

    fun setStyle(style: Style) {
        // Non-separated styles return here and leave the current progress drawable unchanged.
        if( !style.isSeparated ) return
        progressDrawable = CLMProgressDrawable(resourcesResolver.resolveColor(style.backgroundColor), 
                resourcesResolver.resolveColor(style.progressColor))
    }

    class Style(key: Int, val backgroundColor: Int, val progressColor: Int, val isSeparated: Boolean = false): CLMBaseStyle(key)
}
