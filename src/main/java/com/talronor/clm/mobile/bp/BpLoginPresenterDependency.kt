package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.BpLoginPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Kodein factory that builds the login presenter from a view and its hosting fragment, pulling the
 * rest from the container.
 */
internal object BpLoginPresenterDependency : (BindingKodein, Pair<BpLoginContract.BpLoginView, Fragment>) -> BpLoginPresenter {
    override fun invoke(receiver: BindingKodein, dependency: Pair<BpLoginContract.BpLoginView, Fragment>): BpLoginPresenter {
        val base = receiver as KodeinAwareBase
        val navigator = base.kodein.Instance(object : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>() {}, null)
        val first = dependency.first
        val second = dependency.second
        // The view model is resolved in the scope of the fragment, so it follows that fragment
        // rather than a global instance.
        val model = base.With(object : TypeReference<Fragment>() {}, second)
            .Instance(object : TypeReference<BpLoginContract.BpLoginViewModel>() {}, null)
        val router = base.kodein.Instance(object : TypeReference<Architecture.Router>() {}, null)
        // Only the analytics binding tagged "google" is used here; an untagged lookup would
        // resolve a different binding.
        val analytics = base.kodein.Instance(object : TypeReference<ClmAnalytics>() {}, "google")
        // Throws ClassCastException if the view does not also implement Architecture.CustomView.
        val view = dependency.first as Architecture.CustomView
        val handler = base.With(object : TypeReference<Architecture.CustomView>() {}, view)
            .Instance(object : TypeReference<Architecture.UiEventHandler>() {}, null)
        val resolver = base.With(object : TypeReference<Architecture.CustomView>() {}, view)
            .Instance(object : TypeReference<Architecture.UiEventResolver>() {}, null)
        return BpLoginPresenter(navigator, first, model, router, analytics, handler, resolver)
    }
}
