/*
 * Drives the Bancontact debit-card screen by copying the results of its use-case calls into an
 * immutable view state. On construction it starts loading the store URL parameter. It also checks
 * whether the Bancontact app is installed: if it is missing, a flag is set; if it is present, the
 * payment methods are loaded to see whether a Bancontact card is enrolled. activate and
 * initBancontact call the same init use case and differ only in which state fields they set on
 * completion. Every subscription is added to the disposables shared with the base view model.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.debit

import android.app.Application
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpPaymentDebitCardViewModel(private val app: Application) : BaseViewModel<BpPaymentContract.BpPaymentDebitCardViewState>(app),
                                                                  BpPaymentContract.BpPaymentDebitCardViewModel {

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these injected use
     * cases must stay above the init block that calls them.
     */
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().instance()
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector().instance()


    init {
        // The parameter lookup and the installation check run independently, so the store URL is
        // requested even when the app is installed.
        getParameter()
        checkIfApplicationHasBeenInstalled()
    }


    // get uri to open store link from parameters
    private fun getParameter() {
        // When result.value is null the state is left unchanged and storeUrl keeps its previous
        // value.
        synchronizationUseCase.getParameter("BANCONTACT_GOOGLE_STORE_URL")
            .subscribeWith(ViewModelObserver(this, "getParameter",
                onNext = { result ->
                    result.value?.let { param -> state = state.copy(storeUrl = param.value) }
                }
            ))
            .addTo(disposables)
    }

    // check is Bancontact application has been installed on device
    private fun checkIfApplicationHasBeenInstalled() {
        // The installed flag picks exactly one branch below, so isNotInstalledBancontact and the
        // enrollment check are never both triggered here.
        val isBankingApplicationInstalled = PaymentUtils.bancontactHasBeenInstalled(app, withMultipleScheme = true)

        // bancontact application is not installed on device then display info view - dynamic presentation logic
        if(!isBankingApplicationInstalled) state = state.copy(isNotInstalledBancontact = true)
        // otherwise continue checking card status
        else checkBancontactStatus()
    }

    // check status of card in Bancontact application
    private fun checkBancontactStatus() {
        // The progress bar is set when the subscription starts and is cleared only in onNext, and
        // only when the result carries a value.
        paymentUseCase.getPaymentMethods()
            .doOnSubscribe { state = state.copy(showProgressBar = true) }
            .subscribeWith(ViewModelObserver(this, "checkBancontactStatus",
                onNext = { result -> result.value?.let { methodsOfPayments ->
                    val isBancontactCardEnrolled = methodsOfPayments.enrolledCards.any { it.brand == "bcmc" }
                    // isActivated is true if any enrolled card has brand "bcmc"; for brands [visa,
                    // bcmc] it is true, and for an empty list it is false.
                    state = state.copy(showProgressBar = false, isActivated = isBancontactCardEnrolled)
                }}
            ))
            .addTo(disposables)
    }

    // init Bancontact and proceed to the next step
    override fun activate() {
        // On completion only afterActivate is set; showProgressBar is left as it was.
        paymentUseCase.initBancontact()
            .subscribeWith(ViewModelCompletableObserver(this, "activate",
                onComplete = { state = state.copy(afterActivate = true) }
            ))
            .addTo(disposables)
    }

    // init Bancontact and open the application
    override fun initBancontact() {
        // On completion showProgressBar is cleared together with setting initialized.
        paymentUseCase.initBancontact()
            .subscribeWith(ViewModelCompletableObserver(this, "initBancontact",
                onComplete = { state = state.copy(showProgressBar = false, initialized = true) }
            ))
            .addTo(disposables)
    }


    /**
     * This is the starting state that every state.copy above builds on.
     */
    override fun getDefaultViewState() = BpPaymentContract.BpPaymentDebitCardViewState()
}
