/*
 * Drives the state of the payment method confirmation screen from a transfer object. During init
 * it copies mopId into the state and resolves the mobile transaction id, taken from the transfer
 * or, when opened from a URI, from a stored preference. It then resets that preference and starts
 * both a transaction refresh and a details subscription. Each subscription is added to
 * disposables. The presenter can ask for a delayed refresh or a payment methods fetch.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.confirmation

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

class BpPaymentMethodConfirmationViewModel(
        app: Application,
        override val transfer: BpPaymentContract.BpSuccessCardAddedTransfer
) : BaseViewModel<BpPaymentContract.BpPaymentMethodConfirmationViewState>(app),
        BpPaymentContract.BpPaymentMethodConfirmationViewModel {

    private val paymentIdentifierUseCase: BpPaymentIdentifierContract.BpPaymentIdentifierUseCase
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase

    init {
        // The three use cases must be assigned before the calls below, because
        // getMobileTransactionId and both fetches read them.
        this.paymentIdentifierUseCase = injector(app).kodein.instance()
        this.paymentUseCase = injector(app).kodein.instance()
        this.synchronizationUseCase = injector(app).kodein.instance()

        // A nonzero mopId here is enough for the screen to render success, whatever details arrive
        // later.
        setState(state.copy(mopId = transfer.mopId))

        // The stored transaction id is read before it is reset to "0", so a screen opened from a
        // URI gets the id stored for it and a later opening does not reuse it.
        val id = getMobileTransactionId()
        clearMobileTransactionIdLocal()

        // Both calls do nothing for id 0, as when the transfer carries 0 or a URI launch finds no
        // stored id.
        updateMobileTransaction(id)
        getMobileTransactionDetails(id)
    }

    private fun clearMobileTransactionIdLocal() {
        synchronizationUseCase
                .setLocalPreference("MOBILE_TRANSACTION_ID", "0")
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }

    // When opened from a URI the transaction id comes from the stored local preference
    private fun getMobileTransactionId(): Long =
            if (transfer.fromUri) {
                // A missing preference gives 0L, and so does the "0" written by an earlier reset,
                // so neither fetch runs then.
                synchronizationUseCase.getLocalPreference("MOBILE_TRANSACTION_ID")?.toLong() ?: 0L
            } else {
                transfer.mobileTransactionId
            }

    private fun updateMobileTransaction(mobileTransactionId: Long) {
        if(mobileTransactionId != 0L) {
            paymentUseCase
                    .fetchMobileTransactionFor(mobileTransactionId)
                    .subscribeWith(ViewModelCompletableObserver(this))
                    .addTo(disposables)
        }
    }

    /**
     * Each emission carries an optional. An empty one is ignored, so the state keeps its previous
     * details, and each present value replaces details in the state.
     */
    private fun getMobileTransactionDetails(mobileTransactionId: Long) {
        if(mobileTransactionId != 0L) {
            paymentUseCase
                    .getMobileTransactionFor(mobileTransactionId)
                    .subscribeWith(ViewModelObserver(
                            this,
                            onNext = { optional ->
                                optional.value?.let { details ->
                                    setState(state.copy(details = details))
                                }
                            }
                    ))
                    .addTo(disposables)
        }
    }

    /**
     * A one-shot 2000 ms delay followed by a single refresh. With id 0 the refresh still does
     * nothing.
     */
    override fun startUpdateWithTimer(mobileTransactionId: Long) {
        val timerCompletable = Completable.timer(2000L, TimeUnit.MILLISECONDS)
        timerCompletable.subscribeOnMainScheduler(Action {
            updateMobileTransaction(mobileTransactionId)
        })
    }

    override fun updatePaymentMethods() {
        // If no payment identifiers are available, nothing is fetched. Otherwise the fetch uses
        // their uuidApplication.
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let {
            paymentUseCase
                    .fetchPaymentMethods(it.uuidApplication, true)
                    .subscribeWith(ViewModelCompletableObserver(this))
                    .addTo(disposables)
        }
    }

    override fun getDefaultViewState() = BpPaymentContract.BpPaymentMethodConfirmationViewState()
}
