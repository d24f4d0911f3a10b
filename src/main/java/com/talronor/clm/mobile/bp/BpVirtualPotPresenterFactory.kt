/*
 * Builds the virtual pot presenter for a Kodein factory binding from a view and fragment pair.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpVirtualPotPresenterFactory:
        (BindingKodein, Pair<BpVirtualPotContract.BpVirtualPotView, Fragment>) -> BpVirtualPotPresenter{

    override fun invoke(key: BindingKodein,
                        dependency: Pair<BpVirtualPotContract.BpVirtualPotView, Fragment>): BpVirtualPotPresenter {
        val view = dependency.first
        // The view model is looked up with the fragment as its factory argument. The last
        // dependency is looked up with the view, which must implement Architecture.CustomView or
        // the cast throws.
        return BpVirtualPotPresenter(view,
                key.with(dependency.second).instance<BpVirtualPotContract.BpVirtualPotViewModel>(),
                key.instance(), key.instance("google"),
                key.with(dependency.first as Architecture.CustomView).instance())
    }
}
