/*
 * Holds the payment screen's state and fills it from member, payment and payment-identifier use
 * cases taken from the injector. Creating the view model starts two loads: the customer details,
 * which are copied into state, and a payment-method refresh. checkPendingTransactions works out
 * whether a mobile transaction is pending. On success and on every error path it clears
 * showProgress and sets data, so the screen always has a status to render. Every subscription is
 * added to disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPendingMobileTransaction
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.instance

import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo

class BpPaymentViewModel(app: Application) : BaseViewModel<BpPaymentContract.BpPaymentViewState>(app),
    BpPaymentContract.BpPaymentViewModel {

    private val memberUseCase: MemberContract.MemberUseCase = app.injector.instance()
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector.instance()
    private val paymentIdentifierUseCase: BpPaymentIdentifierContract.BpPaymentIdentifierUseCase =
        app.injector.instance()

    init {
        getCustomer()
        updatePaymentMethods()
    }

    private fun getCustomer() {
        memberUseCase
            .getCustomer()
            .subscribeWith(ViewModelObserver<ClmOptional<CustomerDetails>>(this, "getCustomer") {
                // The optional's value is copied as is, so a null value leaves customer null and
                // the screen skips the header price; other fields are kept by copy.
                this@BpPaymentViewModel.state = this@BpPaymentViewModel.state.copy(customer = it.value)
            })
            .addTo(disposables)
    }

    private fun updatePaymentMethods() {
        // Without payment identifiers there is no application uuid to pass, so the refresh is
        // skipped and nothing is posted.
        val identifiers = paymentIdentifierUseCase.getPaymentIdentifiers() ?: return
        // Nothing returned by this fetch is written to state here.
        paymentUseCase.fetchPaymentMethods(identifiers.uuidApplication)
            .subscribeWith(ViewModelCompletableObserver(this, "updatePaymentMethods"))
            .addTo(disposables)
    }

    override fun checkPendingTransactions() {
        paymentUseCase.pendingMobileTransactionCheck()
            .flatMap { response ->
                // A zero id means there is no pending transaction
                if (response.mobileTransactionId != 0L) {
                    // A pending id is looked up to learn its status. For example, id 42 with
                    // status "OPEN" becomes BpPendingMobileTransaction(42, "OPEN"), which the
                    // screen renders as a continue button.
                    paymentUseCase.fetchSingleMobileTransactionFor(response.mobileTransactionId).map {
                        BpPendingMobileTransaction(response.mobileTransactionId, it.status)
                    }
                } else Single.just(BpPendingMobileTransaction(0, "UNDEFINED"))
            }
            .subscribeWith(object : DisposableSingleObserver<BpPendingMobileTransaction>() {
                override fun onSuccess(it: BpPendingMobileTransaction) {
                    // hideButton is reset to false here, so a block from an earlier check clears
                    // once a later check succeeds.
                    this@BpPaymentViewModel.state =
                        state.copy(showProgress = false, data = it, hideButton = false)
                }

                override fun onError(e: Throwable) {
                    if (e is ApiError) {
                        // A temporary service block is an expected outcome: the screen shows the
                        // blocked notice in place of the filling button, and no error event is
                        // posted.
                        when (e.error) {
                            "SERVICE_TEMPORARY_BLOCKED" -> {
                                this@BpPaymentViewModel.state =
                                    state.copy(
                                        showProgress = false,
                                        data = BpPendingMobileTransaction(0, "UNDEFINED"),
                                        hideButton = true
                                    )
                            }
                            else -> {
                                // hideButton keeps its previous value on this path, unlike the
                                // success and block paths.
                                this@BpPaymentViewModel.state =
                                    state.copy(
                                        showProgress = false,
                                        data = BpPendingMobileTransaction(0, "UNDEFINED")
                                    )
                                this@BpPaymentViewModel.postEvent(ErrorResult(e))
                            }
                        }
                    } else {
                        // Non-API failures take the same path as unknown API errors: data falls
                        // back to "UNDEFINED", so the button starts a new filling, and an
                        // ErrorResult event is posted.
                        this@BpPaymentViewModel.state = state.copy(
                            showProgress = false,
                            data = BpPendingMobileTransaction(0, "UNDEFINED")
                        )
                        this@BpPaymentViewModel.postEvent(ErrorResult(e))
                    }
                }
            }).addTo(disposables)
    }

    override fun updateCustomer(forced: Boolean) {
        memberUseCase
            .updateCustomer(forced)
            .subscribeWith(ViewModelCompletableObserver(this, "updateCustomer"))
            .addTo(disposables)
    }

    override fun getDefaultViewState() = BpPaymentContract.BpPaymentViewState()
}
