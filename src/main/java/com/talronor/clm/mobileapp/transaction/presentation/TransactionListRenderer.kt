/*
 * Fills one transaction list row from a Transaction: formatted date, type name, signed and
 * coloured points, a signed currency total and, optionally, a rounded image. It is a single
 * stateless call that looks up each child view by id on every bind.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.setTextIfNotSame
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

/**
 * Binds one transaction row. Date and type are written only when non-empty, so a reused row keeps
 * the previous item's text for those fields; zero points or a zero total clear their field.
 */
object TransactionListRenderer {
    /**
     * The row view must contain all five ids used below. When an image renderer is given, imageId
     * defaults to 0 and is passed on as the string "0".
     */
    fun render(view: View, transaction: Transaction, defaultCurrencySymbol: String, imageId: Long? = 0L, imageRenderer: ImageRenderer? = null) {
        with(transaction) {
            if (date != "") {
                view.findViewById<CLMLabel>(R.id.transactionItemDate).setTextIfNotSame(TransactionDetailsScreen.getDateFormatted(date))
            }

            if (typeName != "") {
                view.findViewById<CLMLabel>(R.id.transactionItemType).setTextIfNotSame(typeName)
            }

            // Positive points get the primary colour and a leading plus, e.g. 25 becomes "+25"
            // followed by the points sign. Negative points keep their own minus and get the error
            // colour.
            if (points != 0L) {
                points.let {
                    if (points > 0) {
                        view.findViewById<CLMLabel>(R.id.transactionItemPoints).setTextColor(ContextCompat.getColor(view.context, R.color.primary_color))
                        view.findViewById<CLMLabel>(R.id.transactionItemPoints).setTextIfNotSame("+${points} ${view.context.getString(R.string.labels_core_common_pointsSign)}")
                    } else {
                        view.findViewById<CLMLabel>(R.id.transactionItemPoints).setTextColor(ContextCompat.getColor(view.context, R.color.error_color))
                        view.findViewById<CLMLabel>(R.id.transactionItemPoints).setTextIfNotSame("${points} ${view.context.getString(R.string.labels_core_common_pointsSign)}")
                    }
                }
            } else {
                // Zero points blank the text, but the colour stays whatever the row had before.
                view.findViewById<CLMLabel>(R.id.transactionItemPoints).setTextIfNotSame("")
            }

            // Sign and colour run opposite to points: a positive total gets a prepended "-" and
            // the error colour, e.g. 12.5 shows as "-" plus its formatted string. A negative total
            // gets the primary colour and relies on the formatter for its sign.
            if (totalValue != 0f) {
                var minus = ""
                if (totalValue > 0) {
                    view.findViewById<CLMLabel>(R.id.transactionItemValue)
                            .setTextColor(ContextCompat.getColor(view.context, R.color.error_color))
                    minus = "-"
                } else view.findViewById<CLMLabel>(R.id.transactionItemValue)
                        .setTextColor(ContextCompat.getColor(view.context, R.color.primary_color))

                val valueText = "$minus${ClmTextUtils.getNumberFormattedString(totalValue, currencySymbol = defaultCurrencySymbol)}"
                view.findViewById<CLMLabel>(R.id.transactionItemValue).setTextIfNotSame(valueText)
            } else {
                view.findViewById<CLMLabel>(R.id.transactionItemValue).setTextIfNotSame("")
            }

            // The image is touched only when a renderer is passed; a null imageId reaches
            // renderRounded as a null key.
            imageRenderer?.let {
                val image: ImageView = view.findViewById(R.id.transactionItemImage)
                imageRenderer.renderRounded(image, imageId?.toString(), 100f, placeholder = R.drawable.placeholder_rounded_small)
            }
        }
    }
}
