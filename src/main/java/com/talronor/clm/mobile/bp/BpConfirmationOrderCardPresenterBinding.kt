/*
 * Creates a BpConfirmationOrderCardPresenter from a confirmation-order card view and its fragment.
 * It pulls a view model, a router, the "google"-tagged analytics and a UI event handler out of
 * Kodein.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.presentation.order.BpConfirmationOrderCardPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpConfirmationOrderCardPresenterBinding :
        (BindingKodein, Pair<BpCardContract.BpConfirmationOrderCardView, Fragment>) -> BpConfirmationOrderCardPresenter {

    /**
     * Each lookup names its type explicitly, so it is fixed by that type and not by the
     * presenter's parameter order. The event handler is resolved with the view, cast to
     * Architecture.CustomView, as context, and that cast throws ClassCastException if the view
     * lacks that interface.
     */
    override fun invoke(bindingKodein: BindingKodein, pair: Pair<BpCardContract.BpConfirmationOrderCardView, Fragment>) =
            BpConfirmationOrderCardPresenter(
                    pair.first,
                    bindingKodein.instance<Architecture.ViewModel<Any>>(),
                    bindingKodein.instance<Architecture.Router>(),
                    bindingKodein.instance<ClmAnalytics>("google"),
                    bindingKodein.with(pair.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
            )
}
