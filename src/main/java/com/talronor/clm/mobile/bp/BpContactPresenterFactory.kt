/*
 * Builds the contact form presenter from a Kodein binding context and a view–fragment pair. Plain
 * bindings supply the router, the "google"-tagged analytics, the phone call provider and the
 * callbacks handler. Factory bindings supply the view model, keyed on the fragment, and the UI
 * event handler, keyed on the view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.contact_form.BpContactFormContract
import com.talronor.clm.mobile.bp.contact_form.presentation.BpContactPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpContactPresenterFactory : (BindingKodein, Pair<BpContactFormContract.BpContactView, Fragment>) -> BpContactPresenter {
    override fun invoke(bk: BindingKodein, dependency: Pair<BpContactFormContract.BpContactView, Fragment>): BpContactPresenter {
        val view = dependency.first
        val router = bk.instance<Architecture.Router>()
        // The Fragment is the binding argument, so the view model is resolved against the fragment
        // passed in.
        val viewModel = bk.with(dependency.second).instance<BpContactFormContract.BpContactViewModel>()
        val analytics = bk.instance<ClmAnalytics>("google")
        val callPhoneProvider = bk.instance<BpContactFormContract.BpCallPhoneProvider>()
        val callbackHandler = bk.instance<Architecture.CLMCallbacksHandler>()
        // The UI event handler is bound per CustomView, so the view is passed as that type
        val uiEventHandler = bk.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        // Arguments follow the order of BpContactPresenter's constructor. The view must implement
        // Architecture.CustomView, or the cast above throws ClassCastException.
        return BpContactPresenter(view, viewModel, router, analytics, callPhoneProvider, callbackHandler, uiEventHandler)
    }
}
