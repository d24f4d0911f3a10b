/*
 * Assembles a BpMessageDetailsPresenter from a view and its Fragment. The Fragment feeds a factory
 * lookup for the view model, and the view feeds one for the UI event handler. The router comes
 * from a plain untagged binding.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobile.bp.communication.presentation.details.BpMessageDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpMessageDetailsPresenterBinding : (BindingKodein, Pair<BpMessageBoardContract.BpMessageDetailsView, Fragment>) -> BpMessageDetailsPresenter {

    override fun invoke(provider: BindingKodein, parameters: Pair<BpMessageBoardContract.BpMessageDetailsView, Fragment>): BpMessageDetailsPresenter {
        // With passes the Fragment as the factory argument, which is what a (BindingKodein,
        // Fragment) factory such as BpMessageDetailsViewModelBinding receives.
        val viewModel = provider.With(BpMessageDetailsPresenterFragmentRef(), parameters.second).Instance(BpMessageDetailsPresenterViewModelRef(), null)
        val router = provider.kodein.Instance(BpMessageDetailsPresenterRouterRef(), null)
        // The view must also implement Architecture.CustomView, or this cast throws
        // ClassCastException before the presenter is built.
        val uiEventHandler = provider.With(BpMessageDetailsPresenterCustomViewRef(), parameters.first as Architecture.CustomView).Instance(BpMessageDetailsPresenterUiEventHandlerRef(), null)
        return BpMessageDetailsPresenter(parameters.first,
                router,
                viewModel,
                uiEventHandler)
    }
}
