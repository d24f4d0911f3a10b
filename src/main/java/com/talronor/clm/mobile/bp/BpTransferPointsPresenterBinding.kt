/*
 * Builds a BpTransferPointsPresenter from a view and fragment pair and pulls its other five
 * arguments from Kodein. The fragment and the view each serve as the argument of a factory lookup.
 * Analytics is taken from the "google" tag.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpTransferPointsPresenterBinding : (BindingKodein, Pair<BpTransferPointsContract.BpTransferPointsView, Fragment>) -> BpTransferPointsPresenter {
    override fun invoke(bindingKodein: BindingKodein, dependency: Pair<BpTransferPointsContract.BpTransferPointsView, Fragment>): BpTransferPointsPresenter {
        val view = dependency.first
        // Both plain instance() calls, and the factory lookups, infer their types from the
        // matching constructor parameters, so the argument order must follow the constructor. The
        // last lookup casts the view to Architecture.CustomView and throws if it is not one.
        return BpTransferPointsPresenter(
                view,
                bindingKodein.instance(),
                bindingKodein.instance(),
                bindingKodein.with(dependency.second).instance(),
                bindingKodein.instance("google"),
                bindingKodein.with(dependency.first as Architecture.CustomView).instance()
        )
    }
}
