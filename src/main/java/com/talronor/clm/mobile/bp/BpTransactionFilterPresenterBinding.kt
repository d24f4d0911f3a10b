/*
 * Builds a BpTransactionFilterPresenter from a view-and-fragment pair and resolves its other
 * constructor arguments from Kodein. The fragment and the view each serve as a factory argument
 * for one dependency, and one dependency is looked up under the "google" tag.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.presentation.filter.BpTransactionFilterContract
import com.talronor.clm.mobile.bp.transactions.presentation.filter.BpTransactionFilterPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The view must also implement Architecture.CustomView because it is cast for the last argument;
 * otherwise the cast throws ClassCastException.
 */
internal val bpTransactionFilterPresenterBinding: BindingKodein.(Pair<BpTransactionFilterContract.BpTransactionFilterView, Fragment>) -> BpTransactionFilterPresenter = { (view, fragment) ->
    BpTransactionFilterPresenter(
        view,
        instance(),
        instance(),
        with(fragment).instance(),
        instance(tag = "google"),
        with(view as Architecture.CustomView).instance()
    )
}
