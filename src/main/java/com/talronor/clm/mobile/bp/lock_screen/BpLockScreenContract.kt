/*
 * Contracts for confirming the user's device credentials and for a screen about whether the device
 * is secured. The manager reports whether a secure screen lock exists and starts
 * re-authentication. It answers through a listener with success, cancel or an error. The view
 * model offers checkSecurity, and the view exposes its two buttons as observables.
 */
package com.talronor.clm.mobile.bp.lock_screen

import com.talronor.clm.mobile.bp.lock_screen.data.BpLockScreenException
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

import io.reactivex.Observable

interface BpLockScreenContract {

    interface BpLockScreenManager : Architecture.CLMCallback {

        interface BpReAuthenticateListener {
            fun onSuccessAuthenticate()
            fun onCancelAuthenticate()
            fun onErrorAuthenticate(error: BpLockScreenException.LockScreenException)
        }

        fun isScreenLockedEnabled(): Boolean

        fun reAuthenticateUser(listener: BpReAuthenticateListener)
    }

    /**
     * isSecuredDevice defaults to false, so a state built without arguments shows the device as
     * not secured.
     */
    data class BpUnlockedDeviceViewState(val isSecuredDevice: Boolean = false,
                                         override val stateNetwork: String = "",
                                         override val stateSync: String = ""): BaseViewModel.ApplicationViewState

    interface BpUnlockedDeviceViewModel: Architecture.ViewModel<BpUnlockedDeviceViewState>{
        fun checkSecurity()
    }

    interface BpUnlockedDevicePresenter:Architecture.Presenter {}

    interface BpUnlockedDeviceView: Architecture.Screen<BpUnlockedDevicePresenter>, BaseView {
        fun buttonFinishPressed():Observable<Any>
        fun onChangeConfigurationPressed():Observable<Any>
    }
}
