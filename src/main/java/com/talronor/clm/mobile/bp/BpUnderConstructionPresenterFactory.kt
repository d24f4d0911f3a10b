/*
 * Builds the presenter for the under-construction screen from a view and its fragment. Unlike the
 * order presenter, it takes no router. Its view model is a plain ViewModel<Any> resolved without a
 * fragment argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.under_construction.BpUnderConstructionContract
import com.talronor.clm.mobile.bp.under_construction.BpUnderConstructionPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpUnderConstructionPresenterFactory : (BindingKodein, Pair<BpUnderConstructionContract.BpUnderConstructionView, Fragment>) -> BpUnderConstructionPresenter {

    override fun invoke(kodein: BindingKodein, parameter: Pair<BpUnderConstructionContract.BpUnderConstructionView, Fragment>): BpUnderConstructionPresenter {
        var view: BpUnderConstructionContract.BpUnderConstructionView = parameter.first
        // This is resolved with no argument, so the Pair's second element, the fragment, goes
        // unused in this factory.
        var viewModel: Architecture.ViewModel<Any> = kodein.instance()
        var errorAnalytics: ClmAnalytics = kodein.instance("google")
        // The view must also implement Architecture.CustomView, or this cast throws
        // ClassCastException. The handler binding receives the view as its argument.
        var uiEventHandler: Architecture.UiEventHandler = kodein.with(parameter.first as Architecture.CustomView).instance()

        return BpUnderConstructionPresenter(
                view,
                viewModel,
                errorAnalytics,
                uiEventHandler
        )
    }
}
