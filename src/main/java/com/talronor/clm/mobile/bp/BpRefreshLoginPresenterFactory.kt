/*
 * Creates a BpRefreshLoginPresenter from a Kodein context and a pair made of the refresh-login
 * view and its hosting Fragment. The view goes in directly, and the pair's members also key the
 * lookups for the view model and for the UI event handler and resolver.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.presentation.refresh.BpRefreshLoginPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRefreshLoginPresenterFactory : (@ParameterName(name = "receiver") BindingKodein, @ParameterName(name = "dependency") Pair<BpLoginContract.BpRefreshLoginView, Fragment>) -> BpRefreshLoginPresenter {
    override fun invoke(receiver: BindingKodein, dependency: Pair<BpLoginContract.BpRefreshLoginView, Fragment>): BpRefreshLoginPresenter {
        // The view model is resolved with the Fragment as its argument, and analytics use the
        // binding tagged "google". The view is cast to Architecture.CustomView for the two event
        // lookups, so a view that does not implement it throws ClassCastException here.
        return BpRefreshLoginPresenter(
                receiver.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
                dependency.first,
                receiver.with(dependency.second).instance<BpLoginContract.BpRefreshLoginViewModel>(),
                receiver.instance<Architecture.Router>(),
                receiver.instance<ClmAnalytics>("google"),
                receiver.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
                receiver.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventResolver>()
        )
    }
}
