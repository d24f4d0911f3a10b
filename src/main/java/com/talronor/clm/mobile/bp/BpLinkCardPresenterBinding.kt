/*
 * Builds a BpLinkCardPresenter for Kodein from a link card view and its fragment, filling the
 * remaining arguments from the binding container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.presentation.link.BpLinkCardPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpLinkCardPresenterBinding :
        (BindingKodein, Pair<BpCardContract.BpLinkCardView, Fragment>) -> BpLinkCardPresenter {

    /**
     * Lookups without type arguments take their types from BpLinkCardPresenter's parameters. The
     * fourth uses the fragment as context, and the fifth uses the view cast to
     * Architecture.CustomView, which throws ClassCastException otherwise.
     */
    override fun invoke(bindingKodein: BindingKodein, pair: Pair<BpCardContract.BpLinkCardView, Fragment>) = BpLinkCardPresenter(
            pair.first,
            bindingKodein.instance(),
            bindingKodein.instance("google"),
            bindingKodein.with(pair.second).instance(),
            bindingKodein.with(pair.first as Architecture.CustomView).instance()
    )
}
