/*
 * Holds the more-menu view state and keeps its counter list current from the menu use case. On
 * construction it subscribes once to getMenuParameter. Each emitted list replaces menuParameters
 * in a copy of the current state, while completion and errors are only logged.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import android.app.Application
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.data.model.MenuParameter
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.observers.DisposableObserver

class MoreMenuViewModel(app: Application) : BaseViewModel<MenuContract.MenuMoreViewState>(app),
    MenuContract.MoreMenuViewModel {

    private val useCase: MenuContract.MenuUseCase = app.injector().instance()

    /**
     * Starting state before any parameters arrive.
     */
    override fun getDefaultViewState() = MenuContract.MenuMoreViewState()

    init {
        addToDisposables(useCase.getMenuParameter().subscribeWith(object : DisposableObserver<List<MenuParameter>>() {
            override fun onComplete() {
                ClmLogger.log("get menu parameter completed")
            }

            override fun onNext(t: List<MenuParameter>) {
                // Only menuParameters changes; copy carries the other state fields over.
                setState(state.copy(menuParameters = t))
            }

            // After an error the last state stays as it is.
            override fun onError(e: Throwable) {
                ClmLogger.log(e.toString())
            }
        }))
    }
}
