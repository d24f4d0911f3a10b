/*
 * Shows the details of one sale transaction as a single scrolling list inside a constraint layout,
 * drawn from view states that a presenter supplies. inject must run first: it gets the presenter
 * and image renderer from the injector and hides the menu. init then sets up the toolbar and
 * registers one row layout per view-type number. Each render call toggles the progress bar and,
 * once a transaction is present, maps list positions to row groups and binds each row: summary,
 * location, products, used coupons, vouchers, payments, issued coupons and contact. Rows are
 * hidden by collapsing their height rather than removed, so the position arithmetic always counts
 * every slot.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details.sale

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobile.bp.transactions.presentation.util.BpTransactionTextUtils
import com.talronor.clm.mobile.bp.util.SystemUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Observable

/**
 * Every view this class touches is looked up by id inside its own layout or a row layout, so those
 * layouts must contain the toolbar, list, progress bar, contact and receipt views referenced here.
 */
@SuppressLint("ViewConstructor")
class BpTransactionSaleScreen @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, styleAttr: Int = 0)
    : ConstraintLayout(ctx, attrs, styleAttr), BpTransactionsContract.BpTransactionsDetailsSaleView {

    /**
     * Host activity, read only in renderMap to measure the display width for the static map image.
     */
    private var activity: AppCompatActivity? = null
    private var baseFragment: BaseFragment? = null
    /**
     * Set only after the map image has loaded, so a later bind does not request the map again. A
     * failed load leaves it false, and the next bind of the location row tries again.
     */
    private var isMapRendered: Boolean = false

    /**
     * Assigned in inject. renderLocationDetails and the click listeners read it, so inject must
     * run before any render or an uninitialized-property exception follows.
     */
    override lateinit var presenter: BpTransactionsContract.BpTransactionsDetailsSalePresenter
    /**
     * Assigned in inject and bound to the fragment. The location image, the map and its marker are
     * all drawn through it.
     */
    private lateinit var imageRenderer: ImageRenderer

    companion object {
        /**
         * Navigation point for this screen, keyed by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transaction_details_sale_omv)
    }

    /**
     * The overrides down to viewName forward to the contract interface's own implementations.
     */
    override fun showSnackbar(strId: Int, view: View) {
        super.showSnackbar(strId, view)
    }

    override fun showSnackbar(message: String, view: View) {
        super.showSnackbar(message, view)
    }

    override fun showToast(message: String) {
        super.showToast(message)
    }

    override fun viewName(): String? {
        return super.viewName()
    }

    /**
     * Wires dependencies after the base contract's injection. Everything that render later needs
     * is set here, in this order.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is built with this view and the fragment as its pair argument, so it is
        // tied to this screen instance.
        presenter = context.injector().with(Pair<BpTransactionsContract.BpTransactionsDetailsSaleView, Fragment>(this,
                fragment)).instance<BpTransactionsContract.BpTransactionsDetailsSalePresenter>()
        imageRenderer = context.injector().with(fragment as Fragment).instance<ImageRenderer>()
        baseFragment = fragment
        activity = context.injector().instance<ActivityWrapper>().activity
        // Hides the shared menu while this screen is set up.
        context.injector().instance<MenuContract.View>().hide()

    }

    /**
     * Runs the contract's init first, then sets the toolbar to a back-arrow state with the details
     * title.
     */
    override fun init() {
        super<BpTransactionsContract.BpTransactionsDetailsSaleView>.init()
        val transactionsToolbar = findViewById<CLMToolbar>(R.id.screen_transactions_details_sale_q8_toolbar)
        transactionsToolbar.setTitle(context.getString(R.string.transactions_details_title))
        transactionsToolbar.setState(ToolbarContract.State.BACK)
        // Each number is a value that getViewTypeForPos returns for one row group. Several groups
        // share a layout, for example 11, 12, 13 and 14 all use the white title row, and 7, 15 and
        // 8 all use the payment row, yet each keeps its own type number.
        findViewById<CLMListView>(R.id.screen_transactions_details_sale_issued_coupons_q8_list_view).setViewTypes(
                listOf(
                        Architecture.CLMListView.ViewType(1, R.layout.item_transaction_details),
                        Architecture.CLMListView.ViewType(5, R.layout.item_transaction_details_map),
                        Architecture.CLMListView.ViewType(11, R.layout.item_transaction_details_title_white),
                        Architecture.CLMListView.ViewType(6, R.layout.item_transaction_details_product),
                        Architecture.CLMListView.ViewType(12, R.layout.item_transaction_details_title_white),
                        Architecture.CLMListView.ViewType(7, R.layout.item_transaction_details_payment),
                        Architecture.CLMListView.ViewType(14, R.layout.item_transaction_details_title_white),
                        Architecture.CLMListView.ViewType(15, R.layout.item_transaction_details_payment),
                        Architecture.CLMListView.ViewType(13, R.layout.item_transaction_details_title_white),
                        Architecture.CLMListView.ViewType(8, R.layout.item_transaction_details_payment),
                        Architecture.CLMListView.ViewType(10, R.layout.item_transaction_details_white_bg_bottom),
                        Architecture.CLMListView.ViewType(3, R.layout.item_transaction_details_title),
                        Architecture.CLMListView.ViewType(2, R.layout.item_transaction_details_redemption),
                        Architecture.CLMListView.ViewType(0, R.layout.item_transaction_empty),
                        Architecture.CLMListView.ViewType(4, R.layout.item_transaction_details_contact)
                )
        )
    }

    /**
     * Applies one view state. The progress bar follows showProgress on every call, while the list
     * and the receipt button are only touched when the state carries a transaction.
     */
    override fun render(state: BpTransactionsContract.BpTransactionDetailsViewState) {

        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.q8_transaction_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.q8_transaction_progress_bar).visibility = View.GONE
        }
        // With no transaction yet, the list and the receipt button keep whatever they showed
        // before.
        when (state.transaction) {
            null -> {
            }
            else -> {
                val transaction: BpTransactionDataContract.BpTransaction = state.transaction
                findViewById<CLMListView>(R.id.screen_transactions_details_sale_issued_coupons_q8_list_view).render(
                        object : Architecture.CLMListView.Renderable {

                            override val size: Int = (transaction.products.size + 3) + 1 +
                                    (state.usedCoupons.size + 1) + (state.usedVouchers.size + 1) +
                                    (transaction.paymentMethods.size + 1) + 1 + (transaction.issuedCoupons.size + 1) + 1

                            // Walks the groups in order, each title followed by its item range.
                            // For P=2, C=1, V=0, M=1, I=0: 0 summary, 1 location, 2 product title,
                            // 3–4 products, 5 coupon title, 6 coupon, 7 voucher title, an empty
                            // voucher range, 8 payment title, 9 payment, 10 white background, 11
                            // issued title, an empty issued range, 12 empty header, 13 contact
                            // (else branch). An empty group makes its range run backwards, so
                            // nothing matches it.
                            override fun getViewTypeForPos(pos: Int): Int {
                                when {
                                    (pos == 0) -> return 1
                                    (pos == 1) -> return 5
                                    (pos == 2) -> return 11
                                    (3..(transaction.products.size + 2)).contains(pos) -> return 6
                                    (pos == (transaction.products.size + 2 + 1)) -> return 12
                                    (pos in ((transaction.products.size + 2 + 1) + 1)..((transaction.products.size + 2 + 1) + state.usedCoupons.size)) -> return 7
                                    (pos == (transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) -> return 14
                                    (pos in ((transaction.products.size + 2 + 1) + state.usedCoupons.size + 2)..((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size)) -> return 15
                                    (pos == ((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) + state.usedVouchers.size + 1) -> return 13
                                    (pos in (((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) + state.usedVouchers.size + 2)..((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size + 1 + transaction.paymentMethods.size)) -> return 8
                                    (pos == (((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) + state.usedVouchers.size + 1 + transaction.paymentMethods.size) + 1) -> return 10
                                    (pos == (((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) + state.usedVouchers.size + 1 + transaction.paymentMethods.size) + 2) -> return 3
                                    (pos in (((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) + state.usedVouchers.size + 1 + transaction.paymentMethods.size + 1 + 1 + 1)..(((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) + state.usedVouchers.size + 1 + transaction.paymentMethods.size + 1 + 1 + transaction.issuedCoupons.size)) -> return 2
                                    (pos == (((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) + state.usedVouchers.size + 1 + transaction.paymentMethods.size + 1 + 1 + transaction.issuedCoupons.size + 1)) -> return 0
                                    else -> return 4
                                }
                            }

                            // Uses the same boundaries as getViewTypeForPos, and the two must
                            // change together. Item indexes subtract each group's first position.
                            // Coupons use position − (4 + P), vouchers position − (5 + P + C),
                            // payments position − (6 + P + C + V) and issued coupons position − (8
                            // + P + C + V + M), so each group's first row reads index 0.
                            override fun bindView(viewTransaction: View, position: Int) {
                                when {
                                    (position == 0) -> renderTransactions(viewTransaction, transaction, state)
                                    (position == 1) -> renderLocationDetails(viewTransaction, transaction, state.locationDistance, state)
                                    (position == 2) -> renderProductTitle(viewTransaction, transaction)
                                    (position in 3..(transaction.products.size + 2)) -> renderProduct(viewTransaction, transaction.products[(position - 3)]!! as BpTransactionDataContract.BpProducts, transaction.currencyCode)
                                    (position == transaction.products.size + 2 + 1) -> renderUsedCouponsTitle(viewTransaction, state.usedCoupons)
                                    (position in ((transaction.products.size + 2 + 1) + 1)..((transaction.products.size + 2 + 1) + state.usedCoupons.size)) -> renderUsedCoupons(viewTransaction, state.usedCoupons[position - (4 + transaction.products.size)], transaction.currencyCode)
                                    (position == (transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) -> renderUsedVouchersTitle(viewTransaction, state.usedVouchers)
                                    (position in ((transaction.products.size + 2 + 1) + state.usedCoupons.size + 2)..(transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size) -> renderUsedVouchers(viewTransaction, state.usedVouchers[position - (5 + transaction.products.size + state.usedCoupons.size)], transaction.currencySymbol)
                                    (position == (transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size + 1) -> renderPaymentTitle(viewTransaction, transaction)
                                    (position in (((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1) + state.usedVouchers.size + 2)..((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size + 1 + transaction.paymentMethods.size)) -> renderPayment(viewTransaction, transaction.paymentMethods[position - (6 + state.usedVouchers.size + state.usedCoupons.size + transaction.products.size)]!!, transaction.currencyCode)
                                    (position == ((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size + 1 + transaction.paymentMethods.size) + 1) -> renderWhiteBackground(viewTransaction, state)
                                    (position == (((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size + 1 + transaction.paymentMethods.size) + 1) + 1) -> renderVoucherTitle(viewTransaction, transaction)
                                    (position in (((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size + 1 + transaction.paymentMethods.size + 1 + 1) + 1)..((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size + 1 + transaction.paymentMethods.size + 1 + 1 + transaction.issuedCoupons.size)) -> renderIssuedCoupons(viewTransaction, transaction.issuedCoupons[position - (8 + transaction.paymentMethods.size + state.usedVouchers.size + state.usedCoupons.size + transaction.products.size)]!! as BpTransactionDataContract.BpIssuedCoupons)
                                    (position == (((transaction.products.size + 2 + 1) + state.usedCoupons.size + 1 + state.usedVouchers.size + 1 + transaction.paymentMethods.size + 1 + 1) + transaction.issuedCoupons.size + 1)) -> renderEmptyHeader()
                                    else -> renderContact(viewTransaction)
                                }
                            }
                        }
                )
                // Runs after the list is handed its renderable, and only when a transaction
                // exists, so the receipt click can rely on state.transaction.
                renderDownloadReceipt(state)
            }
        }
    }

    /**
     * Fills the summary row. Each label is set only when its text is non-empty, so an empty field
     * leaves the label as the layout or a recycled row left it. It then builds the per-group point
     * totals shown in the nested list.
     */
    internal fun renderTransactions(viewTransaction: View, transaction: BpTransactionDataContract.BpTransaction, state: BpTransactionsContract.BpTransactionDetailsViewState){

        if (transaction.typeName.isNotEmpty()) {
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_type)
                    .setText(transaction.typeName)
        }
        if (transaction.date.isNotEmpty()) {
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_date)
                    .setText(BpTransactionTextUtils.createDateText(transaction.date, context))
        }
        if (transaction.locationName.isNotEmpty()) {
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_location)
                    .setText(BpTransactionTextUtils.createLocationText(transaction.locationName, context))
        }
        // The transaction number is preferred. The numeric transaction id is shown only when the
        // number is empty.
        if (transaction.transactionNo.isNotEmpty()) {
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_id)
                    .setText(BpTransactionTextUtils.createTransactionNoText(transaction.transactionNo, context))
        } else {
            if (transaction.transactionId.toString().isNotEmpty()) {
                viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_id)
                        .setText(BpTransactionTextUtils.createTransactionIdText(transaction.transactionId.toString(), context))
            }
        }
        if (transaction.points.toString().isNotEmpty()) {
            viewTransaction.findViewById<CLMLabel>(R.id.item_transaction_points)
                    .setText(BpTransactionTextUtils.createPointsText(transaction.points, context))
        }
        // Per balance group: summed positive ("+") and negative ("-") decimal points
        val transactionBalances = mutableMapOf<String, Double>()

        // Only decimal balances that match a known balance group by ptgId contribute. Others are
        // skipped in both passes.
        if (transaction.pointsBalances.isValid()) {
            // The first pass seeds both keys of each matched group with 0.0. This lets the second
            // pass use !! safely, and it puts the "+" and "-" keys next to each other in the map's
            // insertion order.
            transaction.pointsBalances.forEach {
                // Matches on the group's ptgId as a string. Groups sharing the same longNameMobile
                // end up in the same two keys.
                val balanceAdded = state.balanceGroups.firstOrNull {distinct ->
                    distinct.ptgId.toString() == it?.ptgId
                }
                if (it.decimal && balanceAdded != null) {
                    transactionBalances["${balanceAdded.longNameMobile}+"] = 0.0
                    transactionBalances["${balanceAdded.longNameMobile}-"] = 0.0
                }
            }
            // The second pass sums points by sign. Balances of +10, −3 and +5 in group X give X+ =
            // 15.0 and X- = −3.0.
            transaction.pointsBalances.forEach {
                val balanceAdded = state.balanceGroups.find {balanceToEnrich->
                    balanceToEnrich.ptgId.toString() == it?.ptgId
                }
                if (it.decimal && balanceAdded != null) {
                    // Zero points count toward the "+" total.
                    if (it.points >= 0) {
                        transactionBalances["${balanceAdded.longNameMobile}+"] = transactionBalances["${balanceAdded.longNameMobile}+"]!! + it.points
                    } else {
                        transactionBalances["${balanceAdded.longNameMobile}-"] = transactionBalances["${balanceAdded.longNameMobile}-"]!! + it.points
                    }
                }
            }
        }

        // mutableMapOf keeps insertion order, so the list holds pairs of "+" then "-" entries for
        // each group, in the order the groups were first seen.
        val transactionBalancesList = transactionBalances.toList()


        val transactionTypesPoint = viewTransaction.findViewById<CLMListView>(R.id.transaction_types)
        // The nested list inflates one points row per balance group.
        transactionTypesPoint.setLayout(R.layout.item_transaction_type_points)
        transactionTypesPoint.render(object: Architecture.CLMListView.Renderable{
            // One row per group: two map entries per group means half the entry count. With no
            // matched balances the size is 0.
            override val size: Int = transactionBalancesList.size / 2

            override fun bindView(view: View, pos: Int) {
                if (transactionBalances.isNotEmpty()) {
                    // Row pos reads entries pos*2 and pos*2+1, which are that group's "+" and "-"
                    // totals. The transaction is passed on as the core Transaction type for value
                    // formatting.
                    renderTransactionTypes(view, Pair(transactionBalancesList[pos * 2], transactionBalancesList[pos * 2 + 1]), transaction as Transaction)
                } else {
                    view.findViewById<CLMListView>(R.id.transaction_types).visibility = View.GONE
                }
            }

        })

    }

    /**
     * Renders one group's totals. The label is the key with its sign suffix dropped. Positive and
     * negative values each show only when non-zero, and a zero label shows only when both are
     * exactly 0.0. Each value label's visibility is set both ways, which matters for recycled
     * rows.
     */
    private fun renderTransactionTypes(view: View, transactionBalances: Pair<Pair<String, Double>, Pair<String, Double>>, transaction: Transaction) {

        val (positiveBalance, negativeBalance) = transactionBalances

        // This branch covers the order the map produces: "+" entry first, "-" entry second.
        if (positiveBalance.first.endsWith("+")) {
            view.findViewById<CLMLabel>(R.id.pointType).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.pointType).text = positiveBalance.first.dropLast(1)

            if (positiveBalance.second > 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).text = BpTransactionTextUtils.createTransactionValueText(positiveBalance.second, transaction.type, context, transaction.currencyCode)
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.GONE
            }

            if (negativeBalance.second < 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).text = BpTransactionTextUtils.createTransactionValueText(negativeBalance.second, transaction.type, context, transaction.currencyCode)
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.GONE
            }

            // A group whose balances total exactly zero on both sides, for example one balance of
            // 0 points, shows a single formatted 0 instead of two hidden values.
            if (positiveBalance.second == 0.0 && negativeBalance.second == 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).text = BpTransactionTextUtils.createTransactionValueText(0, transaction.type, context, transaction.currencyCode)
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.VISIBLE
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.GONE
            }
        }

        // Mirrors the branch above for a pair whose "-" entry comes first, so the signed checks
        // apply to the swapped elements.
        if (positiveBalance.first.endsWith("-")) {
            view.findViewById<CLMLabel>(R.id.pointType).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.pointType).text = positiveBalance.first.dropLast(1)

            if (positiveBalance.second < 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).text = BpTransactionTextUtils.createTransactionValueText(positiveBalance.second, transaction.type, context, transaction.currencyCode)
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeNegativeValue).visibility = View.GONE
            }

            if (negativeBalance.second > 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).text = BpTransactionTextUtils.createTransactionValueText(negativeBalance.second, transaction.type, context, transaction.currencyCode)
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypePositiveValue).visibility = View.GONE
            }

            if (positiveBalance.second == 0.0 && negativeBalance.second == 0.0) {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).text = BpTransactionTextUtils.createTransactionValueText(0, transaction.type, context, transaction.currencyCode)
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.VISIBLE
            } else {
                view.findViewById<CLMLabel>(R.id.pointTypeZeroValue).visibility = View.GONE
            }
        }

    }

    /**
     * Fills the location row. It collapses the row when there is no address, and otherwise sets
     * the text labels, maybe starts the map, loads the location image and expands the row again.
     */
    internal fun renderLocationDetails(view: View, transaction: BpTransactionDataContract.BpTransaction, locationDistance: Float, state: BpTransactionsContract.BpTransactionDetailsViewState) {

        // A null address collapses the row to zero height and skips every other step, including
        // the map.
        if (transaction.locationAddress == null) {
            hideView(view)
        } else {
            if (transaction.locationName.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_transaction_details_location_title)
                        .setText(transaction.locationName)
            }
            transaction.locationAddress?.let {
                if (it.street.isNotEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_transaction_details_location_street)
                            .setText(it.street)
                }
                // Zip code, city and country are combined by LocationUtils. The label is left
                // unchanged when the result is null or empty.
                val zipCodeCity = LocationUtils.prepareAddressLabel(it.zipCode, it.city, it.countryName)
                if (!zipCodeCity.isNullOrEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_transaction_details_location_zip_code_city)
                            .setText(zipCodeCity)
                }

                // A distance of exactly 0 hides the label. Other values are truncated to whole
                // units before formatting, so 1234.9 becomes 1234.
                if (locationDistance == 0f) {
                    view.findViewById<CLMLabel>(R.id.item_transaction_details_location_distance).visibility = View.GONE
                } else {
                    view.findViewById<CLMLabel>(R.id.item_transaction_details_location_distance).visibility = View.VISIBLE
                    view.findViewById<CLMLabel>(R.id.item_transaction_details_location_distance)
                            .setText(LocationUtils.prepareDistance(locationDistance.toInt()))
                }
            }

            // The map is requested at most until one load succeeds, and only when both coordinates
            // are non-zero. A latitude or longitude of exactly 0.0 skips it.
            if (transaction.locationAddress != null && !isMapRendered) {
                if (transaction.locationAddress?.latitude != 0.0 && transaction.locationAddress?.longitude != 0.0) {
                    renderMap(transaction.locationAddress?.latitude!!, transaction.locationAddress?.longitude!!, state.locationType, view)
                }
            }

            val locationImage = view.findViewById<ImageView>(R.id.item_transaction_details_location_image)
            // The image id comes from the presenter for the state's location type, with the
            // location drawable as the placeholder.
            imageRenderer.render(
                    imageView = locationImage,
                    imageId = presenter.getLocationImageId(state.locationType),
                    placeholder = R.drawable.location
            )
            // The row may have been collapsed by an earlier bind, so its height is restored here.
            showView(view)

        }

    }

    /**
     * Loads a static map image for the coordinates, sized to the display width and two thirds of
     * the map height. On success it draws the marker for the location type and sets isMapRendered.
     * On failure it collapses the whole location row.
     */
    private fun renderMap(latitude: Double, longitude: Double, locationTypeCode: String, view: View) {

        // The map_height dimension is raised to at least 250 px, then cut to two thirds with
        // integer division: 300 gives 200, and 100 becomes 250, which gives 166.
        val height: Int = resources.getDimensionPixelSize(R.dimen.map_height).let { if (it < 250) 250 else it }
        val mapHeight = height * 2 / 3
        val displayMetrics = DisplayMetrics()
        // The width comes from the host activity's default display. This call does nothing when
        // inject found no activity.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        if (!isMapRendered) {
            // The request carries the app's package name and signing certificate as headers and is
            // sent with the WITHOUT_AUTH_HEADERS config. The marker is then drawn with no image
            // id, only its drawable as the placeholder.
            val applicationId = context.injector().instance<BpBuildConfig>().applicationId
            imageRenderer.renderImageFromDirectLink(
                    imageView = view.findViewById<CLMTintableImageView>(R.id.item_transaction_details_location_map),
                    directLink = DirectLink(
                            link = LocationUtils.prepareImageMapUrl(latitude, longitude, width, mapHeight, context),
                            headers = mapOf(
                                    "X-Android-Package" to applicationId,
                                    "X-Android-Cert" to SystemUtils.getApplicationSignature(context)
                            ),
                            config = ImageRenderer.Config.WITHOUT_AUTH_HEADERS
                    ),
                    onLoadFailedListener = { this@BpTransactionSaleScreen.hideView(view) },
                    onResourceReadyListener = {
                        imageRenderer.render(
                                imageView = view.findViewById<CLMTintableImageView>(R.id.item_transaction_details_location_marker),
                                imageId = null,
                                placeholder = LocationUtils.getMarkerIcon(locationTypeCode)
                        )
                        isMapRendered = true
                    }
            )
        }
    }

    /**
     * Shows the products heading only when the transaction has at least one product.
     */
    internal fun renderProductTitle(view: View, transaction: BpTransactionDataContract.BpTransaction) {
        when {
            transaction.products.isEmpty() -> hideView(view)
            else -> {
                view.findViewById<CLMLabel>(R.id.screen_transactions_details_white_title).setText(R.string.transactions_details_products)
                showView(view)
            }
        }
    }

    /**
     * Collapses the row only when the name, quantity text and value text are all empty. Otherwise
     * it sets each non-empty field and expands the row.
     */
    internal fun renderProduct(view: View, product: BpTransactionDataContract.BpProducts, currencyCode: String) {
        when {
            product.name.isEmpty() && product.quantity.toString().isEmpty() && product.value.toString().isEmpty() -> hideView(view)
            else -> {
                if (product.name.isNotEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_transaction_details_product_title_q8)
                            .setText(product.name)
                }
                // The quantity text is the number followed by the quantity suffix string.
                if (product.quantity.toString().isNotEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_transaction_details_product_quantity_q8)
                            .setText(product.quantity.toString() + resources.getString(R.string.transactions_quantity))
                }
                if (product.value.toString().isNotEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_transaction_details_product_value_q8)
                            .setText(BpTransactionTextUtils.createMoneyText(product.value, currencyCode))
                }
                showView(view)
            }
        }
    }


    private fun renderProductSummary(view: View, transaction: BpTransactionDataContract.BpTransaction) {
        when {
            transaction.products.isEmpty() -> hideView(view)
            else -> {
                val title = view.findViewById<CLMLabel>(R.id.item_transaction_details_summary_value_q8)
                var value = 0.0
                transaction.products.forEach {
                    value = value.plus(it.value)
                }
                title.setText(resources.getString(R.string.transactions_currency, value.toString()))
                showView(view)
            }
        }
    }

    /**
     * This and the renderers below that only call hideView keep their slots in the position
     * arithmetic but collapse them to zero height.
     */
    internal fun renderUsedCouponsTitle(view: View, usedCoupons: List<BpTransactionDataContract.BpUsedCoupons>) {
        hideView(view)
    }

    internal fun renderUsedCoupons(view: View, coupon: BpTransactionDataContract.BpUsedCoupons, currencyCode: String) {
        hideView(view)
    }

    internal fun renderUsedVouchersTitle(view: View, usedVouchers: List<BpTransactionDataContract.BpUsedCoupons>) {
        hideView(view)
    }

    internal fun renderUsedVouchers(view: View, voucher: BpTransactionDataContract.BpUsedCoupons, currencyCode: String) {
        hideView(view)
    }

    private fun renderUsedCouponsSummary(view: View, transaction: BpTransactionDataContract.BpTransaction) {
        when {
            transaction.usedCoupons.isEmpty() -> hideView(view)
            else -> {
                val title = view.findViewById<CLMLabel>(R.id.item_transaction_details_summary_value_q8)
                var value = 0.0
                var valueProducts = 0.0
                transaction.products.forEach {
                    valueProducts = valueProducts.plus(it.value)
                }
                transaction.usedCoupons.forEach {
                    value = value.plus((it as BpTransactionDataContract.BpUsedCoupons).value)
                }
                title.setText(resources.getString(R.string.transactions_currency, valueProducts.minus(value).toString()))
                showView(view)
            }
        }
    }

    internal fun renderPaymentTitle(view: View, transaction: BpTransactionDataContract.BpTransaction) {
        hideView(view)
    }

    internal fun renderPayment(view: View, payment: BpTransactionDataContract.BpPaymentMethods, currencyCode: String) {
        hideView(view)
    }

    internal fun renderVoucherTitle(view: View, transaction: BpTransactionDataContract.BpTransaction) {
        hideView(view)
    }


    internal fun renderIssuedCoupons(view: View, issuedCoupon: BpTransactionDataContract.BpIssuedCoupons) {
        hideView(view)
    }

    /**
     * Returns a stream that never emits, so the contact button produces no events from this view.
     */
    override fun buttonContactPressed(): Observable<Any> {
        return Observable.never()
    }

    internal fun renderContact(view: View) {
        hideView(view)
    }

    private fun renderLastItem(state: BpTransactionsContract.BpTransactionDetailsViewState) {
        val listView = findViewById<CLMListView>(R.id.screen_transactions_details_sale_issued_coupons_q8_list_view)
        val manager = listView.recyclerView.layoutManager as LinearLayoutManager
        val adapter = listView.recyclerView.adapter

        if (manager != null && adapter != null && manager.findLastCompletelyVisibleItemPosition() >= adapter.itemCount - 1
                && !state.showContactFromList) {
            val view = listView.recyclerView.getChildAt(manager.findLastCompletelyVisibleItemPosition()) ?: return
            view.visibility = View.INVISIBLE
            findViewById<View>(R.id.screen_transactions_details_contact_sale).visibility = View.VISIBLE
            findViewById<View>(R.id.screen_transactions_details_contact_sale).setOnClickListener {
                presenter.goToContactView()
                presenter.showContactFromList(false)
            }
        }
    }

    /**
     * Shows the PDF receipt button and wires its click. Null, empty or other values leave the
     * button's visibility untouched.
     */
    private fun renderDownloadReceipt(state: BpTransactionsContract.BpTransactionDetailsViewState) {
        when {
            state.receiptParameter.isNullOrEmpty() -> {}
            // Only the exact string "true" enables the button.
            state.receiptParameter == "true" -> {
                findViewById<View>(R.id.screen_transactions_details_sale_download_pdf_receipt).visibility = View.VISIBLE
                findViewById<View>(R.id.screen_transactions_details_sale_download_pdf_receipt).setOnClickListener {
                    // The listener keeps this state, so a click downloads the receipt for the
                    // transaction that was shown when the button was wired.
                    presenter.downloadPdfReceipt(state.transaction!!.transactionId, state.transaction.transactionNo)
                }
            }
            else -> {}
        }
    }

    /**
     * Shows the white bottom row when the transaction has any products, used coupons or payment
     * methods. It reads the transaction's own coupon list, not the state's, and requires a
     * non-null transaction.
     */
    internal fun renderWhiteBackground(view: View, state: BpTransactionsContract.BpTransactionDetailsViewState) {
        when {
            (!state.transaction!!.products.isNullOrEmpty() || !state.transaction.usedCoupons.isNullOrEmpty() || !state.transaction.paymentMethods.isNullOrEmpty()) -> showView(view)
            else -> hideView(view)
        }
    }

    internal fun renderEmptyHeader() {
    }

    /**
     * Restores a collapsed row to wrap-content height. It reassigns the params so the change takes
     * effect, and it requires the view to already have layout params.
     */
    private fun showView(view: View) {
        val viewLayoutParams = view.layoutParams
        viewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = viewLayoutParams
    }

    /**
     * Hides a row by setting its height to 0 instead of changing visibility. The row stays in the
     * list, so positions and the item count do not change.
     */
    private fun hideView(view: View) {
        val viewLayoutParams = view.layoutParams
        viewLayoutParams.height = 0
        view.layoutParams = viewLayoutParams
    }
}
