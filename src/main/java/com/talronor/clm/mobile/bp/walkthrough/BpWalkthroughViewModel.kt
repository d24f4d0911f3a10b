/*
 * Stores walkthrough flags through the synchronization use case's string-typed local preferences.
 * The seen flag and the language are read fresh on every access, with no caching. Writing the seen
 * flag and logging in as a guest both run as Completables observed by ViewModelCompletableObserver
 * and are added to the view model's disposables. The guest-login observer's lambda sets
 * visitAsGuest in the view state, and all three use cases are resolved from the Kodein injector
 * when the view model is built.
 */
package com.talronor.clm.mobile.bp.walkthrough

import android.app.Application

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpWalkthroughViewModel(app : Application)
    : BaseViewModel<BpWalkthroughContract.BpWalkthroughViewState>(app), BpWalkthroughContract.BpWalkthroughViewModel {

    /**
     * Preference keys; renaming them would orphan values already saved under the old keys.
     */
    private val LANGUAGE = "LANGUAGE"
    private val WALKTHROUGH_SEEN = "WALKTHROUGH_SEEN"

    private val synchronizationUseCase : SynchronizationContract.SynchronizationUseCase = (injector(app) as KodeinAwareBase).kodein.instance()
    private val userUseCase : UserContract.UserUseCase = (injector(app) as KodeinAwareBase).kodein.instance()
    private val loginUseCase : BpLoginContract.BpLoginUseCase = (injector(app) as KodeinAwareBase).kodein.instance()

    override fun getDefaultViewState() = BpWalkthroughContract.BpWalkthroughViewState()

    /**
     * The value is stored as given, so callers decide the string; the presenter passes "true".
     */
    override fun setWalkthroughSeen(show: String) {
        synchronizationUseCase.setLocalPreference(WALKTHROUGH_SEEN,show)
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }

    /**
     * Each read goes back to the preference store and is never cached.
     */
    override val walkthrough: String?
        get() = synchronizationUseCase.getLocalPreference(WALKTHROUGH_SEEN)

    override val language: String?
        get() = synchronizationUseCase.getLocalPreference(LANGUAGE)

    override fun visitAsGuest() {
        // The lambda updates the state with copy, keeping every other field and setting only
        // visitAsGuest to true.
        loginUseCase.loginAsGuest()
                .subscribeWith(ViewModelCompletableObserver(this) {state = state.copy(visitAsGuest = true)})
                .addTo(disposables)
    }

}
