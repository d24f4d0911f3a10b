/*
 * Shows one loyalty transaction's details as a screen built on ConstraintLayout. The presenter is
 * injected first, `init` then sets up the toolbar and the product list's row types, and the
 * presenter pushes view states into `render`. Each state fills a header block with the
 * transaction's fields and a list with one row per points-balance group. For four transaction type
 * codes it also fills a product list made of a title row followed by one row per product. Both
 * lists take their rows from `Renderable` objects that are built again on each `render` call.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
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
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Custom view that acts as the details view of the transactions contract and is inflated from the
 * layout held by `ENTRY`.
 */
class BpTransactionDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BpTransactionsContract.BpTransactionsDetailsView {

    companion object {
        /**
         * Navigation target that opens this screen through its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transaction_details_omv)
    }

    override lateinit var presenter: BpTransactionsContract.BpTransactionsDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The Kodein factory is keyed by this view together with its hosting fragment, so the
        // presenter is bound to this screen instance.
        presenter = injector(context).with(Pair<BpTransactionsContract.BpTransactionsDetailsView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        // Runs the contract's own `init` before the toolbar and list setup below.
        super<BpTransactionsContract.BpTransactionsDetailsView>.init()

        (findViewById<View>(R.id.screen_transactions_details_q8_toolbar) as CLMToolbar).apply {
            setTitle(this@BpTransactionDetailsScreen.context.getString(R.string.transactions_details_title))
            setState(ToolbarContract.State.BACK)
        }
        // These view-type ids must match the values returned by `getViewTypeForPos` in `render`,
        // or rows get no layout.
        findViewById<CLMListView>(R.id.screen_transactions_details_list_view).setViewTypes(listOf(
                Architecture.CLMListView.ViewType(ItemType.PRODUCT_TITLE, R.layout.item_transaction_details_title),
                Architecture.CLMListView.ViewType(ItemType.PRODUCT, R.layout.item_transaction_details_product)
        ))
    }

    /**
     * Progress visibility follows the state each time, while the header and lists are only redrawn
     * when the state carries a transaction.
     */
    override fun render(state: BpTransactionsContract.BpTransactionDetailsViewState) {
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.q8_transaction_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.q8_transaction_progress_bar).visibility = View.GONE
        }

        // With a null transaction the header block is left as it was, so it keeps any earlier
        // content.
        state.transaction?.let { renderTransactions(findViewById<View>(R.id.screen_transactions_details_item), it, state) }
        val transaction = state.transaction
        // The product list is filled only for these four type codes; for other types it is not
        // rendered at all.
        if (transaction != null && transaction.type in arrayOf("BR", "RF", "ER", "EF")) {
            findViewById<CLMListView>(R.id.screen_transactions_details_list_view).render(
                    object: Architecture.CLMListView.Renderable {
                        // One extra row for the title at position 0, so 3 products give 4 rows and
                        // positions 1 to 3 map to products[0] to products[2].
                        override val size: Int = transaction.products.size +1

                        override fun getViewTypeForPos(pos: Int): Int {
                            return if(pos == 0 ) ItemType.PRODUCT_TITLE else ItemType.PRODUCT
                        }

                        override fun bindView(view: View, pos: Int) {
                            if (pos == 0) {
                                renderProductTitle(view, transaction)
                            } else {
                                // The cast throws if a product element is not a `BpProducts`.
                                renderProduct(view, transaction.products[pos - 1] as BpTransactionDataContract.BpProducts, transaction.currencyCode)
                            }
                        }
                    }
            )
        }
    }

    /**
     * Fills the header labels and the per-group points list; fields that are empty leave their
     * label's existing text unchanged.
     */
    private fun renderTransactions(view: View, transaction: BpTransactionDataContract.BpTransaction, state: BpTransactionsContract.BpTransactionDetailsViewState) {
        findViewById<View>(R.id.screen_transactions_details_item).visibility = View.VISIBLE
        if (transaction.typeName.isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_type).text = transaction.typeName
        if (transaction.locationName.isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_location).text = BpTransactionTextUtils.createLocationText(transaction.locationName, context)
        if (transaction.date.isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_date).text = BpTransactionTextUtils.createDateText(transaction.date, context)
        // A non-empty transaction number takes precedence, and the numeric transaction id is shown
        // only in its absence.
        if (transaction.transactionNo.isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_id).text = BpTransactionTextUtils.createTransactionNoText(transaction.transactionNo, context)
        else if (transaction.transactionId.toString().isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_id).text = BpTransactionTextUtils.createTransactionIdText(transaction.transactionId.toString(), context)
        if (transaction.points.toString().isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_points).text = BpTransactionTextUtils.createPointsText(transaction.points, context)
        if (transaction.totalValue.toString().isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_money).text = BpTransactionTextUtils.createTransactionValueText(transaction.totalValue, transaction.type, context, transaction.currencyCode)

        // Both money labels end up hidden, whatever text was set on them above.
        view.findViewById<CLMLabel>(R.id.item_transaction_money).visibility = View.GONE
        view.findViewById<CLMLabel>(R.id.item_transaction_money_minus).visibility = View.GONE


        val transactionPointsBalance = transaction.pointsBalances
        // Keys are the balance name with a "+" suffix for gains and a "-" suffix for losses
        val transactionBalances = linkedMapOf<String, Double>()
        if (transactionPointsBalance.isValid()) {
            // First pass seeds a "+" and a "-" key at 0.0 for each matched decimal balance, so
            // every group name adds two adjacent entries, "+" first. A repeated ptgId reassigns
            // existing keys and keeps their original insertion position.
            transactionPointsBalance.forEach { pointBalance ->
                val balance = state.balanceGroups.firstOrNull { balance ->  balance.ptgId.toString() == pointBalance?.ptgId }
                if (pointBalance.decimal && balance != null) {
                    transactionBalances["${balance.longNameMobile}+"] = 0.0
                    transactionBalances["${balance.longNameMobile}-"] = 0.0
                }
            }

            // Second pass sums the points per sign. For example, the points 5, -2 and 3 in group
            // "Fuel" give "Fuel+" = 8.0 and "Fuel-" = -2.0. Zero counts as a gain.
            transactionPointsBalance.forEach { pointBalance ->
                val balance = state.balanceGroups.firstOrNull{ balance ->  balance.ptgId.toString() == pointBalance?.ptgId }
                if (pointBalance.decimal && balance != null) {
                    if (pointBalance.points >= 0) {
                        // The `!!` cannot fail, because the first pass seeded both keys under the
                        // same condition.
                        transactionBalances["${balance.longNameMobile}+"] = transactionBalances["${balance.longNameMobile}+"]!! + pointBalance.points
                    } else {
                        transactionBalances["${balance.longNameMobile}-"] = transactionBalances["${balance.longNameMobile}-"]!! + pointBalance.points
                    }
                }

            }
        }

        // Insertion-ordered list of (key, sum) pairs, with each group's "+" entry directly
        // followed by its "-" entry.
        val transactionBalancesList = transactionBalances.toList()
        findViewById<CLMListView>(R.id.transaction_types).setLayout(R.layout.item_transaction_type_points)
        findViewById<CLMListView>(R.id.transaction_types).render(
                object: Architecture.CLMListView.Renderable {
                    // One row per group, so two groups give 4 entries and 2 rows, and row `pos`
                    // reads entries `2*pos` and `2*pos+1`.
                    override val size: Int = transactionBalancesList.size/2

                    override fun bindView(view: View, pos: Int) {
                        if(transactionBalances.isNotEmpty()){
                            // The cast to `Transaction` throws if the transaction is not of that
                            // type.
                            renderTransactionTypes(view, Pair(transactionBalancesList[pos*2], transactionBalancesList[pos*2+1]), transaction as Transaction)
                        }else
                            findViewById<CLMListView>(R.id.transaction_types).visibility = View.GONE
                    }
                }
        )
    }


    /**
     * Binds one group row from its two entries. The label shows the key without its sign suffix,
     * the gain label shows only a sum above zero, the loss label shows only a sum below zero, and
     * the zero label shows only when both sums equal 0.0.
     */
    private fun renderTransactionTypes(view: View, transactionBalances: Pair<Pair<String, Double>, Pair<String, Double>>, transaction: Transaction) {
        val firstPair =  transactionBalances.first
        val secondPair = transactionBalances.second

        // Branch for a pair whose first entry is the gain, which is the order the map produces.
        if(firstPair.first.endsWith("+")) {
            view.findViewById<CLMLabel>(R.id.pointType).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.pointType).text = firstPair.first.dropLast(1)
            // A gain sum of exactly 0.0 hides the positive label rather than showing a zero.
            if (firstPair.second > 0){
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).text = BpTransactionTextUtils.createTransactionValueText(firstPair.second, transaction.type, context, transaction.currencyCode)
            } else view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.GONE

            if (secondPair.second < 0) {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).text = BpTransactionTextUtils.createTransactionValueText(secondPair.second, transaction.type, context, transaction.currencyCode)
            } else view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.GONE

            // With gains 0.0 and losses 0.0 only the zero label is visible, showing the formatted
            // value 0.
            if(firstPair.second == 0.0 && secondPair.second == 0.0){
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).setText(BpTransactionTextUtils.createTransactionValueText(0, transaction.type, context, transaction.currencyCode))
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.VISIBLE
            } else view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.GONE
        }
        // Mirror branch for a pair whose first entry is the loss, with the roles of the two
        // entries swapped.
        if(firstPair.first.endsWith("-")) {
            view.findViewById<CLMLabel>(R.id.pointType).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.pointType).text = firstPair.first.dropLast(1)
            if (firstPair.second <0){
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).text = BpTransactionTextUtils.createTransactionValueText(firstPair.second, transaction.type, context, transaction.currencyCode)
            } else view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.GONE

            if (secondPair.second > 0) {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).text = BpTransactionTextUtils.createTransactionValueText(secondPair.second, transaction.type, context, transaction.currencyCode)
            }else view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.GONE

            // Same zero-value rule as the gain-first branch.
            if(firstPair.second == 0.0 && secondPair.second == 0.0){
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).setText(BpTransactionTextUtils.createTransactionValueText(0, transaction.type, context, transaction.currencyCode))
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.VISIBLE
            } else view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.GONE
        }
    }

    /**
     * Fills one product row, appending the quantity suffix string resource to the quantity. The
     * row is collapsed only when the name and both number strings are all empty.
     */
    internal fun renderProduct(view: View, product: BpTransactionDataContract.BpProducts, currencyCode: String) {
        if(product.name.isEmpty()
                && product.quantity.toString().isEmpty()
                && product.value.toString().isEmpty())
            // `showView` in the other branch undoes any earlier collapse of this same row view.
            hideView(view) else {
            if (product.name.isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_details_product_title_q8).text = product.name
            if (product.quantity.toString().isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_details_product_quantity_q8).text = product.quantity.toString() + resources.getString(R.string.transactions_quantity)
            if (product.value.toString().isNotEmpty()) view.findViewById<CLMLabel>(R.id.item_transaction_details_product_value_q8).text = BpTransactionTextUtils.createMoneyText(product.value, currencyCode)
            showView(view)
        }
    }

    /**
     * The title row collapses when the transaction has no products, leaving only the (empty)
     * product rows.
     */
    internal fun renderProductTitle(view: View, transaction: BpTransactionDataContract.BpTransaction) {
        if (transaction.products.isEmpty()) hideView(
            view
        ) else {
            showView(view)
            view.findViewById<CLMLabel>(R.id.screen_transactions_details_title).setText(R.string.transactions_details_products)
            view.findViewById<CLMLabel>(R.id.screen_transactions_details_title).setStyle(BpLabelStyles.BODY_2_MEDIUM_ON_SURFACE_BLACK)
        }
    }

    /**
     * Collapses the view by setting its height to 0 rather than changing visibility, so `showView`
     * can restore it just by resetting the height.
     */
    private fun hideView(view: View) {
        val param = view.layoutParams
        param.height = 0
        view.layoutParams = param
    }

    /**
     * Resets the height to WRAP_CONTENT and reassigns the params so the new height takes effect.
     */
    private fun showView(view: View) {
        val param = view.layoutParams
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = param
    }

    /**
     * Row view-type ids shared by the registration in `init` and the lookup in `render`, so the
     * two must stay identical.
     */
    object ItemType {
        const val PRODUCT_TITLE = 11
        const val PRODUCT = 6
    }

}
