/*
 * Kodein factory that assembles a dashboard presenter from a view and fragment pair. The view
 * model comes from a binding keyed by the fragment, the router comes straight from the container,
 * and the UI event handler comes from a binding keyed by the view seen as a CustomView.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import kotlin.Pair

object DashboardPresenterFactory : (BindingKodein, Pair<DashboardContract.DashboardView, Fragment>) -> DashboardPresenter {
    override fun invoke(
        bindingKodein: BindingKodein,
        dashboard: Pair<DashboardContract.DashboardView, Fragment>
    ): DashboardPresenter {
        // The view is cast to Architecture.CustomView, and the cast throws ClassCastException if
        // it does not implement that type; the null tag passed to Instance selects untagged
        // bindings.
        return DashboardPresenter(
            view = dashboard.first,
            viewModel = bindingKodein.With(
                DashboardFragmentTypeRef(),
                dashboard.second
            ).Instance(DashboardViewModelTypeRef(), null),
            router = bindingKodein.kodein.instance<Architecture.Router>(),
            uiEventHandler = bindingKodein.With(
                DashboardCustomViewTypeRef(),
                dashboard.first as Architecture.CustomView
            ).Instance(DashboardUiEventHandlerTypeRef(), null)
        )
    }
}
