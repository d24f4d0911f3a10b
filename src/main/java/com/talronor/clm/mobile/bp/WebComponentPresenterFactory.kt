/*
 * Builds the web component presenter for a Kodein factory binding keyed by a pair of screen and
 * fragment. The fragment is passed as the argument for the view model, which
 * WebComponentViewModelFactory reads its route from. The screen is the argument for the UI event
 * handler. The router and the google-tagged analytics come from the container directly.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.BpWebComponentPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object WebComponentPresenterFactory :
    Function2<BindingKodein, Pair<BpWebComponentContract.BpWebComponentScreen, Fragment>, BpWebComponentPresenter> {

    override fun invoke(
        kodein: BindingKodein,
        pair: Pair<BpWebComponentContract.BpWebComponentScreen, Fragment>
    ): BpWebComponentPresenter {

        val kodein = kodein as KodeinAwareBase

        // The screen must also implement Architecture.CustomView, or the cast throws
        // ClassCastException. The arguments follow the BpWebComponentPresenter constructor order.
        return BpWebComponentPresenter(
            pair.first,
            kodein.With(WebComponentFragmentToken(), pair.second).Instance(WebComponentViewModelToken()),
            kodein.kodein.Instance(WebComponentRouterToken()),
            kodein.kodein.Instance(WebComponentAnalyticsToken(), "google"),
            kodein.With(WebComponentCustomViewToken(), pair.first as Architecture.CustomView).Instance(WebComponentUiEventHandlerToken())
        )
    }
}
