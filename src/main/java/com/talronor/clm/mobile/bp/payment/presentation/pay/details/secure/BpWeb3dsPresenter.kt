/*
 * Drives the card 3-D Secure page screen. It applies the stored app language on create, logs an
 * analytics view on each start and passes view model states to the view. A back press asks the
 * view model to cancel, and the state that comes back with goToPreviousScreen set makes the router
 * go back. When the view sees the authorization URI it calls toNextScreen, which routes to the
 * transaction status check.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.details.secure

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.util.SystemUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import java.io.Serializable

class BpWeb3dsPresenter(
    private val view: BpPaymentContract.BpWeb3dsView,
    viewModel: BpPaymentContract.BpWeb3dsViewModel,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpPaymentContract.BpWeb3dsViewState, BpPaymentContract.BpWeb3dsViewModel>(viewModel, uiEventHandler),
    BpPaymentContract.BpWeb3dsPresenter {

    /**
     * Resolved once at construction through the view's context injector, so the view must already
     * have a Context when the presenter is built.
     */
    val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = view.getContext().injector().instance()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A missing LANGUAGE preference leaves the resources as they are.
        synchronizationUseCase.getLocalPreference("LANGUAGE")?.let { lang ->
            SystemUtils.updateResources(lang, view.getContext())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.PAYMENT_METHODS_CREDIT_CARD.first,
            BpGoogleAnalyticsClassName.PAYMENT_METHODS_CREDIT_CARD.second
        )
    }

    override fun onBackClick() {
        // Does not navigate here; the route back happens only after the view model later emits a
        // state with goToPreviousScreen set.
        viewModel.cancelTransaction()
    }

    override fun toNextScreen() {
        // Always marks the transfer as a credit card flow in progress, so the status screen checks
        // the card transaction saved before the page opened.
        router.nextScreen(
            BpLoginContract.BpUriRoutes.BpUriCheckingTransactionStatusRoute(
                BpPaymentContract.BpCommonTransactionStatusTransfer(inProgress = true, isCreditCard = true)
            ) as Serializable
        )
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpWeb3dsViewState) {
        // The back flag wins over rendering, so a state carrying it is never drawn.
        if (state.goToPreviousScreen)
            router.previousScreen()
        else
            view.render(state)
    }

}
