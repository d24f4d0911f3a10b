/*
 * Builds the unlocked-device presenter for the lock screen from a view and its fragment. The
 * router and the "google"-tagged analytics come straight from Kodein, the view model is resolved
 * with the fragment as argument, and the UI event handler with the view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.lock_screen.BpLockScreenContract
import com.talronor.clm.mobile.bp.lock_screen.presentation.BpUnlockedDevicePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpUnlockedDevicePresenterFactory :
    (BindingKodein, Pair<BpLockScreenContract.BpUnlockedDeviceView, Fragment>) -> BpUnlockedDevicePresenter {
    override fun invoke(
        kodein: BindingKodein,
        pair: Pair<BpLockScreenContract.BpUnlockedDeviceView, Fragment>
    ): BpUnlockedDevicePresenter {
        // Arguments are positional and must match the presenter constructor. The view must also
        // implement Architecture.CustomView, or the cast throws ClassCastException.
        return BpUnlockedDevicePresenter(
            pair.first,
            kodein.instance<Architecture.Router>(),
            kodein.with(pair.second).instance<BpLockScreenContract.BpUnlockedDeviceViewModel>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.with(pair.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        )
    }
}
