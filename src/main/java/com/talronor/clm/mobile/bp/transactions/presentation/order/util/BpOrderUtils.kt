/*
 * Builds display strings for orders from string resources: quantity with price, price alone, and a
 * payment method's name looked up by its code. Each price builder picks one format by whether
 * points and money are zero. It returns an empty string when no case applies.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.order.util

import android.content.Context
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary

object BpOrderUtils {

    /**
     * Only quantities above one produce text. A quantity of 0 or 1, or points and money both zero,
     * yields an empty string. For example, quantity 3, points 100 and money 0.0 use
     * order_quantity_points_format with "3" and "100".
     */
    fun createOrderQuantityAndAmount(quantity: Long, points: Long, money: Double, context: Context): String {

        var orderQuantity = StringBuilder()

        if (quantity > 1){

            when {
                // Money is compared exactly with 0.0 and formatted with Double.toString, so 10.0
                // is passed as "10.0".
                points != 0L && money != 0.0 -> {
                    orderQuantity.append(
                        context.getString(
                            R.string.order_quantity_points_amount_format,
                            quantity.toString(),
                            points.toString(),
                            money.toString()
                        )
                    )
                }

                points != 0L && money == 0.0 -> {
                    orderQuantity.append(
                        context.getString(
                            R.string.order_quantity_points_format,
                            quantity.toString(),
                            points.toString()
                        )
                    )
                }

                points == 0L && money != 0.0 -> {
                    orderQuantity.append(
                        context.getString(
                            R.string.order_quantity_amount_format,
                            quantity.toString(),
                            money.toString()
                        )
                    )
                }
            }

        }

        return orderQuantity.toString()

    }

    /**
     * Same case choice as above but with no quantity check. Points 50 and money 2.5 give
     * order_amount_format_points_money with "50" and "2.5", while both zero give an empty string.
     */
    fun createOrderPointsAmount(points: Long, money: Double, context: Context): String {

        var orderPointsAmount = StringBuilder()

        when {
            points != 0L && money != 0.0 -> {
                orderPointsAmount.append(
                    context.getString(
                        R.string.order_amount_format_points_money,
                        points.toString(),
                        money.toString()
                    )
                )
            }

            points != 0L && money == 0.0 -> {
                orderPointsAmount.append(
                    context.getString(
                        R.string.order_amount_format_points,
                        points.toString()
                    )
                )
            }

            points == 0L && money != 0.0 -> {
                orderPointsAmount.append(
                    context.getString(
                        R.string.order_amount_format_money,
                        money.toString()
                    )
                )
            }
        }

        return orderPointsAmount.toString()

    }

    /**
     * Scans every entry without stopping, so when several entries share the code the last match
     * wins. No match, or a matching entry with a null value, gives an empty string.
     */
    fun createPaymentMethodName(paymentMethods: List<BpDictionary>, paymentMethodCode: String?): String {

        var methodName = ""

        paymentMethods.forEach { method ->
            if (method.code == paymentMethodCode){
                methodName = method.value ?: ""
            }
        }

        return methodName

    }

}
