/*
 * A label group that shows a points or price value between a prefix and a suffix, each a CLMLabel
 * styled by an integer key. The style setters pass keys straight to the labels. Both renderPrice
 * overloads end in the String one, which writes the value text and changes the visibility of the
 * prefix only.
 */
package com.talronor.clm.mobile.bp.util.views

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class BpPointsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), BpCustomView.BpPointsView {

    private val prefix: CLMLabel
    private val value: CLMLabel
    private val suffix: CLMLabel

    /**
     * Inflates view_points into this layout, so the three labels are children of this view.
     */
    init {
        inflate(context, R.layout.view_points, this)
        layoutTransition = LayoutTransition()
        prefix = findViewById(R.id.view_points_prefix)
        value = findViewById(R.id.view_points_value)
        suffix = findViewById(R.id.view_points_suffix)
    }

    override fun setPrefixStyle(styleKey: Int) {
        prefix.setStyle(styleKey)
    }

    override fun setPriceStyle(styleKey: Int) {
        value.setStyle(styleKey)
    }

    override fun setSuffixStyle(styleKey: Int) {
        suffix.setStyle(styleKey)
    }

    /**
     * The prefix and suffix always share one style key here; use the single setters to style them
     * apart.
     */
    override fun setStyles(prefixAndSuffixStyleKey: Int, priceStyleKey: Int) {
        prefix.setStyle(prefixAndSuffixStyleKey)
        value.setStyle(priceStyleKey)
        suffix.setStyle(prefixAndSuffixStyleKey)
    }

    /**
     * Long values go through toString, so 1500 renders as "1500" with no grouping.
     */
    override fun renderPrice(value: Long, isPrefixEnabled: Boolean) {
        renderPrice(value.toString(),isPrefixEnabled)
    }

    override fun renderPrice(value: String, isPrefixEnabled: Boolean){
        // Passing false hides a prefix that an earlier call showed.
        if(isPrefixEnabled){
            prefix.visibility = VISIBLE
        } else {
            prefix.visibility = GONE
        }
        // Only the prefix is toggled; the suffix keeps its current visibility.
        this.value.setText(value)
    }
}
