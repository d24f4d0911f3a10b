/*
 * Implements the transactions screen as a ConstraintLayout that a presenter drives through
 * BpTransactionsContract. inject supplies the lateinit presenter and must run before any row is
 * clicked, because clicks call it. init sets up the toolbar, the two row layouts and the list
 * divider. Input leaves as Observables (trimmed search text and filter icon clicks), and the
 * presenter sends back a whole BpTransactionViewState through render. render sets progress, the
 * filter badge and the empty view, then rebinds every row as a loyalty or payment transaction;
 * loyalty rows hold a nested list with one row per points group, showing that group's summed
 * positive and negative amounts.
 */
package com.talronor.clm.mobile.bp.transactions.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.presentation.util.BpTransactionTextUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class BpTransactionsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpTransactionsContract.BpTransactionsView {

    /**
     * Set only by inject; reading it earlier, for example from a row click before inject ran,
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpTransactionsContract.BpTransactionsPresenter

    companion object {
        /**
         * Navigation point that carries this screen's layout resource, shared through the
         * companion so callers need no instance.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transactions_omv)
    }

    override fun inject(fragment: BaseFragment) {
        // Kodein looks up a presenter factory keyed by the argument's type, so the Pair's type
        // arguments are written out to make its static type Pair<BpTransactionsView, Fragment>
        // rather than the screen's own class.
        presenter = context.injector()
            .with(Pair<BpTransactionsContract.BpTransactionsView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        // Runs the contract interface's default init before the screen-specific setup below.
        super<BpTransactionsContract.BpTransactionsView>.init()
        findViewById<CLMToolbar>(R.id.screen_transactions_q8_toolbar)
            .setTitle(context.getString(R.string.transactions_title))
        // View type 1: loyalty transaction, 16: payment transaction
        findViewById<CLMListView>(R.id.screen_transactions_q8_list_view).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(
                    BpTransactionsContract.VIEW_TYPE_TRANSACTIONS,
                    R.layout.item_transaction_list
                ),
                Architecture.CLMListView.ViewType(
                    BpTransactionsContract.VIEW_TYPE_TRANSACTIONS_PAYMENT, R.layout.item_transaction_payment_list_q8
                )
            )
        )
        // Vertical orientation draws a divider below each row of the vertical transaction list.
        val itemDecoration = DividerItemDecoration(
            findViewById<CLMListView>(R.id.screen_transactions_q8_list_view).context,
            DividerItemDecoration.VERTICAL
        )
        // The !! throws if the divider drawable cannot be resolved, so a missing resource fails
        // here and not later during drawing.
        val divider =
            ContextCompat.getDrawable(
                findViewById<CLMListView>(R.id.screen_transactions_q8_list_view).context,
                R.drawable.divider_horizontal
            )!!
        // Replaces the decoration's default theme divider with this drawable.
        itemDecoration.setDrawable(divider)
        // Each call adds one more decoration, so repeated init calls would stack dividers on the
        // same list.
        findViewById<CLMListView>(R.id.screen_transactions_q8_list_view).addItemDecoration(itemDecoration)
    }

    /**
     * skipInitialValue drops the text emitted on subscription, so the presenter sees only edits;
     * trimming turns "  shell " into "shell" and whitespace-only input into "".
     */
    override fun searchTextChanged(): Observable<String> =
        RxTextView.textChanges(findViewById<EditText>(R.id.location_search_search_edit_text)).skipInitialValue()
            .map { it.toString().trim() }

    /**
     * Emits one item per tap on the filter icon; the item's value carries no meaning.
     */
    override fun onFilterIconPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMTintableImageView>(R.id.screen_transaction_filter_icon))

    override fun render(state: BpTransactionsContract.BpTransactionViewState) {
        // Progress uses GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        if (state.isProgress) {
            findViewById<ProgressBar>(R.id.q8_transaction_list_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.q8_transaction_list_progress_bar).visibility = View.GONE
        }
        // A count above zero gives the filter background and shows the number, for example 3
        // becomes "3"; zero or below switches to the transparent background and hides the count.
        if (state.activeFilter > 0) {
            findViewById<LinearLayout>(R.id.screen_transaction_filter_on).background =
                context.getDrawable(R.drawable.background_filter)
            findViewById<CLMLabel>(R.id.screen_transaction_filter_number).visibility = View.VISIBLE
            findViewById<CLMLabel>(R.id.screen_transaction_filter_number).text = state.activeFilter.toString()
        } else {
            findViewById<LinearLayout>(R.id.screen_transaction_filter_on).background =
                context.getDrawable(R.drawable.background_filter_transparent)
            findViewById<CLMLabel>(R.id.screen_transaction_filter_number).visibility = View.GONE
        }
        // The empty view is hidden when transactions exist and shown again when the list becomes
        // empty.
        if (state.sortedTransactions.isNotEmpty()) {
            findViewById<ConstraintLayout>(R.id.screen_transactions_q8_empty_view).visibility = View.GONE
            findViewById<CLMListView>(R.id.screen_transactions_q8_list_view).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.screen_transactions_q8_empty_view).visibility = View.VISIBLE
            findViewById<CLMListView>(R.id.screen_transactions_q8_list_view).visibility = View.GONE
        }

        // The Renderable captures this state, so every later bind or click reads the list from the
        // most recent render call.
        findViewById<CLMListView>(R.id.screen_transactions_q8_list_view).render(object : Architecture.CLMListView.Renderable {
            // Fixed when the object is built; a new list length reaches the view only through the
            // next render.
            override val size = state.sortedTransactions.size

            // Any element that is a Transaction is bound as a loyalty row; every other element is
            // treated as a payment row.
            override fun getViewTypeForPos(position: Int): Int =
                if (state.sortedTransactions[position] is Transaction) BpTransactionsContract.VIEW_TYPE_TRANSACTIONS else BpTransactionsContract.VIEW_TYPE_TRANSACTIONS_PAYMENT

            override fun bindView(view: View, position: Int) {
                when (getViewTypeForPos(position)) {
                    BpTransactionsContract.VIEW_TYPE_TRANSACTIONS -> {
                        val item = state.sortedTransactions[position]
                        this@BpTransactionsScreen.renderTransactions(view, item, position, state)
                    }
                    BpTransactionsContract.VIEW_TYPE_TRANSACTIONS_PAYMENT -> {
                        // The cast throws ClassCastException if a non-Transaction element is not a
                        // BpMobileTransaction, so the list must hold only these two kinds.
                        val item = state.sortedTransactions[position] as BpPaymentDataContract.BpMobileTransaction
                        renderPaymentTransaction(view, item)
                    }
                }
            }

            // Loyalty rows pass the whole Transaction to the presenter; payment rows pass only
            // mobileTransactionId.
            override fun onItemClick(item: View, position: Int) {
                when (getViewTypeForPos(position)) {
                    BpTransactionsContract.VIEW_TYPE_TRANSACTIONS -> {
                        val transaction = state.sortedTransactions[position] as Transaction
                        presenter.toDetails(transaction)
                    }
                    BpTransactionsContract.VIEW_TYPE_TRANSACTIONS_PAYMENT -> {
                        val transaction = state.sortedTransactions[position] as BpPaymentDataContract.BpMobileTransaction
                        presenter.toPaymentDetails(transaction.mobileTransactionId)
                    }
                }
            }

        })
    }

    /**
     * Fills one payment row. Every field is set on each bind, so a recycled row keeps nothing from
     * a previous item.
     */
    private fun renderPaymentTransaction(
        view: View,
        qEightMobileTransaction: BpPaymentDataContract.BpMobileTransaction
    ) {
        view.findViewById<CLMLabel>(R.id.item_transaction_payment_q8_type).text =
            qEightMobileTransaction.typeName
        view.findViewById<CLMLabel>(R.id.item_transaction_payment_q8_date).text =
            BpTransactionTextUtils.createDateText(qEightMobileTransaction.processDate, context)
        view.findViewById<CLMLabel>(R.id.item_transaction_payment_q8_id).text =
            BpTransactionTextUtils.createTransactionIdText(
                qEightMobileTransaction.mobileTransactionId.toString(),
                context
            )
        // "FINISHED" and "FAILED" get the dark style; any other status string, including an
        // unknown one, gets the primary style.
        when (qEightMobileTransaction.status) {
            "FINISHED", "FAILED" ->
                view.findViewById<CLMLabel>(R.id.item_transaction_payment_q8_status)
                    .setStyle(R.string.styles_label_header3_onSurface_dark)
            else ->
                view.findViewById<CLMLabel>(R.id.item_transaction_payment_q8_status)
                    .setStyle(R.string.styles_label_header3_onSurface_primary)
        }
        // Status text comes from statusName, while status only picks the style.
        view.findViewById<CLMLabel>(R.id.item_transaction_payment_q8_status).text =
            qEightMobileTransaction.statusName
    }

    /**
     * Binds one loyalty row and builds its nested list of per-group point totals;
     * positionTransaction is the row's index in state.sortedTransactions and is reused by nested
     * clicks.
     */
    private fun renderTransactions(
        viewTransaction: View,
        transaction: BpTransactionDataContract.BpTransaction,
        positionTransaction: Int,
        state: BpTransactionsContract.BpTransactionViewState
    ) {
        // Empty fields clear the label, so a recycled item view keeps no text bound from an
        // earlier item.
        if (transaction.typeName.isNotEmpty())
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_type).text =
                transaction.typeName
        else
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_type).text = ""
        if (transaction.locationName.isNotEmpty())
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_location).text =
                BpTransactionTextUtils.createLocationText(transaction.locationName, context)
        else
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_location).text = ""
        if (transaction.date.isNotEmpty())
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_date).text =
                BpTransactionTextUtils.createDateText(transaction.date, context)
        else
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_date).text = ""
        // transactionNo takes precedence, and the numeric transactionId is shown only when
        // transactionNo is empty.
        if (transaction.transactionNo.isNotEmpty())
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_id).text =
                BpTransactionTextUtils.createTransactionNoText(transaction.transactionNo, context)
        else if (transaction.transactionId.toString().isNotEmpty())
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_id).text =
                BpTransactionTextUtils.createTransactionIdText(
                    transaction.transactionId.toString(),
                    context
                )

        if (transaction.points.toString().isNotEmpty()) {
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_points).text =
                BpTransactionTextUtils.createPointsText(transaction.points, context)
        }

        // Keys are a group's longNameMobile plus "+" or "-". mutableMapOf keeps insertion order,
        // and putting an existing key does not move it, so each group's "+" entry is directly
        // followed by its "-" entry.
        val transactionBalances = mutableMapOf<String, Double>()
        // When pointsBalances fails isValid() the map stays empty and the nested list gets size 0.
        if (transaction.pointsBalances.isValid()) {

            // First pass seeds both buckets at 0.0 for each decimal balance whose ptgId matches a
            // group, comparing the group's ptgId as a string, so group id 12 matches "12".
            for (pointsBalance in transaction.pointsBalances) {
                val balance =
                    state.balanceGroups.firstOrNull { "${it.ptgId}" == pointsBalance?.ptgId }

                if (pointsBalance.decimal && balance != null) {
                    transactionBalances.put("${balance.longNameMobile}+", 0.0)
                    transactionBalances.put("${balance.longNameMobile}-", 0.0)
                }
            }
            // Second pass adds each amount into its group's bucket, with zero going to "+". The !!
            // holds because the first pass seeded the same keys under the same conditions.
            // Example: group "Fuel" with 10, -4 and 5 gives "Fuel+" = 15.0 and "Fuel-" = -4.0.
            for (pointsBalance in transaction.pointsBalances) {
                val balance =
                    state.balanceGroups.firstOrNull { "${it.ptgId}" == pointsBalance?.ptgId }

                if (pointsBalance.decimal) {
                    if (balance != null) {
                        if (pointsBalance.points >= 0) {
                            transactionBalances.put(
                                "${balance.longNameMobile}+",
                                transactionBalances["${balance.longNameMobile}+"]!! + pointsBalance.points
                            )
                        } else {
                            transactionBalances.put(
                                "${balance.longNameMobile}-",
                                transactionBalances["${balance.longNameMobile}-"]!! + pointsBalance.points
                            )
                        }
                    }
                }
            }
        }

        // Example: [("Fuel+", 15.0), ("Fuel-", -4.0)], with each group at an even index followed
        // by its odd index.
        val transactionBalancesList = transactionBalances.toList()

        // Nested rows use the point-type layout, which holds the group name plus positive,
        // negative and zero value labels.
        viewTransaction.findViewById<CLMListView>(R.id.transaction_types).setLayout(R.layout.item_transaction_type_points)

        viewTransaction.findViewById<CLMListView>(R.id.transaction_types).render(object : Architecture.CLMListView.Renderable {
            // One nested row per group: four entries, meaning two groups, give size 2.
            override val size = transactionBalancesList.size / 2

            // Nested row p pairs entries 2p and 2p+1, which the insertion order guarantees belong
            // to the same group.
            override fun bindView(view: View, position: Int) {
                if (transactionBalances.isNotEmpty())
                    renderTransactionTypes(
                        view,
                        transactionBalancesList[position * 2] to transactionBalancesList[position * 2 + 1],
                        transaction
                    )
                else
                    this@BpTransactionsScreen.findViewById<CLMListView>(R.id.transaction_types).visibility = View.GONE
            }

            // A tap on a nested row opens the details of the enclosing transaction, found by the
            // outer row's position.
            override fun onItemClick(item: View, position: Int) {
                val clickedTransaction = state.sortedTransactions[positionTransaction] as Transaction
                presenter.toDetails(clickedTransaction)
            }

        })
    }

    /**
     * Shows one group's totals. The first key's suffix decides which value feeds which label.
     * Every label's visibility is set on each bind, so recycled rows keep no earlier group's
     * values.
     */
    private fun renderTransactionTypes(
        view: View,
        transactionBalances: Pair<Pair<String, Double>, Pair<String, Double>>,
        transaction: Transaction
    ) {
        val positiveTypePair = transactionBalances.first
        val negativeTypePair = transactionBalances.second

        // dropLast(1) removes the suffix, so "Fuel+" shows as "Fuel".
        if (positiveTypePair.first.endsWith("+")) {
            view.findViewById<CLMLabel>(R.id.pointType).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.pointType).text = positiveTypePair.first.dropLast(1)
            if (positiveTypePair.second > 0) {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).text =
                    BpTransactionTextUtils.createTransactionValueText(
                        positiveTypePair.second,
                        transaction.type,
                        context,
                        transaction.currencyCode
                    )
            } else
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.GONE
            // With 15.0 and -4.0 both value labels are shown; with 15.0 and 0.0 only the positive
            // one is shown.
            if (negativeTypePair.second < 0) {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).text = BpTransactionTextUtils.createTransactionValueText(
                    negativeTypePair.second,
                    transaction.type,
                    context,
                    transaction.currencyCode
                )
            } else
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.GONE

            // The zero label appears only when both totals are exactly 0.0, which also means both
            // value labels above were hidden.
            if (positiveTypePair.second == 0.0 && negativeTypePair.second == 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).text = BpTransactionTextUtils.createTransactionValueText(
                    0,
                    transaction.type,
                    context,
                    transaction.currencyCode
                )
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.VISIBLE
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.GONE
            }
        }
        // Mirror case for a pair whose first key ends in "-": its value feeds the negative label
        // and the second value feeds the positive label.
        if (positiveTypePair.first.endsWith("-")) {
            view.findViewById<CLMLabel>(R.id.pointType).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.pointType).text = positiveTypePair.first.dropLast(1)
            if (positiveTypePair.second < 0) {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).text =
                    BpTransactionTextUtils.createTransactionValueText(
                        positiveTypePair.second,
                        transaction.type,
                        context,
                        transaction.currencyCode
                    )
            } else
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.GONE
            // Same rule as above with the roles swapped: only an amount above zero goes to the
            // positive label.
            if (negativeTypePair.second > 0) {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).text =
                    BpTransactionTextUtils.createTransactionValueText(
                        negativeTypePair.second,
                        transaction.type,
                        context,
                        transaction.currencyCode
                    )
            } else
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.GONE

            // As in the "+" case, the zero label appears only when both amounts are exactly 0.0.
            if (positiveTypePair.second == 0.0 && negativeTypePair.second == 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).text = BpTransactionTextUtils.createTransactionValueText(
                    0,
                    transaction.type,
                    context,
                    transaction.currencyCode
                )
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.VISIBLE
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.GONE
            }
        }
    }
}
