/*
 * Declares the styling and rendering contract for a prefix, price and suffix view, where
 * renderPrice defaults isPrefixEnabled to true and overriding implementations inherit that
 * default.
 */
package com.talronor.clm.mobile.bp.util.views

interface BpCustomView {
    interface BpPointsView
    {
        fun setPrefixStyle(styleKey: Int)
        fun setPriceStyle(styleKey: Int)
        fun setSuffixStyle(styleKey: Int)
        fun setStyles(prefixAndSuffixStyleKey: Int, priceStyleKey: Int)
        fun renderPrice(value: Long, isPrefixEnabled: Boolean = true)
        fun renderPrice(value: String, isPrefixEnabled: Boolean = true)
    }
}
