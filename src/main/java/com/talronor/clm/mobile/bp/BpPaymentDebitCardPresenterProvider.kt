/*
 * Assembles a BpPaymentDebitCardPresenter from a view and its Fragment, looking up each dependency
 * in Kodein per invocation. The view model comes from a factory binding that takes the Fragment.
 * The UiEventHandler comes from one that takes the view as a CustomView. The Router and the
 * "google"-tagged ClmAnalytics need no argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentDebitCardView
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentDebitCardViewModel
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.debit.BpPaymentDebitCardPresenter
import com.talronor.clm.mobileapp.core.Architecture.CustomView
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpPaymentDebitCardPresenterProvider : (BindingKodein, Pair<BpPaymentDebitCardView, Fragment>) -> BpPaymentDebitCardPresenter {
    /**
     * The view must also implement CustomView, otherwise the cast throws ClassCastException after
     * the earlier lookups have already run.
     */
    override fun invoke(kodein: BindingKodein, pair: Pair<BpPaymentDebitCardView, Fragment>): BpPaymentDebitCardPresenter = BpPaymentDebitCardPresenter(
        view = pair.first,
        viewModel = kodein.with(pair.second)
            .instance<BpPaymentDebitCardViewModel>(),
        router = kodein.instance<Router>(),
        analytics = kodein.instance<ClmAnalytics>("google"),
        uiEventHandler = kodein.with(pair.first as CustomView).instance<UiEventHandler>()
    )
}
