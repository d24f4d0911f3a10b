package com.talronor.clm.mobileapp.core.util

import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Text helpers shared by the screens: numbers shown with separators and a unit or sign, and HTML
 * bodies turned into styled text.
 */
object ClmTextUtils {

    /**
     * [number] formatted with [pattern] when given, otherwise with up to [fractionalDigits]
     * decimals (always that many when [showTrailingZeros]) and [groupingSeparator] between
     * thousands when [groupingUsed]. The unit, currency symbol or value sign follows the number,
     * after [separator] when [withSpace]. Digits beyond the shown ones are rounded half up, or
     * cut off when [roundDown]. A null number gives an empty text.
     */
    fun getNumberFormattedString(
        number: Number?,
        pattern: String? = null,
        decimalSeparator: Char = ',',
        separator: Char = ' ',
        unit: String = "",
        isInteger: Boolean = false,
        withSpace: Boolean = true,
        currencySymbol: String = "",
        valueSign: String = "",
        groupingSeparator: Char = ' ',
        groupingUsed: Boolean = true,
        showTrailingZeros: Boolean = false,
        fractionalDigits: Int = 2,
        roundDown: Boolean = false
    ): String {
        // A null number returns before any formatter is built.
        number ?: return ""
        val symbols = DecimalFormatSymbols().apply {
            this.decimalSeparator = decimalSeparator
            this.groupingSeparator = groupingSeparator
        }
        // The base pattern groups by thousands, and the fraction limits below replace its zero
        // decimals. With the defaults, 1234.5 gives "1 234,5".
        val format = if (pattern != null) DecimalFormat(pattern, symbols) else DecimalFormat("#,##0", symbols).apply {
            isGroupingUsed = groupingUsed
            maximumFractionDigits = if (isInteger) 0 else fractionalDigits
            minimumFractionDigits = if (showTrailingZeros && !isInteger) fractionalDigits else 0
        }
        // The rounding mode applies to a given pattern as well. With two decimals, 2.567 gives
        // "2,57", or "2,56" with roundDown.
        format.roundingMode = if (roundDown) RoundingMode.DOWN else RoundingMode.HALF_UP
        val value = when {
            // For integers the value is rounded before formatting. roundDown uses floor, so -1.5
            // becomes -2, not -1. Otherwise Math.round applies: 2.5 gives 3 and -2.5 gives -2.
            !isInteger -> number.toDouble()
            roundDown -> Math.floor(number.toDouble())
            else -> Math.round(number.toDouble()).toDouble()
        }
        // Only the first non-empty of unit, currency symbol and sign is shown: unit "kg" with sign
        // "+" gives "5 kg".
        val suffix = listOf(unit, currencySymbol, valueSign).firstOrNull { it.isNotEmpty() } ?: ""
        val text = format.format(value)
        return when {
            suffix.isEmpty() -> text
            withSpace -> "$text$separator$suffix"
            else -> "$text$suffix"
        }
    }

    /**
     * Null HTML gives empty styled text.
     */
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
