/*
 * Drives the credit card web enrollment screen. On create it applies a stored language preference
 * to the view's context, on start it logs a screen view, and it passes each view-state change to
 * the view to render. Going back asks the view model to refresh payment methods and then leaves
 * the screen. Going forward wraps the transaction id in a transfer tagged "credit" and routes to
 * the confirmation screen.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.credit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.util.SystemUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class BpPaymentCreditCardPresenter(
        private val view: BpPaymentContract.BpPaymentCreditCardView,
        viewModel: BpPaymentContract.BpPaymentCreditCardViewModel,
        private val router: Architecture.Router,
        val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler
) :
        BasePresenter<BpPaymentContract.BpPaymentCreditCardViewState, BpPaymentContract.BpPaymentCreditCardViewModel>(
                viewModel, uiEventHandler
        ),
        BpPaymentContract.BpPaymentCreditCardPresenter {

    /**
     * Resolved at construction through the view's context, so that context's injector must be a
     * KodeinAwareBase or the cast throws ClassCastException.
     */
    val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase =
            (view.getContext().injector as KodeinAwareBase).kodein.instance()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A null preference leaves the resources untouched.
        synchronizationUseCase.getLocalPreference("LANGUAGE")?.let {
            SystemUtils.updateResources(it, view.getContext())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val event = BpGoogleAnalyticsClassName.PAYMENT_METHODS_CREDIT_CARD
        // Both parts of the pair are passed separately to logView.
        analytics.logView(event.first, event.second)
    }

    override fun onBackClick() {
        // The refresh result goes to the view model's observer, so navigation below does not wait
        // for it.
        viewModel.updatePaymentMethods()
        router.previousScreen()
    }

    /**
     * The id comes from the view state, through the screen's URL check.
     */
    override fun toConfirmation(mobileTransactionId: Long) {
        val transfer = BpPaymentContract.BpSuccessCardAddedTransfer(
                type = "credit",
                mobileTransactionId = mobileTransactionId
        )
        router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.PaymentConfirmationRoute(transfer))
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpPaymentCreditCardViewState) {
        view.render(state)
    }
}
