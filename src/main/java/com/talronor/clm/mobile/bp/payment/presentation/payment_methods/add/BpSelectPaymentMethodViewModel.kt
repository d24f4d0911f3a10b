/*
 * Holds the select-payment-method view state and runs card enrollment. enrollPaymentMethod reads
 * the stored payment identifiers and sends an enrollment request. The state moves from progress
 * shown to holding payUrl and mobileTransactionId with progress hidden. renderer clears those two
 * fields so the screen does not act on the same URL again. Each subscription is added to
 * disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add

import android.app.Application
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

/**
 * app is kept as a property because enrollPaymentMethod resolves PaymentConfiguration from the
 * injector on every call.
 */
class BpSelectPaymentMethodViewModel(val app: Application) :
        BaseViewModel<BpPaymentContract.BpSelectPaymentMethodViewState>(app),
        BpPaymentContract.BpSelectPaymentMethodViewModel {

    /**
     * Both use cases are resolved once, when the view model is constructed.
     */
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = injector(app).instance()
    private val paymentIdentifierUseCase: BpPaymentIdentifierContract.BpPaymentIdentifierUseCase = injector(app).instance()

    /**
     * The starting state comes from the view state's no-argument constructor.
     */
    override fun getDefaultViewState(): BpPaymentContract.BpSelectPaymentMethodViewState {
        return BpPaymentContract.BpSelectPaymentMethodViewState()
    }

    /**
     * Enrollment is always requested as a credit type, whichever card button started it, and
     * saveMobileTransactionId is always true.
     */
    override fun enrollPaymentMethod() {

        // If getPaymentIdentifiers returns null, no request is sent and the state does not change.
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let { paymentIdentifiers ->

            paymentUseCase.enrollPaymentMethod(
                    BpPaymentDataContract.Request.BpEnrollPaymentMethod(
                            type = BpPaymentDataContract.TYPE_CREDIT,
                            uuidEnc = paymentIdentifiers.uuidEncryption,
                            uuidApp = paymentIdentifiers.uuidApplication,
                            returnUrl = injector(app).instance<BpPaymentContract.PaymentConfiguration>().URI_PAYMENT_ENROLL_CARD
                    ),
                    saveMobileTransactionId = true
            )
                    .doOnSubscribe { state = state.copy(showProgressBar = true) }
                    .doOnError { state = state.copy(showProgressBar = false) }
                    .subscribeWith(
                            ViewModelSingleObserver<BpPaymentDataContract.Response.BpEnrollPaymentMethod>(this) {
                                // On success, payUrl and mobileTransactionId are set together and
                                // progress is hidden. On error, doOnError only hides progress, so
                                // any earlier payUrl is left as it was.
                                state = state.copy(
                                        payUrl = it.payUrl,
                                        mobileTransactionId = it.mobileTransactionId,
                                        showProgressBar = false
                                )
                            }
                    )
                    .addTo(disposables)
        }

    }

    /**
     * Only payUrl (set to "") and mobileTransactionId (set to 0) are reset, and showProgressBar
     * keeps its value. The blank payUrl then stops the screen's render from opening the web view
     * again.
     */
    override fun renderer() {
        state = state.copy(
                payUrl = "",
                mobileTransactionId = 0
        )
    }
}
