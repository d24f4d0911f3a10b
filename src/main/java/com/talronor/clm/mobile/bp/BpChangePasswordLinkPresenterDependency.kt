package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.presentation.change_password.BpChangePasswordLinkPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Kodein factory for the change-password-link presenter; it takes the same view and fragment pair
 * as the login one.
 */
internal object BpChangePasswordLinkPresenterDependency : (BindingKodein, Pair<BpLoginContract.BpChangePasswordLinkView, Fragment>) -> BpChangePasswordLinkPresenter {
    override fun invoke(receiver: BindingKodein, dependency: Pair<BpLoginContract.BpChangePasswordLinkView, Fragment>): BpChangePasswordLinkPresenter {
        val first = dependency.first
        val base = receiver as KodeinAwareBase
        val second = dependency.second
        // The view model is looked up with the fragment as its argument, tying it to that
        // fragment.
        val model = base.With(object : TypeReference<Fragment>() {}, second)
            .Instance(object : TypeReference<BpLoginContract.BpChangePasswordLinkViewModel>() {}, null)
        val router = base.kodein.Instance(object : TypeReference<Architecture.Router>() {}, null)
        // The "google" tag picks one of possibly several ClmAnalytics bindings.
        val analytics = base.kodein.Instance(object : TypeReference<ClmAnalytics>() {}, "google")
        // The view must also implement Architecture.CustomView, or this cast throws at resolution
        // time.
        val view = dependency.first as Architecture.CustomView
        val handler = base.With(object : TypeReference<Architecture.CustomView>() {}, view)
            .Instance(object : TypeReference<Architecture.UiEventHandler>() {}, null)
        val resolver = base.With(object : TypeReference<Architecture.CustomView>() {}, view)
            .Instance(object : TypeReference<Architecture.UiEventResolver>() {}, null)
        return BpChangePasswordLinkPresenter(first, model, router, analytics, handler, resolver)
    }
}
