/*
 * View model for the unlocked-device screen that holds its view state and refreshes it from the
 * lock-screen manager whenever checkSecurity is called.
 */
package com.talronor.clm.mobile.bp.lock_screen.presentation

import android.app.Application

import com.talronor.clm.mobile.bp.lock_screen.BpLockScreenContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class BpUnlockedDeviceViewModel(
        app: Application
) : BaseViewModel<BpLockScreenContract.BpUnlockedDeviceViewState>(app), BpLockScreenContract.BpUnlockedDeviceViewModel {

    /**
     * Resolved once, at construction, from the application's Kodein injector.
     */
    private val lockScreenManager : BpLockScreenContract.BpLockScreenManager = (app.injector() as KodeinAwareBase).instance()

    override fun checkSecurity() {
        // Copies the current state, replacing its first constructor parameter with the manager's
        // screen-lock-enabled result, then publishes the copy.
        setState(getState().copy(lockScreenManager.isScreenLockedEnabled()))
    }

    override fun getDefaultViewState(): BpLockScreenContract.BpUnlockedDeviceViewState {
        return BpLockScreenContract.BpUnlockedDeviceViewState()
    }
}
