/*
 * Shows the details of a redemption transaction as one scrolling list: a summary row, a products
 * section and an orders section. The presenter is resolved in inject and passes a
 * BpTransactionDetailsViewState to render. Each time, render rebuilds the list's renderable from
 * the transaction and its orders, and it maps row positions to row kinds by arithmetic on the
 * product count. The summary row holds a nested list that sums point balances per balance group
 * into positive and negative totals and shows each group's pair in one row. Empty sections and
 * rows are collapsed by setting their height to zero, not by changing visibility, through the
 * hideView and showView helpers.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details.redemption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionDetailsViewState
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract.BpOrder
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract.BpProducts
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract.BpTransaction
import com.talronor.clm.mobile.bp.transactions.presentation.util.BpTransactionTextUtils
import com.talronor.clm.mobile.bp.util.style.BpLabelStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Custom view that expects the toolbar, list and progress bar children used in init and render to
 * exist by id. The defaulted constructor arguments let it be created from XML.
 */
class BpTransactionRedemptionScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpTransactionsContract.BpTransactionsDetailsRedemptionView {

    companion object {
        /**
         * Navigation target for this screen, tied to the layout resource that holds this view.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_tranasction_details_redemption_omv)
    }

    /**
     * Set only in inject. The order rows built in render call it on click, so inject must run
     * before any order row can be tapped, or lateinit access throws.
     */
    override lateinit var presenter: BpTransactionsContract.BpTransactionsDetailsRedemptionPresenter

    override fun inject(fragment: BaseFragment) {
        super<BpTransactionsContract.BpTransactionsDetailsRedemptionView>.inject(fragment)
        // The presenter binding is looked up with this view and the hosting fragment passed
        // together as a pair, so the injector's factory receives both when building the presenter.
        presenter = injector(context)
            .with<Pair<BpTransactionsContract.BpTransactionsDetailsRedemptionView, Fragment>>(this to fragment)
            .instance()
    }

    override fun init() {
        super<BpTransactionsContract.BpTransactionsDetailsRedemptionView>.init()
        val toolbar = findViewById<CLMToolbar>(R.id.screen_transactions_details_redemption_q8_toolbar)
        toolbar.setTitle(context.getString(R.string.transactions_details_title))
        toolbar.setState(ToolbarContract.State.BACK)
        // view type ids are matched by getViewTypeForPos of the details renderable
        val listView = findViewById<CLMListView>(R.id.screen_transactions_details_redemption_q8_list_view)
        // Ids 11 and 17 inflate the same title layout, for the products heading and the orders
        // heading. renderProductTitle and renderOrdersTitle set the text that tells them apart.
        val viewTypes = listOf(
            Architecture.CLMListView.ViewType(1, R.layout.item_transaction_details),
            Architecture.CLMListView.ViewType(11, R.layout.item_transaction_details_title),
            Architecture.CLMListView.ViewType(6, R.layout.item_transaction_details_product),
            Architecture.CLMListView.ViewType(17, R.layout.item_transaction_details_title),
            Architecture.CLMListView.ViewType(18, R.layout.item_transaction_details_orders)
        )
        listView.setViewTypes(viewTypes)
    }

    override fun render(state: BpTransactionDetailsViewState) {
        // The progress bar follows the flag on every render, whether or not a transaction is
        // present.
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.q8_transaction_progress_bar).visibility = VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.q8_transaction_progress_bar).visibility = GONE
        }
        val transaction = state.transaction
        // With no transaction the list is not rendered again, so it keeps whatever it showed for
        // an earlier state.
        if (transaction != null) {
            val listView = findViewById<CLMListView>(R.id.screen_transactions_details_redemption_q8_list_view)
            // Row layout with n products and m orders: position 0 is the summary, 1 the products
            // heading, 2 to n+1 the products, n+2 the orders heading, and the rest the orders. For
            // n = 2 and m = 3 the size is 8. Positions 2 and 3 are products 0 and 1, position 4 is
            // the orders heading, and positions 5 to 7 are orders 0 to 2.
            val renderable = object : Architecture.CLMListView.Renderable {

                override fun bindView(view: View, pos: Int) {
                    when (pos) {
                        0 -> {
                            renderTransactions(view, transaction, state)
                        }

                        1 -> {
                            renderProductTitle(view, transaction)
                        }

                        in (2..transaction.products.size + 1) -> {
                            // Products start at position 2, so pos - 2 is the product index.
                            renderProduct(view, transaction.products[pos - 2] as BpProducts, transaction.currencyCode)
                        }

                        transaction.products.size + 2 -> {
                            renderOrdersTitle(view, state)
                        }

                        else -> {
                            // Orders come after the n + 3 rows before them; with 2 products,
                            // position 5 maps to order 0.
                            renderOrders(view, state.orders[pos - (transaction.products.size + 3)])
                        }
                    }
                }

                // Must agree case for case with bindView, so each row is inflated with the layout
                // its binder expects. The returned numbers are the ids registered in init.
                override fun getViewTypeForPos(pos: Int): Int {
                    return when (pos) {
                        0 -> 1
                        1 -> 11
                        in (2..transaction.products.size + 1) -> 6
                        transaction.products.size + 2 -> 17
                        else -> 18
                    }
                }

                // Counts the summary and products heading (2), the products, the orders heading
                // (1) and the orders. Both headings are always counted, even when their section is
                // empty, and then collapse themselves.
                override val size = state.orders.size + 2 + transaction.products.size + 1
            }
            listView.render(renderable)
        }
    }

    private fun renderTitle(viewTitle: View, transaction: BpTransaction) {
        viewTitle.hideView()
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderTransactions(
        viewTransaction: View,
        transaction: BpTransaction,
        state: BpTransactionDetailsViewState
    ) = with(viewTransaction) {
        // Each label is written only when its source text is non-empty; otherwise the label keeps
        // the text it already has.
        if (transaction.typeName.isNotEmpty()) {
            findViewById<CLMLabel>(R.id.item_transaction_type).text = transaction.typeName
        }
        if (transaction.date.isNotEmpty()) {
            findViewById<CLMLabel>(R.id.item_transaction_date).text =
                BpTransactionTextUtils.createDateText(transaction.date, this@BpTransactionRedemptionScreen.context)
        }
        if (transaction.locationName.isNotEmpty()) {
            findViewById<CLMLabel>(R.id.item_transaction_location).text =
                BpTransactionTextUtils.createLocationText(transaction.locationName, this@BpTransactionRedemptionScreen.context)
        }
        // The transaction number is preferred. The numeric transaction id is shown only when the
        // number is empty.
        if (transaction.transactionNo.isNotEmpty()) {
            findViewById<CLMLabel>(R.id.item_transaction_id).text =
                BpTransactionTextUtils.createTransactionNoText(transaction.transactionNo, this@BpTransactionRedemptionScreen.context)
        } else if (transaction.transactionId.toString().isNotEmpty()) {
            findViewById<CLMLabel>(R.id.item_transaction_id).text =
                BpTransactionTextUtils.createTransactionIdText(transaction.transactionId.toString(), this@BpTransactionRedemptionScreen.context)
        }
        if (transaction.points.toString().isNotEmpty()) {
            findViewById<CLMLabel>(R.id.item_transaction_points).text =
                BpTransactionTextUtils.createPointsText(transaction.points, this@BpTransactionRedemptionScreen.context)
        }
        // Maps a balance group name with a "+" or "-" suffix to that group's summed positive or
        // negative points. mutableMapOf keeps insertion order, and both keys of a group are
        // inserted together, so each "+" entry is directly followed by its "-" entry.
        val transactionTypes = mutableMapOf<String, Double>()
        if (transaction.pointsBalances.isValid()) {
            // First pass puts both keys at 0.0 for every decimal balance whose ptgId matches a
            // balance group. Because of this, the second pass can add with !! and every group
            // always has a full pair. A group matches when its ptgId as a string equals the
            // balance's ptgId.
            transaction.pointsBalances?.forEach { transactionPointBalance ->
                val balanceGroupName =
                    state.balanceGroups.find { it.ptgId.toString() == transactionPointBalance.ptgId }
                if (transactionPointBalance.decimal && balanceGroupName != null) {
                    // Groups that share the same longNameMobile share keys, so their balances are
                    // summed into one pair.
                    transactionTypes[balanceGroupName.longNameMobile + "+"] = 0.0
                    transactionTypes[balanceGroupName.longNameMobile + "-"] = 0.0
                }
            }
            // Second pass adds non-negative points to the "+" entry and negative points to the "-"
            // entry. Example: balances of 10, -4 and 2 in a group named Fuel give Fuel+ = 12.0 and
            // Fuel- = -4.0.
            transaction.pointsBalances?.forEach { transactionPointBalance ->
                val balanceGroupName =
                    state.balanceGroups.find { it.ptgId.toString() == transactionPointBalance.ptgId }
                if (transactionPointBalance.decimal && balanceGroupName != null) {
                    if (transactionPointBalance.points >= 0) {
                        transactionTypes[balanceGroupName.longNameMobile + "+"] =
                            transactionTypes[balanceGroupName.longNameMobile + "+"]!! + transactionPointBalance.points
                    } else {
                        transactionTypes[balanceGroupName.longNameMobile + "-"] =
                            transactionTypes[balanceGroupName.longNameMobile + "-"]!! + transactionPointBalance.points
                    }
                }
            }
        }
        // Flattened in insertion order. Each two neighbouring entries form one group's pair, which
        // is why the nested list has half as many rows as entries.
        val pointsList = transactionTypes.toList()
        // Every row of the nested list uses this single layout.
        viewTransaction.findViewById<CLMListView>(R.id.transaction_types).setLayout(R.layout.item_transaction_type_points)
        val renderable = object : Architecture.CLMListView.Renderable {

            override fun bindView(view: View, pos: Int) {
                if (!transactionTypes.isNullOrEmpty()) {
                    // Row pos takes entries 2*pos and 2*pos+1, the "+" and "-" totals of one
                    // group.
                    renderTransactionTypes(view, (pointsList[pos * 2] to pointsList[pos * 2 + 1]), transaction as Transaction)
                } else {
                    val listView = findViewById<CLMListView>(R.id.transaction_types)
                    listView.visibility = GONE
                }
            }

            override val size = pointsList.size / 2
        }
        findViewById<CLMListView>(R.id.transaction_types).render(renderable)
    }

    /**
     * Fills one nested row from a pair of (suffixed name, total) entries. The suffix on the first
     * entry decides which entry is the positive total and which the negative, and the name is
     * shown without its suffix. Each value label appears only when its total has the expected
     * sign, and the zero label appears only when both totals are 0.0. Example: (Fuel+, 12.0) and
     * (Fuel-, -4.0) show Fuel, 12.0 and -4.0; (Fuel+, 0.0) and (Fuel-, 0.0) show only the zero
     * label.
     */
    private fun renderTransactionTypes(
        view: View,
        transactionBalances: Pair<Pair<String, Double>, Pair<String, Double>>,
        transaction: Transaction
    ) {
        val first = transactionBalances.first
        val second = transactionBalances.second
        if (first.first.endsWith("+")) {
            view.findViewById<CLMLabel>(R.id.pointType).visibility = VISIBLE
            view.findViewById<CLMLabel>(R.id.pointType).text =
                first.first.dropLast(1)
            if (first.second > 0) {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).text = BpTransactionTextUtils.createTransactionValueText(
                    first.second,
                    transaction.type,
                    context,
                    transaction.currencyCode
                )
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = GONE
            }
            // Every label gets an explicit VISIBLE or GONE in both branches, so the row's final
            // look depends only on this pair.
            if (second.second < 0) {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).text = BpTransactionTextUtils.createTransactionValueText(
                    second.second,
                    transaction.type,
                    context,
                    transaction.currencyCode
                )
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = GONE
            }
            // If one total is zero and the other is not, only the non-zero value shows. The zero
            // label appears only when neither value label would.
            if (first.second == 0.0 && second.second == 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).text = BpTransactionTextUtils.createTransactionValueText(
                    0,
                    transaction.type,
                    context,
                    transaction.currencyCode
                )
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = VISIBLE
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = GONE
            }
        }
        // Mirror of the "+" branch for a pair whose first entry is the negative total: first is
        // checked for < 0 and second for > 0.
        if (first.first.endsWith("-")) {
            view.findViewById<CLMLabel>(R.id.pointType).visibility = VISIBLE
            view.findViewById<CLMLabel>(R.id.pointType).text =
                first.first.dropLast(1)
            if (first.second < 0) {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).text = BpTransactionTextUtils.createTransactionValueText(
                    first.second,
                    transaction.type,
                    context,
                    transaction.currencyCode
                )
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = GONE
            }
            if (second.second > 0) {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).text = BpTransactionTextUtils.createTransactionValueText(
                    second.second,
                    transaction.type,
                    context,
                    transaction.currencyCode
                )
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = GONE
            }
            if (first.second == 0.0 && second.second == 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).text = BpTransactionTextUtils.createTransactionValueText(
                    0,
                    transaction.type,
                    context,
                    transaction.currencyCode
                )
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = VISIBLE
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = GONE
            }
        }

    }

    /**
     * Collapses the orders heading when there are no orders. Text and style are set here because
     * the title layout is shared with the products heading.
     */
    private fun renderOrdersTitle(view: View, state: BpTransactionDetailsViewState) = with(view) {
        if (state.orders.isEmpty()) {
            view.hideView()
        } else {
            view.showView()
            findViewById<CLMLabel>(R.id.screen_transactions_details_title).setText(R.string.transactions_details_orders)
            findViewById<CLMLabel>(R.id.screen_transactions_details_title).setStyle(BpLabelStyles.BODY_2_MEDIUM_ON_SURFACE_BLACK)
        }
    }

    /**
     * An order with id 0 is collapsed and gets no click listener.
     */
    private fun renderOrders(view: View, order: BpOrder) = with(view) {
        if (order.orderId != 0L) {
            view.showView()
            // Tapping the row passes this order's id to the presenter's goToOrderDetailsView.
            setOnClickListener {
                this@BpTransactionRedemptionScreen.presenter.goToOrderDetailsView(order.orderId)
            }
            findViewById<CLMLabel>(R.id.item_transaction_order_id).text = order.orderId.toString()
            // Date, status and amount each toggle their label, divider (where there is one) and
            // value together, so a missing field removes its whole line.
            if (order.date.isNullOrEmpty()) {
                findViewById<CLMLabel>(R.id.item_transaction_order_date_label).visibility = GONE
                findViewById<View>(R.id.item_transaction_order_date_divider).visibility = GONE
                findViewById<CLMLabel>(R.id.item_transaction_order_date).visibility = GONE
            } else {
                findViewById<CLMLabel>(R.id.item_transaction_order_date_label).visibility = VISIBLE
                findViewById<View>(R.id.item_transaction_order_date_divider).visibility = VISIBLE
                findViewById<CLMLabel>(R.id.item_transaction_order_date).visibility = VISIBLE
                findViewById<CLMLabel>(R.id.item_transaction_order_date).text =
                    BpTransactionTextUtils.createSimpleDateText(order.date!!)
            }
            if (!order.statusName.isNullOrEmpty()) {
                findViewById<CLMLabel>(R.id.item_transaction_order_status_label).visibility = VISIBLE
                findViewById<View>(R.id.item_transaction_order_status_divider).visibility = VISIBLE
                findViewById<CLMLabel>(R.id.item_transaction_order_status).visibility = VISIBLE
                findViewById<CLMLabel>(R.id.item_transaction_order_status).text = order.statusName
            } else {
                findViewById<CLMLabel>(R.id.item_transaction_order_status_label).visibility = GONE
                findViewById<View>(R.id.item_transaction_order_status_divider).visibility = GONE
                findViewById<CLMLabel>(R.id.item_transaction_order_status).visibility = GONE
            }
            // The amount text is built from both total points and total money. An empty result
            // hides the amount label and value.
            val orderMoneyAmount =
                BpTransactionTextUtils.createOrderAmount(order.totalPoints, order.totalMoney, this@BpTransactionRedemptionScreen.context)
            if (orderMoneyAmount.isNotEmpty()) {
                findViewById<CLMLabel>(R.id.item_transaction_order_amount_label).visibility = VISIBLE
                findViewById<CLMLabel>(R.id.item_transaction_order_amount).visibility = VISIBLE
                findViewById<CLMLabel>(R.id.item_transaction_order_amount).text = orderMoneyAmount
            } else {
                findViewById<CLMLabel>(R.id.item_transaction_order_amount_label).visibility = GONE
                findViewById<CLMLabel>(R.id.item_transaction_order_amount).visibility = GONE
            }
        } else {
            view.hideView()
        }
    }

    /**
     * Collapses the row only when the name, quantity text and value text are all empty. Otherwise
     * each non-empty field is written and the row is expanded again.
     */
    private fun renderProduct(viewProduct: View, product: BpProducts, currencyCode: String) = with(viewProduct) {

        if (product.name.isEmpty() && product.quantity.toString().isEmpty() && product.value.toString().isEmpty()) {
            viewProduct.hideView()

        } else {
            if (product.name.isNotEmpty()) {
                findViewById<CLMLabel>(R.id.item_transaction_details_product_title_q8).text = product.name
            }

            if (product.quantity.toString().isNotEmpty()) {
                // The transactions_quantity string is appended right after the number, with no
                // separator added here.
                findViewById<CLMLabel>(R.id.item_transaction_details_product_quantity_q8).text =
                    product.quantity.toString() + this@BpTransactionRedemptionScreen.resources.getString(R.string.transactions_quantity)
            }
            if (product.value.toString().isNotEmpty()) {
                // Money is formatted with the transaction's currency code, passed in from render.
                findViewById<CLMLabel>(R.id.item_transaction_details_product_value_q8).text =
                    BpTransactionTextUtils.createMoneyText(product.value, currencyCode)
            }

            viewProduct.showView()
        }
    }

    /**
     * Collapses the heading when the transaction has no products. Text and style are set here
     * because the layout is shared with the orders heading.
     */
    private fun renderProductTitle(view: View, transaction: BpTransaction) = with(view) {
        if (transaction.products.isEmpty()) {
            view.hideView()
        } else {
            view.showView()
            findViewById<CLMLabel>(R.id.screen_transactions_details_title).setText(R.string.transactions_details_products)
            findViewById<CLMLabel>(R.id.screen_transactions_details_title).setStyle(BpLabelStyles.BODY_2_MEDIUM_ON_SURFACE_BLACK)
        }
    }

    /**
     * Collapses the view by setting its layout height to 0 instead of changing its visibility.
     * Assigning layoutParams back makes the view request a new layout, so the change takes effect.
     */
    private fun View.hideView() {
        val params = layoutParams
        params.height = 0
        layoutParams = params
    }

    /**
     * Undoes hideView by restoring WRAP_CONTENT height. Any fixed height from the layout XML is
     * replaced.
     */
    private fun View.showView() {
        val params = layoutParams
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        layoutParams = params
    }

}
