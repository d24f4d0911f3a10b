/*
 * On creation the root ViewModel initializes the local repository, then starts a token update and
 * the color palette setup, adding both subscriptions to the shared disposables. A failed token
 * update sets refreshTokenExpired, which RootPresenter turns into a route to LOGIN. clear()
 * disposes the subscriptions through the base class and then calls deInit() on the repository.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.RootContract
import com.talronor.clm.mobileapp.core.domain.theme.ThemingContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RootViewModel(
    app: Application
) : BaseViewModel<RootState>(app), Architecture.RootViewModel {

    private val rootUseCase:RootContract.RootUseCase = app.injector().instance()
    private val themingUseCase:ThemingContract.ThemingUseCase = app.injector().instance()
    private val repository: Architecture.LocalRepository = app.injector().instance()

    init {
        // Paired with deInit() in clear(), so the repository's lifetime follows this ViewModel's
        // lifetime.
        repository.init()

        rootUseCase.updateToken().subscribeBy(
            onError =  { error -> ClmLogger.log("err = $error")},
            onComplete = { ClmLogger.log("complete") },
            onNext = { success ->
                ClmLogger.log("next = $success")
                if (!success) {
                    // Only a false emission changes state, so this subscription never resets
                    // refreshTokenExpired to false.
                    setState(state.copy(refreshTokenExpired = !success))
                }
            }
        ).addTo(disposables)

        themingUseCase.initializeColorPalette()
            .subscribeBy (
                onError = { ClmLogger.log("Error intializing color palette") }
            ).addTo(disposables)

    }

    override fun getDefaultViewState() = RootState(null, null)

    override fun clear() {
        super.clear()
        repository.deInit()
    }
}
