/*
 * An ImageView whose tint comes from a color style resolved through CLMResourcesResolver, set
 * either from XML or later through setStyle. If the view is clickable when the style is set, it
 * also gets the theme's selectable-item ripple as its background.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance

class CLMTintableImageView : ImageView {

    private val clmResourcesResolver: CLMResourcesResolver = injector(context).instance()

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMTintableImageView, 0, 0)

        if(typedArray.hasValue(R.styleable.CLMTintableImageView_clmColorStyle)) {
            val colorStyle = typedArray.getResourceId(R.styleable.CLMTintableImageView_clmColorStyle, 0)
            setStyle(colorStyle)
        }
        typedArray.recycle()
    }

    fun setStyle(colorStyle: Int) {
         imageTintList = ColorStateList.valueOf(clmResourcesResolver.resolveColor(colorStyle))

        // In the constructor this reflects android:clickable, which the super constructor has
        // already applied; calling setClickable later doesn't add the ripple.
        if (this.isClickable) {
            initializeRippleBackground()
        }
    }

    fun initializeRippleBackground() {
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(attrs)
        // This is 0 if the theme lacks the attribute, and setBackgroundResource(0) then clears the
        // background.
        val backgroundResId = typedArray.getResourceId(0, 0)
        setBackgroundResource(backgroundResId)
        typedArray.recycle()
    }
}
