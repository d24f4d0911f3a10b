/*
 * Declares the contract for the transaction feature: shared codes and row types, a use case and
 * repository pair, navigation routes, and view, presenter and view-model interfaces with their
 * state classes for the transaction list, the generic, sale and redemption details, payment
 * details and order screens. Data moves from the repository through the use case to view models,
 * which publish state objects that views draw through render. Views hand user input back as
 * Observables. Routes carry only numeric ids, so each target screen receives an id rather than the
 * record itself.
 */
package com.talronor.clm.mobile.bp.transactions

import com.talronor.clm.mobile.bp.balance.data.model.BpBalanceDataContract.BpBalance
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.BpMobileTransaction
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract.BpOrder
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract.BpTransaction
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract.BpUsedCoupons
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable

interface BpTransactionsContract {

	companion object {
		/**
		 * Transaction type codes are distinct two-letter strings, so a new type needs a code not
		 * used by the eight below.
		 */
		const val TRANSACTION_TYPE_SALE = "ER"
		const val TRANSACTION_TYPE_SALE_PAYMENT = "EM"
		const val TRANSACTION_TYPE_REDEMPTION = "BR"
		const val TRANSACTION_TYPE_REVERSAL = "RV"
		const val TRANSACTION_TYPE_SALE_REFUND = "EF"
		const val TRANSACTION_TYPE_REDEMPTION_REFUND = "RF"
		const val TRANSACTION_TYPE_POINTS_EXPIRATION = "PE"
		const val TRANSACTION_TYPE_POINTS_CORRECTIONS = "PC"

		const val REWARD_DELIVERY_METHODS = "REWARD_DELIVERY_METHODS"
		const val PAYMENT_METHODS = "PAYMENT_METHODS"

		const val COUPON_TYPE_ISSUED = "I"

		const val SYS_CWA_VISIBLE_TRN_TYPES = "SYS_CWA_VISIBLE_TRN_TYPES"
		/**
		 * An ISO 4217 currency code.
		 */
		const val CURRENCY_CODE = "EUR"
		const val TRANSACTION_STATUS_BOOKED = "B"
		const val TRANSACTION_POINT_TYPE_BP = "BP-Points"

		/**
		 * Row view types for the transaction lists. Values run from 0 to 18 but skip 9, and 14 to
		 * 16 are declared out of order, so a new row type must take an unused number such as 9 or
		 * 19; two types sharing a number could not be told apart.
		 */
		const val VIEW_TYPE_HEADER = 0
		const val VIEW_TYPE_TRANSACTIONS = 1
		const val VIEW_TYPE_VOUCHER = 2
		const val VIEW_TYPE_TITLE_VOUCHER = 3
		const val VIEW_TYPE_CONTACT = 4
		const val VIEW_TYPE_LOCATION = 5
		const val VIEW_TYPE_PRODUCT = 6
		const val VIEW_TYPE_USED_COUPONS = 7
		const val VIEW_TYPE_PAYMENT = 8
		const val VIEW_TYPE_BOTTOM_BACKGROUND = 10
		const val VIEW_TYPE_TITLE_PRODUCTS = 11
		const val VIEW_TYPE_TITLE_USED_COUPONS = 12
		const val VIEW_TYPE_TITLE_PAYMENT = 13
		const val VIEW_TYPE_TRANSACTIONS_PAYMENT = 16
		const val VIEW_TYPE_USED_VOUCHERS = 15
		const val VIEW_TYPE_TITLE_USED_VOUCHERS = 14
		const val VIEW_TYPE_TITLE_ORDERS = 17
		const val VIEW_TYPE_ORDERS = 18
		/**
		 * Order row types restart at 0, so VIEW_TYPE_ORDER_HEADER equals VIEW_TYPE_HEADER and most
		 * values collide with the list types above; use them only in a list that holds order rows
		 * alone.
		 */
		const val VIEW_TYPE_ORDER_HEADER = 0
		const val VIEW_TYPE_ORDER_DATE = 1
		const val VIEW_TYPE_ORDER_REWARDS_TITLE = 2
		const val VIEW_TYPE_ORDER_REWARDS = 3
		const val VIEW_TYPE_ORDER_FINAL_AMOUNT = 4
		const val VIEW_TYPE_ORDER_DELIVERY_METHOD = 5
		const val VIEW_TYPE_ORDER_PAYMENT_METHOD = 6
		const val VIEW_TYPE_ORDER_DELIVERY_ADDRESS = 7
		const val VIEW_TYPE_ORDER_INVOICE_ADDRESS = 8
		const val VIEW_TYPE_ORDER_COMMENT = 9
	}

	/**
	 * Reads are long-lived Observables and refreshes are Completables, so a screen can keep one
	 * subscription while triggering updates separately. Only this layer takes a forceUpdate flag,
	 * defaulting to false; the repository's update methods have none, so any choice to skip or
	 * force a refresh belongs in the use case implementation.
	 */
	interface BpTransactionUseCase: Architecture.UseCase {

		fun getToken(): Single<TokenModel>

		fun getTransactions(predicate: Predicate? = null): Observable<List<BpTransaction>>

		/**
		 * A details lookup yields ClmOptional rather than a bare BpTransaction, so callers must
		 * handle the empty case.
		 */
		fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<BpTransaction>>

		fun getOrders(predicate: Predicate? = null): Observable<List<BpOrder>>

		fun getOrderDetails(orderId: Long): Observable<ClmOptional<BpOrder>>

		fun updateTransactions(forceUpdate: Boolean = false): Completable

		fun updateTransactionDetails(transactionId: Long): Completable

		fun updateOrders(forceUpdate: Boolean = false): Completable

		fun updateOrderDetails(orderId: Long): Completable
	}

	/**
	 * Mirrors the use case's reads one for one and is also an Architecture.LocalRepository, but
	 * its update methods take no force flag.
	 */
	interface BpTransactionsRepository: Architecture.Repository, Architecture.LocalRepository {

		fun getToken(): Single<TokenModel>

		fun getTransactions(predicate: Predicate? = null): Observable<List<BpTransaction>>

		fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<BpTransaction>>

		fun getOrders(predicate: Predicate? = null): Observable<List<BpOrder>>

		fun getOrderDetails(orderId: Long): Observable<ClmOptional<BpOrder>>

		fun updateTransactions(): Completable

		fun updateTransactionDetails(transactionId: Long): Completable

		fun updateOrders(): Completable

		fun updateOrderDetails(orderId: Long): Completable
	}

	/**
	 * The sealed class is Serializable and every route is either an object or holds a single Long,
	 * so all routes can be serialized; a new route must keep its fields serializable too.
	 */
	sealed class BpTransactionsRoutes : Serializable {
		object BpTransactionFilterRoute : BpTransactionsRoutes()

		class BpTransactionDetailsRoute(val transactionId: Long) : BpTransactionsRoutes()

		/**
		 * The generic, redemption and sale detail routes carry the same transaction id and differ
		 * only in their type.
		 */
		class BpTransactionDetailsRedemptionRoute(val transactionId: Long) : BpTransactionsRoutes()

		class BpTransactionDetailsSaleRoute(val transactionId: Long) : BpTransactionsRoutes()

		object BpTransactionContactRoute : BpTransactionsRoutes()

		class BpTransactionCouponRoute(val id: Long) : BpTransactionsRoutes()

		/**
		 * Payment details are keyed by a mobile transaction id rather than a transaction id,
		 * matching toPaymentDetails and getMobileTransactionId.
		 */
		class BpTransactionDetailsPaymentRoute(val mobileTransactionId: Long) : BpTransactionsRoutes()

		class BpCardDetailsRoute(val mopId: Long) : BpTransactionsRoutes()

		class BpTransactionOrderRoute(val orderId: Long) : BpTransactionsRoutes()

	}

	/**
	 * User input leaves the view as Observable streams and state enters through render.
	 */
	interface BpTransactionsView : Architecture.Screen<BpTransactionsPresenter>, BaseView {

		fun onFilterIconPressed(): Observable<Any>

		fun render(state: BpTransactionViewState)

		fun searchTextChanged(): Observable<String>

	}

	interface BpTransactionsPresenter : Architecture.Presenter {

		fun toDetails(transaction: Transaction)

		fun previousScreen()

		fun toPaymentDetails(mobileTransactionId: Long)

	}

	interface BpTransactionViewModel : Architecture.ViewModel<BpTransactionViewState> {

		fun filterTransactions(query: String)

		fun updateBalance()

	}

	interface BpTransactionsDetailsView : Architecture.Screen<BpTransactionsDetailsPresenter>, BaseView {

		fun render(state: BpTransactionDetailsViewState)

	}

	interface BpTransactionsDetailsPresenter : Architecture.Presenter {

	}

	interface BpTransactionsDetailsRedemptionView : Architecture.Screen<BpTransactionsDetailsRedemptionPresenter>, BaseView {

		fun render(state: BpTransactionDetailsViewState)

	}

	/**
	 * The redemption and sale presenters extend TransactionContract.TransactionDetailsPresenter,
	 * while BpTransactionsDetailsPresenter extends only Architecture.Presenter.
	 */
	interface BpTransactionsDetailsRedemptionPresenter : TransactionContract.TransactionDetailsPresenter {

		fun goToCouponDetailsView(couponId: Long)

		fun goToOrderDetailsView(orderId: Long)

	}

	interface BpTransactionsDetailsRedemptionViewModel : Architecture.ViewModel<BpTransactionDetailsViewState> {

		fun updateBalance()

	}

	interface BpTransactionsDetailsSaleView : Architecture.Screen<BpTransactionsDetailsSalePresenter>, BaseView {

		fun render(state: BpTransactionDetailsViewState)

		fun buttonContactPressed(): Observable<Any>
	}

	interface BpTransactionsDetailsSalePresenter : TransactionContract.TransactionDetailsPresenter {

		fun goToContactView()

		fun goToCouponDetailsView(couponId: Long)

		fun previousScreen()

		fun getLocationImageId(locationType: String?): String?

		fun downloadPdfReceipt(id: Long, transactionNo: String)

		fun showContactFromList(showContactFromList: Boolean)
	}

	interface BpTransactionDetailsSaleViewModel : Architecture.ViewModel<BpTransactionDetailsViewState> {

		fun getLocationTypeCode()

		fun showContactFromList(showContactFromList: Boolean)

		fun updateBalance()

		fun useCurrentLocationAction()

		/**
		 * The parameter is named transactionId here but id on the presenter's downloadPdfReceipt,
		 * which matters to callers using named arguments.
		 */
		fun downloadPdfReceipt(transactionId: Long, transactionNo: String)

	}

	interface BpTransactionDetailsViewModel : Architecture.ViewModel<BpTransactionDetailsViewState> {

		fun updateBalance()

	}

	/**
	 * Every field has a default, so the no-argument state is empty, not in progress, with
	 * activeFilter 0 and a zero points balance. allTransactions and sortedTransactions are kept as
	 * separate lists.
	 */
	data class BpTransactionViewState(
		val sortedTransactions: List<BpTransaction> = emptyList(),
		val allTransactions: List<BpTransaction> = emptyList(),
		override val stateSync: String? = null,
		override val stateNetwork: String? = null,
		val activeFilter: Int = 0,
		val filters: List<Pair<Int, String>> = emptyList(),
		val isProgress: Boolean = false,
		val balanceGroups : List<BpBalance> = emptyList(),
		val mainPointsBalance: Double = 0.0
	) : BaseViewModel.ApplicationViewState

	/**
	 * Shared by the generic, sale and redemption detail screens. locationTypeList is a var, and as
	 * a constructor property of a data class it takes part in equals and hashCode, so reassigning
	 * it changes how an existing state compares.
	 */
	data class BpTransactionDetailsViewState(
		val transaction: BpTransaction? = null,
		val usedCoupons: List<BpUsedCoupons> = emptyList(),
		val usedVouchers: List<BpUsedCoupons> = emptyList(),
		val orders: List<BpOrder> = emptyList(),
		override val stateSync: String? = null,
		override val stateNetwork: String? = null,
		val showProgress: Boolean = false,
		val receiptParameter: String? = null,
		val locationDistance: Float = 0.0f,
		var locationTypeList: List<BpDictionary> = emptyList(),
		val locationType: String = "",
		val balanceGroups : List<BpBalance> = emptyList(),
		val showContactFromList: Boolean = false
	) : BaseViewModel.ApplicationViewState

	interface BpPaymentTransactionDetailsView : Architecture.Screen<BpPaymentTransactionDetailsPresenter>, BaseView {

		fun render(state: BpPaymentTransactionDetailsViewState)

	}

	interface BpPaymentTransactionDetailsPresenter : Architecture.Presenter {
		fun onCardDetailsPressed(mopId: Long)
	}

	interface BpPaymentTransactionDetailsViewModel : Architecture.ViewModel<BpPaymentTransactionDetailsViewState> {
		fun getMobileTransactionId(): Long
	}

	/**
	 * Unlike the list and detail states, this one does not implement ApplicationViewState, so it
	 * carries no stateSync or stateNetwork.
	 */
	data class BpPaymentTransactionDetailsViewState(
			val paymentTransaction: BpMobileTransaction? = null,
			val showProgress: Boolean = false
	)

	interface BpOrderView : Architecture.Screen<BpOrderPresenter>, BaseView {

		fun render(state: BpOrderViewState)

	}

	interface BpOrderPresenter : Architecture.Presenter

	interface BpOrderViewModel : Architecture.ViewModel<BpOrderViewState> {

		fun getOrderId(): Long

	}

	/**
	 * Also outside ApplicationViewState; deliveryMethods and paymentMethods are vars, so
	 * reassigning either changes this state's equality in place.
	 */
	data class BpOrderViewState(
		val order: BpOrder? = null,
		var deliveryMethods: List<BpDictionary> = emptyList(),
		var paymentMethods: List<BpDictionary> = emptyList(),
		val showProgress: Boolean = false
	)
}
