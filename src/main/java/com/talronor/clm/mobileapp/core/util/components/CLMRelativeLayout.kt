/*
 * A relative layout that can paint its background from a color key given in XML, resolved through
 * an injected resources resolver. It also passes only the bottom system window inset on to the
 * default handling.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.RelativeLayout
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

open class CLMRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so it is already set when init calls setColorStyle; Kotlin runs property
     * initializers and init blocks in source order.
     */
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CLMRelativeLayout, 0, 0)
        if (attributes.hasValue(R.styleable.CLMRelativeLayout_clmColorStyle)) {
            // Runs only when clmColorStyle is given; without it, the background is left unchanged.
            setColorStyle(attributes.getResourceId(R.styleable.CLMRelativeLayout_clmColorStyle, R.string.styles_color_background))
        }
        attributes.recycle()
    }

    //region COLOR RESOLVING
    fun setColorStyle(colorKey: Int) {
        setBackgroundColor(resourcesResolver.resolveColor(colorKey))
    }
    //endregion

    //region APPLY PADDING ON TOP OF BOTTOM NAVIGATION BAR
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Left, top and right insets become 0 before the default handling sees them; for example,
        // a 24 px top and 48 px bottom inset reach super as 0 top and 48 bottom.
        return super.onApplyWindowInsets(
                insets.replaceSystemWindowInsets(
                        0,
                        0,
                        0,
                        insets.systemWindowInsetBottom
                )
        )
    }
    //endregion
}
