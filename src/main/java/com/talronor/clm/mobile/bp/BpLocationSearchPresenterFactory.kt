/*
 * Creates a BpLocationSearchPresenter from a search view and its fragment, and resolves the view
 * model, the event handler and the other collaborators through Kodein.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.search.BpLocationSearchPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

internal object BpLocationSearchPresenterFactory : (BindingKodein, Pair<BpLocationContract.BpLocationSearchView, Fragment>) -> BpLocationSearchPresenter {
    /**
     * Two lookups are factory calls. The fragment selects the search view model, and the view,
     * cast to Architecture.CustomView, selects the UiEventHandler. The untagged binding and the
     * "google"-tagged binding resolve by the parameter types they fill.
     */
    override fun invoke(kodein: BindingKodein, params: Pair<BpLocationContract.BpLocationSearchView, Fragment>): BpLocationSearchPresenter =
            BpLocationSearchPresenter(
                    params.first,
                    kodein.with(params.second).instance<BpLocationContract.BpLocationSearchViewModel>(),
                    kodein.instance(),
                    kodein.instance(tag = "google"),
                    kodein.with(params.first as Architecture.CustomView).instance<Architecture.UiEventHandler>())
}
