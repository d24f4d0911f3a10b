/*
 * Shows an integer counter between a decrease and an increase button and keeps it inside
 * minStep..maxStep. The bounds come from XML attributes at construction, default to the full Int
 * range, and can be reassigned later. Every accepted change to step redraws the text and the
 * button tints, then notifies the listener.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.talronor.clm.mobileapp.core.R

class CLMStepper @JvmOverloads constructor(context : Context, attributes : AttributeSet? = null, defStyle : Int = 0)
    : LinearLayout(context, attributes, defStyle) {

    /**
     * Assignments outside minStep..maxStep are silently dropped. An accepted assignment redraws
     * and calls the listener even when it equals the current value.
     */
    var step : Int = 1
        set(value) {
            if (value in minStep..maxStep) {
                field = value
                redraw()
                listener?.onValueChanged(field)
            }
        }

    var minStep : Int = Int.MIN_VALUE
    var maxStep : Int = Int.MAX_VALUE

    var listener : Listener? = null

    init {
        inflate(context, R.layout.view_stepper, this)

        val attr = context.obtainStyledAttributes(attributes, R.styleable.CLMStepper, 0, 0)
        minStep = attr.getInt(R.styleable.CLMStepper_minStep, Int.MIN_VALUE)
        maxStep = attr.getInt(R.styleable.CLMStepper_maxStep, Int.MAX_VALUE)

        attr.recycle()

        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        background = context.getDrawable(R.drawable.stepper_background)

        findViewById<FrameLayout>(R.id.clmStepperDecreaseLayout).setOnClickListener {
            decrease()
        }
        findViewById<FrameLayout>(R.id.clmStepperIncreaseLayout).setOnClickListener {
            increase()
        }
        redraw()
    }

    fun increase() {
        // Checking against maxStep first means step + 1 cannot overflow when maxStep is
        // Int.MAX_VALUE.
        if (step < maxStep) {
            step += 1
        }
    }

    fun decrease() {
        if (step > minStep) {
            step -= 1
        }
    }

    /**
     * A button that can still move uses the secondary style, and a button at its bound uses the
     * onSurface variant style. For example, with maxStep 3 and step 3 the increase icon gets the
     * variant style and the decrease icon stays secondary.
     */
    private fun redraw() {
        findViewById<CLMLabel>(R.id.clmStepperText).setText(step.toString())
        if (step > minStep) {
            findViewById<CLMTintableImageView>(R.id.clmStepperDecreaseIcon).setStyle(R.string.styles_color_secondary)
        } else {
            findViewById<CLMTintableImageView>(R.id.clmStepperDecreaseIcon).setStyle(R.string.styles_color_onSurface_variant)
        }
        if (step < maxStep) {
            findViewById<CLMTintableImageView>(R.id.clmStepperIncreaseIcon).setStyle(R.string.styles_color_secondary)
        } else {
            findViewById<CLMTintableImageView>(R.id.clmStepperIncreaseIcon).setStyle(R.string.styles_color_onSurface_variant)
        }
    }

    interface Listener {

        fun onValueChanged(value : Int)

    }

}
