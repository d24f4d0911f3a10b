/*
 * Builds the display strings for transaction screens from raw values. Dates go through
 * BpDateUtils, and prefixes and formats come from string resources resolved through the Context
 * each caller passes in. Money uses the default-locale currency formatter. The methods keep no
 * state and do not depend on each other, except that createTransactionValueText hands a fixed set
 * of type codes to createMoneyText. createPointsText returns a SpannableString whose whole text
 * takes one color, chosen by whether the points are zero, positive or negative.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.BpDateUtils
import java.text.NumberFormat
import java.util.Currency

object BpTransactionTextUtils {

    fun createDateText(date: String, context: Context) =
        context.getString(R.string.transactions_date_prefix, BpDateUtils.dateTimeFormatterString(date))

    fun createLocationText(location: String, context: Context) =
        context.getString(R.string.transactions_location_prefix, location)

    fun createSimpleDateText(date: String) =
        BpDateUtils.dateFormatterString(date)

    fun createTransactionIdText(transactionId: String, context: Context) =
        context.getString(R.string.transactions_transaction_id_prefix, transactionId)

    /**
     * Here the resource is read without format arguments and the number is appended after it,
     * unlike the other prefix helpers.
     */
    fun createTransactionNoText(transactionNo: String, context: Context) =
        context.getString(R.string.transactions_transaction_no_prefix) + transactionNo

    /**
     * There are three outcomes. Zero is shown unsigned in the light on-surface color. Positive
     * values get the plus-sign resource prepended and the primary color. Negative values get the
     * red color, so -50 is formatted as "-50" in red.
     */
    fun createPointsText(points: Long, context: Context): SpannableString {
        if (points == 0L) {
            val emptyLabelText = context.getString(R.string.transactions_points_format, "0")
            val emptyLabelSpannable =
                SpannableString(emptyLabelText).apply {
                    setSpan(
                        ForegroundColorSpan(context.getColor(R.color.on_surface_light_color)),
                        0,
                        emptyLabelText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            return SpannableString(emptyLabelSpannable)
        } else {
            // Negatives need no added sign because points.toString() already starts with "-".
            val sign =
                if (points > 0) context.getString(R.string.transactions_points_plus) else ""
            val pointsLabelText = sign + context.getString(R.string.transactions_points_format,
                points.toString())
            val pointsLabelSpannable =
                SpannableString(pointsLabelText).apply {
                    val color = if (points < 0) {
                        R.color.on_surface_red_color
                    } else {
                        R.color.primary_color
                    }
                    // The span runs from 0 to the full length, so the sign is colored too; with
                    // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge would stay
                    // uncolored.
                    setSpan(
                        ForegroundColorSpan(context.getColor(color)),
                        0,
                        pointsLabelText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            return pointsLabelSpannable
        }
    }

    /**
     * The default locale decides symbol placement and separators, while the currency code picks
     * the symbol. A blank code falls back to EUR. A non-blank unknown code makes
     * Currency.getInstance throw IllegalArgumentException. At most two decimals are kept, so 3.456
     * prints as 3.46.
     */
    fun createMoneyText(value: Number, currencyCode: String = "EUR") =
        NumberFormat.getCurrencyInstance().apply {
            maximumFractionDigits = 2
            currency = Currency.getInstance(currencyCode.ifBlank { "EUR" })
        }.format(value)

    /**
     * Only the listed codes produce a money string. Every other code, including an unknown one,
     * ignores value and shows the empty-value resource.
     */
    fun createTransactionValueText(value: Number, type: String, context: Context, currencyCode: String) =
        when(type) {
            // Transaction types that carry a monetary value
            "BR", "EF", "EM", "ER", "PC", "PE", "RF" -> createMoneyText(value, currencyCode)
             else -> context.getString(R.string.transactions_empty_value)
        }

    fun createCouponsStatusText(status: String, context: Context) =
        context.getString(R.string.transactions_details_voucher_status, status)

    /**
     * One of three format resources is chosen by which of points and money is nonzero. If both are
     * zero the builder stays empty and "" is returned. Money goes through Double.toString, so 5.0
     * appears as "5.0", not as currency.
     */
    fun createOrderAmount(points: Long, money: Double, context: Context) =
        StringBuilder().apply {
            if (points != 0L && money != 0.0) {
                this.append(
                    context.getString(
                        R.string.transactions_details_order_amount_format_points_money,
                        points.toString(),
                        money.toString()
                    )
                )
            } else if (points != 0L && money == 0.0) {
                this.append(
                    context.getString(
                        R.string.transactions_details_order_amount_format_points,
                        points.toString()
                    )
                )
            } else if (points == 0L && money != 0.0) {
                this.append(
                    context.getString(
                        R.string.transactions_details_order_amount_format_money,
                        money.toString()
                    )
                )
            }
        }.toString()
}
