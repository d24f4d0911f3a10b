/*
 * Builds a BpWalkthroughPresenter from a view and its fragment. The view is passed in directly,
 * and the remaining collaborators come from Kodein.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpWalkthroughPresenterFactory :
    (BindingKodein, Pair<BpWalkthroughContract.BpWalkthroughView, Fragment>) -> BpWalkthroughPresenter {
    /**
     * Constructor order matters. A fragment-scoped instance comes first, then an unscoped one,
     * then the one tagged "google", and last an instance scoped to the view. The view must
     * implement Architecture.CustomView or the cast fails.
     */
    override fun invoke(
        bind: BindingKodein,
        pair: Pair<BpWalkthroughContract.BpWalkthroughView, Fragment>
    ) = BpWalkthroughPresenter(
        pair.first,
        bind.with(pair.second).instance(),
        bind.instance(),
        bind.instance(tag = "google"),
        bind.with(pair.first as Architecture.CustomView).instance()
    )
}
