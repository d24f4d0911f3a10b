/*
 * Connects the card-link view to its view model. The init block subscribes to the view's
 * card-number text and link-button clicks, and every subscription goes into the inherited
 * disposables. Text is passed to the view model. A click moves focus to the toolbar, then either
 * marks the form invalid or asks the view model to link the card. New states come back through
 * onViewStateChanged, which opens the success route once a link is sent and otherwise hands the
 * state to the view.
 */
package com.talronor.clm.mobile.bp.card.presentation.link

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpLinkCardPresenter(
        val view: BpCardContract.BpLinkCardView,
        val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        viewModel: BpCardContract.BpLinkCardViewModel,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpCardContract.BpCardLinkViewState, BpCardContract.BpLinkCardViewModel>(viewModel, uiEventHandler), BpCardContract.BpLinkCardPresenter {

    init {
        view.cardNumberChanged()
                .subscribe {
                    viewModel.cardNumberChanged(it)
                }.addTo(disposables)

        view.linkMyCardPressed()
                .subscribe {
                    linkMyCardPressed()
                }.addTo(disposables)
    }

    /**
     * Runs on the ON_START event of the lifecycle this presenter observes, logging the link-card
     * screen with the two values of its pair.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.LOYALTY_CARDS_LINK.first,
                BpGoogleAnalyticsClassName.LOYALTY_CARDS_LINK.second)
    }

    private fun linkMyCardPressed() =
            with(view) {
                requestToolbarFocus()
                // Linking goes ahead only when both the view model's check and validateCardNumber
                // pass, so failing either one stops the link.
                if (!viewModel.isCardNumberValid() || !validateCardNumber(viewModel.state.cardNumber))
                    invalidateForm()
                else viewModel.linkMyCard()
            }

    override fun validateCardNumber(cardNumber: String): Boolean {
        // Counts every character of the string: "" passes, "12345" (5 characters) fails, and any
        // 13-character string passes.
        return cardNumber.isEmpty() || cardNumber.length >= 13
    }

    override fun onViewStateChanged(state: BpCardContract.BpCardLinkViewState) {
        with(view) {
            // Once a link is sent, render is skipped, so the progress bar is hidden here before
            // moving to the success route.
            if (state.linkSent) {
                hideProgressBar()
                router.nextScreen(BpCardContract.BpCardRoutes.BpLinkCardSuccessRoute)
            } else render(state)
        }
    }

    override fun sendAnalyticsCardScanner() {
        analytics.logView(BpGoogleAnalyticsClassName.LOYALTY_CARDS_SCANNER.first,
                BpGoogleAnalyticsClassName.LOYALTY_CARDS_SCANNER.second)
    }
}
