package com.talronor.clm.mobile.bp.payment

import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface BpPaymentContract {

    /**
     * No members yet; this presenter only marks the add-payment-method screen in the architecture.
     */
    interface BpAddPaymentMethodPresenter : Architecture.Presenter {

    }

    /**
     * Each button stream emits on a tap. The Tac variants are separate streams from the card
     * selection itself.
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

    interface BpSelectPaymentMethodViewModel : Architecture.ViewModel<BpSelectPaymentMethodViewState> {
        fun renderer()
        fun enrollPaymentMethod()

    }

    interface BpSelectPaymentMethodPresenter : Architecture.Presenter {
        fun openWebViewWithUrl(payUrl: String, mobileTransactionId: Long)
    }

    /**
     * An empty payUrl and a mobileTransactionId of 0 are the defaults before enrollment has
     * produced a redirect. Consumers should not open a page while payUrl is empty.
     */
    data class BpSelectPaymentMethodViewState(
            val payUrl: String = "",
            val mobileTransactionId: Long = 0,
            val showProgressBar: Boolean = false,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Fields are var, so this state can be mutated in place, unlike
     * BpSelectPaymentMethodViewState, whose fields are val. A copy is needed for a distinct state.
     */
    data class BpPaymentRedirectWebViewViewState(
            var redirectUrl: String = "",
            var mobileTransactionId: Long = 0,
            override var stateNetwork: String = "",
            override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * The card has no default and may be null, so this state must be built with an explicit card
     * or null. Other card states use ClmOptional.empty() instead.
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
     * The discounts and cashback default to 0.0, and a null paymentStatus or transactionState
     * means not yet known. An error of null means no error is shown.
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
     * A null basket means the basket has not been loaded. pointsAndVouchers starts empty, and all
     * amounts start at 0.0.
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
     * The card list is wrapped in ClmOptional, so an absent list (empty optional) is distinct from
     * a present but empty list.
     */
    data class BpEnrolledCardsViewState(
            var paymentEnrolledCard: ClmOptional<List<BpPaymentDataContract.BpPaymentEnrolledCard>> = ClmOptional.empty(),
            var isUpdated: Boolean = false,
            var showProgressBar: Boolean = false,
            override var stateNetwork: String = "",
            override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * paymentMethods is typed List<Any>, so items must be cast by whoever renders them.
     */
    data class BpPaymentMethodsViewState(
        val showProgressBar: Boolean = false,
        val paymentMethods: List<Any> = emptyList(),
        val isUpdated: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * A null mobileTransactions means not yet loaded, while an empty list means none exist. The
     * dependent transactions list defaults to empty rather than null.
     */
    data class BpMobileTransactionsViewState(
            var mobileTransactions: List<BpPaymentDataContract.BpMobileTransaction>? = null,
            var transactionsDependingOnMobileTransactions: List<BpTransactionDataContract.BpTransaction> = emptyList(),
            override var stateNetwork: String = "",
            override var stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Methods named fetch return Completable and refresh stored data. Methods named get read
     * stored data, as Observables that can emit again, or as a Single for one value.
     */
    interface BpPaymentRepository : Architecture.Repository, Architecture.LocalRepository {
        @Throws
        fun getPaymentMethods(): Observable<ClmOptional<BpPaymentDataContract.BpMethodsOfPayment>>

        @Throws
        fun getEnrolledCardForMopId(mopId: Long): Observable<ClmOptional<BpPaymentDataContract.BpPaymentEnrolledCard>>

        @Throws
        fun fetchEnrolledCard(uuidApp: String, mopId: Long): Completable

        @Throws
        fun fetchPaymentMethods(uuidApp: String): Completable

        /**
         * The flag decides whether the mobile transaction id from the enrollment response is also
         * stored by the repository. The response is returned either way.
         */
        @Throws
        fun enrollPaymentMethod(body: BpPaymentDataContract.Request.BpEnrollPaymentMethod, saveMobileTransactionId: Boolean): Single<BpPaymentDataContract.Response.BpEnrollPaymentMethod>

        @Throws
        fun editEnrolledCard(uuidApp: String, mopId: Long, data: BpPaymentDataContract.Request.BpEnrolledCardModel): Completable

        /**
         * Removal needs the card's uuidEnc as well as the app uuid and mopId.
         */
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
         * Returns a nullable Boolean, so callers must treat null as a third outcome distinct from
         * false. The mopId is optional here, and the use case defaults it to null.
         */
        @Throws
        fun hasExecutedPayment(mopId: Long?): Boolean?

        @Throws
        fun abortPaymentForIds(mopId: Long, transactionId: Long): Completable

        @Throws
        fun fetchMobileTransactions(): Completable

        @Throws
        fun getMobileTransactions(sort: CLMSortPredicate? = null, filterPredicate: CLMFilterPredicate? = null): Observable<List<BpPaymentDataContract.BpMobileTransaction>>

        fun getTransactionsDependingOnMobileTransactions(): Observable<List<BpTransactionDataContract.BpTransaction>>

        /**
         * The fetch variant loads one mobile transaction remotely and emits it directly.
         * fetchMobileTransactionFor only completes once the refresh is done.
         */
        @Throws
        fun fetchSingleMobileTransactionFor(transactionId: Long): Single<BpPaymentDataContract.BpMobileTransaction>

        @Throws
        fun fetchMobileTransactionFor(transactionId: Long): Completable

        @Throws
        fun getSingleMobileTransactionFor(transactionId: Long): Single<BpPaymentDataContract.BpMobileTransaction>

        /**
         * Emits an empty ClmOptional when no mobile transaction matches transactionId, instead of
         * failing.
         */
        @Throws
        fun getMobileTransactionFor(transactionId: Long): Observable<ClmOptional<BpPaymentDataContract.BpMobileTransaction>>

        @Throws
        fun pendingMobileTransactionCheck(): Single<BpPaymentDataContract.Response.BpPendingMobileTransactionCheckResponse>
    }

    interface BpPaymentUseCase : Architecture.UseCase {
        @Throws
        fun getPaymentMethods(): Observable<ClmOptional<BpPaymentDataContract.BpMethodsOfPayment>>

        @Throws
        fun getEnrolledCardForMopId(mopId: Long): Observable<ClmOptional<BpPaymentDataContract.BpPaymentEnrolledCard>>

        @Throws
        fun fetchEnrolledCard(uuidApp: String, mopId: Long): Completable

        /**
         * Unlike the repository's fetchPaymentMethods, the use case takes forceUpdate, defaulting
         * to false. A plain call may therefore rely on data already held rather than refetch.
         */
        @Throws
        fun fetchPaymentMethods(uuidApp: String, forceUpdate: Boolean = false): Completable

        /**
         * saveMobileTransactionId defaults to false at the use case level but must be passed
         * explicitly to the repository. Callers that need the returned mobile transaction id kept
         * must pass true.
         */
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

}
