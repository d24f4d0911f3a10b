/*
 * Provides a TextView whose color and font come from named styles resolved through injected
 * services, and which can color one piece of its text as a link. The style container maps a key to
 * a Style, and the resources resolver turns that Style's ids into a color and applies its font.
 * Both the XML attributes and setStyle calls go through this path.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class CLMLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    class Style(
        key: Int,
        @IdRes val color: Int,
        @IdRes val font: Int
    ) : CLMBaseStyle(key)

    /**
     * The style is applied before the link, and both attributes are read before the typed array is
     * recycled.
     */
    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMLabel, 0, 0)
        if (array.hasValue(R.styleable.CLMLabel_clmLabelStyle))
            setStyle(styleContainer.fromKey(array.getResourceId(R.styleable.CLMLabel_clmLabelStyle, 0)))
        if (array.hasValue(R.styleable.CLMLabel_linkText)) {
            array.getString(R.styleable.CLMLabel_linkText)?.let { renderLink(it) }

        }
        array.recycle()
    }

    /**
     * Only the first match is colored: for the text Read terms and the link terms, the span covers
     * indices 5 to 10. Null text or no match leaves the text unchanged and logs a message.
     */
    fun renderLink(linkText: String, @StringRes keyRes: Int = R.string.styles_color_secondary) {
        val startIndex = text?.indexOf(linkText)
        if (startIndex == null || startIndex == -1) {
            ClmLogger.log("CLMLabel given link text not found")
        } else {
            val spannable = SpannableString(text)
            spannable.setSpan(ForegroundColorSpan(resourcesResolver.resolveColor(keyRes)), startIndex, startIndex + linkText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    fun setStyle(@StringRes styleKey: Int) {
        setStyle(styleContainer.fromKey(styleKey))
    }

    private fun addRippleBackground() {
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        val styledAttributes = context.obtainStyledAttributes(attrs)
        val backgroundResource = styledAttributes.getResourceId(0, 0)
        setBackgroundResource(backgroundResource)
        styledAttributes.recycle()
    }

    fun setStyle(style: Style){
        // Only color and font come from the style; size and other attributes stay as set
        // elsewhere.
        setTextColor(resourcesResolver.resolveColor(style.color))
        resourcesResolver.setCLMFontOnText(style.font, this)
    }
}
