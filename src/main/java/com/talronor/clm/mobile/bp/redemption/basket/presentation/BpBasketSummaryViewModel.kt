/*
 * Backs a basket summary screen that loads data, places the order and handles a one-time-code
 * step. On creation it subscribes to basket simulations, basket items, the default currency, the
 * customer address, country regions and a point-type dictionary, and each one writes its own field
 * into the view state through setState(getState().copy(...)). order() submits the current basket
 * items. An ApiError "OTP_REQUIRED" makes it post BasketShowOtpResult, and the typed code then
 * goes into state.otpToken and is sent again through orderWithOtpToken. Every subscription is
 * added to disposables, and showProgress is raised on subscribe and lowered on error, result or
 * completion.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobile.bp.redemption.util.BpRedemptionUtil
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo

class BpBasketSummaryViewModel(val app: Application) : BaseViewModel<BpBasketContract.BpBasketSummaryViewState>(app), BpBasketContract.BpBasketSummaryViewModel {
    private val basketUseCase: BpBasketContract.BpBasketUseCase = app.injector().instance()
    private val currencyUseCase: CurrencyContract.CurrencyUseCase = app.injector().instance()
    private val memberUseCase: MemberContract.MemberUseCase = app.injector().instance()
    private val otpBasketUseCase: BpOtpContract.BpOtpBasketUseCase = app.injector().instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().instance()
    /**
     * Written with the order id from each successful response in both order paths.
     */
    private var orderId: Long? = null

    init {
        // The transaction is stored even when it carries an errorMessage, and a non-blank message
        // is also posted as an ErrorResult.
        basketUseCase.observeBasketTransactionSimulations()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ViewModelObserver(this) {
                setState(getState().copy(basketTransaction = it))
                if (!it.errorMessage.isNullOrBlank()) {
                    postEvent(ErrorResult(it.errorMessage))
                }
            }).addTo(disposables)
        // The list replaces basketItems. Both order paths read basketItems at call time, so an
        // order placed before this emits sends whatever the state held then.
        basketUseCase.observeBasket()
            .subscribeWith(ViewModelObserver(this) { list -> setState(getState().copy(basketItems = list)) })
            .addTo(disposables)
        currencyUseCase.getDefaultCurrencyName()
            .subscribeWith(ViewModelObserver(this) { currency -> setState(getState().copy(defaultCurrencySymbol = currency)) })
            .addTo(disposables)
        memberUseCase.getCustomer()
            .subscribeWith(ViewModelObserver(this) { customerDetails ->
                val customer = customerDetails.value ?: return@ViewModelObserver
                val address = customer.address ?: return@ViewModelObserver
                // Only an empty string falls back. For example, country "" uses
                // BpRedemptionUtil.defaultCountryCode(app), while " " is not empty and is kept as
                // it is.
                val countryCode = if (address.country.isNotEmpty()) address.country else BpRedemptionUtil.defaultCountryCode(app)
                val orderAddress =
                    BpBasketDataContract.Request.BpOrderAddress(
                        customer.firstName,
                        customer.lastName,
                        countryCode,
                        address.region,
                        address.city,
                        address.street,
                        address.postalCode
                    )
                setState(getState().copy(address = orderAddress))
            }).addTo(disposables)
        // Regions are loaded after the address subscription is set up, but neither waits for the
        // other.
        getCountryRegions()
        // The "POINT_TYPES" dictionary fills pointTypes.
        synchronizationUseCase.getDictionary("POINT_TYPES")
            .subscribeWith(ViewModelObserver(this) { setState(getState().copy(pointTypes = it)) }).addTo(disposables)
    }

    /**
     * The update completable and the regions stream are subscribed together. Reading regions does
     * not wait for the update to complete, so regions reflect whatever getCountryRegions emits,
     * possibly before and after the update.
     */
    private fun getCountryRegions() {
        memberUseCase.updateCountryRegions().subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
        memberUseCase.getCountryRegions().subscribeWith(ViewModelObserver(this) { setState(getState().copy(regions = it)) })
            .addTo(disposables)
    }

    override fun createPayment() {
    }

    /**
     * doOnError clears showProgress before onError runs, so each branch's own clear repeats it.
     * doOnSubscribe raises showProgress as soon as subscription starts.
     */
    override fun order() {
        basketUseCase.order(state.basketItems)
            .toObservable()
            .doOnSubscribe { setState(getState().copy(showProgress = true)) }
            .doOnError { setState(getState().copy(showProgress = false)) }
            .subscribeWith(object : DisposableObserver<BpBasketContract.BpBasketTransaction>() {
                override fun onError(e: Throwable) {
                    // Error routing: an ApiError with error "OTP_REQUIRED" asks the UI for a code,
                    // any other ApiError is posted as it is, a CompositeException is unwrapped,
                    // and anything else becomes a bare Throwable.
                    if (e is ApiError && e.error == "OTP_REQUIRED") {
                        setState(getState().copy(showProgress = false))
                        postEvent(ErrorResult(BpBasketContract.BasketShowOtpResult()))
                    } else if (e is ApiError) {
                        setState(getState().copy(showProgress = false))
                        postEvent(ErrorResult(e))
                    } else if (e is CompositeException) {
                        setState(getState().copy(showProgress = false))
                        // Only the first inner exception is inspected. With [ApiError
                        // "OTP_REQUIRED", X] the OTP prompt is shown. With [IOException, ApiError]
                        // the whole composite is posted, because the first element is not an
                        // ApiError.
                        val error = e.exceptions.firstOrNull()
                        if (error is ApiError && error.error == "OTP_REQUIRED") {
                            setState(getState().copy(showProgress = false))
                            postEvent(ErrorResult(BpBasketContract.BasketShowOtpResult()))
                        } else {
                            postEvent(ErrorResult(e.exceptions.firstOrNull() as? ApiError ?: e))
                        }
                    } else {
                        setState(getState().copy(showProgress = false))
                        // The original non-API exception is not passed on, so the UI gets no
                        // message or type from it.
                        postEvent(ErrorResult(Throwable()))
                    }
                }

                override fun onNext(it: BpBasketContract.BpBasketTransaction) {
                    // A response counts as a success only with a null or blank errorMessage.
                    // Otherwise the message is posted and transactionSuccessful and
                    // basketTransaction are left unchanged.
                    if (it.errorMessage.isNullOrBlank()) {
                        orderId = it.orderId
                        setState(getState().copy(basketTransaction = it, showProgress = false, transactionSuccessful = true))
                    } else {
                        postEvent(ErrorResult(it.errorMessage))
                        setState(getState().copy(showProgress = false))
                    }

                }

                // Clears progress even when the source completes without emitting a transaction.
                override fun onComplete() {
                    setState(getState().copy(showProgress = false))
                }
            })
            .addTo(disposables)
    }

    override fun onSmsCodeChanged(smsCode: String) {
        // Writes into the current state object directly with no setState call. The value is read
        // only when onVerifyClicked sends it.
        state.otpToken = smsCode
    }

    override fun onVerifyClicked() {
        orderWithOtpToken(state.otpToken)
    }

    /**
     * Same flow as order(), but the basket goes through the OTP use case with the entered token. A
     * rejected or missing code comes back as "OTP_REQUIRED", which posts BasketShowOtpResult again
     * so the user can retry.
     */
    private fun orderWithOtpToken(otpToken: String?) {
        otpBasketUseCase.order(state.basketItems, otpToken)
            .toObservable()
            .doOnSubscribe { setState(getState().copy(showProgress = true)) }
            .doOnError { setState(getState().copy(showProgress = false)) }
            .subscribeWith(object : DisposableObserver<BpBasketContract.BpBasketTransaction>() {
                override fun onError(e: Throwable) {
                    if (e is ApiError && e.error == "OTP_REQUIRED") {
                        setState(getState().copy(showProgress = false))
                        postEvent(ErrorResult(BpBasketContract.BasketShowOtpResult()))
                    } else if (e is ApiError) {
                        setState(getState().copy(showProgress = false))
                        postEvent(ErrorResult(e))
                    } else if (e is CompositeException) {
                        setState(getState().copy(showProgress = false))
                        val error = e.exceptions.firstOrNull()
                        if (error is ApiError && error.error == "OTP_REQUIRED") {
                            setState(getState().copy(showProgress = false))
                            postEvent(ErrorResult(BpBasketContract.BasketShowOtpResult()))
                        } else {
                            // Falls back to posting the composite itself when its first inner
                            // exception is not an ApiError.
                            postEvent(ErrorResult(e.exceptions.firstOrNull() as? ApiError ?: e))
                        }
                    } else {
                        setState(getState().copy(showProgress = false))
                        postEvent(ErrorResult(Throwable()))
                    }
                }

                override fun onNext(it: BpBasketContract.BpBasketTransaction) {
                    if (it.errorMessage.isNullOrBlank()) {
                        orderId = it.orderId
                        setState(getState().copy(basketTransaction = it, showProgress = false, transactionSuccessful = true))
                    } else {
                        postEvent(ErrorResult(it.errorMessage))
                        setState(getState().copy(showProgress = false))
                    }
                }

                override fun onComplete() {
                    setState(getState().copy(showProgress = false))
                }
            })
            .addTo(disposables)
    }

    override fun onSendAgainClicked() {
        resendOrderBasketVerificationCode()
    }

    override fun hideProgress() {
        setState(getState().copy(showProgress = false))
    }

    /**
     * The success callback clears progress and posts the send-again result. Failures are cleared
     * by doOnError and then handled by ViewModelCompletableObserver.
     */
    private fun resendOrderBasketVerificationCode() {
        otpBasketUseCase.orderResendVerificationCode()
            .doOnSubscribe { setState(getState().copy(showProgress = true)) }
            .doOnError { setState(getState().copy(showProgress = false)) }
            .subscribeWith(ViewModelCompletableObserver(this) {
                setState(getState().copy(showProgress = false))
                postEvent(BpBasketContract.BasketSummaryOtpSendCodeAgainSuccessResult())
            })
            .addTo(disposables)
    }

    /**
     * Provides the starting state that every getState().copy(...) in this class builds on.
     */
    override fun getDefaultViewState(): BpBasketContract.BpBasketSummaryViewState {
        return BpBasketContract.BpBasketSummaryViewState()
    }
}
