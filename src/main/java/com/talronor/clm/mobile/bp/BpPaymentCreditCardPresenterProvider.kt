/*
 * Assembles a BpPaymentCreditCardPresenter from a pair of view and Fragment, resolving every
 * collaborator from Kodein on each call. The Fragment is the argument to the view-model factory
 * binding, and the view, cast to CustomView, is the argument to the UiEventHandler binding. Router
 * and the ClmAnalytics tagged "google" are looked up without an argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentCreditCardView
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentCreditCardViewModel
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.credit.BpPaymentCreditCardPresenter
import com.talronor.clm.mobileapp.core.Architecture.CustomView
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpPaymentCreditCardPresenterProvider : (BindingKodein, Pair<BpPaymentCreditCardView, Fragment>) -> BpPaymentCreditCardPresenter {
    /**
     * Named arguments are evaluated in written order, so the view model is resolved before the
     * CustomView cast; a view not implementing CustomView fails with ClassCastException only at
     * the last step.
     */
    override fun invoke(kodein: BindingKodein, pair: Pair<BpPaymentCreditCardView, Fragment>): BpPaymentCreditCardPresenter = BpPaymentCreditCardPresenter(
        view = pair.first,
        viewModel = kodein.with(pair.second)
            .instance<BpPaymentCreditCardViewModel>(),
        router = kodein.instance<Router>(),
        analytics = kodein.instance<ClmAnalytics>("google"),
        uiEventHandler = kodein.with(pair.first as CustomView).instance<UiEventHandler>()
    )
}
