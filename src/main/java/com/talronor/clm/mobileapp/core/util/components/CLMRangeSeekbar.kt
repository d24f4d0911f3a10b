/*
 * A two-thumb range bar whose selection changes only in apply(). The setters record pending values
 * and return the bar so calls can be chained. apply() first takes a pending upper end, then clamps
 * the start and end, clears every pending value, calls both listeners and redraws.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle

/**
 * Two-thumb range bar between minValue and maxValue. The set…Value calls only stage values;
 * apply() takes them over (clamped to the range) and tells the change listener.
 */
class CLMRangeSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var minValue: Float = 0f
        private set
    var maxValue: Float = 100f
        private set
    var selectedMinValue: Float = 0f
        private set
    var selectedMaxValue: Float = 100f
        private set

    /**
     * Null means nothing is pending, and apply() keeps the current value for that slot.
     */
    private var pendingMaxValue: Float? = null
    private var pendingMinStart: Float? = null
    private var pendingMaxStart: Float? = null
    private var changeListener: OnRangeSeekbarChangeListener? = null
    private var finalValueListener: OnRangeSeekbarFinalValueListener? = null

    class Style(
        key: Int,
        val activeColor: Int,
        val activeColorLabel: Int,
        val inactiveColor: Int,
        val textColor: Int
    ) : CLMBaseStyle(key)

    fun setMinStartValue(value: Float): CLMRangeSeekbar {
        pendingMinStart = value
        return this
    }

    fun setMaxStartValue(value: Float): CLMRangeSeekbar {
        pendingMaxStart = value
        return this
    }

    /**
     * Stages a new upper end of the range.
     */
    fun setMaxValue_2(value: Float): CLMRangeSeekbar {
        pendingMaxValue = value
        return this
    }

    /**
     * The new listener is called at once with the current selection, so it starts in step with the
     * bar.
     */
    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener?) {
        changeListener = listener
        listener?.valueChanged(selectedMinValue, selectedMaxValue)
    }

    fun setOnRangeSeekbarFinalValueListener(listener: OnRangeSeekbarFinalValueListener?) {
        finalValueListener = listener
    }

    /**
     * For a range of 0..100 with pending values max 50, start 60 and end 80, maxValue becomes 50.
     * The start 60 is clamped to 50 and the end is clamped into 50..50, so both thumbs end at 50.
     */
    fun apply() {
        pendingMaxValue?.let { maxValue = it }
        // A pending maxValue below minValue makes coerceIn throw. Clamping the end against start
        // keeps selectedMinValue no greater than selectedMaxValue.
        val start = (pendingMinStart ?: selectedMinValue).coerceIn(minValue, maxValue)
        val end = (pendingMaxStart ?: selectedMaxValue).coerceIn(start, maxValue)
        selectedMinValue = start
        selectedMaxValue = end
        pendingMaxValue = null
        pendingMinStart = null
        pendingMaxStart = null
        // The change listener is called before the final value listener, and both get the same
        // clamped pair.
        changeListener?.valueChanged(selectedMinValue, selectedMaxValue)
        finalValueListener?.finalValue(selectedMinValue, selectedMaxValue)
        invalidate()
    }
}
