/*
 * Holds this screen's state and starts logout with data removal as soon as it is constructed. When
 * the Completable finishes, it sets logouted to true. Results reach the presenter only through
 * state, which starts as the default BpRootedDeviceViewState.
 */
package com.talronor.clm.mobile.bp.splash.rooted

import android.app.Application

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpRootedDeviceViewModel(app: Application) : BaseViewModel<BpRootedDeviceContract.BpRootedDeviceViewState>(app),
        BpRootedDeviceContract.BpRootedDeviceViewModel {

    /**
     * This is declared above the init block, so it is resolved before the logout call uses it.
     */
    private val userUseCase: UserContract.UserUseCase = app.injector().instance()

    init {
        // User data is removed as soon as this screen's view model is created.
        userUseCase.logoutWithRemovingData()
                .subscribeWith(ViewModelCompletableObserver(this, onComplete = {
                    setState(state.copy(logouted = true))
                })).addTo(disposables)
    }

    override fun getDefaultViewState() = BpRootedDeviceContract.BpRootedDeviceViewState()
}
