/*
 * Renders basket prices that mix loyalty point balances with a money amount into one two-colored
 * text, and also renders standalone discount and bonus-point labels. renderPrice feeds each point
 * balance and then the money amount into a fresh BpPriceBuilder. The builder collects sign and
 * value parts in order and records whether a money part was kept. Its joined text and the offset
 * of the money section go to buildPriceSpannable, which colors the text before that offset with
 * the secondary color and the rest with the accent color. The outer class's formatting helpers
 * serve both the builder and the label methods.
 */
package com.talronor.clm.mobile.bp.redemption.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import kotlin.math.abs
import kotlin.math.sign

/**
 * Strings and colors come from the given context; the resolver and both symbols are vars and can
 * be reassigned after construction.
 */
class BpPriceRenderer(val context: Context) {

    /**
     * Resolved once through the context's Kodein injector at construction, so the context must
     * provide a CLMResourcesResolver binding.
     */
    var clmResourcesResolver: CLMResourcesResolver =
        context.injector().instance<CLMResourcesResolver>()

    /**
     * Read from resources on every access rather than cached; shown for a zero discount and for
     * bonus lists with no non-zero points.
     */
    val emptyValuePlaceholder: String
        get() = context.getString(R.string.labels_redemption_basket_noPricePlaceholder)

    /**
     * Used in place of a point balance's pointType whenever that type is empty.
     */
    var defaultPointsSymbol: String = context.getString(R.string.labels_core_common_pointsSign)
    var defaultCurrencySymbol = ""

    /**
     * Points come first in list order, then money. For example, one balance of 100 with money 5.0
     * gives the parts [points, "+", money]; the money section starts at that "+", so the points
     * are secondary and "+ money" is accent. With no balances and money 0.0, the zero is still
     * shown and the whole text is accent.
     */
    fun renderPrice(
        moneyAmount: Double,
        pointBalances: List<BpBasketDataContract.Response.BpBasketPointBalance>,
        pointTypes: List<Dictionary> = emptyList(),
    ): CharSequence {
        val priceBuilder: BpPriceBuilder = BpPriceBuilder()
        pointBalances.forEach { priceBuilder.appendPointBalance(it, pointTypes) }
        priceBuilder.appendMoneyAmount(moneyAmount)

        return buildPriceSpannable(priceBuilder.build(), priceBuilder.getIndexOfMoneySection())
    }

    private fun buildPriceSpannable(
        formattedPrice: String,
        sectionSeparationIndex: Int,
    ): SpannableString = SpannableString(formattedPrice).apply {
        // An index of -1 means no money section, so the secondary span covers the whole text and
        // the accent span is empty.
        val separatorIndex = if (sectionSeparationIndex == -1) formattedPrice.length else sectionSeparationIndex
        setSpan(
            ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_secondary)),
            0,
            separatorIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        setSpan(
            ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_accent)),
            separatorIndex,
            formattedPrice.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
    }

    /**
     * Unlike BpPriceBuilder, this joins with the padded plus separator, passes each value
     * unchanged and does no dictionary lookup of point types.
     */
    private fun formatPointBalances(pointBalances: List<BpBasketDataContract.Response.BpBasketPointBalance>): String =
        pointBalances.joinToString(separator = PRICE_SECTIONS_POSITIVE_SEPARATOR) { formatSinglePointBalance(it) }

    private fun formatSinglePointBalance(
        basketPointBalance: BpBasketDataContract.Response.BpBasketPointBalance,
    ): String = basketPointBalance.run {
        ClmTextUtils.getNumberFormattedString(
            number = points,
            currencySymbol = pointType.ifEmpty { defaultPointsSymbol },
        )
    }

    private fun formatMoneyDiscount(moneyDiscount: Number): String =
        context.getString(R.string.labels_redemption_basket_discountFormat, formatMoneyAmount(moneyDiscount))

    private fun formatMoneyAmount(moneyAmount: Number): String =
        context.getString(
            R.string.labels_redemption_basket_cashFormat,
            formatMoneyAmountNumber(moneyAmount),
            defaultCurrencySymbol,
        )

    private fun formatMoneyAmountNumber(moneyAmount: Number): String = ClmTextUtils.getNumberFormattedString(
        number = moneyAmount,
        groupingUsed = true,
    )

    fun renderMoneyDiscount(moneyDiscount: Double): String {
        // Exact comparison, so only 0.0 or -0.0 yields the placeholder.
        return if (moneyDiscount == 0.0) emptyValuePlaceholder else formatMoneyDiscount(moneyDiscount)
    }

    private fun checkPointBalancesHaveNonZeroValue(
        bonusPointBalances: List<BpBasketDataContract.Response.BpBasketPointBalance>,
    ): Boolean {
        // An empty list gives false, so renderBonusPoints shows the placeholder.
        return bonusPointBalances.map { it.points }.any { it != 0L }
    }

    fun renderBonusPoints(
        bonusPointBalances: List<BpBasketDataContract.Response.BpBasketPointBalance>,
    ): String {
        return if (checkPointBalancesHaveNonZeroValue(bonusPointBalances)) {
            formatPointBalances(bonusPointBalances)
        } else {
            emptyValuePlaceholder
        }
    }

    /**
     * Use one builder per price and append all point balances before appendMoneyAmount, because
     * the money step checks whether parts already exist and getIndexOfMoneySection assumes money
     * is the last part.
     */
    inner class BpPriceBuilder {
        private val priceParts: MutableList<String> = mutableListOf()

        private var hasMoneySection = false

        fun appendPointBalance(
            pointBalance: BpBasketDataContract.Response.BpBasketPointBalance,
            pointTypes: List<Dictionary>,
        ) {
            // Sign and magnitude are split so the sign becomes its own part; Long.sign returns -1,
            // 0 or 1, and zero is treated as positive.
            val signSymbol = getSignSymbol(pointBalance.points.sign)
            val amountValue = abs(pointBalance.points)
            // Replaces the point type code with its dictionary label when a code matches, and
            // otherwise keeps the raw code.
            val pointTypeValue = pointTypes.firstOrNull { pointBalance.pointType == it.code }?.value ?: pointBalance.pointType
            appendPart(formatSinglePointBalance(BpBasketDataContract.Response.BpBasketPointBalance(amountValue, pointTypeValue)), signSymbol)
        }

        fun appendMoneyAmount(moneyAmount: Double) {
            val signSymbol = getSignSymbol(moneyAmount.sign.toInt())
            // A zero amount is kept only when nothing precedes it, so a points-only price gets no
            // "+ 0" tail while a price with no points still shows zero.
            val formattedMoneyAmount = formatPriceMoneyAmountPart(abs(moneyAmount), allowZero = priceParts.isEmpty())
            // Read by getIndexOfMoneySection; false when the money part was dropped.
            this.hasMoneySection = formattedMoneyAmount.isNotBlank()
            appendPart(formattedMoneyAmount, signSymbol)
        }

        fun build(): String {
            return priceParts.joinToString(separator = " ")
        }

        // The money section starts at the sign symbol preceding the money part, if there is one.
        fun getIndexOfMoneySection(): Int {
            return if (hasMoneySection) {
                // When a sign part precedes the money, it is the second-to-last part, so the
                // offset lands on that sign; a lone money part starts at its own text. lastIndexOf
                // takes the match nearest the end.
                val moneySectionPartIndex = if (priceParts.size > 1) priceParts.size - 2 else priceParts.size - 1
                val priceTextToLookup = priceParts[moneySectionPartIndex]
                build().lastIndexOf(priceTextToLookup)
            } else {
                -1
            }
        }

        private fun formatPriceMoneyAmountPart(moneyAmount: Number, allowZero: Boolean) =
            if (moneyAmount == 0.0 && !allowZero) "" else formatMoneyAmount(moneyAmount)

        private fun appendPart(part: String, signSymbol: String) {
            if (part.isNotBlank()) {
                // Only a leading positive part drops its sign, so the text never starts with "+"
                // but a leading negative keeps "-". Signs are trimmed because build already puts
                // spaces between parts.
                if (priceParts.isEmpty() && signSymbol == PRICE_SECTIONS_POSITIVE_SEPARATOR) {
                    priceParts.add(part)
                } else {
                    priceParts.add(signSymbol.trim())
                    priceParts.add(part)
                }
            }
        }

        private fun getSignSymbol(sign: Int): String {
            return if (sign < 0) PRICE_SECTIONS_NEGATIVE_SEPARATOR else PRICE_SECTIONS_POSITIVE_SEPARATOR
        }
    }

    companion object {
        const val PRICE_SECTIONS_POSITIVE_SEPARATOR = " + "
        const val PRICE_SECTIONS_NEGATIVE_SEPARATOR = " - "
    }
}
