/*
 * A Button that takes its look from a keyed style and can log an analytics event on each click.
 * XML attributes supply a style key, resolved through the injected style container, and an event
 * name. setOnClickListener adds logging only when that name is set. The two setStyle overloads
 * apply a style either by key or by object.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class CLMButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Button(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    /**
     * This is read when setOnClickListener is called, so a listener is wrapped with logging only
     * if the attribute was present in XML.
     */
    private var analyticEvent: String? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CLMButton, 0, 0)
        if (typedArray.hasValue(R.styleable.CLMButton_clmButtonStyle)) {
            setStyle(styleContainer.fromKey(typedArray.getResourceId(R.styleable.CLMButton_clmButtonStyle, 0)))
        }
        if (typedArray.hasValue(R.styleable.CLMButton_analyticEvent)) {
            analyticEvent = typedArray.getString(R.styleable.CLMButton_analyticEvent)
        }
        typedArray.recycle()
    }

    fun setStyle(clmStyleKey: Int) = setStyle(styleContainer.fromKey(clmStyleKey))

    override fun setOnClickListener(l: OnClickListener?) {
        analyticEvent?.let { event ->
            super.setOnClickListener {
                // The analytics service is resolved on every click, and the event is logged before
                // the caller's listener runs.
                context.injector().instance<ClmAnalytics>().logEvent(event)
                l?.onClick(it)
            }
        } ?: kotlin.run {
            super.setOnClickListener(l)
        }
    }

    fun setStyle(clmStyle: Style) = with(clmStyle) {
        gravity = Gravity.CENTER
        // Inside with, elevation names the style's dp value, so the view's own property needs the
        // explicit receiver. For example, a style value of 4 is converted to pixels for the
        // current density.
        this@CLMButton.elevation = CLMResourcesResolver.convertDpToPx(elevation, context).toFloat()
        alpha = opacity
        // Zero means no drawable. In that case the background is first set to transparent and then
        // replaced by the theme's selectableItemBackground resource.
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes)
            // The tint applies only over the style's own drawable, and a zero color leaves that
            // drawable untinted.
            if (this.backgroundColor != 0) {
                backgroundTintList = ColorStateList.valueOf(resourcesResolver.resolveColor(this.backgroundColor))
            }
        } else {
            setBackgroundColor(resourcesResolver.resolveColor(R.string.styles_color_transparent))

            val attrs = intArrayOf(R.attr.selectableItemBackground)
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs)
            setBackgroundResource(typedArray.getResourceId(0, 0))
            typedArray.recycle()
        }
        resourcesResolver.setCLMFontOnText(font, this@CLMButton)
        setTextColor(resourcesResolver.resolveColor(fontColor))
    }

    /**
     * The color fields are string resource ids used as keys for resolveColor, not color values.
     * Zero for backgroundRes or backgroundColor means none.
     */
    class Style(
        key: Int,
        @StringRes val font: Int,
        @StringRes val fontColor: Int,
        @DrawableRes val backgroundRes: Int = 0,
        @StringRes val backgroundColor: Int = 0,
        val elevation: Int = 0,
        val opacity: Float = 1f
    ) : CLMBaseStyle(key)
}
