/*
 * Wraps an AppCompatRadioButton in a FrameLayout and styles it from a RadioButtonStyle looked up
 * by key in the injected style container. The key comes from the clmRadioButtonStyle attribute
 * during construction or from a later setStyle call. Either path resolves the style's colour keys
 * through the resources resolver to set the text colour, the font and a checked/unchecked button
 * tint. The inner button is exposed as radioButton and also takes text alignment and a left
 * drawable.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatRadioButton
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class CLMRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {


    val radioButton: AppCompatRadioButton
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<RadioButtonStyle> = context.injector().instance()
    class RadioButtonStyle(key: Int, val font: Int, val fontColor: Int, val checkColorDisable: Int, val checkColorEnable: Int)
        : CLMBaseStyle(key)

    init {
        // Created in code rather than inflated, and it must exist before init calls setStyle
        // below, which writes to it.
        radioButton = AppCompatRadioButton(context)

        var typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMRadioButton,  0, 0)

        typedArray.apply {
            // Without the attribute no style is applied, and the button keeps its default colours
            // and font.
            if (hasValue(R.styleable.CLMRadioButton_clmRadioButtonStyle)) {
                setStyle(styleContainer.fromKey(getResourceId(R.styleable.CLMRadioButton_clmRadioButtonStyle, R.string.styles_radioButton_primary)))
            }
        }.recycle()
    }

    fun setRadioButtonTextAligment(aligment:Int = View.TEXT_ALIGNMENT_VIEW_END) {
        radioButton.setTextAlignment(aligment)
    }

    fun setStyle(styleKey: Int) = setStyle(styleContainer.fromKey(styleKey))

    fun setStyle(clmStyle: RadioButtonStyle) {
        radioButton.setTextColor(resourcesResolver.resolveColor(clmStyle.fontColor))
        // The first entry matches unchecked (checkColorDisable), the second matches checked
        // (checkColorEnable), and they pair with the colours below in the same order.
        val colorStateList = ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                        resourcesResolver.resolveColor(clmStyle.checkColorDisable),
                        resourcesResolver.resolveColor(clmStyle.checkColorEnable)
                )
        )
        resourcesResolver.setCLMFontOnText(clmStyle.font, radioButton)
        radioButton.buttonTintList = colorStateList
        // Redraws this wrapper after the inner button's colours and font have changed.
        invalidate()
    }

    /**
     * Padding is in pixels and defaults to 10; the zeros leave the top, right and bottom drawables
     * empty.
     */
    fun setDrawableLeft(drawableId: Int, padding: Int = 10) {
        radioButton.compoundDrawablePadding = padding
        radioButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0,0,0)
    }

}
