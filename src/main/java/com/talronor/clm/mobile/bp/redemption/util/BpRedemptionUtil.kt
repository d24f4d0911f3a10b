/*
 * Colors price text for redemption screens, formats a price number and picks a default country
 * code from the build flavor. Both renderPriceText overloads use the resolver's secondary color
 * for points and the accent color for money. The first writes directly into a CLMRadioButton, and
 * the second returns a SpannableString for the caller to place.
 */
package com.talronor.clm.mobile.bp.redemption.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import java.text.DecimalFormat

object BpRedemptionUtil {

    fun renderPriceText(points: String, clmRadioButton: CLMRadioButton, styleResolver: CLMResourcesResolver) {
        val priceSpannable = SpannableString(points)
        priceSpannable.setSpan(
            ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_secondary)),
            0,
            points.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        clmRadioButton.setRadioButtonTextAligment(6)
        clmRadioButton.radioButton.setText(priceSpannable, TextView.BufferType.SPANNABLE)
        // getDimension already returns pixels, so the size is applied with the pixel unit.
        clmRadioButton.radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, clmRadioButton.context.resources.getDimension(R.dimen.font_medium))
    }

    fun renderPriceText(points: String, money: String, styleResolver: CLMResourcesResolver, context: Context): SpannableString {
        val text = when {
            // When only one of points or money is non-empty, that value is used alone without the
            // combining format.
            points.isNotEmpty() && money.isNotEmpty() -> context.getString(R.string.labels_redemption_basket_priceFormat, points, money)
            points.isEmpty() -> if (money.isNotEmpty()) money else ""
            else -> points
        }

        val priceSpannable = SpannableString(text)

        // indexOf finds the first occurrence of the money text, and the accent span starts there;
        // if money is empty or absent from the text, the whole text stays secondary.
        val moneySignIndex = if (money.isEmpty()) -1 else text.indexOf(money)
        val colorSeparationIndex = if (moneySignIndex == -1) text.length else moneySignIndex

        priceSpannable.setSpan(
            ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_secondary)),
            0,
            colorSeparationIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        priceSpannable.setSpan(
            ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_accent)),
            colorSeparationIndex,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return priceSpannable
    }

    fun formatPriceText(price: Double?): String {
        // At most one decimal digit, using the default locale's symbols: 12.0 gives "12" and 12.34
        // gives "12.3"; null gives an empty string.
        val formatter = DecimalFormat("0.#")
        return if (price == null) "" else formatter.format(price)
    }

    fun defaultCountryCode(context: Context): String {
        // Any flavor other than the two listed falls back to PL.
        val flavor = context.injector().instance<BpBuildConfig>().flavor
        return when (flavor) {
            "bpPt" -> "PT"
            "bpEs" -> "ES"
            else -> "PL"
        }
    }
}
