/*
 * Declares the whole contract of the payment feature as nested types of one interface: shared
 * constants, per-screen view states, the view, presenter and view-model interfaces of each screen,
 * the repository and use-case interfaces for payment data, Serializable transfer classes, and a
 * sealed set of screen routes. Most screens keep the same shape: the view exposes user actions as
 * RxJava Observables and receives a whole state object through render, and the view model is typed
 * by that state. Payment data operations are declared twice, once on BpPaymentRepository and
 * again, almost unchanged, on BpPaymentUseCase. Data moves between screens in transfer objects,
 * which the route classes at the end carry as payloads.
 */
package com.talronor.clm.mobile.bp.payment

import android.content.Intent
import android.view.View
import com.google.android.gms.common.api.ApiException
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface BpPaymentContract {

    /**
     * The constants fall into three groups: string keys and values, seven STATUS_* strings, and
     * fourteen VIEW_TYPE_* integers. Each is a const val, so its value is inlined into calling
     * code at compile time, and changing one means recompiling the callers too.
     */
    companion object {
        const val BANCONTACT_GOOGLE_STORE_URL_KEY = "BANCONTACT_GOOGLE_STORE_URL"
        const val CREDIT_CARD = "credit"
        const val FLEET_CARD = "fleet"
        /**
         * Holds an Android application package name, while every other *_KEY constant here holds
         * an upper-case token.
         */
        const val GOOGLE_STORE_VENDING_PACKAGE_KEY = "com.android.vending"
        const val IS_SELECTED = "isSelected"
        const val LANGUAGE = "LANGUAGE"
        /**
         * MOBILE_TRANSACTION_ID and MOBILE_TRANSACTION_ID_LOCAL_KEY hold different strings, one
         * camel case and one upper case. A value written under one name is therefore not found
         * under the other.
         */
        const val MOBILE_TRANSACTION_ID = "mobileTransactionId"
        const val MOBILE_TRANSACTION_ID_LOCAL_KEY = "MOBILE_TRANSACTION_ID"
        const val MOP_ID = "mopId"
        const val SERVICE_TEMPORARY_BLOCKED_KEY = "SERVICE_TEMPORARY_BLOCKED"
        /**
         * Each STATUS_* string is spelled exactly like a PaymentStatusDirection constant, seven
         * for seven. For example, PaymentStatusDirection.valueOf(STATUS_AUTHORIZED) gives
         * AUTHORIZED, and AUTHORIZED.name equals STATUS_AUTHORIZED. Any other string makes valueOf
         * throw IllegalArgumentException.
         */
        const val STATUS_ABORTED = "ABORTED"
        const val STATUS_AUTHORIZED = "AUTHORIZED"
        const val STATUS_FAILED = "FAILED"
        const val STATUS_FINISHED = "FINISHED"
        const val STATUS_PENDING = "PENDING"
        const val STATUS_UNCOMPLETED = "UNCOMPLETED"
        const val STATUS_UNDEFINED = "UNDEFINED"
        /**
         * The fourteen VIEW_TYPE_* values are distinct and fill 0 to 13 with no gap: HEADER is 0,
         * PUMP_TITLE is 1 and CONTINUE_BUTTON is 13. A new type needs an unused number, because
         * two types sharing a value cannot be told apart by the integer.
         */
        const val VIEW_TYPE_CONTINUE_BUTTON = 13
        const val VIEW_TYPE_COUPON_LIST = 7
        const val VIEW_TYPE_COUPON_TITLE = 6
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_PAYMENT_ADDITIONAL_FIELDS = 12
        const val VIEW_TYPE_PAYMENT_ITEM = 11
        const val VIEW_TYPE_PAYMENT_TITLE = 10
        const val VIEW_TYPE_PRODUCTS_NO_ITEMS = 4
        const val VIEW_TYPE_PRODUCTS_TITLE = 3
        const val VIEW_TYPE_PRODUCT_ITEM = 5
        const val VIEW_TYPE_PUMP_GRID_VIEW = 2
        const val VIEW_TYPE_PUMP_TITLE = 1
        const val VIEW_TYPE_VOUCHER_LIST = 9
        const val VIEW_TYPE_VOUCHER_TITLE = 8
    }

    /**
     * All four endpoint strings are required, since the constructor gives no defaults. As a data
     * class, two configurations with equal strings are equal.
     */
    data class PaymentConfiguration(
        val URI_PAYMENT_AUTHORIZATION: String,
        val URI_CREDIT_PAYMENT_AUTHORIZATION: String,
        val URI_DEBIT_PAYMENT_AUTHORIZATION: String,
        val URI_PAYMENT_ENROLL_CARD: String
    )

    /**
     * The default forced = false is declared on the interface. Kotlin does not let an overriding
     * function declare its own default, so every implementation receives false whenever a caller
     * omits the argument.
     */
    interface BpPaymentViewModel : Architecture.ViewModel<BpPaymentViewState> {
        fun updateCustomer(forced: Boolean = false)
        fun checkPendingTransactions()
    }

    /**
     * Unlike the other states, showProgress defaults to true, so a freshly built state shows
     * progress until a copy sets it to false. data is null until a pending transaction is put in.
     */
    data class BpPaymentViewState(
        val customer: CustomerDetails? = null,
        val showProgress: Boolean = true,
        val data: BpPendingMobileTransaction? = null,
        val hideButton: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * status is a plain String. The type does not limit it to the STATUS_* values, so code that
     * maps it to PaymentStatusDirection must handle other text.
     */
    data class BpPendingMobileTransaction(val mobileTransactionId: Long, val status: String)

    interface BpPaymentView : Architecture.Screen<BpPaymentPresenter>, BaseView {
        /**
         * Each constant carries an explicit value one above its ordinal. ACTIVE has ordinal 0 and
         * value 1; PENDING has ordinal 1 and value 2. Code that stores or compares by value must
         * read value, not ordinal.
         */
        enum class PaymentViewType(val value: Int) {
            ACTIVE(1),
            PENDING(2)
        }
        fun render(state: BpPaymentViewState)
        fun onMethodsOfPaymentClick(): Observable<Any>
    }

    interface BpPaymentPresenter : Architecture.Presenter {
        fun onStartFillingUpPressed()
        fun onContinueFillingUpPressed(mobileTransactionId: Long)
    }

    interface BpPaymentMethodsView : Architecture.Screen<BpPaymentMethodsPresenter>, BaseView {
        /**
         * Progress can reach this view two ways: through the explicit show and hide calls, and
         * through showProgressBar in the rendered state.
         */
        fun addPressed(): Observable<Any>
        fun hideProgressBar()
        fun render(state: BpPaymentMethodsViewState)
        fun showProgressBar()
    }

    interface BpPaymentMethodsPresenter : Architecture.Presenter {
        fun toEnrolledCardDetails(mopId: Long)
        /**
         * Takes a pay URL plus a transaction id. openWebViewWithUrl takes the same pair, and they
         * are the first two fields of BpEnrollPaymentTransfer.
         */
        fun toPendingCardDetails(payUrl: String, mobileTransactionId: Long)
    }

    interface BpPaymentMethodsViewModel : Architecture.ViewModel<BpPaymentMethodsViewState> {
        /**
         * forceUpdate defaults to false on the interface; by the same rule as updateCustomer,
         * overrides use this default.
         */
        fun updatePaymentMethods(forceUpdate: Boolean = false)
    }

    interface BpAddPaymentMethodPresenter : Architecture.Presenter {

    }

    /**
     * Declares three button pairs, fleet, credit and debit, each with a main press stream and a
     * Tac press stream. Each Observable<Any> signals only that a press happened and carries no
     * typed data.
     */
    interface BpSelectPaymentMethodView : BaseView, Architecture.Screen<BpSelectPaymentMethodPresenter> {
        fun render(state: BpSelectPaymentMethodViewState)
        fun buttonFleetCardPressed(): Observable<Any>
        fun buttonFleetCardTacPressed(): Observable<Any>
        fun buttonCreditCardPressed(): Observable<Any>
        fun buttonCreditCardTacPressed(): Observable<Any>
        fun buttonDebitCardPressed(): Observable<Any>
        fun buttonDebitCardTacPressed(): Observable<Any>

    }

    /**
     * enrollPaymentMethod here takes no arguments, while the repository's version needs a request
     * body and a flag.
     */
    interface BpSelectPaymentMethodViewModel : Architecture.ViewModel<BpSelectPaymentMethodViewState> {
        fun renderer()
        fun enrollPaymentMethod()

    }

    interface BpSelectPaymentMethodPresenter : Architecture.Presenter {
        fun openWebViewWithUrl(payUrl: String, mobileTransactionId: Long)
    }

    /**
     * A state that was never filled holds id 0 and an empty URL rather than null.
     */
    data class BpSelectPaymentMethodViewState(
            val payUrl: String = "",
            val mobileTransactionId: Long = 0,
            val showProgressBar: Boolean = false,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Its fields are var even though this is a data class, so they can change in place. equals and
     * hashCode read the current values, so a state used as a hash key changes its hash when
     * mutated.
     */
    data class BpPaymentRedirectWebViewViewState(
            var redirectUrl: String = "",
            var mobileTransactionId: Long = 0,
            override var stateNetwork: String = "",
            override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * paymentEnrolledCard has no default, so every construction must pass a value, null included.
     * The edit dialog state below instead wraps the same card type in ClmOptional with an empty
     * default.
     */
    data class BpRemoveCardDialogViewState(
        var paymentEnrolledCard: BpPaymentDataContract.BpPaymentEnrolledCard?,
        override var stateNetwork: String = "",
        override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    data class BpEditCardDialogViewState(
            var paymentEnrolledCard: ClmOptional<BpPaymentDataContract.BpPaymentEnrolledCard> = ClmOptional.empty(),
            override var stateNetwork: String = "",
            override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * The three amounts are Double with 0.0 defaults. Binary floating point makes sums inexact:
     * 0.1 + 0.2 gives 0.30000000000000004, not 0.3. error and paymentStatus are null until set.
     */
    data class BpConfirmPaymentViewState(
        var error: UserException.GeneralError? = null,
        var paymentEnrolledCard: ClmOptional<BpPaymentDataContract.BpPaymentEnrolledCard> = ClmOptional.empty(),
        var cashback: Double = 0.0,
        var pointsDiscount: Double = 0.0,
        var voucherDiscount: Double = 0.0,
        var paymentStatus: BpPaymentDataContract.BpPaymentStatus? = null,
        var completePayment: Boolean = false,
        var payByCash: Boolean = false,
        var transactionState: BpTransactionDataContract.BpTransactionState? = null,
        override var stateNetwork: String = "",
        override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * basket and transactionState are nullable. The numbers default to 0.0 and the list to empty,
     * so a default state carries zero discounts, zero cashback and no vouchers.
     */
    data class BpPointsAndVoucherViewState(
            var paymentEnrolledCard: ClmOptional<BpPaymentDataContract.BpPaymentEnrolledCard> = ClmOptional.empty(),
            var basket: BpBasketDataModel? = null,
            var pointsDiscount: Double = 0.0,
            var pointsToDiscount: Double = 0.0,
            var voucherDiscount: Double = 0.0,
            var pointsAndVouchers: List<BpPointsAndVoucherData> = emptyList(),
            var isPointsWidgetDisabled: Boolean = false,
            var cashback: Double = 0.0,
            var cashbackWidgetActive: Boolean = false,
            var cashbackDisabled: Boolean = false,
            var cashbackDescription: String = "",
            var transactionState: BpTransactionDataContract.BpTransactionState? = null,
            override var stateNetwork: String = "",
            override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * The default is ClmOptional.empty(), not a wrapped empty list. Code reading this state may
     * therefore meet two shapes for no cards: an empty optional and a present empty list.
     */
    data class BpEnrolledCardsViewState(
            var paymentEnrolledCard: ClmOptional<List<BpPaymentDataContract.BpPaymentEnrolledCard>> = ClmOptional.empty(),
            var isUpdated: Boolean = false,
            var showProgressBar: Boolean = false,
            override var stateNetwork: String = "",
            override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * paymentMethods is List<Any>, so the compiler fixes no element type, and readers must check
     * each element's type before using it.
     */
    data class BpPaymentMethodsViewState(
        val showProgressBar: Boolean = false,
        val paymentMethods: List<Any> = emptyList(),
        val isUpdated: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * mobileTransactions defaults to null while the second list defaults to empty. Readers must
     * handle null and an empty list as two separate cases.
     */
    data class BpMobileTransactionsViewState(
            var mobileTransactions: List<BpPaymentDataContract.BpMobileTransaction>? = null,
            var transactionsDependingOnMobileTransactions: List<BpTransactionDataContract.BpTransaction> = emptyList(),
            override var stateNetwork: String = "",
            override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Declares 22 methods, all repeated by BpPaymentUseCase. fetchSingleMobileTransactionFor is
     * the only fetch* method that returns a value; the other fetch* methods return Completable and
     * signal only completion or an error. Of the get* methods, the two with Single in the name
     * return Single, which emits once, and the rest return Observable, which may emit many times.
     */
    interface BpPaymentRepository : Architecture.Repository, Architecture.LocalRepository {
        @Throws
        fun getPaymentMethods(): Observable<ClmOptional<BpPaymentDataContract.BpMethodsOfPayment>>

        @Throws
        fun getEnrolledCardForMopId(mopId: Long): Observable<ClmOptional<BpPaymentDataContract.BpPaymentEnrolledCard>>

        /**
         * Returns Completable, so it yields no card itself. Among these methods, only
         * getEnrolledCardForMopId has a return type that carries a single enrolled card.
         */
        @Throws
        fun fetchEnrolledCard(uuidApp: String, mopId: Long): Completable

        @Throws
        fun fetchPaymentMethods(uuidApp: String): Completable

        /**
         * saveMobileTransactionId is required here, but BpPaymentUseCase.enrollPaymentMethod
         * defaults it to false. Callers going through the use case therefore get false unless they
         * pass true.
         */
        @Throws
        fun enrollPaymentMethod(body: BpPaymentDataContract.Request.BpEnrollPaymentMethod, saveMobileTransactionId: Boolean): Single<BpPaymentDataContract.Response.BpEnrollPaymentMethod>

        @Throws
        fun editEnrolledCard(uuidApp: String, mopId: Long, data: BpPaymentDataContract.Request.BpEnrolledCardModel): Completable

        /**
         * uuidEnc and uuidApp are both String and sit next to each other, so swapping them
         * compiles without warning. editEnrolledCard above takes only uuidApp, followed by mopId.
         */
        @Throws
        fun removeEnrolledCard(uuidEnc: String, uuidApp: String, mopId: Long): Completable

        @Throws
        fun initBancontact(): Completable

        @Throws
        fun selectPaymentMethod(mopId: Long): Completable

        @Throws
        fun deselectPaymentMethod(): Completable

        /**
         * paymentAuthorization returns a Single response. executePayment and abortPaymentForIds
         * below only complete or fail.
         */
        @Throws
        fun paymentAuthorization(mopId: Long, body: BpPaymentDataContract.Request.BpPaymentAuthorizationModel): Single<BpPaymentDataContract.Response.BpPaymentAuthorizationResponse>

        @Throws
        fun executePayment(mopId: Long): Completable

        /**
         * hasExecutedPayment runs synchronously and returns Boolean?, giving callers three
         * outcomes: true, false or null. A plain if on the result does not compile until null is
         * handled. The abortPaymentForIds after it takes mopId first and transactionId second;
         * both are Long, so reversed arguments compile silently.
         */
        @Throws
        fun hasExecutedPayment(mopId: Long?): Boolean?

        @Throws
        fun abortPaymentForIds(mopId: Long, transactionId: Long): Completable

        @Throws
        fun fetchMobileTransactions(): Completable

        /**
         * sort and filterPredicate default to null on the interface, and these are the defaults
         * that apply to every implementation.
         */
        @Throws
        fun getMobileTransactions(sort: CLMSortPredicate? = null, filterPredicate: CLMFilterPredicate? = null): Observable<List<BpPaymentDataContract.BpMobileTransaction>>

        fun getTransactionsDependingOnMobileTransactions(): Observable<List<BpTransactionDataContract.BpTransaction>>

        /**
         * The four lookups by transactionId differ by return type. fetchSingleMobileTransactionFor
         * and getSingleMobileTransactionFor emit one transaction as a Single.
         * fetchMobileTransactionFor only completes. getMobileTransactionFor streams ClmOptional
         * values.
         */
        @Throws
        fun fetchSingleMobileTransactionFor(transactionId: Long): Single<BpPaymentDataContract.BpMobileTransaction>

        @Throws
        fun fetchMobileTransactionFor(transactionId: Long): Completable

        @Throws
        fun getSingleMobileTransactionFor(transactionId: Long): Single<BpPaymentDataContract.BpMobileTransaction>

        @Throws
        fun getMobileTransactionFor(transactionId: Long): Observable<ClmOptional<BpPaymentDataContract.BpMobileTransaction>>

        @Throws
        fun pendingMobileTransactionCheck(): Single<BpPaymentDataContract.Response.BpPendingMobileTransactionCheckResponse>
    }

    /**
     * Lists the same 22 methods as BpPaymentRepository, with identical parameter and return types
     * except in three cases. fetchPaymentMethods adds forceUpdate, defaulting to false.
     * enrollPaymentMethod defaults saveMobileTransactionId to false. hasExecutedPayment defaults
     * mopId to null.
     */
    interface BpPaymentUseCase : Architecture.UseCase {
        @Throws
        fun getPaymentMethods(): Observable<ClmOptional<BpPaymentDataContract.BpMethodsOfPayment>>

        @Throws
        fun getEnrolledCardForMopId(mopId: Long): Observable<ClmOptional<BpPaymentDataContract.BpPaymentEnrolledCard>>

        @Throws
        fun fetchEnrolledCard(uuidApp: String, mopId: Long): Completable

        /**
         * forceUpdate has no counterpart on BpPaymentRepository.fetchPaymentMethods, which takes
         * only uuidApp, so whatever it does depends on the use-case implementation.
         */
        @Throws
        fun fetchPaymentMethods(uuidApp: String, forceUpdate: Boolean = false): Completable

        @Throws
        fun enrollPaymentMethod(body: BpPaymentDataContract.Request.BpEnrollPaymentMethod, saveMobileTransactionId: Boolean = false): Single<BpPaymentDataContract.Response.BpEnrollPaymentMethod>

        @Throws
        fun editEnrolledCard(uuidApp: String, mopId: Long, data: BpPaymentDataContract.Request.BpEnrolledCardModel): Completable

        @Throws
        fun removeEnrolledCard(uuidEnc: String, uuidApp: String, mopId: Long): Completable

        @Throws
        fun initBancontact(): Completable

        @Throws
        fun selectPaymentMethod(mopId: Long): Completable

        @Throws
        fun deselectPaymentMethod(): Completable

        @Throws
        fun paymentAuthorization(mopId: Long, body: BpPaymentDataContract.Request.BpPaymentAuthorizationModel): Single<BpPaymentDataContract.Response.BpPaymentAuthorizationResponse>

        @Throws
        fun executePayment(mopId: Long): Completable

        /**
         * With the null default, hasExecutedPayment() can be called without a mopId, and the
         * result is still Boolean?.
         */
        @Throws
        fun hasExecutedPayment(mopId: Long? = null): Boolean?

        @Throws
        fun abortPaymentForIds(mopId: Long, transactionId: Long): Completable

        @Throws
        fun fetchMobileTransactions(): Completable

        @Throws
        fun getMobileTransactions(sort: CLMSortPredicate? = null, filterPredicate: CLMFilterPredicate? = null): Observable<List<BpPaymentDataContract.BpMobileTransaction>>

        @Throws
        fun getTransactionsDependingOnMobileTransactions(): Observable<List<BpTransactionDataContract.BpTransaction>>

        @Throws
        fun fetchSingleMobileTransactionFor(transactionId: Long): Single<BpPaymentDataContract.BpMobileTransaction>

        @Throws
        fun fetchMobileTransactionFor(transactionId: Long): Completable

        @Throws
        fun getSingleMobileTransactionFor(transactionId: Long): Single<BpPaymentDataContract.BpMobileTransaction>

        @Throws
        fun getMobileTransactionFor(transactionId: Long): Observable<ClmOptional<BpPaymentDataContract.BpMobileTransaction>>

        @Throws
        fun pendingMobileTransactionCheck(): Single<BpPaymentDataContract.Response.BpPendingMobileTransactionCheckResponse>
    }

    /**
     * isValidateFields answers synchronously with a Boolean. Field edits arrive one value at a
     * time through cardNumberChanged and securityCodeChanged.
     */
    interface BpAddFleetCardViewModel: Architecture.ViewModel<BpAddFleetCardViewState> {
        fun cardNumberChanged(cardNumber: String)
        fun securityCodeChanged(securityCode: String)
        fun isValidateFields(): Boolean
        fun addButtonPressed()
    }

    /**
     * cardNumber and securityCode default to null, which differs from an empty string, so checks
     * must handle both. fieldType defaults to UNDEFINED and uses the enum nested in
     * BpAddFleetCardView, which ties this state to that interface.
     */
    data class BpAddFleetCardViewState(val cardNumber: String? = null,
                                       val securityCode: String? = null,
                                       val showProgressBar: Boolean = false,
                                       val payUrl: String = "",
                                       val mobileTransactionId: Long = 0L,
                                       val mopId: Long = 0L,
                                       val showInternalError: Boolean = false,
                                       val showInternalInvalidError: Boolean = false,
                                       val message: String? = null,
                                       val fieldType: BpAddFleetCardView.FleetCardFieldType = BpAddFleetCardView.FleetCardFieldType.UNDEFINED,
                                       override val stateNetwork: String = "",
                                       override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpAddFleetCardView: Architecture.Screen<BpAddFleetCardPresenter>, BaseView {
        /**
         * Two constants name the input fields; UNDEFINED is the default for
         * BpAddFleetCardViewState.fieldType.
         */
        enum class FleetCardFieldType {
            FLEET_CARD_NUMBER, SECURITY_CODE, UNDEFINED
        }

        /**
         * Both streams emit String, matching the String parameters of the view-model methods with
         * the same names.
         */
        fun cardNumberChanged(): Observable<String>
        fun securityCodeChanged(): Observable<String>
        fun buttonAddPressed(): Observable<Any>

        fun render(state: BpAddFleetCardViewState)
        fun showProgressBar()
        fun hideProgressBar()
        fun hideKeyboard()
    }

    interface BpAddFleetCardPresenter : Architecture.Presenter

    /**
     * details is nullable, and mopId defaults to 0L, the same default BpSuccessCardAddedTransfer
     * gives its mopId.
     */
    data class BpPaymentMethodConfirmationViewState(val mopId: Long = 0L,
                                                    val details: BpPaymentDataContract.BpMobileTransaction? = null,
                                                    override val stateNetwork: String = "",
                                                    override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpPaymentMethodConfirmationViewModel: Architecture.ViewModel<BpPaymentMethodConfirmationViewState> {
        fun updatePaymentMethods()
        fun startUpdateWithTimer(mobileTransactionId: Long)
        /**
         * transfer has the same type that PaymentConfirmationRoute carries.
         */
        val transfer: BpSuccessCardAddedTransfer
    }

    interface BpPaymentMethodConfirmationView: Architecture.Screen<BpPaymentMethodConfirmationPresenter>, BaseView {
        fun render(state: BpPaymentMethodConfirmationViewState)
        fun buttonFinishPressed(): Observable<Any>
    }

    interface BpPaymentMethodConfirmationPresenter : Architecture.Presenter

    /**
     * A plain class, not a data class, so equals compares identity and two transfers with equal
     * fields are unequal. Its properties are only Long, Boolean and String, so Java serialization
     * writes it whole.
     */
    class BpSuccessCardAddedTransfer(val mopId: Long = 0L,
                                     val mobileTransactionId: Long = 0L,
                                     val fromUri: Boolean = false,
                                     val type: String = ""): Serializable

    data class BpPaymentCardDetailsViewState(
        val details: BpPaymentDataContract.BpPaymentEnrolledCard? = null,
        val isSuccessfulRemoved: Boolean = false,
        val showProgressBar: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    /**
     * getMopId returns Long, the same type EnrolledCardRoute carries.
     */
    interface BpPaymentCardDetailsViewModel : Architecture.ViewModel<BpPaymentCardDetailsViewState> {
        fun getMopId(): Long
        fun setAsDefault()
        fun removeCard()
    }

    interface BpPaymentCardDetailsView : Architecture.Screen<BpPaymentCardDetailsPresenter>, BaseView {
        fun render(state: BpPaymentCardDetailsViewState)
        fun buttonSetAsDefaultPressed(): Observable<Any>
        fun buttonRemovePressed(): Observable<Any>
        fun showProgressBar()
        fun hideProgressBar()
    }

    interface BpPaymentCardDetailsPresenter : Architecture.Presenter

    /**
     * mopId is a String here, while BpSuccessCardAddedTransfer, BpCommonTransactionStatusTransfer
     * and BpFinishedTransactionStatusTransfer hold mopId as Long, so values passed between them
     * need conversion. As a plain class it also compares by identity.
     */
    class BpEnrollPaymentTransfer(
        val payUrl: String = "",
        val mobileTransactionId: Long = 0L,
        val isPending: Boolean = false,
        val mopId: String = ""
    ) : Serializable

    /**
     * Mirrors the first three fields of BpEnrollPaymentTransfer (payUrl, mobileTransactionId and
     * isPending) with the same defaults. The transfer's mopId has no field here.
     */
    data class BpPaymentCreditCardViewState(
        val payUrl: String = "",
        val mobileTransactionId: Long = 0L,
        val isPending: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    interface BpPaymentCreditCardViewModel : Architecture.ViewModel<BpPaymentCreditCardViewState> {
        fun updatePaymentMethods()
        fun getTransfer(): BpEnrollPaymentTransfer
    }

    interface BpPaymentCreditCardView : Architecture.Screen<BpPaymentCreditCardPresenter>, BaseView {
        fun render(state: BpPaymentCreditCardViewState)
    }

    interface BpPaymentCreditCardPresenter : Architecture.Presenter {


        fun onBackClick()
        fun toConfirmation(mobileTransactionId: Long)
    }

    /**
     * Seven of these methods share name and signature with BpPaymentDetailsPresenter.
     * saveMobileTransactionId, paymentAuthorization, cancelTransaction and renderer exist on the
     * view model only.
     */
    interface BpPaymentDetailsViewModel : Architecture.ViewModel<BpPaymentDetailsViewState> {
        fun saveMobileTransactionId(mobileTransactionId: Long)
        fun saveOdometer(odometer: String)
        fun saveProduct(code: String, name: String)
        fun saveCouponChecked(checkCoupon: Pair<Int, String>)
        fun saveVouchersChecked(checkedVoucherList: List<Pair<Int, String>>)
        fun saveVehicleId(vehicleId: String)
        fun savePumpNo(pumpNo: Int)
        fun paymentAuthorization()
        /**
         * Takes mobileTransactionId first and mopId second, the reverse of
         * BpPaymentRepository.abortPaymentForIds. Both are Long, so a swapped call compiles.
         */
        fun cancelTransaction(mobileTransactionId: Long, mopId: Long)
        fun renderer()
        fun showErrors(showErrors: Boolean)
    }

    interface BpPaymentDetailsView : Architecture.Screen<BpPaymentDetailsPresenter>, BaseView {
        fun render(state: BpPaymentDetailsViewState)
        fun showProgressBar()
        fun hideProgressBar()
    }

    /**
     * Seven methods match the view model's by name and types: saveOdometer, saveVehicleId,
     * savePumpNo, saveVouchersChecked, saveCouponChecked, saveProduct and showErrors. The getters
     * return the shapes BpPaymentDetailsViewState stores: getCheckedPumpNumber returns an Int like
     * pumpNoChecked, and getCheckedProduct returns a Pair<String, String> like productChecked.
     */
    interface BpPaymentDetailsPresenter : Architecture.Presenter {
        fun goToCouponDetailsView(couponId: Long)
        fun goToVoucherDetailsView(couponId: Long)
        fun onContinuePressed()
        fun saveOdometer(odometer: String)
        fun saveVehicleId(vehicleId: String)
        fun savePumpNo(pumpNo: Int)
        fun isBlankOdometer(): Boolean
        fun isBlankVehicleId(): Boolean
        fun getCheckedPumpNumber(): Int
        fun saveVouchersChecked(checkedVoucherList: List<Pair<Int, String>>)
        fun saveCouponChecked(checkCoupon: Pair<Int, String>)
        fun getCheckedProduct(): Pair<String, String>
        fun showErrors(showErrors: Boolean)
        fun saveProduct(code: String, name: String)
        fun onPaymentItemClick()
    }

    /**
     * A default state holds productChecked ("", ""), checkCoupon (0, "") and pumpNoChecked 0.
     * checkedVoucherList is a MutableList whose default creates a fresh list per construction.
     * copy() is shallow, though, so a copied state shares the same list, and a change made through
     * one shows in both.
     */
    data class BpPaymentDetailsViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val showProgress: Boolean = false,
            val hideButton: Boolean = false,
            val location: BpLocationDataContract.BpLocation? = null,
            val pumpNoChecked: Int = 0,
            val products: List<BpLocationDataContract.Response.BpLocationProducts> = emptyList(),
            val productsAvailable: List<BpLocationDataContract.Response.BpLocationProduct> = emptyList(),
            val productChecked: Pair<String, String> = Pair(first = "", second = ""),
            val couponList: List<BpCouponDataContract.BpCoupon> = emptyList(),
            val checkCoupon: Pair<Int, String> = Pair(first = 0, second = ""),
            val voucherList: List<BpCouponDataContract.BpCoupon> = emptyList(),
            val checkedVoucherList: MutableList<Pair<Int, String>> = mutableListOf(),
            val paymentMethod: BpPaymentDataContract.BpPaymentEnrolledCard? = null,
            val vehicleId: String = "",
            val odometer: String = "",
            val transfer: BpCommonTransactionStatusTransfer? = null,
            val status: String = "",
            val vehicleIdPosition: Int = 0,
            val odometerPosition: Int = 0,
            val render: Boolean = false,
            val showErrors: Boolean = false,
            val showProductProgress: Boolean = false,
            val savedLocalMobileTransactionId: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * Declares no constructor parameters, so each instance has a null message and no cause.
     */
    class ServiceTemporaryBlockedException : Exception()

    /**
     * Holds the same 16 properties, in the same order and with the same defaults, as the pending,
     * authorized and uncompleted status states. The four are still separate types, so a change to
     * one must be repeated in the others. intent takes part in equals, and android.content.Intent
     * does not override equals, so states holding separately built intents compare unequal.
     */
    data class BpCheckingTransactionStatusViewState(
        val detail: BpPaymentDataContract.BpMobileTransaction? = null,
        val showButton: Boolean = false,
        val intentUrl: String = "",
        val status: String = "",
        val intent: Intent? = null,
        val canStartBancontactApplication: Boolean = false,
        val mopId: Long = 0L,
        val showDialog: Boolean = false,
        val pumpNo: String = "",
        val mobileTransactionId: Long = 0L,
        val showProgressBar: Boolean = false,
        val withSmiles: Boolean = false,
        val isUpdated: Boolean = false,
        val savedLocalMobileTransactionId: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Declares no members of its own; it only combines its presenter type with BaseView.
     */
    interface BpCheckingTransactionStatusView : Architecture.Screen<BpCheckingTransactionStatusPresenter>,
        BaseView

    interface BpCheckingTransactionStatusPresenter : Architecture.Presenter

    /**
     * transfer has the type that CheckingTransactionStatusRoute carries.
     */
    interface BpCheckingTransactionStatusViewModel :
        Architecture.ViewModel<BpCheckingTransactionStatusViewState> {

        val transfer: BpCommonTransactionStatusTransfer

        fun onStart()
    }

    data class BpCheckPendingTransactionViewState(
        val mobileTransactionId: Long = 0L,
        val isError: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * The view methods come in matched pairs: start and stop the animation, show and hide the
     * try-again button, and a default and a failed description. onTryAgainClick is the only
     * user-action stream.
     */
    interface BpCheckPendingTransactionView : Architecture.Screen<BpCheckPendingTransactionPresenter>,
        BaseView {

        fun onTryAgainClick(): Observable<Any>

        fun startAnimation()

        fun stopAnimation()

        fun showTryAgainButton()

        fun hideTryAgainButton()

        fun showDefaultDescription()

        fun showFailedDescription()
    }

    interface BpCheckPendingTransactionPresenter : Architecture.Presenter

    interface BpCheckPendingTransactionViewModel :
        Architecture.ViewModel<BpCheckPendingTransactionViewState> {

        fun searchPendingTransaction()
    }

    /**
     * This is the shared payload of six routes, four status view models and BpWeb3dsViewModel.
     * pumpNo is a String, while savePumpNo and pumpNoChecked use Int, so a pump held as Int 3 must
     * become "3" to go here. direction defaults to UNDEFINED; enums serialize by name, so the
     * class stays Serializable.
     */
    class BpCommonTransactionStatusTransfer(
        val intentUrl: String = "", val mopId: Long = 0L, val inProgress: Boolean = false,
        val mobileTransactionId: Long = 0L,
        val pumpNo: String = "",
        val direction: PaymentStatusDirection = PaymentStatusDirection.UNDEFINED,
        val payUrl: String = "",
        val isCreditCard: Boolean = false) : Serializable

    /**
     * Same field list as BpCheckingTransactionStatusViewState; the four status states must be kept
     * in step.
     */
    data class BpPendingTransactionStatusViewState(
        val detail: BpPaymentDataContract.BpMobileTransaction? = null,
        val showButton: Boolean = false,
        val intentUrl: String = "",
        val status: String = "",
        val intent: Intent? = null,
        val canStartBancontactApplication: Boolean = false,
        val mopId: Long = 0L,
        val showDialog: Boolean = false,
        val pumpNo: String = "",
        val mobileTransactionId: Long = 0L,
        val showProgressBar: Boolean = false,
        val withSmiles: Boolean = false,
        val isUpdated: Boolean = false,
        val savedLocalMobileTransactionId: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = "") : BaseViewModel.ApplicationViewState



    /**
     * The seven names match the STATUS_* strings one for one. UNDEFINED is also the default
     * direction in BpCommonTransactionStatusTransfer.
     */
    enum class PaymentStatusDirection {
        PENDING, AUTHORIZED, FAILED, ABORTED, FINISHED, UNCOMPLETED, UNDEFINED
    }

    /**
     * cancelTransaction takes no ids as arguments. This view model also adds an install check and
     * saveMobileTransactionId on top of onStart and transfer.
     */
    interface BpPendingTransactionStatusViewModel: Architecture.ViewModel<BpPendingTransactionStatusViewState>{
        fun onStart()
        fun cancelTransaction()
        val transfer: BpCommonTransactionStatusTransfer
        fun checkIfApplicationHasBeenInstalled()
        fun saveMobileTransactionId(mobileTransactionId: Long)
        fun renderer()
    }

    interface BpPendingTransactionStatusPresenter: Architecture.Presenter

    /**
     * render takes the pending state. The two streams report presses of cancel and check
     * authorization.
     */
    interface BpPendingTransactionStatusView: Architecture.Screen<BpPendingTransactionStatusPresenter>,
        BaseView{
            fun render(state: BpPendingTransactionStatusViewState)
        fun onCancelTransactionPressed(): Observable<Any>
        fun onCheckAuthorizationPressed():Observable<Any>
    }

    /**
     * Shares onStart, cancelTransaction and transfer with the pending view model, but has no
     * renderer, install check or saveMobileTransactionId.
     */
    interface BpAuthorizedTransactionStatusViewModel: Architecture.ViewModel<BpAuthorizedTransactionStatusViewState> {
        fun onStart()
        fun cancelTransaction()
        val transfer: BpCommonTransactionStatusTransfer
    }

    interface BpAuthorizedTransactionStatusView: Architecture.Screen<BpAuthorizedTransactionStatusPresenter>, BaseView {
        fun render(state: BpAuthorizedTransactionStatusViewState)
        fun onCancelTransactionPressed(): Observable<Any>
    }

    interface BpAuthorizedTransactionStatusPresenter: Architecture.Presenter

    /**
     * A third copy of the 16-property status state; see BpCheckingTransactionStatusViewState.
     */
    data class BpAuthorizedTransactionStatusViewState(
            val detail: BpPaymentDataContract.BpMobileTransaction? = null,
            val showButton: Boolean = false,
            val intentUrl: String = "",
            val status: String = "",
            val intent: Intent? = null,
            val canStartBancontactApplication: Boolean = false,
            val mopId: Long = 0L,
            val showDialog: Boolean = false,
            val pumpNo: String = "",
            val mobileTransactionId: Long = 0L,
            val showProgressBar: Boolean = false,
            val withSmiles: Boolean = false,
            val isUpdated: Boolean = false,
            val savedLocalMobileTransactionId: Boolean = false,
            override val stateNetwork: String = "",
            override val stateSync: String = ""

    ): BaseViewModel.ApplicationViewState

    /*
     * Failed transaction status
     * */
    interface BpFailedTransactionStatusView: Architecture.Screen<BpFailedTransactionStatusPresenter>, BaseView {

        fun render(state: BpFailedTransactionStatusViewState)

        fun onFinishPressed(): Observable<Any>
        fun onCheckDetailsPressed(): Observable<Any>
    }

    interface BpFailedTransactionStatusPresenter: Architecture.Presenter {

    }

    /**
     * Exposes the id through a function, while the aborted view model exposes it as a val. Both
     * give the Long that the failed and aborted routes carry.
     */
    interface BpFailedTransactionStatusViewModel: Architecture.ViewModel<BpFailedTransactionStatusViewState> {
        fun getMobileTransactionId(): Long
    }

    /**
     * Holds only the transaction id, the single value FailedTransactionStatusRoute carries.
     */
    data class BpFailedTransactionStatusViewState(
            val mobileTransactionId: Long = 0L,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ): BaseViewModel.ApplicationViewState

    /*
     * Aborted transaction status
     * */
    interface BpAbortedTransactionStatusView: Architecture.Screen<BpAbortedTransactionStatusPresenter>, BaseView {

        fun render(state: BpAbortedTransactionStatusViewState)
        fun onFinishPressed(): Observable<Any>
        fun onCheckDetailsPressed(): Observable<Any>

    }

    interface BpAbortedTransactionStatusPresenter: Architecture.Presenter {

    }

    interface BpAbortedTransactionStatusViewModel: Architecture.ViewModel<BpAbortedTransactionStatusViewState> {
        val mobileTransactionId: Long
    }

    /**
     * Uncompleted transaction status
     */
    interface BpUncompletedTransactionStatusView : Architecture.Screen<BpUncompletedTransactionStatusPresenter>, BaseView

    /**
     * Has the same transfer type and onStart as the checking view model, and no other members.
     */
    interface BpUncompletedTransactionStatusViewModel :
        Architecture.ViewModel<BpUncompletedTransactionStatusViewState> {
        val transfer: BpCommonTransactionStatusTransfer
        fun onStart()
    }

    interface BpUncompletedTransactionStatusPresenter : Architecture.Presenter

    /**
     * Aborted transaction status
     */
    data class BpAbortedTransactionStatusViewState(
        val mobileTransactionId: Long = 0L,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Finished transaction status
     */
    data class BpFinishedTransactionStatusViewState(
        val mobileTransactionId: Long = 0L,
        val loyaltyTransactionId: Long = 0L,
        val withSmiles: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * transfer is BpFinishedTransactionStatusTransfer, not the common transfer the other status
     * view models use.
     */
    interface BpFinishedTransactionStatusViewModel :
        Architecture.ViewModel<BpFinishedTransactionStatusViewState> {
        val transfer: BpFinishedTransactionStatusTransfer
    }

    interface BpFinishedTransactionStatusView : Architecture.Screen<BpFinishedTransactionStatusPresenter>,
        BaseView {
        fun onCheckDetailsPressed(): Observable<Any>
        fun onFinishPressed(): Observable<Any>
        fun render(state: BpFinishedTransactionStatusViewState)
    }

    interface BpFinishedTransactionStatusPresenter : Architecture.Presenter

    /**
     * A plain Serializable class, so it is equal only by identity. mobileTransactionId and
     * loyaltyTransactionId match the fields of BpFinishedTransactionStatusViewState; mopId has no
     * place in that state.
     */
    class BpFinishedTransactionStatusTransfer(
        val mobileTransactionId: Long = 0L,
        val loyaltyTransactionId: Long = 0L,
        val mopId: Long = 0L
    ) : Serializable

    /**
     * A fourth copy of the 16-property status state.
     */
    data class BpUncompletedTransactionStatusViewState(
        val detail: BpPaymentDataContract.BpMobileTransaction? = null,
        val showButton: Boolean = false,
        val intentUrl: String = "",
        val status: String = "",
        val intent: Intent? = null,
        val canStartBancontactApplication: Boolean = false,
        val mopId: Long = 0L,
        val showDialog: Boolean = false,
        val pumpNo: String = "",
        val mobileTransactionId: Long = 0L,
        val showProgressBar: Boolean = false,
        val withSmiles: Boolean = false,
        val isUpdated: Boolean = false,
        val savedLocalMobileTransactionId: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * initBancontact and activate take no arguments and return nothing, so their outcome is not
     * handed back to the caller.
     */
    interface BpPaymentDebitCardViewModel: Architecture.ViewModel<BpPaymentDebitCardViewState> {
        fun initBancontact()
        fun activate()
    }

    interface BpPaymentDebitCardPresenter : Architecture.Presenter
    interface BpPaymentDebitCardView: BaseView, Architecture.Screen<BpPaymentDebitCardPresenter> {
        fun render(state: BpPaymentDebitCardViewState)
        fun hideProgressBar()
        fun onButtonPressed(): Observable<Any>
    }

    interface BpSelectPaymentMethodsPresenter : Architecture.Presenter {
        fun selectPaymentMethod(mopId: Long)
    }

    interface BpSelectPaymentMethodsView : BaseView, Architecture.Screen<BpSelectPaymentMethodsPresenter> {
        fun render(state: BpSelectPaymentMethodsViewState)
        fun showProgressBar()
        fun hideProgressBar()
        fun addPressed(): Observable<Any>
    }

    /**
     * GENERATE_PAYMENT_LINK is a singleton object, while PAYMENT_STATUS is a class. Each
     * PAYMENT_STATUS() call makes a new instance, and two instances are equal only by identity.
     * Matching with is works for both.
     */
    sealed class TransferType {
        object GENERATE_PAYMENT_LINK : TransferType()
        class PAYMENT_STATUS : TransferType()
    }

    /**
     * Five Boolean flags default to false and storeUrl defaults to empty.
     */
    data class BpPaymentDebitCardViewState(val showProgressBar: Boolean = false, val isNotInstalledBancontact: Boolean = false, val isActivated: Boolean = false, val afterActivate: Boolean = false, val storeUrl: String = "", val initialized: Boolean = false, override val stateNetwork: String = "", override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    interface BpSelectPaymentMethodsViewModel : Architecture.ViewModel<BpSelectPaymentMethodsViewState> {
        fun selectPaymentMethod(mopId: Long)
    }

    /**
     * Adds no members to SuccessResult, so only its type tells it apart.
     */
    class SelectedPaymentMethodSuccessResult : SuccessResult()
    data class BpSelectPaymentMethodsViewState(val showProgressBar: Boolean = false, val paymentMethods: List<Any> = emptyList(), override val stateNetwork: String = "", override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    data class BpWeb3dsViewState(val payUrl: String = "", val goToPreviousScreen: Boolean = false, override val stateNetwork: String = "", override val stateSync: String = "") : BaseViewModel.ApplicationViewState

    /**
     * getTransfer returns the type Web3dsRoute carries; cancelTransaction takes no ids as
     * arguments.
     */
    interface BpWeb3dsViewModel : Architecture.ViewModel<BpWeb3dsViewState> {
        fun getTransfer(): BpPaymentContract.BpCommonTransactionStatusTransfer
        fun cancelTransaction()
    }

    interface BpWeb3dsView : Architecture.Screen<BpWeb3dsPresenter>, BaseView {
        fun render(state: BpWeb3dsViewState)
    }

    interface BpWeb3dsPresenter : Architecture.Presenter {
        fun onBackClick()
        fun toNextScreen()
    }

    /**
     * isReadyToPay and getToken return nothing and report back only through the listener passed
     * in.
     */
    interface BpGooglePayProvider : Architecture.CLMCallback {
        fun isReadyToPay(readyToPayListener: ReadyToPayListener)
        fun getToken(paymentListener: PaymentListener)

        /**
         * The error callback receives an ApiException from the Play services library imported
         * above.
         */
        interface ReadyToPayListener {
            fun isGooglePayAvailable(available: Boolean)
            fun isGooglePayReturnError(exception: ApiException)
        }

        /**
         * Declares three callbacks: paymentRequest with a String result, paymentRequestError with
         * an Int status code, and paymentRequestCancel with no data.
         */
        interface PaymentListener {
            fun paymentRequest(result: String)
            fun paymentRequestError(statusCode: Int)
            fun paymentRequestCancel()
        }
    }

    /**
     * Sealed, so every route is declared here and a when with is branches can be exhaustive.
     * Object routes carry no data; each class route carries one payload. Serializing a route
     * serializes its payload too, so every payload type must be Serializable or writing throws
     * NotSerializableException. A deserialized object route is a new instance, so is matching
     * finds it but an identity check against the object does not.
     */
    sealed class BpPaymentScreenRoute : Serializable {
        object PaymentVirtualPotRoute : BpPaymentScreenRoute()
        object PaymentLockScreenRoute: BpPaymentScreenRoute()
        object AddBancontactRoute: BpPaymentScreenRoute()
        object AddPaymentMethodRoute: BpPaymentScreenRoute()
        object AddFleetCardRoute: BpPaymentScreenRoute()
        /**
         * type is a BpWebComponentContract.WebComponentRoutes and is written along with this route
         * whenever it is serialized.
         */
        class TermsAndConditionsRoute(val type: BpWebComponentContract.WebComponentRoutes): BpPaymentScreenRoute()
        object ConfirmationAddedRoute: BpPaymentScreenRoute()
        class EnrolledCardRoute(val mopId: Long): BpPaymentScreenRoute()
        class PaymentWebRoute(val transfer: BpEnrollPaymentTransfer): BpPaymentScreenRoute()
        class PaymentConfirmationRoute(val transfer: BpSuccessCardAddedTransfer): BpPaymentScreenRoute()
        /**
         * ContinuePaymentRoute and five later routes all carry the same
         * BpCommonTransactionStatusTransfer.
         */
        class ContinuePaymentRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        object MethodsOfPaymentRoute: BpPaymentScreenRoute()
        object PaymentDetailsVirtualPotRoute : BpPaymentScreenRoute()
        class CouponPaymentRoute(val model: BpCouponContract.BpCouponModel): BpPaymentScreenRoute()
        class VoucherPaymentRoute(val model: BpCouponContract.BpCouponModel): BpPaymentScreenRoute()
        class Web3dsRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        class CheckingTransactionStatusRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        class PendingTransactionStatusRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        class AuthorizedTransactionStatusRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        class UncompletedTransactionStatusRoute(val transfer: BpCommonTransactionStatusTransfer): BpPaymentScreenRoute()
        /**
         * The failed and aborted routes carry only a Long id, matching the single
         * mobileTransactionId in their view states.
         */
        class FailedTransactionStatusRoute(val mobileTransactionId: Long): BpPaymentScreenRoute()
        class AbortedTransactionStatusRoute(val mobileTransactionId: Long): BpPaymentScreenRoute()
        /**
         * Carries the same type the finished view model exposes as transfer.
         */
        class FinishedTransactionStatusRoute(val transfer: BpFinishedTransactionStatusTransfer): BpPaymentScreenRoute()
        /**
         * The two detail routes take the two ids that BpFinishedTransactionStatusTransfer holds: a
         * mobile transaction id here and a loyaltyTransactionId in the sale route.
         */
        class MobileTransactionDetailsRoute(val mobileTransactionId: Long): BpPaymentScreenRoute()
        class SaleTransactionDetailsRoute(val loyaltyTransactionId: Long): BpPaymentScreenRoute()
        object PaymentMethodsListRoute: BpPaymentScreenRoute()
    }
}
