/*
 * Backs the payment details view for one location by keeping a single immutable view state that
 * every result and user choice is copied into through setState. On creation it starts refreshes of
 * the location, payment methods and coupons, and subscribes to streams for the location, the pumps
 * with their fuel products, the payment methods and the coupons. The pump, product, coupon,
 * voucher, vehicle id and odometer saved by the view go into state, and paymentAuthorization reads
 * them to build the authorization request. It then stores the fetched transaction as a status
 * transfer in state, or posts the failure as an ErrorResult event. Every subscription is added to
 * disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.details

import android.app.Application
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponUseCase
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationUseCase
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract.Response.BpLocationProduct
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract.Response.BpLocationProducts
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpCommonTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentDetailsViewState
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentUseCase
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.ServiceTemporaryBlockedException
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.BpMethodsOfPayment
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.BpMobileTransaction
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.BpPaymentEnrolledCard
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.Request.BpPaymentAuthorizationModel
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.Response.BpPaymentAuthorizationResponse
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract.BpPaymentIdentifierUseCase
import com.talronor.clm.mobile.bp.payment_identifier.data.model.BpPaymentIdentifierDataContract.BpPaymentIdentifier
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo

/**
 * locationId is used both to fetch the location and its products and, as a string, as the siteCode
 * of the authorization request.
 */
class BpPaymentDetailsViewModel(val app: Application,
                                val locationId: Long): BaseViewModel<BpPaymentDetailsViewState>(app), BpPaymentContract.BpPaymentDetailsViewModel{
    /**
     * Resolved from the application's injector while the object is built; these fields are
     * declared above init, so they are ready when init runs.
     */
    private val locationUseCase: BpLocationUseCase = app.injector().instance()
    private val synchronizationUseCase: SynchronizationUseCase = app.injector().instance()
    private val couponUseCase: BpCouponUseCase = app.injector().instance()
    private val paymentUseCase: BpPaymentUseCase = app.injector().instance()
    private val paymentIdentifierUseCase: BpPaymentIdentifierUseCase = app.injector().instance()

    companion object{
        // Parameter whose value gives the number of pumps at the location.
        const val LOCATION_MAX_PUMPS_COUNT_PARAMETER_CODE = "LOCATION_MAX_PUMPS_COUNT"
        // Dictionary whose entries become the product list offered at every pump.
        const val FUEL_PRODUCTS_DICTIONARY_CODE = "FUEL_PRODUCTS"
    }

    /**
     * Three refreshes start first, then four read subscriptions; each is independent, so results
     * can arrive in any order and each only copies its own fields into state.
     */
    init {
        updateLocationByCode(locationId)
        updatePaymentMethods()
        updateCoupons()
        getLocation(locationId)
        getLocationProductsForCode(locationId)

        getPaymentMethod()
        getCoupons()
    }

    /**
     * Starting state before any stream has emitted.
     */
    override fun getDefaultViewState(): BpPaymentDetailsViewState = BpPaymentDetailsViewState()

    /**
     * Only completion or failure reaches the shared observer; no state field is changed here.
     */
    private fun updateLocationByCode(locationId: Long) {
        locationUseCase.updateLocation(locationId)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    /**
     * When no payment identifier is stored, no fetch happens and showProgress is not reset by this
     * path.
     */
    private fun updatePaymentMethods(){
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let { payId ->
            paymentUseCase.fetchPaymentMethods(payId.uuidApplication, true)
                .subscribeWith(ViewModelCompletableObserver(this)
                {setState(state.copy(showProgress = false))})
                .addTo(disposables)
        }

    }

    /**
     * Completion and failure go to the shared observer only; coupon data reaches state through
     * getCoupons.
     */
    private fun updateCoupons() {
        couponUseCase.updateCoupons(true)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    /**
     * One entry per pump, numbered 1..LOCATION_MAX_PUMPS_COUNT, each offering the fuel products.
     */
    private fun getLocationProductsForCode(locationId: Long){
        // combineLatest rebuilds the list whenever either source emits, and only after both have
        // emitted once. Example: a pump count of 3 and fuels [A, B] give pumps 1, 2 and 3, each
        // with products A and B; a count of 0 gives an empty list. Missing dictionary code or
        // value becomes "".
        Observable.combineLatest(
            synchronizationUseCase.getParameter(LOCATION_MAX_PUMPS_COUNT_PARAMETER_CODE).filter { it.value != null },
            synchronizationUseCase.getDictionary(FUEL_PRODUCTS_DICTIONARY_CODE),
            BiFunction { pumps: ClmOptional<Parameter>, fuels: List<Dictionary> ->
                (1..pumps.value!!.value.toInt()).map { pumpNumber -> BpLocationProducts(pumpNumber, fuels.map { BpLocationProduct(it.code ?: "", it.value ?: "") }) } })
            .doOnSubscribe { setState(state.copy(showProductProgress = true)) }
            .subscribeWith(ViewModelObserver(this,
                onNext = {products -> setState(state.copy(products = products,
                                                      showProductProgress = false,
                                                      render = true))}))
            .addTo(disposables)
    }

    /**
     * A Single, so the location is set at most once per view model.
     */
    private fun getLocation(locationId: Long) {
        locationUseCase.getLocationById(locationId)
            .subscribeWith(ViewModelSingleObserver(this,
                onSuccess = {location -> setState(state.copy(location = location,
                                                      render = true))}))
            .addTo(disposables)
    }

    /**
     * andThen subscribes to the methods stream only after the deselect completes. Each emission
     * reruns the choice below, and an emission with a null value changes nothing.
     */
    private fun getPaymentMethod() {
        paymentUseCase.deselectPaymentMethod()
            .andThen(paymentUseCase.getPaymentMethods())
            .subscribeWith(ViewModelObserver(this,
                onNext = {paymentMethods ->
                    paymentMethods.value?.let {methods ->
                        // Selected card first, then the default one, then any other available card, then Bancontact
                        var defaultPaymentMethod: BpPaymentEnrolledCard? = methods.enrolledCards.firstOrNull { it.isSelected }
                        // Each fallback runs only while the previous step found no card.
                        if (isNullDefaultPaymentMethod(defaultPaymentMethod)) {
                            defaultPaymentMethod = getDefaultAndAvailableMethodOfPayments(methods)
                            if (isNullDefaultPaymentMethod(defaultPaymentMethod)) {
                                defaultPaymentMethod = getOtherAndAvailableMethodOfPayments(methods)
                                if (isNullDefaultPaymentMethod(defaultPaymentMethod)) {
                                    defaultPaymentMethod = getBancontactMethodOfPayment(methods)
                                }
                            }
                        }

                        // This is also true when no card was found at all, because each brand
                        // comparison against null is unequal.
                        if (isFleetCardMethodOfPayments(defaultPaymentMethod)){
                            // Coupon and vouchers are cleared for fleet cards
                            setState(state.copy(showProgress = false,
                                            checkCoupon = Pair(0, ""),
                                            render = true,
                                            paymentMethod = defaultPaymentMethod,
                                            checkedVoucherList = arrayListOf()))
                        } else {
                            // Visa, mastercard and "bcmc" cards keep the coupon and vouchers
                            // already chosen.
                            setState(state.copy(showProgress = false,
                                            render = true,
                                            paymentMethod = defaultPaymentMethod))
                        }
                    }
                }))
            .addTo(disposables)
    }

    /**
     * A card must be both flagged default and available.
     */
    private fun getDefaultAndAvailableMethodOfPayments(paymentMethods: BpMethodsOfPayment)
            = paymentMethods.enrolledCards.firstOrNull { it.defaultFlag && it.available }

    /**
     * Among available cards whose brand is not "bcmc", the one with the highest mopId wins; for
     * mopIds 3 and 7 both available, card 7 is chosen.
     */
    private fun getOtherAndAvailableMethodOfPayments(paymentMethods: BpMethodsOfPayment)
            = paymentMethods.enrolledCards
        .sortedByDescending { it.mopId }
        .firstOrNull { it.brand != "bcmc" && it.available }

    /**
     * Picks the "bcmc" card with the highest mopId without checking that it is available.
     */
    private fun getBancontactMethodOfPayment(paymentMethods: BpMethodsOfPayment)
            = paymentMethods.enrolledCards
        .sortedByDescending { it.mopId }
        .firstOrNull { it.brand == "bcmc" }

    /**
     * True for any brand other than "bcmc", visa and mastercard, and for a null card.
     */
    private fun isFleetCardMethodOfPayments(defaultPaymentMethod:  BpPaymentEnrolledCard?)
            = defaultPaymentMethod?.brand != "bcmc" && defaultPaymentMethod?.brand != "visa" && defaultPaymentMethod?.brand != "mastercard"

    private fun isNullDefaultPaymentMethod(defaultPaymentMethod:  BpPaymentEnrolledCard?) = defaultPaymentMethod == null

    /**
     * Each emission fills both couponList and voucherList with the same list.
     */
    private fun getCoupons() {
        couponUseCase.getCoupons()
            .subscribeWith(ViewModelObserver(this,
                onNext = {couponsList -> setState(state.copy(couponList = couponsList,
                                                         voucherList = couponsList,
                                                         render = true))}))
            .addTo(disposables)
    }

    /**
     * The return URL is the debit URI when the card type is "D" and the credit URI otherwise.
     * Progress is shown on subscribe and hidden on success or error. A successful authorization
     * leads to one fetch of the mobile transaction, whose fields become the transfer stored in
     * state.
     */
    override fun paymentAuthorization() {
        // Nothing is sent when no payment method is selected or no payment identifier is stored;
        // in that case no event is posted and showProgress is left unchanged.
        state.paymentMethod?.let { mop ->
            paymentIdentifierUseCase.getPaymentIdentifiers()?.let {payId ->
                paymentUseCase.paymentAuthorization(mop.mopId, createBody(payId, if(mop.type == "D") app.injector().instance<BpPaymentContract.PaymentConfiguration>().URI_DEBIT_PAYMENT_AUTHORIZATION
                                                                                        else app.injector().instance<BpPaymentContract.PaymentConfiguration>().URI_CREDIT_PAYMENT_AUTHORIZATION))
                    .doOnSubscribe { setState(state.copy(showProgress = true)) }
                    .flatMap { paymentAuth ->
                        if (isBancontactTransaction(paymentAuth)){
                            // Both branches fetch the same transaction. Only a zero
                            // mobileTransactionId, or a blank but non-null urlIntent such as "",
                            // falls through to an empty transfer.
                            paymentUseCase.fetchSingleMobileTransactionFor(paymentAuth.mobileTransactionId).map { mobileTransaction -> createStatusTransfer(mobileTransaction) }
                        } else if (isNotBancontactTransaction(paymentAuth)){
                            paymentUseCase.fetchSingleMobileTransactionFor(paymentAuth.mobileTransactionId).map { mobileTransaction -> createStatusTransfer(mobileTransaction) }
                        } else { Single.just(BpCommonTransactionStatusTransfer()) }
                    }
                    .doOnError { setState(state.copy(showProgress = false)) }
                    .subscribeWith(object : DisposableSingleObserver<BpCommonTransactionStatusTransfer>() {
                        // render is set so the view sees the new transfer.
                        override fun onSuccess(transfer: BpCommonTransactionStatusTransfer) {
                            setState(state.copy(showProgress = false, render = true, transfer = transfer))
                        }

                        // Only the failure is posted here; showProgress was already reset to false by
                        // the doOnError above, which runs before this callback.
                        override fun onError(e: Throwable) {
                            // An ApiError whose error is "SERVICE_TEMPORARY_BLOCKED" is posted as
                            // ServiceTemporaryBlockedException; every other failure is posted as
                            // it came.
                            if (e is ApiError) {
                                when (e.error) {
                                    "SERVICE_TEMPORARY_BLOCKED" -> postEvent(ErrorResult(ServiceTemporaryBlockedException()))
                                    else -> postEvent(ErrorResult(e))
                                }
                            } else {
                                postEvent(ErrorResult(e))
                            }
                        }
                    })
                    .addTo(disposables)
            }
        }
    }

    /**
     * Reads the current state when called, so the pump, product code, odometer, vehicle id and
     * selected coupons are the last values saved. unifiedProductCode is the first element of
     * productChecked, the code given to saveProduct.
     */
    private fun createBody(payId: BpPaymentIdentifier, returnUrl: String)
            = BpPaymentAuthorizationModel(siteCode = locationId.toString(),
                                          pumpNumber = state.pumpNoChecked.toLong(),
                                          selectedCoupons = getSelectedCouponsAndVouchers(state.checkCoupon, state.checkedVoucherList).toMutableList(),
                                          odometr = state.odometer,
                                          vehicleId = state.vehicleId,
                                          unifiedProductCode = state.productChecked.first,
                                          uuidApp = payId.uuidApplication,
                                          uuidEnc = payId.uuidEncryption,
                                          returnUrl = returnUrl)


    override fun savePumpNo(pumpNo: Int) {
        // Keeps only the entries for the chosen pump and sorts their products by name. If the
        // products have not arrived yet, the list is empty and the pump is still saved.
        val products = if (state.products.isNotEmpty()){
            state.products.filter { it.pumpNumber == pumpNo }
                .flatMap { it.products }
                .sortedBy { it.name }
        } else {listOf()}
        setState(state.copy(pumpNoChecked = pumpNo,
                        productsAvailable = products,
                        render = true))
    }

    /**
     * The code is what createBody sends; the name is kept for display state.
     */
    override fun saveProduct(code: String, name: String) {
        setState(state.copy(productChecked = Pair(code, name),
                        render = true))
    }

    /**
     * The Int part is not used by createBody, which sends only the string.
     */
    override fun saveCouponChecked(checkCoupon: Pair<Int, String>) {
        setState(state.copy(checkCoupon = checkCoupon,
                        render = true))
    }

    /**
     * Copied into a new mutable list so later changes to the caller's list do not reach state.
     */
    override fun saveVouchersChecked(checkedVoucherList: List<Pair<Int, String>>) {
        setState(state.copy(checkedVoucherList = checkedVoucherList.toMutableList(),
                        render = true))
    }

    /**
     * Example: coupon (0, "") with vouchers [(1, "X"), (2, "Y")] gives ["X", "Y"]; coupon (5, "C")
     * with no vouchers gives ["C"].
     */
    private fun getSelectedCouponsAndVouchers(coupon: Pair<Int,String>, voucherList: List<Pair<Int,String>>): List<String> {
        var couponAndVoucherList = mutableListOf<String>()

        // An empty coupon string, as set for fleet cards, means no coupon and is left out.
        if (coupon.second.isNotEmpty()) {
            couponAndVoucherList.add(coupon.second)
        }
        // Voucher strings are added without an emptiness check.
        voucherList.forEach {
            couponAndVoucherList.add(it.second)
        }
        return couponAndVoucherList
    }

    /**
     * Sets render to false, unlike the selection methods, and hides errors while the user types.
     */
    override fun saveVehicleId(vehicleId: String) {
        setState(state.copy(vehicleId = vehicleId,
                        render = false,
                        showErrors = false))
    }

    /**
     * Same state handling as saveVehicleId.
     */
    override fun saveOdometer(odometer: String) {
        setState(state.copy(odometer = odometer,
                        render = false,
                        showErrors = false))
    }

    /**
     * render is set so the change in error display is applied.
     */
    override fun showErrors(showErrors: Boolean) {
        setState(state.copy(render = true,
                        showErrors = showErrors))
    }

    /**
     * The transfer is cleared in state before the abort is requested; note that the abort takes
     * mopId first and the transaction id second.
     */
    override fun cancelTransaction(mobileTransactionId: Long, mopId: Long) {
        setState(state.copy(transfer = null, render = true))
        paymentUseCase.abortPaymentForIds(mopId, mobileTransactionId)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    /**
     * Clears the transfer and the saved flag without setting render.
     */
    override fun renderer() {
        setState(state.copy(transfer = null, savedLocalMobileTransactionId = false))
    }

    override fun saveMobileTransactionId(mobileTransactionId: Long) {
        // A zero id is ignored. Otherwise the id is stored as a string under
        // "MOBILE_TRANSACTION_ID", and savedLocalMobileTransactionId becomes true only after the
        // write completes.
        if (mobileTransactionId != 0L)
            synchronizationUseCase.setLocalPreference("MOBILE_TRANSACTION_ID", mobileTransactionId.toString())
                .subscribeWith(ViewModelCompletableObserver(this)
                {setState(state.copy(savedLocalMobileTransactionId = true))})
                .addTo(disposables)
    }

    /**
     * Needs a non-zero transaction id and a urlIntent that is neither null nor blank.
     */
    private fun isBancontactTransaction(paymentAuth: BpPaymentAuthorizationResponse)
            = paymentAuth.mobileTransactionId != 0L && paymentAuth.urlIntent.isNullOrBlank().not()

    /**
     * Needs a non-zero transaction id and a null urlIntent; a blank urlIntent matches neither
     * check.
     */
    private fun isNotBancontactTransaction(paymentAuth: BpPaymentAuthorizationResponse)
            = paymentAuth.mobileTransactionId != 0L && paymentAuth.urlIntent == null

    /**
     * Carries the transaction's intent URL, pay URL, mopId and id into the transfer that
     * paymentAuthorization stores.
     */
    private fun createStatusTransfer(mobileTransaction: BpMobileTransaction)
            = BpCommonTransactionStatusTransfer(intentUrl = mobileTransaction.ccvIntentUrl,
                                                mopId = mobileTransaction.mopId,
                                                mobileTransactionId = mobileTransaction.mobileTransactionId,
                                                payUrl = mobileTransaction.ccvPayUrl)
}
