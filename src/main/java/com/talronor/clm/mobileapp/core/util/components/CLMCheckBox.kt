/*
 * A FrameLayout that inflates a single CheckBox and styles its text color, font and box tint from
 * a keyed style named in XML. The inner box is exposed as checkbox for callers. The style is
 * applied only at construction, since setStyle is private.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class CLMCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<CheckBoxStyle> = context.injector().instance()

    // The inner checkbox gets an id derived from this view's id
    val checkbox = inflate(context, R.layout.view_clm_check_box, this).findViewById<CheckBox>(R.id.clmCheckBox).apply {
        // findViewById here runs on the checkbox itself and returns it, so the new id is this
        // view's XML id plus the layout id. With no XML id, View.NO_ID (-1) gives the layout id
        // minus one.
        this.id = this@CLMCheckBox.id + findViewById<CheckBox>(R.id.clmCheckBox).id
    }
    /**
     * This runs after the checkbox property initializer above, and setStyle depends on that order.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMCheckBox, 0, 0)
        if (typedArray.hasValue(R.styleable.CLMCheckBox_clmCheckBoxStyle)) {
            // The fallback key applies only when the attribute is present but is not a resource
            // reference. With no attribute at all, the checkbox keeps the layout's own look.
            setStyle(
                styleContainer.fromKey(
                    typedArray.getResourceId(
                        R.styleable.CLMCheckBox_clmCheckBoxStyle,
                        R.string.styles_checkBox_primary
                    )
                )
            )
        }
        typedArray.recycle()
    }

    fun setCheckboxTextAligment(aligment:Int = View.TEXT_ALIGNMENT_VIEW_END) {
        checkbox.textAlignment = aligment
    }

    private fun setStyle(clmStyle: CheckBoxStyle) = with(clmStyle) {
        checkbox.setTextColor(resourcesResolver.resolveColor(fontColor))

        // The unchecked state takes checkColorEnable and the checked state takes
        // checkColorDisable.
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(
                resourcesResolver.resolveColor(this.checkColorEnable),
                resourcesResolver.resolveColor(this.checkColorDisable)
            )
        )

        resourcesResolver.setCLMFontOnText(font, checkbox)
        checkbox.buttonTintList = colorStateList
        invalidate()
    }

    class CheckBoxStyle(
        key: Int,
        @StringRes val font: Int,
        @StringRes val fontColor: Int,
        @StringRes val checkColorDisable: Int,
        @StringRes val checkColorEnable:Int
    ) : CLMBaseStyle(key)
}
