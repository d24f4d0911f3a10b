/*
 * Builds a BpLocationsFavouritePresenter for a favourites view and its fragment, and resolves the
 * remaining constructor arguments through Kodein.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.favourite.BpLocationsFavouritePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

internal object BpLocationsFavouritePresenterFactory : (BindingKodein, Pair<BpLocationContract.BpLocationFavouriteView, Fragment>) -> BpLocationsFavouritePresenter {
    /**
     * The fragment is the argument for the favourite view model factory binding. The view, cast to
     * Architecture.CustomView, is the argument for the UiEventHandler binding. The cast throws if
     * the view is not a CustomView.
     */
    override fun invoke(kodein: BindingKodein, params: Pair<BpLocationContract.BpLocationFavouriteView, Fragment>): BpLocationsFavouritePresenter =
            BpLocationsFavouritePresenter(
                    params.first,
                    kodein.with(params.second).instance<BpLocationContract.BpLocationFavouriteViewModel>(),
                    kodein.instance(),
                    kodein.instance(tag = "google"),
                    kodein.with(params.first as Architecture.CustomView).instance<Architecture.UiEventHandler>())
}
