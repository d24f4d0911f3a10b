/*
 * Declares the splash screen's view, presenter and view-model roles along with its state. The view
 * model updates the state and the presenter reacts to it.
 */
package com.talronor.clm.mobile.bp.splash

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

interface BpSplashContract {
        interface BpSplashScreenView : Architecture.Screen<BpSplashScreenPresenter>, BaseView {
    }

    interface BpSplashViewModel : Architecture.ViewModel<BpSplashScreenViewState> {
        val walkthrough: String?
        fun cleanActivationToken()
    }

    interface BpSplashScreenPresenter : Architecture.Presenter

    data class BpSplashScreenViewState(
            val changeScreen: Boolean = false,
            var activationToken: String = "",
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState
}
