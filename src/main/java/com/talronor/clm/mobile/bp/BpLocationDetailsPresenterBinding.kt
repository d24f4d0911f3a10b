/*
 * Assembles a BpLocationDetailsPresenter from a view and its host fragment passed together as a
 * pair. Shared services such as the router, phone provider, callbacks handler and analytics come
 * from plain Kodein lookups. The view model is resolved with the fragment as its factory argument,
 * and the UI event handler with the view as its argument, so both are built for this particular
 * screen.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.details.BpLocationDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object BpLocationDetailsPresenterBinding : Function2<BindingKodein, Pair<BpLocationContract.BpLocationDetailsView, Fragment>, BpLocationDetailsPresenter> {

    override fun invoke(kodein: BindingKodein,
                        instance: Pair<BpLocationContract.BpLocationDetailsView, Fragment>
                        ): BpLocationDetailsPresenter {
        val view = instance.first
        val router = kodein.instance<Architecture.Router>()
        val callPhoneProvider = kodein.instance<BpLocationContract.BpCallPhoneProvider>()
        val callbacksHandler = kodein.instance<Architecture.CLMCallbacksHandler>()
        val locationDetailsViewModel: BpLocationContract.BpLocationDetailsViewModel = kodein.with(instance.second).instance()
        // Tagged lookup, so only the ClmAnalytics bound under the "google" tag is used.
        val analytics = kodein.instance<ClmAnalytics>("google")
        // The cast throws ClassCastException when the view does not also implement
        // Architecture.CustomView.
        val uiEventHandler:Architecture.UiEventHandler = kodein.with(instance.first as Architecture.CustomView).instance()

        return BpLocationDetailsPresenter(view, locationDetailsViewModel, router, analytics, callPhoneProvider,
                callbacksHandler, uiEventHandler)
    }
}
