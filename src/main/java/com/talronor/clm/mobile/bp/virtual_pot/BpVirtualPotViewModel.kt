/*
 * Drives the virtual pot screen for one location by holding one view state that is replaced
 * through copy on every change. Construction starts reading two numeric limits from synchronized
 * parameters, refreshes coupons and subscribes to the coupon list, and looks up the location when
 * the id is not zero. The screen records the chosen pump and checked coupons through the two save
 * methods, then calls virtualPot to submit a request. The outcome sets either the success flags
 * with a transaction id, an error message with the error screen, or posts an error event.
 */
package com.talronor.clm.mobile.bp.virtual_pot

import android.app.Application
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract.BpVirtualPotViewState
import com.talronor.clm.mobile.bp.virtual_pot.data.model.BpVirtualPotDataContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver

/**
 * locationId is read only during construction; the state's own locationId is set from a loaded
 * location, never directly from this argument.
 */
class BpVirtualPotViewModel(val app: Application, val locationId: Long) : BaseViewModel<BpVirtualPotViewState>(app), BpVirtualPotContract.BpVirtualPotViewModel {

    override fun getDefaultViewState(): BpVirtualPotViewState = BpVirtualPotViewState()

    companion object {
        // Values compared against ApiError.error in virtualPot; each of these four selects the
        // error-screen path instead of the generic error event.
        val MOBILE_VIRTUALPOT_PLEASE_CONTACT_CC = "MOBILE_VIRTUALPOT_PLEASE_CONTACT_CC"
        val MOBILE_VIRTUALPOT_TEMPORARY_LOCKED = "MOBILE_VIRTUALPOT_TEMPORARY_LOCKED"
        val MOBILE_VIRTUALPOT_BUSINESS_RULE_ERROR = "MOBILE_VIRTUALPOT_BUSINESS_RULE_ERROR"
        val MOBILE_VIRTUALPOT_DAILY_LIMIT_EXCEEDED = "MOBILE_VIRTUALPOT_DAILY_LIMIT_EXCEEDED"
    }

    /**
     * Property initializers run in declaration order before the init block below, so every use
     * case is resolved before any request starts.
     */
    private val useCase: BpVirtualPotContract.BpVirtualPotUseCase = injector(app).kodein.instance()
    private val locationUseCase: BpLocationContract.BpLocationUseCase = injector(app).kodein.instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).kodein.instance()
    private val couponUseCase: BpCouponContract.BpCouponUseCase = injector(app).kodein.instance()
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).kodein.instance()
    private val synchronizationInterval: BpSynchronizationInterval.BpCouponWrapperSynchronizationInterval = injector(app).kodein.instance()

    init {
        // set LOCATION_MAX_PUMPS_COUNT from parameter
        synchronizationUseCase.getParameter("LOCATION_MAX_PUMPS_COUNT").subscribeWith(object : DisposableObserver<ClmOptional<Parameter>>() {
            override fun onComplete() {
                ClmLogger.log("get parameter completed")
            }

            override fun onNext(it: ClmOptional<Parameter>) {
                // An empty optional leaves the default pumpsNumber in place.
                if (it.value != null) {
                    // Example: a parameter value "4" gives pumpsNumber 4; toLong throws on
                    // non-numeric text instead of keeping the default.
                    state = state.copy(pumpsNumber = it.value!!.value.toLong())
                }
            }

            override fun onError(e: Throwable) {
                ClmLogger.log(e.toString())
            }
        }).addTo(disposables)

        // set MOBILE_VIRTUALPOT_MAXIMUM_COUPONS_ALLOWED from parameter
        synchronizationUseCase.getParameter("MOBILE_VIRTUALPOT_MAXIMUM_COUPONS_ALLOWED").subscribeWith(object : DisposableObserver<ClmOptional<Parameter>>() {
            override fun onComplete() {
                ClmLogger.log("get parameter completed")
            }

            override fun onNext(it: ClmOptional<Parameter>) {
                if (it.value != null) {
                    // Same parsing rule as for pumpsNumber: non-numeric text throws instead of
                    // keeping the default.
                    state = state.copy(maxNumberOfCoupons = it.value!!.value.toLong())
                }
            }

            override fun onError(e: Throwable) {
                ClmLogger.log(e.toString())
            }
        }).addTo(disposables)

        //update coupons
        couponUseCase.updateCoupons(true).subscribeWith(ViewModelCompletableObserver(this, showError = false)).addTo(disposables)

        // Each emitted list replaces couponList as a whole rather than being merged into it.
        couponUseCase.getCoupons().subscribeWith(ViewModelObserver(this, onNext = { list ->
            state= state.copy(couponList = list)
        })).addTo(disposables)

        //get location
        if (locationId != 0L)
            // Skipped when locationId is 0, so location and the state's locationId keep their
            // defaults; otherwise both come from the loaded location.
            locationUseCase.getLocationById(locationId)
                .subscribeWith(ViewModelSingleObserver(this, onSuccess = {
                    state= state.copy(location = it, locationId = it.id)
                })).addTo(disposables)


    }

    /**
     * Only records the selection; no range check against pumpsNumber happens here.
     */
    override fun savePumpNo(pumpNo: Int) {
        state = state.copy(pumpNoChecked = pumpNo)
    }

    /**
     * Replaces the whole checked list with the argument, so each call must carry the full
     * selection; maxNumberOfCoupons is not checked here.
     */
    override fun saveCouponsChecked(checkCouponsList: MutableList<Pair<Int, String>>) {
        state = state.copy(checkCouponsList = checkCouponsList)
    }

    /**
     * The request is passed through unchanged; pumpNoChecked and checkCouponsList in state are not
     * read here, so the request must already carry the selection to send.
     */
    override fun virtualPot(virtualPotRequest: BpVirtualPotDataContract.Request.BpVirtualPotRequest) {
        // showProgress is cleared on every outcome, in both onSuccess and onError.
        state = state.copy(showProgress = true)
        useCase.virtualPot(virtualPotRequest).subscribeWith(object : DisposableSingleObserver<BpVirtualPotDataContract.Response.BpVirtualPotResponse>() {
            override fun onSuccess(t: BpVirtualPotDataContract.Response.BpVirtualPotResponse) {
                // showSuccessScreen and transactionId are set before the customer and coupon refreshes
                // start, so the UI can report the completed transaction even if either refresh
                // fails; their failures are only logged.
                state = state.copy(showProgress = false, transactionId = t.transactionId, showSuccessScreen = true)
                // The customer and coupon refreshes start together, neither waits for the other,
                // and neither changes the view state.
                memberUseCase.updateCustomer(true)
                    .subscribeBy(
                        onError = { ClmLogger.log(it.message ?: "") },
                        onComplete = {
                            ClmLogger.log("update customer virtual pot")
                        })
                    .addTo(disposables)

                couponUseCase.updateCoupons(true)
                    .subscribeBy(
                        onError = { ClmLogger.log(it.message ?: "") },
                        onComplete = {
                            ClmLogger.log("update coupons virtual pot")
                        })
                    .addTo(disposables)
            }

            // The four known virtual pot error codes are shown through state.error with
            // showErrorScreen = true; any other ApiError or non-API failure is posted as an ErrorResult
            // event with showErrorScreen = false, so the same failure is never surfaced twice.
            override fun onError(e: Throwable) {
                if (e is ApiError) {
                    when (e.error) {
                        // Message rule shared by all four codes: null or empty violations give
                        // e.message; otherwise the first violation's message is used, falling back
                        // to e.message when that violation or its message is null. Example: one
                        // violation with message "limit" gives error "limit".
                        MOBILE_VIRTUALPOT_PLEASE_CONTACT_CC ->
                            state = state.copy(
                                error = if (e.violations.isNullOrEmpty()) e.message else e.violations!![0]?.message ?: e.message,
                                showProgress = false,
                                showErrorScreen = true,
                                showSuccessScreen = false
                            )

                        MOBILE_VIRTUALPOT_TEMPORARY_LOCKED ->
                            state = state.copy(
                                error = if (e.violations.isNullOrEmpty()) e.message else e.violations!![0]?.message ?: e.message,
                                showProgress = false,
                                showErrorScreen = true,
                                showSuccessScreen = false
                            )

                        MOBILE_VIRTUALPOT_BUSINESS_RULE_ERROR ->
                            state = state.copy(
                                error = if (e.violations.isNullOrEmpty()) e.message else e.violations!![0]?.message ?: e.message,
                                showProgress = false,
                                showErrorScreen = true,
                                showSuccessScreen = false
                            )

                        MOBILE_VIRTUALPOT_DAILY_LIMIT_EXCEEDED ->
                            state = state.copy(
                                error = if (e.violations.isNullOrEmpty()) e.message else e.violations!![0]?.message ?: e.message,
                                showProgress = false,
                                showErrorScreen = true,
                                showSuccessScreen = false
                            )
                        else ->{
                            // Unrecognised ApiError codes take the same path as non-API failures
                            // below; error is not reset, so a message from an earlier known
                            // failure stays in state.
                            state = state.copy(showProgress = false, showErrorScreen = false, showSuccessScreen = false)
                            postEvent(ErrorResult(e))
                        }
                    }
                } else {
                    state = state.copy(showProgress = false, showErrorScreen = false, showSuccessScreen = false)
                    postEvent(ErrorResult(e))
                }
                // Every failure is logged after the state update, whichever branch handled it.
                ClmLogger.log("on error $e")
            }
        }).addTo(disposables)
    }
}
