/*
 * Turns debit-card screen clicks into view-model actions and turns each new view state into
 * navigation, a store launch or a view render. The constructor subscribes to button presses once.
 * Each click reads the current state to choose between the install flow (initBancontact) and
 * activation. onViewStateChanged then handles the state that results, and onStart logs a screen
 * view.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.debit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

class BpPaymentDebitCardPresenter(
    private val view: BpPaymentContract.BpPaymentDebitCardView,
    viewModel: BpPaymentContract.BpPaymentDebitCardViewModel,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<BpPaymentContract.BpPaymentDebitCardViewState, BpPaymentContract.BpPaymentDebitCardViewModel>(
        viewModel,
        uiEventHandler
    ),
    BpPaymentContract.BpPaymentDebitCardPresenter {

    init {
        // Only the first press in each two-second window gets through, so quick repeated taps
        // start one action, not several. The subscription goes into disposables.
        view.onButtonPressed()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // The state is read when the click arrives, not when the subscription is made.
                if (viewModel.state.isNotInstalledBancontact)
                    viewModel.initBancontact()
                else
                    viewModel.activate()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.PAYMENT_METHODS_DEBIT_CARD.first,
            BpGoogleAnalyticsClassName.PAYMENT_METHODS_DEBIT_CARD.second
        )
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpPaymentDebitCardViewState) {
        // afterActivate is checked first, so it wins even when a store URL is also present.
        if (state.afterActivate) {
            router.previousScreen()
        } else if (state.initialized && state.storeUrl.isNotBlank()) {
            view.hideProgressBar()
            startGooglePlayStore(state.storeUrl)
            router.previousScreen()
        } else {
            view.render(state)
        }
    }

    private fun startGooglePlayStore(storeUrl: String) {
        with(view.getContext()) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(storeUrl)
                    // Restricts the intent to the Play Store app. If that app is absent, the
                    // ActivityNotFoundException is swallowed and the caller still leaves the
                    // screen.
                    setPackage("com.android.vending")
                })
            } catch (e: ActivityNotFoundException) {
                // No store app is available on the device to open the link.
            }
        }
    }
}
