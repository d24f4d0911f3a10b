/*
 * Declares the state, view, view model and presenter types for this screen. The view exposes
 * finish-button clicks, and the state carries a logouted flag that the presenter checks before
 * closing.
 */
package com.talronor.clm.mobile.bp.splash.rooted

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

import io.reactivex.Observable

interface BpRootedDeviceContract {
    /**
     * stateNetwork and stateSync default to empty strings. logouted starts false and is set true
     * in the view model's logout callback.
     */
    data class BpRootedDeviceViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val logouted: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    interface BpRootedDeviceView : Architecture.Screen<BpRootedDevicePresenter>, BaseView {
        fun buttonFinishPressed(): Observable<Any>
    }

    interface BpRootedDeviceViewModel : Architecture.ViewModel<BpRootedDeviceViewState>
    interface BpRootedDevicePresenter : Architecture.Presenter
}
