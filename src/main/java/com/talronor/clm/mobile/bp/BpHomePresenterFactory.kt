/*
 * Builds a BpHomePresenter from a view and its hosting fragment. The view is passed in directly,
 * and every other constructor argument is resolved from the Kodein container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.home.BpHomeContract
import com.talronor.clm.mobile.bp.home.presentation.BpHomePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpHomePresenterFactory : (BindingKodein, Pair<BpHomeContract.BpHomeView, Fragment>)
-> BpHomePresenter {
    /**
     * Arguments are matched by position. One is scoped to the fragment, one is bound under tag
     * "google", and the last two are scoped to the view, so the view must implement
     * Architecture.CustomView or the cast throws.
     */
    override fun invoke(bind: BindingKodein, pair: Pair<BpHomeContract.BpHomeView, Fragment>)
    = BpHomePresenter(pair.first,
        bind.with(pair.second).instance(),
        bind.instance(),
        bind.instance(),
        bind.instance(tag = "google"),
        bind.instance(),
        bind.with(pair.first as Architecture.CustomView).instance(),
        bind.with(pair.first as Architecture.CustomView).instance())

}
