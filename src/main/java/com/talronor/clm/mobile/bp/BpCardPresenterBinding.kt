/*
 * Builds a BpCardPresenter for Kodein from a card view paired with its hosting fragment, resolving
 * every other constructor argument from the binding container, some with the fragment or the view
 * as the lookup context.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.presentation.card.BpCardPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpCardPresenterBinding :
        (BindingKodein, Pair<BpCardContract.BpCardView, Fragment>) -> BpCardPresenter {

    /**
     * The untyped instance() calls take their types from BpCardPresenter's parameter order, so
     * reordering arguments changes what gets resolved. The as casts throw ClassCastException when
     * the view does not implement Architecture.CustomView.
     */
    override fun invoke(bindingKodein: BindingKodein, pair: Pair<BpCardContract.BpCardView, Fragment>) = BpCardPresenter(
            pair.first,
            bindingKodein.with(pair.second).instance(),
            bindingKodein.instance(),
            bindingKodein.instance("google"),
            bindingKodein.with(pair.first as Architecture.CustomView).instance(),
            bindingKodein.with(pair.first as Architecture.CustomView).instance()
    )
}
