/*
 * Builds a BpLocationPresenter from a view and its hosting fragment, and resolves every other
 * constructor argument through Kodein.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.BpLocationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

internal object BpLocationPresenterFactory : (BindingKodein, Pair<BpLocationContract.BpLocationView, Fragment>) -> BpLocationPresenter {
    /**
     * The fragment is the argument for the view model lookup, and the view, cast to
     * Architecture.CustomView, is the argument for the UiEventHandler lookup. The cast throws
     * ClassCastException if the view is not a CustomView. Untagged instance() calls take their
     * type from the parameter they fill.
     */
    override fun invoke(kodein: BindingKodein, params: Pair<BpLocationContract.BpLocationView, Fragment>): BpLocationPresenter = BpLocationPresenter(
            params.first,
            kodein.with(params.second).instance<BpLocationContract.BpLocationViewModel>(),
            kodein.instance(),
            kodein.instance(tag = "google"),
            kodein.with(params.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
            kodein.instance(),
            kodein.instance()
            )
}
