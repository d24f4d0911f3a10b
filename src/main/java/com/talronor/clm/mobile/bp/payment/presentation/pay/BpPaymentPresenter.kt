/*
 * Presents the payment screen: it passes view state to the view, routes button presses to screens
 * and drives the Google Pay provider through the lifecycle. On create it registers the provider
 * for activity results, on start it refreshes the customer and pending transactions and asks
 * whether Google Pay is ready, and on destroy it unregisters the provider. The readiness answer
 * sets a flag that decides whether starting a fill-up opens the card route or the Google Pay
 * sheet; the payment outcomes are only logged.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpCommonTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpGooglePayProvider
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpGooglePayProvider.PaymentListener
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpGooglePayProvider.ReadyToPayListener
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.google.android.gms.common.api.ApiException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

class BpPaymentPresenter(private val view: BpPaymentContract.BpPaymentView,
                         viewModel: BpPaymentContract.BpPaymentViewModel,
                         private val googlePayProvider: BpGooglePayProvider,
                         private val router: Architecture.Router,
                         private val callbacksHandler: Architecture.CLMCallbacksHandler,
                         val analytics: ClmAnalytics,
                         uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpPaymentViewState, BpPaymentContract.BpPaymentViewModel>(viewModel, uiEventHandler), BpPaymentContract.BpPaymentPresenter,
ReadyToPayListener, PaymentListener {

    init {
        // Debounce emits only after 300 ms without a new click, so a burst of taps navigates once,
        // 300 ms after the last tap; observeOn moves that emission back to the main thread because
        // debounce delivers on a background scheduler.
        view.onMethodsOfPaymentClick()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                router.nextScreen(BpPaymentScreenRoute.MethodsOfPaymentRoute)
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        viewModel.apply {
            updateCustomer(true)
            checkPendingTransactions()
        }
        // Runs on every start, so the readiness flag is refreshed each time the screen comes back
        // to the foreground.
        googlePayProvider.apply{
            isReadyToPay(this@BpPaymentPresenter)
        }
    }

    // Set by the Google Pay readiness check; until it answers ready, start goes the card route.
    private var googlePayAvailable = false

    override fun onStartFillingUpPressed() {
        if (!googlePayAvailable) router.nextScreen(BpPaymentScreenRoute.PaymentVirtualPotRoute)
        else googlePayProvider.apply{
            getToken(this@BpPaymentPresenter)
        }
    }

    override fun onContinueFillingUpPressed(mobileTransactionId: Long) {
        router.nextScreen(BpPaymentScreenRoute.ContinuePaymentRoute(BpCommonTransactionStatusTransfer(mobileTransactionId = mobileTransactionId)))
    }

    override fun onViewStateChanged(state: BpPaymentViewState) {
        view.render(state)
    }

    override fun isGooglePayAvailable(available: Boolean){
        // Availability decides where the start button leads; the view state is not updated.
        googlePayAvailable = available
        Log.i("Alex", "available:" + available)
    }

    override fun paymentRequest(result: String) {
        // The payment data carries the payment token, so only the event is logged
        Log.i("Alex", "paymentRequest")
    }

    override fun paymentRequestCancel() {
        Log.i("Alex", "paymentRequestCancel")
    }

    override fun paymentRequestError(statusCode: Int) {
        Log.i("Alex", "paymentRequestError:" + statusCode)
    }

    /**
     * A failed readiness check leaves googlePayAvailable as it was, so the start button keeps its
     * previous route.
     */
    override fun isGooglePayReturnError(exception: ApiException) {
        Log.i("Alex", "exception:" + exception.toString())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        // The cast requires the provider to also implement CLMCallback, as BpGooglePayProviderImp
        // does; registering it lets it receive the Google Pay activity result.
        callbacksHandler.addCallback(googlePayProvider as Architecture.CLMCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        // Unregisters the same instance that onCreate added.
        callbacksHandler.removeCallback(googlePayProvider as Architecture.CLMCallback)
    }
}
